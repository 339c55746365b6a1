/*
 * Queries the ASPU service for the vehicle given by the FIN/VIN user value and writes the outcome
 * into referenced variables. execute builds an ASPUCheckRequest and hands it to the
 * AuthenticationManager. The request resolves the base URL from network configuration 1001, sends
 * a GET with the OAuth token and, on HTTP 200, passes the body to parseAspuCheck. Parsing fills
 * the codes, BM, engine, transmission, plant, DTA and Eng ID variables, then sets the success flag
 * and the fail reason. Every failure path goes through addFailReason, which also clears the
 * success flag. The property accessors keep the references to those variables in the nucleus.
 */
package com.ixtatia.fusoko.datacard.aspu;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.diagnosisplatform.NetworkAPI;
import com.ixtatia.fusoko.common.ExecTimer;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.auth.AuthenticatedCall;
import com.beltefen.indiaes.iframe.auth.AuthenticationManager;
import com.beltefen.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.beltefen.indiaes.iframe.auth.exceptions.CallExecutionException;
import com.beltefen.indiaes.iframe.auth.exceptions.LoginTimeoutException;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.httpclient.HttpClientException;
import com.beltefen.indiaes.service.interfaces.httpclient.HttpClientService;
import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Option;
import com.jayway.jsonpath.spi.json.GsonJsonProvider;
import com.jayway.jsonpath.spi.json.JsonProvider;
import com.jayway.jsonpath.spi.mapper.GsonMappingProvider;
import com.jayway.jsonpath.spi.mapper.MappingProvider;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.StringVariable;

import java.beans.Beans;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.http.HttpHeaders;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Class CallASPUCheck.
 */
public class CallASPUCheck extends ContainerTacticSupport
{
    /** Logger for this class */
    private final static Logger LOGGER = LogManager.getLogger(CallASPUCheck.class);

    /** The ID of the ASPU service. */
    private final static int ASPU_ID = 1001;

    /** Indicate an unknown fin vin. */
    private final static String UNKNOWN_FIN_VIN = "UNKNOWN_FIN_VIN";

    /**
     * Sets process-wide JsonPath defaults when the class loads: Gson-based parsing and mapping,
     * plus ALWAYS_RETURN_LIST and SUPPRESS_EXCEPTIONS. As a result every read in parseAspuCheck
     * yields a list and path errors are not thrown. Other code in the same JVM that parses with
     * the default configuration gets these settings too.
     */
    static
    {
        Configuration.setDefaults(new Configuration.Defaults()
        {

            @Override
            public JsonProvider jsonProvider()
            {
                return new GsonJsonProvider();
            }

            @Override
            public MappingProvider mappingProvider()
            {
                return new GsonMappingProvider();
            }

            @Override
            public Set<Option> options()
            {
                return new HashSet<Option>(
                        Arrays.asList(Option.ALWAYS_RETURN_LIST, Option.SUPPRESS_EXCEPTIONS));
            }
        });
    }

    /** The name of the property "fail reason". */
    public final static String PROPERTY_FAILREASON = "failReason";

    /** The name of the property "ASPU codes". */
    public final static String PROPERTY_ASPUCODES = "aspuCodes";

    /** The name of the property "ASPU DTA". */
    public final static String PROPERTY_ASPUDTA = "aspuDTA";

    /** The name of the property "ASPU engine ID". */
    public final static String PROPERTY_ASPUENGINEID = "aspuEngineID";

    /** The name of the property "ASPU transmission ID". */
    public final static String PROPERTY_ASPUTRANSMISSIONID = "aspuTransmissionID";

    /** The name of the property "ASPU BM". */
    public final static String PROPERTY_ASPUBM = "aspuBM";

    /** The name of the property "ASPU Plant". */
    public final static String PROPERTY_ASPUPLANT = "aspuPlant";

    /** The name of the property "ASPU Eng ID". */
    public final static String PROPERTY_ASPUENGID = "aspuEngID";

    /** The name of the property "ASPU check successful". */
    public final static String PROPERTY_ASPUCHECKSUCCESSFUL = "aspuCheckSuccessful";

    /**
     * Instantiates a new ASPU check.
     */
    public CallASPUCheck()
    {
        super();
    }

    @Override
    protected Nucleus createNucleus()
    {
        // The nucleus stores the property references that the getters and setters at the end of
        // the class read and write.
        return new CallASPUCheckNucleus();
    }

    @Override
    public CallASPUCheckNucleus getNucleus()
    {
        // The cast relies on createNucleus returning a CallASPUCheckNucleus; a subclass that
        // overrides createNucleus must keep that type.
        return (CallASPUCheckNucleus)super.getNucleus();
    }

    @Override
    public String getXmlTag()
    {
        return "CallASPUCheck";
    }

    @Override
    public void execute(final TacticContext context, TacticListener listener)
    {

        // The fin is read now, on the calling thread, before the request is handed off. The
        // anonymous subclass runs the base logic first and only then reports completion, on both
        // the execute path and the error path. The listener gets defaultResult either way; success
        // or failure is visible only through the aspuCheckSuccessful and failReason variables.
        ASPUCheckRequest request = new ASPUCheckRequest(getFinUserValue(), this)
        {
            @Override
            public void execute()
                    throws AuthenticationFailedException, CallExecutionException
            {
                super.execute();
                WorkUtilities.runLater(() -> listener.tacticComplete(CallASPUCheck.this.defaultResult));
            }

            @Override
            public void handleError(Exception _e)
            {
                super.handleError(_e);
                WorkUtilities.runLater(() -> listener.tacticComplete(CallASPUCheck.this.defaultResult));
            }
        };
        AuthenticationManager.getInstance().asyncExec(request);

        // Completion is reported on the work thread once the request has finished or failed, so
        // the result properties are written before listeners see the tactic complete.
    }

    /**
     * Sets the fail reason; a non-empty reason also marks the check as failed.
     *
     * @param message
     *            the fail reason.
     */
    void addFailReason(final String message)
    {
        // getRefObject resolves the stored failReason reference to its variable. When it yields
        // null, the message is lost and only an error naming the tactic URL is logged.
        StringVariable s = getRefObject(getFailReason(), StringVariable.class);
        if (s != null)
        {
            s.setStringValue(message);
        }
        else
        {
            LOGGER.error("Property not availabe! URL: " + getUrlString());
        }

        // A null or empty message leaves the success flag untouched. parseAspuCheck relies on this
        // when it passes an empty string right after setting success to true.
        if (message != null && !"".equals(message))
        {
            updateSuccess(false);
        }
    }

    /**
     * Sets the aspu check successful flag.
     * 
     * @param success
     *            true for success, false for failure
     */
    void updateSuccess(final boolean success)
    {
        // Same lookup pattern as addFailReason; when the reference does not resolve, the flag
        // keeps its previous value.
        BooleanVariable b = getRefObject(getAspuCheckSuccessful(), BooleanVariable.class);
        if (b != null)
        {
            b.setBooleanValue(success);
        }
        else
        {
            LOGGER.error("Property not availabe! URL: " + getUrlString());
        }
    }

    /**
     * Sets the ASPU codes.
     *
     * @param aspuCodes
     *            the codes.
     */
    void addCodes(final String aspuCodes)
    {
        // Each add method below follows the same pattern. It resolves the referenced
        // StringVariable and overwrites its value with the argument as given, or logs an error
        // when the reference does not resolve.
        StringVariable s = getRefObject(getAspuCodes(), StringVariable.class);
        if (s != null)
        {
            s.setStringValue(aspuCodes);
        }
        else
        {
            LOGGER.error("Property not availabe! URL: " + getUrlString());
        }
    }

    /**
     * Sets the ASPU BM.
     *
     * @param aspuBM
     *            the BM.
     */
    void addBM(final String aspuBM)
    {
        StringVariable s = getRefObject(getAspuBM(), StringVariable.class);
        if (s != null)
        {
            s.setStringValue(aspuBM);
        }
        else
        {
            LOGGER.error("Property not availabe! URL: " + getUrlString());
        }
    }

    /**
     * Sets the ASPU engine ID.
     *
     * @param aspuEngineID
     *            the engine ID.
     */
    void addEngineID(final String aspuEngineID)
    {
        StringVariable s = getRefObject(getAspuEngineID(), StringVariable.class);
        if (s != null)
        {
            s.setStringValue(aspuEngineID);
        }
        else
        {
            LOGGER.error("Property not availabe! URL: " + getUrlString());
        }
    }

    /**
     * Sets the ASPU transmission ID.
     *
     * @param aspuTransmissionID
     *            the transmission ID.
     */
    void addTransmissionID(final String aspuTransmissionID)
    {
        StringVariable s = getRefObject(getAspuTransmissionID(), StringVariable.class);
        if (s != null)
        {
            s.setStringValue(aspuTransmissionID);
        }
        else
        {
            LOGGER.error("Property not availabe! URL: " + getUrlString());
        }
    }

    /**
     * Sets the ASPU plant.
     *
     * @param aspuPlant
     *            the plant.
     */
    void addPlant(final String aspuPlant)
    {
        StringVariable s = getRefObject(getAspuPlant(), StringVariable.class);
        if (s != null)
        {
            s.setStringValue(aspuPlant);
        }
        else
        {
            LOGGER.error("Property not availabe! URL: " + getUrlString());
        }
    }

    /**
     * Sets the ASPU DTA.
     *
     * @param aspuDTA
     *            the DTA.
     */
    void addDTA(final String aspuDTA)
    {
        StringVariable s = getRefObject(getAspuDTA(), StringVariable.class);
        if (s != null)
        {
            s.setStringValue(aspuDTA);
        }
        else
        {
            LOGGER.error("Property not availabe! URL: " + getUrlString());
        }
    }

    /**
     * Sets the ASPU Eng ID.
     *
     * @param aspuEngID
     *            the Eng ID.
     */
    void addEngID(final String aspuEngID)
    {
        StringVariable s = getRefObject(getAspuEngID(), StringVariable.class);
        if (s != null)
        {
            s.setStringValue(aspuEngID);
        }
        else
        {
            LOGGER.error("Property not availabe! URL: " + getUrlString());
        }
    }

    /**
     * Parses the aspu check response.
     *
     * @param respondeMessage the respond message
     */
    protected void parseAspuCheck(String respondeMessage)
    {
        // Only a non-empty options list makes the check succeed. The other fields may still be
        // filled while the check counts as failed.
        boolean codesAvailable = false;
        ArrayList<String> l = null;
        try
        {
            // The body is turned into UTF-8 bytes and parsed with the default configuration
            // installed by the static block, so reads return lists instead of throwing on absent
            // paths.
            final InputStream is = new ByteArrayInputStream(
                    respondeMessage.getBytes(StandardCharsets.UTF_8));

            final DocumentContext doc = JsonPath.parse(is, Configuration.defaultConfiguration());

            // Collects the value of every member of options. For example,
            // {"options":{"a":"X1","b":"Y2"}} gives [X1, Y2], which is stored as the single string
            // X1,Y2.
            l = doc.read("$.options.*", ArrayList.class);
            if (l.size() > 0)
            {
                final String codes = l.stream().collect(Collectors.joining(","));
                LOGGER.info("codes: " + codes);
                addCodes(codes);
                codesAvailable = true;
            }

            // For each remaining field only the first match is used. A field with no match leaves
            // its variable untouched, so a value written by an earlier run stays in place.
            l = doc.read(".bm", ArrayList.class);
            if (l.size() > 0)
            {
                final String bm = l.get(0);
                addBM(bm);
            }


            l = doc.read(".engineID", ArrayList.class);
            if (l.size() > 0)
            {
                final String engineID = l.get(0);
                addEngineID(engineID);
            }

            l = doc.read(".transmissionID", ArrayList.class);
            if (l.size() > 0)
            {
                final String transmissionID = l.get(0);
                addTransmissionID(transmissionID);
            }

            l = doc.read(".plant", ArrayList.class);
            if (l.size() > 0)
            {
                final String plant = l.get(0);
                addPlant(plant);
            }

            l = doc.read(".dta", ArrayList.class);
            if (l.size() > 0)
            {
                final String dta = l.get(0);
                addDTA(dta);
            }

            l = doc.read(".engid", ArrayList.class);
            if (l.size() > 0)
            {
                final String engid = l.get(0);
                addEngID(engid);
            }

        }
        finally
        {
            // Runs even when parsing throws, so a malformed body still records failure before the
            // exception leaves this method. In the failure branch addFailReason sets the flag to
            // false a second time, which changes nothing further.
            if (codesAvailable)
            {
                updateSuccess(codesAvailable);
                addFailReason(""); //reset the failReason
            } 
            else 
            {
                updateSuccess(codesAvailable);
                addFailReason("No codes available in respones");   
            }
            
        }
    }

    /**
     * The Class ASPUCheckRequest.
     */
    protected class ASPUCheckRequest extends AuthenticatedCall
    {
        /** The fin or vin (17 characters). */
        private final String vin;

        /** The {@link CallASPUCheck}. */
        private final CallASPUCheck aspuCheck;

        /**
         * Instantiates a new ASPU check request.
         *
         * @param vin
         *            the fin/vin.
         * @param aspuCheck
         *            the {@link CallASPUCheck}.
         */
        public ASPUCheckRequest(final String vin, final CallASPUCheck aspuCheck)
        {
            this.vin = vin;
            this.aspuCheck = aspuCheck;
        }

        @Override
        public void execute()
                throws AuthenticationFailedException, CallExecutionException
        {
            // There are two levels of catch. The inner one covers only the HTTP exchange and
            // records a reason. The outer one handles URI, service-lookup and any runtime
            // exception, including one escaping parseAspuCheck, and also writes a manual log
            // entry.
            try
            {
                LOGGER.info("Executing Datacard call for vin: " + vin);

                // Network configuration 1001 supplies scheme, host and port; any path it carries
                // is replaced when the URI is built below.
                final com.ixtatia.diagnosisplatform.network.Configuration afsConfig = NetworkAPI.getConfigurationById(ASPU_ID);
                String url = afsConfig.getUrl();

                // The path template comes from a system setting, and both {FIN} and {vehicleid}
                // are replaced by the vin. With the default template and vin V, the path becomes
                // /start-aspu/check/V.
                String path = FuSoKoCommon.getSystemSetting("service.activeschematic.plugin.startUrl", "/start-aspu/check/{FIN}");
                path=path.replaceAll("\\{FIN\\}", vin);
                path=path.replaceAll("\\{vehicleid\\}", vin);

                // Get HTTP Client Service
                final HttpClientService httpClient = (HttpClientService)IntegrationFrameManager.getInstance().getService("HttpClientService");

                // Build uri
                final URI uri = new URIBuilder(url).setPath(path).build();

                // URIBuilder.setPath has swapped the configured URL's path for the built one while
                // keeping the rest of that URL.
                final HttpGet get = new HttpGet(uri);

                final String token = AuthenticationManager.getInstance().getOAuthToken();

                // Without a token the GET is still sent, just without an Authorization header; a
                // 403 reply then lands in the login-failed branch. A present token is used as the
                // header value exactly as returned, with no prefix added here.
                if (token == null)
                {
                    LOGGER.error("No bearer token available.Probably no login available");
                }
                else
                {
                    get.addHeader(new BasicHeader(HttpHeaders.AUTHORIZATION, token));
                }
                LOGGER.debug("Request: " + get);

                // The timer starts just before executeBasic, so execTime measures the call until
                // the response object is returned. The same figure is logged twice on success,
                // under ExecTime and under ResponseTime.
                final ExecTimer timer = new ExecTimer();
                // Try-with-resources closes the response after the switch has run, including after
                // the 200 body has been read.
                try (CloseableHttpResponse resp = httpClient.executeBasic(get);)
                {
                    final long execTime = timer.currentExecTimeMillis();
                    LOGGER.debug("Reply: " + resp.getStatusLine() + " took[ms]: " + execTime);
                    FuSoKoCommon.logManually("ASPUCheck", "ExecTime[ms]", String.valueOf(execTime));

                    final int status = resp.getStatusLine().getStatusCode();
                    // 403 is reported as a login failure and 200 is parsed. Any other status, such
                    // as 404 or 500, becomes "Failed code: " followed by the number.
                    switch (status)
                    {
                        case HttpStatus.SC_FORBIDDEN:
                            aspuCheck.addFailReason("Login failed code: " + status);
                            FuSoKoCommon.logManually("AspuCheck", "Failed",
                                    "HTTP Code: " + status);
                            break;
                        case HttpStatus.SC_OK:
                            // The body is read in full before parsing. Success is decided by the
                            // options content in parseAspuCheck, not by the status alone.
                            final String response = EntityUtils.toString(resp.getEntity());
                            LOGGER.debug("Response: " + response);
                            parseAspuCheck(response);
                            FuSoKoCommon.logManually("AspuCheck", "ResponseTime_ms",
                                    String.valueOf(execTime));
                            break;
                        default:
                            aspuCheck.addFailReason("Failed code: " + status);
                            FuSoKoCommon.logManually("AspuCheck", "Failed",
                                    "HTTP Code: " + status);
                    }
                }
                catch (HttpClientException | IOException e)
                {
                    // Failures in the exchange set the reason and, through addFailReason, clear
                    // the success flag. Unlike the outer catch, they write no error log or manual
                    // log entry.
                    aspuCheck.addFailReason("Failed with Exception: " + e);
                }
            }
            catch (URISyntaxException | ServiceNotFoundException | RuntimeException e)
            {
                // A runtime exception from parseAspuCheck arrives here after its finally block has
                // already set "No codes available in respones". The reason set below then
                // overwrites that text.
                LOGGER.error(e, e);
                aspuCheck.addFailReason("Failed with Exception: " + e);
                FuSoKoCommon.logManually("AspuCheck", "Failed", "Exception: " + e);
            }
        }

        @Override
        public void handleError(Exception _e)
        {
            // The exception type only changes the log text. The fail reason, and with it the
            // cleared success flag, is set in both cases.
            if (_e instanceof LoginTimeoutException)
            {
                LOGGER.error("Failed due to login problems", _e);
            }
            else
            {
                LOGGER.error("Failed for other reasons", _e);
            }

            aspuCheck.addFailReason("Failed with exception: " + _e);
        }
    }

    /**
     * Each getter and setter pair keeps a property reference in the nucleus. The setter fires a
     * change event whose old value is whatever the nucleus setter returns. The add and update
     * methods above resolve these references to variables rather than storing values here.
     */
    public Object getFailReason()
    {
        return getNucleus().getFailReason();
    }

    public void setFailReason(Object failReason)
    {
        Object old = getNucleus().setFailReason(failReason);
        firePropertyChange(PROPERTY_FAILREASON, old, failReason);
    }

    public Object getAspuCodes()
    {
        return getNucleus().getAspuCodes();
    }

    public void setAspuCodes(Object aspuCodes)
    {
        Object old = getNucleus().setAspuCodes(aspuCodes);
        firePropertyChange(PROPERTY_ASPUCODES, old, aspuCodes);
    }

    public Object getAspuDTA()
    {
        return getNucleus().getAspuDTA();
    }

    public void setAspuDTA(Object aspuDTA)
    {
        Object old = getNucleus().setAspuDTA(aspuDTA);
        firePropertyChange(PROPERTY_ASPUDTA, old, aspuDTA);
    }

    public Object getAspuEngineID()
    {
        return getNucleus().getAspuEngineID();
    }

    public void setAspuEngineID(Object aspuEngineID)
    {
        Object old = getNucleus().setAspuEngineID(aspuEngineID);
        firePropertyChange(PROPERTY_ASPUENGINEID, old, aspuEngineID);
    }

    public Object getAspuTransmissionID()
    {
        return getNucleus().getAspuTransmissionID();
    }

    public void setAspuTransmissionID(Object aspuTransmissionID)
    {
        Object old = getNucleus().setAspuTransmissionID(aspuTransmissionID);
        firePropertyChange(PROPERTY_ASPUTRANSMISSIONID, old, aspuTransmissionID);
    }

    public Object getAspuBM()
    {
        return getNucleus().getAspuBM();
    }

    public void setAspuBM(Object aspuBM)
    {
        Object old = getNucleus().setAspuBM(aspuBM);
        firePropertyChange(PROPERTY_ASPUBM, old, aspuBM);
    }

    public Object getAspuPlant()
    {
        return getNucleus().getAspuPlant();
    }

    public void setAspuPlant(Object aspuPlant)
    {
        Object old = getNucleus().setAspuPlant(aspuPlant);
        firePropertyChange(PROPERTY_ASPUPLANT, old, aspuPlant);
    }

    public Object getAspuEngID()
    {
        return getNucleus().getAspuEngID();
    }

    public void setAspuEngID(Object aspuEngID)
    {
        Object old = getNucleus().setAspuEngID(aspuEngID);
        firePropertyChange(PROPERTY_ASPUENGID, old, aspuEngID);
    }

    public Object getAspuCheckSuccessful()
    {
        return getNucleus().getAspuCheckSuccessful();
    }

    /**
     * Holds the reference to the BooleanVariable that updateSuccess writes; addFailReason writes
     * it too, for non-empty reasons.
     */
    public void setAspuCheckSuccessful(Object aspuCheckSuccessful)
    {
        Object old = getNucleus().setAspuCheckSuccessful(aspuCheckSuccessful);
        firePropertyChange(PROPERTY_ASPUCHECKSUCCESSFUL, old, aspuCheckSuccessful);
    }

    /**
     * Gets the user value for fin/vin.
     *
     * @return the fin/vin.
     */
    private String getFinUserValue()
    {
        String finUserValue = StdValuesUtil.getFinUserValue(UNKNOWN_FIN_VIN);
        // The context lookup happens only at design time, and only when no fin user value was
        // found. At run time the user value, or UNKNOWN_FIN_VIN, is returned unchanged.
        if (Beans.isDesignTime()
                && UNKNOWN_FIN_VIN.equals(finUserValue))
        {
            StringValue kontextFIN = FuSoKoCommon.getAtomFromUrl("Kontexte/Kontext.xml#intern/Sparten/Uebergreifend/PUE_Werte/fin", StringValue.class, true);
            if (kontextFIN == null)
            {
                // Return default value to prevent a NullPointerException later on.
                LOGGER.info("ES only -> Nothing found at Kontexte/Kontext.xml#intern/Sparten/Uebergreifend/PUE_Werte/fin");
                return finUserValue;
            }

            String kontextFINValue = kontextFIN.getStringValue();

            // Just an easy check if we look at a FIN.
            if (kontextFINValue != null && kontextFINValue.length() == 17)
            {
                // A 17-character value replaces the fallback. A 10-character value or null leaves
                // UNKNOWN_FIN_VIN, which is then sent as the vin in the request path.
                LOGGER.info("Using finuservalue from \"Kontexte/Kontext.xml#intern/Sparten/Uebergreifend/PUE_Werte/fin\": " + kontextFINValue);
                finUserValue = kontextFINValue;
            }
            else
            {
                LOGGER.info("Finuservalue from \"Kontexte/Kontext.xml#intern/Sparten/Uebergreifend/PUE_Werte/fin\" does not look like a FIN/VIN: " + kontextFINValue);
            }
        }

        return finUserValue;
    }
}

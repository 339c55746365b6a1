/*
 * Builds a prediction request from authored vehicle and diagnostic data, sends it to the ASCC
 * online service, and writes the returned predictions and extra features into authored result
 * arrays. execute hands off to executeInternal, which first checks that the model series, the
 * output arrays and the error-message variable are all available, and stops with a tacticException
 * if any is missing. It then clears the outputs and gathers its inputs: diagnostic variant, km
 * reading, DTC strings from the short test tool, complaint IDs, request type, version strings, the
 * test flag and standard values. From these it fills the request object. Every property lives in
 * the nucleus from createNucleus; each setter writes through it and fires a property change
 * carrying the previous value. The outcome is class1, class2 or failResult, and a failed service
 * call appends -11 to the results array.
 */
package com.ixtatia.fusoko.bigData.ipr;

import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.json.ipr.v10x.Feature;
import com.ixtatia.ascc.json.ipr.v10x.Prediction;
import com.ixtatia.ascc.json.ipr.v10x.PredictionRequestV3RequestBO;
import com.ixtatia.ascc.json.ipr.v10x.PredictionRequestV3ResponseBO;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xentry.IAsccXentry;
import com.ixtatia.fusoko.bigData.Class1ResultType;
import com.ixtatia.fusoko.bigData.Class2ResultType;
import com.ixtatia.fusoko.pronas.PronasState;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.ixtatia.fusoko.variables.array.IntegerArray;
import com.ixtatia.fusoko.variables.array.StringArray;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.value.array.ArrayElement;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.dtcReader.common.DtcContainer;
import com.teradyne.ds.gradex.dtcReader.common.DtcResult;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.quantity.QuantityValueObject;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.StringVariable;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Each authored property is held as an untyped Object in the nucleus. It is resolved to a concrete
 * type with getRefObject only when executeInternal runs, so a wrong or missing reference shows up
 * as null at execution time, not when it is set.
 */
public class IPRRequest extends ContainerTacticSupport implements ComponentChild
{
    private static final Logger LOGGER = Logger.getLogger( IPRRequest.class );

    /**
     * Both classification results are static instances shared by every IPRRequest. executeInternal
     * hands one of them, or failResult, to the listener.
     */
    public static final TacticResult class1Result = new SimpleTacticResult( Class1ResultType.class1ResultType );
    public static final TacticResult class2Result = new SimpleTacticResult( Class2ResultType.class2ResultType );

    /**
     * These names serve two purposes: firePropertyChange uses them, and the descriptor lookups in
     * getDiagnosticVariant, getPropertyAsString, getRequestTypeAsString and isMarkedAsTest use
     * them as keys. A renamed constant therefore changes both the event name and the value that is
     * read.
     */
    public static final String PROPERTY_TRANSMISSIONINUSEHISTOGRAMM = "transmissionInUseHistogramm";
    public static final String PROPERTY_TRANSMISSIONDIAGNOSTICVARIANT = "transmissionDiagnosticVariant";
    public static final String PROPERTY_ODOMETERVALUE = "odoMeterValue";
    public static final String PROPERTY_SHORTTESTTOOL = "shortTestTool";
    public static final String PROPERTY_COMPLAINTIDSARRAY = "complaintIDsArray";
    public static final String PROPERTY_RESULTSARRAY = "resultsArray";
    public static final String PROPERTY_RESULTCONFIDENCEARRAY = "resultConfidenceArray";
    public static final String PROPERTY_FEATUREKEYS = "featureKeys";
    public static final String PROPERTY_FEATUREVALUES = "featureValues";
    public static final String PROPERTY_FEATURERESPONSEKEYSARRAY = "featureResponseKeysArray";
    public static final String PROPERTY_FEATURERESPONSEVALUESARRAY = "featureResponseValuesArray";
    public static final String PROPERTY_ERRORMESSAGE = "errorMessage";
    public static final String PROPERTY_ENVDATAKEYS = "envDataKeys";
    public static final String PROPERTY_ENVDATAVALUES = "envDataValues";
    public static final String PROPERTY_EEPROMDATAKEYS = "eepromDataKeys";
    public static final String PROPERTY_EEPROMDATAVALUES = "eepromDataValues";
    public static final String PROPERTY_REQUESTTYPE = "requestType";
    public static final String PROPERTY_SWVERSION = "swVersion";
    public static final String PROPERTY_DATAVERSION = "dataVersion";
    public static final String PROPERTY_CODESWMBNUMBERID1 = "codeSWMBNumberID1";
    public static final String PROPERTY_SERIALNUMBER = "serialNumber";
    public static final String PROPERTY_MARKASTESTREQUEST = "markAsTestRequest";

    /**
     * Every getter and setter below casts getNucleus() to IPRRequestNucleus, so this must keep
     * returning that type or all property access fails with a ClassCastException.
     */
    protected Nucleus createNucleus()
    {
        return new IPRRequestNucleus();
    }

    @Override
    public String getXmlTag()
    {
        return "DAI-IPRRequest";
    }

    @Override
    public TacticResult[ ] getResults()
    {
        // These are the three outcomes executeInternal can report; failResult covers both the -10
        // and the -11 cases.
        return new TacticResult[ ] { failResult, class1Result, class2Result };
    }

    /**
     * A model is used only if it contains a dot, and then with every dot removed, so "123.45"
     * becomes "12345". A model without a dot, or a null model, falls through to the model range.
     * If both are null, null is returned and executeInternal aborts.
     */
    private String getModel()
    {
        String model = PronasState.getInstance().getModel();

        // remove the point from the model
        if ( model != null && model.contains( "." ) )
        {
            model = model.replace( ".", "" );
            LOGGER.info( "Model:" + model );
            return model;
        }

        // The dotless model value is overwritten here, so a model such as "ABC" without a dot is
        // never sent; the model range replaces it.
        model = PronasState.getInstance().getModelRange();
        if ( model != null )
        {
            LOGGER.info( "Model:" + model );
            return model;
        }

        LOGGER.error( "No model or ModelRange available" );
        return null;
    }

    /**
     * The context argument is not used. Every early exit in executeInternal reports a
     * tacticException, and every other path ends in a tacticComplete, so the listener hears about
     * the outcome before this call returns.
     */
    public void execute( TacticContext context, TacticListener listener )
    {
        executeInternal( listener );
    }

    private void executeInternal( final TacticListener listener )
    {
        final String baureihe = getModel();

        // An empty string is rejected like null. The model series is needed as the request's FBr
        // value.
        if ( baureihe == null || "".equals( baureihe ) )
        {
            listener.tacticException( new ExceptionEvent( this,
                    new ApplicationDataException( this, "Modelseries is not available. URL: " + getUrlString() ) ) );
            return;
        }

        // All output targets are checked before anything is cleared or sent. A missing output
        // therefore aborts the run without touching the other arrays and without calling the
        // service.
        final IntegerArray resultsArray = getRefObject( getResultsArray(), IntegerArray.class );
        final IntegerArray resultsConfidenceArray = getRefObject( getResultConfidenceArray(),
                IntegerArray.class );
        if ( resultsArray == null || resultsConfidenceArray == null )
        {
            listener.tacticException( new ExceptionEvent( this,
                    new ApplicationDataException( this, "Result Arrays are not authored. URL: " + getUrlString() ) ) );
            return;
        }

        final StringArray featureResponseKeysArray = getRefObject(
                getFeatureResponseKeysArray(),
                StringArray.class );
        final StringArray featureResponseValuesArray = getRefObject(
                getFeatureResponseValuesArray(),
                StringArray.class );
        if ( featureResponseKeysArray == null || featureResponseValuesArray == null )
        {
            listener.tacticException( new ExceptionEvent( this,
                    new ApplicationDataException( this,
                            "Feature Result Arrays are not authored. URL: " + getUrlString() ) ) );
            return;
        }

        final StringVariable errorMessage = getRefObject( getErrorMessage(), StringVariable.class );
        if ( errorMessage == null )
        {
            listener.tacticException( new ExceptionEvent( this, new ApplicationDataException( this,
                    "ErrorMessge property is not authored. URL: " + getUrlString() ) ) );
            return;
        }
        // The outputs are reset before the request is built. Later writes, whether predictions,
        // feature responses or the -10 and -11 markers, land on the arrays as they stand after
        // these calls.
        IPRHelper.clearErrorMessage( errorMessage );
        IPRHelper.clearResultArrays(
                resultsArray,
                resultsConfidenceArray,
                featureResponseKeysArray,
                featureResponseValuesArray );

        // The string inputs below fall back to "" when their properties are unset. Errors and
        // complaint IDs fall back to empty lists, so none of these values is null when it is put
        // into the request.
        final String transmissionDiagnosticVariant = getDiagnosticVariant();

        final String kmReading = getKilometerReadings();

        final List<String> errorCodes = getErrors();

        final List<String> complaintIDs = getComplaintIDs();

        // An unset or empty request type becomes "NAG3" in getRequestTypeAsString.
        final String requestType = getRequestTypeAsString();

        String swVersion = getPropertyAsString( PROPERTY_SWVERSION );
        String dataVersion = getPropertyAsString( PROPERTY_DATAVERSION );
        String codeSW1 = getPropertyAsString( PROPERTY_CODESWMBNUMBERID1 );
        String serialNumber = getPropertyAsString( PROPERTY_SERIALNUMBER );

        // An unset markAsTestRequest property yields TRUE, so an unauthored flag sends the request
        // as a test.
        Boolean isTest = isMarkedAsTest();

        String fin = StdValuesUtil.getFIN( "" );
        String outledID = StdValuesUtil.getOutletID( "" );
        String aquaLogFileName = StdValuesUtil.getAquaLogfileName( "" );

        // build the request for the ASCC service
        PredictionRequestV3RequestBO reqBO = new PredictionRequestV3RequestBO();

        reqBO.setAquaLogfileName( aquaLogFileName );
        reqBO.setFKmReadingNum( kmReading );
        reqBO.setFDiagnosevariante( transmissionDiagnosticVariant );
        reqBO.setFBr( baureihe );
        reqBO.setFEcuFc( errorCodes );
        reqBO.setFCustomerComplaints( complaintIDs );
        reqBO.setVehicleId( fin );
        reqBO.setWorkshopId( outledID );
        reqBO.setType( requestType );
        reqBO.setTest( isMarkedAsTest() );
        reqBO.setCodeSwMbnumberId1( codeSW1 );
        reqBO.setSwVersion( swVersion );
        reqBO.setDataVersion( dataVersion );
        reqBO.setSerialnumber( serialNumber );
        reqBO.setTest( isTest );
        // Each optional key/value pair is sent only when both arrays resolve. If only one of the
        // pair is authored, it is dropped without any log line, and the matching request field
        // stays unset.
        final StringArray featureKeys = getRefObject( getFeatureKeys(), StringArray.class );
        final StringArray featureValues = getRefObject( getFeatureValues(), StringArray.class );
        if ( featureKeys != null && featureValues != null )
        {
            LOGGER.info( "Using featureKeys: " + featureKeys.getUrlString() + " and featureValues: "
                    + featureValues.getUrlString() );
            List<Feature> featureList = IPRHelper.buildFeatureList( featureKeys, featureValues );
            reqBO.setAdditionalFeatures( featureList );
        }
        // Environment data uses the same key/value building as the additional features, but it
        // goes into FErrorEnv.
        final StringArray envDataKeys = getRefObject( getEnvDataKeys(), StringArray.class );
        final StringArray envDataValues = getRefObject( getEnvDataValues(), StringArray.class );
        if ( envDataKeys != null && envDataValues != null )
        {
            LOGGER.info( "Using envDataKeys: " + envDataKeys.getUrlString() + " and envDataValues: "
                    + envDataValues.getUrlString() );
            List<Feature> featureList = IPRHelper.buildFeatureList( envDataKeys, envDataValues );
            reqBO.setFErrorEnv( featureList );
        }

        // EEPROM data follows the same pattern and goes into EepromData.
        final StringArray eepromKeys = getRefObject( getEepromDataKeys(), StringArray.class );
        final StringArray eepromValues = getRefObject( getEepromDataValues(), StringArray.class );
        if ( eepromKeys != null && eepromValues != null )
        {
            LOGGER.info( "Using eepromKeys: " + eepromKeys.getUrlString() + " and eepromValues: "
                    + eepromValues.getUrlString() );
            List<Feature> featureList = IPRHelper.buildFeatureList( eepromKeys, eepromValues );
            reqBO.setEepromData( featureList );
        }

        ServiceRequest<PredictionRequestV3RequestBO> req = new ServiceRequest<PredictionRequestV3RequestBO>();
        req.setServiceRequestBO( reqBO );

        boolean asccOk = false;
        try
        {
            // The service is looked up by the name "ASCC" on every run. A missing service raises
            // ServiceNotFoundException, which is caught below and ends in the -11 failure path.
            // The cast assumes the registered service implements IAsccXentry.
            IAsccXentry asccXentry = (IAsccXentry)IntegrationFrameManager.getInstance().getService( "ASCC" );
            ServiceResponse<IServiceFunction> resp = asccXentry.getAscc().getOnline().executeServiceCall( req );

            // Only a total state of 0 is treated as success. Any other state is logged, leaves
            // asccOk false, and so reaches the failure block below.
            int state = resp.getTotalState().getState();
            if ( state == 0 )
            {
                PredictionRequestV3ResponseBO respBO = resp.getServiceResponseBO(
                        PredictionRequestV3ResponseBO.class );

                List<Prediction> predictions = respBO.getPredictions();
                List<Feature> featureResponses = respBO.getAdditionalData();

                // A null predictions or additional-data list leaves the matching arrays as they
                // were after clearing. An empty results array then steers the classification
                // below.
                if ( predictions != null )
                {
                    IPRHelper.fillResultArrays( predictions, resultsConfidenceArray, resultsArray );
                }

                if ( featureResponses != null )
                {
                    IPRHelper.fillFeatureResultArrays( featureResponses, featureResponseKeysArray,
                            featureResponseValuesArray );
                }

                TacticResult result = null;
                // Worked cases: with predictions filled so the results array has 2 entries, the
                // result is class1. With 0 entries and no complaint IDs, it is class2. With 0
                // entries and complaint IDs such as ["C1"], it is failResult and -10 is appended.
                if ( resultsArray.getLength() > 0 )
                {
                    LOGGER.info( "Returning Class 1 - ResultsArray is not empty. " );
                    result = class1Result;

                } else
                {
                    if ( complaintIDs.isEmpty() )
                    {
                        LOGGER.info( "Returning Class 2 - No Complaint IDs given. " );
                        result = class2Result;
                    } else
                    {
                        LOGGER.info(
                                "No result was returned and user already provided Complaint IDs. Therefore return failResult. Adding -10 to results Array!" );
                        result = failResult;
                        // The marker is written with setValue followed by addArrayElement, the
                        // same pair of calls used for -11 below.
                        resultsArray.setValue( -10 );
                        resultsArray.addArrayElement();
                    }
                }
                // The server's error message is stored on every successful response, including the
                // failResult/-10 branch, so authors can read why no prediction came back.
                errorMessage.setStringValue( respBO.getErrorMessage() );
                // asccOk must be set before tacticComplete so that the fallback block below does
                // not report a second completion with failResult.
                asccOk = true;
                listener.tacticComplete( result );
            } else
            {
                LOGGER.error( "Failed - Response state: " + state );
            }
        } catch ( AsccException | ServiceNotFoundException e )
        {
            LOGGER.error( "ASCC failed", e );
        }

        // This block handles both a non-zero response state and a caught exception. In either case
        // the results array gets the -11 marker and the tactic completes with failResult.
        if ( !asccOk )
        {
            LOGGER.error( "No response from Server received! Adding -11 to results Array" );
            resultsArray.setValue( -11 );
            resultsArray.addArrayElement();
            listener.tacticComplete( failResult );
        }
    }

    /**
     * Unlike getPropertyAsString, an empty value here also counts as missing. Both null and ""
     * fall back to "NAG3", and this is logged as an error, not as info.
     */
    private String getRequestTypeAsString()
    {
        String requestType = StringObjectPropertyDescriptor.getString( this, PROPERTY_REQUESTTYPE );
        if ( requestType == null || requestType.isEmpty() )
        {
            LOGGER.error( "Incomplete authoring for property " + PROPERTY_REQUESTTYPE + " at URL: " + getUrlString()
                    + " defaulting to NAG3" );
            requestType = "NAG3";
        }

        return requestType;
    }

    /**
     * Each getter returns the raw authored reference from the nucleus. It is resolved to a typed
     * object later, inside executeInternal.
     */
    public Object getTransmissionInUseHistogramm()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getTransmissionInUseHistogramm();
    }

    /**
     * The nucleus setter returns the previous value, which becomes the old value in
     * firePropertyChange so that listeners get both sides of the change.
     */
    public void setTransmissionInUseHistogramm( Object transmissionInUseHistogramm )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setTransmissionInUseHistogramm( transmissionInUseHistogramm );
        firePropertyChange( PROPERTY_TRANSMISSIONINUSEHISTOGRAMM, old, transmissionInUseHistogramm );
    }

    public Object getTransmissionDiagnosticVariant()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getTransmissionDiagnosticVariant();
    }

    public void setTransmissionDiagnosticVariant( Object transmissionDiagnosticVariant )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() )
                .setTransmissionDiagnosticVariant( transmissionDiagnosticVariant );
        firePropertyChange( PROPERTY_TRANSMISSIONDIAGNOSTICVARIANT, old, transmissionDiagnosticVariant );
    }

    /**
     * Null becomes "", so the request's Diagnosevariante is never null. An empty string is passed
     * through unchanged.
     */
    private String getDiagnosticVariant()
    {
        String s = StringObjectPropertyDescriptor.getString( this, PROPERTY_TRANSMISSIONDIAGNOSTICVARIANT );
        if ( s != null )
        {
            return s;
        }
        return "";
    }

    public Object getOdoMeterValue()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getOdoMeterValue();
    }

    public void setOdoMeterValue( Object odoMeterValue )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setOdoMeterValue( odoMeterValue );
        firePropertyChange( PROPERTY_ODOMETERVALUE, old, odoMeterValue );
    }

    /**
     * getRefObject may return null when the odometer is not authored or not a QuantityValueObject.
     * That null is passed to IPRHelper as is.
     */
    private String getKilometerReadings()
    {
        QuantityValueObject km = getRefObject( getOdoMeterValue(), QuantityValueObject.class );
        return IPRHelper.getKilometerReadings( km );
    }

    public Object getShortTestTool()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getShortTestTool();
    }

    public void setShortTestTool( Object shortTestTool )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setShortTestTool( shortTestTool );
        firePropertyChange( PROPERTY_SHORTTESTTOOL, old, shortTestTool );
    }

    /**
     * Builds one entry per qualifying DTC in the form name.identifier.status; a stored-only DTC
     * "P0700" in container "TCM" gives "TCM.P0700.S". Active-and-stored is tested first, then
     * stored, then present, and a DTC that is only present is also tagged "AS". A DTC matching
     * none of these is skipped.
     */
    private List<String> getErrors()
    {
        List<String> errors = new ArrayList<String>();

        // Without a short test tool, an empty list is returned and only an error is logged. The
        // request still goes out with no ECU fault codes.
        ShortTestTool stt = getRefObject( getShortTestTool(), ShortTestTool.class );
        if ( stt != null )
        {
            List<DtcContainer> list = stt.getDtcContainerList();
            for ( DtcContainer container : list )
            {
                String diogName = container.getDiogenesName();
                for ( DtcResult dtc : container.getDtcs() )
                {
                    String status = "";

                    if ( dtc.getStatus().isActiveAndStored() )
                    {
                        status = "AS";
                    } else if ( dtc.getStatus().isStored() )
                    {
                        status = "S";
                    } else if ( dtc.getStatus().isPresent() )
                    {
                        status = "AS";
                    }
                    // else add no errorentry

                    if ( !"".equals( status ) )
                    {
                        // Container order and DTC order are preserved, so the list follows the
                        // order the short test tool reports.
                        errors.add( diogName + "." + dtc.getIdentifier() + "." + status );
                    }
                }
            }
        } else
        {
            LOGGER.error( "No Shorttest Tool authored" );
        }
        return errors;
    }

    public Object getComplaintIDsArray()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getComplaintIDsArray();
    }

    public void setComplaintIDsArray( Object complaintIDsArray )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setComplaintIDsArray( complaintIDsArray );
        firePropertyChange( PROPERTY_COMPLAINTIDSARRAY, old, complaintIDsArray );
    }

    /**
     * An unauthored complaint array gives an empty list. executeInternal relies on that emptiness
     * to choose class2 when no prediction comes back.
     */
    private List<String> getComplaintIDs()
    {
        List<String> list = new ArrayList<String>();

        StringArray array = getRefObject( getComplaintIDsArray(), StringArray.class );
        if ( array == null )
        {
            return list;
        }
        List<ArrayElement<String>> ids = array.getArray();

        for ( ArrayElement<String> id : ids )
        {
            // Only the first element of each array row is taken, so any further columns of a row
            // are not sent.
            list.add( id.getFirstElement() );
        }

        return list;
    }

    /**
     * The results array is both cleared and filled by executeInternal, and it is also the target
     * for the -10 and -11 markers.
     */
    public Object getResultsArray()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getResultsArray();
    }

    public void setResultsArray( Object resultsArray )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setResultsArray( resultsArray );
        firePropertyChange( PROPERTY_RESULTSARRAY, old, resultsArray );
    }

    /**
     * The confidence array is filled together with the results array by
     * IPRHelper.fillResultArrays.
     */
    public Object getResultConfidenceArray()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getResultConfidenceArray();
    }

    public void setResultConfidenceArray( Object resultConfidenceArray )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setResultConfidenceArray( resultConfidenceArray );
        firePropertyChange( PROPERTY_RESULTCONFIDENCEARRAY, old, resultConfidenceArray );
    }

    public Object getFeatureKeys()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getFeatureKeys();
    }

    public void setFeatureKeys( Object featureKeys )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setFeatureKeys( featureKeys );
        firePropertyChange( PROPERTY_FEATUREKEYS, old, featureKeys );
    }

    public Object getFeatureValues()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getFeatureValues();
    }

    public void setFeatureValues( Object featureValues )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setFeatureValues( featureValues );
        firePropertyChange( PROPERTY_FEATUREVALUES, old, featureValues );
    }

    /**
     * The feature-response key and value arrays are mandatory outputs: executeInternal aborts if
     * either is missing, even though the response's additional data may be null.
     */
    public Object getFeatureResponseKeysArray()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getFeatureResponseKeysArray();
    }

    public void setFeatureResponseKeysArray( Object featureResponseKeys )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setFeatureResponseKeysArray( featureResponseKeys );
        firePropertyChange( PROPERTY_FEATURERESPONSEKEYSARRAY, old, featureResponseKeys );
    }

    public Object getFeatureResponseValuesArray()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getFeatureResponseValuesArray();
    }

    public void setFeatureResponseValuesArray( Object featureResponseValues )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setFeatureResponseValuesArray( featureResponseValues );
        firePropertyChange( PROPERTY_FEATURERESPONSEVALUESARRAY, old, featureResponseValues );
    }

    /**
     * The error message must resolve to a StringVariable, or execution aborts before the service
     * is called.
     */
    public Object getErrorMessage()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getErrorMessage();
    }

    public void setErrorMessage( Object errorMessage )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setErrorMessage( errorMessage );
        firePropertyChange( PROPERTY_ERRORMESSAGE, old, errorMessage );
    }

    /**
     * The environment data key/value pair is optional; see the pairing rule in executeInternal.
     */
    public Object getEnvDataKeys()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getEnvDataKeys();
    }

    public void setEnvDataKeys( Object envDataKeys )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setEnvDataKeys( envDataKeys );
        firePropertyChange( PROPERTY_ENVDATAKEYS, old, envDataKeys );
    }

    public Object getEnvDataValues()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getEnvDataValues();
    }

    public void setEnvDataValues( Object envDataValues )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setEnvDataValues( envDataValues );
        firePropertyChange( PROPERTY_ENVDATAVALUES, old, envDataValues );
    }

    /**
     * The EEPROM key/value pair is likewise optional and is sent only when both arrays resolve.
     */
    public Object getEepromDataKeys()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getEepromDataKeys();
    }

    public void setEepromDataKeys( Object eepromDataKeys )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setEepromDataKeys( eepromDataKeys );
        firePropertyChange( PROPERTY_EEPROMDATAKEYS, old, eepromDataKeys );
    }

    public Object getEepromDataValues()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getEepromDataValues();
    }

    public void setEepromDataValues( Object eepromDataValues )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setEepromDataValues( eepromDataValues );
        firePropertyChange( PROPERTY_EEPROMDATAVALUES, old, eepromDataValues );
    }

    /**
     * The raw authored value is read through StringObjectPropertyDescriptor in
     * getRequestTypeAsString, not through this getter.
     */
    public Object getRequestType()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getRequestType();
    }

    public void setRequestType( Object requestType )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setRequestType( requestType );
        firePropertyChange( PROPERTY_REQUESTTYPE, old, requestType );
    }

    /**
     * The version, code and serial number properties are read by name through getPropertyAsString,
     * which turns unset values into "".
     */
    public Object getSwVersion()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getSwVersion();
    }

    public void setSwVersion( Object swVersion )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setSwVersion( swVersion );
        firePropertyChange( PROPERTY_SWVERSION, old, swVersion );
    }

    public Object getDataVersion()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getDataVersion();
    }

    public void setDataVersion( Object dataVersion )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setDataVersion( dataVersion );
        firePropertyChange( PROPERTY_DATAVERSION, old, dataVersion );
    }

    public Object getCodeSWMBNumberID1()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getCodeSWMBNumberID1();
    }

    public void setCodeSWMBNumberID1( Object codeSWMBNumberID1 )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setCodeSWMBNumberID1( codeSWMBNumberID1 );
        firePropertyChange( PROPERTY_CODESWMBNUMBERID1, old, codeSWMBNumberID1 );
    }

    public Object getSerialNumber()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getSerialNumber();
    }

    public void setSerialNumber( Object serialNumber )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setSerialNumber( serialNumber );
        firePropertyChange( PROPERTY_SERIALNUMBER, old, serialNumber );
    }

    /**
     * A null value becomes "" and is logged at info level, not error, so a missing version or
     * serial number does not stop the request.
     */
    private String getPropertyAsString( String property )
    {
        String value = StringObjectPropertyDescriptor.getString( this, property );
        if ( value == null )
        {
            LOGGER.info( "Property not set: " + property );
            return "";
        }

        return value;
    }

    /**
     * The stored value is interpreted through BooleanObjectPropertyDescriptor in isMarkedAsTest.
     */
    public Object getMarkAsTestRequest()
    {
        return ( (IPRRequestNucleus)getNucleus() ).getMarkAsTestRequest();
    }

    public void setMarkAsTestRequest( Object markAsTestRequest )
    {
        Object old = ( (IPRRequestNucleus)getNucleus() ).setMarkAsTestRequest( markAsTestRequest );
        firePropertyChange( PROPERTY_MARKASTESTREQUEST, old, markAsTestRequest );
    }

    /**
     * Returns a non-null Boolean: the authored value when present, otherwise TRUE, with an error
     * logged that includes this tactic's URL.
     */
    public Boolean isMarkedAsTest()
    {
        Boolean isTest = BooleanObjectPropertyDescriptor.getBoolean( this, PROPERTY_MARKASTESTREQUEST );

        if ( isTest == null )
        {
            LOGGER.error( "Property " + PROPERTY_MARKASTESTREQUEST + " not set: " + getUrlString()
                    + " defaulting to TRUE" );
            isTest = Boolean.TRUE;
        }

        return isTest;
    }
}

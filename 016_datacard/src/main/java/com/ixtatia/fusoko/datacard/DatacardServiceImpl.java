/*
 * Fetches a vehicle's datacard from a remote HTTP service by FIN or VIN and parses the JSON reply
 * into the VehicleDataCardImpl returned to callers. getVehicleInfo keeps one cached card, which it
 * reuses while that card is ready or pending, not outdated and for the same FIN/VIN. Otherwise it
 * creates a new pending card, caches it, attaches the listener and hands a VehicleDataCardRequest
 * to AuthenticationManager for asynchronous execution. The request builds its URL from the AFS
 * network configuration and the configured datacard path, sends a GET with the bearer token, and
 * maps the HTTP status to a Reason on the card. A 200 reply goes through parseDataCard, which sets
 * READY; every state change also passes PENDING as its second argument.
 */
package com.ixtatia.fusoko.datacard;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.diagnosisplatform.NetworkAPI;
import com.ixtatia.fusoko.common.ExecTimer;
import com.ixtatia.fusoko.datacard.data.VehicleDataCardImpl;
import com.ixtatia.fusoko.datacard.tactic.DataCardValues;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.auth.AuthenticatedCall;
import com.beltefen.indiaes.iframe.auth.AuthenticationManager;
import com.beltefen.indiaes.iframe.auth.exceptions.AuthenticationFailedException;
import com.beltefen.indiaes.iframe.auth.exceptions.CallExecutionException;
import com.beltefen.indiaes.iframe.auth.exceptions.LoginTimeoutException;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.globalsettings.GlobalSettingsService;
import com.beltefen.indiaes.service.interfaces.httpclient.HttpClientException;
import com.beltefen.indiaes.service.interfaces.httpclient.HttpClientService;
import com.beltefen.indiaes.service.interfaces.login.LoginService;
import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Option;
import com.jayway.jsonpath.spi.json.GsonJsonProvider;
import com.jayway.jsonpath.spi.json.JsonProvider;
import com.jayway.jsonpath.spi.mapper.GsonMappingProvider;
import com.jayway.jsonpath.spi.mapper.MappingProvider;
import com.teradyne.ds.gradex.service.AbstractService;
import com.teradyne.ds.gradex.value.BooleanValue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Provides vehicle info from vehicle data card.
 *
 */
@SuppressWarnings("nls")
public class DatacardServiceImpl extends AbstractService implements DatacardService {
	/**
	 * Path to a development-data flag atom; isDevelopmentData switches the .gmf# part to .xml#
	 * when the data format is not GMF.
	 */
	private static final String DEVELOPMENT_DATA_URL = "Kontexte/License.gmf#License%20Root/Filter/Development%20Data";

	// logging
	protected static final Logger LOGGER = LogManager.getLogger(DatacardServiceImpl.class);

	/**
	 * Id looked up through NetworkAPI to get the base URL of the datacard server.
	 */
	private static final int AFS_ID = 751;
	/**
	 * System setting that overrides the datacard path; when it is absent or the settings service
	 * is missing, the static block uses the default below.
	 */
	private static final String VEHICLE_DATA_CARD_KEY = "system.vehicleDataCard.url";
	private static final String VEHICLE_DATA_CARD_URL_DEFAULT = "/xdiag/afs/vehicle_datacard";

	/**
	 * Monitor for every read and write of vehicleDataCardCache in getVehicleInfo.
	 */
	private final Object lock = new Object();

	private static final String VehicleDataCardUrl;

	static {
		// Sets JsonPath defaults for the whole JVM, not only for this class: Gson does the parsing
		// and mapping, ALWAYS_RETURN_LIST makes each path read return a list, and
		// SUPPRESS_EXCEPTIONS makes reads of missing paths return an empty result instead of
		// throwing.
		Configuration.setDefaults(new Configuration.Defaults() {
			public JsonProvider jsonProvider() {
				return new GsonJsonProvider();
			}

			public MappingProvider mappingProvider() {
				return new GsonMappingProvider();
			}

			public Set<Option> options() {
				return new HashSet<Option>(Arrays.asList(Option.ALWAYS_RETURN_LIST, Option.SUPPRESS_EXCEPTIONS));
			}
		});

		String tmp = null;
		try {
			GlobalSettingsService gss = IntegrationFrameManager.getSettingsService();

			tmp = gss.getSystemSetting(VEHICLE_DATA_CARD_KEY);
		} catch (ServiceNotFoundException e) {
			LOGGER.error(e, e);
		}

		if (tmp == null) {
			tmp = VEHICLE_DATA_CARD_URL_DEFAULT;
		}

		VehicleDataCardUrl = tmp;
	}

	/**
	 * Single card shared by all callers; it is replaced or cleared only inside synchronized(lock).
	 */
	private VehicleDataCardImpl vehicleDataCardCache;

	@SuppressWarnings("hiding")
	protected class VehicleDataCardRequest extends AuthenticatedCall {
		private final VehicleDataCardImpl req;

		public VehicleDataCardRequest(VehicleDataCardImpl req_) {
			// A null card fails here, at construction, rather than later inside execute.
			req = Objects.requireNonNull(req_);
		}

		@Override
		public void execute() throws AuthenticationFailedException, CallExecutionException {
			try {
				LOGGER.info("Executing Datacard call for vinOrFin: " + req.getFinOrVin());

				com.ixtatia.diagnosisplatform.network.Configuration afsConfig = NetworkAPI.getConfigurationById(AFS_ID);
				String url = afsConfig.getUrl();

				LoginService lservice = IntegrationFrameManager.getInstance().getServiceSafe("LoginService",
						LoginService.class);

				if (lservice != null) {
					// The token check runs only when a LoginService is registered; without one the
					// request is sent without it.
					lservice.checkOidcTokenValidity();
				}

				HttpClientService httpClient = (HttpClientService) IntegrationFrameManager.getInstance()
						.getService("HttpClientService");

				// setPath replaces any path in the configured base URL, so for FIN X the path
				// becomes the datacard path plus /X; the query asks for six field groups by
				// repeating the fields parameter.
				URI uri = new URIBuilder(url).setPath(VehicleDataCardUrl + "/" + req.getFinOrVin()).setCustomQuery(
						"fields=baseInfo" + "&fields=codeInfo" + "&fields=salesData" + "&fields=controlUnitInfo"
								+ "&fields=certificationData" + "&fields=majorAssemblies")
						.build();

				HttpGet get = new HttpGet(uri);
				String token = AuthenticationManager.getInstance().getOAuthToken();

				// Without a token the request is still sent, just without an Authorization header,
				// and the status handling below decides the outcome.
				if (token == null) {
					LOGGER.error("No bearer token available.Probably no login available");
				} else {
					get.addHeader(new BasicHeader("Authorization", token));
				}

				LOGGER.debug("Request: " + get);

				ExecTimer timer = new ExecTimer();

				// Execute the HTTP request
				try (CloseableHttpResponse resp = httpClient.executeBasic(get);) {

					long execTime = timer.currentExecTimeMillis();

					LOGGER.debug("Reply: " + resp.getStatusLine() + " took[ms]: " + execTime);

					// Handle HTTP status code
					int status = resp.getStatusLine().getStatusCode();
					switch (status) {
					case HttpStatus.SC_OK:
						String response = EntityUtils.toString(resp.getEntity());
						
						// The full body is logged only when the development-data flag is set;
						// otherwise only its length is logged.
						if(isDevelopmentData()) {
							LOGGER.debug("[DevelopmentData] Response: " + response);
						}
						else {
							LOGGER.debug("Response size: " + response.length());
						}

						// A RuntimeException thrown while parsing leaves this block and reaches
						// the outer catch, after parseDataCard's own finally has run.
						parseDataCard(req, response);
						// Response time is recorded only for 200 replies.
						FuSoKoCommon.logManually("DataCardService", "ResponseTime_ms", String.valueOf(execTime));

						break;
					case HttpStatus.SC_NOT_FOUND:
					case HttpStatus.SC_NOT_ACCEPTABLE:
						req.setResponseState(Reason.NOT_FOUND, Reason.PENDING);
						FuSoKoCommon.logManually("DataCardService", "Failed", "HTTP Code: " + status);

						break;
					case HttpStatus.SC_FORBIDDEN:
						req.setResponseState(Reason.LOGIN, Reason.PENDING);
						FuSoKoCommon.logManually("DataCardService", "Failed", "HTTP Code: " + status);

						break;
					default:
						// Other codes are classed by range: 502 gives SERVER_ERROR, 401 gives
						// ACCESS_ERROR (403, 404 and 406 are handled above), and 302 or any other
						// code gives IO_ERROR.
						if (status >= 500 && status < 600) {
							req.setResponseState(Reason.SERVER_ERROR, Reason.PENDING);
						} else if (status >= 400 && status < 500) {
							req.setResponseState(Reason.ACCESS_ERROR, Reason.PENDING);
						} else {
							req.setResponseState(Reason.IO_ERROR, Reason.PENDING);
						}

						FuSoKoCommon.logManually("DataCardService", "Failed", "HTTP Code: " + status);
						break;
					}
				} catch (HttpClientException e) {
					LOGGER.error(e, e);

					req.setResponseState(Reason.IO_ERROR, Reason.PENDING);
				} catch (IOException e) {
					LOGGER.error(e, e);

					req.setResponseState(Reason.IO_ERROR, Reason.PENDING);
				}
			} catch (URISyntaxException | ServiceNotFoundException | RuntimeException e) {
				LOGGER.error(e, e);

				// A malformed base URL, a missing HTTP client service and any runtime failure in
				// the steps above are all reported as CONFIG_ERROR.
				req.setResponseState(Reason.CONFIG_ERROR, Reason.PENDING);
				FuSoKoCommon.logManually("DataCardService", "Failed", "Exception: " + e);
			} finally {
				// Runs on every path out of execute; it applies IO_ERROR with PENDING like the
				// branches above and logs an unexpected status whenever the call returns true.
				if( req.setResponseState(Reason.IO_ERROR, Reason.PENDING) ) {
					LOGGER.error("Unexpected result status");
				}
			}
		}

		@Override
		public void handleError(Exception exception_) {
			LOGGER.error(exception_, exception_);

			// Maps the exception passed in: LoginTimeoutException becomes LOGIN, and any other
			// exception becomes ERROR.
			if (exception_ instanceof LoginTimeoutException) {
				req.setResponseState(Reason.LOGIN, Reason.PENDING);
			} else {
				req.setResponseState(Reason.ERROR, Reason.PENDING);
			}
		}
	}

	@Override
	public VehicleDataCard getVehicleInfo(String finOrVin_, boolean ignoreCache_) throws DatacardServiceException {
		// Same lookup with no listener attached.
		return getVehicleInfo(finOrVin_, null, ignoreCache_);
	}

	@Override
	public VehicleDataCard getVehicleInfo(String finOrVin_,
			DatacardResponseListener<? super DatacardResponse> callback_, boolean ignoreCache_)
			throws DatacardServiceException {
		// A null FIN/VIN fails at once with NullPointerException; the trimmed value is used both
		// for the cache comparison and in the request URL.
		String finOrVin = Objects.requireNonNull(finOrVin_, "finOrVin").trim();
		
		VehicleDataCardImpl result;

		synchronized (lock) {
			//if ignoreCache_ is true then nuke the old request
			if( ignoreCache_ ) {
				LOGGER.info("Clearing previously cached Datacard on User request");
				vehicleDataCardCache = null;
			}

			// get result on status ready and valid time stamp.
			result = vehicleDataCardCache;
			
			//check if it is ready
			if (result != null) {
				// Check if old request is good enough.
				if( result.isReadyOrPending() && 
					!result.isOutdated() &&
					result.resultIsForFinOrVin(finOrVin)) {

					LOGGER.info("Using existing result: " + result.toString());

					if( callback_ != null ) {
						result.addCallback(callback_);
					}
					
					return result;
				}
					
				//otherwise nuke the previous result
				LOGGER.info("Clearing old request either outdated or wrong fin/vin or request failed - Result: " + result.toString());
				// A failed or outdated result, or one for another vehicle, is dropped before the
				// new card is made.
				vehicleDataCardCache = null;
			}
			else {
				LOGGER.info("No old result available for finOrVin: " + finOrVin);
			}

			// Create new request.

			// create new result object
			VehicleDataCardImpl req = new VehicleDataCardImpl(finOrVin);
			
			// set cached (default) result
			vehicleDataCardCache = req;
			
			// return is default result i.e. a pending one.
			result = req;
		}
		
		// For a new card the listener is added after the lock is released but before the request
		// is dispatched.
		if( callback_ != null ) {
			result.addCallback(callback_);
		}

		//request all the things
		AuthenticationManager.getInstance().asyncExec(new VehicleDataCardRequest(result));

		// Returns at once with the pending card; the outcome arrives later through its response
		// state and listeners.
		return result;
	}

	
	protected void parseDataCard(VehicleDataCardImpl dataCard_, String json_) {	
		// Wraps the reply as UTF-8 bytes so both entry points share the stream parser, which
		// DatacardResultServiceImpl also calls directly.
		parseDataCard(dataCard_, new ByteArrayInputStream(json_.getBytes(StandardCharsets.UTF_8)));
	}

	protected void parseDataCard(VehicleDataCardImpl dataCard, InputStream is) {
		try {
			// Uses the JVM-wide defaults from the static block, so reads of absent paths in
			// DataCardValues do not throw.
			DocumentContext doc = JsonPath.parse(is, Configuration.defaultConfiguration());
			
			dataCard.setDataCardValues( new DataCardValues(doc));
			
			dataCard.setResponseState(Reason.READY, Reason.PENDING);
		}finally {
			// Runs whether parsing succeeded or threw; a true return is logged as an unparseable
			// result, and any exception still propagates to the caller.
			if( dataCard.setResponseState(Reason.ERROR, Reason.PENDING) ) {
				LOGGER.error("Can't parse result");
			}
		}
	}
	
	
	private boolean isDevelopmentData() {
		String url = "";
		if(FuSoKoCommon.getDataFormat() == FuSoKoCommon.DATA_FORMAT.GMF) {
			url = DEVELOPMENT_DATA_URL;
		}
		else {
			// replaceFirst takes a regular expression, in which the dot matches any character, so
			// the result is the same atom path in the XML file.
			url = DEVELOPMENT_DATA_URL.replaceFirst(".gmf#", ".xml#"); 
		}
		
		BooleanValue developmentData = FuSoKoCommon.getAtomFromUrl(url, BooleanValue.class, true);
		
		if(developmentData != null) {
			// Boolean.TRUE.equals also treats a null boolean value as false.
			return Boolean.TRUE.equals(developmentData.getBooleanValue());
		}
		
		LOGGER.warn("Defaulting to false");
		return false;
	}


}

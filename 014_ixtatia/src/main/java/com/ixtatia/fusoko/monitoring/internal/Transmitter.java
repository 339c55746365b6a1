/*
 * Batches submitted monitoring records and posts them as JSON to an HTTP endpoint from one
 * background daemon thread. The constructor resolves the endpoint URI, proxy, HTTP client and
 * identity headers, and start launches the loop. DataPacket.submit feeds records into a bounded
 * list, and register adds trackers whose timeouts the loop polls between sends. One lock guards
 * the shared lists and the shutdown flag; submit and shutDown also use it to wake the waiting
 * loop. After shutDown the loop sends whatever is left and closes the client.
 */
package com.ixtatia.fusoko.monitoring.internal;

import com.ixtatia.diagnosisplatform.NetworkAPI;
import com.ixtatia.diagnosisplatform.network.Configuration;
import com.ixtatia.diagnosisplatform.network.Proxy;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.auth.AuthenticationManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.globalsettings.GlobalSettingsService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.teradyne.ds.gradex.runtimeLicensing.provider.LicenseManagerProvider;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Collects submitted data packets and sends them in batches from a background thread.
 */
public class Transmitter {
	/**
	 * Gson's setDateFormat below only covers java.util.Date, so Instant values such as xTimestamp
	 * need this adapter. It writes ISO-8601 text with the offset of the JVM's default time zone.
	 */
	protected static class InstantSerializer
	implements JsonSerializer<Instant> {
		@Override
		public JsonElement serialize (final Instant src_,
			final Type typeOfSrc_, final JsonSerializationContext context_) {
			
			final String s = DateTimeFormatter.ISO_OFFSET_DATE_TIME
				.withZone ( ZoneId.systemDefault() )
				.format( src_ );
			return new JsonPrimitive(s);
		}
	}

	private static final Logger	LOGGER	= LogManager.getLogger( Transmitter.class );
	private static final int APP_SERV_ID = 1951;
	private static final Gson GSON;
	
	static {
		final GsonBuilder	builder	=
			new GsonBuilder().setDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss'Z'" );
		builder.registerTypeAdapter(Instant.class, new InstantSerializer());
		// Pretty printing makes the request body and its trace log span several lines.
		GSON = builder.setPrettyPrinting().create();
	}

	private final URI requestUri;
	/**
	 * Upper bound on queued records; submit drops the oldest beyond it.
	 */
	private final int maxRequests = 50;
	private final Object                   lock                     = new Object();
	private final List<Map<String,Object>> requests                 = new ArrayList<>();
	private final List<AbstractTrackerImpl<?>> trackers             = new ArrayList<>();
	private CloseableHttpClient httpClient;
	private String token;
	/**
	 * Minimum gap in milliseconds between two batch sends, counted from the start of the previous
	 * send.
	 */
	private final long sendIntervall = 5 * 1000;
	private boolean shutdownRequested;
	private String hwId;
	private String appId;


	public Transmitter (
		final String token_
	) {
		try {
			this.token = token_;
			// A null result means no network configuration exists for this id.
			final Configuration config = NetworkAPI.getConfigurationById( APP_SERV_ID );
			if (config == null) {
				throw new IllegalStateException(
					"Can't instantiate Transmitter: config for " + APP_SERV_ID+ " missing" );
			}
			final GlobalSettingsService gss =
				IntegrationFrameManager.getSettingsService();
			final String urlPath = gss.getSystemSetting("service.xentryclientapi.endpoint");
			
			// The settings path is appended to the configured URL's path and a doubled slash is
			// collapsed, e.g. "/base/" plus "/events" gives "/base/events".
			final URI uri = new URI(config.getUrl());
			// Only scheme, host, port and path are kept; the query of the configured URL is
			// dropped.
			this.requestUri = new URI(
				  uri.getScheme()
				, null
				, uri.getHost()
				, uri.getPort()
				, (uri.getPath() + urlPath).replace( "//", "/" )
				, null
				, null )
			;
			// The proxy is chosen for the configured URL, not for the final request URI.
			this.httpClient = this.createHttpClient (
				NetworkAPI.getProxy( config.getUrl() )
			);
			this.hwId = LicenseManagerProvider.getLicenseHardwareId();
			this.appId =
				Integer.toString(LicenseManagerProvider.getIndiaAppId());
			LOGGER.trace( "transmitter created" );
		} catch ( URISyntaxException | RuntimeException | ServiceNotFoundException e ) {
			// This also catches the IllegalStateException thrown for a missing configuration, so
			// that message arrives wrapped a second time.
			throw new IllegalStateException(
				"Can't instantiate Transmitter: " + e, e );
		}
	}
	
	public void start() {
		final Thread t = new Thread( () -> {this.transmitLoop();}, "xentry-client-api" );
		// As a daemon the sender never keeps the JVM alive on its own.
		t.setDaemon( true );
		t.start();
	}
	
	/**
	 * The record's own map is queued, not a copy; DataPacket refuses writes after submit, so the
	 * map does not change afterwards.
	 */
	public void submit ( final DataPacket dataPacket_ ) {
		synchronized (this.lock) {
			this.requests.add( dataPacket_.data );
			// keep only the newest packets
			while ( this.requests.size() > this.maxRequests ) {
				// Example: with 50 queued, a 51st submit removes index 0, the oldest record.
				this.requests.remove( 0 );
			}
			this.lock.notifyAll();
		}
	}

	/**
	 * The loop polls each registered tracker until its checkTimeout returns true, then drops it.
	 */
	public void register (
		final AbstractTrackerImpl<?> eventTracker_
	) {
		synchronized (this.lock) {
			this.trackers.add( eventTracker_ );
		}
	}

	private void transmitLoop() {
		List<Map<String,Object>> data = null;
		long tSend = 0;
		try {
			while (true) {
				data = null;
				synchronized (this.lock) {
					if (this.shutdownRequested) {
						break;
					}
					// A batch goes out only when something is queued and more than 5000 ms have
					// passed since the last send. tSend starts at 0, so the first batch goes
					// immediately.
					if (    this.requests.size() > 0
						 && System.currentTimeMillis() - tSend > this.sendIntervall
					) {
						data = new ArrayList<>(this.requests);
						this.requests.clear();
					} else {
						boolean expired = false;
						// Iterating a copy lets expired trackers be removed from the live list.
						// checkTimeout may submit a timed-out packet, which re-enters submit on
						// this lock already held by this thread.
						for (
							final AbstractTrackerImpl<?> tracker
							: new ArrayList<AbstractTrackerImpl<?>>(this.trackers)) {
							if (tracker.checkTimeout()) {
								expired = true;
								this.trackers.remove(tracker);
							}
						}
						// After an expiry the loop checks again at once. Otherwise it waits up to
						// one second or until submit or shutDown notifies.
						if ( ! expired ) {
							this.lock.wait(1000L);
						}
					}
				}
				// The HTTP call runs outside the lock, so submit and register don't block on the
				// network.
				if (data != null) {
					final Map<String,Object> m = new HashMap<>();
					m.put("token", this.token);
					m.put("data", data);
					// tSend is stamped before the send, so even a failed send delays the next
					// batch by the full interval.
					tSend = System.currentTimeMillis();
					this.send(this.requestUri, GSON.toJson(m));
				}
			}
		} catch ( RuntimeException | InterruptedException e ) {
			// An interrupt or unchecked exception ends the loop like a shutdown, and the final
			// flush below still runs.
			LOGGER.error( e, e );
		} finally {
			LOGGER.debug( "Leaving the transmit loop" );
		}
		// Records still queued are taken as one last batch, regardless of the send interval.
		synchronized (this.lock) {
			if (this.requests.size() > 0) {
				data = new ArrayList<>(this.requests);
			} else {
				data = null;
			}
		}
		if ( data != null ) {
			LOGGER.debug( "Sending a final data packet ..." );
			final Map<String, Object> m = new HashMap<>();
			m.put("token", this.token);
			m.put("data", data);
			this.send( this.requestUri, GSON.toJson(m) );
		}
		try {
			// Once the client is closed here, nothing more can be sent.
			this.httpClient.close();
		} catch ( IOException e ) {
			LOGGER.debug( "Error closing http client: " + e, e );
		}
	}
	
	/**
	 * Shuts down the transmitter
	 */
	public void shutDown() {
		// Repeat calls return at once; notifyAll wakes the loop from its wait so it sees the flag
		// without waiting out the second.
		synchronized (this.lock) {
			if (this.shutdownRequested) {
				return;
			}
			this.shutdownRequested = true;
			this.lock.notifyAll();
		}
		LOGGER.trace( "Shutting transmitter down" );
	}

	private boolean send (
		final URI uri_, final String requestData_
	) {
		final String body = requestData_;
		final HttpPost request = new HttpPost( uri_ );
		request.setEntity(
			new StringEntity(body, ContentType.APPLICATION_JSON)
		);
		if (LOGGER.isTraceEnabled() ) {
			LOGGER.trace( "Sending " + body + " to " + uri_ );
		}
		// The OAuth token is fetched for each request and used as the header value as it is.
		// Without one the request still goes out, just without an Authorization header.
		final String accessToken = AuthenticationManager.getInstance().getOAuthToken();
		if (accessToken == null) {
			LOGGER.debug( "No bearer token available" );
		} else {
			request.addHeader( new BasicHeader( "Authorization",
				accessToken ) );
		}
		request.addHeader( new BasicHeader( "DaiHardwareID", this.hwId ) );
		request.addHeader( new BasicHeader( "DaiApplicationID", this.appId ) );
		try (CloseableHttpResponse response = this.httpClient.execute( request ) ) {
			final HttpEntity entity = response.getEntity();
			final int statusCode = response.getStatusLine().getStatusCode();
			// Client errors (4xx) are logged at debug level with the response body and the request
			// body. Other statuses are logged only at trace level. Try-with-resources closes the
			// response.
			if (statusCode >= 400 && statusCode < 500) {
				final String responseBody = (entity == null ? null : EntityUtils.toString(entity));
				LOGGER.debug(
					"Reponse: " + response.getStatusLine().toString()
					+ "\n" + responseBody);
				LOGGER.debug("Request was: " + body );
			} else if (LOGGER.isTraceEnabled()) {
				final String responseBody = (entity == null ? null : EntityUtils.toString(entity));
				LOGGER.trace(
					"Reponse: " + response.getStatusLine().toString()
					+ "\n" + responseBody);
			} else {
				LOGGER.trace(
					"Reponse-status: " + response.getStatusLine().toString() );
			}
		} catch ( IOException | RuntimeException e ) {
			// A failure is logged and reported as false, and the batch is not queued again.
			LOGGER.error("Error transmitting monitoring data: " + e, e);
			return false;
		}
		return true;
	}
	
	private CloseableHttpClient createHttpClient(final Proxy proxy_) {
		final HttpClientBuilder httpClientBuilder = HttpClientBuilder
			.create()
			.useSystemProperties()
		;
	
		// A null proxy or an empty address means no explicit proxy, apart from whatever
		// useSystemProperties picks up.
		final String proxyHost =
			proxy_ == null ? null : proxy_.getAddress();
		if (proxyHost != null && proxyHost.length() > 0) {
			final int port = proxy_ == null ? 0 : proxy_.getPort();
			// Port 0 falls back to 3128, e.g. address "host" with port 0 becomes host:3128.
			httpClientBuilder.setProxy(new HttpHost(proxyHost, port == 0 ? 3128 : port));
			LOGGER.debug(
				"Using proxy: " + proxyHost + ":" + port);
		}
	
		return httpClientBuilder.build();
	}
}

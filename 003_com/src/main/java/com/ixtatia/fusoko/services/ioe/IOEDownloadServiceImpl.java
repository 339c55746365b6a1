/*
 * Reacts to ping results by fetching an IO error DB that matches the found ECUs, the vehicle model
 * and the equipment codes, writing it to a file and asking the IO error codes provider to reload
 * it. pingResult drops disabled, filtered and incomplete pings, writes a fixed empty DB for models
 * in a fixed set, and otherwise hands off to queueDownload. queueDownload starts a background
 * thread running callServer, or reschedules itself while a request is running. downloadStateLock
 * guards the state and the listener list, while downloadLock serializes server calls. Each change
 * of state is pushed to registered IOEDownloadStateListener objects.
 */
package com.ixtatia.fusoko.services.ioe;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.ascc.exceptions.AsccException;
import com.ixtatia.ascc.json.ioes.v100.ECUData;
import com.ixtatia.ascc.json.ioes.v100.SearchRequestBO;
import com.ixtatia.ascc.json.ioes.v100.SearchResponseBO;
import com.ixtatia.ascc.json.qo.v11.EcustateRequestBO;
import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.request.ServiceRequest;
import com.ixtatia.ascc.service.request.ServiceRequestOptions;
import com.ixtatia.ascc.service.response.ServiceResponse;
import com.ixtatia.ascc.xentry.IAsccXentry;
import com.ixtatia.fusoko.common.ExecTimer;
import com.ixtatia.fusoko.ping.DetailedFoundEcu;
import com.ixtatia.fusoko.services.ping.PingResultListener;
import com.ixtatia.fusoko.services.ping.PingService;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.equipmentcodes.EquipmentCodesSessionService;
import com.beltefen.indiaes.service.interfaces.errorcodes.IOErrorCodesProviderService;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.service.AbstractService;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Downloads the IO error DB for the current ECU setup, writes it to disk and triggers a reload of it.
 *
 */
public class IOEDownloadServiceImpl extends AbstractService implements IOEDownloadService, PingResultListener {

	/**
	 * Starts at NOT_TRIED and is read and written only under downloadStateLock, through
	 * getDownloadState and setDownloadState.
	 */
	private DownloadState downloadState = DownloadState.NOT_TRIED;
	private final Object downloadStateLock = new Object();
	/**
	 * Held for the whole of callServer, so at most one request is built and sent at a time even if
	 * two download threads overlap.
	 */
	private final Object downloadLock = new Object();
	/**
	 * Request of the last download whose file was written; callServer skips a new request equal to
	 * it.
	 */
	private SearchRequestBO oldSearchRequestBO = null;
	private static final Logger LOGGER = LogManager.getLogger(IOEDownloadServiceImpl.class);
	/**
	 * Checked only at the start of pingResult, so disabling does not stop a download that is
	 * already queued, retrying or running.
	 */
	private boolean downloadEnabled = true;
	/**
	 * Created on the first addListener; null means no listener has been added yet.
	 */
	private List<IOEDownloadStateListener> listeners;

	/**
	 * Model IDs, in the form returned by getModelID, for which pingResult writes EmptyDB instead
	 * of asking the server.
	 */
	private static final Set<String> UnsupportedModels = Set.of("176", "246", "204", "212", "218", "172", "231", "166", "156", "906");

	/**
	 * Minimal DB with an empty Faults element; the \r escapes plus the text block's line breaks
	 * give CRLF line endings.
	 */
	private static final String EmptyDB = """
			<?xml version="1.0" encoding="UTF-8"?>\r
			<Result>\r
			  <Data CodingType="XML">\r
			    <Faults>\r
			    </Faults>\r
			  </Data>\r
			</Result>""";

	/**
	 * Subscribes to ping results, since pingResult is where downloads start; a null ping service
	 * leaves this object unsubscribed.
	 */
	public IOEDownloadServiceImpl(PingService pingService) {
		if (pingService != null) {
			pingService.addPingResultListener(this);
		}

	}

	@Override
	public void pingResult(Map<String, DetailedFoundEcu> foundEcus, boolean filteredPing, String pingConfigName, boolean isIncompleteEcuList) {
		LOGGER.info("Ping Result received - filteredPing: " + filteredPing + " pingConfigName: " + pingConfigName + " isIncompleteEcuList: " + isIncompleteEcuList);

		// Each early return below leaves the download state untouched.
		if (!downloadEnabled) {
			LOGGER.info("Do not update IOErrorDB while the download is disabled");
			return;
		}

		if (filteredPing) {
			LOGGER.info("Do not update IOErrorDB for filtered ping");
			return;
		}

		if (isIncompleteEcuList) {
			LOGGER.info("Do not update IOErrorDB for Project with incomplete Ecu List: " + pingConfigName);
			return;
		}

		String model = getModelID();

		//unsupported models get an empty DB instead of a download
		if (UnsupportedModels.contains(model)) {
			// The check and the write run under the state lock, so two concurrent pings cannot
			// both write the empty DB. Once the state is AVAILABLE, later pings skip the write,
			// while a failed write sets FAILED so the next ping tries again.
			synchronized (downloadStateLock) {
				if (getDownloadState() != DownloadState.AVAILABLE) {
					Optional<String> path = writeEmptyXML();
					LOGGER.info("Empty IOErrorDB written for unsupported model: " + model + " to path: " + path.orElse(""));
					setDownloadState(path.isPresent() ? DownloadState.AVAILABLE : DownloadState.FAILED);
				} else {
					LOGGER.info("Empty DB already written for unsupported model: " + model);
				}
			}
		} else {
			// A fresh ExecTimer marks the first try; queueDownload measures its 60 s retry limit
			// from it.
			queueDownload(foundEcus, model, new ExecTimer());
		}
	}

	/**
	 * Starts one background download thread unless a request is already running, in which case it
	 * reschedules itself every 2000 ms with the same timer. Example: a ping arriving during a
	 * download retries at about 2 s, 4 s and so on, and is dropped on the first retry that finds
	 * 60,000 ms or more elapsed.
	 */
	private void queueDownload(Map<String, DetailedFoundEcu> foundEcus, String model, ExecTimer execTimerOfFirstDownloadTry) {


		synchronized (downloadStateLock) {
			DownloadState currentDownloadState = getDownloadState();
			if (currentDownloadState != DownloadState.REQUEST_RUNNING) {
				setDownloadState(DownloadState.REQUEST_RUNNING);
				// The state before REQUEST_RUNNING is captured so callServer can restore it when
				// it skips an unchanged request.
				Thread downloadThread = new Thread(() -> callServer(foundEcus, model, currentDownloadState), "IOEDownload");
				downloadThread.setPriority(Thread.NORM_PRIORITY + 2);
				downloadThread.start();
				LOGGER.info("Download scheduled");
			} else {
				if (execTimerOfFirstDownloadTry.currentExecTimeMillis() < 60_000) {
					LOGGER.info("Download already running - Waiting to schedule since[ms]: " + execTimerOfFirstDownloadTry.currentExecTimeMillis());
					WorkUtilities.scheduleTimedTask(() -> queueDownload(foundEcus, model, execTimerOfFirstDownloadTry), 2000, false);
				} else {
					LOGGER.warn("Skipped new download attempt after max wait time reached[ms]: " + execTimerOfFirstDownloadTry.currentExecTimeMillis());
				}
			}
		}
	}

	/**
	 * Turns each found ECU into ECUData holding its name and, when present, its diag ID. The list
	 * is sorted by name so the request does not depend on the map's iteration order.
	 */
	private List<ECUData> buildEcusList(Map<String, DetailedFoundEcu> foundEcus) {
		List<ECUData> list = new ArrayList<>(foundEcus.size());

		Iterator<DetailedFoundEcu> it = foundEcus.values().iterator();

		while (it.hasNext()) {
			DetailedFoundEcu foundEcu = it.next();

			ECUData data = new ECUData();
			data.setDiogName(foundEcu.getEcuName());

			String diagID = foundEcu.getDiagID();
			if (diagID != null) {
				data.setDiagID(diagID);
			}
			list.add(data);
		}

		Collections.sort(list, (first, second) -> first.getDiogName().compareTo(second.getDiogName()));
		return list;
	}

	/**
	 * Derives a three-character model ID. A 7-character model value containing a dot yields its
	 * first three characters, e.g. "123.456" gives "123". Otherwise only the digits of the model
	 * range are kept, e.g. "XY 123" gives "123". Any other result, including both defaults,
	 * returns "UNKNOWN_MODELRANGE", which is then sent as the model.
	 */
	private String getModelID() {
		String br = StdValuesUtil.getModel("UNKNOWN_MODEL");

		if (br.length() == 7 && br.contains(".")) {
			return br.substring(0, 3);	
		}

		br = StdValuesUtil.getModelRange("UNKNOWN_MODELRANGE");
		br = br.replaceAll("[^0-9]", "");

		if (br.length() == 3) {
			return br;
		}

		return "UNKNOWN_MODELRANGE";
	}


	/**
	 * Builds the request from the model, the equipment codes when available and the sorted ECU
	 * list, and sends it unless it equals the last written request. Each handled outcome replaces
	 * REQUEST_RUNNING with AVAILABLE, FAILED or, on a skip, the state captured in queueDownload.
	 */
	private void callServer(Map<String, DetailedFoundEcu> foundEcus, String model, DownloadState oldDownloadState) {
		synchronized (downloadLock) {
			SearchRequestBO reqBO = new SearchRequestBO();
			reqBO.setBr(model);

			Optional<EquipmentCodesSessionService> eqService = FuSoKoCommon.getDiagSessionService(EquipmentCodesSessionService.SERVICE_SELECTOR, EquipmentCodesSessionService.class);

			if (eqService.isPresent() && eqService.get().isEquipmentCodesAvailable()) {
				reqBO.setSaCodes(eqService.get().getEquipmentCodes());
			}

			reqBO.setEcus(buildEcusList(foundEcus));

			if (oldSearchRequestBO != null) {
				// The request data is the same as for the DB already on disk, so the previous
				// state is restored and the file is left as is.
				if (oldSearchRequestBO.equals(reqBO)) {
					LOGGER.info("Skipping download with the same request data");
					setDownloadState(oldDownloadState);
					return;
				}
			}

			ServiceRequest<EcustateRequestBO> req = new ServiceRequest<>();
			req.setServiceRequestBO(reqBO);

			try {
				ServiceRequestOptions reqOptions = new ServiceRequestOptions().logResponse(ServiceRequestOptions.LogOption.NONE);

				ExecTimer timer = new ExecTimer();
				ServiceResponse<IServiceFunction> resp = ((IAsccXentry) IntegrationFrameManager.getInstance().getService("ASCC")).getAscc().getOnline().executeServiceCall(req, reqOptions);
				long responseTime = timer.currentExecTimeMillis();
				int state = resp.getTotalState().getState();

				// A total state of 0 takes the success path; any other value is logged with the
				// HTTP status and sets FAILED.
				if (state == 0) {
					SearchResponseBO respBO = resp.getServiceResponseBO(SearchResponseBO.class);

					String xmlData = respBO.getXml();
					LOGGER.info("IOErrorDB xmlData: size: " + xmlData.length() + " took[ms]: " + String.valueOf(responseTime));
					FuSoKoCommon.logManually("IOErrorDBDownload", "DownloadTime[ms]", String.valueOf(responseTime));
					

					Optional<String> fileLocation = writeXML(xmlData);

					if (fileLocation.isPresent()) {
						setDownloadState(IOEDownloadService.DownloadState.AVAILABLE);

						// Remembered only after the file was written, so after a failed write or
						// server error the same request can be sent again.
						oldSearchRequestBO = reqBO;
					} else {
						FuSoKoCommon.logManually("IOErrorDBDownload", "Failed", "Write failed");
						setDownloadState(IOEDownloadService.DownloadState.FAILED);
					}
				} else {
					LOGGER.error("Failed to download - state: " + state + " statusCode: " + resp.getHttpStatus());
					FuSoKoCommon.logManually("IOErrorDBDownload", "Failed", "StatusCode: " + resp.getHttpStatus() + " br: " + reqBO.getBr());
					setDownloadState(IOEDownloadService.DownloadState.FAILED);
				}
			} catch (AsccException | ServiceNotFoundException e) {
				setDownloadState(IOEDownloadService.DownloadState.FAILED);
				FuSoKoCommon.logManually("IOErrorDBDownload", "Failed", "Exception: " + e);
				LOGGER.error("Failed to download!", e);
			}
		}
	}

	/**
	 * Resolves the target file. The system setting wins; without it, IOERRORDB.xml in the temp
	 * folder is used. With neither, the result is empty, and both writers then return empty.
	 */
	private Optional<Path> getIOEPath() {
		String gssPath = FuSoKoCommon.getSystemSetting("system.india.ioerrorcodes.vehicle.xmlFile", null);

		if (gssPath != null) {
			Path p = Path.of(gssPath);

			return Optional.of(p);
		}

		File tempFolder = FuSoKoCommon.getTempFolder();

		if (tempFolder != null) {
			Path p = Path.of(tempFolder.getAbsolutePath(), "IOERRORDB.xml");

			LOGGER.error("GSS Parameter \"system.india.ioerrorcodes.vehicle.xmlFile\"not set. Defaulting to: {}", p.toAbsolutePath());

			return Optional.of(p);
		}

		LOGGER.error("No temp folder available");
		return Optional.empty();
	}

	/**
	 * Writes EmptyDB to the resolved path on the calling thread, then asks the IO error codes
	 * provider to reload. Returns the path string on success; a missing provider is only logged
	 * and still counts as success.
	 */
	private Optional<String> writeEmptyXML() {
		Optional<Path> ioePath = getIOEPath();

		if (ioePath.isPresent()) {
			Path path = ioePath.get();

			try {
				LOGGER.info("Starting to write IOErrorDB to: " + path.toAbsolutePath());
				
				Files.writeString(path, EmptyDB, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING);

				LOGGER.info("Finished writing IOErrorDB to: " + path.toAbsolutePath());
				
				//trigger reload of IOE DB
				IOErrorCodesProviderService service = FuSoKoCommon.getDiagSessionService(IOErrorCodesProviderService.serviceSelector, IOErrorCodesProviderService.class).orElse(null);

				if (service != null) {
					service.triggerReload();
					LOGGER.info("IOErrorCodesProviderService reload triggered");
				} else {
					LOGGER.error("No IOErrorCodesProviderService available - Failed to trigger an reload");
				}

				return Optional.of(path.toString());
			} catch (IOException e) {
				LOGGER.error("Failed to write IOErrorDB", e);
			}

		}

		return Optional.empty();
	}


	/**
	 * Performs the same write and reload as writeEmptyXML, but as a FutureTask handed to
	 * WorkUtilities.runAndWait. The path is returned only when the task yields TRUE. An
	 * interruption restores the thread's interrupt flag and, like the other failures, returns
	 * empty.
	 */
	private Optional<String> writeXML(String xmlData) {

		Optional<Path> ioePath = getIOEPath();

		if (ioePath.isPresent()) {
			Path path = ioePath.get();

			try {
				FutureTask<Boolean> future = new FutureTask<>(new Callable<Boolean>() {

					@Override
					public Boolean call() {
						try {
							LOGGER.info("Starting to write IOErrorDB to: " + path.toAbsolutePath());
							
							Files.writeString(path, xmlData, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING);

							LOGGER.info("Finished writing IOErrorDB to: " + path.toAbsolutePath());
							
							//trigger reload of IOE DB
							IOErrorCodesProviderService service = FuSoKoCommon.getDiagSessionService(IOErrorCodesProviderService.serviceSelector, IOErrorCodesProviderService.class).orElse(null);

							if (service != null) {
								service.triggerReload();
								LOGGER.info("IOErrorCodesProviderService reload triggered");
							} else {
								LOGGER.error("No IOErrorCodesProviderService available - Failed to trigger an reload");
							}
						} catch (IOException e) {
							LOGGER.error("Failed to write IOErrorDB", e);
							return Boolean.FALSE;
						}

						return Boolean.TRUE;
					}

				});

				WorkUtilities.runAndWait(future, Thread.NORM_PRIORITY + 2, false);

				try {
					if (future.get()) {
						return Optional.of(path.toString());
					}

				} catch (ExecutionException e) {
					LOGGER.error("Failed to write IOErrorDB", e);
				}

			} catch (InterruptedException e) {
				LOGGER.error("Failed to write IOErrorDB", e);
				Thread.currentThread().interrupt();
			} catch (InvocationTargetException e) {
				LOGGER.error("Failed to write IOErrorDB", e);
			}
		}

		return Optional.empty();
	}

	@SuppressWarnings("unused")
	private String getTimestamp() {
		LocalDateTime now = LocalDateTime.now();
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
		return now.format(formatter);
	}

	@Override
	public void setEnableDownload(boolean enable) {
		this.downloadEnabled = enable;

		LOGGER.info("Download enabled: " + downloadEnabled);
	}

	@Override
	public DownloadState getDownloadState() {
		synchronized (downloadStateLock) {
			return downloadState;
		}
	}

	/**
	 * Changes the state and notifies listeners only when the new state differs, so setting FAILED
	 * twice notifies once. The listener list is copied under the lock, which lets listeners add or
	 * remove themselves during the callback.
	 */
	private void setDownloadState(DownloadState newState) {

		List<IOEDownloadStateListener> listenersToNotify;

		synchronized (downloadStateLock) {
			if (downloadState != newState) {
				downloadState = newState;

				listenersToNotify = listeners != null ? List.copyOf(listeners) : Collections.emptyList();
			} else {
				listenersToNotify = Collections.emptyList();
			}
		}

		listenersToNotify.forEach(listener -> listener.downloadStateChanged(newState));
	}

	/**
	 * Duplicates are kept, so a listener added twice is notified twice per change.
	 */
	@Override
	public void addListener(IOEDownloadStateListener listener) {
		synchronized (downloadStateLock) {
			if (listeners == null) {
				listeners = new ArrayList<>(2);
			}

			listeners.add(listener);
		}

	}

	/**
	 * Removes only the first matching entry, and does nothing before any listener was added.
	 */
	@Override
	public void removeListener(IOEDownloadStateListener listener) {
		synchronized (downloadStateLock) {
			if (listeners == null) {
				return;
			}

			listeners.remove(listener);
		}
	}
}

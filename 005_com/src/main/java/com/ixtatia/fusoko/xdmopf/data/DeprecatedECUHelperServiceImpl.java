/*
 * Forwards most ECU lookup, mapping and navigation requests to an ECUHelperService that
 * FuSoKoCommon.getDiagSessionService finds for the stored session under SERVICE_SELECTOR. The
 * session is the only state. It arrives through setSession, and each forwarding method looks the
 * service up again on every call. While the session is null, or the lookup finds nothing, each
 * forwarding method returns a fixed fallback or does nothing. The fallbacks are null, false, an
 * empty list or the name it was given. initialize registers the object with DiagServiceMonitor,
 * and getRuntimeEcuURL is worked out locally without the session.
 */
package com.ixtatia.fusoko.xdmopf.data;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.diagmon.DiagServiceListener;
import com.ixtatia.fusoko.common.diagmon.DiagServiceMonitor;
import com.beltefen.indiaes.service.interfaces.support.XentryServiceSupport;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.services.ServiceException;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;

public class DeprecatedECUHelperServiceImpl extends XentryServiceSupport implements ECUHelperService,
		DiagServiceListener {

	private static final Logger LOGGER = LogManager.getLogger(DeprecatedECUHelperServiceImpl.class);
	
	/**
	 * Stays null until setSession is called. Every forwarding method checks it first, so a later
	 * setSession takes effect on the next call without any other reset.
	 */
	private Session session = null;

	public void diagserviceStarted() {
		// Logging the current session is the only reaction to a diagnostic service start. Stopping
		// is ignored entirely.
		LOGGER.info("this.session = " + this.session);
		
	}


	public void diagserviceStopped() {
		
	}
	
	@Override
	public ECUMap getECUMap() {
		if (session != null) {
			@SuppressWarnings("deprecation")
			Optional<ECUHelperService> diagSessionService = FuSoKoCommon.getDiagSessionService(session,
																		SERVICE_SELECTOR,
																		ECUHelperService.class);
			// Callers get null both when no session is set and when no delegate exists, so they
			// cannot tell these cases apart.
			return (diagSessionService.isPresent()) ? diagSessionService.get().getECUMap() : null;
		}
		return null;
	}

	@Override
	public void setECUMap(ECUMap ecuMap, GrAtom ecuHelper, boolean isODX) {
		if (session != null) {
			@SuppressWarnings("deprecation")
			Optional<ECUHelperService> diagSessionService = FuSoKoCommon.getDiagSessionService(session,
																		SERVICE_SELECTOR,
																		ECUHelperService.class);
			// When no delegate is found, the new map is dropped silently.
			diagSessionService.ifPresent(ecuHelperService -> ecuHelperService.setECUMap(ecuMap, ecuHelper, isODX));
		}
	}

	public void initialize(Attributes props) {
		// This registration is what makes diagserviceStarted and diagserviceStopped reach this
		// object at all.
		DiagServiceMonitor.getInstance().addListener(this);
		LOGGER.info("Initialized: " + this);		
	}

	public void logout() {
		
	}

	public void onExit() {
		
	}

	public String getServiceId() {
		return "ECUHelperService";
	}
	
	@Override
	public final String getRuntimeEcuURL(ECU ecu) {
    	if (FuSoKoCommon.getDataFormat() == FuSoKoCommon.DATA_FORMAT.GMF) {
    		// The pattern is case-insensitive and anchored at the end, so only a trailing "xml"
    		// changes. For example, "a/b.XML" becomes "a/b.gmf", "a/bxml" becomes "a/bgmf", and
    		// "a/b.xml.bak" is unchanged. A null ecu causes a NullPointerException here or on the
    		// return line.
    		return ecu.ecuURL.replaceAll("(?i)xml$", "gmf");
    	}
    	return ecu.ecuURL;
	}
	
	@Override
	public boolean isECUEnabled(ECU ecu) {
		if (session != null) {
			@SuppressWarnings("deprecation")
			Optional<ECUHelperService> diagSessionService = FuSoKoCommon.getDiagSessionService(session,
																		SERVICE_SELECTOR,
																		ECUHelperService.class);
			// A missing session or delegate makes every ECU report as disabled.
			return (diagSessionService.isPresent()) ? diagSessionService.get().isECUEnabled(ecu) : false;
		}
		return false;
	}

	@Override
	public String getLongNameForECU(String ecuName, ECU.Type type) {
		if (session != null) {
			@SuppressWarnings("deprecation")
			Optional<ECUHelperService> diagSessionService = FuSoKoCommon.getDiagSessionService(session,
																		SERVICE_SELECTOR,
																		ECUHelperService.class);
			// Without a delegate, the short name passed in is returned unchanged as the long name.
			return (diagSessionService.isPresent()) ? diagSessionService.get().getLongNameForECU(ecuName, type) : ecuName;
		}
		return ecuName;
	}

	@Override
	public String getPartNameForECU(String ecuName, ECU.Type type) {
		if (session != null) {
			@SuppressWarnings("deprecation")
			Optional<ECUHelperService> diagSessionService = FuSoKoCommon.getDiagSessionService(session,
																		SERVICE_SELECTOR,
																		ECUHelperService.class);
			// Uses the same fallback as getLongNameForECU, returning the input name itself.
			return (diagSessionService.isPresent()) ? diagSessionService.get().getPartNameForECU(ecuName, type) : ecuName;
		}
		return ecuName;
	}

	@Override
	public void navigateTo(String ECU, SwingPresentation curPres, PresenterSupport ps) {
		// Unlike the overload with a callback, this one skips the work-thread check and runs on
		// the caller's thread.
		navigateToInternal(ECU, curPres, ps, null);
	}

	@Override
	public void navigateTo(String ECU, SwingPresentation curPres, PresenterSupport ps, ECUCallback cb) {
		// When already on the work thread, navigation runs at once and the callback can fire
		// before this method returns. Otherwise it is queued with WorkUtilities.runLater and runs
		// later.
		if (WorkUtilities.isWorkThread()) {
			navigateToInternal(ECU, curPres, ps, cb);
		} else {
			// hand the navigation over to the work thread
			WorkUtilities.runLater(() -> navigateToInternal(ECU, curPres, ps, cb),
									6, false);
		}
	}

	/**
	 * Both string-based navigateTo overloads end here. When there is no session or delegate, cb is
	 * never invoked.
	 */
	private void navigateToInternal(String ECU, SwingPresentation curPres, PresenterSupport ps, ECUCallback cb) {
		if (session != null) {
			@SuppressWarnings("deprecation")
			Optional<ECUHelperService> diagSessionService = FuSoKoCommon.getDiagSessionService(session,
																		SERVICE_SELECTOR,
																		ECUHelperService.class);
			diagSessionService.ifPresent(ecuHelperService -> ecuHelperService.navigateTo(ECU, curPres, ps, cb));
		}
	}

	@Override
	public void navigateTo(ECU ecu, ECU.Type type, SwingPresentation ps) {
		if (session != null) {
			@SuppressWarnings("deprecation")
			Optional<ECUHelperService> diagSessionService = FuSoKoCommon.getDiagSessionService(session,
																		SERVICE_SELECTOR,
																		ECUHelperService.class);
			// This overload always runs on the caller's thread, whatever thread that is.
			diagSessionService.ifPresent(ecuHelperService -> ecuHelperService.navigateTo(ecu, type, ps));
		}
	}

	

	@Override
	public List<ECU> getAllEcusForDiogName(String sOpenInECU) {
		if (session != null) {
			@SuppressWarnings("deprecation")
			Optional<ECUHelperService> diagSessionService = FuSoKoCommon.getDiagSessionService(session,
																		SERVICE_SELECTOR,
																		ECUHelperService.class);
			// The fallback is Collections.emptyList(), which is immutable, so callers must not add
			// to the returned list.
			return (diagSessionService.isPresent()) ? diagSessionService.get().getAllEcusForDiogName(sOpenInECU) : Collections.emptyList();
		}
		return Collections.emptyList();
	}

	@Override
	public List<ECU> getAllEcusForDiogName(String sOpenInECU, ECU.Type type) {
		if (session != null) {
			@SuppressWarnings("deprecation")
			Optional<ECUHelperService> diagSessionService = FuSoKoCommon.getDiagSessionService(session,
																		SERVICE_SELECTOR,
																		ECUHelperService.class);
			return (diagSessionService.isPresent()) ? diagSessionService.get().getAllEcusForDiogName(sOpenInECU, type) : Collections.emptyList();
		}
		return Collections.emptyList();
	}

	@Override
	public ECU getECUFromURL(String url) {
		if (session != null) {
			@SuppressWarnings("deprecation")
			Optional<ECUHelperService> diagSessionService = FuSoKoCommon.getDiagSessionService(session,
																		SERVICE_SELECTOR,
																		ECUHelperService.class);
			// Returns null for an unknown URL as well as when there is no session.
			return (diagSessionService.isPresent()) ? diagSessionService.get().getECUFromURL(url) : null;
		}
		return null;
	}

	@Override
	public boolean isODX() {
		if (session != null) {
			@SuppressWarnings("deprecation")
			Optional<ECUHelperService> diagSessionService = FuSoKoCommon.getDiagSessionService(session,
																		SERVICE_SELECTOR,
																		ECUHelperService.class);
			// The data is reported as non-ODX whenever no delegate is reachable.
			return (diagSessionService.isPresent()) ? diagSessionService.get().isODX() : false;
		}
		return false;
	}

	@Override
	public ECU getFirstEnabledEcuForDiogName(String diagLayer) {
		if (session != null) {
			@SuppressWarnings("deprecation")
			Optional<ECUHelperService> diagSessionService = FuSoKoCommon.getDiagSessionService(session,
																		SERVICE_SELECTOR,
																		ECUHelperService.class);
			// Returns null when no session or delegate is available.
			return (diagSessionService.isPresent()) ? diagSessionService.get().getFirstEnabledEcuForDiogName(diagLayer) : null;
		}
		return null;
	}

	@Deprecated
	public int getState() {
		// These deprecated state methods report fixed values: state is 0 and the service is never
		// started.
		return 0;
	}
	
	@Deprecated
	public boolean isStarted() {
		return false;
	}

	@Deprecated
	public void setState(int arg0) throws ServiceException {
	}

	@Override
	@Deprecated
	public void setSession(Session session) {
		// Only the reference is stored. Passing null switches every forwarding method back to its
		// fallback.
		this.session = session;
	}
	
}

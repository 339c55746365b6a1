/*
 * Forwards each ping-service query and update to the PingService that
 * FuSoKoCommon.getDiagSessionService finds for the currently held Session, using
 * PingService.SERVICE_SELECTOR, and answers with a neutral fallback when no session is held or the
 * lookup comes back empty. The session field is the only state: setSession stores it, and
 * diagserviceStopped clears it. initialize registers this object with DiagServiceMonitor as a
 * DiagServiceListener, which is how those two callbacks are reached. Each delegating method
 * repeats the lookup on every call rather than caching the target, so a session swap takes effect
 * on the next call. Setters become silent no-ops without a target, while getters fall back to
 * false, empty collections, Optional.empty(), null or a default object.
 */
package com.ixtatia.fusoko.services.ping;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.diagmon.DiagServiceListener;
import com.ixtatia.fusoko.common.diagmon.DiagServiceMonitor;
import com.ixtatia.fusoko.ping.BackendCertificateResult;
import com.ixtatia.fusoko.ping.DetailedFoundEcu;
import com.ixtatia.fusoko.ping.ECU;
import com.ixtatia.fusoko.ping.ETMResult;
import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.fusoko.ping.IdentJobResult;
import com.ixtatia.fusoko.ping.PingEcu;
import com.ixtatia.fusoko.ping.PingOptions;
import com.ixtatia.fusoko.ping.Protocol;
import com.ixtatia.fusoko.ping.VehicleInfos;
import com.ixtatia.fusoko.ping.topo.TopologyValidityInfo;
import com.beltefen.indiaes.service.interfaces.support.XentryServiceSupport;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.services.ServiceException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;

/**
 * Dispatches all service calls to the PingService of the current DiagSession.
 */
public class DeprecatedPingServiceImpl extends XentryServiceSupport implements PingService, DiagServiceListener {

	private static final Logger LOGGER = LogManager.getLogger(DeprecatedPingServiceImpl.class);

	/**
	 * Target of all delegation; it is null until setSession is called and is reset to null by
	 * diagserviceStopped. While it is null, every delegating method skips the lookup and returns
	 * its fallback.
	 */
	private Session session = null;

	@Override
	public void initialize(Attributes serviceAttributes) {
		// Registers this instance with the monitor as a DiagServiceListener, the link through
		// which diagserviceStarted and diagserviceStopped below are called.
		DiagServiceMonitor.getInstance().addListener(this);
		LOGGER.info("DeprecatedPingService initialized: " + this);
	}

	@Override
	public void logout() {
		// nothing to do
	}

	@Override
	public void onExit() {
		// nothing to do
	}

	@Override
	public String getServiceId() {
		// A fixed literal, separate from the SERVICE_SELECTOR used for the per-session lookups.
		return "PingService";
	}

	@Override
	public void clear() {
		// nothing to do
	}

	@Override
	public void setLastPingResult(Map<String, DetailedFoundEcu> foundEcus, PingOptions pingOptions) {
		// Arguments pass through unchanged. With no session or no registered PingService the
		// result is dropped without error, so the caller cannot tell whether it was stored.
		if (session != null) {
			FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class).ifPresent(s -> s.setLastPingResult(foundEcus, pingOptions));
		}
	}

	@Override
	public boolean isDtcsReadInThisSession() {
		// The false fallback covers two cases, no session held and no PingService for it, and both
		// look the same as a real false from the target.
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().isDtcsReadInThisSession();
			}
		}
		return false;
	}

	@Override
	public Map<String, FoundEcu> getLastPingResult() {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().getLastPingResult();
			}
		}
		// Collections.emptyMap is immutable, so a caller that tries to add to the fallback gets
		// UnsupportedOperationException.
		return Collections.emptyMap();
	}

	@Override
	public boolean hasSecOcResult() {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().hasSecOcResult();
			}
		}
		return false;
	}

	@Override
	public SecOcResult getLastSecOcResult() {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().getLastSecOcResult();
			}
		}
		// The fallback builds a fresh SecOcResult on each call, so callers never get null from
		// this method.
		return new SecOcResult(false, false);
	}

	@Override
	public void clearLastSecOcResult() {
		if (session != null) {
			// Without a target nothing is cleared. A later getLastSecOcResult still returns the
			// target's value once a session with a PingService is set.
			FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class).ifPresent(s -> s.clearLastSecOcResult());
		}
	}

	@Override
	public void diagserviceStarted() {
		// Only logs the field; the session is not picked up here, so it stays whatever setSession
		// last stored.
		LOGGER.info("this.session: " + this.session);
	}

	@Override
	public void diagserviceStopped() {
		// After this, every delegating call returns its fallback until setSession supplies a new
		// session.
		this.session = null;
	}

	@Override
	public void setVehicleInfos(VehicleInfos vehicleInfos) {
		if (session != null) {
			FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class).ifPresent(s -> s.setVehicleInfos(vehicleInfos));
		}
	}

	@Override
	public VehicleInfos getVehicleInfos() {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().getVehicleInfos();
			}
		}
		// Returns null rather than an empty object when there is no target, so callers must
		// null-check the result.
		return null;
	}

	@Override
	public void setHWSerialNumber(String hwSerialNumber) {
		if (session != null) {
			FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class).ifPresent(s -> s.setHWSerialNumber(hwSerialNumber));
		}
	}

	@Override
	public String getHWSerialNumber() {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().getHWSerialNumber();
			}
		}
		// Null fallback, like getVehicleInfos; a serial number set while no target existed is not
		// kept here.
		return null;
	}

	@Override
	public boolean isAvailableInVehicle(List<String> diogNames) {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				// The list is forwarded as given, including null; this class does not check it.
				return ping.get().isAvailableInVehicle(diogNames);
			}
		}
		return false;
	}

	@Override
	public void setVedocEcuList(Set<String> ecuList) {
		if (session != null) {
			FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class).ifPresent(s -> s.setVedocEcuList(ecuList));
		}
	}

	@Override
	public boolean isVedocEcuListAvailable() {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().isVedocEcuListAvailable();
			}
		}
		return false;
	}

	@Override
	public boolean isDiognameInVedoc(String diogName) {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().isDiognameInVedoc(diogName);
			}
		}
		return false;
	}

	@Override
	public Set<String> getVedocEcuList() {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().getVedocEcuList();
			}
		}
		// Immutable empty set, the same as the other Set-returning fallbacks in this class.
		return Collections.emptySet();
	}

	@Override
	public TopologyValidityInfo getTopoValidity() {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().getTopoValidity();
			}
		}
		// Unlike most getters, the fallback is a real object from
		// TopologyValidityInfo.getDefaultTopoValidity, so this method does not return null on the
		// no-target path.
		return TopologyValidityInfo.getDefaultTopoValidity();
	}

	@Override
	public void setTopoValidity(TopologyValidityInfo topoValidity) {
		if (session != null) {
			// Without a target the validity info is discarded and getTopoValidity keeps returning
			// the default.
			FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class).ifPresent(s -> s.setTopoValidity(topoValidity));
		}
	}

	@Override
	public Set<Protocol.ReadDTC> getLastReadDtcs(String diogName) {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().getLastReadDtcs(diogName);
			}
		}
		// An empty set is returned both when the ECU has no stored DTCs and when there is no
		// target.
		return Collections.emptySet();
	}

	@Override
	public Set<String> getCalibrationDtcs() {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().getCalibrationDtcs();
			}
		}
		return Collections.emptySet();
	}

	@Override
	public boolean isDoipGWAvailableFor(PingEcu pingEcu) {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().isDoipGWAvailableFor(pingEcu);
			}
		}
		// The PingEcu is forwarded unchanged; the false fallback reads as "no gateway".
		return false;
	}

	@Override
	public boolean isDoipVehicle() {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().isDoipVehicle();
			}
		}
		return false;
	}

	@Override
	public void addPingResultListener(PingResultListener listener) {
		if (session != null) {
			// The listener is registered on the current session's service only. This class keeps
			// no copy, so it will not re-add the listener to a service found for a later session,
			// and with no target the listener is lost.
			FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class).ifPresent(s -> s.addPingResultListener(listener));
		}
	}

	@Override
	public Optional<Boolean> isOBDonUDSVariantIdentified(String diogName) {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().isOBDonUDSVariantIdentified(diogName);
			}
		}
		// Three outcomes reach the caller: true, false, or empty. Empty, which is also the
		// no-target fallback, means unknown rather than false.
		return Optional.empty();
	}

	@Override
	public boolean allVedocEcusFound() {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().allVedocEcusFound();
			}
		}
		// With no target this returns false, the same as a target reporting that some ECUs are
		// missing.
		return false;
	}

	@Override
	public boolean hasETMResult(String diogName) {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().hasETMResult(diogName);
			}
		}
		// The false fallback matches getETMResult returning null on the same path, so a
		// has-then-get sequence stays consistent.
		return false;
	}

	@Override
	public ETMResult getETMResult(String diogName) {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().getETMResult(diogName);
			}
		}
		// Null fallback; callers should check hasETMResult first or null-check the result.
		return null;
	}

	@Override
	public boolean hasIdentJobResults(String diogName) {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().hasIdentJobResults(diogName);
			}
		}
		return false;
	}

	@Override
	public IdentJobResult getIdentJobResult(String diogName) {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().getIdentJobResult(diogName);
			}
		}
		// Null fallback, paired with hasIdentJobResults returning false when there is no target.
		return null;
	}

	@Override
	public BackendCertificateResult getBackendCertificateResult(String diogName) {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().getBackendCertificateResult(diogName);
			}
		}
		// Null fallback, paired with hasBackendCertificateResult returning false on the same path.
		return null;
	}

	@Override
	public boolean hasBackendCertificateResult(String diogName) {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().hasBackendCertificateResult(diogName);
			}
		}
		return false;
	}

	@Override
	public Set<String> getLastFoundEcus() {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().getLastFoundEcus();
			}
		}
		return Collections.emptySet();
	}

	@Override
	public boolean hasPossibleMissingEcus() {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().hasPossibleMissingEcus();
			}
		}
		return false;
	}

	@Override
	public Set<String> getPossibleMissingEcus() {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().getPossibleMissingEcus();
			}
		}
		// Empty immutable set; on this path hasPossibleMissingEcus returns false, which matches.
		return Collections.emptySet();
	}

	@Override
	public boolean isEcuFound(String diogName) {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().isEcuFound(diogName);
			}
		}
		return false;
	}

	@Override
	public Optional<ECU> getVehicleInfosEcu(String ecuName) {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().getVehicleInfosEcu(ecuName);
			}
		}
		// Optional.empty() here cannot be told apart from the target not knowing the ECU name.
		return Optional.empty();
	}

	@Override
	public Optional<FoundEcu> getFoundEcu(String ecuName) {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				return ping.get().getFoundEcu(ecuName);
			}
		}
		return Optional.empty();
	}

	@Override
	public Optional<String> getSDGForECU(String ecuName, String sdg) {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				// Both names are forwarded in the same order; neither is checked for null here.
				return ping.get().getSDGForECU(ecuName, sdg);
			}
		}
		return Optional.empty();
	}

	@Override
	public Optional<String> getSDGForVariant(String ivnbName, String variantName, String sdgName) {
		if (session != null) {
			Optional<PingService> ping = FuSoKoCommon.getDiagSessionService(session, PingService.SERVICE_SELECTOR, PingService.class);
			if (ping.isPresent()) {
				// The three names are forwarded positionally, so swapping arguments at a call site
				// would not be caught here.
				return ping.get().getSDGForVariant(ivnbName, variantName, sdgName);
			}
		}
		return Optional.empty();
	}

	@Override
	public int getState() {
		// A fixed 0 regardless of whether a session is held.
		return 0;
	}

	@Override
	public boolean isStarted() {
		// Returns false even while a session is set and delegation is working.
		return false;
	}

	@Override
	public void setSession(final Session session) {
		// The only place the field gets a non-null value. Passing null has the same effect as
		// diagserviceStopped: every later call falls back.
		this.session = session;
	}

	@Override
	public void setState(final int state) throws ServiceException {
		// nothing
	}

}

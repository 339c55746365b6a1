/*
 * Tactic that pings a folder of ECUs by delegating to a referenced Ping. Its four settings live in
 * LocalPingNucleus; each setter stores the value there and fires a property change that carries
 * the previous value. execute resolves the references, checks that the ping and a non-empty ECU
 * folder exist, and reads the optional mandatory ECUs. It then passes everything, with options
 * built from the ping, to localPingExecute.
 */
package com.ixtatia.fusoko.ping;

import com.ixtatia.fusoko.ping.gui.PingProgressListener;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LocalPing extends ContainerTacticSupport implements PingProgressProvider {

	public static final String PROPERTY_PING = "ping";
	public static final String PROPERTY_PINGECUSFOLDER = "pingEcusFolder";
	static final Logger LOGGER = LogManager.getLogger(LocalPing.class);
	public static final String PROPERTY_MANDATORYPINGECUS = "mandatoryPingEcus";
	public static final String PROPERTY_MAXRETRIES = "maxRetries";

	protected Nucleus createNucleus() {
		return new LocalPingNucleus();
	}

	public String getXmlTag() {
		return "DAI-LOCAL-PING";
	}

	public Object getPing() {
		return ((LocalPingNucleus) getNucleus()).getPing();
	}

	/**
	 * Resolves the stored reference as a Ping; execute treats a null result as missing input.
	 */
	private Ping getPingAsPing() {
		return getRefObject(getPing(), Ping.class);
	}

	/**
	 * The nucleus returns the replaced value, which becomes the old value of the change event.
	 */
	public void setPing(Object ping) {
		Object old = ((LocalPingNucleus) getNucleus()).setPing(ping);
		firePropertyChange(PROPERTY_PING, old, ping);
	}

	public Object getPingEcusFolder() {
		return ((LocalPingNucleus) getNucleus()).getPingEcusFolder();
	}

	private SimpleInternalFolder getPingEcusFolderAsFolder() {
		return getRefObject(getPingEcusFolder(), SimpleInternalFolder.class);
	}

	public void setPingEcusFolder(Object pingEcus) {
		Object old = ((LocalPingNucleus) getNucleus()).setPingEcusFolder(pingEcus);
		firePropertyChange(PROPERTY_PINGECUSFOLDER, old, pingEcus);
	}

	/**
	 * When an input check fails, the error is logged and reported through
	 * listener.tacticException, and the method returns without starting the ping.
	 */
	public void execute(TacticContext context, TacticListener listener) {
		Ping ping = getPingAsPing();
		SimpleInternalFolder pingEcusFolder = getPingEcusFolderAsFolder();
		if (ping == null || pingEcusFolder == null) {
			String errorMessage = "Input parameters not set! ping = " + ping + " pingEcusFolder =  "
					+ pingEcusFolder + " url = " + getUrlString();
			LOGGER.error(errorMessage);
			listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this, errorMessage)));
			return;
		}

		// ping all ecus of the folder
		List<PingEcu> pingEcus = pingEcusFolder.getContents(PingEcu.class);
		if (pingEcus.isEmpty()) {
			String errorMessage = "Ping ecu folder is empty! pingEcusFolder =  " + pingEcusFolder + " url = " + pingEcusFolder.getUrlString();
			LOGGER.error(errorMessage);
			listener.tacticException(new ExceptionEvent(this, new ApplicationDataException(this, errorMessage)));	
			return;
		}
		logPingEcus("Running ping on ecus: ", pingEcus);
		
		List<PingEcu> mandatoryEcus = new ArrayList<>();
		SimpleInternalFolder mandatoryPingEcusFolder = getMandatoryPingEcusFolderAsFolder();
		if (mandatoryPingEcusFolder != null) {
			mandatoryEcus = mandatoryPingEcusFolder.getContents(PingEcu.class);
			logPingEcus("Mandatory ecus: ", mandatoryEcus);
		}
		// The options are derived from the referenced ping, not from this tactic's settings.
		PingOptions pingOptions = PingOptions.buildLocalPingOptions(ping);
		
		// When there are no mandatory ECUs, because the folder is unset or empty, null and zero
		// retries are passed, so maxRetries only takes effect when at least one mandatory ECU
		// exists.
		if (mandatoryEcus.isEmpty()) {
			ping.localPingExecute(context, listener, pingEcus, pingOptions, null, 0);
		} else {
			ping.localPingExecute(context, listener, pingEcus, pingOptions, mandatoryEcus, getMaxRetries());
		}
	}

	private SimpleInternalFolder getMandatoryPingEcusFolderAsFolder() {
		return getRefObject(getMandatoryPingEcus(), SimpleInternalFolder.class);
	}

	private void logPingEcus(String logMessage, List<PingEcu> pingEcus) {
		// Joins the ECU identifiers with semicolons into a single log line.
		LOGGER.info(logMessage + pingEcus.stream().map(GrAtom::getIdentifier).collect(Collectors.joining("; ")));
	}

	public Object getMandatoryPingEcus() {
		return ((LocalPingNucleus) getNucleus()).getMandatoryPingEcus();
	}
	
	public void setMandatoryPingEcus(Object mandatoryPingEcus) {
			Object old = ((LocalPingNucleus) getNucleus()).setMandatoryPingEcus(mandatoryPingEcus);
			firePropertyChange(PROPERTY_MANDATORYPINGECUS, old, mandatoryPingEcus);
	}

	public int getMaxRetries() {
		return ((LocalPingNucleus) getNucleus()).getMaxRetries();
	}
	
	public void setMaxRetries(int maxRetries) {
		int old = ((LocalPingNucleus) getNucleus()).setMaxRetries(maxRetries);
		firePropertyChange(PROPERTY_MAXRETRIES, old, maxRetries);
	}

	@Override
	public void setProgressListener(PingProgressListener progressListener) {
		// The progress listener goes to the referenced ping; if none is set, the call is only
		// logged and has no effect.
		Ping ping = getPingAsPing();
		if (ping != null) {
			ping.setProgressListener(progressListener);
		} else {
			LOGGER.error("No Ping authored: " +  getUrlString());
		}
		
	}

}

/*
 * Builds a Swing view of the ECUs in the ping service's last SecOC result, split into a sorted
 * gateway table and a sorted member table. present() gets the ECU helper and ping services from
 * the diagnostic session, keeps the result, resolves long display names and logs usage, then
 * schedules showGUI on the Swing event thread. Each row is an ECUItemPanel that receives this
 * presenter. navigateToEcu marks the chosen ECU on the stored result, turns on the view's startup
 * check and passes a callback to the helper service's navigateTo; that callback sets the ECU's
 * SecOC-need flag.
 */
package com.ixtatia.fusoko.xdmopf.secoc;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.services.ping.PingService;
import com.ixtatia.fusoko.services.ping.SecOcEcu;
import com.ixtatia.fusoko.services.ping.SecOcResult;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.ixtatia.fusoko.xdmopf.data.ECU;
import com.ixtatia.fusoko.xdmopf.data.ECUCallback;
import com.ixtatia.fusoko.xdmopf.data.ECUHelperService;
import com.ixtatia.fusoko.xdmopf.util.XDMopfUtil;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.value.BooleanVariable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SecOcViewSwingPresenter extends PresenterSupport implements NavigateToEcuListener {
	static final Logger LOGGER = LogManager.getLogger(SecOcViewSwingPresenter.class);
	/**
	 * Recreated by every showGUI call, which first removes the previous content.
	 */
	private BrowserPresenterControlPaneInDia controlPane;
	/**
	 * Stays null if the session lookup failed; navigateToEcu skips navigation in that case.
	 */
	private ECUHelperService ecuHelperService;
	/**
	 * Set in present() before showGUI is scheduled; showGUI and navigateToEcu both read it.
	 */
	private SecOcResult secOcResult;

	public SecOcViewSwingPresenter() {
		super();
	}

	@Override
	protected void present() {
		ecuHelperService = FuSoKoCommon.getDiagSessionService(getSession(), ECUHelperService.SERVICE_SELECTOR,  ECUHelperService.class).orElse(null);
		PingService pingService = FuSoKoCommon.getDiagSessionService(getSession(), PingService.SERVICE_SELECTOR, PingService.class).orElse(null);
		// Both services are required: if either is missing, the error goes to the listener and
		// present() returns before any result is read, so no GUI is built.
		if (ecuHelperService == null || pingService == null) {
			LOGGER.error("Couldn't get required services- pingService: " + pingService + " ecuHelperService: " + ecuHelperService);
			listener.presenterException(new ExceptionEvent(this.getModel(), new ApplicationDataException(this.getModel(), "Required Services not found")));
			return;
		}
		secOcResult = pingService.getLastSecOcResult();
		// Names are resolved on the calling thread, and the finished map is then handed to the
		// event-thread task.
		Map<String, String> ecuDisplayNames = this.getDisplayNames();
		LOGGER.info("SecOc Result size: " + secOcResult.getAllEcus().size());
		FuSoKoCommon.logManually("USAGE", "SEC_OC_VIEW_TAB", "");
		// Only logged when the result holds ECUs; the entry is the StdValuesUtil value, a
		// semicolon, then the diagnostic names joined by commas.
		if (!ecuDisplayNames.isEmpty()) {
			FuSoKoCommon.logManually(SecOcView.class.getSimpleName(), "ECUs_Shown", String.format("%s;%s", StdValuesUtil.getFinUserValue("UNKNWON_VIN"), ecuDisplayNames.keySet().stream().collect(Collectors.joining(","))));
		}
		// Swing components must be created and added on the event dispatch thread.
		SwingUtilities.invokeLater(() -> showGUI(ecuDisplayNames));
	}

	/**
	 * Keys come from getAllEcus only, so a gateway or member key absent there gets a null display
	 * name in buildEcuRow.
	 */
	private Map<String, String> getDisplayNames() {
		Map<String, SecOcEcu> ecus = this.secOcResult.getAllEcus();
		Map<String, String> nameMap = new HashMap<>(ecus.size());
		for (String diogName : ecus.keySet()) {
			nameMap.put(diogName, ecuHelperService.getLongNameForECU(diogName, ECU.Type.ECU));
		}
		return nameMap;
	}

	private void showGUI(Map<String, String> ecuDisplayNames) {
		// Clears earlier content so that presenting again replaces the panel instead of stacking a
		// second one.
		this.removeContent();

		AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
		controlPane = (BrowserPresenterControlPaneInDia) factory.createBrowserPresenterControlPane(this);
		controlPane.setOkVisible(-1);
		JPanel ecusPanel = new JPanel();
		ecusPanel.setLayout(new BoxLayout(ecusPanel, BoxLayout.Y_AXIS));
		ecusPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		ecusPanel.setAlignmentX(0);
		ecusPanel.setAlignmentY(0); // passed to left and top

		// Gateways and members come from separate maps; sorting gives each table a stable
		// alphabetical order.
		List<String> sortedGWKeys = new ArrayList<>(this.secOcResult.getGateways().keySet());
		Collections.sort(sortedGWKeys);
		LOGGER.info("GW Ecus: " + sortedGWKeys.stream().collect(Collectors.joining(";")));
		List<String> sortedEcuKeys = new ArrayList<>(this.secOcResult.getGatewayMembers().keySet());
		Collections.sort(sortedEcuKeys);
		LOGGER.info("Ecus: " + sortedEcuKeys.stream().collect(Collectors.joining(";")));

		String instructionText;
		// With both lists empty, the text reports no SecOC need and no further checks. Otherwise
		// it lists the ECUs needing SecOC, and adds a "start with gateways" hint when at least one
		// gateway exists. Example: one gateway and no members gives the list text plus the hint.
		if (sortedGWKeys.isEmpty() && sortedEcuKeys.isEmpty()) {
		   	//Es wurde kein Bedarf für eine Inbetriebnahme der Secure Onboard Communication erkannt. Weitere Prüfungen sind nicht erforderlich.
			instructionText = FuSoKoCommon.getTextBlockAsString("130725", "Es wurde kein Bedarf für eine Inbetriebnahme der Secure Onboard Communication erkannt.") + " " + FuSoKoCommon.getTextBlockAsString("28510", "Weitere Prüfungen sind nicht erforderlich.");
		} else {
			// Folgende Steuergeräte benötigen eine Inbetriebnahme der Secure Onboard Communication
			instructionText = FuSoKoCommon.getTextBlockAsString("130379", "Folgende Steuergeräte benötigen eine Inbetriebnahme der Secure Onboard Communication:");
			if (!sortedGWKeys.isEmpty()) {
				// Beginnen Sie mit der Inbetriebnahme der Gateway-Steuergeräte.
				instructionText = instructionText + " " + FuSoKoCommon.getTextBlockAsString("130681", "Beginnen Sie mit der Inbetriebnahme der Gateway-Steuergeräte.");
			}
		}

		JPanel instructionPanel = XDMopfUtil.buildTextHeader(factory, instructionText);
		ecusPanel.add(instructionPanel);
		ecusPanel.add(Box.createVerticalStrut(26));
		if (!sortedGWKeys.isEmpty()) {
			//Gateway-Steuergeräte
			JPanel titlePanel = XDMopfUtil.buildTableHeader(factory, FuSoKoCommon.getTextBlockAsString("130680", "Gateway-Steuergeräte"));
			ecusPanel.add(titlePanel);
			// Count is incremented before use, so the first row gets even=false and the second
			// gets even=true; resetting it per table makes both tables start with the same
			// shading.
			int count = 0;
			for (String diogName : sortedGWKeys) {
				count++;
				JPanel ecuPanel = this.buildEcuRow(ecuDisplayNames, factory, count % 2 == 0, diogName);
				ecusPanel.add(ecuPanel);
			}
			ecusPanel.add(Box.createVerticalStrut(26));
		}
		if (!sortedEcuKeys.isEmpty()) {
			JPanel titlePanel = XDMopfUtil.buildTableHeader(factory, FuSoKoCommon.getTextBlockAsString("79354", "Steuergeräte"));
			ecusPanel.add(titlePanel);
			int count = 0;
			for (String diogName : sortedEcuKeys) {
				count++;
				JPanel ecuPanel = this.buildEcuRow(ecuDisplayNames, factory, count % 2 == 0, diogName);
				ecusPanel.add(ecuPanel);
			}
		}
		// Glue plus PAGE_START keeps the rows packed at the top instead of stretching them over
		// the scroll area.
		ecusPanel.add(Box.createVerticalGlue());
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add (ecusPanel, BorderLayout.PAGE_START);
		mainPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		JScrollPane scrollPane = AbstractBrowserFactoryProvider.getFactory().createBrowserScrollPane(mainPanel);
		scrollPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		controlPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		controlPane.add(scrollPane, BorderLayout.CENTER);
		addContent(controlPane);
	}

	/**
	 * Wraps one ECUItemPanel in a left-aligned horizontal row; the presenter itself is passed to
	 * the item.
	 */
	private JPanel buildEcuRow(Map<String, String> ecuDisplayNames, AbstractBrowserFactoryProvider factory, boolean even, String diogName) {
		String displayName = ecuDisplayNames.get(diogName);
		JPanel ecuPanel = new JPanel();
		ecuPanel.setLayout(new BoxLayout(ecuPanel, BoxLayout.X_AXIS));
		ecuPanel.setAlignmentX(0);
		ECUItemPanel item = new ECUItemPanel(factory, this, diogName, displayName, even);
		item.setAlignmentX(0);
		item.setAlignmentY(0); // passed to left and top
		ecuPanel.add(item);
		return ecuPanel;
	}

	@Override
	public void navigateToEcu(String diogName) {
		LOGGER.info("Navigating to ECU: " + diogName);
		FuSoKoCommon.logManually(SecOcView.class.getSimpleName(), "ECU_Called", String.format("%s;%s", StdValuesUtil.getFinUserValue("UNKNWON_VIN"), diogName));
		if (this.ecuHelperService != null) {
			// Records the requested ECU on the shared result before navigation starts.
			this.secOcResult.setRequestedEcu(diogName);
			// The helper service receives this callback; its beforeNavigate looks up the
			// secOcBedarf boolean under the given ECU URL and sets it true, or logs a warning when
			// the lookup returns null.
			ECUCallback callback = new ECUCallback() {
				@Override
				public void beforeNavigate(String ecuCompUrl) {
					BooleanVariable secOcNeeded = FuSoKoCommon.getAtomFromUrl(ecuCompUrl + "#SG/intern/SG-Einstieg/SecOcErkennung/secOcBedarf", BooleanVariable.class, true);
					if (secOcNeeded != null) {
						secOcNeeded.setBooleanValue(true);
					} else {
						LOGGER.warn("Variable #SG/intern/SG-Einstieg/SecOcErkennung/secOcBedarf not found in ECU: " + ecuCompUrl);
					}
				}
			};
			((SecOcView) (this.getModel())).activateStartupCheck(true);
			// The view's startup check is switched on just before handing the ECU name, current
			// presentation, this presenter and the callback to the helper service.
			ecuHelperService.navigateTo(diogName, getPresentation(), this, callback);
		}
	}
}

/*
 * Shows the suggestions from an XRD handover and starts whichever suggestion the user picks.
 * present() reads the handover service. When a result is available, it loads the guided-test
 * tactics and the SSUS hint names from the model's symptom tree. It then hands a result, or null,
 * to showGUI on the Swing event thread. showGUI builds a scrollable panel with a header,
 * ECU-grouped guided tests and SSUS symptom blocks, and each row panel gets this presenter as its
 * NavigateListener. The navigate callbacks defer to private methods through
 * WorkUtilities.runLater. Those methods write an Aqua log entry and then run a tactic, open a
 * symptom function or navigate to an ECU by diog name.
 */
package com.ixtatia.fusoko.bigData.xrd;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.xdmopf.data.ECUCallback;
import com.ixtatia.fusoko.xdmopf.data.ECUHelperService;
import com.ixtatia.fusoko.xdmopf.symptom.selection.SymptomHolder;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.exception.AbortListener;
import com.teradyne.ds.gradex.exception.ApplicationException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.BooleanVariable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Swing Presenter for {@link XRDHandoverView}. Shows the hints from the XRD Handover.
 */
public class XRDHandoverViewSwingPresenter extends PresenterSupport implements NavigateListener {

	static final Logger LOGGER = Logger.getLogger(XRDHandoverViewSwingPresenter.class);
	/**
	 * AQUA_FUNCTION and the three AQUA_ITEM keys are the function and item arguments passed to
	 * FuSoKoCommon.logManually, one item for each kind of navigation.
	 */
	static final String AQUA_FUNCTION = "XRDHandover";
	static final String AQUA_ITEM_SSUS_SYMPTOM = "FLASH_SYMPTOM";
	static final String AQUA_ITEM_SSUS_DIOGNAME = "FLASH_DIOGNAME";
	static final String AQUA_ITEM_TEST = "CONTINUE_TEST";

	@Override
	protected void present() throws ApplicationException {
		XRDHandoverService service = IntegrationFrameManager.getInstance().getServiceSafe("XRDHandoverService", XRDHandoverService.class);
		// Only the RESULT_AVAILABLE state leads to hints being shown. Any other state falls
		// through to showGUI(null), which shows just the "no suggestions" header.
		if (service.getCurrentExecutionState() == XRDHandoverService.STATE.RESULT_AVAILABLE) {
			XRDHandoverResult result = service.getXRDHandover();
			// load data for the GuidedTests
			result.getGuidedTests().stream().forEach(node -> node.loadNameAndTactics());
			// load data for the ssusHint using the authored symptom tree
			HierarchicalSymptomRef symptomTree = ((XRDHandoverView) model).getSymptomTreeAsTree();
			// Without a tree, loadNamesAndComponents is never called, so the hints show their raw
			// symptom IDs and diog names, and hasSymptomRef stays false, so navigateToSymptom
			// ignores them.
			if (symptomTree != null)
				result.getSsusHints().stream().forEach(node -> node.loadNamesAndComponents(symptomTree));
			else
				LOGGER.error("No Symptom Tree authored! URL: " + ((XRDHandoverView) model).getUrlString());
			// Loading names and tactics runs on the calling thread; only building the Swing
			// components is queued onto the event dispatch thread.
			SwingUtilities.invokeLater(() -> showGUI(result));
		}
		else
			SwingUtilities.invokeLater(() -> showGUI(null));
	}

	/**
	 * Groups come out in the order their short names first appear in the list. Within a group, tests keep
	 * their list order. A null short name forms a group of its own.
	 */
	private Map<String, List<XRDGuidedTest>> groupByShortName(List<XRDGuidedTest> guidedTests){
		// A LinkedHashMap keeps groups in first-appearance order. For short names A, B, A this
		// gives A:[t1, t3] followed by B:[t2].
		Map<String, List<XRDGuidedTest>> result = new LinkedHashMap<>();
		for(XRDGuidedTest test : guidedTests) {
			String shortName = test.getEcuShortName();
			// containsKey rather than a null check on get, so a null short name still gets one
			// list of its own, which LinkedHashMap allows as a key.
			if(!result.containsKey(shortName))
				result.put(shortName, new ArrayList<>());
			result.get(shortName).add(test);
		}
		return result;
	}

	private void showGUI(XRDHandoverResult xrdHandoverResult) {
		// Clears whatever an earlier showGUI added, so calling present again replaces the panel
		// rather than stacking a second one.
		removeContent();
		AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
		BrowserPresenterControlPane controlPane = factory.createBrowserPresenterControlPane(this);
		controlPane.setOkVisible(-1); // invalid to remove ok button
		// prepare panel that shows the hints from the XRD-Handover
		JPanel hintsPanel = new JPanel();
		hintsPanel.setLayout(new BoxLayout(hintsPanel, BoxLayout.Y_AXIS));
		hintsPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		hintsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		hintsPanel.setAlignmentY(Component.TOP_ALIGNMENT);

		// add instructional header
		if (xrdHandoverResult == null) {
			String instruction = FuSoKoCommon.getTextBlockAsString("137456", "Es liegen keine Vorschläge zur Fortsetzung der Diagnose von XENTRY Remote Diagnosis vor.");
			JPanel header = buildTextHeader(factory, instruction);
			hintsPanel.add(header);
			// The spacer is 8 * 3 + 2 = 26 pixels high, the same gap used after each section and
			// inside the header rows.
			hintsPanel.add(Box.createVerticalStrut(8 * 3 + 2));
		}
		else {
			// A non-null but empty result gets the same text as the null case.
			String instruction = xrdHandoverResult.isEmpty()	? FuSoKoCommon.getTextBlockAsString("137456", "Es liegen keine Vorschläge zur Fortsetzung der Diagnose von XENTRY Remote Diagnosis vor.")
					: 														FuSoKoCommon.getTextBlockAsString("125579", "Vorschläge von XENTRY Remote Diagnosis zur Fortsetzung der Diagnose");
			JPanel header = buildTextHeader(factory, instruction);
			hintsPanel.add(header);
			hintsPanel.add(Box.createVerticalStrut(8 * 3 + 2));
			if (!xrdHandoverResult.getGuidedTests().isEmpty()) {
				JPanel diagInstruction = buildTableHeader(factory, FuSoKoCommon.getTextBlockAsString("134693", "Prüfungen für Fehlercodes"));
				hintsPanel.add(diagInstruction);
				Map<String, List<XRDGuidedTest>> orderedMap = groupByShortName(xrdHandoverResult.getGuidedTests());
				// The stripe counter is shared by ECU label rows and test rows, so shading
				// alternates across the whole table. Group A with two tests gives label 1 (odd),
				// tests 2 (even) and 3 (odd); the next label is 4 (even).
				int count = 0;
				for (Entry<String, List<XRDGuidedTest>> ecu : orderedMap.entrySet()) {
					count++;
					JPanel ecuLabel = buildDiogNameRow(factory, ecu.getKey(), (count % 2 == 0));
					hintsPanel.add(ecuLabel);
					for (XRDGuidedTest guidedTest : ecu.getValue()) {
						count++;
						JPanel panel = buildTestRow(factory, guidedTest, (count % 2 == 0));
						hintsPanel.add(panel);
					}
				}
				hintsPanel.add(Box.createVerticalStrut(8 * 3 + 2));
			}
			if (!xrdHandoverResult.getSsusHints().isEmpty()) {
				JPanel flashInstruction = buildTableHeader(factory, FuSoKoCommon.getTextBlockAsString("29146", "Symptombasierte Steuergeräteprogrammierung"));
				hintsPanel.add(flashInstruction);
				// The counter restarts for the SSUS table, so its first symptom row always uses
				// the odd-row background.
				int count = 0;
				for (XRDSsusHint hint : xrdHandoverResult.getSsusHints()) {
					count++;
					JPanel symptomLabel = buildSymptomRow(factory, hint, (count % 2) == 0);
					hintsPanel.add(symptomLabel);
					for (String diogName : hint.diogNames) {
						count++;
						JPanel diogLabel = buildFlashDiogNameRow(factory, hint, diogName, (count % 2) == 0);
						hintsPanel.add(diogLabel);
					}
					// This spacer sits inside the loop, so each hint's symptom row and its diog
					// rows form a separate block, while the guided-test table gets one spacer at
					// its end.
					hintsPanel.add(Box.createVerticalStrut(8 * 3 + 2));
				}
			}
		}
		// The vertical glue absorbs leftover height below the last row.
		hintsPanel.add(Box.createVerticalGlue());		// fill rest of layout

		// prepare ScrollPane using the HintsPanel
		JPanel top = new JPanel(new BorderLayout());
		// PAGE_START keeps hintsPanel at its preferred height at the top of the scroll view
		// instead of stretching it to fill the viewport.
		top.add(hintsPanel, BorderLayout.PAGE_START);
		top.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		JScrollPane scrollPane = AbstractBrowserFactoryProvider.getFactory().createBrowserScrollPane(top);
		scrollPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		controlPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());

		// assemble and show final content panel using the scrollPane
		controlPane.add(scrollPane, BorderLayout.CENTER);
		addContent(controlPane);
	}

	private JPanel buildTestRow(AbstractBrowserFactoryProvider factory, XRDGuidedTest guidedTest, boolean evenLine) {
		JPanel ecuPanel = new JPanel();
		ecuPanel.setLayout(new BoxLayout(ecuPanel, BoxLayout.X_AXIS));
		ecuPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		// Passing this as the listener lets the row's button call navigateTo with this test.
		XRDTestItemPanel ecuItem = new XRDTestItemPanel(factory, this, guidedTest, evenLine);
		ecuItem.setAlignmentX(Component.LEFT_ALIGNMENT);
		ecuItem.setAlignmentY(Component.TOP_ALIGNMENT);
		ecuPanel.add(ecuItem);
		return ecuPanel;
	}

	private JPanel buildSymptomRow(AbstractBrowserFactoryProvider factory, XRDSsusHint ssusHint, boolean evenLine) {
		JPanel ecuPanel = new JPanel();
		ecuPanel.setLayout(new BoxLayout(ecuPanel, BoxLayout.X_AXIS));
		ecuPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		// showContinueButton is false, so XRDSymptomItemPanel adds no button here. The symptom row
		// is only a label, and navigateToSymptom is not reached from it.
		XRDSymptomItemPanel ecuItem = new XRDSymptomItemPanel(factory, this, ssusHint, evenLine, false);
		ecuItem.setAlignmentX(Component.LEFT_ALIGNMENT);
		ecuItem.setAlignmentY(Component.TOP_ALIGNMENT);
		ecuPanel.add(ecuItem);
		return ecuPanel;
	}

	private JPanel buildDiogNameRow(AbstractBrowserFactoryProvider factory, String diogName, boolean evenLine) {
		JPanel ecuPanel = new JPanel();
		ecuPanel.setLayout(new BoxLayout(ecuPanel, BoxLayout.X_AXIS));
		ecuPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		// The key may be a null short name from groupByShortName. This panel receives no listener,
		// so the ECU row is a plain heading.
		XRDDiogItemPanel ecuItem = new XRDDiogItemPanel(factory, diogName, evenLine);
		ecuItem.setAlignmentX(Component.LEFT_ALIGNMENT);
		ecuItem.setAlignmentY(Component.TOP_ALIGNMENT);
		ecuPanel.add(ecuItem);
		return ecuPanel;
	}

	private JPanel buildFlashDiogNameRow(AbstractBrowserFactoryProvider factory, XRDSsusHint ssusHint, String diogName, boolean evenLine) {
		JPanel ecuPanel = new JPanel();
		ecuPanel.setLayout(new BoxLayout(ecuPanel, BoxLayout.X_AXIS));
		ecuPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		// The hint, the diog name and this presenter are all handed over so that the row can call
		// navigateToDiogname with both values.
		XRDFlashDiogItemPanel ecuItem = new XRDFlashDiogItemPanel(factory, this, ssusHint, diogName, evenLine);
		ecuItem.setAlignmentX(Component.LEFT_ALIGNMENT);
		ecuItem.setAlignmentY(Component.TOP_ALIGNMENT);
		ecuPanel.add(ecuItem);
		return ecuPanel;
	}

	private JPanel buildTextHeader(AbstractBrowserFactoryProvider factory, String text) {
		JPanel titleGrid = new JPanel();
		titleGrid.setLayout(new BoxLayout(titleGrid, BoxLayout.X_AXIS));
		titleGrid.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		// The text is wrapped as HTML so that a long instruction can break across lines;
		// buildTableHeader leaves its title unwrapped.
		JLabel titleLabel = factory.createBrowserLabel(XRDUtil.asHTML(text));
		titleLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		titleGrid.setAlignmentX(Component.LEFT_ALIGNMENT);
		titleGrid.add(titleLabel, BorderLayout.CENTER);
		titleGrid.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		titleLabel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		titleLabel.setFont(SwingDeliveryUI.getStandardFont());
		// In this horizontal box, the 26-pixel vertical strut sets the row's minimum height, and
		// the horizontal glue pushes the label to the left edge.
		titleGrid.add(Box.createVerticalStrut(8 * 3 + 2));
		titleGrid.add(Box.createHorizontalGlue());
		return titleGrid;
	}

	/**
	 * This matches buildTextHeader except for the column-heading background, the header font and
	 * the plain (non-HTML) title.
	 */
	private JPanel buildTableHeader(AbstractBrowserFactoryProvider factory, String title) {
		JPanel titleGrid = new JPanel();
		titleGrid.setLayout(new BoxLayout(titleGrid, BoxLayout.X_AXIS));
		titleGrid.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		JLabel titleLabel = factory.createBrowserLabel(title);
		titleLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		titleGrid.setAlignmentX(Component.LEFT_ALIGNMENT);
		titleGrid.add(titleLabel, BorderLayout.CENTER);
		titleGrid.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
		titleLabel.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
		titleLabel.setFont(SwingDeliveryUI.getHeaderFont());
		titleGrid.add(Box.createVerticalStrut(8 * 3 + 2));
		titleGrid.add(Box.createHorizontalGlue());
		return titleGrid;
	}

	/* (non-Javadoc)
	 * @see com.ixtatia.fusoko.bigData.xrd.NavigateListener#navigateTo(com.ixtatia.fusoko.bigData.xrd.XRDGuidedTest)
	 */
	@Override
	public void navigateTo(XRDGuidedTest guidedTest) {
		// A test without a tactic is silently ignored. Otherwise the work is handed to
		// WorkUtilities.runLater rather than run inside the button's action callback.
		if (guidedTest.hasTactic())
			WorkUtilities.runLater(() -> navigateToInternal(guidedTest));
	}

	private void navigateToInternal(XRDGuidedTest guidedTest) {
		try {
			// The Aqua entry is written before the tactic starts, so a test is logged even when
			// its execution later fails.
			FuSoKoCommon.logManually(AQUA_FUNCTION, AQUA_ITEM_TEST, guidedTest.getAquaLogName());
			// The listener only logs the outcome. Exceptions thrown while the tactic is being
			// started are caught below instead.
			guidedTest.getTacticModel().execute(context.getTacticContext(), new TacticListener() {

				@Override
				public void tacticException(ExceptionEvent event) {
					LOGGER.error("Tactic failed! Event: " + event, event.getException());
				}

				@Override
				public void tacticComplete(TacticResult result) {
					LOGGER.info("Tactic completed with result: " + result);
				}
			});
		} catch (Exception e) {
			LOGGER.error("Failed to call tactic!", e);
		}

	}

	/* (non-Javadoc)
	 * @see com.ixtatia.fusoko.bigData.xrd.NavigateListener#navigateToSymptom(com.ixtatia.fusoko.bigData.xrd.XRDSsusHint)
	 */
	@Override
	public void navigateToSymptom(XRDSsusHint ssusHint) {
		// A hint has no symptom ref when no tree was loaded or when no function URL was found for
		// its ID; such hints are ignored.
		if (ssusHint.hasSymptomRef())
			WorkUtilities.runLater(() -> navigateToSymptomIntern(ssusHint));
	}

	private void navigateToSymptomIntern(XRDSsusHint ssusHint) {
		LOGGER.info("Navigating to: " + ssusHint.symptomID);
		HierarchicalSymptomRef symptomRef = ssusHint.getSymptomRef();
		URL url = SymptomHolder.getFunctionURL(symptomRef);
		if (url != null) {
			try {
				// toURI may throw URISyntaxException. In that case the flag is not set, nothing is
				// logged in Aqua and no navigation happens.
				URI uri = url.toURI();
				// set flash necessary state
				BooleanVariable bVar = FuSoKoCommon.getAtomFromUrl(uri + "#Symptom/intern/SsusFlashBedarf/ssusFlashBedarf",BooleanVariable.class, true);
				if (bVar != null)
					bVar.setBooleanValue(Boolean.TRUE);

				// Log in Aqua
				FuSoKoCommon.logManually(AQUA_FUNCTION, AQUA_ITEM_SSUS_SYMPTOM, ssusHint.symptomID);

				// navigate to function
				getPresentation().navigate(url,
						0,
						new AbortListener() {

							// Both abort callbacks are empty, so a vetoed or completed abort
							// triggers no action here.
							@Override
							public void abortVetoed() {}

							@Override
							public void abortComplete() {}
						});
			} catch (URISyntaxException e) {
				LOGGER.error("Function URL is invalid", e);
			}

		} else
			LOGGER.warn("No function authored for Symptom: " + ssusHint.symptomID);
	}

	/* (non-Javadoc)
	 * @see com.ixtatia.fusoko.bigData.xrd.NavigateListener#navigateToDiogname(com.ixtatia.fusoko.bigData.xrd.XRDSsusHint, java.lang.String)
	 */
	@Override
	public void navigateToDiogname(XRDSsusHint ssusHint, String diogName) {
		// Unlike the other two callbacks, there is no precondition check here; every request is
		// deferred.
		WorkUtilities.runLater(() -> navigateToDiognameIntern(ssusHint, diogName));
	}

	private void navigateToDiognameIntern(XRDSsusHint ssusHint, String diogName) {
		ECUHelperService ecuHelperService = IntegrationFrameManager.getInstance().getServiceSafe("ECUHelperService", ECUHelperService.class);
		// The callback receives the ECU component URL and sets that component's flash-needed flag.
		// It does this under a fragment path different from the one the symptom path uses.
		ECUCallback ecuCallback = new ECUCallback() {
			@Override
			public void beforeNavigate(String ecuCompUrl) {
				BooleanVariable bVar = FuSoKoCommon.getAtomFromUrl(ecuCompUrl+"#SG/intern/SG-Einstieg/SsusFlashBedarf/ssusFlashBedarf",BooleanVariable.class, true);
				if (bVar != null)
					bVar.setBooleanValue(Boolean.TRUE);
			}
		};
		// Log in Aqua
		FuSoKoCommon.logManually(AQUA_FUNCTION, AQUA_ITEM_SSUS_DIOGNAME, diogName);

		// The ECU lookup for diogName is left to ECUHelperService. This presenter and the callback
		// are passed so that it can navigate and run beforeNavigate.
		ecuHelperService.navigateTo(diogName, getPresentation(), this, ecuCallback);
	}
}

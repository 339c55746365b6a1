package com.ixtatia.fusoko.xdmopf.symptom;

import com.ixtatia.FuSoKoCommon;
import com.beltefen.xentry.XentryPluginController;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.beans.BooleanObjectPropertyDescriptor;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaint;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaintService;
import com.teradyne.ds.gradex.dtcReader.common.DtcContainer;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.symptom.WeightedTactic;
import com.teradyne.ds.gradex.symptomMap.SymptomMapRule;
import com.teradyne.ds.gradex.symptomMap.SymptomMapRuleAtom;
import com.teradyne.ds.gradex.symptomMap.SymptomMapTactic;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.tactic.TestModel;
import com.teradyne.ds.gradex.value.StringValue;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Class DAISymptomMapTactic.
 */
public class DAISymptomMapTactic extends SymptomMapTactic {
	
	/** The Constant LOGGER. */
	static final Logger LOGGER = LogManager.getLogger(DAISymptomMapTactic.class);

	/** The Constant PROPERTY_LOGNAME. */
	public static final String PROPERTY_LOGNAME = "logName";
	
	/** The Constant PROPERTY_DIOGNAMESFOLDER. */
	public static final String PROPERTY_DIOGNAMESFOLDER = "diogNamesFolder";
	
	/** The Constant PROPERTY_SHORTTESTTOOL. */
	public static final String PROPERTY_SHORTTESTTOOL = "shortTestTool";
	
	/** The Constant PROPERTY_INCLUDEDTCTESTS. */
	public static final String PROPERTY_INCLUDEDTCTESTS = "includeDtcTests";

	/**
	 * Instantiates a new dai symptom map tactic.
	 */

	public DAISymptomMapTactic() {
		super();
	}

	/**
	 * Creates the nucleus.
	 *
	 * @return the nucleus
	 */
	protected Nucleus createNucleus() {
		return new DAISymptomMapTacticNucleus();
	}

	/**
	 * Execute. The debug key handler is registered while the tactic runs.
	 *
	 * @param context the context
	 * @param listener the listener
	 */
	@Override
	public void execute(final TacticContext context, final TacticListener listener) {
		// The wrapped listener removes the key handler on both exception and completion. If the
		// base class calls neither callback, the handler stays registered.
		DebugKeyHandler keyHandler = new DebugKeyHandler();
		addDebugKeyHandler(keyHandler);
		super.execute(context, new TacticListener() {
			@Override
			public void tacticException(ExceptionEvent event) {
				removeDebugKeyHandler(keyHandler);
				listener.tacticException(event);
			}

			@Override
			public void tacticComplete(TacticResult result) {
				removeDebugKeyHandler(keyHandler);
				listener.tacticComplete(result);
			}
		});
	}

	/**
	 * Adds the debug key handler.
	 *
	 * @param keyHandler the key handler
	 */
	void addDebugKeyHandler(DebugKeyHandler keyHandler) {
		// Adding and removing are both queued on the Swing event thread, so a removal that follows
		// an addition always runs after it, whichever thread calls execute.
		if (keyHandler != null) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					LOGGER.info("Adding Key handler for CTRL-ALT Q");
					Toolkit.getDefaultToolkit().addAWTEventListener(keyHandler, AWTEvent.KEY_EVENT_MASK);
				}
			});
		}
	}

	/**
	 * Removes the debug key handler.
	 *
	 * @param keyHandler the key handler
	 */
	void removeDebugKeyHandler(DebugKeyHandler keyHandler) {
		// A null handler is ignored, in the same way as when adding.
		if (keyHandler != null) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					LOGGER.info("Removing Key handler");
					Toolkit.getDefaultToolkit().removeAWTEventListener(keyHandler);
				}
			});
		}
	}

	/**
	 * Gets the tests.
	 *
	 * @param force the force
	 * @return the tests
	 */
	@Override
	public TestModel[] getTests(boolean force) {
		// These overrides only log a count and pass the base result through unchanged.
		final TestModel[] tests = super.getTests(force);
		LOGGER.info("Tests: " + tests.length);
		return tests;
	}

	/**
	 * Gets the weighted tests.
	 *
	 * @return the weighted tests
	 */
	@Override
	public Collection<WeightedTactic> getWeightedTests() {
		final Collection<WeightedTactic> tests = super.getWeightedTests();
		LOGGER.info("WeightedTests: " + tests.size());
		return tests;
	}

	/**
	 * Gets all rules.
	 *
	 * @return all rules
	 */
	@Override
	public Collection<SymptomMapRule> getAllRules() {
		final Collection<SymptomMapRule> tests = super.getAllRules();
		LOGGER.info("All Rules: " + tests.size());
		return tests;
	}

	/**
	 * Gets the candidates.
	 *
	 * @return the candidates
	 */
	@Override
	public Collection<WeightedTactic> getCandidates() {
		final Collection<WeightedTactic> tests = super.getCandidates();
		LOGGER.info("Candidates: " + tests.size());
		for (WeightedTactic tactic : tests) {
			// Only terms that are GrAtom instances are listed, by URL and joined with ";". Other
			// term types are left out of the log line.
			LOGGER.info("Candidate: " + tactic.getTactic().getName().getLocalisedString() + 
					" terms: " + tactic.getTerms().stream()
					.filter(t -> t instanceof GrAtom)
					.map(t -> ((GrAtom)t).getUrlString())
					.collect(Collectors.joining(";")));
		}
		return tests;
	}

	/**
	 * Gets the rules.
	 *
	 * @return the rules
	 */
	@Override
	public Collection<SymptomMapRule> getRules() {
		final Collection<SymptomMapRule> enabledRules = super.getRules();
		LOGGER.info("Rules: " + enabledRules.size() + " - URL: " + this.getUrlString());
		return enabledRules;
	}

	/**
	 * Gets the xml tag.
	 *
	 * @return the xml tag
	 */
	@Override
	public String getXmlTag() {
		return "DAI-SYMPTOM-MAP-TACTIC";
	}

	/**
	 * The Class DebugKeyHandler.
	 */
	final class DebugKeyHandler implements AWTEventListener {
		
		/** The request running. */
		volatile boolean requestRunning = false;
		
		/** The dialog. */
		private JDialog dialog;
		
		/** The main panel. */
		private JPanel mainPanel;
		
		/** The loading label. */
		private JLabel loadingLabel;

		/**
		 * Event dispatched.
		 *
		 * @param event the event
		 */
		@Override
		public void eventDispatched(AWTEvent event) {
			if (event instanceof KeyEvent) {
				KeyEvent keyEvent = (KeyEvent) event;

				// The modifiers must be exactly CTRL and ALT. CTRL-ALT-SHIFT-Q does not match.
				// Reacting to KEY_RELEASED gives one trigger per press, even if the key
				// auto-repeats.
				if (keyEvent.getID() == KeyEvent.KEY_RELEASED
						&& keyEvent.getModifiersEx() == (InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK)
						&& keyEvent.getKeyCode() == KeyEvent.VK_Q) {
					LOGGER.info("CTRL-ALT-Q PRESSED");
					// This stops a second dialog from opening while one is active. The flag is
					// reset only by the dialog's windowClosing event.
					if (requestRunning) {
						LOGGER.info("Ignoring event while dialog is still active");
						return;
					}
					requestRunning = true;
					Frame parentView = XentryPluginController.getParentFrame();
					// A JDialog built from an owner frame is modeless, so setVisible below returns
					// at once and the key listener keeps running.
					dialog = new JDialog(parentView);
					dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
					dialog.setMinimumSize(new Dimension(800, 200));
					mainPanel = new JPanel(new BorderLayout());
					mainPanel.setMinimumSize(dialog.getMinimumSize());
					loadingLabel = new JLabel("<html>Loading data...</html>");
					mainPanel.add(loadingLabel, BorderLayout.NORTH);
					StringBuilder sb = new StringBuilder();
					sb.append("<html>Active Complaints:<br/>");
					// Complaint ids are separated and ended by ";". For example, ids A and B give
					// "A;B;". If there is no session or no service, the list stays empty.
					Session session = getSession();
					if (session != null) {
						CustomerComplaintService svc = (CustomerComplaintService)session.getService(CustomerComplaintService.class);
						if (svc != null) {
							List<CustomerComplaint> complaints = svc.getCustomerComplaints();
							for (CustomerComplaint complaint : complaints) {
								sb.append(complaint.getId());
								sb.append(";");
							}
						}
					}
					sb.append("</html>");
					JLabel complaintsLabel = new JLabel(sb.toString());
					mainPanel.add(complaintsLabel, BorderLayout.SOUTH);

					dialog.setTitle("Debug Symptommap - Loading data - CTRL-ALT Q Pressed");
					dialog.add(mainPanel);
					dialog.pack();
					if (parentView != null) {
						dialog.setLocationRelativeTo(parentView);
					}
					// The dialog is shown with a loading label first. The rule table replaces that
					// label once the worker has finished.
					dialog.setVisible(true);
					dialog.setMaximumSize(new Dimension(600, 600));
					dialog.addWindowListener(new WindowAdapter() {
						public void windowClosing(WindowEvent e) {
							requestRunning = false;
						}
					});

					// Collecting the rules runs away from the event thread, so the UI stays
					// responsive while rules are resolved.
					WorkUtilities.runLater(() -> {
						whoToBlameWorkerThread();
					}, false);
				}
			}
		}

		/**
		 * Who to blame worker thread.
		 */
		protected void whoToBlameWorkerThread() {
			Collection<SymptomMapRule> rules = getRules();
			List<DebugRule> debugList = new ArrayList<DebugRule>();
			String rootURL = Base.getSession(DAISymptomMapTactic.this).getRoot().toExternalForm();
			for (SymptomMapRule symptomMapRule : rules) {
				// Only active SymptomMapRuleAtom rules are listed. Rules without a candidate test
				// or a test name are skipped.
				if (symptomMapRule.isActive() && symptomMapRule instanceof SymptomMapRuleAtom) {
					TestModel test = symptomMapRule.getCandidateAsTestModel();
					if (test == null) {
						continue;
					}
					MessageModel testName = test.getName();
					if (testName == null) {
						continue;
					}
					String candidateName = testName.getLocalisedString();
					String ruleID = ((SymptomMapRuleAtom) symptomMapRule).getIdentifier();
					String ruleURL = ((SymptomMapRuleAtom) symptomMapRule).getUrlString();
					// The part before '#' names the atom that holds the rule. split drops trailing
					// empty strings, so "#" alone gives an empty array, and the length check
					// avoids indexing into it.
					String[] split = ruleURL.split("#");
					if (split.length > 0) {
						try {
							URL refURL = new URL(split[0]);
							GrAtom ref = getRefObject(refURL, GrAtom.class);
							if (ref != null) {
								MessageModel ruleSourceName = ref.getName();
								if (ruleSourceName != null) {
									debugList.add(
											new DebugRule(candidateName, ruleID, ruleURL.replace(rootURL, ""), ruleSourceName.getLocalisedString()));
								}
							}
						} catch (MalformedURLException e1) {
							LOGGER.error("Failed to handle url: " + ruleURL);
						}
					}
				}
			}
			// Swing components may only be changed on the event thread, so the result list is
			// handed back through invokeLater.
			SwingUtilities.invokeLater(() -> {
				whoToBlameSwingThread(debugList);
			});
		}

		/**
		 * Who to blame swing thread.
		 *
		 * @param rules the rules
		 */
		protected void whoToBlameSwingThread(List<DebugRule> rules) {
			// The dialog fields are filled on the key press before the worker starts. This guard
			// covers them being absent or the dialog having been closed already.
			if (mainPanel == null || dialog == null || !dialog.isDisplayable()) {
				return;
			}
			if (loadingLabel != null) {
				mainPanel.remove(loadingLabel);
				loadingLabel = null;
			}
			String[] columnNames = { "Test Name", "Rule Source Name", "RuleID", "Rule URL" };
			// The columns match columnNames. Note that the ID comes before the URL here, which is
			// the reverse of the DebugRule field order.
			Object[][] data = new String[rules.size()][4];
			int count = 0;
			for (DebugRule debugRule : rules) {
				// Name cells start with "<html>", so the default label renderer shows them as
				// HTML.
				data[count][0] = "<html>" + debugRule.candidateName + "</html>";
				data[count][1] = "<html>" + debugRule.ruleSourceName + "</html>";
				data[count][2] = debugRule.ruleID;
				data[count][3] = debugRule.ruleURL;
				++count;
			}
			JTable ruleTable = new JTable(data, columnNames);
			JScrollPane scrollPane = new JScrollPane(ruleTable);
			// With no horizontal scroll bar, columns are squeezed to the viewport width instead of
			// scrolling.
			scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane.setMaximumSize(new Dimension(800, 600));
			mainPanel.add(scrollPane, BorderLayout.CENTER);
			mainPanel.setMaximumSize(new Dimension(800, 600));
			dialog.setMaximumSize(new Dimension(1024, 600));
			dialog.setTitle("Debug Symptommap - CTRL-ALT Q Pressed");
			dialog.pack();
		}

	}

	/**
	 * The Class DebugRule.
	 */
	final static class DebugRule {
		
		/** The candidate name. */
		public final String candidateName;
		
		/** The rule URL. */
		public final String ruleURL;
		
		/** The rule source name. */
		public final String ruleSourceName;
		
		/** The rule ID. */
		public final String ruleID;

		/**
		 * Instantiates a new debug rule.
		 *
		 * @param candidateName the candidate name
		 * @param ruleID the rule ID
		 * @param ruleURL the rule URL
		 * @param ruleSourceName the rule source name
		 */
		public DebugRule(String candidateName, String ruleID, String ruleURL, String ruleSourceName) {
			this.candidateName = candidateName;
			this.ruleURL = ruleURL;
			this.ruleSourceName = ruleSourceName;
			this.ruleID = ruleID;
		}
	}

	/**
	 * Gets the done label text.
	 *
	 * @return the done label text
	 */
	public String getDoneLabelText() {
		MessageModel doneLabel = getDoneLabel();
		if (doneLabel != null) {
			return doneLabel.getLocalisedString();
		}
		// A text block with a built-in default is used when no done label is configured.
		return FuSoKoCommon.getTextBlockAsString(
				"7314", 
				"Keine weitere Auswahl");
	}

	/**
	 * Gets the log name.
	 *
	 * @return the log name
	 */
	public Object getLogName() {
		// This cast holds because createNucleus always creates a DAISymptomMapTacticNucleus.
		return ((DAISymptomMapTacticNucleus) getNucleus()).getLogName();
	}

	/**
	 * Gets the log name as string.
	 *
	 * @return the log name as string
	 */
	public String getLogNameAsString() {
		// The stored value is a reference. If it does not resolve to a StringValue, the result is
		// "".
		StringValue logNameString = getRefObject(getLogName(), StringValue.class);
		if (logNameString != null) {
			return logNameString.getStringValue();
		}
		return "";
	}
	
	/**
	 * Sets the log name.
	 *
	 * @param logName the new log name
	 */
	public void setLogName(Object logName) {
		// The nucleus returns the previous value so the property change event can carry both the
		// old and the new value.
		Object old = ((DAISymptomMapTacticNucleus) getNucleus()).setLogName(logName);
		firePropertyChange(PROPERTY_LOGNAME, old, logName);
	}

	/**
	 * Gets the diog names folder.
	 *
	 * @return the diog names folder
	 */
	public Object getDiogNamesFolder() {
		return ((DAISymptomMapTacticNucleus) getNucleus()).getDiogNamesFolder();
	}

	/**
	 * Sets the diog names folder.
	 *
	 * @param diogNamesFolder the new diog names folder
	 */
	public void setDiogNamesFolder(Object diogNamesFolder) {
		Object old = ((DAISymptomMapTacticNucleus) getNucleus()).setDiogNamesFolder(diogNamesFolder);
		firePropertyChange(PROPERTY_DIOGNAMESFOLDER, old, diogNamesFolder);
	}

	/**
	 * Gets the short test tool.
	 *
	 * @return the short test tool
	 */
	public Object getShortTestTool() {
		return ((DAISymptomMapTacticNucleus) getNucleus()).getShortTestTool();
	}

	/**
	 * Sets the short test tool.
	 *
	 * @param shortTestTool the new short test tool
	 */
	public void setShortTestTool(Object shortTestTool) {
		Object old = ((DAISymptomMapTacticNucleus) getNucleus()).setShortTestTool(shortTestTool);
		firePropertyChange(PROPERTY_SHORTTESTTOOL, old, shortTestTool);
	}

	/**
	 * Gets the diog names.
	 *
	 * @return the diog names
	 */
	public List<String> getDiogNames() {
		// Null and empty strings in the folder are dropped. If the folder reference does not
		// resolve, an error is logged and an empty list is returned.
		InternalFolder diogNamesFolder = getRefObject(getDiogNamesFolder(), InternalFolder.class);
		if (diogNamesFolder != null) {
			return diogNamesFolder.getContents(StringValue.class).stream()
			.map(StringValue::getStringValue)
			.filter(s -> s != null && !s.isEmpty()).collect(Collectors.toList());
		}
		LOGGER.error("No diogNames folder found - URL: " + getUrlString());
		return Collections.emptyList();
	}

	/**
	 * Gets the dtc container list.
	 *
	 * @return the dtc container list
	 */
	public List<DtcContainer> getDtcContainerList() {
		// If the reference does not resolve to a ShortTestTool, an error is logged and an empty
		// list is returned.
		ShortTestTool stt = getRefObject(getShortTestTool(), ShortTestTool.class);
		if (stt != null) {
			return stt.getDtcContainerList();
		}
		LOGGER.error("No shorttest tool found - URL: " + getUrlString());
		return Collections.emptyList();
	}

	/**
	 * Gets the include dtc tests.
	 *
	 * @return the include dtc tests
	 */
	public Object getIncludeDtcTests() {
		return ((DAISymptomMapTacticNucleus) getNucleus()).getIncludeDtcTests();
	}

	/**
	 * Sets the include dtc tests.
	 *
	 * @param includeDtcTests the new include dtc tests
	 */
	public void setIncludeDtcTests(Object includeDtcTests) {
		Object old = ((DAISymptomMapTacticNucleus) getNucleus()).setIncludeDtcTests(includeDtcTests);
		firePropertyChange(PROPERTY_INCLUDEDTCTESTS, old, includeDtcTests);
	}

	/**
	 * Checks if is include dtc test.
	 *
	 * @return true, if is include dtc test
	 */
	public boolean isIncludeDtcTest() {
		// An unset or non-resolvable value counts as false.
		Boolean bValue = BooleanObjectPropertyDescriptor.getBoolean(this, PROPERTY_INCLUDEDTCTESTS);
		if (bValue != null) {
			return bValue;
		}
		return false;
	}

}

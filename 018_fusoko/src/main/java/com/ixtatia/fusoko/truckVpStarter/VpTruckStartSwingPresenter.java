/*
 * Builds an editable Swing form from the model's vehicle request data, then writes the edits back
 * into that request and starts the VP state runner, or ends the step with a pass result. present()
 * schedules createGui(true), which loads the request once through initVpRequestData and builds one
 * grid row per header, vehicle field, aggregate and ECU. It keeps an AggregatEditData or
 * EcuEditData object for each aggregate or ECU in aggrEdits and ecuEdits, and starteVp and
 * getVpEcuTool later read those back. The shared flag bVpLaeuft is set when a run starts; the next
 * createGui shows a waiting page instead of the form and then clears the flag, and setVpResponse
 * clears it too.
 */
package com.ixtatia.fusoko.truckVpStarter;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckAggregateData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckAuthoringData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuContextData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckFdokData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResponseData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckSachnummerData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.FlashkeyImpl;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.FlashwareIdIfc;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsFlashwareList;
import com.ixtatia.fusoko.truck.vp.gui.VpTruck_GuiLayout;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckCallbackIfc;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckStateRunnerIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckStateRunnerImpl;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserButton;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserScrollPaneInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserTextAreaInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.PassResultType;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * 
 * This presenter connects the Model VpStart to the view. It creates the VpStart-GUI
 * when presenting the informations and perform the functions of the buttons
 * which are pressed on the created VpStart-GUI. 
 * 
 *
 */
public class VpTruckStartSwingPresenter extends PresenterSupport implements VpTruckConstantsIfc, VpTruckCallbackIfc {

	/**
	 * One shared logger instance; this class only uses it for the debug trace written when the
	 * start button is pressed.
	 */
	private static final TruckEventLogger logger = TruckEventLogger.getInstance();

	/**
	 * Set by initVpRequestData from the model. starteVp takes the tactic context and listener from
	 * it, so the request must have been loaded first.
	 */
	VpTruckStart vpTruckStartPresentation;
	private BrowserPresenterControlPane controlPane;
	/**
	 * True from the moment starteVp hands the request to the state runner. createGui reads it to
	 * pick the header and the waiting message, then resets it after building, so only one rebuild
	 * shows the waiting page.
	 */
	private boolean	bVpLaeuft	= false;
	
	private final Properties vpTruckProps	= null;
	private final Session session 			= null;
	private final String strUserDir 		= null;
	private final String sRootPath			= null;
	/**
	 * Reset to empty in initVpRequestData before it is passed to the model. createGui adds an
	 * extra message row only when this text is non-empty.
	 */
	private String errMsg = "";

	/**
	 * FDOK data taken from the request on each createGui. When it is null, and no run is flagged,
	 * only the header and filler rows are built.
	 */
	private VpTruckFdokData veDocData =	null;
	/**
	 * Loaded once and then kept. The same object is edited by starteVp and getVpEcuTool and handed
	 * to the state runner.
	 */
	private VpTruckRequestData vpRequestData = null;

	private String sSparte = "";
	private String sVin = "";
	private String sVpoRelease = "";
	private String sRetrofitCode = "";
	
	/**
	 * These fields are created only in the form branch of createGui and stay null until that
	 * branch has run once. starteVp checks only editFIN before it reads all of them.
	 */
	private JTextField editVIN;
	private JTextField editFIN;
	private JTextField editTTZ;
	
	private JTextArea editCode;
	private JTextField editRetrofitCode;
	private JCheckBox retrofitCase;
	
	/**
	 * One entry per aggregate and per ECU, in form order. Both lists are replaced each time the
	 * form is rebuilt, so any editors from earlier builds are dropped.
	 */
	private ArrayList <AggregatEditData> aggrEdits;
	private ArrayList <EcuEditData> ecuEdits;

	/// -------------------------------------------------------------------------
	private class AggregatEditData implements VpTruckConstantsIfc {
		/**
		 * Editors for one aggregate: AIN, type, codes and ATTZ, tied to the aggregate they were
		 * filled from. A null aggregate gives empty fields, and readNewAggrData then creates a new
		 * aggregate.
		 */
		private JTextField ainEdit;
		private JTextField aTypeEdit;
		private JTextField aCodeEdit;
		private JTextField aTtzEdit;

		private VpTruckAggregateData aggrData;
		
		public AggregatEditData(VpTruckAggregateData aData) {
			aggrData = aData;
			if (aggrData != null) {
				ainEdit = new JTextField(aggrData.getFinAin(), 15);
				aTypeEdit = new JTextField(aggrData.getAggregateType(), 15);
				aCodeEdit = new JTextField(aggrData.getCodes(), 50);
				aTtzEdit = new JTextField(aggrData.getTTZ(), 9);
			} else {
				ainEdit = new JTextField("", 15);
				aTypeEdit = new JTextField("", 15);
				aCodeEdit = new JTextField("", 50);
				aTtzEdit = new JTextField("", 9);
				
			}
		}
		/**
		 * Lays out two grid rows. Row 0 holds AIN, type and ATTZ with weights 0.3, 0.4 and 0.3;
		 * row 1 holds the code label and a code field that spans two columns.
		 */
		public JPanel getAggrEditablePanel() {
			JPanel panel = new JPanel();
		    GridBagLayout gblControlPane = new GridBagLayout();		
			JPanel contentsPanel = new JPanel();
			contentsPanel.setBackground(Color.WHITE);
			contentsPanel.setLayout(gblControlPane);
			
			int iy=0;
			
			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, 
					createPanelWithEditField("	AIN", ainEdit), 0, iy, 1, 1, 0.3, 0.0);
			
			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, 
					createPanelWithEditField("	Aggr-Type", aTypeEdit), 1, iy, 1, 1, 0.4, 0.0);
			
			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, 
					createPanelWithEditField("	ATTZ", aTtzEdit), 2, iy, 1, 1, 0.3, 0.0);
			
			iy++;
			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane,
					new JLabel("	Aggr-Code"), 0, iy, 1, 1, 0.3, 0.0);
			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane,
					aCodeEdit, 1, iy, 2, 1, 0.7, 0.0);

			panel.setBackground(Color.WHITE);
			Border grau = BorderFactory.createLineBorder(Color.DARK_GRAY);
			contentsPanel.setBorder(grau);
			// The outer JPanel keeps its default FlowLayout, which ignores the "West" name, so the
			// bordered grid is shown at its preferred size.
			panel.add("West", contentsPanel);
			return panel;
		}
		
		/**
		 * Updates the held aggregate in place and returns that same object, so repeated calls do
		 * not make copies. A new aggregate gets empty strings and "N" for the values this form
		 * does not edit.
		 */
		public VpTruckAggregateData readNewAggrData() {
			if (aggrData == null)
				aggrData = new VpTruckAggregateData(ainEdit.getText(), aTypeEdit.getText(), "", "", "N", aTtzEdit.getText(), aCodeEdit.getText());
			else {
				aggrData.setAin(ainEdit.getText());
				aggrData.setAggregateType(aTypeEdit.getText());
				aggrData.setTTZ(aTtzEdit.getText());
				aggrData.setCodes(aCodeEdit.getText());
			}
			return aggrData;
		}
	}
	/// -------------------------------------------------------------------------
	private class EcuEditData implements VpTruckConstantsIfc {
		/**
		 * Editors for one ECU: the name, one HW part number, and two "|"-separated SW lists (VeDoc
		 * state and current state), plus an untick-by-default checkbox that selects the ECU for
		 * the run.
		 */
		private final JTextField aActSwSnrs;
		private final JTextField aVeDocSwSnrs;
		private final JTextField aHwSnr;
		private final JTextField aEcuName;

		private final JCheckBox vpActiv;
		
		private VpTruckEcuData ecuData;
		
		public EcuEditData(VpTruckEcuData ecudata) {
			ecuData = ecudata;
			
			aHwSnr = new JTextField("", 15);
			aActSwSnrs = new JTextField("", 60);
			aVeDocSwSnrs = new JTextField("", 60);
			aEcuName = new JTextField("", 15);

			vpActiv = new JCheckBox("In VP benutzen");
			vpActiv.setSelected(false);
			
			// Both SW fields start with the same list taken from the ECU's current part numbers. A
			// null entry is shown as "NULL-SNR", and if there are several HW numbers the last one
			// wins. For example, SW A, null and SW B give "A|NULL-SNR|B".
			if (ecuData != null) {
				aEcuName.setText(ecuData.getEcuQualifier());

				String swSnrs = "";
				ArrayList <VpTruckSachnummerData> allSnrs = ecuData.loadActualEcuSnrs();
				if (allSnrs != null) {
					for (VpTruckSachnummerData snr : allSnrs) {
						if (snr != null) {
							if (snr.isHw())
								aHwSnr.setText(snr.getSachnummerMitZGS());
							if (snr.isSw()) {
								if (swSnrs.length() > 0)
									swSnrs += "|";
								swSnrs += snr.getSachnummerMitZGS();
							}
						} else {
							if (swSnrs.length() > 0)
								swSnrs += "|";
							swSnrs += "NULL-SNR";
						}
					}
				}
				aVeDocSwSnrs.setText(swSnrs);
				aActSwSnrs.setText(swSnrs);
			}
		}

		/**
		 * Lays out three grid rows: checkbox, name and HW number; then the VeDoc SW list; then the
		 * current SW list. Each list spans the two right columns with a weight of 0.7.
		 */
		public JPanel getEcuEditablePanel() {
			JPanel panel = new JPanel();
		    GridBagLayout gblControlPane = new GridBagLayout();		
			JPanel contentsPanel = new JPanel();
			contentsPanel.setBackground(Color.WHITE);
			contentsPanel.setLayout(gblControlPane);

			int iy=0;

			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, 
					vpActiv, 0, iy, 1, 1, 0.3, 0.0);
			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, 
					createPanelWithEditField("	Diogenes:", aEcuName), 
					1, iy, 1, 1, 0.3, 0.0);

			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, 
					createPanelWithEditField("	HW-SNR:", aHwSnr), 
					2, iy, 1, 1, 0.4, 0.0);
			    
			iy++;
			
			JLabel labelSwVeDoc = new JLabel("	SW VeDoc-Stand:");
			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane,
					labelSwVeDoc, 0, iy, 1, 1, 0.3, 0.0);
			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane,
					aVeDocSwSnrs, 1, iy, 2, 1, 0.7, 0.0);
			
			iy++;
			
			JLabel labelSwAct = new JLabel("	Aktuelle SW im ECU:");
			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane,
					labelSwAct, 0, iy, 1, 1, 0.3, 0.0);
			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane,
					aActSwSnrs, 1, iy, 2, 1, 0.7, 0.0);

			panel.setBackground(Color.WHITE);
			Border grau = BorderFactory.createLineBorder(Color.DARK_GRAY);
			contentsPanel.setBorder(grau);
			panel.add("West", contentsPanel);
			return panel;
		}

		public boolean isEcuSelected() {
			return vpActiv.isSelected();
		}
		public String getEcuName() {
			return aEcuName.getText();
		}
		/**
		 * Parses the current SW field at "|" into flash keys and counts them as modules. It wraps
		 * them in a context that has fixed literal values for the fields the form does not show.
		 * For example, "A|B" gives 2 modules and the current list [HW, A, B].
		 */
		public VpTruckEcuData readNewEcuData() {
			
			int iNumberOfModules =  0;
		
			IsFlashwareList aFwSnr = new IsFlashwareList();
			aFwSnr.clear();
			String [] allSws = null;
			// An empty current SW field leaves allSws null, so the ECU gets zero modules and no SW
			// entries.
			if ( (aActSwSnrs.getText() != null) && (aActSwSnrs.getText().length() > 0) ) {
				allSws = aActSwSnrs.getText().split("\\|");
				for (String snr : allSws) {
					FlashwareIdIfc flashKey= new FlashkeyImpl(snr);
					aFwSnr.add(flashKey);
					++iNumberOfModules;
				}
			}

			VpTruckEcuContextData contextData = new VpTruckEcuContextData(aHwSnr.getText(), 
					"DiagV1", "DioV1", "HwVer1", "SwVer1", "Supplier1", false, false, 
					0, aFwSnr, 0, "0.00.000");

			// The first call for a new ECU creates it with authoring data. After that ecuData is
			// non-null, so later calls take the else branch and update and return the same object.
			if (ecuData == null) {
	
				boolean bFlashAlways = false;
				int iTimeForProgramming = 0;
				boolean bUseZgsForSearch = true;
				VpTruckAuthoringData vpTruckAuthoringData = new VpTruckAuthoringData(aEcuName.getText(),
						true, bFlashAlways, iNumberOfModules, iTimeForProgramming, bUseZgsForSearch);
	
				ecuData = new VpTruckEcuData (contextData, vpTruckAuthoringData);
			} else {
				ecuData.setEcuContextData(contextData);
				
				// The list returned by loadActualEcuSnrs is cleared and filled again, with the HW
				// number first and then each SW number in field order.
				ArrayList<VpTruckSachnummerData> allSnrs = ecuData.loadActualEcuSnrs();
				if (allSnrs == null)
					allSnrs = new ArrayList<VpTruckSachnummerData>();
				allSnrs.clear();
				VpTruckSachnummerData vpHw = new VpTruckSachnummerData(aHwSnr.getText(), VpTruckSachnummerData.SNR_IS_HW);
				allSnrs.add(vpHw);
				
				if (allSws != null) {	
					for (String snr : allSws) {
						VpTruckSachnummerData vpSnr = new VpTruckSachnummerData(snr, VpTruckSachnummerData.SNR_IS_SW);
						allSnrs.add(vpSnr);
					}
				}
				ecuData.setActualEcuSnrs(allSnrs);
			}
			
			ArrayList<VpTruckSachnummerData> vedocSnrs = ecuData.getVeDocEcuSnrs();
			if (vedocSnrs == null)
				vedocSnrs = new ArrayList<VpTruckSachnummerData>();
			vedocSnrs.clear();
			// There is no empty check here. An empty VeDoc field yields one SW entry with an empty
			// number, because splitting an empty string returns one empty element.
			String[] vedocSws = aVeDocSwSnrs.getText().split("\\|");
			for (String snr : vedocSws) {
				VpTruckSachnummerData vpSnr = new VpTruckSachnummerData(snr, VpTruckSachnummerData.SNR_IS_SW);
				vedocSnrs.add(vpSnr);
			}
			ecuData.setVeDocEcuSnrs(vedocSnrs);

			return ecuData;
		}
		
	}
	/// -------------------------------------------------------------------------
	private JPanel createPanelWithEditField(String sName, JTextField edit) {

	    // Builds a one-row grid with the label at weight 0.3 and the field at 0.7. It is shared by
	    // the vehicle, aggregate and ECU rows.
	    GridBagLayout gblControlPane = new GridBagLayout();
		JPanel panel = new JPanel();
		panel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		panel.setLayout(gblControlPane);

		int iy = 0;
		JLabel label = new JLabel(sName);
		VpTruck_GuiLayout.addComponentNoInsets(panel, gblControlPane, label, 0, iy, 1, 1, 0.3, 0.0);
		VpTruck_GuiLayout.addComponentNoInsets(panel, gblControlPane, edit, 1, iy, 1, 1, 0.7, 0.0);
		return panel;
	}
	
	/**
	 * Creates the VpStart-GUI on the event dispatch thread by calling createGui(),
	 * so that it can be presented in the View-class.
	 */
	@Override
	protected void present() {
		// invokeLater places the GUI construction on the Swing event dispatch thread instead of
		// the calling thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createGui(true);
			}
		});
	}

	/// Loads the request data from the model once; returns true only if it was newly created.
	private boolean initVpRequestData() {
		
		// The early return stops a later rebuild (doRefresh) from reloading the request, so the
		// edits already written into it are kept.
		if (vpRequestData != null)
			return false;
		
		// The model must be a VpTruckStart, otherwise this cast throws ClassCastException.
		vpTruckStartPresentation = (VpTruckStart) model;
		sVin = vpTruckStartPresentation.getVinAsString();
		sSparte = vpTruckStartPresentation.getSparteAsString();
		sVpoRelease = vpTruckStartPresentation.getVpoReleaseAsString();
		sRetrofitCode = vpTruckStartPresentation.getVpoReleaseAsString();
		errMsg = "";
		
		vpRequestData = vpTruckStartPresentation.initVpRequestData(errMsg);

		// On success it sets the same gui-off and author-key flags that starteVp sets again before
		// the run.
		if (vpRequestData != null) {
			vpRequestData.setGuiOffFlag(false);
			vpRequestData.setAutorenKey(true);
			return true;
		}
		return false;
	}
	/**
	 * 
	 * This method is to create the VpStart-GUI on the frame. The veDocData is taken
	 * from the request data and in this method will be processed and presented on
	 * the GUI.
	 */
	private void createGui(boolean positiv) {
		// Only the first call loads the request. veDocData is then read from the request again on
		// every build.
		initVpRequestData();

		if (vpRequestData != null) {
			veDocData = vpRequestData.getFdokData();
		}

		JPanel mainPanel = new JPanel();	
		mainPanel.setLayout(new GridLayout(2, 1));

		BrowserScrollPaneInDia scrollPane[] = new BrowserScrollPaneInDia[1];
		GridBagLayout gblControlPane = new GridBagLayout();
		JPanel contentsPanel = new JPanel();

		contentsPanel.setBackground(Color.WHITE);
		contentsPanel.setLayout(gblControlPane);

		int iy=0;

		String sHeader = "";
		// present passes true, which gives the data title. doRefresh passes false, which gives the
		// waiting text while a run is flagged and the error text otherwise.
		if (positiv) {
			sHeader = "Fahrzeugdaten für den VP-Lauf";
		} else {
			if (!bVpLaeuft)
				sHeader = "Fehler ist aufgetretten!";
			else
				sHeader = "VP wird ausgeführt. Bitte Warten!";
		}
		
	    BrowserTextAreaInDia headerTextArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sHeader);
	    headerTextArea.setBackground(SwingDeliveryUI.getFrameHeadingBackgroundColor());
	    Font font = headerTextArea.getFont();
	    font = font.deriveFont(Font.BOLD);
	    headerTextArea.setFont(font);
	    headerTextArea.setForeground(SwingDeliveryUI.getFrameHeadingForegroundColor());
	    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, headerTextArea,
			0, iy, 2, 1, 0.0, 0.0);
	    ++iy;
	    
	    if ( (errMsg != null) && (errMsg.length() > 0) ){
	    	BrowserTextAreaInDia errorTextArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(errMsg);
		    errorTextArea.setBackground(SwingDeliveryUI.getFrameHeadingBackgroundColor());
		    errorTextArea.setForeground(Color.RED);
		    errorTextArea.setForeground(SwingDeliveryUI.getPresenterBackgroundColor());
		    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, errorTextArea,
				0, iy, 2, 1, 0.0, 0.0);
		    ++iy;
	    }
		// While a run is flagged, only the two message rows are built. The form fields are not
		// recreated, so they keep pointing at the previous build.
		if (bVpLaeuft) {
			
		    BrowserTextAreaInDia DummyTextArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(" ");
		    DummyTextArea.setBackground(SwingDeliveryUI.getFrameHeadingBackgroundColor());
		    DummyTextArea.setForeground(Color.GREEN);
		    DummyTextArea.setForeground(SwingDeliveryUI.getPresenterBackgroundColor());
		    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, DummyTextArea,
				0, iy, 2, 1, 0.0, 0.0);
		    ++iy;
		
			BrowserTextAreaInDia errorTextArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(
																						" VP Anfrage wird derzeit bearbeitet.\n Geduld bitte, Ergebnis kommt gleich...");
		    errorTextArea.setBackground(SwingDeliveryUI.getFrameHeadingBackgroundColor());
		    errorTextArea.setForeground(Color.RED);
		    errorTextArea.setForeground(SwingDeliveryUI.getPresenterBackgroundColor());
		    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, errorTextArea,
				0, iy, 2, 2, 0.0, 0.0);
		    ++iy;
		} else if (veDocData != null) {
			
			String sFIN = veDocData.getFinInternal();

			editVIN = new JTextField(sVin);
			editFIN = new JTextField(sFIN);
			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, 
					createPanelWithEditField("VIN", editVIN), 0, iy, 1, 1, 0.5, 0.0);
			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, 
					createPanelWithEditField("FIN", editFIN), 1, iy, 1, 1, 0.5, 0.0);

		    iy++;

			// The Dieb-KZ field is shown read-only and starteVp never reads it back.
			editTTZ = new JTextField(veDocData.getTtz());
			JTextField lDiebKz = new JTextField(veDocData.getDiebskz());
			lDiebKz.setEditable(false);
			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, 
					createPanelWithEditField("TTZ", editTTZ), 0, iy, 1, 1, 0.5, 0.0);

			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane,
					createPanelWithEditField("Dieb-KZ: ", lDiebKz), 1, iy, 1, 1, 0.5, 0.0);
			
		    iy++;
		    
			// The text area has 5 rows of 70 columns with soft wrap. Wrapping adds no characters,
			// and starteVp removes any newlines the user typed.
			editCode = new JTextArea(veDocData.getSACodeleiste(), 5, 70);
			editCode.setLineWrap(true);
			JScrollPane scrollpane = new JScrollPane(editCode);
			
			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, new JLabel("Code:"),
					0, iy, 2, 1, 0.0, 0.0);
			
	    iy++;
		
		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane,
					scrollpane, 0, iy, 2, 1, 0.0, 0.0);
			
		    iy++;

			// The retrofit checkbox and code field are recreated empty on every form build, so any
			// retrofit input is lost on a rebuild.
			retrofitCase = new JCheckBox();
			retrofitCase.setText("VP-Usecase = 'retrofit'");
			editRetrofitCode= new JTextField(50);
			
			JPanel rfPanel = new JPanel();
			Border grau = BorderFactory.createLineBorder(Color.DARK_GRAY);
			rfPanel.setBorder(grau);
			rfPanel.add("West", retrofitCase);
			rfPanel.add("East", editRetrofitCode);
			
			VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane,
					rfPanel, 0, iy, 2, 1, 0.0, 0.0);

			iy++;
			


			// getVehicleAggregates and getAllFdokEcus must return non-null lists, because for-each
			// over null throws NullPointerException. Each item adds one editor and one grid row.
			aggrEdits = new ArrayList <AggregatEditData>();
			for (VpTruckAggregateData aggr : veDocData.getVehicleAggregates()) {
				AggregatEditData aggData = new AggregatEditData(aggr);
				aggrEdits.add(aggData);
				VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, 
						aggData.getAggrEditablePanel(),	0, iy, 2, 1, 0.0, 0.0);
				++iy;
			}
			
			ecuEdits = new ArrayList <EcuEditData>();
			
			for (VpTruckEcuData ecu : veDocData.getAllFdokEcus()) {
				EcuEditData ecuEdit = new EcuEditData(ecu);
				ecuEdits.add(ecuEdit);
				VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, 
						ecuEdit.getEcuEditablePanel(), 0, iy, 2, 1, 0.0, 0.0);

				++iy;
			}
			
		}
	 
		// The filler label has weights 1.0/1.0 and takes all spare space, so the rows stay packed
		// at the top.
		VpTruck_GuiLayout.addComponentNoInsets(
				contentsPanel, gblControlPane,
				new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);
	
		VpTruck_GuiLayout.addComponentNoInsets(
				contentsPanel, gblControlPane,
				new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);
		
		scrollPane[0] = new BrowserScrollPaneInDia(contentsPanel);
		scrollPane[0].setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The vertical scroll bar is always shown, so the content width does not change when the
		// form grows.
		scrollPane[0].setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane[0].setViewportView(contentsPanel);

		// A new control pane is made on every build. getControlPane and doRefresh always work on
		// the latest one.
		controlPane = AbstractBrowserFactoryProvider.getFactory().createBrowserPresenterControlPane(this);
		controlPane.add(scrollPane[0]);
		
		controlPane.setButtonsEnable(false);
		JPanel buttonPanel = createButtonPanel(); 
		// This presenter's two-button panel is placed at the bottom of the control pane, below the
		// scrolled form.
		controlPane.add(buttonPanel, BorderLayout.SOUTH);
		
		controlPane.revalidate();
		addContent(controlPane);
		// Clearing the flag here means the following doRefresh shows the non-running header again,
		// unless a new run has set the flag.
		if (bVpLaeuft)
			bVpLaeuft = false;
	}
	
	/*
	 * This method creates the Button-Panel with two Buttons.
	 * "VP durchführen" starts the VP,
	 * and "beenden" closes the frame and returns to the mainframe.
	 */
	private JPanel createButtonPanel() {
		// Both buttons use a fixed size of 122x32.
		Dimension d = new Dimension(122, 32);
		
		/*-
		 * --------- Button 1 ----------- 
		 */
		String sButtonTitle = "VP durchführen";
		BrowserButton btnVpStart = AbstractBrowserFactoryProvider.getFactory().createBrowserButton(sButtonTitle);
		btnVpStart.setPreferredSize(d);
		btnVpStart.setMaximumSize(d);
		btnVpStart.setMinimumSize(d);
		btnVpStart.setForeground(SwingDeliveryUI.getDefaultTextForeground());
		btnVpStart.setFont(SwingDeliveryUI.getButtonFont());
		
		addListenerEventlogButton(btnVpStart);
		
		/*-
		 * ---------- Button 2 ----------
		 */
		sButtonTitle= "beenden";
		BrowserButton btnNext = AbstractBrowserFactoryProvider.getFactory().createBrowserButton(sButtonTitle);
		btnNext.setPreferredSize(d);
		btnNext.setMaximumSize(d);
		btnNext.setMinimumSize(d);
		btnNext.setForeground(SwingDeliveryUI.getDefaultTextForeground());
		btnNext.setFont(SwingDeliveryUI.getButtonFont());

		addListenerNextButton(btnNext);
	
		/*-
		 * --------- Add the Buttons to the Panel ----------
		 */	
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(SwingDeliveryUI.getPanelBackground());
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		Dimension minSize = new Dimension(122, 32);
		Dimension prefSize = new Dimension(122, 32);
		Dimension maxSize = new Dimension(127, 32);
		// The leading filler and the glue keep the start button near the left and push "beenden"
		// to the right edge.
		buttonPanel.add(new Box.Filler(minSize, prefSize, maxSize));
		buttonPanel.add(btnVpStart);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(btnNext);
		
		return buttonPanel;
	}
	
	/*
	 * This listener implements what will be happen when the button "beenden" is activated,
	 * it will send a pass-result to the tactic that the frame will be return to the mainframe.  
	 */
	private void addListenerNextButton(BrowserButton button) {
		// The pass result is handed to WorkUtilities.runLater instead of being sent inside the
		// Swing listener.
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				WorkUtilities.runLater(new Runnable() {
					public void run() {
						notifyResult(new SimpleTacticResult(PassResultType.passResultType));
					}
				});
			}
		});
	}
	
	/*
	 * This listener implements what will be happen when the button "VP durchführen" is activated,
	 * it will call a function that the VP will be started.  
	 */
	public void addListenerEventlogButton(BrowserButton button) {
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				doVpStart();
			}
		});
	}

	/*
	 * This method writes the first logged information to the Event Log, and starts a new thread for executing
	 * the VP by calling the method starteVp().
	 */
	public void doVpStart()	{
		
		logger.debug(getClass(), "Button Vp-Start pressed -> Now Start the Truck-VP");
		
		// starteVp is queued through WorkUtilities.runLater, so the click handler returns at once.
		WorkUtilities.runLater(new Runnable() {
			public void run() {
				starteVp();
			}
		});
	}

	/*
	 * This method reads all the edited informations of the vehicle into the request
	 * and then starts the VP state runner with it. 
	 */
	public void starteVp()	{
		// Returns without starting when the request, its FDOK data or the vehicle form built by
		// createGui() is missing.
		if ((vpRequestData == null) || (vpRequestData.getFdokData() == null) || (editFIN == null))
			return;
		// Each edited value is written to both the vehicle data and the FDOK data, so the two stay
		// in step.
		VpTruckVehicleData vehicleData = vpRequestData.getVehicleData();
		
		VpTruckFdokData fdokData = vpRequestData.getFdokData();

		fdokData.setFinInternal(editFIN.getText());
		
		vehicleData.setFinAin(editVIN.getText());
		fdokData.setVin(editVIN.getText());
		vehicleData.setTtz(editTTZ.getText());
		fdokData.setTtz(editTTZ.getText());
		
		if (editCode != null) {
			String sCodes = editCode.getText();
			// Only typed newlines are removed. For example, "A01 B02\nC03" becomes "A01 B02C03".
			sCodes = sCodes.replaceAll("\n", "");
			vehicleData.setCodes(sCodes);
			fdokData.setSACodeleiste(sCodes);
		}
		
		ArrayList<VpTruckAggregateData> aggergates = vehicleData.getVehicleAggregates();
		// A fresh list is built from the editors and then set into both the vehicle data and the
		// FDOK data, so both hold the same list object.
		aggergates = new ArrayList<VpTruckAggregateData>();
		if (aggrEdits != null) {
			for (AggregatEditData aggEdit : aggrEdits) {
				if (aggEdit != null) {
					aggergates.add(aggEdit.readNewAggrData());
				}
			}
		}
		vehicleData.setVehicleAggregates(aggergates);
		fdokData.setVehicleAggregates(aggergates);
		
		vpRequestData.setVehicleData(vehicleData);
 
		ArrayList<VpTruckEcuData> allEcus = fdokData.getAllFdokEcus();
		allEcus = new ArrayList<VpTruckEcuData>();
		// The request's ECU list is emptied and refilled with the ticked ECUs only, while every
		// ECU goes into the FDOK list. Both lists get the same object, because readNewEcuData
		// returns the editor's own ECU.
		vpRequestData.clearEcuData();
		if (ecuEdits != null) {
			for (EcuEditData ecuEdit : ecuEdits) {
				if (ecuEdit != null) {
					if (ecuEdit.isEcuSelected())
						vpRequestData.add(ecuEdit.readNewEcuData());
					allEcus.add(ecuEdit.readNewEcuData());
				}
			}
		}
		
		fdokData.setAllFdokEcus(allEcus);

		vpRequestData.setOnlineUseCaseVP(true);

		vpRequestData.setGuiOffFlag(false);
		
		vpRequestData.setAutorenKey(true);
		
		
		// Retrofit settings are copied only when a retrofit code was typed; with an empty code the
		// checkbox is unticked and the request's retrofit flag is cleared here.
		if (editRetrofitCode.getText().length() > 0) {
			// The checkbox state takes effect only together with a non-empty code. The code is
			// sent whatever the checkbox says.
			vpRequestData.setVpUseCaseRetrofit(retrofitCase.isSelected());
			vpRequestData.setRetrofitCode(editRetrofitCode.getText());
			
		} else {
			retrofitCase.setSelected(false);
			vpRequestData.setVpUseCaseRetrofit(false);
		}

		// A run needs at least one ticked ECU or the retrofit use case. For example, three ECUs
		// with none ticked and an empty retrofit code give size 0 and no retrofit, so only the
		// dialog appears.
		if ( (vpRequestData.getSize() < 1) && !vpRequestData.isVpUseCaseRetrofit()) {
			errorWindow();
		} else {
			
			// The flag is set before startVp so that a refresh during the run shows the waiting
			// page. The presenter passes itself as the callback for responses and ECU lookups.
			bVpLaeuft = true;
			VpTruckStateRunnerIfc vpTruckStateRunnerIfc = new VpTruckStateRunnerImpl();
			vpTruckStateRunnerIfc.startVp(	vpTruckStartPresentation.getTacticContext(),
												vpTruckStartPresentation.getTacticListener(),
												vpRequestData,
												this);
			
		}
	}
	
	/*
	 * This method is to create a window for showing the error message and then close
	 * the error message window.
	 */
	public String errorWindow() {
		// Shows a modal message with no parent frame and always returns null.
		String errorMessage = "Es wurde kein einziges Steuergerät für die VP angewählt.";
		JLabel errmsg = new JLabel(errorMessage);

		JOptionPane.showMessageDialog(null, errmsg);
		return null;
	}

	/**
	 * createGui must have run first, because the control pane it clears is created there. The
	 * rebuild passes positiv=false, so the header depends on bVpLaeuft.
	 */
	public void doRefresh() {
		WorkUtilities.runLater(new Runnable() {
			public void run() {
				getControlPane().removeAll();
				removeContents();
				createGui(false);
			}
		});
	}
	
	public void removeContents() {
		removeContent();
	}
	
	public BrowserPresenterControlPane getControlPane() {
		return controlPane;
	}
	
	/**
	 * The response content is not used. Only the running flag is cleared, so the next doRefresh
	 * builds the form instead of the waiting page.
	 */
	@Override
	public void setVpResponse(VpTruckResponseData vpResponseData) {
		
		bVpLaeuft = false;
	}

	/**
	 * Compares the name against each ECU's edited name field, ignoring case, and adds only the
	 * first match to the request. It returns the request in every case, unchanged when the name is
	 * null or empty or no ECU matches.
	 */
	@Override
	public VpTruckRequestData getVpEcuTool(String sEcuDiogName) {
		if ((sEcuDiogName != null) && (sEcuDiogName.length() > 0) && (ecuEdits != null)) {
			for (EcuEditData ecuEdit : ecuEdits) {
				if (ecuEdit != null) {
					if ((sEcuDiogName.equalsIgnoreCase(ecuEdit.getEcuName()))) {
						vpRequestData.add(ecuEdit.readNewEcuData());
						break;
					}
				}
			}
		}
		return vpRequestData;
	}
}

/*
 * Builds the Swing screen that shows a VP result for a truck and reports the user's choice back to
 * the tactic framework as a pass or fail result. present() takes the request and response data
 * from the tactic model, works out hwChange from ECU number 1, then posts runMain() to the event
 * thread. runMain() builds a scroll pane (hint panel on top, per-ECU result panel in the centre)
 * and a button panel. getVpResultPanel() must run before getHinweisPanel() and createBtnPanel2(),
 * because it sets bEcuContentChange, bDiagAttributOn, bItecMethode, bParasOhneFw and
 * sGesammtDauer, which those two read. Button listeners end in doFlashing() or doAbort(); the
 * HW-change checkbox triggers doRefresh(), which rebuilds the whole screen with the current state.
 */
package com.ixtatia.fusoko.truck.vp.gui;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckAuthoringData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuContextData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckHwChange;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckKdmIniData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResponseData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResultContainer;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckSachnummerData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsVpSdflashPath;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckEcuToolIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAquaLogging;
import com.ixtatia.fusoko.truck.vp.util.VpTruckTextBlockMapper;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserButton;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserCheckBoxInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserScrollPaneInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserTextAreaInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.FailResultType;
import com.teradyne.ds.gradex.tactic.PassResultType;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

public class VpTruckShowVpResultSwingPresenter extends PresenterSupport implements VpTruckConstantsIfc {

	
	/**
	 * One logger instance shared by every presenter instance, taken from the TruckEventLogger
	 * singleton.
	 */
	private static final TruckEventLogger logger = TruckEventLogger.getInstance();

	private static final String TEXT_TELEMATICS = "Telematics";

	/**
	 * Created in runMain() only when the GUI is not switched off, so it stays null on the guiOff
	 * path; disposeInternal() checks for null before disposing it.
	 */
	private BrowserPresenterControlPane controlPane = null;
	
	private String strAddOns;

	/**
	 * Keys passed to VpTruckTextBlockMapper.getTBIDabsatzText as (use case or context, paragraph,
	 * text) triples, for example (strTBuseCase, strTBabsatz2, strTBtext1); changing a value
	 * changes which text block every caller shows.
	 */
	private final String strTBecuCntxt = "ecu";
	
	private final String strTBhinweise = "SHinweise";
	
	private final String strTBuseCase = "VPShowResult";
	
	private final String strTBuseCaseHWchange = "hwtausch";
	
	private final String strTBabsatz1 = "absatz1";
	
	private final String strTBabsatz2 = "absatz2";
	
	private final String strTBabsatz3 = "absatz3";
	
	private final String strTBabsatz4 = "absatz4";
	
	private final String strTBbutton = "button";
	
	/**
	 * Use-case key paired with strTBfehler in getHinweisPanel and getVpResultPanel to pick the
	 * error texts.
	 */
	private final String strTBallgemein = "allgemein";
	
	private final String strTBfehler = "fehler";
	
	/**
	 * Text keys text1 to text8 are combined with the paragraph keys above; the same text key means
	 * different texts under different paragraphs.
	 */
	private final String strTBtext1 = "text1";
	
	private final String strTBtext2 = "text2";
	
	private final String strTBtext3 = "text3";
	
	private final String strTBtext4 = "text4";
	
	private final String strTBtext5 = "text5";
	
	private final String strTBtext6 = "text6";
	
	private final String strTBtext7 = "text7";
	
	private final String strTBtext8 = "text8";
	
	private final String strTBTerror1 = "Die Offline-Daten f\u00fcr dieses Fahrzeug konnten nicht ermittelt werden.";
	
	/**
	 * Total estimated programming duration as a decimal string, summed per ECU in getVpResultPanel
	 * and shown in the duration row of getHinweisPanel; stays empty, giving a row that starts with
	 * a single space, when no ECU adds a duration.
	 */
	private String sGesammtDauer = "";
	
	/**
	 * Reset to false in initData() and returned by getShowMotorHint(); the shown methods never set
	 * it to true.
	 */
	private boolean bShowMotorHint;
	
	private boolean bShowUhdHint;

	/**
	 * True once any shown ECU has new software or new parameters; present() resets it, and
	 * getVpResultPanel can clear it again for an up-to-date ECU while the global result is 0. It
	 * decides between Yes/No and Next buttons and how doFlashing() treats a HW change.
	 */
	private boolean bEcuContentChange;
	
	/**
	 * Set when an ECU's authoring attributes carry a non-empty DIAGNOSE value; reset at the start
	 * of every getVpResultPanel() build.
	 */
	private boolean bDiagAttributOn;
	
	/**
	 * Set in getVpResultPanel when an ECU method equals ITEC ignoring case; no shown method resets
	 * it, so it stays true across rebuilds and adds the extra support text in getHinweisPanel.
	 */
	private boolean bItecMethode = false;
	
	/**
	 * True when parameters were found while no ECU needed new flashware; getVpResultPanel clears
	 * it again if any flashware was found. It changes the Yes button text, the hint text and the
	 * duration shown, and makes doFlashing() force the global result to 1.
	 */
	private boolean bParasOhneFw = false;

	/**
	 * The panel placed at BorderLayout.SOUTH; whichever button builder ran last owns it.
	 */
	private JPanel jpBtnPanel;

	private JPanel jpVpRes;
	
	/**
	 * Scroll pane built by newVpResPresenter() and added by runMain() as the main content.
	 */
	private BrowserScrollPaneInDia jpVpResNew;
	
	/**
	 * Confirmation checkbox for a HW change, created lazily in getHinweisPanel; present() sets it
	 * to null so each new showing starts unselected, while doRefresh() keeps it so its selection
	 * survives the rebuild and decides whether the Yes button is enabled.
	 */
	private BrowserCheckBoxInDia checkBox1;
	
	/**
	 * Response data from the tactic; getVpResultPanel and doFlashing write back into its
	 * vpResultGlobal and vpResultHWchange fields.
	 */
	private VpTruckResponseData showVpresultData; 
	
	private VpTruckRequestData vpRequestData;
	
	/**
	 * Data of ECU number 1; only updated when the tactic supplies request data.
	 */
	private VpTruckEcuData vpFirstEcuData;
	
	/**
	 * 1 when ECU number 1 is an ECU exchange (with old ECU data or with VeDoc ECU data), else 0;
	 * it changes the Yes button text and hides the No button.
	 */
	private int hwChange = 0;

	private VpTruckShowVpResult tactic;

	protected void present() {
		logger.debug(this.getClass(), "present() Started");
		// The model must be a VpTruckShowVpResult, otherwise the cast throws ClassCastException
		// before anything is shown.
		tactic = (VpTruckShowVpResult) model;
		showVpresultData = tactic.getVpTruckResponseData();
		vpRequestData = tactic.getVpTruckRequestData();
		
		if(vpRequestData != null){
			vpFirstEcuData = vpRequestData.getEcuDataByEcuNumber(1);
		}

		
		// Cleared on every presentation so a change flag from an earlier showing cannot select the
		// Yes/No buttons for new data.
		bEcuContentChange = false;
		
		checkBox1 = null;
		hwChange = 0;
		if (vpFirstEcuData != null && (vpFirstEcuData.isUseCaseEcuExchangeWithOldEcuData() || vpFirstEcuData.isUseCaseEcuExchangeWithVeDocEcuData())){
			hwChange = 1;
		}
		// initData() only resets hint flags and logs; all Swing work is deferred by initGui() to
		// the event thread.
		initData();
		
		initGui();
	}

	/**
	 * Posts runMain() to the Swing event thread; doRefresh() reuses it after clearing the old
	 * content.
	 */
	public void initGui() {
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				runMain();
			}
			
		});	
	}
	
	/**
	 * Dereferences showVpresultData and vpRequestData and both data-store objects for logging, so
	 * present() needs the tactic to supply non-null request and response data.
	 */
	private void initData(){
		
		bShowMotorHint = false;
		bShowUhdHint = false;

		logger.info(this.getClass(), "Readed VPresult from data store: " + Integer.toString(showVpresultData.vpResultGlobal) + " | " + Integer.toString(VpTruckDataStoreImpl.getInstance().getVpResponseData().vpResultGlobal));
		logger.info(this.getClass(), "Readed VRequest size from data store: " + Integer.toString(vpRequestData.getSize()) + " | " + Integer.toString(VpTruckDataStoreImpl.getInstance().getVpRequestData().getSize()));

	}
	
	public void runMain(){
		// Read from the data store rather than the tactic copy; when the GUI is switched off the
		// screen is skipped and the result is a pass, as if the user had pressed Yes.
		VpTruckRequestData vpRequest = VpTruckDataStoreImpl.getInstance().getVpRequestData();
		if(vpRequest != null && vpRequest.isGuiOff()){
			
			logger.debug(this.getClass(), "VP-GUI ist deactivated. Turn default on 'YES' button.");
			
			callNotifyResult(true);
			return;
		}
		
		// The framework factory ties the control pane to this presenter; its own OK button is
		// disabled because the buttons built below drive the result.
		controlPane = AbstractBrowserFactoryProvider.getFactory().createBrowserPresenterControlPane(this);
							
		controlPane.setOkEnabled(false) ;

		// Builds the result panel before the hint panel, so the flags the hint text depends on are
		// already set.
		newVpResPresenter();
		controlPane.add(getVpResNewPanel());
		// Stores the abort/next panel, but createBtnPanel2() below calls setBtnPanel again, so
		// getBtnPanel() returns the panel from createBtnPanel2().
		createButtonPanelHwChange();


		createBtnPanel2();

		controlPane.add(getBtnPanel(), BorderLayout.SOUTH);

				
		// Revalidates after both panels are in place so the layout is computed before the pane is
		// handed to addContent().
		controlPane.revalidate();
		
		addContent(controlPane);
	}

	/**
	 * Alternative layout with hint and result panels side by side; it uses getControlPane(), so
	 * runMain() must already have created the control pane. Here the hint panel is built before
	 * the result panel, so it reads the flags from the previous build.
	 */
	public void showVpRes_(){
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				createSplitPanel();
				createBtnPanel2();

				getControlPane().add(getVpResPanel());

				getControlPane().add(getBtnPanel(), BorderLayout.SOUTH);
				addControlPaneToContents();
				
			}
			
		});		
		
	}

	public void setVpResNewPanel(BrowserScrollPaneInDia scrollPane){
		jpVpResNew = scrollPane;
	}

	public BrowserScrollPaneInDia getVpResNewPanel(){
		return jpVpResNew;
	}
	
	/**
	 * Stacks the hint panel (NORTH) over the result panel (CENTER) in one scroll pane; the result
	 * panel is built first because it sets the flags the hint panel reads.
	 */
	private void newVpResPresenter(){
		JPanel contentsPanel;
		// Single-element array used as a holder; the scroll pane is stored through
		// setVpResNewPanel.
		BrowserScrollPaneInDia scrollPane[] = {null};
		
		contentsPanel = new JPanel();

		JPanel jVpResultPanel = getVpResultPanel();
		JPanel jVpHinweisPanel = getHinweisPanel();
		
		contentsPanel.setLayout(new BorderLayout());
		contentsPanel.add(BorderLayout.NORTH, jVpHinweisPanel);
		contentsPanel.add(BorderLayout.CENTER, jVpResultPanel);		
		
		scrollPane[0]= new BrowserScrollPaneInDia(contentsPanel);
		
		scrollPane[0].setBackground(Color.WHITE);
		
		scrollPane[0].setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The vertical scroll bar is always shown, so the width does not jump when the content
		// grows past the visible height.
		scrollPane[0].setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		scrollPane[0].setViewportView(contentsPanel);
		scrollPane[0].validate();
		
		setVpResNewPanel(scrollPane[0]);
		
		return;

	}

	/**
	 * Builds a panel for the HW-change case: header, instruction, a count-dependent text, one row
	 * per HW change entry, support texts and the smaller release line at the bottom.
	 */
	private JPanel getHwChangePanel(){
		
		final GridBagLayout gblControlPane = new GridBagLayout();

		int iEcuCount,iy = 0;
		logger.info(this.getClass(), "VPResult Presenter showing: " + Integer.toString(showVpresultData.vpResultGlobal));

		JPanel contentsPanel = new JPanel();
		contentsPanel.setBackground(Color.WHITE);
		contentsPanel.setLayout(gblControlPane);
		
		iEcuCount = showVpresultData.vpResultHWchange;
		if (showVpresultData != null) iEcuCount = showVpresultData.getECUnumberInVpResult();

		String sHeader = "";
		VpTruckRequestData vpRequest = VpTruckDataStoreImpl.getInstance().getVpRequestData();
		String strTemp = VpTruckTextBlockMapper.getInstance().getTBIDallgText("hotline");
		String sAnweisung = "";
		if(vpRequest!=null){
			VpTruckEcuData ecuData = vpRequest.getEcuDataByEcuNumber(1);
			if(ecuData!=null){
				// A normal VP gets the hwtausch paragraph 1 header and paragraph 2 instruction; an
				// ECU exchange gets the general "sgtausch" header and paragraph 3 text3 as
				// instruction.
				if(!ecuData.isUseCaseEcuExchangeWithOldEcuData() && !ecuData.isUseCaseEcuExchangeWithVeDocEcuData())
				{
					sHeader = "  "+VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCaseHWchange, strTBabsatz1, strTBtext1);
					sAnweisung = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCaseHWchange, strTBabsatz2, strTBtext1);
				}
				else
				{
					sHeader = "  "+VpTruckTextBlockMapper.getInstance().getTBIDallgText("sgtausch");
					sAnweisung = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCaseHWchange, strTBabsatz3, strTBtext3);
				}

				BrowserTextAreaInDia headerTextArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sHeader);
				headerTextArea.setBackground(SwingDeliveryUI.getFrameHeadingBackgroundColor());
				Font font = headerTextArea.getFont();
				font = font.deriveFont(Font.BOLD);
				headerTextArea.setFont(font);
				headerTextArea.setForeground(SwingDeliveryUI.getFrameHeadingForegroundColor());
				// Header spans both grid columns at row iy; iy is increased after each row so
				// later rows stack below it.
				VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, headerTextArea, 0, iy, 2, 1, 0.0, 0.0);		

				iy++;
			}
		}

		String sHinweis = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz4, strTBtext1);
		String sFlashRelease = "";
		IsVpSdflashPath flashPath = VpTruckDataStoreImpl.getInstance().getSdFlashPath();
		// Release line built only when request data and flash path exist: local VP gives type +
		// "-VPlocal: " + version, online gives type + "-VPonline: " + [pool + "/"] + flash data;
		// for type T and version V this yields "T-VPlocal: V ", then release R appends "[R] ".
		if(vpRequest!= null && flashPath!=null){
			sFlashRelease = flashPath.getTypeAsString();
			if(!vpRequest.isVPOactive()){
				sFlashRelease += "-VPlocal" + ":" + " ";
				sFlashRelease += flashPath.getVersion() + " ";
			}
			else{
				sFlashRelease += "-VPonline" + ":" + " ";
				// The data pool prefix is left out when the flash path is marked as series data.
				if(!flashPath.isSeriendaten()){
					sFlashRelease += flashPath.getVpoDataPool() + "/";
				}
				sFlashRelease += flashPath.getVpoFlashData() + " ";
			}
		}
		String sReleaseString =  VpTruckDataStoreImpl.getInstance().getSdReleaseStringFull();
		if(sReleaseString!=null){
			sFlashRelease += "[" + sReleaseString+"]" + " ";
		}		
	
		
		// Inserts the general "ereignisprotokoll" text into the "{0}" placeholder of the "support"
		// text.
		String sSupportHotlinePhrase = addMsgArg0(VpTruckTextBlockMapper.getInstance().getTBIDallgText("support"), VpTruckTextBlockMapper.getInstance().getTBIDallgText("ereignisprotokoll"));
		String sTextHinweisXsf = VpTruckTextBlockMapper.getInstance().getTBIDallgText("xsffehlerart");
		sTextHinweisXsf  = addMsgArg0(sTextHinweisXsf, VpTruckTextBlockMapper.getInstance().getTBIDallgText("steuergeraeteprogrammierung"));

		if (iEcuCount > 1) strTemp = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCaseHWchange, strTBabsatz2, strTBtext3);
		else strTemp = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCaseHWchange, strTBabsatz2, strTBtext2);
		
		// Surrounds the instruction with a leading and trailing " \n\r" so it gets blank lines
		// above and below inside its text area.
		sAnweisung = " \n\r"+sAnweisung+"\n\r ";
		BrowserTextAreaInDia anweisungTable = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sAnweisung);
		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, anweisungTable, 0, iy, 2, 1, 0.0, 0.0);				

		iy ++;
		// Empty labels with weight 1.0 on both axes act as spacers that take up spare space
		// between the text blocks.
		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);					
		iy ++;
		BrowserTextAreaInDia txtTable = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTemp);
		txtTable.setBackground(SwingDeliveryUI.getEvenRowBackground());
		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, txtTable, 0, iy, 2, 1, 0.0, 0.0);				
		iy ++;		
		
		VpTruckResponseData vpResponse = VpTruckDataStoreImpl.getInstance().getVpResponseData();
		if(vpResponse!=null){
			if(vpResponse.getHwChangeList()!=null){
				ArrayList<VpTruckHwChange> hwCahngeList = vpResponse.getHwChangeList();
				// Each non-null HW change becomes one row of four spaces, ECU name, four spaces
				// and its HW part numbers; null entries are skipped.
				for(VpTruckHwChange hwChange:hwCahngeList){
					if(hwChange!=null){
										
						String sEcu = hwChange.getDiogName();
						String sHwSnrs = hwChange.getHwSnrAsString();
						String sHwRow = "    "+sEcu+"    "+sHwSnrs;
						BrowserTextAreaInDia hwTable = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sHwRow);
						VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, hwTable, 0, iy, 2, 1, 0.0, 0.0);					
						iy ++;						
					}
				}
			}	
		}
			
		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);					
		iy ++;
		
		BrowserTextAreaInDia support1TextTable = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sTextHinweisXsf);
		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, support1TextTable, 0, iy, 2, 1, 0.0, 0.0);				
		iy ++;		
		BrowserTextAreaInDia support2TextTable = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sSupportHotlinePhrase);
		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, support2TextTable, 0, iy, 2, 1, 0.0, 0.0);				
		iy ++;		

		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);					
		iy ++;			
	
		BrowserTextAreaInDia txtLine9 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sFlashRelease);
		Font fontTmp = txtLine9.getFont();
		if(fontTmp!=null){
			// The release line uses the same font name, plain, three points smaller than the
			// default text area font.
			fontTmp = new Font(txtLine9.getFont().getName(), Font.PLAIN, txtLine9.getFont().getSize() - 3);
			txtLine9.setFont(fontTmp);
		}
		// Placed only in column 1 with weight 0.6, so it sits under the right part of the panel.
		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, txtLine9, 1, iy, 1, 1, 0.6, 0.0);
		iy ++;							
		
		return contentsPanel;
	}
	
	/**
	 * Puts the hint scroll pane and the result scroll pane next to each other in a GridBag panel,
	 * each in its own column with weightx 0.5 so they share width equally and fill both
	 * directions.
	 */
	public void createSplitPanel(){
		JPanel splitPanel[] = {null};
		BrowserScrollPaneInDia scrollPaneLeft = leftSide();
		BrowserScrollPaneInDia scrollPaneRight = rightSide();
		
		logger.debug(this.getClass(), "Create BrowserSplitPaneInDia");
		
		splitPanel[0] = new JPanel();
		splitPanel[0].setLayout(new GridBagLayout());
		
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.weighty = 1.0;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridy = 0;
		gbc.weightx = 0.5;
		gbc.gridx = 0;

		logger.debug(this.getClass(), "Create BrowserSplitPaneInDia.setRightComponent()");
		
		
		// Left column (gridx 0) holds the hint panel; gbc is reused for the right one by changing
		// only gridx.
		splitPanel[0].add(scrollPaneLeft, gbc);

		gbc.weightx = 0.5;
		gbc.gridx = 1;

		splitPanel[0].add(scrollPaneRight, gbc);		
		
		logger.debug(this.getClass(), "Create BrowserSplitPaneInDia.setLeftComponent()");

		splitPanel[0].setEnabled(true);
		splitPanel[0].validate();
		setVpResPanel(splitPanel[0]);
	}

	/**
	 * Wraps the hint panel in a scroll pane with an always-visible vertical scroll bar.
	 */
	private BrowserScrollPaneInDia leftSide(){
		BrowserScrollPaneInDia scrollPane[] = {null};
		JPanel jPanel = getHinweisPanel();
		
		
		scrollPane[0]= new BrowserScrollPaneInDia(jPanel);
		scrollPane[0].setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane[0].setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		scrollPane[0].setViewportView(jPanel);
		
		return scrollPane[0];
	}
	
	/**
	 * Wraps the result panel in a scroll pane; setViewportView decides what the viewport shows.
	 */
	private BrowserScrollPaneInDia rightSide(){
		BrowserScrollPaneInDia scrollPane[] = {null};
		JPanel jPanel = getVpResultPanel();

		
		scrollPane[0]= new BrowserScrollPaneInDia();
		scrollPane[0].add(jPanel);
		
		scrollPane[0].setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane[0].setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		scrollPane[0].setViewportView(jPanel);
		
		return scrollPane[0];
	}
	
	/**
	 * Builds the upper panel: header, main message, optionally the HW change list with its
	 * confirmation checkbox, an error and instruction block when vehicle data is missing, then
	 * either a hint block or the duration row, and finally the release line. It reads flags set by
	 * getVpResultPanel, so that panel must be built first.
	 */
	private JPanel getHinweisPanel(){
		final GridBagLayout gblControlPane = new GridBagLayout();

		JPanel jPanel = new JPanel();
		jPanel.setBackground(Color.WHITE);
		jPanel.setLayout(gblControlPane);
		
		String strTemp = "";
		int iy = 0;
		logger.info(this.getClass(), "VPResult Presenter showing: " + Integer.toString(showVpresultData.vpResultGlobal));

		String sHeader = "";
		VpTruckRequestData vpRequest = VpTruckDataStoreImpl.getInstance().getVpRequestData();
		if(vpRequest!=null){
			VpTruckEcuData ecuData = vpRequest.getEcuDataByEcuNumber(1);
			if(ecuData!=null){
				// An ECU exchange on ECU number 1 shows the general "sgtausch" header, anything
				// else "programmierung"; without request data or ECU 1 no header row is added.
				if(ecuData.isUseCaseEcuExchangeWithOldEcuData() || ecuData.isUseCaseEcuExchangeWithVeDocEcuData())
					sHeader = "  "+VpTruckTextBlockMapper.getInstance().getTBIDallgText("sgtausch"); 
				else
					sHeader = "  "+VpTruckTextBlockMapper.getInstance().getTBIDallgText("programmierung");
				BrowserTextAreaInDia headerTextArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sHeader);
				headerTextArea.setBackground(SwingDeliveryUI.getFrameHeadingBackgroundColor());
				Font font = headerTextArea.getFont();
				font = font.deriveFont(Font.BOLD);
				headerTextArea.setFont(font);
				headerTextArea.setForeground(SwingDeliveryUI.getFrameHeadingForegroundColor());
				VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, headerTextArea, 0, iy, 2, 1, 0.0, 0.0);	
				iy ++;

			}
		}		
		
		// Defaults used when no branch below overrides them: paragraph 2 text3 as main message and
		// paragraph 4 text1 as hint.
		strTemp = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz2, strTBtext3);
		String sHinweis = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz4, strTBtext1);
		String sFrage = "";
		String sAnweisung = "";	
		String sFlashRelease = "";
		IsVpSdflashPath flashPath = VpTruckDataStoreImpl.getInstance().getSdFlashPath();
		if(vpRequest!= null && flashPath!=null){
			sFlashRelease = flashPath.getTypeAsString();		
			if(!vpRequest.isVPOactive()){
				sFlashRelease += "-VPlocal" + ":" + " ";
				sFlashRelease += flashPath.getVersion() + " ";
			}
			else{
				String sOfflineFileName = VpTruckDataStoreImpl.getInstance().getAsccResponseFileNameExf();
				if(sOfflineFileName==null) sOfflineFileName = "";
				if(vpRequest.isOnlineUseCaseVP()){
					sFlashRelease += "-VPonline" + ":" + " ";
					if(!flashPath.isSeriendaten()){
						sFlashRelease += flashPath.getVpoDataPool() + "/";
					}
					sFlashRelease += flashPath.getVpoFlashData() + " ";
				}
				else{
					sFlashRelease = "VPoffline '"+sOfflineFileName+"'" + ":" + " ";
				}
			}
		}
		
		String sReleaseString =  VpTruckDataStoreImpl.getInstance().getSdReleaseStringFull();
		String sFusokoVersion =  VpTruckDataStoreImpl.getInstance().getMyVersionInfo();
		// Release string and own version are appended only when non-null, e.g. "...: V " + "[R] "
		// + " X ".
		if(sReleaseString!=null){
			sFlashRelease += "[" + sReleaseString+"]" + " ";
		}
		if(sFusokoVersion!=null){
			sFlashRelease += " " + sFusokoVersion + " ";
		}
		// Support text used as the hint in the no-programming branch; with the ITEC method an
		// extra line with the xsffehlerart text is appended.
		String sSupportHotlinePhrase = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz3, strTBtext5);
		String sTextHinweisXsf = "";

		if (bItecMethode ){
			sTextHinweisXsf = VpTruckTextBlockMapper.getInstance().getTBIDallgText("xsffehlerart");
			sTextHinweisXsf  = addMsgArg0(sTextHinweisXsf, VpTruckTextBlockMapper.getInstance().getTBIDallgText("steuergeraeteprogrammierung"));
			sSupportHotlinePhrase += "\r\n" +sTextHinweisXsf;			
		}

		boolean bRed = false;
		// Programming branch: the global result is positive and some ECU has new software or
		// parameters. sHinweis is cleared here, which later selects the duration row instead of
		// the hint block.
		if (showVpresultData.vpResultGlobal > 0 && bEcuContentChange){
			sHinweis = "";
			
			// Message choice: more than one ECU gives text2, a single ECU gives text1, or text5
			// when there is a HW change, a DIAGNOSE attribute or a retrofit; in the
			// parameters-only case paragraph 4 text2 is appended to the default text instead.
			if (!bParasOhneFw){
				if (showVpresultData.getECUnumberInVpResult() > 1)
					strTemp = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz2, strTBtext2);
				else
				{
					strTemp = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz2, strTBtext1);
					if (hwChange != 0 || bDiagAttributOn || vpRequestData.isVpUseCaseRetrofit()) 
						strTemp = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz2, strTBtext5);
				}
			}
			else strTemp += "\r\n" + VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz4, strTBtext2);
			
			String sHwTausch = "";
			// With a HW change the message above is replaced by the HW change texts, the ECU/HW
			// number list and a question the user must confirm with the checkbox.
			if (showVpresultData.vpResultHWchange > 0){
				strTemp = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCaseHWchange, strTBabsatz2, strTBtext1);

				strTemp = " \n\r"+strTemp;
				BrowserTextAreaInDia txtTable = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTemp);
				VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtTable, 0, iy, 2, 1, 0.0, 0.0);				
				iy ++;
				
				strTemp = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCaseHWchange, strTBabsatz3, strTBtext2);
				BrowserTextAreaInDia txtTableHw = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTemp);
				VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtTableHw, 0, iy, 2, 1, 0.0, 0.0);				
				iy ++;
				
				VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);					
				iy ++;				
				
				// More than one HW change selects text3, exactly one selects text2.
				if (showVpresultData.vpResultHWchange > 1) sHwTausch = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCaseHWchange, strTBabsatz2, strTBtext3);
				else sHwTausch = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCaseHWchange, strTBabsatz2, strTBtext2);
				
				BrowserTextAreaInDia hwTauschText = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sHwTausch);
				hwTauschText.setBackground(SwingDeliveryUI.getEvenRowBackground());
				VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, hwTauschText, 0, iy, 2, 1, 0.0, 0.0);					
				iy ++;
				
				VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);					
				iy ++;

				VpTruckResponseData vpResponse = VpTruckDataStoreImpl.getInstance().getVpResponseData();
				if(vpResponse!=null){
					if(vpResponse.getHwChangeList()!=null){
						ArrayList<VpTruckHwChange> hwCahngeList = vpResponse.getHwChangeList();
						// Each entry becomes one row with the ECU name in column 0 (weight 0.4)
						// and its HW numbers in column 1 (weight 0.6).
						for(VpTruckHwChange hwChange:hwCahngeList){
							if(hwChange!=null){
												
								String sEcu = hwChange.getDiogName();
								String sHwSnrs = hwChange.getHwSnrAsString();
								BrowserTextAreaInDia ecuLine= VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sEcu);
								VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, ecuLine, 0, iy, 1, 1, 0.4, 0.0);
								
								BrowserTextAreaInDia hwLine= VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sHwSnrs);
								VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, hwLine, 1, iy, 1, 1, 0.6, 0.0);
									
								iy ++;
							}
						}
					}
				}

				sFrage = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCaseHWchange, strTBabsatz2, strTBtext4);
				JLabel jFrage = new  JLabel(sFrage);
				jFrage.setFont(SwingDeliveryUI.getFont());
				
				JPanel jhwPanel = new JPanel();
				jhwPanel.setBackground(Color.WHITE);
				jhwPanel.setLayout(new BoxLayout(jhwPanel,BoxLayout.X_AXIS));
				// The checkbox and its listener are created only once per presentation;
				// doRefresh() rebuilds this panel, so creating them each time would lose the
				// selection and add listeners repeatedly.
				if (checkBox1 == null){
					checkBox1 = new BrowserCheckBoxInDia(" ",false);
					addListenerCheckBox();
				}
				// An unselected checkbox and its row get the warning background, a selected one
				// white; since each click rebuilds the screen, the colour always matches the
				// current state.
				if (!checkBox1.isSelected()){
					checkBox1.setBackground(SwingDeliveryUI.getWarningWindowBackgroundColor());
					jhwPanel.setBackground(SwingDeliveryUI.getWarningWindowBackgroundColor());
				}
				else{
					checkBox1.setBackground(Color.WHITE);
					jhwPanel.setBackground(Color.WHITE);
				}
				if (checkBox1 != null){
					jhwPanel.add(jFrage);
					jhwPanel.add(checkBox1);
				}

				VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, jhwPanel, 0, iy, 2, 1, 0.0, 0.0);				
				iy ++;

				VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);					
				iy ++;
				
			}
			else{
				// Without a HW change only the chosen message is shown, padded with blank lines.
				strTemp = " \n\r"+strTemp+"\n\r ";
				BrowserTextAreaInDia txtTable = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTemp);
				VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtTable, 0, iy, 2, 1, 0.0, 0.0);				
				iy ++;
			}
		}
		else{
			// No-programming branch: a HW change shows the hwtausch message in the not-OK colour,
			// otherwise the default message is shown unchanged.
			if (showVpresultData.vpResultHWchange > 0){
				strTemp = " \n\r";
				strTemp += VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCaseHWchange, strTBabsatz2, strTBtext1);
				bRed = true;					
			}
			
			BrowserTextAreaInDia txtTable = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTemp);
			if (bRed) txtTable.setForeground(SwingDeliveryUI.getNotOkColor());
			
			VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtTable, 0, iy, 2, 1, 0.0, 0.0);				
			iy ++;

			Font standartFont = txtTable.getFont();
			VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);					
			iy ++;
			// In this branch the hint block shows the support text instead of the default hint.
			sHinweis = sSupportHotlinePhrase; 
			// Missing vehicle data adds a red error text and a bold instruction: the online use
			// case uses the error text2 and the hotline text, otherwise paragraph 3 text3 and
			// text4.
			if(!showVpresultData.fdokVehicleAvalible){
				if(vpRequestData.isOnlineUseCaseVP()){
					strTemp = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBfehler, strTBtext2);
					sAnweisung = VpTruckTextBlockMapper.getInstance().getTBIDallgText("hotline"); 
				}else{
					strTemp = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz3, strTBtext3);
					sAnweisung = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz3, strTBtext4); 
				}
				
				BrowserTextAreaInDia errTable = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTemp);
				errTable.setForeground(Color.RED);
				VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, errTable, 0, iy, 2, 1, 0.0, 0.0);				
				iy ++;

				VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);					
				iy ++;				

				BrowserTextAreaInDia anweisungBold = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(VpTruckTextBlockMapper.getInstance().getTBIDallgText("anweisung"));
				// Bold variant of the message font at the same size, so the instruction heading
				// matches the text below it.
				anweisungBold.setFont(standartFont.deriveFont(Font.BOLD, standartFont.getSize()));
				VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, anweisungBold, 0, iy, 2, 1, 0.0, 0.0);				
				iy ++;
				
				BrowserTextAreaInDia anweisungText = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sAnweisung);
				VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, anweisungText, 0, iy, 2, 1, 0.0, 0.0);				
				iy ++;
			}
		}	
		String strTextline = "";
		// sHinweis is the literal "" only after the programming branch cleared it, so that branch
		// gets the duration row and every other path gets the bold hint heading and hint text.
		if (sHinweis != ""){
			VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);					
			iy ++;			
			
			BrowserTextAreaInDia hinweisBold = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(VpTruckTextBlockMapper.getInstance().getTBIDallgText("hinweis"));
			Font standartFont = hinweisBold.getFont();
			hinweisBold.setFont(standartFont.deriveFont(Font.BOLD, standartFont.getSize()));
			VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, hinweisBold, 0, iy, 2, 1, 0.0, 0.0);				
			iy ++;
			
			BrowserTextAreaInDia hinweisText = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sHinweis);
			VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, hinweisText, 0, iy, 2, 1, 0.0, 0.0);				
			iy ++;
		}
		else{
			strTextline = "";
			BrowserTextAreaInDia txtLineLeer = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTextline);
			VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLineLeer, 0, iy, 1, 1, 0.4, 0.0);
			iy ++;			

			
			strTextline = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBecuCntxt, strTBabsatz4, strTBtext1);
			BrowserTextAreaInDia txtLine6 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTextline);
			txtLine6.setBackground(SwingDeliveryUI.getEvenRowBackground());
			VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLine6, 0, iy, 1, 1, 0.4, 0.0);
			
			// Fixed durations override the sum from the result panel: retrofit sets "2",
			// parameters-only sets "1", and the latter wins when both apply; otherwise a sum of 7
			// shows as "7 " followed by the duration text.
			if(vpRequestData.isVpUseCaseRetrofit()) 
				sGesammtDauer = "2";
			if(bParasOhneFw)
				sGesammtDauer = "1";
			
			strTextline = sGesammtDauer +" "+VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBecuCntxt, strTBabsatz4, strTBtext2);
			BrowserTextAreaInDia txtLine7 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTextline);
			txtLine7.setBackground(SwingDeliveryUI.getEvenRowBackground());
			VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLine7, 1, iy, 1, 1, 0.6, 0.0);
			iy ++;
		}
			

		strTextline = "";
		BrowserTextAreaInDia txtLine8 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTextline);
		VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLine8, 0, iy, 1, 1, 0.4, 0.0);
		iy ++;			

		BrowserTextAreaInDia txtLine9 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sFlashRelease);
		Font fontTmp = txtLine9.getFont();
		if(fontTmp!=null){
			fontTmp = new Font(txtLine9.getFont().getName(), Font.PLAIN, txtLine9.getFont().getSize() - 3);
			txtLine9.setFont(fontTmp);
		}
		VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLine9, 1, iy, 1, 1, 0.6, 0.0);
		iy ++;		
		
		// Trailing spacer labels take up the remaining height so the rows above stay at the top.
		VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);
		VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);
		
		return jPanel;
	}
	
	/**
	 * Adds rows per requested ECU, numbered from 1 to the request size: a bold heading with KDM
	 * numbers, then either an error row that stops the loop or rows for part number, actual
	 * software, new software or HW, parameters, fault codes, tips and a blank row. It also sets
	 * the shared flags and sGesammtDauer, and may raise the global result in the response data.
	 */
	private JPanel getVpResultPanel(){
		JPanel jPanel = new JPanel();
		jPanel.setBackground(Color.WHITE);

		long lDurationGesammt = 0L;
		int  iy = 0;
		
		GridBagLayout gblControlPane = new GridBagLayout();
		jPanel.setLayout(gblControlPane);			
		
		String strTextline = "";
		String strTemp = "";
		boolean flashBedarf = false;
		// Reset on each build so the flag only reflects the ECUs shown now.
		bDiagAttributOn  = false;
		VpTruckAquaLogging aquaLogger = VpTruckDataStoreImpl.getInstance().getAquaLogger();
		
		ArrayList<VpTruckSachnummerData> fw = new ArrayList<VpTruckSachnummerData>();

		if(vpRequestData == null){

			logger.error(this.getClass(), "Cant get VpTruckRequestData from DataStore");
			strTemp = "ERROR: Cant get VpTruckRequestData from DataStore";
		}else if(showVpresultData != null){
			logger.info(this.getClass(), "VpTruckDataStoreImpl.getInstance().getVpResponseData() is not null, get the ecu Response Data...");
			String sEcuName = "";
			logger.info(this.getClass(), "Start Analysing of response data container");

			logger.info(this.getClass(), "Ecu number in request: " + vpRequestData.getSize());
			for(int i=1; i<=vpRequestData.getSize() ;i++){

					VpTruckEcuData vpEcuData = vpRequestData.getEcuDataByEcuNumber(i);
					// An ECU is shown when it exists and either the use case is not a retrofit or
					// its new-parameter string has at least 10 characters.
					if (vpEcuData != null && ( (vpEcuData.getVpResultNewParaAsString() != null && vpEcuData.getVpResultNewParaAsString().length() >= 10 ) || !vpRequestData.isVpUseCaseRetrofit() )){
						
						boolean ecuDependet = vpEcuData.isECU_Dependent();
						boolean bFittingsVorhanden = false;
						if(vpEcuData.getVpResultFittingSnrs() != null && vpEcuData.getVpResultFittingSnrs().size() > 0){
							bFittingsVorhanden = true;
						}
						
						VpTruckAuthoringData localAuthData=vpEcuData.getAuthoringData();
						// Needs authoring data, and skips ECU-dependent ECUs that have no fitting
						// part numbers.
						if (localAuthData != null && !(ecuDependet & !bFittingsVorhanden )){
							sEcuName = localAuthData.getDiogenesName();
							
							logger.info(this.getClass(), "Requestet ECU: " + "'"+sEcuName +"'" + ". Get the Response data...");
							aquaLogger.logResponseVp(sEcuName, "DIOG_NAME", sEcuName);
							
							if (localAuthData.getAttributes() != null && localAuthData.getAttributes().get("DIAGNOSE") != null){
								if(localAuthData.getAttributes().get("DIAGNOSE").length() > 0)	
									bDiagAttributOn = true;
							}
							
							String sFlashAlways = "";
							if (vpEcuData.bFlashAlwaysActive)
								sFlashAlways = " #Flashalways";
							
							// Heading is the Diogenes name, plus " #Flashalways" when flash-always
							// is active and "   (method)" when a method is set and the vehicle has
							// a sparte; name A with ITEC gives "A   (ITEC)".
							String sEcuHeader = sEcuName + sFlashAlways;
							
							if (vpEcuData.getVpMethode().length() > 0){
								VpTruckVehicleData vehData = vpRequestData.getVehicleData();
								if(vehData != null && vehData.getSparte() != null) {
									sEcuHeader += "   ("+vpEcuData.getVpMethode()+")";
									if (vpEcuData.getVpMethode().equalsIgnoreCase("ITEC"))
										bItecMethode = true;
								}							
							}
							
							BrowserTextAreaInDia txtTableHeading = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sEcuHeader);
							txtTableHeading.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
							Font font = txtTableHeading.getFont();
							font = font.deriveFont(Font.BOLD);
							txtTableHeading.setFont(font);
							VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtTableHeading, 0, iy, 1, 1, 0.4, 0.0);
							
							// The result container is looked up by the Diogenes name from the
							// request, so the name must match the key used in the response data.
							VpTruckResultContainer vpResContainer_ = showVpresultData.getVpResultForECU(sEcuName); 
							
							VpTruckEcuData vpEcuResultData = null;
							if(vpResContainer_ != null){
								vpEcuResultData = vpResContainer_.getVpCompleteDataForThisECU();
							}
							
							String sTips = "";
							String sKdms = "";
							String sFehlercodes = "";

							// KDM numbers, fault codes and tips are collected from all KDM entries
							// into comma-separated lists; tips start with the tips reference, so
							// "T1" plus KDM tips "T2" gives "T1, T2".
							if (vpEcuResultData!=null){
								if (vpEcuResultData.getTipsRefer() != null) 
									sTips = vpEcuResultData.getTipsRefer();

								ArrayList<VpTruckKdmIniData> relevanteKdms = vpEcuResultData.getKdmIniData();
								if (relevanteKdms != null && relevanteKdms.size() > 0){
									for (VpTruckKdmIniData kdm : relevanteKdms){
										if (kdm.getKdmNummer() != null && kdm.getKdmNummer().length() > 0){
											if(sKdms.length() > 0)
												sKdms = sKdms.concat(", ").concat(kdm.getKdmNummer());
											else 
												sKdms = kdm.getKdmNummer();
										}
										if (kdm.getFaulCodes() != null && kdm.getFaulCodes().size() > 0){
											if(sFehlercodes.length() > 0)
												sFehlercodes = sFehlercodes.concat(", ").concat(kdm.getFaultCodesAsString(", "));
											else 
												sFehlercodes = kdm.getFaultCodesAsString(", ");
										}
										if (kdm.getTipsDokus() != null && kdm.getTipsDokus().size() > 0){
											if(sTips.length() > 0)
												sTips = sTips.concat(", ").concat(kdm.getTipsDokusAsString(", "));
											else 
												sTips = kdm.getTipsDokusAsString(", ");
										}
									}
								}
								
							}
							
							if (sKdms == null) sKdms = "";
							
							BrowserTextAreaInDia txtLine15 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sKdms);
							txtLine15.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
							VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLine15, 1, iy, 1, 1, 0.6, 0.0);
							iy++;
							

							// Without a result container only the heading row appears for this
							// ECU.
							if (vpResContainer_ == null){
								logger.warn(this.getClass(), "Cant get VpResultContainer from data store");
							}
							else
							{
								// A result of -1 shows the error text1 row, and the break ends the
								// whole ECU loop, so ECUs with higher numbers are not shown.
								if ( vpResContainer_.getVpResult() == -1 ){
									
									aquaLogger.logResponseVp(sEcuName, "VP_STATUS", "NOTHINGNEW_HWNOTDOCUMENTED");
									strTextline = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBfehler, strTBtext1);
									BrowserTextAreaInDia txtLine1 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTextline);
									VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLine1, 0, iy, 2, 1, 0.0, 0.0);
									iy ++;
									break;
								}
								else
								{
									strTextline = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBecuCntxt, strTBabsatz2, strTBtext1);
									BrowserTextAreaInDia txtLine1 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTextline);
									VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLine1, 0, iy, 1, 1, 0.4, 0.0);								

									// First detail row: the context label with the MB part number
									// from the ECU context, or "" when result data or context is
									// missing.
									VpTruckEcuContextData ecuCntxtData = (vpEcuResultData != null) ? vpEcuResultData.getEcuContextData() : null;
									strTextline = (ecuCntxtData != null) ? ecuCntxtData.getMbSnr() : "";
									BrowserTextAreaInDia txtLine2 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTextline);
									VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLine2, 1, iy, 1, 1, 0.6, 0.0);
									iy ++;
									
									strTextline = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBecuCntxt, strTBabsatz3, strTBtext1);
									BrowserTextAreaInDia txtLine4 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTextline);
									txtLine4.setBackground(SwingDeliveryUI.getEvenRowBackground());
									VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLine4, 0, iy, 1, 1, 0.4, 0.0);								


									// Only software entries (isSw) are listed and counted;
									// iActFwSize is compared with the new-software count for the
									// duration rule below.
									fw = (vpEcuResultData != null) ? vpEcuResultData.getActualEcuSnrs() : null;
									long cffGesamtSize = 0;
									strTemp = "";
									int iActFwSize = 0;
									if (fw != null) {
										for(int j = 0; j < fw.size(); j++) {
											if (fw.get(j).isSw()){
												iActFwSize++;
												String sAdd = makeSwSnrShowingString(fw.get(j));
												if(strTemp.equalsIgnoreCase("")) strTemp = sAdd;
												else strTemp += "\n\r" + sAdd;
												
												logger.info(this.getClass(), "present actual FW: "+fw.get(j).getSachnummer()+"_"+fw.get(j).getZgs());
												cffGesamtSize += fw.get(j).getFlashwareCFFsize();
											}	
										}
									}								
									
									final BrowserTextAreaInDia txtLineAct = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia( strTemp);
									txtLineAct.setBackground(SwingDeliveryUI.getEvenRowBackground());
									VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLineAct, 1, iy, 1, 1, 0.6, 0.0);
									iy ++;

									boolean bHwChangeShowing = false;
									String sNewHwSnrs = "";
									// Looks for the first HW change entry whose ECU name equals
									// this ECU's name ignoring case; a match turns the
									// new-software label red and shows the new HW numbers instead.
									if (showVpresultData.vpResultHWchange > 0){
										ArrayList<VpTruckHwChange> hwCahngeList = showVpresultData.getHwChangeList();
										for(VpTruckHwChange hwChange : hwCahngeList)
										{
											if(hwChange!=null)
											{
												String sEcu = hwChange.getDiogName();
												if (sEcu != null && sEcu.length()>0)
												{
													if (sEcuName.equalsIgnoreCase(sEcu))
													{
														bHwChangeShowing = true;
														sNewHwSnrs = hwChange.getHwSnrAsString();
														break;
														
													}
												}
											}
										}
									}
									boolean bRed = false;
									if (bHwChangeShowing){
										strTextline = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBecuCntxt, strTBabsatz3, strTBtext3);
										strTextline = addMsgArg0 (strTextline, sEcuName);
										bRed = true;
									}
									else
										strTextline = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBecuCntxt, strTBabsatz3, strTBtext2);
									
									BrowserTextAreaInDia txtLine5 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTextline);
									if (bRed) txtLine5.setForeground(SwingDeliveryUI.getNotOkColor());
									
									VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLine5, 0, iy, 1, 1, 0.4, 0.0);								

									// Default right-column text is "nichtvorhanden", or empty for
									// a retrofit, used when no new software is found.
									strTemp = VpTruckTextBlockMapper.getInstance().getTBIDallgText("nichtvorhanden");
									
									if (vpRequestData.isVpUseCaseRetrofit()) strTemp ="";
									boolean bGruen = false;
									long lSumSize = 0L;
									int iNewFwSize = 0;
									String sAquaSwSnrs = "";
									// Every new software entry sets bEcuContentChange and
									// flashBedarf and is listed; iNewFwSize counts all entries in
									// the list, not only software ones. Two entries S1/Z1 and
									// S2/Z2 are logged as "S1_Z1|S2_Z2".
									if (vpEcuResultData != null ){
										fw = vpEcuResultData.getVpResultNewSnrs();
										if( fw != null && fw.size() > 0){
											iNewFwSize = fw.size();
											strTemp = "";						
											for(int j = 0; j < iNewFwSize; j++){
												if (fw != null && fw.get(j).isSw()){
													bEcuContentChange = true;
													flashBedarf = true;
													String sAdd = makeSwSnrShowingString(fw.get(j));
													if(strTemp.equalsIgnoreCase("")) strTemp = sAdd;
													else						strTemp += "\n\r" + sAdd;													
													if(sAquaSwSnrs.equals("")) sAquaSwSnrs = fw.get(j).getSachnummer()+"_"+fw.get(j).getZgs();
													else  sAquaSwSnrs += "|" + fw.get(j).getSachnummer()+"_"+fw.get(j).getZgs();
													logger.info(this.getClass(), "VP result FW: "+fw.get(j).getSachnummer()+"_"+fw.get(j).getZgs());
													lSumSize += fw.get(j).getFlashwareCFFsize();
												}	
											}
										}									
										if (bHwChangeShowing){
											strTemp = sNewHwSnrs;
										}
										else
										{
											logger.info(this.getClass(), "size of all Flash Files is " + Long.toString(lSumSize));
											// An up-to-date ECU (result 0) while the global result
											// is still 0 clears bEcuContentChange and flashBedarf
											// for the whole screen, including values set for
											// earlier ECUs; fitting software on it shows paragraph
											// 3 text1 in the OK colour.
											if (vpResContainer_.getVpResult() == 0 )
											{
												if(showVpresultData.vpResultGlobal == 0)
												{
													bEcuContentChange = false;
													flashBedarf = false;
												}

												aquaLogger.logResponseVp(sEcuName, "VP_STATUS", "NOTHINGNEW_UPTODATE");
												strTemp = VpTruckTextBlockMapper.getInstance().getTBIDallgText("nichtvorhanden");

												ArrayList<VpTruckSachnummerData> aFittingSw = vpEcuResultData.getVpResultFittingSnrs(); 
												if(aFittingSw != null && aFittingSw.size() > 0){
													strTemp = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz3, strTBtext1);
													bGruen = true;													
												}
											}
											else
											{
												aquaLogger.logResponseVp(sEcuName, "VP_STATUS", "NEW_SW_FOUND");
											}
										}
										aquaLogger.logResponseVp(sEcuName, "SW_SNR_NEWFLASHSW",sAquaSwSnrs);
									}
									else
									{
										aquaLogger.logResponseVp(sEcuName, "VP_STATUS", "NOTHINGNEW_SWNOTDOCUMENTED");
									}
									BrowserTextAreaInDia txtLineNew = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTemp);
									if (bGruen) txtLineNew.setForeground(SwingDeliveryUI.getOkColor());
									// The not-OK colour is set after the OK colour, so a HW change
									// match always shows red.
									if (bRed) txtLineNew.setForeground(SwingDeliveryUI.getNotOkColor());
									
									VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLineNew, 1, iy, 1, 1, 0.6, 0.0);
									iy ++;		
									
									// estimated programming time, limited by the authoring time for programming
									long lDuration = lSumSize / 200000L + 1L;
									if (localAuthData.isFlashAllModules() && iNewFwSize == iActFwSize)
										lDuration = localAuthData.getTimeForProgramming();
									else if (lDuration > localAuthData.getTimeForProgramming())
										lDuration = localAuthData.getTimeForProgramming();
									lDurationGesammt += lDuration;
									sGesammtDauer = Long.toString(lDurationGesammt);
									
									boolean bEvenRow = false;
									if (vpEcuResultData != null){
										// Parameters come from the ECU tool when one is attached,
										// otherwise from the result's ECU parameter list, and are
										// joined with ", ".
										VpTruckEcuToolIfc ibTool = vpEcuResultData.getIbEcuTool();
										ArrayList<String> aParas = null;
										if (ibTool == null) aParas = vpEcuResultData.getVpResultEcuParas();
										else aParas = ibTool.getnewCodingPartnumbersArray();

										if (aParas != null && aParas.size() > 0) {

											
											
											strTextline = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBecuCntxt, strTBabsatz4, strTBtext3);
											BrowserTextAreaInDia txtLine6 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTextline);
											
											strTextline = "";
											for (String sPar : aParas){
												if(strTextline.equalsIgnoreCase("")) strTextline = sPar;
												else strTextline += ", "+sPar;
											}
											if (strTextline != null && strTextline.length()>0){
												txtLine6.setBackground(SwingDeliveryUI.getEvenRowBackground());
												VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLine6, 0, iy, 1, 1, 0.4, 0.0);
												
												BrowserTextAreaInDia txtLine7 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTextline);
												txtLine7.setBackground(SwingDeliveryUI.getEvenRowBackground());
												bEvenRow = true;
												VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLine7, 1, iy, 1, 1, 0.6, 0.0);
												iy ++;

												// Parameters count as content change; if the global
												// result is still 0 it is raised to 1 in the shared
												// response data and in this ECU's container, and
												// bParasOhneFw marks that programming is for
												// parameters only. Later ECUs then no longer clear
												// the flags at the result-0 step.
												bEcuContentChange = true;
												if(showVpresultData.vpResultGlobal == 0)
												{
													bParasOhneFw = true;
													showVpresultData.vpResultGlobal = 1;
													vpResContainer_.setVpResult(1);
													logger.info(this.getClass(), sEcuName + ": only parameters without new flashware are detected. Switch VpGlobalResult to 1");
												}
											}
										}
									}
								
									// Fault codes and tips rows appear only when the global result
									// is positive; bEvenRow alternates the shaded background, so
									// after a shaded parameter row the fault row is plain and the
									// tips row shaded.
									if (showVpresultData.vpResultGlobal >0)
									{
										if(sFehlercodes != null && !sFehlercodes.equalsIgnoreCase("")){

											strTextline = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBecuCntxt, strTBabsatz4, strTBtext6);
											BrowserTextAreaInDia txtLine12 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTextline);
											BrowserTextAreaInDia txtLine13 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sFehlercodes);
											if (!bEvenRow) {
												txtLine12.setBackground(SwingDeliveryUI.getEvenRowBackground());
												txtLine13.setBackground(SwingDeliveryUI.getEvenRowBackground());
												bEvenRow = true;
											}
											else bEvenRow = false;
											VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLine12, 0, iy, 1, 1, 0.4, 0.0);
											VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLine13, 1, iy, 1, 1, 0.6, 0.0);
											iy ++;												
										}
										if (sTips != null && !sTips.equalsIgnoreCase("")){
											strTextline = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBecuCntxt, strTBabsatz4, strTBtext4);
											BrowserTextAreaInDia txtLine10 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTextline);
											BrowserTextAreaInDia txtLine11 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sTips);
											if (!bEvenRow) {
												txtLine10.setBackground(SwingDeliveryUI.getEvenRowBackground());
												txtLine11.setBackground(SwingDeliveryUI.getEvenRowBackground());
												bEvenRow = true;
											}
											else bEvenRow = false;
											VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLine10, 0, iy, 1, 1, 0.4, 0.0);
											VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLine11, 1, iy, 1, 1, 0.6, 0.0);
											iy ++;		
										}
									}						

									strTextline = "";
									BrowserTextAreaInDia txtLine8 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(strTextline);
									VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, txtLine8, 0, iy, 1, 1, 0.3, 0.0);
									iy ++;					
								}
							}
							
						}
					}

			}
			
			// Once any ECU needs flashware, programming is no longer parameters-only.
			if (bParasOhneFw && flashBedarf)
				bParasOhneFw =false;
		}
		else{

			logger.error(this.getClass(), "Cant get VpTruckResponseData from DataStore");
			strTemp = "ERROR: Cant get VpTruckResponseData from DataStore";
		}

		// Skips one row, then adds a blank filler in column 1 and spacer labels that take up the
		// remaining height.
		iy ++;		

		BrowserTextAreaInDia dummyLine= VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(" ");
		dummyLine.setBackground(Color.WHITE); 
		VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, dummyLine, 1, iy, 1, 1, 0.6, 0.0);

		VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);
		VpTruck_GuiLayout.addComponentNoInsets(jPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);

		return jPanel;
	}
	
	
	
	/**
	 * Formats a part number as "SNR_ZGS" plus a type tag and flashware name: fwDatensatz gives
	 * "(DS)", any other non-empty type "(SW)", an empty or null type no tag and a trailing space.
	 * The tag part is cut to 42 characters plus "...", so it never exceeds 45.
	 */
	private String makeSwSnrShowingString(VpTruckSachnummerData snrData){
		if (snrData == null) return "";
		String fwType = "";
		fwType = snrData.getFlashwareType(); 
		if ( fwType == null || fwType.equalsIgnoreCase(""))
			fwType = "";
		else{
			if (fwType.equalsIgnoreCase("fwDatensatz")) 
				fwType = "(DS)";
			else
				fwType = "(SW)";
		}				
		String sAdd = "";
		if (!fwType.equalsIgnoreCase("")){
			sAdd = fwType+": "+snrData.getFlashwareCFFfullName();
		}
		if (sAdd.length()>45) sAdd = sAdd.substring(0,42)+"...";
		sAdd = snrData.getSachnummer()+"_"+snrData.getZgs()+" "+sAdd;
		return sAdd;
	}
	
	/**
	 * Returns iy + 1 without adding anything to the panel.
	 */
	private int buildEcuParametersLine(JPanel jPanel, GridBagLayout gblControlPane, int iy, ArrayList<String> ecuParametersAsArray){
		iy++;
		return iy;
	}
	
	
	/**
	 * Builds the bottom bar: a filler, the event log button and, after flexible glue, either Yes
	 * (with No before it) or only Next. All buttons are fixed at 122 by 32, and the bar reads the
	 * flags and hwChange set during the result-panel build.
	 */
	public void createBtnPanel2(){
		JPanel buttonPanel[] = {null};
		String sButtonTitle;
		
		Dimension d = new Dimension(122, 32);
		sButtonTitle = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBbutton, strTBtext1);
		final BrowserButton btnEventlog = AbstractBrowserFactoryProvider.getFactory().createBrowserButton(sButtonTitle);
		btnEventlog.setPreferredSize(d);
		btnEventlog.setMinimumSize(d);
		btnEventlog.setMaximumSize(d);	
		addListenerEventlogButton(btnEventlog);
		btnEventlog.setForeground(SwingDeliveryUI.getDefaultTextForeground());
		btnEventlog.setFont(SwingDeliveryUI.getButtonFont());

		sButtonTitle = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBbutton, strTBtext2);
		final BrowserButton btnNext = AbstractBrowserFactoryProvider.getFactory().createBrowserButton(sButtonTitle);
		addListenerNextButton(btnNext);
		btnNext.setPreferredSize(d);
		btnNext.setMinimumSize(d);
		btnNext.setMaximumSize(d);	
		btnNext.setForeground(SwingDeliveryUI.getDefaultTextForeground());
		btnNext.setFont(SwingDeliveryUI.getButtonFont());
				
		// Yes text: text3 for a normal VP, text2 for a HW change or retrofit, and text5 in the
		// parameters-only case, which overrides both.
		if (hwChange == 0 && !vpRequestData.isVpUseCaseRetrofit())
		{
			sButtonTitle = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBbutton, strTBtext3);
		}
		else
		{
			sButtonTitle = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBbutton, strTBtext2);
		}
		if (bParasOhneFw)
			sButtonTitle = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBbutton, strTBtext5);
		final BrowserButton btnYes = AbstractBrowserFactoryProvider.getFactory().createBrowserButton(sButtonTitle);
		addListenerYesButton(btnYes);
		btnYes.setPreferredSize(d);
		btnYes.setMinimumSize(d);
		btnYes.setMaximumSize(d);
		btnYes.setForeground(SwingDeliveryUI.getDefaultTextForeground());
		btnYes.setFont(SwingDeliveryUI.getButtonFont());
		// While the HW change checkbox exists and is unselected, Yes stays disabled; the rebuild
		// after each checkbox click re-evaluates this.
		if (checkBox1 != null && !checkBox1.isSelected())
			btnYes.setEnabled(false);
		else
			btnYes.setEnabled(true);
		sButtonTitle = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBbutton, strTBtext4);
		final BrowserButton btnNo = AbstractBrowserFactoryProvider.getFactory().createBrowserButton(sButtonTitle);
		addListenerNoButton(btnNo);		
		btnNo.setPreferredSize(d);
		btnNo.setMinimumSize(d);
		btnNo.setMaximumSize(d);
		btnNo.setForeground(SwingDeliveryUI.getDefaultTextForeground());
		btnNo.setFont(SwingDeliveryUI.getButtonFont());
				
		buttonPanel[0] = new JPanel();
		buttonPanel[0].setBackground(SwingDeliveryUI.getPanelBackground());
		buttonPanel[0].setLayout(new BoxLayout(buttonPanel[0], BoxLayout.X_AXIS));
		buttonPanel[0].setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		

		Dimension minSize = new Dimension(122, 32);
	    Dimension prefSize = new Dimension(122, 32);
	    Dimension maxSize = new Dimension(127, 32);
		
		// The filler, sized like a button, keeps the event log button away from the left edge.
		buttonPanel[0].add(new Box.Filler(minSize, prefSize, maxSize));	
		
		buttonPanel[0].add(btnEventlog);
		buttonPanel[0].add(Box.createRigidArea(new Dimension(10,0)));
		
		buttonPanel[0].add(Box.createHorizontalGlue());		


		boolean bFlashen = false;
		if (showVpresultData.vpResultGlobal > 0)	bFlashen = true;
		
		// Yes/No appear only with a positive global result and a content change; the No button is
		// left out for a HW change or retrofit, so only Yes remains.
		if (bFlashen && bEcuContentChange) {
			logger.debug(this.getClass(), "found any flashware or parameters, yes/no buttons showing");
			if (hwChange == 0 && !vpRequestData.isVpUseCaseRetrofit()) 
			{
				buttonPanel[0].add(btnNo);
				buttonPanel[0].add(Box.createRigidArea(new Dimension(10,0)));
			}
			buttonPanel[0].add(btnYes);
		}
		else {
			logger.debug(this.getClass(), "no flashware found, only next button showing");
			buttonPanel[0].add(btnNext);			
		}

		setBtnPanel(buttonPanel[0]);
	}	

	/**
	 * Builds an abort/next button bar for the HW change case: abort leads to doAbort(), next to
	 * doFlashing().
	 */
	private void createButtonPanelHwChange(){
		JPanel buttonPanel[] = {null};
		String sButtonTitle;

		Dimension d = new Dimension(122, 32);
		sButtonTitle = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCaseHWchange, strTBbutton, strTBtext1);
		final BrowserButton btnAbort = AbstractBrowserFactoryProvider.getFactory().createBrowserButton(sButtonTitle);
		btnAbort.setPreferredSize(d);
		btnAbort.setMaximumSize(d);
		btnAbort.setMinimumSize(d);	
		btnAbort.setForeground(SwingDeliveryUI.getDefaultTextForeground());
		btnAbort.setFont(SwingDeliveryUI.getButtonFont());
		addListenerAbort(btnAbort);
		
		sButtonTitle = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCaseHWchange, strTBbutton, strTBtext2);
		final BrowserButton btnNext = AbstractBrowserFactoryProvider.getFactory().createBrowserButton(sButtonTitle);
		btnNext.setPreferredSize(d);
		btnNext.setMinimumSize(d);
		btnNext.setMaximumSize(d);
		btnNext.setForeground(SwingDeliveryUI.getDefaultTextForeground());
		btnNext.setFont(SwingDeliveryUI.getButtonFont());
		addListenerNextButton(btnNext);
				
		buttonPanel[0] = new JPanel();
		buttonPanel[0].setBackground(SwingDeliveryUI.getPanelBackground());
		buttonPanel[0].setLayout(new BoxLayout(buttonPanel[0], BoxLayout.X_AXIS));
		buttonPanel[0].setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		Dimension minSize = new Dimension(122, 32);
	     Dimension prefSize = new Dimension(122, 32);
	     Dimension maxSize = new Dimension(127, 32);
		
		buttonPanel[0].add(new Box.Filler(minSize, prefSize, maxSize));			
		
		buttonPanel[0].add(btnAbort);
		buttonPanel[0].add(Box.createRigidArea(new Dimension(10,0)));
		buttonPanel[0].add(Box.createHorizontalGlue());
		buttonPanel[0].add(btnNext);
				
		
		setBtnPanel(buttonPanel[0]);
	}
	
	
	/**
	 * Returns the use case of ECU number 1, or 0 when the request has no such ECU.
	 */
	private int getUseCaseOfVp(){
		VpTruckEcuData vpEcuData = vpRequestData.getEcuDataByEcuNumber(1);
		if(vpEcuData != null){
			return vpEcuData.getUseCase();
		}
		
		return 0;
	}
	
	
	/**
	 * Replaces the "{0}" placeholder: "A {0} B" with "X" gives "A X B"; text without the
	 * placeholder is returned unchanged. The limit -1 keeps a trailing empty part, so a
	 * placeholder at the end works; with several placeholders only the first is replaced and
	 * everything from the second one on is not included.
	 */
	private String addMsgArg0(String sLocalisedText, String sArgLocalisedText){
			String[] sSplit = sLocalisedText.split("\\{0\\}", -1);
			String sErgebnis = sLocalisedText;
			if (sSplit.length > 1)
				sErgebnis = sSplit[0] + sArgLocalisedText + sSplit[1]; 
			return sErgebnis;
	}
	
	public void addListenerEventlogButton(BrowserButton button){
		button.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent event) {
						showEvetLog();
					}
				}
				);
	}
	
	/**
	 * Next and Yes share doFlashing(); the flags decide there whether the result is a pass or a
	 * fail.
	 */
	public void addListenerNextButton(BrowserButton button){
		button.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent event) {
						doFlashing();
					}
				}
				);
	}
	
	public void addListenerAbort(BrowserButton button){
		button.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent event) {
						doAbort();
					}
				}
				);
	}

	public void addListenerYesButton(BrowserButton button){
		button.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent event) {
						doFlashing();
					}
				}
				);
	}	
	
	/**
	 * Any click on the checkbox rebuilds the screen so the Yes button and the warning colours
	 * follow its state.
	 */
	public void addListenerCheckBox(){
		if (checkBox1 != null){
			checkBox1.addActionListener(
					new ActionListener() {
						public void actionPerformed(ActionEvent event) {
							doRefresh();
						}
					}
					);
		}
	}		
	
	/**
	 * No shares doAbort() with the HW change abort button.
	 */
	public void addListenerNoButton(BrowserButton button){
		button.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent event) {
						doAbort();
					}
				}
				);
	}
	
	/**
	 * Logs the user's NoFlash decision to the aqua log and reports a fail result.
	 */
	public void doAbort(){
		logger.info(this.getClass(), "Button 'ABORT' pressed -> do not flashing...");
		VpTruckAquaLogging aquaLogger = VpTruckDataStoreImpl.getInstance().getAquaLogger();
		aquaLogger.logHandleVp("HandleByUser", "NoFlash");
		callNotifyResult(false);
	}
	
	/**
	 * A pending HW change is consumed by setting vpResultHWchange to 0: with a content change the
	 * global result becomes 1 and the result is a pass, otherwise it becomes 0 and the result is a
	 * fail. Parameters-only then forces the global result to 1 but keeps the pass or fail chosen
	 * above.
	 */
	public void doFlashing(){
		VpTruckAquaLogging aquaLogger = VpTruckDataStoreImpl.getInstance().getAquaLogger();
		aquaLogger.logHandleVp("HandleByUser", "Continue");
		String sLogtext = "Button 'Next/Programing' pressed -> go to the flashing or parametrising...";
		boolean bFlashing = true;
		VpTruckResponseData vpResp = VpTruckDataStoreImpl.getInstance().getVpResponseData(); 
		if(vpResp != null){
			if (vpResp.vpResultHWchange>0){
				vpResp.vpResultHWchange = 0;
				if (bEcuContentChange){
					vpResp.vpResultGlobal = 1;
					sLogtext = "Button 'Next/Programing' pressed -> go to the flashing with HW-Change after Flash...";
				}
				else{
					vpResp.vpResultGlobal = 0;
					bFlashing = false;
					sLogtext = "Button 'Next/Programing' pressed -> do not flashing, HW-Change detected without Flashing...";
				}
			}
			if (bParasOhneFw)
			{
				sLogtext = "Button 'Parametrizing' pressed -> go to the parametrizing without Flash...";
				vpResp.vpResultGlobal = 1;
			}
		}
		logger.info(this.getClass(), sLogtext);

		
		callNotifyResult(bFlashing);
	}	
	
	/**
	 * Clears the control pane and content, then rebuilds through initGui(); present() is not
	 * re-run, so checkBox1, the flags and a global result already raised to 1 keep their values
	 * for the new build.
	 */
	public void doRefresh(){		
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				getControlPane().removeAll();
				removeContents();
				initGui();
			}
		});		
	}	
	
	public void removeContents(){
		removeContent();
	}
	
	public void addControlPaneToContents(){
		addContent(getControlPane());
	}
	
	/**
	 * Wraps the pass or fail result in a SimpleTacticResult and hands notifyResult to
	 * WorkUtilities.runLater, so it runs later rather than inside the button listener.
	 */
	public void callNotifyResult(boolean bPass){
		logger.debug(this.getClass(), "VP result screen done with click on any button");
		
		WorkUtilities.runLater(new Runnable(){
			public void run() {
				if (bPass)
					notifyResult(new SimpleTacticResult(PassResultType.passResultType));
				else
					notifyResult(new SimpleTacticResult(FailResultType.failResultType));
			}
		});
	}
	
	public void showEvetLog(){
		logger.debug(this.getClass(), "Button Eventlog pressed -> Show protocol");
		
		WorkUtilities.runLater(new Runnable(){
			public void run() {
				showLogFileName();
			}
		});		
	}
	
	/**
	 * Appends the log file content to the logger, then asks Windows via rundll32
	 * FileProtocolHandler to open the logger's full log file, or the log file itself when that is
	 * null; nothing happens when the file is missing, and an IOException is only printed.
	 */
	public void showLogFileName(){
		File finlogFile = VpTruckDataStoreImpl.getInstance().getFinlogFile();
		if(finlogFile != null && finlogFile.exists()) {
			try {
				logger.info(this.getClass(), "EventLog-Button pressed. Break this EventLog and Show this.");
				
				logger.addMbfkcaLogContent(finlogFile);
				
				if(logger.getLogFullName() == null)
					Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + finlogFile.getAbsolutePath());
				else 
					Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + logger.getLogFullName().getAbsolutePath());
			} catch(IOException e) {
				e.printStackTrace();
			}
		}
	}

	
	
	public JPanel getBtnPanel(){
		return jpBtnPanel;
	}
	
	public void setBtnPanel(JPanel jpBtnPanel_){
		jpBtnPanel = jpBtnPanel_;
	}
		
	public JPanel getVpResPanel(){
		return jpVpRes;
	}
	
	public void setVpResPanel(JPanel jpVpResPanel_){
		jpVpRes = jpVpResPanel_;
	}
	
	
	
	public boolean getShowMotorHint(){
		return bShowMotorHint;
	}
	
	/**
	 * These getters chain through the data store without null checks, so they need request data,
	 * vehicle data and the flash path to be present.
	 */
	public String getFin(){
		return VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData().getFinAin();
	}

	public String getBaumuster(){
		return VpTruckDataStoreImpl.getInstance().getVpRequestData().getVehicleData().getBm();
	}
	
	public String getSdflashVersion(){
		return VpTruckDataStoreImpl.getInstance().getSdFlashPath().getVersion();
	}
	
	public String getSdflashPath(){
		return VpTruckDataStoreImpl.getInstance().getSdFlashPath().getPath();
	}
	
	public String getAddOns(){
		return null;
	}
	
	
	/**
	 * Uses ECU number 0 of the request, while the rest of the screen starts at ECU number 1.
	 */
	public String getDiogNameOfMaster(){
		return VpTruckDataStoreImpl.getInstance().getVpRequestData().getEcuDataByEcuNumber(0).getAuthoringData().getDiogenesName();
	}
	
	public BrowserPresenterControlPane getControlPane(){
		return controlPane;
	}

	/**
	 * Disposal is posted to the event thread so it runs after Swing work already queued, such as a
	 * pending runMain().
	 */
	@Override
	public void dispose(){
		SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				disposeInternal();
			}
			
		});	
	}
	
	/**
	 * Disposes the control pane only if runMain() created one, then lets the superclass dispose.
	 */
	public void disposeInternal(){
		if (controlPane!=null) {
			controlPane.dispose();
		}
		super.dispose();
	}	
}

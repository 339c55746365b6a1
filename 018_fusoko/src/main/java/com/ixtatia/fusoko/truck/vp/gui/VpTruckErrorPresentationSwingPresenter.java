/*
 * Builds the Swing screen for a VpTruckErrorPresentation. present queues createGui on the event
 * thread. createGui stacks text areas in a scrollable GridBag column: an optional use-case header,
 * a large red warning, red hotline instructions, and the resolved failure text followed by the raw
 * message. Most texts are looked up through getTBIDtext, which maps "vp.tbid" property keys to
 * text-block IDs and then to localised strings. A button row offers the event log, shown only when
 * a log path exists, and a continue button that reports a pass result.
 */
package com.ixtatia.fusoko.truck.vp.gui;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckAggregateData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckTextBlockMapper;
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
import java.io.File;
import java.io.IOException;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Presenter showing a VP truck error, with buttons to open the event log and to continue.
 */
public class VpTruckErrorPresentationSwingPresenter extends PresenterSupport
   implements VpTruckConstantsIfc
{
   private static final TruckEventLogger logger = TruckEventLogger.getInstance();
   private Properties vpTruckProps = null;
   private final String strUserDir = null;
   private final String sRootPath = null;

	@Override
	protected void present()
   {
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            createGui();
         }
      });
	}
   
   /**
    * Loads the shared VP truck properties into the field only on first use. If the store returns
    * null, it logs a warning and returns false, and the next call tries again.
    */
   private Boolean getVpTruckPropsFile()
   {
      if(vpTruckProps == null)
      {
         vpTruckProps = VpTruckDataStoreImpl.getInstance().getVpTruckProperties();
         if(vpTruckProps == null)
         {   
            logger.warn(this.getClass(), "Vp truck properties file cant be read");
            return false;
         }
      }
      return true;
   }
   
   /**
    * Fills a "{0}" placeholder with the argument text. For example, "Call {0} now" with the
    * argument "log" splits into ["Call ", " now"] and gives "Call log now". Text without the
    * placeholder splits into one piece and is returned unchanged.
    */
   private String addMsgArg0(String sLocalisedText, String sArgLocalisedText)
   {
      String sErgebnis = sLocalisedText;
      // The -1 limit keeps a trailing empty piece, so a placeholder at the very end still produces
      // two pieces and is replaced.
      String[] sSplit = sLocalisedText.split("\\{0\\}", -1);
      if(sSplit.length > 1)
      {// {0} gefunden
         sErgebnis = sSplit[0]+sArgLocalisedText+sSplit[1];
      }
      return sErgebnis;
   }

   /**
    * Returns the fallback error text when the properties are unavailable. Otherwise the value of
    * key "vp.tbid.<useCase>.<textNr>" (for example "vp.tbid.allgemein.support") is treated as a
    * text-block ID and resolved to localised text.
    */
   private String getTBIDtext(String useCase, String textNr)
   {
      String sLocalisedText = "ERROR: Vp truck properties file cant be read";
      if(getVpTruckPropsFile() == true)
      {
         String sPropName = "vp.tbid."+useCase+"."+textNr;
         String sPropText = vpTruckProps.getProperty(sPropName);
         //                    ermittele sprachabhaengigen text
         sLocalisedText = VpTruckTextBlockMapper.getInstance().getLocalisedStringAtTbId(sPropText);
      }
      return sLocalisedText;
   }
   
	private void createGui()
	{
      // The model is the VpTruckErrorPresentation that registered this presenter. setErrMsg must
      // already have been called on it.
      VpTruckErrorPresentation vpTruckErrorPresentation = ((VpTruckErrorPresentation)model);
      String sSpaceToRim = "   "; 
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new GridLayout(2, 1));

   	BrowserScrollPaneInDia[] scrollPane = new BrowserScrollPaneInDia[1];
		GridBagLayout gblControlPane = new GridBagLayout();

		JPanel contentsPanel = new JPanel();
      contentsPanel.setBackground(Color.WHITE);
		contentsPanel.setLayout(gblControlPane);
		int iy = 0;
		double dWeightX = 0.0;
		// Without the properties, nothing is added and the screen stays empty apart from the
		// logged error.
		final Properties vpTruckProps = VpTruckDataStoreImpl.getInstance().getVpTruckProperties();
      if (vpTruckProps == null)
      {
         logger.error(this.getClass(), "vpTruckProps = null, at getting for error presenter build");
			return;
		}
      
      boolean bItecMethode = false;
		// Check use case and insert VE header:
		String sHeader = "";
		final VpTruckRequestData vpRequest = VpTruckDataStoreImpl.getInstance().getVpRequestData();
		if(vpRequest != null)
      {
         // The header depends only on ECU number 1. It is added only when both the request and
         // that ECU exist.
         VpTruckEcuData ecuData = vpRequest.getEcuDataByEcuNumber(1);
         if (ecuData != null)
         {
            // Use case 1 gets the programming heading, and use cases 3 and 4 get the control-unit
            // exchange heading. Any other use case still adds a header row, but with empty text.
            if (ecuData.getUseCase() == 1)
            {
               sHeader = "  " + getTBIDtext("allgemein", "programmierung");
            }
            if ((ecuData.getUseCase() == 3) || (ecuData.getUseCase() == 4))
            {
               sHeader = "  " + getTBIDtext("allgemein", "sgtausch");
            }
            vpRequest.getVehicleData();
            // The case-insensitive check treats "itec" and "ITEC" alike. It decides later whether
            // the XSF hint is appended to the second text area.
            if ("ITEC".equalsIgnoreCase(ecuData.getVpMethode()))
            { // ITEC Methode
               bItecMethode = true;
            }
            
				BrowserTextAreaInDia headerTextArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sHeader);
            headerTextArea.setBackground (SwingDeliveryUI.getFrameHeadingBackgroundColor());
            Font font = headerTextArea.getFont();
            font = font.deriveFont(Font.BOLD);
            headerTextArea.setFont(font);
            headerTextArea.setForeground (SwingDeliveryUI.getFrameHeadingForegroundColor());
				dWeightX = 0.0d;
				VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane,
												headerTextArea, 0, iy, 2, 1, dWeightX, 0.0);
				iy++;
			}
		}
      // The localised placeholder argument is merged into each phrase, so the final hint and
      // support texts are complete before any engine check.
      String sFirstTextAreaContent = getTBIDtext("allgemein", "achtung");
      
      String sTextHinweisXsf = getTBIDtext("allgemein", "xsffehlerart");
      String sSGprogPhrase = getTBIDtext("allgemein", "steuergeraeteprogrammierung");
      sTextHinweisXsf = addMsgArg0(sTextHinweisXsf, sSGprogPhrase);

      String sSupportHotlinePhrase = getTBIDtext("allgemein", "support");
      String sEreignisProt = getTBIDtext("allgemein", "ereignisprotokoll");
      sSupportHotlinePhrase = addMsgArg0(sSupportHotlinePhrase, sEreignisProt);
		// An engine aggregate with no codes (null or empty) replaces the XSF hint with the
		// vehicle-data instructions plus the engine FIN/AIN. It also switches the support phrase
		// to the matching hotline. The new hint is still shown only for ITEC.
		if(   (vpRequest!=null)
			&&(vpRequest.getVehicleData()!=null)
			&&(vpRequest.getVehicleData().getVehicleAggregates()!=null))
		{
			for(VpTruckAggregateData aggr : vpRequest.getVehicleData().getVehicleAggregates())
			{
				if((aggr!=null)&&(aggr.getAggregateType()!=null))
				{
					if(   (aggr.getAggregateType().equalsIgnoreCase("engine"))
						&&(   (aggr.getCodes()==null)
							||(aggr.getCodes().length()<1)))
					{
						sTextHinweisXsf = " \n\r" ;
						sTextHinweisXsf += VpTruckTextBlockMapper.getInstance().getTBIDabsatzText("VPShowResult", "fehler", "text2");
						sTextHinweisXsf += " \n\r" ;
						sTextHinweisXsf += VpTruckTextBlockMapper.getInstance().getTBIDallgText("vedocanweisung");
						sTextHinweisXsf += " \n\r" ;
						sTextHinweisXsf += VpTruckTextBlockMapper.getInstance().getTBIDallgText("motornummer") 
								+ " "+ aggr.getFinAin();
                  sSupportHotlinePhrase = VpTruckTextBlockMapper.getInstance().getTBIDallgText("vedochotline");
					}
				}
			}
		}
      // The leading spaces keep the text away from the panel edge. The font is enlarged by 15
      // points above the default size.
      BrowserTextAreaInDia firstTextArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sSpaceToRim + sFirstTextAreaContent);
      Font standartFont = firstTextArea.getFont();
      firstTextArea.setFont(standartFont.deriveFont(Font.BOLD, standartFont.getSize()+15));
      firstTextArea.setForeground(Color.RED);
      dWeightX = 0.0d;  
      VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane,
         firstTextArea, 0, iy, 2, 1, dWeightX, 0.0);
      iy++;

      String sErrorOccurredPhrase = getTBIDtext("allgemein", "fehler");

      getTBIDtext("allgemein", "abbrechen");

      final String sApproachHotlinePhrase = getTBIDtext("allgemein", "hotline");
		
      // The layout is the error phrase, the hotline phrase after a blank line, and then the
      // support phrase, each line indented by sSpaceToRim.
      String sSecondTextAreaContent = sSpaceToRim + sErrorOccurredPhrase + " "
				+"\r\n"
            +sSpaceToRim + sApproachHotlinePhrase+"\r\n\r\n"
				+sSpaceToRim + sSupportHotlinePhrase;

      if (bItecMethode)
      {// ITEC-Fehler
         sSecondTextAreaContent += "\r\n" + sSpaceToRim + sTextHinweisXsf;
      }
      BrowserTextAreaInDia secondTextArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sSecondTextAreaContent);
      secondTextArea.setForeground(Color.RED);      
		dWeightX = 0.0d;  
		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane,
								secondTextArea, 0, iy, 2, 1, dWeightX, 0.0);
      iy++;
      
      // The failure text is resolved from the model's text-block ID. A missing raw message becomes
      // "undefined error", so the "o-ton:" line is never blank.
      String sTbidErrText = VpTruckTextBlockMapper.getInstance().getLocalisedStringAtTbId(vpTruckErrorPresentation.getFailXdText());
      String sThirdTextAreaContent = vpTruckErrorPresentation.getErrMsg();
      if((sThirdTextAreaContent == null) || sThirdTextAreaContent.equals(""))
      {
         logger.warn(this.getClass(), "error presenter call with undefined error message");
         sThirdTextAreaContent = "undefined error";
      }
      // Produces a newline, the localised failure text, a separator of asterisks, and then the
      // indented "o-ton:" line with the raw message.
      sThirdTextAreaContent = "\n".concat(sTbidErrText.concat("\n\n***************************************************\n"
                              .concat(sSpaceToRim.concat("o-ton: ".concat(sThirdTextAreaContent)))));
		
      BrowserTextAreaInDia thirdTextArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sThirdTextAreaContent);
		dWeightX = 0.0d;
		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane,
						thirdTextArea, 0, iy, 2, 1, dWeightX, 0.0);
		iy++;
		// A blank label with weight 1 in both directions takes up the spare space, so the text
		// rows stay at the top-left.
		dWeightX = 1.0d;
		double dWeightY = 1.0d;
		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1,
				dWeightX, dWeightY);
		dWeightX = 1.0d;
		dWeightY = 1.0d;

		VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1,
				dWeightX, dWeightY);
      
      // The vertical scroll bar is always shown, so the width stays the same whether the error
      // text is short or long.
      scrollPane[0] = new BrowserScrollPaneInDia(contentsPanel);
      scrollPane[0].setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      scrollPane[0].setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      scrollPane[0].setViewportView(contentsPanel);

		// The standard control-pane buttons are disabled, and the custom button row in the south
		// region takes over navigation.
		BrowserPresenterControlPane controlPane = AbstractBrowserFactoryProvider.getFactory().createBrowserPresenterControlPane(this);
		controlPane.add(scrollPane[0]);
		controlPane.setButtonsEnable(false);
      JPanel buttonPanel = createButtonPanel(vpTruckProps);
		controlPane.add(buttonPanel, BorderLayout.SOUTH);
		addContent(controlPane);
	}

	/**
	 * Both buttons are fixed at 122x32 by equal preferred, minimum and maximum sizes. The filler
	 * on the left keeps a matching block of space, and horizontal glue pushes the continue button
	 * to the right edge.
	 */
	private JPanel createButtonPanel(Properties vpTruckProps)
   {
		Dimension d = new Dimension(122, 32);

      String sButtonTitle = getTBIDtext("allgemein", "ereignisprotokoll");
      final BrowserButton btnEventlog = AbstractBrowserFactoryProvider.getFactory().createBrowserButton(sButtonTitle);

      btnEventlog.setPreferredSize(d);
      btnEventlog.setMaximumSize(d);
      btnEventlog.setMinimumSize(d);
      btnEventlog.setForeground(SwingDeliveryUI.getDefaultTextForeground());
      btnEventlog.setFont(SwingDeliveryUI.getButtonFont());
      this.addListenerEventlogButton(btnEventlog);
      
      sButtonTitle = getTBIDtext("allgemein", "weiter");
      final BrowserButton btnNext = AbstractBrowserFactoryProvider.getFactory().createBrowserButton(sButtonTitle);
      btnNext.setPreferredSize(d);
		btnNext.setMaximumSize(d);
		btnNext.setMinimumSize(d);
		btnNext.setForeground(SwingDeliveryUI.getDefaultTextForeground());
		btnNext.setFont(SwingDeliveryUI.getButtonFont());
		addListenerNextButton(btnNext);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(SwingDeliveryUI.getPanelBackground());
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		Box.Filler filler = new Box.Filler(new Dimension(122, 32), new Dimension(122, 32),new Dimension(127, 32));
      buttonPanel.add(filler);

      // The event log button is added only when the data store reports a log path. Its listener is
      // attached either way.
      String sLogPath = VpTruckDataStoreImpl.getInstance().getEventLogPath();
      if(sLogPath != null)
      {
         buttonPanel.add(btnEventlog);
      }
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
      buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(btnNext);
		return buttonPanel;
	}
   
   /**
    * The click is moved off the event thread through WorkUtilities.runLater. notifyResult then
    * reports a pass result, so continuing never signals failure.
    */
   private void addListenerNextButton(BrowserButton button)
	{
		button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0)
			{
				WorkUtilities.runLater(new Runnable()
				{

               public void run()
					{
						notifyResult(new SimpleTacticResult(PassResultType.passResultType));
					}
				});
			}
		});
	}

	/**
	 * Delegates to showEvetLog, which runs the log opening off the event thread so that file
	 * creation and process start do not block the UI.
	 */
	private void addListenerEventlogButton(BrowserButton button)
	{
		button.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0)
			{
            showEvetLog();
			}
		});
	}

   public void showEvetLog()
   {
			WorkUtilities.runLater(new Runnable()
			{

            public void run()
				{
               showLogFileName();
				}
			});
   }
   
   /**
    * If the logger has no current log file, it first creates one from the data store's finlog
    * file. It then opens the logger's file, or the finlog file if none exists, with the Windows
    * default file handler through rundll32.
    */
   public void showLogFileName()
   {
      try
      {
         logger.info(this.getClass(), "EventLog-Button pressed. Break this EventLog and Show this.");
         File finlog = logger.getLogFullName();
         if(finlog == null)
         {
            logger.createEventLogFile(VpTruckDataStoreImpl.getInstance().getFinlogFile(), false);
         }
         finlog = logger.getLogFullName();
         if (finlog == null)
         {
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + VpTruckDataStoreImpl.getInstance().getFinlogFile().getAbsolutePath());
         }
         else
         {
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + finlog.getAbsolutePath());
         }
      }
      catch (IOException e)
      {
         // An IOException from starting the viewer process is only printed. The presenter stays
         // open, and the user can still continue.
         e.printStackTrace();
      }
   }
}

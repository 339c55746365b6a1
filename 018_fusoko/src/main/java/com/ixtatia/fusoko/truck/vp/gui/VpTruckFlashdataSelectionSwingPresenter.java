/*
 * Builds and runs a Swing screen for a flash-data selection tactic in one of two modes that
 * present() picks from the tactic. One mode chooses an SDflash path and can also offer offline
 * response files found on USB drives. The other is an offline fallback: the encoded request
 * fin.log is saved to a USB drive, and a response file is read back, decoded and handed to the
 * tactic. Either screen can finish at once through callNotifyResult when no choice is needed.
 * Listeners either notify a pass result on the work thread or call doRefresh, which rebuilds the
 * screen while fields keep the user's selections.
 */
package com.ixtatia.fusoko.truck.vp.gui;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckAuthoringData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckSachnummerData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsVpSdflashPath;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckDataStoreImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAquaLogging;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAsccAccess;
import com.ixtatia.fusoko.truck.vp.util.VpTruckIniFileUtilities;
import com.ixtatia.fusoko.truck.vp.util.VpTruckTextBlockMapper;
import com.ixtatia.fusoko.truck.vp.util.VpTruckUtil;
import com.ixtatia.fusoko.truck.vp.util.VpTruckZipFileAccess;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.dcCRC32.DcCrc32;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserButton;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserScrollPaneInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserTextAreaInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.PassResultType;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Presenter whose model, cast in present(), is a VpTruckFlashdataSelection tactic. Every field
 * below belongs to one instance and outlives the rebuilds that doRefresh triggers, so values set
 * during one build feed the next.
 */
public class VpTruckFlashdataSelectionSwingPresenter extends PresenterSupport implements VpTruckConstantsIfc {

  //--------------------------------------------------------------------------
  //   CLASS ATTRIBUTE:
  //--------------------------------------------------------------------------
  private static final TruckEventLogger logger = TruckEventLogger.getInstance();

  /**
   * Keys handed to VpTruckTextBlockMapper to look up the displayed texts: the use-case key, then a
   * paragraph key (absatz1..4, button, allgemein, fehler) and a text key (text1..7) within it.
   */
  private final String strTBuseCase = "SDflashSelection";
  private final String strTBabsatz1 = "absatz1";
  private final String strTBabsatz2 = "absatz2";
  private final String strTBabsatz3 = "absatz3";
  private final String strTBabsatz4 = "absatz4";
  private final String strTBbutton = "button";
  private final String strTBallgemein = "allgemein";
  private final String strTBfehler = "fehler";
  private final String strTBtext1 = "text1";
  private final String strTBtext2 = "text2";
  private final String strTBtext3 = "text3";
  private final String strTBtext4 = "text4";
  private final String strTBtext5 = "text5";
  private final String strTBtext6 = "text6";
  private final String strTBtext7 = "text7";

  /**
   * Decides which screen createGui builds. Only present() sets it, from the tactic's
   * isSDflashPathSelectionScreenActive, so a refresh never switches modes.
   */
  private boolean bShowSDflashSelectionScreen = true;

  /**
   * Candidate SDflash paths. vpRadioButtons is built in the same order, so button i always stands
   * for aSdflashPaths.get(i), and selection code depends on that pairing.
   */
  private ArrayList<IsVpSdflashPath> aSdflashPaths;
  private final File fAsccResponseFinLog = null;
  /**
   * Response files found on USB drives. respFinLogList is built index-aligned with this list, and
   * the copy and selection loops use this list's size as the bound for both.
   */
  private ArrayList<File> fAsccResponseFinLogsUSB = null;
  /**
   * Absolute paths of response files that failed to copy or decode. Later builds show these in red
   * and disabled. Entries are only ever added in this class, so a rejected file stays rejected for
   * the life of the presenter.
   */
  private ArrayList<String> sAsccResponseFinLogsUSBnok = null;
  /**
   * Request fin.log that the tactic gives for offline mode. Its existence is the precondition for
   * building the fallback screen.
   */
  private File fAsccRequestFinLog = null;
  /**
   * Request fin.log meant for the USB drive. SaveRequestFinLog uses fAsccRequestFinLog instead
   * when this one is null or does not exist.
   */
  private File fAsccRequestFinLogUsb = null;
  /**
   * Target file on the chosen USB drive for the encoded request. Each build of the offline panel
   * resets it from the combo box selection, so Save always writes to the drive currently shown.
   */
  private File fileUsbRequestSave = null;
  /**
   * Together with bAsccOnlineConnectSuccess, decides the offline flow. If both are true the result
   * passes at once. If online was intended but failed, a red error banner is shown. Otherwise the
   * plain offline screen is shown.
   */
  private boolean bAsccOnlineUseCase = true;
  private boolean bAsccOnlineConnectSuccess = false;
  private final String sAsccErrMsg = "";
  /**
   * Set while building the offline panel. The fallback button panel adds its save button only when
   * this is true, so the panel has to be built first.
   */
  private boolean bUsbDrivesFound = false;
  /**
   * Combo box index carried across rebuilds, so that a refresh keeps the USB drive the user
   * picked.
   */
  private int iLastSelectedUsbDrive = 0;
  private final boolean bAsccResponsesFound = false;
  /**
   * One-shot flag. When true, the next offline build reuses fAsccResponseFinLogsUSB instead of
   * searching the drives again, and that build clears the flag.
   */
  private boolean bNoSearchForResponseFiles = false;

  private BrowserPresenterControlPane controlPane;

  //--------------------------------------------------------------------------
  // PRIVATE ATTRIBUTES
  //--------------------------------------------------------------------------

  private VpTruckFlashdataSelection tactic;
  /**
   * Radio buttons for the SDflash paths. On the SDflash screen, bGroup also receives the USB
   * response buttons, so a single selection covers both kinds.
   */
  private JRadioButton[] vpRadioButtons;
  private ButtonGroup bGroup;
  private JComboBox usbList;

  /**
   * Radio buttons for the USB response files. They are registered in bgRespFinLogGroup, and on the
   * SDflash screen in bGroup as well.
   */
  private JRadioButton[] respFinLogList;
  private ButtonGroup bgRespFinLogGroup;
  /**
   * Title of the last response button the user clicked. It is compared case-insensitively with the
   * new titles to restore the selection after a rebuild.
   */
  private String lastSelectedRespRadioButton = "";

  //--------------------------------------------------------------------------
  // MEMBER METHODS: Business Data
  //--------------------------------------------------------------------------
  @Override
  protected void present() {
    // Framework entry point. It copies state from the tactic into fields, creates the control pane
    // and only then schedules the GUI build. Every screen adds into controlPane, so the pane must
    // exist before createGui runs.
    logger.debug(getClass(), "present() Started");

    // get the reference to the tactic. 'model' is a variable in PresenterSupport
    tactic = (VpTruckFlashdataSelection) model;

    // SDflash mode clears the request files. Offline mode instead clears the tactic's response
    // fin.log, so a response from an earlier attempt cannot count as the result, and it drops the
    // path list.
    if (tactic.isSDflashPathSelectionScreenActive()) {
      // get the SdFlashPaths from the tactic...
      aSdflashPaths = tactic.getSdflashPaths();
      fAsccRequestFinLog = null;
      fAsccRequestFinLogUsb = null;
      bShowSDflashSelectionScreen = true;
    } else {
      fAsccRequestFinLog = tactic.getAsccRequestFinLog();
      fAsccRequestFinLogUsb = tactic.getAsccRequestFinLogUsb();
      bAsccOnlineUseCase = tactic.isAsccOnlineUseCase();
      bAsccOnlineConnectSuccess = tactic.getAsccOnlineConnectStatus();
      tactic.setAsccResponseFinLog(null);
      aSdflashPaths = null;
      bShowSDflashSelectionScreen = false;
    }

    init();

    // create now the control pane for the GUI:
    controlPane = AbstractBrowserFactoryProvider.getFactory().createBrowserPresenterControlPane(this);

    // the contents must be created in the event dispatch thread
    initGui();
  }

  private void init() {
  }

  /**
   * Only queues createGui on the event dispatch thread and returns at once. Callers such as
   * doRefresh must not expect the new panel to exist when this returns.
   */
  public void initGui() {
    // the contents must be created in the event dispatch thread
    SwingUtilities.invokeLater(new Runnable() {

      @Override
      public void run() {
        // create now the gui
        createGui();
      }
    });
  }

  public VpTruckFlashdataSelection getTactic() {
    return tactic;
  }

  /**
   * Used by doRefresh after the tactic has rescanned its paths. The next createGui rebuilds the
   * buttons from this list.
   */
  public void setSdflashPaths(ArrayList<IsVpSdflashPath> sdflashPaths) {
    aSdflashPaths = sdflashPaths;
  }

  //--------------------------------------------------------------------------
  // MEMBER METHODS: GUI
  //--------------------------------------------------------------------------
  public void createGui() {

    // Mode dispatch. Each builder can also end the screen without showing it by calling
    // callNotifyResult(false).
    if (bShowSDflashSelectionScreen) {
      createSDflashSelectionGui();
    } else {
      createAsccSelectionGui();
    }
  }

  public boolean isSDflashSelectionScreen() {
    return bShowSDflashSelectionScreen;
  }

  /**
   * Shows the path choice only when a real choice exists. Without USB responses, a single path is
   * taken automatically. With the GUI switched off, index 0 is taken. Either way the tactic gets a
   * pass result without any screen.
   */
  private void createSDflashSelectionGui() {

    // check if there are SDflash paths
    if (aSdflashPaths == null) {
      // Even this error path ends through callNotifyResult(false), which notifies a pass result.
      logger.error(getClass(), "IbFlashdataSelection - List of Sdflash paths is null");
      callNotifyResult(false);
      return;
    }

    // check if there are any Response-FinLogs on USB drives
    fAsccResponseFinLogsUSB = null;

    // USB response files are looked for only when online is not in use or failed, and the tactic
    // is not in isbVPOmode. In every other case the list stays null and no response buttons
    // appear.
    if ((!bAsccOnlineUseCase || !bAsccOnlineConnectSuccess) && !tactic.isbVPOmode()) {
      fAsccResponseFinLogsUSB = tactic.searchAsccResponseFinLogsUSB();
    }

    // Any USB response forces the view, even with one path. Example: paths [HDD] and no responses
    // gives size 1, so index 0 is selected and the view is skipped. Paths [HDD] plus one response
    // file shows the view.
    if ((fAsccResponseFinLogsUSB != null) && (fAsccResponseFinLogsUSB.size() >= 1)) {
      // USB Response found -> show the Selection view
    } else {
      //check if there are more than one SDflash path
      if (aSdflashPaths.size() == 1) {
        // Selection Dialog is not necessary because is only one entry too choose
        tactic.setSelectedSdflashPath(aSdflashPaths, 0);
        logger.debug(getClass(), "only one SDflash path exists, skip the selection view");
        callNotifyResult(false);
        return;
      }
    }

    // When the request data has the GUI off, index 0 becomes the default, even if several paths or
    // USB responses exist.
    VpTruckRequestData vpRequest = VpTruckDataStoreImpl.getInstance().getVpRequestData();
    if (vpRequest != null) {
      if (vpRequest.isGuiOff()) {
        tactic.setSelectedSdflashPath(aSdflashPaths, 0);
        logger.debug(getClass(), "VP-GUI ist deactivated. Put the the default SDflash path and skip the selection view");
        callNotifyResult(false);
        return;
      }
    }

    //=============================================
    // show the SDflash selection dialog
    //=============================================
    String sSpaceToRim = "";
    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new GridLayout(1, 1));
    BrowserScrollPaneInDia[] scrollPane = new BrowserScrollPaneInDia[1];

    GridBagLayout gblControlPane = new GridBagLayout();
    JPanel contentsPanel = new JPanel();
    contentsPanel.setBackground(Color.WHITE);
    contentsPanel.setLayout(gblControlPane);
    int iy = 0;

    // Bold heading, 5 points larger than the text area's default font. For example, a 12-point
    // font becomes 17-point bold.
    String sFirstTextAreaContent = sSpaceToRim + VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz1, strTBtext1);
    BrowserTextAreaInDia firstTextArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sFirstTextAreaContent);
    Font standartFont = firstTextArea.getFont();
    firstTextArea.setFont(standartFont.deriveFont(Font.BOLD, standartFont.getSize() + 5));
    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, firstTextArea, 0, iy, 2, 1, 0.0, 0.0);
    iy++;

    // Beschreibung des SDflash-Screen
    String sSecondTextAreaContent = sSpaceToRim + VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz2, strTBtext1) + "\r\n" + VpTruckTextBlockMapper
            .getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz2, strTBtext2) + "\r\n";
    BrowserTextAreaInDia secondTextArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sSecondTextAreaContent);
    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, secondTextArea, 0, iy, 2, 1, 0.0, 0.0);
    iy++;

    Font rBottonFont = standartFont;
    rBottonFont = rBottonFont.deriveFont(Font.BOLD, standartFont.getSize());
    // This call must come first because it creates bGroup, which the USB response buttons are
    // added to below.
    JPanel selectButtonPanel = createRadioButtonPanel(rBottonFont);
    // show the Offline-Response FinLogs from USB Drive(s) if available
    if ((fAsccResponseFinLogsUSB != null) && (fAsccResponseFinLogsUSB.size() > 0)) {
      createUsbResponsesRadioButtonPanel(rBottonFont);
      if ((respFinLogList != null) && (respFinLogList.length > 0)) {
        for (int i = 0; i < fAsccResponseFinLogsUSB.size(); i++) {
          if (respFinLogList[i] != null) {
            bGroup.add(respFinLogList[i]);
            respFinLogList[i].setSelected(false);
            selectButtonPanel.add(respFinLogList[i]);
          }
        }
      }
    }
    selectButtonPanel.setBackground(Color.WHITE);
    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, selectButtonPanel, 0, iy, 2, 1, 0.0, 0.0);
    iy++;
    // An empty label with weights 1.0 takes up the spare grid space, which keeps the real rows
    // packed at the top.
    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);

    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);

    scrollPane[0] = new BrowserScrollPaneInDia(contentsPanel);
    scrollPane[0].setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    // Vertical scrollbar always shown; horizontal only when the content is wider than the view.
    scrollPane[0].setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane[0].setViewportView(contentsPanel);
    controlPane.add(scrollPane[0]);

    // Disables the control pane's own buttons. Navigation goes through the panel added with the
    // "South" constraint.
    controlPane.setButtonsEnable(false);
    JPanel buttonPanel = createButtonPanel();
    controlPane.add(buttonPanel, "South");
    addContent(controlPane);
  }

  /**
   * Creates one radio button per path, in list order, labelled with a type prefix and the version.
   * A type-1 button is preselected. Because setSelected inside a ButtonGroup deselects the
   * previous choice, the last type-1 path wins when there are several. With no type-1 path, no
   * button starts selected.
   */
  private JPanel createRadioButtonPanel(Font rbFont) {

    String sHDDtext = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBallgemein, strTBtext1);
    String sDVDtext = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBallgemein, strTBtext2);
    String sUSBtext = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBallgemein, strTBtext3);

    IsVpSdflashPath vpSdFlashPath = null;

    // create the JRadioButton array and the selection button group
    vpRadioButtons = new JRadioButton[aSdflashPaths.size()];
    bGroup = new ButtonGroup();

    int iRB = 0;
    for (int i = 0; i < aSdflashPaths.size(); i++) {
      vpSdFlashPath = aSdflashPaths.get(i);
      int iType = vpSdFlashPath.getType();
      String sButtonTitle = vpSdFlashPath.getVersion();

      // prefix the version with the kind of the SDflash path (1 = HDD, 2 = DVD, 3 = USB, 5 = Debug)
      switch (iType) {
      case 1:
        sButtonTitle = sHDDtext + " " + sButtonTitle;
        break;
      case 2:
        sButtonTitle = sDVDtext + " " + sButtonTitle;
        break;
      case 3:
        sButtonTitle = sUSBtext + " " + sButtonTitle;
        break;
      case 5:
        sButtonTitle = "Debug [" + vpSdFlashPath.getPath() + "]" + " " + sButtonTitle;
        break;
      default:
        sButtonTitle = "unknown " + sButtonTitle;
        break;
      }

      vpRadioButtons[iRB] = new JRadioButton(sButtonTitle);
      vpRadioButtons[iRB].setMnemonic(iRB);
      vpRadioButtons[iRB].setBackground(Color.WHITE);
      vpRadioButtons[iRB].setFont(rbFont);

      bGroup.add(vpRadioButtons[iRB]);

      // select always the HDDpath
      if (iType == 1) {
        vpRadioButtons[iRB].setSelected(true);
      }
      iRB++;
    }

    JPanel radioPanel = new JPanel();
    // One grid row per path, so the buttons stack vertically in list order.
    radioPanel.setLayout(new GridLayout(aSdflashPaths.size(), 1));
    for (int i = 0; i < aSdflashPaths.size(); i++) {
      radioPanel.add(vpRadioButtons[i]);
    }

    return radioPanel;
  } // End createRadioButtonPanel

  /**
   * The buttons are: Aktualisieren, Weiter
   **/

  private JPanel createButtonPanel() {
    // Refresh and next buttons, each fixed at 122x32. Refresh rebuilds the screen; next applies
    // the selection through setSelectedSDflashPath.
    Dimension d = new Dimension(122, 32);

    String sButtonTitle = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBbutton, strTBtext2);
    BrowserButton btnAktualisieren = AbstractBrowserFactoryProvider.getFactory().createBrowserButton(sButtonTitle);
    btnAktualisieren.setPreferredSize(d);
    btnAktualisieren.setMaximumSize(d);
    btnAktualisieren.setMinimumSize(d);
    addListenerToRefreshButton(btnAktualisieren);
    btnAktualisieren.setForeground(SwingDeliveryUI.getDefaultTextForeground());
    btnAktualisieren.setFont(SwingDeliveryUI.getButtonFont());

    sButtonTitle = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBbutton, strTBtext3);
    BrowserButton btnNext = AbstractBrowserFactoryProvider.getFactory().createBrowserButton(sButtonTitle);
    btnNext.setPreferredSize(d);
    btnNext.setMaximumSize(d);
    btnNext.setMinimumSize(d);
    addListenerNextButton(btnNext);
    btnNext.setForeground(SwingDeliveryUI.getDefaultTextForeground());
    btnNext.setFont(SwingDeliveryUI.getButtonFont());

    JPanel buttonPanel = new JPanel();
    buttonPanel.setBackground(SwingDeliveryUI.getPanelBackground());

    // buttons in a row along the line axis
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    // filler in front of the buttons
    final Dimension minSize = new Dimension(122, 32);
    final Dimension prefSize = new Dimension(122, 32);
    final Dimension maxSize = new Dimension(127, 32);

    // Layout along the line: filler (122 to 127 px wide), refresh, a 10 px gap, glue, next. The
    // glue absorbs the extra width, which pushes next to the right edge.
    buttonPanel.add(new Box.Filler(minSize, prefSize, maxSize));

    buttonPanel.add(btnAktualisieren);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    // Use a horizontalGlue to take up any extra space between the buttons.
    buttonPanel.add(Box.createHorizontalGlue());

    buttonPanel.add(btnNext);
    return buttonPanel;
  } // end createButtonPanel

  /**
   * Returns true when a path or a working response file was chosen. Path buttons are checked
   * first. A selected response button then runs the copy and decode, and its outcome alone becomes
   * the return value, returned at once. If nothing is selected, it returns false.
   */
  public boolean setSelectedSDflashPath() {
    IsVpSdflashPath tmpPath = null;
    boolean bErg = false;

    for (int i = 0; i < aSdflashPaths.size(); i++) {
      if (vpRadioButtons[i].isSelected()) {
        if (aSdflashPaths.size() >= i) {
          tmpPath = aSdflashPaths.get(i);
          logger.debug(getClass(), "selected SDflash path: '" + tmpPath.getPath() + "'");
          // setzen des ausgewählten Path's in der Tactic
          tactic.setSelectedSdflashPath(aSdflashPaths, i);
          // A plain path choice must carry no response fin.log left over from an earlier attempt.
          tactic.setAsccResponseFinLog(null);
          bErg = true;
        }
      }
    }

    if ((respFinLogList != null) && (respFinLogList.length > 0)) {
      for (int i = 0; i < respFinLogList.length; i++) {
        if (respFinLogList[i] != null) {
          if (respFinLogList[i].isSelected()) {
            // On failure, the copy method disables the button and records the path as rejected.
            // The button's selected state is then set to match the outcome.
            bErg = copySelectedResponseFinLogFileToHdd();
            respFinLogList[i].setSelected(bErg);
            logger.debug(getClass(), "selected Offline Response File: '" + respFinLogList[i].getText() + "'");
            // On success, the path at index 0 becomes the carrier of the offline response,
            // whatever its original type. The exf File is built from the button title, which for
            // archive files also has ':' and the response file name appended.
            if (bErg) {
              // immer im Index '0'
              if ((aSdflashPaths.size() > 0) && (aSdflashPaths.get(0) != null)) {
                // Sdflash-Path-Type umsetzen (6 = ASCC-Response offline):
                aSdflashPaths.get(0).setType(6);
                // exf-Datei setzen
                aSdflashPaths.get(0).setAcssResponseFileExf(new File(respFinLogList[i].getText()));
                // geprüften Response-Fin.log setzen
                aSdflashPaths.get(0).setAcssResponseFinLog(tactic.getAsccResponseFinLog());

                // setzen des ausgewählten Path's in der Tactic
                tactic.setSelectedSdflashPath(aSdflashPaths, 0);
              }
            }
            return bErg;
          }
        }
      }
    }

    return bErg;
  } // end setSelectedSDflashPath

  /**
   * Fallback flow, in this order. The request fin.log must exist. A successful online connection
   * passes at once. A GUI that is off passes without a screen. A special ECU-exchange case may
   * write VP_STATUS 0 and pass. Otherwise the USB drives are searched and the offline panel is
   * shown.
   */
  private void createAsccSelectionGui() {
    if (fAsccRequestFinLog == null) {
      logger.error(getClass(), "IbFlashdataSelection - Requst Fin.Log file is NULL");
      callNotifyResult(false);
      return;
    }

    if (!fAsccRequestFinLog.exists()) {
      logger.error(getClass(), "IbFlashdataSelection - Requst Fin.Log file not exists");
      callNotifyResult(false);
      return;
    }

    VpTruckRequestData vpRequest = null;
    vpRequest = VpTruckDataStoreImpl.getInstance().getVpRequestData();

    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new GridLayout(1, 1));
    BrowserScrollPaneInDia[] scrollPane = new BrowserScrollPaneInDia[1];

    GridBagLayout gblControlPane = new GridBagLayout();
    JPanel contentsPanel = new JPanel();
    JPanel buttonPanel = null;

    VpTruckAquaLogging aquaLogger = VpTruckDataStoreImpl.getInstance().getAquaLogger();
    // The contact type is logged before any return, so both the online and the fallback cases are
    // recorded exactly once per build.
    if (bAsccOnlineUseCase && bAsccOnlineConnectSuccess) {
      // Fall ONLINE
      aquaLogger.logStartVp("VP_ContactType", "ONLINE");

      // Direkt einen SUCCESS GuiResult zurueck...
      callNotifyResult(false);
      return;
    }
    // Fall FALLBACK, wir sind OFFLINE...
    aquaLogger.logStartVp("VP_ContactType", "FALLBACK");
    // Here the switched-off GUI is logged as an error, yet the result is still passed on through
    // callNotifyResult(false).
    if (vpRequest != null) {
      if (vpRequest.isGuiOff()) {
        logger.error(getClass(), "VP-GUI ist deactivated. Offline Selection View is not possible.");
        callNotifyResult(false);
        return;
      }
    }

    ArrayList<IsVpSdflashPath> vpAllSdflashPathes = VpTruckDataStoreImpl.getInstance().getAllSdFlashPath();
    boolean bEcuCffFolderFound = false;
    String sEcu = "---";
    // Checked only for ECU number 1, in an ECU-exchange use case, with more than one actual part
    // number and at least one of them software. If no SDflash path has a CFF folder for that ECU,
    // the result is forced to default without showing the screen.
    if ((vpAllSdflashPathes != null) && (vpRequest != null)) {
      VpTruckEcuData vpEcuData = vpRequest.getEcuDataByEcuNumber(1);
      if (vpEcuData != null) {
        if (vpEcuData.isUseCaseEcuExchangeWithOldEcuData() || vpEcuData.isUseCaseEcuExchangeWithVeDocEcuData()) {
          ArrayList<VpTruckSachnummerData> aSnrs = vpEcuData.getActualEcuSnrs();
          if (aSnrs != null && aSnrs.size() > 1) {

            boolean bSWvorhanden = false;
            for (final VpTruckSachnummerData snr : aSnrs) {
              if (snr.isSw()) {
                bSWvorhanden = true;
                break;
              }
            }
            if (bSWvorhanden)
            {
              for (IsVpSdflashPath vpSdflashPath : vpAllSdflashPathes) {
                if (vpSdflashPath == null) {
                  continue;
                }
                // Holds the qualifier for the log message. It stays "---" when every path in the
                // list is null.
                sEcu = vpEcuData.getEcuQualifier();
                if (vpSdflashPath.isEcuCffFolderExistent(vpEcuData)) {
                  bEcuCffFolderFound = true;
                  break;
                }
              }
              if (!bEcuCffFolderFound) {
                // VP-Result auf DEFAULT (=0) setzen
                logger.info(getClass(), "No Flashfiles folder found in actual SDflash release for the ECU '" + sEcu + "'. Set the VP-Result to Default (=0)");
                // Writes VP_STATUS 0 into the main fin.log and copies that file over the response
                // fin.log. Only a successful copy ends the screen. A failed copy or a missing file
                // falls through to the normal offline screen.
                VpTruckIniFileUtilities.writeValueInFinLog("HEADER", "VP_STATUS", "0");
                File responseFinLog = VpTruckDataStoreImpl.getInstance().getFinlogAsccResponseFile();
                File finlogFile = VpTruckDataStoreImpl.getInstance().getFinlogFile();
                if ((responseFinLog != null) && (finlogFile != null)) {
                  if (VpTruckUtil.copyFile(finlogFile, responseFinLog)) {
                    VpTruckFlashdataSelection.localErrText = "";
                    // Direkt einen SUCCESS GuiResult zurueck...
                    callNotifyResult(false);
                    return;
                  }
                } else {
                  logger.error(getClass(), "Cant get the Response or Main fin.log file from DataStore");
                }
              }
            }
          }
        }
      }

    }

    // Save, a failed read and a change of combo box set the flag before refreshing, so those
    // rebuilds keep the current list instead of rescanning. The flag is cleared here, so the next
    // refresh scans again.
    if (!bNoSearchForResponseFiles) {
      // nach Response-FIN.Logs auf den USB drives suchen
      fAsccResponseFinLogsUSB = tactic.searchAsccResponseFinLogsUSB();
    }
    bNoSearchForResponseFiles = false;

    // The panel must be built before the button panel, because building it sets bUsbDrivesFound,
    // which decides whether the save button appears.
    contentsPanel = createAsccOfflineSelectionPanel(gblControlPane);
    scrollPane[0] = new BrowserScrollPaneInDia(contentsPanel);
    scrollPane[0].setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane[0].setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane[0].setViewportView(contentsPanel);
    controlPane.add(scrollPane[0]);

    controlPane.setButtonsEnable(false);
    buttonPanel = createAsccFallbackButtonPanel();
    if (buttonPanel != null) {
      controlPane.add(buttonPanel, "South");
    }

    addContent(controlPane);
  }

  /**
   * Builds the offline rows in three grid columns: an optional red banner, a heading, the vehicle
   * data table, instructions, a USB drive/file/status table, and the response file choices. iy is
   * the running row index.
   */
  private JPanel createAsccOfflineSelectionPanel(GridBagLayout gblControlPane) {
    JPanel contentsPanel = new JPanel();
    String sSpaceToRim = " - ";

    contentsPanel.setBackground(Color.WHITE);
    contentsPanel.setLayout(gblControlPane);
    int iy = 0;

    // The banner appears only when online was intended but the connection failed. A pure offline
    // use case shows no error.
    if (bAsccOnlineUseCase && !bAsccOnlineConnectSuccess) {
      String sErrorTextAreaContent = VpTruckTextBlockMapper.getInstance().getTBIDallgText("errorOnlineConnect");
      BrowserTextAreaInDia errorTextArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sErrorTextAreaContent);
      Font standartFont = errorTextArea.getFont();
      errorTextArea.setFont(standartFont.deriveFont(Font.BOLD, standartFont.getSize() + 5));
      errorTextArea.setForeground(Color.RED);
      VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, errorTextArea, 0, iy, 3, 1, 0.0, 0.0);
      iy++;
    }

    // Beschreibung des ASCC-Screen
    String sFirstTextAreaContent = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz1, strTBtext2);
    BrowserTextAreaInDia firstTextArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sFirstTextAreaContent);
    Font standartFont = firstTextArea.getFont();
    firstTextArea.setFont(standartFont.deriveFont(Font.BOLD, standartFont.getSize() + 5));
    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, firstTextArea, 0, iy, 3, 1, 0.0, 0.0);
    iy++;

    // für eine bessere Uebersicht die Tabelle
    JPanel showUHDdataPanel = createUHDdataPanel(gblControlPane);
    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, showUHDdataPanel, 0, iy, 3, 1, 0.0, 0.0);
    iy++;

    String sSecondTextAreaContent = "\n" + VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz2, strTBtext3);
    BrowserTextAreaInDia secondTextArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sSecondTextAreaContent);
    standartFont = secondTextArea.getFont();
    secondTextArea.setFont(standartFont.deriveFont(Font.BOLD, standartFont.getSize()));
    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, secondTextArea, 0, iy, 3, 1, 0.0, 0.0);
    iy++;

    // Beschreibung des USB-drive-option-Teil
    String sThirdTextAreaContent = sSpaceToRim + VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz3, strTBtext1) + "\r\n" + sSpaceToRim + VpTruckTextBlockMapper
            .getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz3, strTBtext2) + "\r\n" + sSpaceToRim + VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz3, strTBtext3)
            + "\r\n" + sSpaceToRim + VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz3, strTBtext4) + "\r\n";
    BrowserTextAreaInDia thirdTextArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sThirdTextAreaContent);
    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, thirdTextArea, 0, iy, 3, 1, 0.0, 0.0);
    iy++;

    // hier wird die Datei beschrieben, die auf dem Stick gespeichert sein müsste
    String sUsbRequestFile = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz4, strTBtext5);
    BrowserTextAreaInDia usbRequestArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sUsbRequestFile);
    standartFont = usbRequestArea.getFont();
    usbRequestArea.setFont(standartFont.deriveFont(Font.BOLD, standartFont.getSize()));
    usbRequestArea.setBackground(SwingDeliveryUI.getEvenRowBackground());
    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, usbRequestArea, 0, iy, 3, 1, 0.0, 0.0);
    iy++;
    // ----------------------- usb requestfile-----------------------------------

    final String strUsbDrives = VpTruckUtil.getAllUsbDrives();
    if (strUsbDrives != null) {
      if (strUsbDrives.length() > 0) {
        String sUsbDrives = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz4, strTBtext1);
        BrowserTextAreaInDia usbDrivesArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sUsbDrives);
        usbDrivesArea.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
        VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, usbDrivesArea, 0, iy, 1, 1, 0.15, 0.0);

        String sFileToSave = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz4, strTBtext6);
        BrowserTextAreaInDia usbFileArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sFileToSave);
        usbFileArea.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
        VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, usbFileArea, 1, iy, 1, 1, 0.8, 0.0);

        String sFileStatus = VpTruckTextBlockMapper.getInstance().getTBIDallgText("status");
        BrowserTextAreaInDia usbFileStatusArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sFileStatus);
        usbFileStatusArea.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
        VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, usbFileStatusArea, 2, iy, 1, 1, 0.1, 0.0);
        iy++;

        // usb drives selectierbar machen
        bUsbDrivesFound = true;
        // Reads the index from the old combo box before replacing it. For example, index 1 with
        // three new drives selects index 1 again. Index 3 with two drives is reset to 0 because 2
        // < 3.
        if (usbList != null) {
          iLastSelectedUsbDrive = usbList.getSelectedIndex();
        }
        // split takes a regex, so the pipe is escaped to split on the literal '|'.
        final String[] aStrUsbDrives = strUsbDrives.split("\\|");
        usbList = new JComboBox(aStrUsbDrives);
        standartFont = thirdTextArea.getFont();
        usbList.setFont(standartFont);
        if (aStrUsbDrives.length < iLastSelectedUsbDrive) {
          iLastSelectedUsbDrive = 0;
        }
        if (usbList.getItemCount() > iLastSelectedUsbDrive) {
          usbList.setSelectedIndex(iLastSelectedUsbDrive);
        }
        // The listener is attached after setSelectedIndex. Otherwise the initial selection would
        // fire an action event, and the refresh would rebuild the screen endlessly.
        addListenerToRefreshComboBox(usbList);
        VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, usbList, 0, iy, 1, 1, 0.15, 0.0);

        // Target path is the selected drive, a fixed folder name and the request file name from
        // the data store. The status column shows the saved text only if that file already exists
        // as a regular file.
        String sFileNameToSave = usbList.getSelectedItem().toString() + "/" + "XENTRY" + "/" + VpTruckDataStoreImpl.getInstance().getAsccRequestFileNameExf();
        BrowserTextAreaInDia usbFilesArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sFileNameToSave);
        VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, usbFilesArea, 1, iy, 1, 1, 0.8, 0.0);

        fileUsbRequestSave = new File(sFileNameToSave);
        sFileStatus = VpTruckTextBlockMapper.getInstance().getTBIDallgText("nichtvorhanden");
        if ((fileUsbRequestSave != null) && (fileUsbRequestSave.isFile()) && (fileUsbRequestSave.exists())) {
          sFileStatus = VpTruckTextBlockMapper.getInstance().getTBIDallgText("gespeichert");
        }
        BrowserTextAreaInDia aFileStatusArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sFileStatus);
        VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, aFileStatusArea, 2, iy, 1, 1, 0.1, 0.0);
      }

      else {
        bUsbDrivesFound = false;
        String sUsbDriveNotFound = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz4, strTBtext4);
        BrowserTextAreaInDia usbDriveNotFoundArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sUsbDriveNotFound);
        VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, usbDriveNotFoundArea, 0, iy, 3, 1, 0.0, 0.0);
      }
    }
    // end of 'if (strUsbDrives != null)'
    iy++;

    BrowserTextAreaInDia dumpArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(" ");
    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, dumpArea, 0, iy, 3, 1, 0.0, 0.0);
    iy++;
    // --------------------------------------------------------------------------------

    // ----------------------- response files-----------------------------------
    // hier werden alle gefundenen files angezeigt
    String sUsbResponses = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz4, strTBtext2);
    BrowserTextAreaInDia usbResponsesArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sUsbResponses);
    standartFont = usbResponsesArea.getFont();
    usbResponsesArea.setFont(standartFont.deriveFont(Font.BOLD, standartFont.getSize()));
    usbResponsesArea.setBackground(SwingDeliveryUI.getEvenRowBackground());

    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, usbResponsesArea, 0, iy, 3, 1, 0.0, 0.0);
    iy++;

    // A null list (no search result) shows nothing in this section. An empty list shows the
    // not-found text. Otherwise it shows the response radio buttons.
    if (fAsccResponseFinLogsUSB != null) {
      if (fAsccResponseFinLogsUSB.size() > 0) {
        Font rBottonFont = standartFont;
        rBottonFont = rBottonFont.deriveFont(Font.BOLD, standartFont.getSize());
        JPanel selectButtonPanel = createUsbResponsesRadioButtonPanel(rBottonFont);
        selectButtonPanel.setBackground(Color.WHITE);
        VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, selectButtonPanel, 0, iy, 2, 1, 0.0, 0.0);
      } else {
        String sUsbDriveNotFound = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBabsatz4, strTBtext3);
        BrowserTextAreaInDia usbDriveNotFoundArea = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sUsbDriveNotFound);
        VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, usbDriveNotFoundArea, 0, iy, 2, 1, 0.0, 0.0);
      }
    }
    iy++;
    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);
    VpTruck_GuiLayout.addComponentNoInsets(contentsPanel, gblControlPane, new JLabel(""), 0, iy, 2, 1, 1.0, 1.0);

    return contentsPanel;
  } // end createAsccOfflineSelectionPanel

  /**
   * Two-row table: headings from text keys (the third is a fixed English label) over the vehicle,
   * release and ECU values plus a checksum. The column weights 0.30, 0.10, 0.15, 0.10, 0.20 and
   * 0.15 add up to 1.0. It returns null as soon as any needed data is missing from the data store.
   */
  private JPanel createUHDdataPanel(GridBagLayout gblControlPane) {
    JPanel uhdPanel = new JPanel();
    uhdPanel.setBackground(Color.WHITE);
    uhdPanel.setLayout(gblControlPane);

    Border blackBorder = BorderFactory.createLineBorder(Color.WHITE);

    Border greyBorder = BorderFactory.createLineBorder(SwingDeliveryUI.getColumnHeadingBackground());

    int iy = 0;
    String sTmp = "";

    sTmp = VpTruckTextBlockMapper.getInstance().getTBIDallgText("fin");
    BrowserTextAreaInDia zelle11 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sTmp);
    zelle11.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
    VpTruck_GuiLayout.addComponentNoInsets(uhdPanel, gblControlPane, zelle11, 0, iy, 1, 1, 0.30, 0.0);

    sTmp = VpTruckTextBlockMapper.getInstance().getTBIDallgText("sparte");
    BrowserTextAreaInDia zelle21 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sTmp);
    zelle21.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
    VpTruck_GuiLayout.addComponentNoInsets(uhdPanel, gblControlPane, zelle21, 1, iy, 1, 1, 0.10, 0.0);

    sTmp = "Flash data version";
    BrowserTextAreaInDia zelle31 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sTmp);
    zelle31.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
    VpTruck_GuiLayout.addComponentNoInsets(uhdPanel, gblControlPane, zelle31, 2, iy, 1, 1, 0.15, 0.0);

    sTmp = VpTruckTextBlockMapper.getInstance().getTBIDallgText("sg");
    BrowserTextAreaInDia zelle41 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sTmp);
    zelle41.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
    VpTruck_GuiLayout.addComponentNoInsets(uhdPanel, gblControlPane, zelle41, 3, iy, 1, 1, 0.10, 0.0);

    sTmp = VpTruckTextBlockMapper.getInstance().getTBIDallgText("mbsnr");
    BrowserTextAreaInDia zelle51 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sTmp);
    zelle51.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
    VpTruck_GuiLayout.addComponentNoInsets(uhdPanel, gblControlPane, zelle51, 4, iy, 1, 1, 0.20, 0.0);

    sTmp = VpTruckTextBlockMapper.getInstance().getTBIDallgText("pruefziffer");
    BrowserTextAreaInDia zelle61 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sTmp);
    zelle61.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
    VpTruck_GuiLayout.addComponentNoInsets(uhdPanel, gblControlPane, zelle61, 5, iy, 1, 1, 0.15, 0.0);

    iy++;

    // Prüfziffer (CRC32) über FIN, Flashdata, Diogenes-Name und HW-Sachnummer
    final DcCrc32 checksum = new DcCrc32();

    VpTruckRequestData vpRequest = VpTruckDataStoreImpl.getInstance().getVpRequestData();
    if (vpRequest == null) {
      logger.error(getClass(), "Dont have VpRequestData in Data Store. Cant calculating of Checksum...");
      return null;
    }
    // FIN ermitteln
    VpTruckVehicleData vpVehData = vpRequest.getVehicleData();
    if (vpVehData == null) {
      logger.error(getClass(), "Dont have VpTruckVehicleData in Data Store. Cant calculating of Checksum...");
      return null;
    }
    String fin = vpVehData.getFinAin();
    logger.debug(getClass(), "FIN from Data Store for calculating of the Checksum is: " + fin);
    String productGroup = vpVehData.getSparte();
    logger.debug(getClass(), "SPARTE from Data Store for calculating of the Checksum is: " + productGroup);
    // A missing product group becomes "---", so the length sum and toUpperCase below work.
    if (productGroup == null) {
      productGroup = "---";
    }

    IsVpSdflashPath vpSdFlashRelease = VpTruckDataStoreImpl.getInstance().getSdFlashPath();
    if (vpSdFlashRelease == null) {
      logger.error(getClass(), "Dont have IsVpSdflashPath in Data Store. Cant calculating of Checksum...");
      return null;
    }

    String dvdRelease = vpSdFlashRelease.getVersion();
    // Keeps at most the first 7 characters; for example, a 10-character version is cut to 7. This
    // value is only logged and counted in the builder capacity.
    if (dvdRelease.length() > 7) {
      dvdRelease = dvdRelease.substring(0, 7);
    }
    logger.debug(getClass(), "DVD-Release from Data Store for calculating of the Checksum is: " + dvdRelease);

    String flashdata = vpSdFlashRelease.getVpoFlashData();
    logger.debug(getClass(), "FLASHDATA from Data Store for calculating of the Checksum is: " + flashdata);

    // Diogenes-Package ermitteln
    VpTruckEcuData vpEcuData = vpRequest.getEcuDataByEcuNumber(vpRequest.getSize());
    if (vpEcuData == null) {
      logger.error(getClass(), "Dont have VpTruckEcuData in Data Store. Cant calculating of Checksum...");
      return null;
    }
    VpTruckAuthoringData vpAuthData = vpEcuData.getAuthoringData();
    if (vpAuthData == null) {
      logger.error(getClass(), "Dont have VpTruckAuthoringData in Data Store. Cant calculating of Checksum...");
      return null;
    }
    String diogenesName = vpAuthData.getDiogenesName();
    logger.debug(getClass(), "diogenesName from Data Store for calculating of the Checksum is: " + diogenesName);

    String hardwareSnr = vpEcuData.getActualHWSnrAsString(); // HW SNR

    String sCheckSumme = null;
    // iSize only sets the StringBuilder capacity. It also counts productGroup and dvdRelease,
    // which are not appended, so it merely reserves more space. The checksum input is fin,
    // flashdata, diogenesName and hardwareSnr concatenated; for example "A", "B", "C", "D" give
    // the checksum of "ABCD".
    int iSize = fin.length() + productGroup.length() + dvdRelease.length() + flashdata.length() + diogenesName.length() + hardwareSnr.length();
    final StringBuilder sb = new StringBuilder(iSize);
    sb.append(fin);
    sb.append(flashdata);
    sb.append(diogenesName);
    sb.append(hardwareSnr);
    // The checksum string is uppercased before it is logged and shown in the last column.
    sCheckSumme = checksum.getValue(sb.toString()).toUpperCase();

    logger.debug(getClass(), "Calculating of Checksum is done. Xentry Checksum is: " + sCheckSumme);

    BrowserTextAreaInDia zelle12 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(fin);
    zelle12.setBackground(Color.WHITE);
    zelle12.setBorder(greyBorder);
    VpTruck_GuiLayout.addComponentNoInsets(uhdPanel, gblControlPane, zelle12, 0, iy, 1, 1, 0.30, 0.0);

    BrowserTextAreaInDia zelle22 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(productGroup.toUpperCase());
    zelle22.setBackground(Color.WHITE);
    zelle22.setBorder(greyBorder);
    VpTruck_GuiLayout.addComponentNoInsets(uhdPanel, gblControlPane, zelle22, 1, iy, 1, 1, 0.10, 0.0);

    BrowserTextAreaInDia zelle32 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(flashdata);
    zelle32.setBackground(Color.WHITE);
    zelle32.setBorder(greyBorder);
    VpTruck_GuiLayout.addComponentNoInsets(uhdPanel, gblControlPane, zelle32, 2, iy, 1, 1, 0.15, 0.0);

    BrowserTextAreaInDia zelle42 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(diogenesName);
    zelle42.setBackground(Color.WHITE);
    zelle42.setBorder(greyBorder);
    VpTruck_GuiLayout.addComponentNoInsets(uhdPanel, gblControlPane, zelle42, 3, iy, 1, 1, 0.10, 0.0);

    BrowserTextAreaInDia zelle52 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(hardwareSnr);
    zelle52.setBackground(Color.WHITE);
    zelle52.setBorder(greyBorder);
    VpTruck_GuiLayout.addComponentNoInsets(uhdPanel, gblControlPane, zelle52, 4, iy, 1, 1, 0.20, 0.0);

    BrowserTextAreaInDia zelle62 = VpTruck_GuiLayout.createVpTruckBrowserAreaInDia(sCheckSumme);
    zelle62.setBackground(Color.WHITE);
    zelle62.setBorder(greyBorder);
    VpTruck_GuiLayout.addComponentNoInsets(uhdPanel, gblControlPane, zelle62, 5, iy, 1, 1, 0.15, 0.0);

    return uhdPanel;
  }

  /**
   * Creates one button per USB response file, in list order, with the absolute path as title.
   * Files recorded as rejected are shown red and disabled. The last clicked title is reselected if
   * that file is still accepted; otherwise the first button is selected.
   */
  private JPanel createUsbResponsesRadioButtonPanel(Font rbFont) {

    respFinLogList = new JRadioButton[fAsccResponseFinLogsUSB.size()];
    bgRespFinLogGroup = new ButtonGroup();

    File fOneRespFinLog = null;
    boolean bSelFound = false;
    for (int i = 0; i < fAsccResponseFinLogsUSB.size(); i++) {
      fOneRespFinLog = fAsccResponseFinLogsUSB.get(i);
      String sButtonTitle = fOneRespFinLog.getAbsolutePath();

      // For files whose path ends in a fixed suffix (compared case-insensitively), ':' and the
      // response file name are appended. The copy method treats such files as archives and
      // extracts that entry.
      if (sButtonTitle.toUpperCase().endsWith("xentry".toUpperCase())) {
        sButtonTitle += ":" + VpTruckDataStoreImpl.getInstance().getAsccResponseFileNameExf();
      }

      // Nicht jede Response-Datei passt bzw. ist ok...
      boolean bGut = true;
      if ((sAsccResponseFinLogsUSBnok != null) && (sAsccResponseFinLogsUSBnok.size() > 0)) {
        for (int k = 0; k < sAsccResponseFinLogsUSBnok.size(); k++) {
          if (sAsccResponseFinLogsUSBnok.get(k) != null) {
            // Matches the file's absolute path, not the button title, against the rejected list.
            // That is the same form copySelectedResponseFinLogFileToHdd records.
            if (fAsccResponseFinLogsUSB.get(i).getAbsolutePath().equalsIgnoreCase(sAsccResponseFinLogsUSBnok.get(k))) {
              bGut = false;
              break;
            }
          }
        }
      }

      respFinLogList[i] = new JRadioButton(sButtonTitle);
      respFinLogList[i].setMnemonic(i);

      // nicht passende Response-Dateien rot und deaktiviert anzeigen
      if (bGut) {
        respFinLogList[i].setBackground(Color.WHITE);
        respFinLogList[i].setEnabled(true);
      } else {
        respFinLogList[i].setBackground(Color.RED);
        respFinLogList[i].setEnabled(false);
      }

      respFinLogList[i].setFont(rbFont);
      final String sSelTitle = sButtonTitle;
      respFinLogList[i].addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(ActionEvent event) {
          // Each button captures its own title in a final local, so a click stores the title of
          // the button actually clicked.
          lastSelectedRespRadioButton = sSelTitle;
        }
      });
      bgRespFinLogGroup.add(respFinLogList[i]);
      if (lastSelectedRespRadioButton != "") {
        if (lastSelectedRespRadioButton.equalsIgnoreCase(sButtonTitle)) {
          // A remembered choice is restored only for an accepted file, and bSelFound follows, so a
          // now-rejected file falls through to the default below.
          respFinLogList[i].setSelected(bGut);
          bSelFound = bGut;
        }
      }
    }

    // The fallback selects index 0 even if that file is rejected. It stores the plain absolute
    // path, which lacks the appended suffix for archive titles.
    if (!bSelFound) {
      respFinLogList[0].setSelected(true);
      lastSelectedRespRadioButton = fAsccResponseFinLogsUSB.get(0).getAbsolutePath();
    }

    JPanel radioPanel = new JPanel();
    radioPanel.setLayout(new GridLayout(fAsccResponseFinLogsUSB.size(), 1));
    for (int j = 0; j < fAsccResponseFinLogsUSB.size(); j++) {
      if (respFinLogList[j] != null) {
        radioPanel.add(respFinLogList[j]);
      }
    }

    return radioPanel;
  } // end createUsbResponsesRadioButtonPanel

  /** Hier findet die Prüfung über die Auswahl statt...
   * 'true' wenn die Prüfung OK und das Kopieren auch geklappt hat, sonst 'false'
   */
  public boolean copySelectedResponseFinLogFileToHdd() {
    File fRespFinLog = null;
    File fRespFinLogTarget = null;

    // initialisieren...
    tactic.setAsccResponseFinLog(null);

    VpTruckAsccAccess myAscc = new VpTruckAsccAccess();

    // search for the selected button
    for (int i = 0; i < fAsccResponseFinLogsUSB.size(); i++) {
      if (respFinLogList[i] != null) {
        if (respFinLogList[i].isSelected()) {
          logger.debug(getClass(), "selected EXF Offline File: '" + fAsccResponseFinLogsUSB.get(i).getAbsolutePath() + "'");
          boolean bAsccResult = false;

          // local copy of the response file next to the main fin.log
          fRespFinLog = VpTruckDataStoreImpl.getInstance().getFinlogFile();
          String sLocalFinLog = fRespFinLog.getParent() + "/" + VpTruckDataStoreImpl.getInstance().getAsccResponseFileNameExf();
          fRespFinLog = new File(sLocalFinLog);

          // Deletes any old local copy first. The exists() check after the copy then reflects only
          // this attempt.
          if (fRespFinLog.exists()) {
            fRespFinLog.delete();
          }

          if (fRespFinLog != null) {
            String sFileName = fAsccResponseFinLogsUSB.get(i).getName();
            if (sFileName.toUpperCase().endsWith("xentry".toUpperCase())) {
              VpTruckZipFileAccess myZip = new VpTruckZipFileAccess(fAsccResponseFinLogsUSB.get(i));
              if (myZip != null) {
                myZip.extractFwFile(VpTruckDataStoreImpl.getInstance().getAsccResponseFileNameExf(), fRespFinLog, true);
                myZip.closeAllZipArchives();
              }
            } else // den FIN.log mit Suffix *.EXF einfach nur dort hin kopieren...
            {
              if (VpTruckUtil.copyFile(fAsccResponseFinLogsUSB.get(i), fRespFinLog)) {
                logger.debug(getClass(), "copy of selected Fin.log from USB drive to local hard disk is done");
              }
            }
            // Decoding runs only if the extraction or copy produced the local file. Otherwise
            // bAsccResult stays false and the file is rejected below.
            if(fRespFinLog.exists()){
               
            // get the Path to the finlog file on the hard disk
            if (VpTruckDataStoreImpl.getInstance().getFinlogAsccResponseFile() != null) {
              fRespFinLogTarget = VpTruckDataStoreImpl.getInstance().getFinlogAsccResponseFile();
            }

            try {
              if (fRespFinLogTarget != null) {
                if (!fRespFinLogTarget.exists()) {
                  fRespFinLogTarget.createNewFile();
                }
              }
            } catch (IOException e) {
              logger.error(getClass(), "Exception: " + e.getLocalizedMessage());
            }
            
            // decode the response file into the local response fin.log
            bAsccResult = myAscc.decodeAsccRequestFile(fRespFinLog.getAbsolutePath(), fRespFinLogTarget.getAbsolutePath());
            if (bAsccResult) {
              tactic.setAsccResponseFinLog(fRespFinLogTarget);
            }
            }
            else {
               logger.error(getClass(), "Cant get the fin.log Path for filecopy from USB drive");
            }
          }
          

          if (!bAsccResult) {
            logger.error(getClass(), "Cant copy the ASCCresponse file '" + fAsccResponseFinLogsUSB.get(i).getAbsolutePath() + "' file from USB drive to the local hard disk");
            // die Response-Datei als nicht ok merken
            respFinLogList[i].setEnabled(false);
            if (sAsccResponseFinLogsUSBnok == null) {
              sAsccResponseFinLogsUSBnok = new ArrayList<String>();
            }
            sAsccResponseFinLogsUSBnok.add(fAsccResponseFinLogsUSB.get(i).getAbsolutePath());
          }
          return (bAsccResult);
        }
      }
    }
    return false;
  } // end copySelectedResponseFinLogFileToHdd

  /** Verschlüsselt den Request-Fin.log und speichert ihn auf dem gewählten USB-Laufwerk.
   */
  public void SaveRequestFinLog() {
    File fReqFinLogCrypted = fileUsbRequestSave;

    boolean bAsccResult = false;
    VpTruckAsccAccess myAscc = new VpTruckAsccAccess();

    if ((fAsccRequestFinLogUsb == null) || !fAsccRequestFinLogUsb.exists()) {
      fAsccRequestFinLogUsb = fAsccRequestFinLog;
    }

    if ((fReqFinLogCrypted != null) && (fAsccRequestFinLogUsb != null)) {
      bAsccResult = myAscc.encodeAsccRequestFile(fAsccRequestFinLogUsb.getAbsolutePath(), fReqFinLogCrypted.getAbsolutePath());
      if (bAsccResult) {
        logger.info(getClass(), "Create a Request.EXF File for USB device.");
        logger.addNewFinLogContent(true, fAsccRequestFinLogUsb);
      }
    }
  } // end SaveRequestFinLog

  public void setNoSearchResponseFinLogs(boolean noSearch) {
    bNoSearchForResponseFiles = noSearch;
  }

  /**
   * The buttons are: Aktualisieren, Speichern, Weiter
   **/

  private JPanel createAsccFallbackButtonPanel() {
    Dimension d = new Dimension(122, 32);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setBackground(SwingDeliveryUI.getPanelBackground());

    // buttons in a row along the line axis
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    // filler in front of the buttons
    final Dimension minSize = new Dimension(122, 32);
    final Dimension prefSize = new Dimension(122, 32);
    final Dimension maxSize = new Dimension(127, 32);

    buttonPanel.add(new Box.Filler(minSize, prefSize, maxSize));

    String sButtonTitle = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBbutton, strTBtext2);
    BrowserButton btnAktualisieren = AbstractBrowserFactoryProvider.getFactory().createBrowserButton(sButtonTitle);
    btnAktualisieren.setPreferredSize(d);
    btnAktualisieren.setMaximumSize(d);
    btnAktualisieren.setMinimumSize(d);
    addListenerToRefreshButton(btnAktualisieren);
    btnAktualisieren.setForeground(SwingDeliveryUI.getDefaultTextForeground());
    btnAktualisieren.setFont(SwingDeliveryUI.getButtonFont());

    sButtonTitle = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBbutton, strTBtext3);
    BrowserButton btnNext = AbstractBrowserFactoryProvider.getFactory().createBrowserButton(sButtonTitle);
    btnNext.setPreferredSize(d);
    btnNext.setMaximumSize(d);
    btnNext.setMinimumSize(d);
    addListenerReadFinLogButton(btnNext);
    btnNext.setForeground(SwingDeliveryUI.getDefaultTextForeground());
    btnNext.setFont(SwingDeliveryUI.getButtonFont());

    sButtonTitle = VpTruckTextBlockMapper.getInstance().getTBIDabsatzText(strTBuseCase, strTBbutton, strTBtext4);
    BrowserButton btnSave = AbstractBrowserFactoryProvider.getFactory().createBrowserButton(sButtonTitle);
    btnSave.setPreferredSize(d);
    btnSave.setMaximumSize(d);
    btnSave.setMinimumSize(d);
    addListenerSaveButton(btnSave);
    btnSave.setForeground(SwingDeliveryUI.getDefaultTextForeground());
    btnSave.setFont(SwingDeliveryUI.getButtonFont());

    buttonPanel.add(btnAktualisieren);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    // Use a horizontalGlue to take up any extra space between the buttons.
    buttonPanel.add(Box.createHorizontalGlue());
    if (bUsbDrivesFound) {
      buttonPanel.add(btnSave);
    }
    if (fAsccResponseFinLogsUSB != null) {
      if (fAsccResponseFinLogsUSB.size() > 0) {
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(btnNext);
      }
    }
    return buttonPanel;
  } // end createAsccFallbackButtonPanel

  /**
   * Save, then rebuild without rescanning the drives, so the status cell reflects the new file
   * while the response list stays the same.
   */
  private void addListenerSaveButton(BrowserButton button) {
    button.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent event) {

        SaveRequestFinLog();
        setNoSearchResponseFinLogs(true);
        doRefresh();
      }
    });
  }

  /**
   * A successful decode passes the result on the work thread. A failure rebuilds without
   * rescanning, so the rejected file now appears red and disabled.
   */
  private void addListenerReadFinLogButton(BrowserButton button) {
    button.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent event) {
        if (copySelectedResponseFinLogFileToHdd()) {
          WorkUtilities.runLater(new Runnable() {

            @Override
            public void run() {
              notifyResult(new SimpleTacticResult(PassResultType.passResultType));
            }
          });
        }

        else {
          setNoSearchResponseFinLogs(true);
          doRefresh();
        }
      }
    });
  }

  /**
   * A failed selection rebuilds the screen; in SDflash mode the refresh also rescans the paths. On
   * success the tactic's static error text is cleared before the pass result is sent.
   */
  private void addListenerNextButton(BrowserButton button) {
    button.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent event) {

        if (!setSelectedSDflashPath()) {
          doRefresh();
        } else {

          WorkUtilities.runLater(new Runnable() {

            @Override
            public void run() {
              VpTruckFlashdataSelection.localErrText = "";
              notifyResult(new SimpleTacticResult(PassResultType.passResultType));
            }
          });
        }
      }
    });
  }

  /**
   * A change of drive rebuilds the offline panel, so the target path and status follow the new
   * drive. The response list is reused without rescanning.
   */
  public void addListenerToRefreshComboBox(JComboBox myComboBox) {
    myComboBox.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent event) {
        setNoSearchResponseFinLogs(true);
        doRefresh();
      }
    });
  }

  /**
   * Full refresh: the next build searches the drives again unless the flag was set elsewhere.
   */
  public void addListenerToRefreshButton(BrowserButton button) {
    button.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent event) {
        doRefresh();
      }
    });
  }

  /**
   * Applies each selected path button to the tactic, then queues a debug log on the work thread.
   * It uses the same index pairing between vpRadioButtons and aSdflashPaths as
   * setSelectedSDflashPath.
   */
  public void showEvetLog() {

    IsVpSdflashPath tmpPath = null;

    for (int i = 0; i < aSdflashPaths.size(); i++) {
      if (vpRadioButtons[i].isSelected()) {
        tmpPath = aSdflashPaths.get(i);
        logger.debug(getClass(), "selected SDflash path: '" + tmpPath.getPath() + "'");
        // setzen des ausgewählten Path's in der Tactic
        tactic.setSelectedSdflashPath(aSdflashPaths, i);
      }
    }

    WorkUtilities.runLater(new Runnable() {

      @Override
      public void run() {
        logger.debug(getClass(), "ich tue etwas");
      }
    });
  } // end showEvetLog

  public BrowserPresenterControlPane getControlPane() {
    return controlPane;
  }

  /**
   * Calls runEvalRes later in the work thread.
   * @param bShowPresenter flag
   */
  public void callNotifyResult(final boolean bShowPresenter) {
    WorkUtilities.runLater(new Runnable() {

      @Override
      public void run() {
        runEvalRes(bShowPresenter);
      }
    });
  }

  /**
   * Notifies a pass result unless 'showPresenter' is set.
   * @param showPresenter flag
   */
  public void runEvalRes(final boolean showPresenter) {
    // With true, it blocks until the event dispatch thread has processed everything queued before
    // an empty task, and then notifies nothing. This must run off that thread, as it does when
    // reached from callNotifyResult.
    if (showPresenter) {
      try {
        SwingUtilities.invokeAndWait(new Runnable() {

          @Override
          public void run() {
          }
        });
      } catch (InterruptedException e) {
        logger.error(getClass(), "Dialog Error: ", e);
      } catch (InvocationTargetException e) {
        logger.error(getClass(), "Dialog Error: ", e);
      }

    } else {
      notifyResult(new SimpleTacticResult(PassResultType.passResultType));
    }
  }

  /**
   * Runs on the work thread. In SDflash mode it rescans and reloads the paths first. It then
   * queues the removal of the old content on the event dispatch thread, before initGui queues the
   * build. Both tasks use invokeLater, so the clear always runs before the new panel is added.
   */
  public void doRefresh() {
    WorkUtilities.runLater(new Runnable() {

      @Override
      public void run() {
        VpTruckFlashdataSelection mainTactic = getTactic();
        if (isSDflashSelectionScreen()) {
          // kontrollieren ob sich zwischendurch was geändert hat oder nicht...
          mainTactic.updateSdflashPathes();

          // get the SdFlashPaths (again) from the tactic...
          setSdflashPaths(mainTactic.getSdflashPaths());
        }
        SwingUtilities.invokeLater(new Runnable() {

          @Override
          public void run() {
            getControlPane().removeAll();
            removeContents();
          }
        });
        initGui();
      }
    });
  }

  public void removeContents() {
    removeContent();
  }

  /**
   * Disposal is moved to the event dispatch thread, like every other change to the GUI here.
   * disposeInternal then disposes the control pane before the superclass.
   */
  @Override
  public void dispose() {
    SwingUtilities.invokeLater(new Runnable() {

      @Override
      public void run() {
        disposeInternal();
      }
    });
  }

  /**
   * Dispose internal.
   */
  public void disposeInternal() {
    if (controlPane != null) {
      controlPane.dispose();
    }
    super.dispose();
  }

}

/*
 * Builds a Swing view that lists the vehicle's control units found by the last ping, shows whether
 * each needs SCN coding or programming, and estimates the total update time. present() fetches the
 * ECU helper and ping services, caches the model's paragraph texts, ECU filter and screenshot
 * flag, and queues a wait screen on the event thread. The wait screen hands presentAfterWaitscreen
 * to WorkUtilities.runLater; that method reads each ECU's states and time from the runtime tree
 * into VehicleEcu objects keyed by diog name. It then queues the real table and writes the
 * relevant ECU names back to the model. VehicleEcu folds its two UpdateStates into one EcuState,
 * which drives the status text, its colour and the row order.
 */
package com.ixtatia.fusoko.xdmopf.update;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.ping.FoundEcu;
import com.ixtatia.fusoko.services.ping.PingService;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.ixtatia.fusoko.xdmopf.data.ECU;
import com.ixtatia.fusoko.xdmopf.data.ECUHelperService;
import com.ixtatia.fusoko.xdmopf.util.XDMopfUtil;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlEvent;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlListener;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.IntegerValue;
import com.teradyne.ds.gradex.value.list.EnumerationVariable;
import com.teradyne.ds.gradex.value.list.ListItem;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VehicleUpdateViewSwingPresenter extends PresenterSupport {
    /**
     * Holds one ECU's runtime data for display. Both states start as INSPECTION_ABNORMALITY and
     * the time as 0, matching the fallbacks of getUpdateState and getUpdateTime, so an ECU whose
     * values could not be read looks the same as a fresh instance. compareTo looks only at the
     * derived EcuState, while equals and hashCode use name and both states, so two different ECUs
     * with the same state compare as 0.
     */
    public static final class VehicleEcu implements Comparable<VehicleEcu> {
        /**
         * Minutes added to the header total for each ECU that needs coding but whose programming
         * time is not counted.
         */
        private static final int DEFAULT_CODING_TIME = 2;
        private UpdateState      scnState          = UpdateState.INSPECTION_ABNORMALITY;
        private UpdateState      programmingState  = UpdateState.INSPECTION_ABNORMALITY;
        private String           ecuName           = "UNKNOWN";
        /**
         * Minutes read from the runtime; it stays 0 when the value is missing, and then adds
         * nothing to the programming total.
         */
        private int              updateTime        = 0;
        private boolean          selected          = true;

        public UpdateState getScnState() {
            return scnState;
        }

        public void setScnState(UpdateState pScnState) {
            scnState = pScnState;
        }

        public UpdateState getProgrammingState() {
            return programmingState;
        }

        public void setProgrammingState(UpdateState pProgrammingState) {
            programmingState = pProgrammingState;
        }

        public String getEcuName() {
            return ecuName;
        }

        public void setEcuName(String pEcuName) {
            ecuName = pEcuName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean pSelected) {
            selected = pSelected;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(int pUpdateTime) {
            updateTime = pUpdateTime;
        }

        /**
         * checks if the vehicle ecu should be counted for the updateTime
         * @return true if it should, false if it shouldn't
         */
        public boolean countForProgrammingTime() {
            //if the values were not fetched, display it is necessary and maybe fetching the time failed
            return programmingState == UpdateState.NOT_INSPECTED ||
                    programmingState == UpdateState.NECESSARY ||
                    programmingState == UpdateState.INSPECTION_ABNORMALITY;
        }

        /**
         * checks if the vehicle ecu needs coding (could be due to inspection issues)
         * @return true if it does, false if it doesn't
         */
        public boolean codingNeeded() {
            // Uses the same three states as countForProgrammingTime, but applied to the SCN state,
            // so an SCN state that was never inspected or could not be read still counts as
            // needing coding.
            return scnState == UpdateState.NOT_INSPECTED ||
                    scnState == UpdateState.NECESSARY ||
                    scnState == UpdateState.INSPECTION_ABNORMALITY;
        }

        /**
         * checks if coding is needed while no programming time is counted
         * @return true if a special coding time should be displayed
         */
        public boolean codingNeededWithoutProgramming() {
            // Example: SCN NECESSARY with programming NOT_NECESSARY gives true, so this ECU adds
            // DEFAULT_CODING_TIME (2 min) instead of its programming time. If programming is also
            // counted, the coding minutes are not added on top.
            return codingNeeded() && !countForProgrammingTime();
        }

        /**
         * checks if an ECU should be recorded as needing an update for further steps
         * @return true if it should be recorded, false otherwise
         */
        public boolean countAsRelevantEcu() {
            // False only when both states are NOT_NECESSARY, so an ECU that failed inspection or
            // was never inspected is still reported as relevant. It is the exact negation of
            // noUpdateNeeded.
            return !(scnState == UpdateState.NOT_NECESSARY &&
                     programmingState == UpdateState.NOT_NECESSARY);
        }

        /**
         * isAnyUpdateNeeded uses this to decide between the instruction texts and the completion
         * message.
         */
        public boolean noUpdateNeeded() {
            return scnState == UpdateState.NOT_NECESSARY &&
                    programmingState == UpdateState.NOT_NECESSARY;
        }

        /**
         * @return the default coding time in minutes
         */
        public int getDefaultCodingTime() {
            return DEFAULT_CODING_TIME;
        }

        /**
         * Picks a text block by EcuState, with a German fallback text for each. UNKNOWN has no
         * case of its own and reaches the default.
         */
        public String getStatusName() {
            EcuState status = getEcuState();
            switch (status)
            {
                case SCN_FAILED:
                    return FuSoKoCommon.getTextBlockAsString("167453", "SCN-Codierung FEHLGESCHLAGEN");
                case INSPECTION_FAILED:
                    return FuSoKoCommon.getTextBlockAsString("966994-112", "Fehler bei der Ermittlung");
                case UPDATE_AVAILABE:
                    return FuSoKoCommon.getTextBlockAsString("966994-111", "Update verfügbar");
                case NOT_DETECTED:
                    return FuSoKoCommon.getTextBlockAsString("966994-113", "Nicht ermittelt");
                case NO_UPDATE:
                    return FuSoKoCommon.getTextBlockAsString("16565", "DURCHGEFÜHRT");
                default:
                    return FuSoKoCommon.getTextBlockAsString("3331", "Status UNBEKANNT");
            }
        }

        /**
         * Both failure states are red, NO_UPDATE is dark green and every other state is black.
         */
        public Color getStatusTextColor() {
            EcuState status = getEcuState();
            switch (status)
            {
                case SCN_FAILED:
                    return Color.RED;
                case INSPECTION_FAILED:
                    return Color.RED;
                case UPDATE_AVAILABE:
                    return Color.BLACK;
                case NOT_DETECTED:
                    return Color.BLACK;
                case NO_UPDATE:
                    return XDMopfUtil.DARKGREEN;
                default:
                    return Color.BLACK;
            }
        }

        /**
         * Checks run in order of precedence. First, an SCN abnormality while programming was read
         * gives SCN_FAILED. Next, if neither state is abnormal, NECESSARY in either state beats
         * NOT_INSPECTED, and NO_UPDATE needs both NOT_NECESSARY. Any programming abnormality ends
         * in INSPECTION_FAILED.
         */
        public EcuState getEcuState() {
            if (scnState == UpdateState.INSPECTION_ABNORMALITY && programmingState != UpdateState.INSPECTION_ABNORMALITY) {
                return EcuState.SCN_FAILED;
            }
            else if (scnState != UpdateState.INSPECTION_ABNORMALITY && programmingState != UpdateState.INSPECTION_ABNORMALITY) {
                // Example: SCN NECESSARY with programming NOT_INSPECTED returns UPDATE_AVAILABE,
                // not NOT_DETECTED.
                if (scnState == UpdateState.NECESSARY || programmingState == UpdateState.NECESSARY) {
                    return EcuState.UPDATE_AVAILABE;
                }
                else if (scnState == UpdateState.NOT_INSPECTED || programmingState == UpdateState.NOT_INSPECTED) {
                    return EcuState.NOT_DETECTED;
                }
                else if (scnState == UpdateState.NOT_NECESSARY && programmingState == UpdateState.NOT_NECESSARY) {
                    return EcuState.NO_UPDATE;
                }
                else {
                    return EcuState.UNKNOWN;
                }
            }
            else {
                // Reached whenever programmingState is INSPECTION_ABNORMALITY, whatever the SCN
                // state is.
                return EcuState.INSPECTION_FAILED;
            }
        }

        /**
         * Ascending EcuState ordinal, so after sorting, failed ECUs come first and fully updated
         * ones come near the end.
         */
        @Override
        public int compareTo(VehicleEcu pEcu) {
            EcuState state = getEcuState();
            EcuState otherState = pEcu.getEcuState();
            return state.compareTo(otherState);
        }

        /**
         * Uses the same three fields as equals; updateTime and selected are left out of both.
         */
        @Override
        public int hashCode() {
            return Objects.hash(ecuName, programmingState, scnState);
        }

        @Override
        public boolean equals(Object pObj) {
            if (this == pObj)
                return true;
            if (pObj == null || getClass() != pObj.getClass())
                return false;
            VehicleEcu other = (VehicleEcu)pObj;
            return Objects.equals(ecuName, other.ecuName) &&
                   programmingState == other.programmingState && scnState == other.scnState;
        }
    }

    /**
     * Internal form of the four runtime list identifiers that getUpdateState recognises.
     */
    private enum UpdateState {
        NOT_INSPECTED, NECESSARY, NOT_NECESSARY,
        INSPECTION_ABNORMALITY
    }

    /**
     * declaration order is the sort order, unknown is sorted last
     */
    public enum EcuState {
        SCN_FAILED, INSPECTION_FAILED,  UPDATE_AVAILABE, NOT_DETECTED, NO_UPDATE, UNKNOWN
    }

    private static final Logger LOGGER = LogManager.getLogger(VehicleUpdateViewSwingPresenter.class);
    // @formatter:off
    private static final String PROGRAMMING_URL_PART = "#SG/Basisdiagnose/Anpassungen" +
            "/Inbetriebnahme%20Autoren-Schnittstelle/Information/Programmierung/Programming%20necessity";
    /**
     * Each part is appended directly to an ECU's runtime URL. The leading '#' addresses a variable
     * inside that ECU's tree, and %20 stands for the spaces in the node names.
     */
    private static final String SCN_URL_PART = "#SG/Basisdiagnose/Anpassungen" +
            "/Inbetriebnahme%20Autoren-Schnittstelle/Information/SCN/SCN%20necessity";
    private static final String UPDATE_TIME_URL_PART = "#SG/Basisdiagnose/Anpassungen" +
            "/Inbetriebnahme%20Autoren-Schnittstelle/Parameters/Programming/Time%20for%20programming%20[min]";
    /**
     * Used as is in GMF data format; otherwise screenShotRequested swaps the .gmf# part for .xml#.
     */
    private static final String ACTIVATE_SCREENSHOT_URL = "Kontexte/Steuerung.gmf#"
            + "VehicleUpdateView/ActivateScreenshot";
    // @formatter:on
    private ECUHelperService ecuHelperService;
    /**
     * Both services are filled in present() and may be null there. Later methods dereference them
     * without checks, relying on present() to build a screen only when both were found.
     */
    private PingService pingService;
    /**
     * The first text appears under the main heading and the second under the procedure heading,
     * but only when at least one ECU needs an update.
     */
    private String firstParagraphText;
    private String secondParagraphText;
    /**
     * Matched against FoundEcu names (diog names) in addNames, which calls isEmpty on it, so it
     * must be non-null by then.
     */
    private Set<String> ecuFilter; //empty means no filter
    /**
     * Read once per present() call, so the screenshot decision cannot change between the wait
     * screen and the final view.
     */
    private boolean screenShotRequested;

    /*
     * (non-Javadoc)
     *
     * @see com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport#present()
     */
    @Override
    protected void present() {

        // get injected services
        ecuHelperService = FuSoKoCommon.getDiagSessionService(this.getSession(), ECUHelperService.SERVICE_SELECTOR,
                ECUHelperService.class).orElse(null);
        // orElse(null) turns a missing service into null, and the next check tests for that.
        pingService = FuSoKoCommon.getDiagSessionService(this.getSession(), PingService.SERVICE_SELECTOR,
                PingService.class).orElse(null);

        // If either service is missing, an exception event goes to the listener and no screen is
        // built.
        if (ecuHelperService == null || pingService == null)
        {
            LOGGER.error("Couldn't get required services"
                +"- pingService: "+pingService+ " ecuHelperService: "+ecuHelperService);
            listener.presenterException(new ExceptionEvent(this.getModel(),
                    new ApplicationDataException(this.getModel(), "Required Services not found")));
        }
        else
        {
            // The model must be a VehicleUpdateView, because these casts would fail otherwise.
            firstParagraphText = ((VehicleUpdateView) model).getFirstParagraphTextAsString();
            secondParagraphText = ((VehicleUpdateView) model).getSecondParagraphTextAsString();
            ecuFilter = ((VehicleUpdateView) model).getEcuFilterAsSet();
            screenShotRequested = screenShotRequested();
            // The wait screen is built on the Swing event thread, and building it is what starts
            // the data loading.
            SwingUtilities.invokeLater(() -> showWaitScreen()); //bring up wait
        }
    }

    /**
     * Checks whether the Screenshot variable is set to true, using url in {@link #ACTIVATE_SCREENSHOT_URL}
     * @return true if screenshot is requested, false otherwise
     */
    private boolean screenShotRequested() {
        boolean result = false;
        // Chooses the file extension in the URL to match the active data format.
        String url = FuSoKoCommon.getDataFormat() == FuSoKoCommon.DATA_FORMAT.GMF ?
                     ACTIVATE_SCREENSHOT_URL :
                     ACTIVATE_SCREENSHOT_URL.replaceFirst(".gmf#", ".xml#");
        BooleanVariable activateScreenshotVar = FuSoKoCommon.getAtomFromUrl(url,
                BooleanVariable.class, false);
        if (activateScreenshotVar != null)
        {
            // A variable that exists but holds a null value is treated as false.
            result = Boolean.TRUE.equals(activateScreenshotVar.getBooleanValue());
        } else {
            // A missing variable disables the screenshot and is logged only at info level.
            LOGGER.info("Screenshot Variable not found at: "+url+" assuming false");
        }
        LOGGER.info("Screenshot requested: "+result);
        return result;
    }

    /**
     * Function to be dispatched to be run after wait screen has been made visible
     */
    private void presentAfterWaitscreen() {
        // Uses the ping result already stored by the ping service; no new ping is run here. The
        // map must be non-null because its size is read next.
        Map<String, FoundEcu> foundEcus = pingService.getLastPingResult();
        // Sized to the number of found ECUs, which is the upper bound of entries; filtered or
        // non-ECU entries are skipped.
        Map<String, VehicleEcu> vehicleEcus = new HashMap<String, VehicleEcu>(foundEcus.size());
        addNames(foundEcus, vehicleEcus);
        //bring up the real GUI
        FuSoKoCommon.logManually("USAGE", "VEHICLE_UPDATE_VIEW_TAB", "");
        // Logs the VIN, or its fallback key, together with the shown diog names, but only when at
        // least one ECU made it into the map.
        if (!vehicleEcus.isEmpty()) {
            FuSoKoCommon.logManually("VehicleUpdateView", "ECUs_Shown",
                    String.format("%s;%s", StdValuesUtil.getFinUserValue("UNKNWON_VIN"),
                            vehicleEcus.keySet().stream().collect(Collectors.joining(","))));
        }
        // The table is built on the event thread.
        SwingUtilities.invokeLater(() -> showGUI(vehicleEcus));
        // Runs in the current thread right after the GUI is queued, so the model variable may be
        // written before the table appears.
        updateRelevantEcus(vehicleEcus);
    }

    /**
     * shows a wait screen immediately,
     * then schedules loading of the real GUI
     */
    private void showWaitScreen() {
        // Clears whatever this presenter showed before.
        removeContent();
        AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
        BrowserPresenterControlPaneInDia controlPane = (BrowserPresenterControlPaneInDia) factory.createBrowserPresenterControlPane(this);
        // Passes CLOSED_OPTION here, while showGUI passes OK_OPTION. No control listener is added
        // to the wait screen, so it reports no result.
        controlPane.setOkVisible(JOptionPane.CLOSED_OPTION);
        //build wait screen
        JPanel ecusPanel = new JPanel();
        ecusPanel.setLayout(new BoxLayout(ecusPanel, BoxLayout.Y_AXIS));
        ecusPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
        ecusPanel.setAlignmentX(Box.LEFT_ALIGNMENT);
        ecusPanel.setAlignmentY(Box.TOP_ALIGNMENT);
        JPanel headingPanel = XDMopfUtil.buildTableHeader(factory,
                FuSoKoCommon.getTextBlockAsString("90611", "Steuergeräte-Aktualisierung"));
        ecusPanel.add(headingPanel);
        JPanel instructionPanel = XDMopfUtil.buildTextHeader(factory
                , FuSoKoCommon.getTextBlockAsString("7462", "Die Daten werden geladen."));
        ecusPanel.add(instructionPanel);
        // A fixed 26-pixel gap, the same spacing used between sections in showGUI.
        ecusPanel.add(Box.createVerticalStrut(26));

        // Create scrollpane for the ecus panel
        JPanel mainPanel = new JPanel(new BorderLayout());
        // PAGE_START keeps the content at the top of the scroll area instead of stretching it over
        // the whole height.
        mainPanel.add(ecusPanel, BorderLayout.PAGE_START);
        mainPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
        JScrollPane scrollPane = AbstractBrowserFactoryProvider.getFactory().createBrowserScrollPane(mainPanel);
        scrollPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
        controlPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
        controlPane.add(scrollPane, BorderLayout.CENTER);
        addContent(controlPane);
        // Queued only after the wait screen has been added, so the slow runtime reads start once
        // it is in place. The second argument is passed to runLater as given.
        WorkUtilities.runLater(() -> presentAfterWaitscreen(), 7);
    }

    private void showGUI(Map<String, VehicleEcu> vehicleEcus) {
        removeContent();
        AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
        BrowserPresenterControlPaneInDia controlPane = (BrowserPresenterControlPaneInDia) factory.createBrowserPresenterControlPane(this);
        // Unlike the wait screen, this pane gets a listener, so closing it ends the presenter.
        controlPane.setOkVisible(JOptionPane.OK_OPTION);
        // OK and not-OK both notify a result with a null payload, so the flow goes on the same way
        // either way. Inside the anonymous class, this refers to the listener, which becomes the
        // event source.
        controlPane.addPresenterControlListener(new PresenterControlListener() {

            @Override
            public void okAction(PresenterControlEvent event) {
                VehicleUpdateViewSwingPresenter.this.notifyResult(new PresenterResultEvent(this, null));
            }

            @Override
            public void notOkAction(PresenterControlEvent event) {
                VehicleUpdateViewSwingPresenter.this.notifyResult(new PresenterResultEvent(this, null));
            }
        });
        JPanel ecusPanel = new JPanel();
        ecusPanel.setLayout(new BoxLayout(ecusPanel, BoxLayout.Y_AXIS));
        ecusPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
        ecusPanel.setAlignmentX(Box.LEFT_ALIGNMENT);
        ecusPanel.setAlignmentY(Box.TOP_ALIGNMENT);
        // Decides whether the model's two paragraphs or the green completion message head the
        // view.
        boolean anyUpdateNeeded = isAnyUpdateNeeded(vehicleEcus);
        if (anyUpdateNeeded) {
            JPanel headingPanel = XDMopfUtil.buildTableHeader(factory,
                    FuSoKoCommon.getTextBlockAsString("90611", "Steuergeräte-Aktualisierung"));
            ecusPanel.add(headingPanel);
            JPanel instructionPanel = XDMopfUtil.buildTextHeader(factory, firstParagraphText);
            ecusPanel.add(instructionPanel);
            ecusPanel.add(Box.createVerticalStrut(26));
            JPanel procedureHeadingPanel = XDMopfUtil.buildTableHeader(factory,
                    FuSoKoCommon.getTextBlockAsString("9805", "Vorgehensweise"));
            ecusPanel.add(procedureHeadingPanel);
            JPanel procedureInstructionPanel = XDMopfUtil.buildTextHeader(factory, secondParagraphText);
            ecusPanel.add(procedureInstructionPanel);
            ecusPanel.add(Box.createVerticalStrut(26));
        }
        else {
            JPanel headingPanel = XDMopfUtil.buildTableHeader(factory,
                    FuSoKoCommon.getTextBlockAsString("90611", "Steuergeräte-Aktualisierung"));
            ecusPanel.add(headingPanel);
            JPanel instructionPanel = XDMopfUtil.buildTextHeader(factory
                    , FuSoKoCommon.getTextBlockAsString("9113", "Der Vorgang ist abgeschlossen")
                    , XDMopfUtil.DARKGREEN);
            ecusPanel.add(instructionPanel);
            ecusPanel.add(Box.createVerticalStrut(26));
        }
        // An empty map means the ping found nothing, or the filter and type check removed
        // everything; that case shows a notice instead of the table.
        if (!vehicleEcus.isEmpty()) {
            // Display list of available updates to reflash
            LOGGER.info("Showing ecus: " + vehicleEcus.keySet().stream().collect(Collectors.joining(";")));
            // The first column header carries the computed total time, so the time logging in
            // buildEcuHeaderTextWithTime runs only when there are ECUs.
            JPanel titlePanel = XDMopfUtil.buildTableHeader(factory, buildEcuHeaderTextWithTime(vehicleEcus)
                                                        , FuSoKoCommon.getTextBlockAsString("450", "Dauer")
                                                        , FuSoKoCommon.getTextBlockAsString("7659", "Status"));
            ecusPanel.add(titlePanel);
            // Starts at 0 and is incremented before use, so the first row gets pEven false, the
            // second true, and so on.
            int count = 0;
            // Add all the lines for the ECUs to update
            List<VehicleEcu> sortedEcus = new ArrayList<VehicleEcu>(vehicleEcus.values());
            // Sorts by EcuState through compareTo; Collections.sort is stable, but the order among
            // equal states follows the HashMap's iteration order.
            Collections.sort(sortedEcus);
            for (final VehicleEcu vehicleEcu : sortedEcus)
            {
                count++;
                JPanel ecuPanel = buildEcuRow(factory, vehicleEcu, (count % 2) == 0);
                ecusPanel.add(ecuPanel);
            }
        }
        else {
            //no ECUs to show
            LOGGER.info("No ecu to show available");
            JPanel titlePanel = XDMopfUtil.buildTableHeader(factory,
                    FuSoKoCommon.getTextBlockAsString("487", "Hinweis"));
            ecusPanel.add(titlePanel);
            JPanel noEcuInstructionPanel = XDMopfUtil.buildTextHeader(factory
                    , FuSoKoCommon.getTextBlockAsString("162652",
                            "Es wurde kein Steuergerät mit Aktualisierungsbedarf erkannt."));
            ecusPanel.add(noEcuInstructionPanel);
        }
        // Glue at the bottom takes any extra vertical space, so the rows stay packed at the top.
        ecusPanel.add(Box.createVerticalGlue());

        // Create scrollpane for the ecus panel
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(ecusPanel, BorderLayout.PAGE_START);
        mainPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
        JScrollPane scrollPane = AbstractBrowserFactoryProvider.getFactory().createBrowserScrollPane(mainPanel);
        scrollPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
        controlPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
        controlPane.add(scrollPane, BorderLayout.CENTER);
        addContent(controlPane);
        // The screenshot is queued with invokeLater and runs after the current event, once
        // addContent has returned. It captures mainPanel, without the control pane.
        if (screenShotRequested)
        {
            SwingUtilities.invokeLater(() -> catchScreenshot(mainPanel));
        }
    }

    /**
     * Creates screenshot using {@link JPanel#paint(java.awt.Graphics)} method.
     * @param panel the view of which the screenshot should be made
     */
    private void catchScreenshot(final JPanel panel) {
        //FIN and timestamp
        final String timeStamp = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneId.systemDefault()).
                format(Instant.now());
        // The file name has the form VIN_yyyyMMddHHmmss_updateView.png, with the time taken in the
        // system's default zone. The directory is the logging.root system property, or the TEMP
        // environment variable when that property is unset.
        final String vin = StdValuesUtil.getVIN("UNKNOWN_VIN");
        //build the full path of the created png
        Path screenshot = Paths.get(System.getProperty(
                "logging.root", System.getenv("TEMP"))
                ).resolve(vin+"_"+timeStamp+"_updateView.png");
        //build the paintcomponent result
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        //paint the panel into the image
        panel.paint(image.getGraphics());
        //write the image to the file
        try {
            // A write failure is only logged; the view stays up and nothing is rethrown.
            ImageIO.write(image, "png", screenshot.toFile());
            LOGGER.info("Screenshot saved to "+screenshot);
        } catch (IOException e) {
            LOGGER.error("Failed to save screenshot", e);
        }
    }

    /**
     * Checks if it is required to reflash
     * @param vehicleEcus the ecus to check
     * @return true if any ecu needs an update, false otherwise
     */
    private boolean isAnyUpdateNeeded(final Map<String, VehicleEcu> vehicleEcus) {
        // Collects ECUs whose states are not both NOT_NECESSARY, mainly for the log line; an empty
        // map gives false.
        List<VehicleEcu> updateEcus = vehicleEcus.values().stream()
                .filter(ecu -> !ecu.noUpdateNeeded())
                .collect(Collectors.toUnmodifiableList());
        LOGGER.info("Ecus which require an update: "+updateEcus.stream().map(ecu -> ecu.ecuName).collect(Collectors.joining(";")));
        if (updateEcus.size() > 0) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * updates listing of ecus needing update
     * @param vehicleEcus the ecus for which an overview should be presented
     */
    protected void updateRelevantEcus(final Map<String, VehicleEcu> vehicleEcus) {
        // If the model has no relevant-ECUs atom, nothing is written and no error is raised.
        StringVariableAtom relevantEcuVar = ((VehicleUpdateView) model).getRelevantEcusAsAtom();
        if (relevantEcuVar != null) {
            // Joins the diog-name keys, not the long display names, with '|'. Example: A needs
            // programming and B has both states NOT_NECESSARY, so the value is "A". With no
            // relevant ECU, the value is an empty string. The order follows the HashMap.
            String value = vehicleEcus.keySet().stream()
                    .filter(ecu -> vehicleEcus.get(ecu).countAsRelevantEcu()) //filter out if update not required
                    .collect(Collectors.joining("|")); //"no ecu" can be empty
            relevantEcuVar.setStringValue(value);
            LOGGER.info("relevant Ecus set: "+value);
        }
    }

    /**
     * Builds the text for the header cell displaying the ecu
     * column name together with the calculated maximum duration
     * @param vehicleEcus the ecus to display
     * @return the header text
     */
    private String buildEcuHeaderTextWithTime(final Map<String, VehicleEcu> vehicleEcus) {
        //add up the time for ecus being programmed
        final int programmingTime = vehicleEcus.values().stream()
                .filter(ecu -> ecu.countForProgrammingTime())
                .mapToInt(ecu -> ecu.getUpdateTime())
                .sum();
        LOGGER.info("Programming Time [min]: "+programmingTime);
        FuSoKoCommon.logManually("VehicleUpdateView", "ProgrammingTime[min]", String.valueOf(programmingTime));
        //add up coding time for ecus which need coding but no programming
        final int codingTime = vehicleEcus.values().stream()
                .filter(ecu -> ecu.codingNeededWithoutProgramming())
                .mapToInt(ecu -> ecu.getDefaultCodingTime())
                .sum();
        LOGGER.info("Coding Time [min]: "+codingTime);
        FuSoKoCommon.logManually("VehicleUpdateView", "CodingTime[min]", String.valueOf(codingTime));
        final int completeTime = codingTime + programmingTime;
        LOGGER.info("Complete Updating Time [min]: "+completeTime);
        FuSoKoCommon.logManually("VehicleUpdateView", "Complete UpdatingTime[min]", String.valueOf(completeTime));
        return FuSoKoCommon.getTextBlockAsString("79354", "Steuergeräte")
                +" (" + FuSoKoCommon.getTextBlockAsString("167320", "Berechnete Maximaldauer:")
                + " "+completeTime+"min"
                +")";
    }

    /**
     * Wraps one item panel in a horizontal box so that it aligns left inside the vertical list;
     * pEven is passed through for row styling.
     */
    private JPanel buildEcuRow(final AbstractBrowserFactoryProvider factory, final VehicleEcu pVehicleEcu, final boolean pEven) {
        JPanel ecuPanel = new JPanel();
        ecuPanel.setLayout(new BoxLayout(ecuPanel, BoxLayout.X_AXIS));
        ecuPanel.setAlignmentX(Box.LEFT_ALIGNMENT);
        // panel that represents the whole ecu line
        VehicleEcuItemPanel item = new VehicleEcuItemPanel(factory, pVehicleEcu, pEven);
        item.setAlignmentX(Box.LEFT_ALIGNMENT);
        item.setAlignmentY(Box.TOP_ALIGNMENT);
        ecuPanel.add(item);
        return ecuPanel;
    }

    /**
     * Looks for the ecu names in runtime tree.
     * @param foundEcus relevant ecus every entry contains the diog-name of the ecu
     * @param vehicleEcus the ecus object containing all the acquired data, this is filled
     */
    private void addNames(Map<String, FoundEcu> foundEcus, Map<String, VehicleEcu> vehicleEcus) {
        // The list of FoundEcus to resolve: either all of the ping result, or only those whose
        // name is in ecuFilter.
        List<FoundEcu> requiredEcus;
        if (ecuFilter.isEmpty()) {
            LOGGER.info("No filter available showing all ECUs of Type ECU found by Ping");
            requiredEcus = List.copyOf(foundEcus.values());
        }
        else {
            LOGGER.info("Using ecuFilter: "+ecuFilter.stream().collect(Collectors.joining(";")));
            requiredEcus = foundEcus.values().stream()
                    .filter(candidate -> ecuFilter.contains(candidate.getEcuName()))
                    .collect(Collectors.toUnmodifiableList());
        }
        for (FoundEcu foundEcu : requiredEcus) {
            String diogName = foundEcu.getEcuName();
            // Only ECUs that the helper can resolve and whose type is ECU get a row; anything
            // else, such as a unit of another type or one that cannot be resolved, is logged and
            // skipped.
            ECU ecu = ecuHelperService.getFirstEnabledEcuForDiogName(diogName);
            if (ecu != null && ecu.type == ECU.Type.ECU) {
                VehicleEcu vehicleEcu = new VehicleEcu();
                String runtimeEcuURL = ecuHelperService.getRuntimeEcuURL(ecu);
                // The row shows the long name, while the map key stays the diog name that
                // updateRelevantEcus writes out.
                vehicleEcu.setEcuName(ecuHelperService.getLongNameForECU(diogName, ECU.Type.ECU));
                // get all necessary values
                vehicleEcu.setScnState(getUpdateState(runtimeEcuURL, SCN_URL_PART));
                vehicleEcu.setProgrammingState(getUpdateState(runtimeEcuURL, PROGRAMMING_URL_PART));
                vehicleEcu.setUpdateTime(getUpdateTime(runtimeEcuURL));
                // If two found entries share a diog name, the later one replaces the earlier.
                vehicleEcus.put(diogName, vehicleEcu);
            } else {
                LOGGER.warn("Not found probably LIN: " + foundEcu.getEcuName());
            }
        }
    }

    /**
     * retrieves the update time from runtime
     * @param ecuUrl the url to the ecu within the runtime
     * @return the time in minutes, 0 if an error occured
     */
    private int getUpdateTime(final String ecuUrl) {
        // Returns 0 when the atom is missing or holds no value, so a failed read shows up as no
        // extra time, not as an error.
        final IntegerValue intVar = FuSoKoCommon.getAtomFromUrl(ecuUrl+UPDATE_TIME_URL_PART,
                IntegerValue.class, false);
        if (intVar != null) {
            Integer value = intVar.getIntegerValue();
            if (value != null)
            {
                return value;
            }
        }
        return 0;
    }

    /**
     * retrieves the update state from runtime
     * @param ecuUrl the url to the ecu within the runtime
     * @param enumUrlPart a part of the url which complements the common URL part of diognames
     * @return the state of the update
     */
    private UpdateState getUpdateState(final String ecuUrl, final String enumUrlPart) {
        // Maps the selected list item's identifier to an UpdateState. Every failure — missing
        // variable, nothing selected or an unrecognised identifier — falls through to
        // INSPECTION_ABNORMALITY, which the view shows as a failure in red.
        final EnumerationVariable enumVar = FuSoKoCommon.getAtomFromUrl(ecuUrl+enumUrlPart,
                EnumerationVariable.class, false);
        if (enumVar != null) {
            ListItem enumItem = enumVar.getSelectedItem();
            if (enumItem != null) {
                String id = enumItem.getIdentifier();
                if (id.equals("not inspected"))
                {
                    return UpdateState.NOT_INSPECTED;
                }
                else if (id.equals("necessary"))
                {
                    return UpdateState.NECESSARY;
                }
                else if (id.equals("not necessary"))
                {
                    return UpdateState.NOT_NECESSARY;
                }
                else if (id.equals("inspection abnormality"))
                {
                    return UpdateState.INSPECTION_ABNORMALITY;
                }
                else {
                    // An unknown identifier is logged as an error, and the method goes on to the
                    // fallback below and does not throw.
                    LOGGER.error("Unknown ListItem ID: "+id);
                }
            }
            else {
                LOGGER.error("Nothing selected for enum: "+enumVar);
            }
        }
        // Also logged after the error cases above, so each fallback leaves the URL that was tried
        // in the log.
        LOGGER.info("Failed to get UpdateState for "+ecuUrl+enumUrlPart);
        return UpdateState.INSPECTION_ABNORMALITY;
    }
}

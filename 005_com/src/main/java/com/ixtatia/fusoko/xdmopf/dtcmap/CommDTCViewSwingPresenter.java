/*
 * Builds a Swing view of communication faults: it reads a semicolon-separated file that maps DTC
 * codes to suspected ECU groups, keeps the DTCs that the short test tool reports as stored or
 * present, and lists each valid suspected group with the ECUs and DTCs that point at it. present()
 * gathers the data on the calling thread, then hands the maps to showGUI on the Swing event thread
 * through invokeLater. DTCInfo objects built by readDtcMap collect the matching DTCs through
 * addDtc, and getSuspectedGroups later reads them back. Each group panel receives this presenter
 * as its NavigateToGroupListener; navigateToGroup runs the group's tactic with SG_Liste set to
 * true for the duration.
 */
package com.ixtatia.fusoko.xdmopf.dtcmap;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.xdmopf.util.XDMopfUtil;
import com.teradyne.ds.gradex.base.Named;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.dtcReader.common.DtcContainer;
import com.teradyne.ds.gradex.dtcReader.common.DtcResult;
import com.teradyne.ds.gradex.dtcReader.common.DtcResultStatus;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.exception.AbortStepException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.BooleanVariable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CommDTCViewSwingPresenter extends PresenterSupport implements NavigateToGroupListener {
  /**
   * Boolean context variable for the XML data format; the GMF twin below is chosen in
   * navigateToEcuInternal when FuSoKoCommon reports the GMF format.
   */
  private static final String SG_LISTE_BOOL_XML = "Kontexte/Kontext.xml#MB_PKW/XD_Reiter/SG_Liste";
  private static final String SG_LISTE_BOOL_GMF = "Kontexte/Kontext.gmf#MB_PKW/XD_Reiter/SG_Liste";
  /**
   * Function key for FuSoKoCommon.logManually; the NAVIGATE item is logged once per navigation,
   * the GROUP_SHOWN item once per group row built.
   */
  static final String AQUA_LOG_FUNCTION = "COMM_DTC_VIEW";
  static final String AQUA_LOG_ITEM_NAVIGATE = "NAVIGATE_TO_GROUP";
  static final String AQUA_LOG_ITEM_GROUP_SHOWN = "GROUP_SHOWN";
  static final Logger LOGGER = LogManager.getLogger(CommDTCViewSwingPresenter.class); 

  /**
   * Replaced with a new pane on every showGUI call.
   */
  private BrowserPresenterControlPaneInDia controlPane;

  @Override
  protected void present() {
    // Both maps are built before invokeLater, so the event thread only builds components and does
    // not read files or resolve DTCs.
    final Map<String, CommDTCViewSwingPresenter.DTCInfo> savedDtcs = getSavedCommDtcs();
    final Map<String, List<ReportingEcu>> suspectedGroups = getSuspectedGroups(savedDtcs);

    SwingUtilities.invokeLater(() -> showGUI(savedDtcs, suspectedGroups));
  }

  /**
   * Merges the reporting ECUs of every DTC into the first valid suspected group of that DTC, then
   * orders groups by ECU count, largest first. Example: DTC A with two ECUs and DTC B with one ECU
   * both resolve to group G, DTC C with one ECU to group H; G holds 3 entries and comes before H
   * with 1.
   */
  private Map<String, List<ReportingEcu>> getSuspectedGroups(Map<String, DTCInfo> savedDtcs) {
    final long startTime = System.currentTimeMillis();
    final Map<String, List<ReportingEcu>> ecuGroups = new HashMap<>();
    for (DTCInfo dtcInfo : savedDtcs.values()) {
      Optional<String> optional = dtcInfo.getValidSuspectedGroupURL();
      if (optional.isPresent()) {
        String groupUrl = optional.get();
        LOGGER.info("Adding Reporting Ecus from DTCInfo: " + dtcInfo.dtcSAECode + " to group: " + groupUrl);
        if (!ecuGroups.containsKey(groupUrl)) {
          ecuGroups.put(groupUrl, new ArrayList<>());
        }

        // Lists are concatenated per DTC, so an ECU that reports two DTCs mapped to the same group
        // appears twice and is counted twice in the size used for sorting and display.
        ecuGroups.get(groupUrl).addAll(dtcInfo.getReportingEcus());
      } else {
        LOGGER.info("No valid group found for DTCInfo: " + dtcInfo.dtcSAECode);
      }
    }

    // The comparator subtracts non-negative list sizes, so it cannot overflow; reversed() gives
    // descending order. Keys come from a HashMap and are unique, so the merge function never runs,
    // and LinkedHashMap keeps the sorted order. Groups of equal size keep HashMap iteration order,
    // which is unspecified.
    final Map<String, List<ReportingEcu>> sortedEcuGroups = ecuGroups.entrySet()
        .stream()
        .sorted(new Comparator<Map.Entry<String, List<ReportingEcu>>>() {
          @Override
          public int compare(Map.Entry<String, List<ReportingEcu>> o1, Map.Entry<String, List<ReportingEcu>> o2) {
            return o1.getValue().size() - o2.getValue().size();
          }
        }.reversed())
        .collect(
            Collectors.toMap(
                Map.Entry::getKey,
                Map.Entry::getValue,
                (e1, e2) -> e1,
                LinkedHashMap::new));

    LOGGER.info("Found suspected groups: " + sortedEcuGroups.size() + " in[ms]: " + (System.currentTimeMillis() - startTime));
    return sortedEcuGroups;
  }

  /**
   * Returns only the mapped DTCs the vehicle actually reported, keyed by the short code; each
   * returned DTCInfo carries the ECUs and raw results that reported it. An empty map results when
   * the tool is not authored or nothing matches.
   */
  private Map<String, DTCInfo> getSavedCommDtcs() {
    final long startTime = System.currentTimeMillis();
    // A fresh map and fresh DTCInfo objects on each call, so results from an earlier present() do
    // not accumulate.
    final Map<String, DTCInfo> allDtcs = DTCInfo.readDtcMap(((CommDTCView) model).getDtcMapFileAsFile());

    final Map<String, DTCInfo> savedDtcs = new HashMap<>();

    CommDTCView commDTCView = (CommDTCView) model;
    final ShortTestTool stt = commDTCView.getShortTestToolAsTool();
    if (stt != null) {
      final List<DtcContainer> list = stt.getDtcContainerList();
      for (final DtcContainer container : list) {
        final String diogName = container.getDiogenesName();
        for (final DtcResult dtc : container.getDtcs()) {
          final String dtcCodeFull = dtc.getIdentifier();
          // The mapping key is the identifier minus its last two characters, e.g. "U012387"
          // becomes "U0123"; identifiers of five characters or fewer are skipped without a log
          // entry.
          if (dtcCodeFull.length() > 5) {
            final String dtcCodeSmall = dtcCodeFull.substring(0, dtcCodeFull.length() - 2);

            LOGGER.info("Checking dtc: " + dtcCodeFull + " subcode: " + dtcCodeSmall);
            if (allDtcs.containsKey(dtcCodeSmall)) {
              final DtcResultStatus status = dtc.getStatus();
              // Only active-and-stored, stored or present statuses count; any other status of a
              // mapped DTC is ignored.
              if (status.isActiveAndStored() || status.isStored() || status.isPresent()) {
                final DTCInfo dtcInfo = allDtcs.get(dtcCodeSmall);
                // The same DTCInfo instance from allDtcs is stored, so later addDtc calls from
                // other containers still show up through savedDtcs.
                if (!savedDtcs.containsKey(dtcCodeSmall)) {
                  savedDtcs.put(dtcCodeSmall, dtcInfo);
                }

                dtcInfo.addDtc(diogName, container.getEcuName().getLocalisedString(), dtc);
              }
            } else if (dtcCodeSmall.startsWith("U")) { // check if this is a communication DTC
              LOGGER.warn("No mapping found for Comm DTC: " + diogName + "." + dtcCodeFull);
            }
          }
        }
      }
    } else {
      LOGGER.error("No Shorttest Tool authored");
    }

    LOGGER.info("Read Saved Dtcs: " + savedDtcs.size() + " in[ms]: " + (System.currentTimeMillis() - startTime));
    return savedDtcs;
  }

  /**
   * Resolves a group URL to its localised name, switching the first ".xml" to ".gmf" in GMF mode;
   * falls back to the raw URL when no Named atom is found.
   */
  private String getGroupName(String groupURL) {
    final Named name;
    if (FuSoKoCommon.getDataFormat() == FuSoKoCommon.DATA_FORMAT.GMF) {
      name = FuSoKoCommon.getAtomFromUrl(groupURL.replaceFirst("\\.xml", ".gmf"), Named.class, true);
    } else {
      name = FuSoKoCommon.getAtomFromUrl(groupURL, Named.class, true);
    }

    if (name != null) {
      return name.getName().getLocalisedString();
    } else {
      LOGGER.info("No group name found for: " + groupURL);
      return groupURL;
    }
  }

  /**
   * Must run on the Swing event thread; removeContent clears any earlier view before the new
   * control pane is added.
   */
  private void showGUI(Map<String, DTCInfo> savedDtcs, Map<String, List<ReportingEcu>> suspectedGroups) {
    removeContent();

    final AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
    this.controlPane = (BrowserPresenterControlPaneInDia) factory.createBrowserPresenterControlPane(this);
    controlPane.setOkVisible(-1);

    final JPanel ecusPanel = new JPanel();
    ecusPanel.setLayout(new BoxLayout(ecusPanel,BoxLayout.Y_AXIS));
    ecusPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
    ecusPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    ecusPanel.setAlignmentY(Component.TOP_ALIGNMENT);

    if (!suspectedGroups.isEmpty()) {
      JPanel titlePanel = buildTableHeader(factory, FuSoKoCommon.getTextBlockAsString("138264", "Kommunikationsfehler verursachende Steuergeräte"));
      ecusPanel.add(titlePanel);

      // Counting starts at 1, so the first group row is drawn with the odd background and rows
      // alternate from there.
      int count = 0;
      for (Map.Entry<String, List<ReportingEcu>> ecuGroup : suspectedGroups.entrySet()) {
        ++count;
        final String groupName = getGroupName(ecuGroup.getKey()) 
            + " (" + FuSoKoCommon.getTextBlockAsString("138265", "Anzahl der Steuergeräte: {0}", ecuGroup.getValue().size()) + ")";
        final JPanel ecuPanel = buildEcuRow(groupName, factory, ecuGroup.getValue(), (count % 2) == 0, ecuGroup.getKey());
        ecusPanel.add(ecuPanel);
      }

      // A 26 pixel gap below the list, matching the strut used in both header builders.
      ecusPanel.add(Box.createVerticalStrut(0x1A));
    } else {
      final String instructionText = FuSoKoCommon.getTextBlockAsString("138340", "Es wurden keine Kommunikationsfehler verursachende Steuergeräte gefunden.");
      final JPanel instructionPanel = buildTextHeader(factory, instructionText);
      ecusPanel.add(instructionPanel);
      ecusPanel.add(Box.createVerticalStrut(0x1A));
    }

    ecusPanel.add(Box.createVerticalGlue());
    final JPanel mainPanel = new JPanel( new BorderLayout());
    // PAGE_START keeps the list at its preferred height at the top of the scroll area instead of
    // stretching it.
    mainPanel.add(ecusPanel, BorderLayout.PAGE_START);
    mainPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());

    final JScrollPane scrollPane = AbstractBrowserFactoryProvider.getFactory().createBrowserScrollPane(mainPanel);
    scrollPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());

    controlPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
    controlPane.add(scrollPane, BorderLayout.CENTER);
    addContent(controlPane);
  }

  /**
   * Logs GROUP_SHOWN for the group URL, then builds a collapsible row whose header is the group
   * item and whose body lists each ECU name followed by its DTCs.
   */
  private JPanel buildEcuRow(String ecuGroupName, AbstractBrowserFactoryProvider factory, List<ReportingEcu> reportingEcus, final boolean even, String groupUrl) {
    FuSoKoCommon.logManually(AQUA_LOG_FUNCTION, AQUA_LOG_ITEM_GROUP_SHOWN, groupUrl);

    final String displayName = ecuGroupName;
    final ECUGroupItemPanel ecuItem = new ECUGroupItemPanel(factory, this, groupUrl, displayName, even);
    ecuItem.setAlignmentX(Component.LEFT_ALIGNMENT);
    ecuItem.setAlignmentY(Component.TOP_ALIGNMENT);

    final JPanel detailsPanel = new JPanel();
    detailsPanel.setLayout(new BoxLayout(detailsPanel,BoxLayout.Y_AXIS));
    detailsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

    // One counter drives shading for name and DTC rows alike, so stripes alternate across the
    // whole body: an ECU with two DTCs uses 1 (odd), 2 and 3, and the next ECU name gets 4 (even).
    int count = 0;
    // A HashMap result, so the order of ECUs inside a group is unspecified.
    final Map<String, List<DtcResult>> groupedByName = groupByEcuName(reportingEcus);
    for (final Map.Entry<String, List<DtcResult>> displayEcu : groupedByName.entrySet()) {
      ++count;
      final JPanel ecuDetailsPanel = new JPanel();
      ecuDetailsPanel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 0x1));
      ecuDetailsPanel.setLayout(new BoxLayout(ecuDetailsPanel, BoxLayout.Y_AXIS));
      ecuDetailsPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

      final ECUNamePanel namePanel = new ECUNamePanel(factory, displayEcu.getKey(), (count % 2) == 0);
      ecuDetailsPanel.add(namePanel);

      for (final DtcResult dtc : displayEcu.getValue()) {
        ++count;
        final DTCPanel dtcPanel = new DTCPanel(factory, dtc, (count % 2) == 0);
        ecuDetailsPanel.add(dtcPanel);
      }

      detailsPanel.add(ecuDetailsPanel);
    }

    final CollapsiblePanel panel = new CollapsiblePanel(ecuItem, detailsPanel);
    // Background follows the parity passed in by showGUI, matching the group header stripe.
    panel.setBackground(even ? SwingDeliveryUI.getEvenRowBackground() : SwingDeliveryUI.getOddRowBackground());
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.setAlignmentX(Component.LEFT_ALIGNMENT);
    return panel;
  }

  /**
   * Merges reporting ECUs by display name, so entries with different diagnostic names but the same
   * display name share one section and their DTC lists are joined.
   */
  private Map<String, List<DtcResult>> groupByEcuName(List<ReportingEcu> reportingEcus) {
    final Map<String, List<DtcResult>> grouped = new HashMap<>();
    for (ReportingEcu ecu : reportingEcus) {
      if (!grouped.containsKey(ecu.displayName)) {
        grouped.put(ecu.displayName, new ArrayList<>());
      }

      grouped.get(ecu.displayName).addAll(ecu.dtcs);
    }

    return grouped;
  }

  /**
   * Builds a single left-aligned header row; the 26 pixel vertical strut sets the row height and
   * the horizontal glue keeps the label at the left edge.
   */
  private JPanel buildTableHeader(AbstractBrowserFactoryProvider factory, String title) {
    final JPanel titlePanel = new JPanel();
    titlePanel.setLayout(new BoxLayout(titlePanel,BoxLayout.X_AXIS));
    titlePanel.setBorder(BorderFactory.createEmptyBorder(0, 0x5, 0, 0x5));
    final JLabel titleLabel = factory.createBrowserLabel(title);
    titleLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
    titlePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    titlePanel.add(titleLabel, BorderLayout.CENTER);
    titlePanel.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
    titleLabel.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
    titleLabel.setFont(SwingDeliveryUI.getHeaderFont());
    titlePanel.add(Box.createVerticalStrut(0x1A));
    titlePanel.add(Box.createHorizontalGlue());

    return titlePanel;
  }

  /**
   * Same layout as the table header, but the text is passed through XDMopfUtil.asHTML and uses the
   * standard font and presenter background.
   */
  private JPanel buildTextHeader(AbstractBrowserFactoryProvider factory, String text) {
    final JPanel textPanel = new JPanel();
    textPanel.setLayout(new BoxLayout(textPanel,BoxLayout.X_AXIS));
    textPanel.setBorder(BorderFactory.createEmptyBorder(0, 0x5, 0, 0x5));
    final JLabel textLabel = factory.createBrowserLabel(XDMopfUtil.asHTML(text));
    textLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
    textPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    textPanel.add(textLabel, BorderLayout.CENTER);
    textPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
    textLabel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
    textLabel.setFont(SwingDeliveryUI.getStandardFont());
    textPanel.add(Box.createVerticalStrut(0x1A));
    textPanel.add(Box.createHorizontalGlue());

    return textPanel;
  }

  /**
   * Called by group panels; the navigation work is deferred through WorkUtilities.runLater instead
   * of running inside the caller.
   */
  @Override
  public void navigateToGroup(String ecuGroupUrl) {
    WorkUtilities.runLater(() ->  navigateToEcuInternal(ecuGroupUrl));
  }

  /**
   * Builds the tactic URL as group URL plus "/Schnittstelle/Ablauf" (with ".gmf" in GMF mode) and
   * runs it only when both the tactic and the SG_Liste variable resolve; otherwise it logs a
   * warning and does nothing.
   */
  private void navigateToEcuInternal(String ecuGroupUrl) {
    BooleanVariable sgListeVariable;
    String tacticURL;
    if(FuSoKoCommon.getDataFormat() == FuSoKoCommon.DATA_FORMAT.GMF) {
      sgListeVariable = FuSoKoCommon.getAtomFromUrl(SG_LISTE_BOOL_GMF, BooleanVariable.class, true);
      tacticURL = ecuGroupUrl.replaceFirst("\\.xml", ".gmf") + "/Schnittstelle/Ablauf";
    } else {
      sgListeVariable = FuSoKoCommon.getAtomFromUrl(SG_LISTE_BOOL_XML, BooleanVariable.class, true);
      tacticURL = ecuGroupUrl + "/Schnittstelle/Ablauf";
    }

    final TacticModel tactic = FuSoKoCommon.getAtomFromUrl(tacticURL, TacticModel.class, true);
    if ((tactic != null) &&  (sgListeVariable != null)) {
      // The previous value is captured before forcing TRUE and restored on every exit path: normal
      // completion, tactic exception and an exception thrown by execute itself.
      final Boolean oldBVarValue = sgListeVariable.getBooleanValue();
      LOGGER.info("Setting SG_Liste to TRUE oldValue: " + oldBVarValue);
      sgListeVariable.setBooleanValue(Boolean.TRUE);
      try {
        FuSoKoCommon.logManually(AQUA_LOG_FUNCTION, AQUA_LOG_ITEM_NAVIGATE, ecuGroupUrl);
        tactic.execute(getPresentation().getTacticContext(), new TacticListener() {
          @Override
          public void tacticComplete(TacticResult result) {
            sgListeVariable.setBooleanValue(oldBVarValue);
            LOGGER.info("Finished - Result: " + result + " SG_Liste set to oldValue: " + oldBVarValue);
          }

          @Override
          public void tacticException(ExceptionEvent event) {
            sgListeVariable.setBooleanValue(oldBVarValue);
            // Abort requests are passed on to presenterException; any other tactic failure is only
            // logged.
            if (event.getException() instanceof AbortStepException) {
              LOGGER.info("AbortStep delegated to this Presentation and SG_Liste set to oldValue: " + oldBVarValue);
              presenterException(event);
            } else {
              LOGGER.error("Failed SG_Liste set to oldValue: " + oldBVarValue, event.getException());
            }
          }
        });
      } catch (Exception e) {
        sgListeVariable.setBooleanValue(oldBVarValue);
        LOGGER.error("Navigating to ECU Group failed - " + ecuGroupUrl + " SG_Liste set to oldValue: " + oldBVarValue, e);
      }
    } else {
      LOGGER.warn("Tactic Ablauf or Bool SG_Liste not found! tactic: " + tactic + " SG_Liste: " + sgListeVariable);
    }
  }

  /**
   * One row of the mapping file: the SAE code and its suspected group URLs in file order, plus the
   * ECUs that reported the code during this presentation.
   */
  private static class DTCInfo {
    private static final String CSVHEADERBEGIN = "SAE;";
    public final String dtcSAECode;
    private final List<String> suspectedEcuGroups;
    /**
     * Created lazily by addDtc and keyed by diagnostic name; stays null for a DTC nobody reported.
     */
    private Map<String, ReportingEcu> reportingEcus;

    public DTCInfo(String dtcSAECode, String suspectedGroups) {
      this.dtcSAECode = dtcSAECode;
      this.suspectedEcuGroups = Arrays.asList(suspectedGroups.trim().split(","));
    }

    /**
     * The first call for a diagnostic name fixes the ECU display name; later calls for that name
     * only append DTC results.
     */
    public void addDtc(String diogName, String ecuName, DtcResult dtc) {
      if (reportingEcus == null) {
        reportingEcus = new HashMap<>();
      }

      if (!reportingEcus.containsKey(diogName)) {
        reportingEcus.put(diogName, new ReportingEcu(diogName, ecuName));
      }

      reportingEcus.get(diogName).dtcs.add(dtc);
    }

    /**
     * Returns the first suspected group whose "/Gueltigkeit/EcuGroup_Anzeigen" boolean resolves
     * and is true; missing or false flags move on to the next group, and empty is returned if none
     * qualifies.
     */
    public Optional<String> getValidSuspectedGroupURL() {
      for (final String groupUrl : suspectedEcuGroups) {
        final String groupValidUrl;
        if(FuSoKoCommon.getDataFormat() == FuSoKoCommon.DATA_FORMAT.GMF) {
          groupValidUrl = groupUrl.replaceFirst("\\.xml", ".gmf") + "/Gueltigkeit/EcuGroup_Anzeigen" ;
        } else {
          groupValidUrl = groupUrl + "/Gueltigkeit/EcuGroup_Anzeigen";
        }

        final BooleanValue valid = FuSoKoCommon.getAtomFromUrl(groupValidUrl, BooleanValue.class, true);
        if ((valid != null) && valid.getBooleanValue()) {
          return Optional.of(groupUrl);
        }
      }

      return Optional.empty();
    }

    /**
     * True once addDtc has run at least once.
     */
    public boolean hasReportingEcus() {
      if (reportingEcus != null) {
        return true;
      } else {
        return false;
      }
    }

    /**
     * Returns a new list, so callers may append to it; order follows the HashMap and is
     * unspecified.
     */
    public List<ReportingEcu> getReportingEcus() {
      if (hasReportingEcus()) {
        return new ArrayList<>(reportingEcus.values());
      } else {
        return Collections.emptyList();
      }
    }

    /**
     * Reads the mapping file as UTF-8, one entry per line with column 0 as SAE code and column 2
     * as comma-separated group URLs. A missing or null file, or a read error, yields an empty or
     * partial map instead of an exception.
     */
    public static Map<String, DTCInfo> readDtcMap(final File listFile) {
      final long startTime = System.currentTimeMillis();
      final Map<String, DTCInfo> dtcInfos = new HashMap<>();
      if ((listFile != null) && listFile.exists()) {
        try (
            FileInputStream fis = new FileInputStream(listFile);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            BufferedReader in = new BufferedReader(isr)) {
          String line;
          int index = 0;
          while ((line = in.readLine()) != null) {
            ++index; // start with 1
            // Only the first line may be a header, and only when it starts with "SAE;"; such text
            // on later lines is parsed as data.
            if ((index == 1) && line.trim().startsWith(CSVHEADERBEGIN)) {
              LOGGER.info("Ignoring CSV Header: " + line);
            } else {
              final String[] tokens = line.trim().split(";");
              // At least five columns are required; String.split drops trailing empty fields, so
              // "X;a;g;;" gives three tokens and the line is ignored.
              if (tokens.length > 4) {
                final String saeCode = tokens[0].trim();
                final String ecuGroup = tokens[2].trim();

                if (!ecuGroup.isEmpty()) {
                  // A repeated SAE code replaces the earlier entry, so the last line for a code
                  // wins.
                  dtcInfos.put(saeCode, new DTCInfo(saeCode, ecuGroup));
                } else {
                  LOGGER.info("Ignored line with empty group[" + index + "]: " + line);
                }
              } else {
                LOGGER.info("Ignored line[" + index + "]: " + line);
              }
            }
          }

          LOGGER.info("Read " + dtcInfos.size() + " DTCs from file: " + listFile.getAbsolutePath() + " in[ms]: " + (System.currentTimeMillis() - startTime));
        } catch (FileNotFoundException e) {
          LOGGER.error("File not found! file: " + listFile.getAbsolutePath(), e);
        } catch (IOException e) {
          LOGGER.error("Failed to read file!", e);
        }
      }

      return dtcInfos;
    }
  }
}

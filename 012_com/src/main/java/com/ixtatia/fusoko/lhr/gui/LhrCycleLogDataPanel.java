package com.ixtatia.fusoko.lhr.gui;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.lhr.data.ErrorMatrixType;
import com.ixtatia.fusoko.lhr.errormatrix.EVA;
import com.ixtatia.fusoko.lhr.errormatrix.ErrorMatrixFactory;
import com.ixtatia.fusoko.lhr.errormatrix.LHRData;
import com.ixtatia.fusoko.lhr.gui.text.FaultEventText;
import com.ixtatia.fusoko.lhr.gui.text.LhrText;
import com.ixtatia.fusoko.lhr.gui.text.TextBlock;
import com.ixtatia.fusoko.lhr.parser.CycleLog100ElementLHR;
import com.ixtatia.fusoko.lhr.parser.CycleLog128ElementLHR;
import com.ixtatia.fusoko.lhr.parser.IElementLHR;
import com.ixtatia.fusoko.lhr.wem.WEMInputData;
import com.ixtatia.layout.TableLayout;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.diagTree.Tree;
import com.teradyne.ds.gradex.tactic.TacticContext;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * The cycle log as a table, one row per used entry (a slot whose block, index, odometer and
 * warning are all 0 holds no entry and is left out). A row shows the entry number, the block of
 * the error source and the element index, the odometer, the component (with its variant) and the
 * fault text that the error matrix gives for block and index, the warning message and the remedy.
 * <p>
 * Warning message: 0 means none. Selection n (1 to 8) is the n-th hil-ID of
 * {@link WEMInputData#getHilids()}; it shows in the n-th warning lamp text of {@link LhrText}
 * together with that hil-ID's WEM text (the hil-ID itself when the WEM gave no text). Other
 * numbers show as "Warnmeldung 'n'".
 * <p>
 * Remedy: when the ECU component holds an enabled diagnosis tree named "Repair_BLOCK_INDEX" (for
 * example "Repair_1_4"), the row has a button that runs it with {@link RepairRunner}.
 */
public class LhrCycleLogDataPanel extends DataPanel {

  private static final String TEXT_CYCLE_LOG = "Cycle log";

  private static final String TEXT_DETAILS = "Details";

  private static final String REPAIR_TREE_PREFIX = "Repair_";

  private static final String HTML = "<html>";

  /**
   * Long texts (fault event, warning message) wrap at this width.
   */
  private static final String HTML_WRAPPED = "<html><body style='width: 260px'>";

  /**
   * The lamp texts in the order of the hil-IDs of WEMInputData.getHilids().
   */
  private static final String[] LAMP_MESSAGES = {LhrText.TXT_YELLOW_MESSAGE_GEARWHEEL,
      LhrText.TXT_YELLOW_MESSAGE_DRIVE_POWER_TURTLE, LhrText.TXT_RED_WARNING_SIGNAL_HV_ERROR,
      LhrText.TXT_WHITE_MESSAGE_ENGINE_START_NOT_POSSIBLE, LhrText.TXT_RED_MESSAGE_TOWING_NOT_ALLOWED,
      LhrText.TXT_RED_MESSAGE_STOPP_ENGINE_OFF, LhrText.TXT_YELLOW_MESSAGE_GEARWHEEL_VISIT_WORKSHOP,
      LhrText.TXT_YELLOW_MESSAGE_POWER_LIMITED_TURTLE};

  private final transient Map<String, String> wemMessages;

  private final transient TacticContext tacticContext;

  private final transient Component ecuComponent;

  public LhrCycleLogDataPanel(final List<? extends IElementLHR> cycleLogData, final ErrorMatrixType errorMatrixType,
      final Map<String, String> wemMessages, final TacticContext tacticContext, final Component ecuComponent) {

    this.wemMessages = wemMessages;
    this.tacticContext = tacticContext;
    this.ecuComponent = ecuComponent;

    setBackground(Color.WHITE);
    setOpaque(false);

    final TitledBorder titledBorder = BorderFactory.createTitledBorder(TEXT_CYCLE_LOG + " (" + errorMatrixType + ")");
    titledBorder.setTitleFont(Fonts.titleFont());
    setBorder(titledBorder);

    final EVA errorMatrix = ErrorMatrixFactory.newInstance(errorMatrixType);

    final List<JComponent[]> rows = new ArrayList<>();
    rows.add(new JComponent[] {createLabelInvertedBold(LhrText.TXT_LABEL_INDEX),
        createLabelInvertedBold(LhrText.TXT_LABEL_ERROR_BLOCK_NUMBER),
        createLabelInvertedBold(LhrText.TXT_LABEL_BLOCK_ELEMENT_INDEX),
        createLabelInvertedBold(LhrText.TXT_LABEL_MILEAGE), createLabelInvertedBold(LhrText.TXT_LABEL_COMPONENT),
        createLabelInvertedBold(LhrText.TXT_LABEL_FAULT_EVENT),
        createLabelInvertedBold(LhrText.TXT_LABEL_WARNING_MESSAGE), createLabelInvertedBold(LhrText.TXT_LABEL_REMEDY),
        createLabelInvertedBold(" " + TEXT_DETAILS + " ")});

    for (int i = 0; i < cycleLogData.size(); i++) {
      final IElementLHR element = cycleLogData.get(i);
      // the 128 byte layout adds the header's truncated odometer (x 65536, in tenths) to each slot's own remainder
      final double odo = element instanceof CycleLog128ElementLHR ? Math.round(element.getOdoRemainder() * 10) % 65536
          : element.getOdoRemainder();
      if (element.getBlkOfErrSrc() == 0 && element.getNrOfElmIdx() == 0 && odo == 0
          && element.getWarnMsgSelection() == 0) {
        continue;
      }
      final LHRData lhrData = errorMatrix.getLHRData(element.getBlkOfErrSrc(), element.getNrOfElmIdx());
      final String component = lhrData == null ? FaultEventText.TXT_UNKNOWN
          : lhrData.getComponent() + "<br><i>" + lhrData.getVariant() + "</i>";
      final String faultEvent = lhrData == null ? FaultEventText.TXT_UNKNOWN : lhrData.getErrorCase();

      rows.add(new JComponent[] {createLabel(String.valueOf(i + 1), false),
          createLabel(String.valueOf(element.getBlkOfErrSrc()), false),
          createLabel(String.valueOf(element.getNrOfElmIdx()), false),
          createLabel(String.format(Locale.ROOT, "%.1f km", element.getOdoRemainder()), false),
          createLabel(HTML + component, false), createLabel(HTML_WRAPPED + faultEvent, false),
          createLabel(HTML_WRAPPED + getWarningMessage(element.getWarnMsgSelection()), false),
          createRemedy(element.getBlkOfErrSrc(), element.getNrOfElmIdx()), createLabel(getDetails(element), false)});
    }

    final int columns = rows.get(0).length;
    final double[] cols = new double[2 * columns + 1];
    for (int c = 0; c < cols.length; c++) {
      cols[c] = c % 2 == 0 ? SPACE2 : PREF;
    }
    final double[] rowSizes = new double[2 * rows.size() + 1];
    for (int r = 0; r < rowSizes.length; r++) {
      rowSizes[r] = r % 2 == 0 ? SPACE2 : PREF;
    }
    final JPanel table = new JPanel(new TableLayout(new double[][] {cols, rowSizes}));
    table.setBackground(Color.WHITE);
    for (int r = 0; r < rows.size(); r++) {
      final JComponent[] row = rows.get(r);
      for (int c = 0; c < row.length; c++) {
        table.add(row[c], (2 * c + 1) + ", " + (2 * r + 1));
      }
    }

    setLayout(new TableLayout(new double[][] {{SPACE, FILL, SPACE}, {SPACE2, PREF, SPACE}}));
    add(table, "1, 1");
  }

  /**
   * @return the lamp text for a selection 1 to 8, "Warnmeldung 'n'" for another number, "-" for 0
   */
  String getWarningMessage(final int selection) {
    if (selection == 0) {
      return "-"; //$NON-NLS-1$
    }
    final List<String> hilIds = WEMInputData.getHilids();
    if (selection <= hilIds.size() && selection <= LAMP_MESSAGES.length) {
      final String hilId = "0x" + hilIds.get(selection - 1); //$NON-NLS-1$
      final String text = wemMessages == null ? null : wemMessages.get(hilId);
      return String.format(LAMP_MESSAGES[selection - 1], text == null ? hilId : text.trim());
    }
    return FuSoKoCommon.getTextBlockAsString(TextBlock.WARNING_MESSAGE_WP.getTextId(),
        TextBlock.WARNING_MESSAGE_WP.getDefaultText(), selection);
  }

  /**
   * A button that runs the ECU component's repair tree for the block and index, or "-" when the
   * component holds none.
   */
  private JComponent createRemedy(final int block, final int index) {
    final Tree tree = ecuComponent == null ? null
        : FuSoKoCommon.getEnabledContentItem(ecuComponent, REPAIR_TREE_PREFIX + block + "_" + index, Tree.class,
            false);
    if (tree == null) {
      return createLabel("-", false); //$NON-NLS-1$
    }
    final JButton button = new JButton(LhrText.TXT_LABEL_REMEDY.trim());
    button.setFont(Fonts.textFont());
    button.addActionListener(e -> WorkUtilities.runLater(new RepairRunner(tacticContext, tree)));
    return button;
  }

  /**
   * The fields only one layout has: occurrences (128 bytes); follower count and the plausibility
   * states of machines 1 and 2 (100 bytes).
   */
  private static String getDetails(final IElementLHR element) {
    if (element instanceof CycleLog128ElementLHR) {
      return "Occurrences: " + ((CycleLog128ElementLHR) element).getOccurences(); //$NON-NLS-1$
    }
    if (element instanceof CycleLog100ElementLHR) {
      final CycleLog100ElementLHR element100 = (CycleLog100ElementLHR) element;
      return "Followers: " + element100.getFollowerCount() + ", EM01: " + element100.getEm01StMacStPlaus() //$NON-NLS-1$ //$NON-NLS-2$
          + ", EM02: " + element100.getEm02StMacStPlaus(); //$NON-NLS-1$
    }
    return ""; //$NON-NLS-1$
  }
}

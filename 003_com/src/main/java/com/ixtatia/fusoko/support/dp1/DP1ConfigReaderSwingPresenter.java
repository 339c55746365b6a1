package com.ixtatia.fusoko.support.dp1;

import asam.d.MCDException;

import com.dc.gradex.tactic.AbstractSollIstSwingPresenter;
import com.dc.gradex.tactic.SollIstTableModel;
import com.dc.gradex.tactic.SollIstTableRowModel;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserLabelInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserTableInDia;
import com.teradyne.ds.gradex.tactic.TacticContext;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Presenter in swing for DP1ConfigReader.
 */
public class DP1ConfigReaderSwingPresenter extends AbstractSollIstSwingPresenter {

  /** Class logger. */
  private static final Logger LOGGER = LogManager.getLogger(DP1ConfigReaderSwingPresenter.class);

  /**
   * Listener for DP1Ecu changes.
   */
  private static final class DP1ChangedListener implements PropertyChangeListener {
    /**
     * Both fields are final; the null check in propertyChange covers listeners built with null
     * arguments.
     */
    private final DP1Ecu dp1Ecu;
    private final SollIstTableRowModel tableRow;

    /**
     * Creates a new Property change Listener for DP1 boolean changes.
     * 
     * @param dp1Ecu DP1 Ecu in question.
     * @param tableRow table row of this DP1 Ecu.
     */
    public DP1ChangedListener(final DP1Ecu dp1Ecu, final SollIstTableRowModel tableRow) {
      this.dp1Ecu = dp1Ecu;
      this.tableRow = tableRow;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
      // Copies the ECU's current soll and ist flags into the row; the event's own old and new
      // values are not used.
      if ((dp1Ecu != null) && (tableRow != null)) {
        tableRow.setIst(dp1Ecu.getIst());
        tableRow.setSoll(dp1Ecu.getSoll());
      }
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.dc.gradex.tactic.AbstractSollIstSwingPresenter#getTablePanel()
   */
  @Override
  protected JPanel getTablePanel() {

    final JPanel pnl = new JPanel();
    final BoxLayout boxLayout = new BoxLayout(pnl, BoxLayout.Y_AXIS);
    pnl.setLayout(boxLayout);
    pnl.setBackground(Color.WHITE);

    // Maps a CAN bus number to its ECUs. HashMap has no fixed iteration order, so the bus sections
    // can appear in any order.
    final HashMap<Integer, Collection<DP1Ecu>> canBusDP1Ecu = getMyModel().getCans();

    // A null map leaves the panel empty.
    if (canBusDP1Ecu != null) {
      final Set<Map.Entry<Integer, Collection<DP1Ecu>>> entries = canBusDP1Ecu.entrySet();

      for (final Map.Entry<Integer, Collection<DP1Ecu>> entry : entries) {

        final Collection<DP1Ecu> ecus = entry.getValue();
        if (ecus.isEmpty()) {
          // Don't display the table if there aren't any DP1 Ecus
          continue;
        }

        final SollIstTableModel istSollTableModel = getTableModel(ecus);
        final BrowserTableInDia tblIstSoll = new BrowserTableInDia(istSollTableModel);
        istSollTableModel.setMyTable(tblIstSoll);
        // Rows, columns and cells cannot be selected.
        tblIstSoll.setRowSelectionAllowed(false);
        tblIstSoll.setColumnSelectionAllowed(false);
        tblIstSoll.setCellSelectionEnabled(false);

        // Description
        final BrowserLabelInDia lbl = new BrowserLabelInDia(getCANName(entry.getKey().intValue()));
        pnl.add(lbl);

        // The table is not inside a JScrollPane, which would normally show the header, so the
        // header is added to the panel just above the table.
        pnl.add(tblIstSoll.getTableHeader());
        updateColumnSizes(tblIstSoll);

        pnl.add(tblIstSoll);
      }
    }

    return pnl;
  }

  /**
   * Gets the model of this presenter.
   * 
   * @return the model of this presenter.
   */
  private DP1ConfigReader getMyModel() {
    return (DP1ConfigReader) getModel();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.dc.gradex.tactic.AbstractSollIstSwingPresenter#refresh()
   */
  @Override
  protected void refresh(final TacticContext tacticContext) {
    try {
      getMyModel().refresh(tacticContext);
    } catch (final ControlFlowException e) {
      LOGGER.info("User abort", e);
      presenterException(e);
    } catch (final MCDException e) {
      LOGGER.error("MCDException caught during init", e);
      presenterException(e);
    }
  }

  /**
   * Gets the can bus as string.
   * 
   * @param value int value of the can bus.
   * @return String CAN bus value.
   */
  private String getCANName(final int value) {
    switch (value) {
    case DP1Ecu.DIAGNOSTIC_CAN:
      return DP1ConfigReaderBeanInfo.DIAGNOSTIC_CAN;

    case DP1Ecu.BODY_CAN:
      return DP1ConfigReaderBeanInfo.BODY_CAN;

    case DP1Ecu.CHASSIS_CAN_1:
      return DP1ConfigReaderBeanInfo.CHASSIS_1_CAN;

    case DP1Ecu.CHASSIS_CAN_2:
      return DP1ConfigReaderBeanInfo.CHASSIS_2_CAN;

    case DP1Ecu.UNDEFINED_CAN:
      return DP1ConfigReaderBeanInfo.UNDEFINDED_CAN;

    // Bus numbers without their own label fall back to the undefined-CAN label.
    default:
      return DP1ConfigReaderBeanInfo.UNDEFINDED_CAN;
    }
  }

  /**
   * Creates a table model for the list of DP1 Ecus.
   * 
   * @param dp1Ecus a list of DP1Ecu to be stored in this table model.
   * @return a table model for the list of DP1 Ecus.
   */
  private SollIstTableModel getTableModel(final Collection<DP1Ecu> dp1Ecus) {

    final SollIstTableModel sollIstTableModel = new SollIstTableModel();

    for (final DP1Ecu dp1Ecu : dp1Ecus) {
      final SollIstTableRowModel row = new SollIstTableRowModel();
      row.setEcuName(dp1Ecu.getEcuNameAsString());
      row.setSoll(dp1Ecu.getSoll());
      row.setIst(dp1Ecu.getIst());
      // The row id is the ECU hash code, which depends only on the identifier, so ECUs that share
      // an identifier get equal ids.
      row.setId(dp1Ecu.hashCode());
      // Listener
      dp1Ecu.addPropertyChangeListener("booleanValue", //$NON-NLS-1$
          new DP1ChangedListener(dp1Ecu, row));
      sollIstTableModel.addRow(row);
    }

    return sollIstTableModel;
  }
}

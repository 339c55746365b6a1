/*
 * Builds the Swing panel for a SollIst model by stacking a localised label, a column header and a
 * non-selectable table for each SollIstCAN. Each table's model gets a back-reference to its table.
 * Refresh calls only forward the tactic context to the model's refreshIstStatus. On dispose, the
 * model's onDispose runs before the inherited disposal.
 */
package com.dc.gradex.tactic;

import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserLabelInDia;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserTableInDia;
import com.teradyne.ds.gradex.tactic.TacticContext;

import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <p>Ruft das eigentliche die Swingelemente enthaltende GUI-Panel auf</p>
 */
public class SollIstSwingPresenter extends AbstractSollIstSwingPresenter {
	private static final Logger LOGGER = LogManager.getLogger(SollIstSwingPresenter.class);

	/**
	 * <p>Holt sich von <code>getMyModel()</code> alle <code>SollIstCAN</code>s und legt für jeden
	 * eine Beschriftung, den Tabellenkopf und die Tabelle untereinander im Panel ab.</p>
	 * @return javax.swing.JPanel
	 */
	@Override
	protected JPanel getTablePanel() {
		JPanel tablePanel = new JPanel();
		// Y_AXIS stacks components in the order they are added, so each CAN appears as label, then
		// header, then table.
		BoxLayout layout = new BoxLayout(tablePanel, BoxLayout.Y_AXIS);
		tablePanel.setLayout(layout);
		tablePanel.setBackground(Color.WHITE);
		Collection<SollIstCAN> cans = getMyModel().getCans();
		Iterator<SollIstCAN> it = cans.iterator();

		while (it.hasNext()) {
			SollIstCAN can = it.next();
			SollIstTableModel tableModel = can.getTableModel();
			BrowserTableInDia table = new BrowserTableInDia(tableModel);
			// Lets the table model reach the table it feeds through getMyTable.
			tableModel.setMyTable(table);
			table.setRowSelectionAllowed(false);
			table.setColumnSelectionAllowed(false);
			table.setCellSelectionEnabled(false);
			tablePanel.add(new BrowserLabelInDia(can.getCANNameAsLocalisedString()));
			// The table is not wrapped in a JScrollPane, so its header has to be added to the
			// panel separately or no column titles would show.
			tablePanel.add(table.getTableHeader());
			updateColumnSizes(table);
			tablePanel.add(table);
		}
		return tablePanel;
	}

	private SollIst getMyModel() {
		// Throws ClassCastException if the presenter was given a model that is not a SollIst.
		return (SollIst) this.getModel();
	}

    /**
     * <p>Ruft onDispose des Modells auf, bevor der Presenter selbst freigegeben wird.</p>
     */
    @Override
    public void dispose() {
	LOGGER.debug("disposed()");

	// onDispose is called before super.dispose(), while this presenter still holds the model
	// reference.
	if (model != null && model instanceof SollIst) {
	    SollIst sollIst = (SollIst) model;
	    sollIst.onDispose();
	}

	super.dispose();
    }

	@Override
	protected void refresh(TacticContext tacticContext) throws ControlFlowException {
		getMyModel().refreshIstStatus(tacticContext);
	}

}

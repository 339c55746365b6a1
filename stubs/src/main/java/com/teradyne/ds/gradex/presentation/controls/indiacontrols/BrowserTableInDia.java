// Stand-in for the host runtime (presentation controls): a table in the diagnosis browser's look
// (alternating row colours).
package com.teradyne.ds.gradex.presentation.controls.indiacontrols;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class BrowserTableInDia extends JTable {

    private static final long serialVersionUID = 1L;

    public BrowserTableInDia(TableModel model) {
        super(model);
        setFont(SwingDeliveryUI.getStandardFont());
        getTableHeader().setBackground(SwingDeliveryUI.getColumnHeadingBackground());
        getTableHeader().setFont(SwingDeliveryUI.getHeaderFont());
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component c = super.prepareRenderer(renderer, row, column);
        if (!isRowSelected(row)) {
            c.setBackground(row % 2 == 0 ? SwingDeliveryUI.getEvenRowBackground() : SwingDeliveryUI.getOddRowBackground());
        }
        return c;
    }
}

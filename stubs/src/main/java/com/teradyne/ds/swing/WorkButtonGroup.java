// Stand-in for the host runtime (Swing support): a panel holding a row of action buttons; an action
// added becomes a button of the row (ordered by the action's "mergeOrder" value).
package com.teradyne.ds.swing;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

public class WorkButtonGroup extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JPanel buttonRow = new JPanel(new FlowLayout(FlowLayout.RIGHT));

    public WorkButtonGroup(LayoutManager layout) {
        super(layout);
        buttonRow.setOpaque(false);
    }

    /** @return the panel the buttons of the added actions are in */
    protected JPanel getButtonRow() {
        return buttonRow;
    }

    /** Adds a button for the action to the button row. */
    public JButton add(Action action) {
        JButton button = new JButton(action);
        button.putClientProperty("mergeOrder", action.getValue("mergeOrder"));
        int order = mergeOrder(action);
        int index = 0;
        for (Component c : buttonRow.getComponents()) {
            if (c instanceof JButton && mergeOrder(((JButton) c).getAction()) <= order) {
                index++;
            }
        }
        buttonRow.add(button, index);
        buttonRow.revalidate();
        return button;
    }

    private static int mergeOrder(Action action) {
        Object o = action == null ? null : action.getValue("mergeOrder");
        return o instanceof Integer ? (Integer) o : Integer.MAX_VALUE;
    }
}

package com.ixtatia.fusoko.batterydiag2.gui;

import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * General abstract panel.
 */
public abstract class AbstractPanel
        extends JPanel {

    /**
     * General panel default width.
     */
    protected static final int PANEL_WIDTH = 800;

    /**
     * General panel default height.
     */
    protected static final int PANEL_HEIGHT = 600;

    /**
     * Plot panel minimum width if selected.
     */
    protected static final int MIN_PLOTPANEL_WIDTH = 200;

    /**
     * Plot panel minimum height if selected.
     */
    protected static final int MIN_PLOTPANEL_HEIGHT = 200;

    /**
     * Plot panel default width if selected.
     */
    protected static final int PREF_PLOTPANEL_WIDTH = 600;

    /**
     * Plot panel default height if selected.
     */
    protected static final int PREF_PLOTPANEL_HEIGHT = 600;

    /**
     * Provides a panel stating data are not supported.
     * @return Panel.
     */
    protected JPanel getNotSupportedDataPanel() {
        // A new panel is built on every call, so each caller gets its own instance to add to a
        // container.
        final JPanel dataPanel = new JPanel();
        dataPanel.setLayout(new BorderLayout());
        dataPanel.setBackground(Color.WHITE);
        // The message panel asks for at least the general panel size of 800 x 600.
        dataPanel.setMinimumSize(new Dimension(PANEL_WIDTH, PANEL_HEIGHT));
        final JLabel label = new JLabel();
        // Keeps the label's current font family and only switches it to bold at 24 points.
        label.setFont(label.getFont().deriveFont(Font.BOLD, 24));
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setText(BatteryDiag2Text.TXT_DATA_NOT_SUPPORTED);
        dataPanel.add(label, BorderLayout.CENTER);
        return dataPanel;
    }
    
}

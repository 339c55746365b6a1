/*
 * Builds one row for a single diog of an SSUS hint. The row has a label with the hint's display
 * name for that diog and a fixed-size button. Pressing the button calls navigateToDiogname on the
 * listener with the hint and the diog name. The background alternates with the even flag, and the
 * 25-pixel left inset indents the row.
 */
package com.ixtatia.fusoko.bigData.xrd;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class XRDFlashDiogItemPanel extends JPanel {

    static final Logger LOGGER = Logger.getLogger(XRDFlashDiogItemPanel.class);

    public XRDFlashDiogItemPanel(AbstractBrowserFactoryProvider factory, NavigateListener navigateListener, XRDSsusHint xrdSsusHint, String diogName, boolean even) {
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        Color bgColor = (even) ? SwingDeliveryUI.getEvenRowBackground() : SwingDeliveryUI.getOddRowBackground();
        this.setBackground(bgColor);
        this.setBorder(BorderFactory.createEmptyBorder(0, 25, 0, 5));
        this.add(Box.createVerticalStrut(30));

        // Add DiogName
        JLabel diogNameLabel = factory.createBrowserLabel(XRDUtil.asHTML(xrdSsusHint.getDiogDisplayName(diogName)));
        diogNameLabel.setBackground(bgColor);
        diogNameLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        this.add(diogNameLabel);

        this.add(Box.createHorizontalStrut(10));

        // Add Button
        JButton diagBtn = new JButton(XRDUtil.asHTML(FuSoKoCommon.getTextBlockAsString("7820", "Weiter")));
        diagBtn.setBackground(bgColor);
        diagBtn.setForeground(diogNameLabel.getForeground());
        diagBtn.setFont(diogNameLabel.getFont());
        diagBtn.setAlignmentX(Component.RIGHT_ALIGNMENT);
        // Minimum, preferred and maximum are all 150x26, so BoxLayout neither stretches nor
        // shrinks the button.
        diagBtn.setMaximumSize(new Dimension(150, 26));
        diagBtn.setPreferredSize(new Dimension(150, 26));
        diagBtn.setMinimumSize(new Dimension(150, 26));
        // The lambda captures this row's hint and diogName, so each row's button navigates to its
        // own diog.
        diagBtn.addActionListener(e -> navigateListener.navigateToDiogname(xrdSsusHint, diogName));
        this.add(diagBtn);
    }
}

/*
 * Builds one row of a device list as a horizontal strip that shows a device name and its status.
 * Both texts go through XDMopfUtil.asHTML and become labels made by the given factory provider.
 * The row takes a background picked by a flag so that neighbouring rows can differ.
 */
package com.ixtatia.fusoko.xdmopf.update;

import com.ixtatia.fusoko.xdmopf.util.XDMopfUtil;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class ECUItemPanel extends JPanel {

    final static Logger LOGGER = Logger.getLogger(ECUItemPanel.class);

    public ECUItemPanel(AbstractBrowserFactoryProvider factoryprov,
		final String deviceName, final String deviceStatus,
		final boolean paintBackground) {
	super();
	setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
	// True picks the even-row colour and false the odd-row one; both labels reuse it so the whole
	// row shows one colour.
	Color defaultBg = paintBackground ? SwingDeliveryUI
		.getEvenRowBackground() : SwingDeliveryUI
		.getOddRowBackground();
	setBackground(defaultBg);

	setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
	// The 30-pixel vertical strut gives the row a minimum height that does not depend on the
	// labels' text.
	add(Box.createVerticalStrut(30));
	JLabel ecuNameLabel = factoryprov
		.createBrowserLabel(XDMopfUtil.asHTML(deviceName));
	ecuNameLabel.setBackground(defaultBg);
	ecuNameLabel.setAlignmentX(JLabel.LEFT_ALIGNMENT);
	add(ecuNameLabel);
	add(Box.createHorizontalStrut(10));
	JLabel ecuStatusLabel = factoryprov
		.createBrowserLabel(XDMopfUtil.asHTML(deviceStatus));
	ecuStatusLabel.setBackground(defaultBg);
	ecuStatusLabel.setAlignmentX(JLabel.RIGHT_ALIGNMENT);
	// Fixing the status label at 200 by 26 keeps the status column the same width in every row, so
	// statuses line up.
	ecuStatusLabel.setMaximumSize(new Dimension(200, 26));
	ecuStatusLabel.setPreferredSize(new Dimension(200, 26));
	add(ecuStatusLabel);

	// this puts some space after the status label.
	add(Box.createHorizontalStrut(10));
    }
}

/*
 * Builds one horizontal row of an ECU list: the ECU name on the left, then a right-aligned time
 * column in minutes, then a status column in the ECU's status color. All three labels are created
 * through the given factory from HTML produced by XDMopfUtil.asHTML. The even flag picks the
 * alternating row color, which the panel and every label reuse.
 */
package com.ixtatia.fusoko.xdmopf.update;

import com.ixtatia.fusoko.xdmopf.util.XDMopfUtil;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VehicleEcuItemPanel extends JPanel {

	/**
	 * Logger.
	 */
	static final Logger LOGGER = LogManager.getLogger(VehicleEcuItemPanel.class);

	public VehicleEcuItemPanel(AbstractBrowserFactoryProvider factory,
			final VehicleUpdateViewSwingPresenter.VehicleEcu vehicleEcu, boolean even) {
		super();
		// Used only by the vertical strut below; the labels themselves are 26 pixels tall.
		final int height = 30;

		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		Color background = (even ? SwingDeliveryUI.getEvenRowBackground() : SwingDeliveryUI.getOddRowBackground());
		this.setBackground(background);
		this.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

		// A zero-width strut in an X_AXIS BoxLayout keeps the row at least 30 pixels tall even
		// when the labels are shorter.
		this.add(Box.createVerticalStrut(height));

		JLabel labelPartName = factory.createBrowserLabel(XDMopfUtil.asHTML(vehicleEcu.getEcuName()));
		labelPartName.setBackground(background);
		labelPartName.setAlignmentX(Component.LEFT_ALIGNMENT);

		this.add(labelPartName);
		// The glue takes all spare width, which pushes the time and status columns to the right
		// edge.
		this.add(Box.createHorizontalGlue());
		this.add(Box.createHorizontalStrut(10));

		JLabel labelUpdateTime = null;
		// Picks the time text. Programming time counts first, coding-only ECUs get the default
		// coding time, and all others show "---". For example, an update time of 12 gives "12min".
		if (vehicleEcu.countForProgrammingTime()) {
			labelUpdateTime = factory.createBrowserLabel(XDMopfUtil.asHTML(vehicleEcu.getUpdateTime() + "min"), JLabel.RIGHT);
		} else if (vehicleEcu.codingNeededWithoutProgramming()) {
			labelUpdateTime = factory.createBrowserLabel(XDMopfUtil.asHTML(vehicleEcu.getDefaultCodingTime() + "min"), JLabel.RIGHT);
		} else {
			labelUpdateTime = factory.createBrowserLabel(XDMopfUtil.asHTML("---"), JLabel.RIGHT);
		}
		labelUpdateTime.setBackground(background);
		labelUpdateTime.setAlignmentX(Component.RIGHT_ALIGNMENT);
		// A fixed 80x26 size keeps the time column the same width on every row, whatever the text
		// length.
		labelUpdateTime.setMaximumSize(new Dimension(80, 26));
		labelUpdateTime.setPreferredSize(new Dimension(80, 26));

		this.add(labelUpdateTime);

		this.add(Box.createHorizontalStrut(20));

		JLabel labelStatus = factory.createBrowserLabel(XDMopfUtil.asHTML(vehicleEcu.getStatusName()));
		labelStatus.setBackground(background);
		labelStatus.setAlignmentX(Component.RIGHT_ALIGNMENT);
		// The status column is fixed at 350 pixels wide so statuses line up across rows.
		labelStatus.setMaximumSize(new Dimension(350, 26));
		labelStatus.setPreferredSize(new Dimension(350, 26));
		labelStatus.setForeground(vehicleEcu.getStatusTextColor());

		this.add(labelStatus);
	}

}

/*
 * Builds one row of an ECU list: a label with the ECU display name followed by a button, laid out
 * left to right. The row background alternates through the even flag, and the label, button and
 * row all share it. The panel listens to its own button and, on a click, passes the stored
 * diogName to the NavigateToEcuListener given at construction.
 */
package com.ixtatia.fusoko.xdmopf.secoc;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.xdmopf.util.XDMopfUtil;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ECUItemPanel extends JPanel implements ActionListener {

	static final Logger LOGGER = LogManager.getLogger(ECUItemPanel.class);

	private final String diogName;
	private final NavigateToEcuListener navigateListener;

	public ECUItemPanel(AbstractBrowserFactoryProvider factory, NavigateToEcuListener navigateListener, String diogName, String ecuDisplayName, boolean even) {

		this.navigateListener = navigateListener;
		this.diogName = diogName;

		// BoxLayout on the X axis places the strut, label, gap and button in the order they are
		// added below.
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		Color background = even ? SwingDeliveryUI.getEvenRowBackground() : SwingDeliveryUI.getOddRowBackground();

		setBackground(background);
		setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

		// A zero-width strut 30 pixels high keeps the row at least 30 pixels tall, taller than the
		// 26-pixel button.
		add(Box.createVerticalStrut(30));

		JLabel ecuLabel = factory.createBrowserLabel(XDMopfUtil.asHTML(ecuDisplayName));
		ecuLabel.setBackground(background);
		ecuLabel.setAlignmentX(LEFT_ALIGNMENT);
		add(ecuLabel);

		add(Box.createHorizontalStrut(10));

		// The button text comes from text block "7820", falling back to the given default. Its
		// colour and font are copied from the label so both read alike.
		JButton ecuButton = new JButton(XDMopfUtil.asHTML(FuSoKoCommon.getTextBlockAsString("7820", "Weiter")));
		ecuButton.setBackground(background);
		ecuButton.setForeground(ecuLabel.getForeground());
		ecuButton.setFont(ecuLabel.getFont());
		ecuButton.setAlignmentX(RIGHT_ALIGNMENT);
		// Setting both maximum and preferred size to 200x26 stops BoxLayout from stretching the
		// button.
		ecuButton.setMaximumSize(new Dimension(200, 26));
		ecuButton.setPreferredSize(new Dimension(200, 26));
		ecuButton.addActionListener(this);
		add(ecuButton);

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The listener gets diogName, not the display name shown in the label, and must be
		// non-null or a click throws NullPointerException.
		navigateListener.navigateToEcu(diogName);
	}

}

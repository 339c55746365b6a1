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

/**
 * Panel to handle a single row of a guided test (and a following button to navigate to it).
 */
public class XRDTestItemPanel extends JPanel {

	static final Logger LOGGER = Logger.getLogger(XRDTestItemPanel.class);

	/**
	 * Constructor. Calling the {@link JPanel} Constructor and building a row.
	 * @param factory Browser factory
	 * @param navigateListener Listener to get execution context
	 * @param ecuItem test for which the panel is built
	 * @param evenLine even or odd row in the table
	 */
	public XRDTestItemPanel(AbstractBrowserFactoryProvider factory, NavigateListener navigateListener, XRDGuidedTest ecuItem, boolean evenLine) {
		// set our layout - we want a line of text followed by a button
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		// try to decide which background color
		Color background;
		// Stripe colour comes from the presenter's row counter, which is shared with the ECU
		// header rows.
		if (evenLine)
			background = SwingDeliveryUI.getEvenRowBackground();
		else
			background = SwingDeliveryUI.getOddRowBackground();
		this.setBackground(background);
		// The 25 px left inset indents tests under their ECU header row, which uses 5 px.
		this.setBorder(BorderFactory.createEmptyBorder(0,25,0,5));

		// add a bit of vertical space
		add(Box.createVerticalStrut(30));

		// add the 1st column - the test name
		JLabel ecuLabel = factory.createBrowserLabel(XRDUtil.asHTML(ecuItem.getDisplayName()));
		ecuLabel.setBackground(background);
		ecuLabel.setAlignmentX(Component.LEFT_ALIGNMENT);		
		add(ecuLabel);

		// and some space
		add(Box.createHorizontalStrut(10));

		// 2nd column - the navigation button
		JButton ecuButton = new JButton(XRDUtil.asHTML(FuSoKoCommon.getTextBlockAsString("7820", "Weiter")));
		// just use background from row
		ecuButton.setBackground(background);
		ecuButton.setForeground(ecuLabel.getForeground());
		ecuButton.setFont(ecuLabel.getFont());
		ecuButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
		// Equal min, preferred and max sizes pin every button to 150x26, whatever its label.
		ecuButton.setMaximumSize(new Dimension(150, 26));
		ecuButton.setPreferredSize(new Dimension(150, 26));
		ecuButton.setMinimumSize(new Dimension(150, 26));
		// The button is always shown, but navigateTo ignores tests without a tactic.
		ecuButton.addActionListener(e -> navigateListener.navigateTo(ecuItem));
		add(ecuButton);

	}

}

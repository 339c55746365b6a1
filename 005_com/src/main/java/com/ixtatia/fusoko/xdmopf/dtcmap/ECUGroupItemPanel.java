/*
 * Builds one horizontal list row that shows an ECU name label and a fixed-size button. Pressing
 * the button passes the row's group URL to the NavigateToGroupListener. The row and its children
 * take the even or odd row background, so a caller that alternates the flag gets striped rows.
 */
package com.ixtatia.fusoko.xdmopf.dtcmap;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.xdmopf.util.XDMopfUtil;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressWarnings("serial")
public class ECUGroupItemPanel extends JPanel {
	final static Logger LOGGER = LogManager.getLogger(ECUGroupItemPanel.class);

	public ECUGroupItemPanel(final AbstractBrowserFactoryProvider factory, 
			final NavigateToGroupListener navigateListener, final String groupURL, final String ecuDisplayName, 
			final boolean even) {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		final Color background = even ? SwingDeliveryUI.getEvenRowBackground(): SwingDeliveryUI.getOddRowBackground();
		setBackground(background);
		setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		
		// In the horizontal BoxLayout this 30-pixel vertical strut has no width and sets the row's
		// minimum height.
		add(Box.createVerticalStrut(30));
				
		final JLabel ecuLabel = factory.createBrowserLabel(XDMopfUtil.asHTML(ecuDisplayName));
		ecuLabel.setBackground(background);		
		ecuLabel.setAlignmentX(0f);
		add(ecuLabel);
		add(Box.createHorizontalStrut(10));
		
		final JButton	ecuButton = new JButton(XDMopfUtil.asHTML(FuSoKoCommon.getTextBlockAsString("7820", "Weiter")));
		ecuButton.setBackground(background);
		// The button copies the label's colour and font so both read as one row, and equal maximum
		// and preferred sizes of 200x26 keep BoxLayout from stretching it.
		ecuButton.setForeground(ecuLabel.getForeground());
		ecuButton.setFont(ecuLabel.getFont());
		ecuButton.setAlignmentX(1f);
		ecuButton.setMaximumSize(new Dimension(200, 26));
		ecuButton.setPreferredSize(new Dimension(200, 26));
		ecuButton.addActionListener(e-> {navigateListener.navigateToGroup(groupURL);});
		add(ecuButton);
	}
}

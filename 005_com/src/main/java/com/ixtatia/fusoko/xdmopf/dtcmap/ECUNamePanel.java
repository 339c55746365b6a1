/*
 * Builds a horizontal row in the even or odd row background that shows only an ECU name, laid out
 * like ECUGroupItemPanel but without a button.
 */
package com.ixtatia.fusoko.xdmopf.dtcmap;

import com.ixtatia.fusoko.xdmopf.util.XDMopfUtil;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressWarnings("serial")
public class ECUNamePanel extends JPanel {
	final static Logger LOGGER = LogManager.getLogger(ECUNamePanel.class);

	public ECUNamePanel(final AbstractBrowserFactoryProvider factory, final String ecuDisplayName, 
			final boolean even) {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		final Color background = even ? SwingDeliveryUI.getEvenRowBackground(): SwingDeliveryUI.getOddRowBackground();
		setBackground(background);
		// The 20-pixel left inset indents the name, and the 30-pixel vertical strut below sets the
		// row's minimum height.
		setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
		
		add(Box.createVerticalStrut(30));
				
		final JLabel ecuLabel = factory.createBrowserLabel(XDMopfUtil.asHTML(ecuDisplayName));
		ecuLabel.setBackground(background);		
		ecuLabel.setAlignmentX(0f);
		add(ecuLabel);
		// The trailing 10-pixel strut leaves a gap after the label.
		add(Box.createHorizontalStrut(10));
	}
}

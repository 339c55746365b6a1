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
 * Panel to handle a symptom (and a following button to navigate to it).
 */
public class XRDSymptomItemPanel extends JPanel {

	static final Logger LOGGER = Logger.getLogger(XRDSymptomItemPanel.class);

	/**
	 * Constructor. Calling the {@link JPanel} Constructor and building a row.
	 * @param factory Browser factory
	 * @param navigateListener Listener to get execution context
	 * @param ssusSymptom symptom for which the panel is built
	 * @param evenLine even or odd row in the table
	 * @param showContinueButton whether continue button should be shown
	 */
	public XRDSymptomItemPanel(AbstractBrowserFactoryProvider factory, NavigateListener navigateListener, XRDSsusHint ssusSymptom, boolean evenLine, boolean showContinueButton) {
		// set our layout - we want a line of text followed by a button
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		
		// try to decide which background color
		Color background;
		// The presenter's shared row counter decides even or odd, which gives the striping.
		if (evenLine)
			background = SwingDeliveryUI.getEvenRowBackground();
		else
			background = SwingDeliveryUI.getOddRowBackground();
		this.setBackground(background);
		// A 5 px left inset, compared with 25 px on test rows, keeps symptoms flush with the table
		// header.
		this.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));
		
		// add a bit of vertical space
		add(Box.createVerticalStrut(30));
		
		// add the 1st column - the symptom
		JLabel ecuLabel = factory.createBrowserLabel(XRDUtil.asHTML(ssusSymptom.getSymptomName()));
		ecuLabel.setBackground(background);
		ecuLabel.setAlignmentX(Component.LEFT_ALIGNMENT);		
		add(ecuLabel);
		
		// and some space
		add(Box.createHorizontalStrut(10));
		
		// 2nd column - the navigation button
		if (showContinueButton) {
			// Only built when showContinueButton is true. The presenter always passes false.
			JButton ecuButton = new JButton(XRDUtil.asHTML(FuSoKoCommon.getTextBlockAsString("7820", "Weiter")));
			// just using background from row
			ecuButton.setBackground(background);
			ecuButton.setForeground(ecuLabel.getForeground());
			ecuButton.setFont(ecuLabel.getFont());
			ecuButton.setAlignmentX(Component.RIGHT_ALIGNMENT);
			// Equal min, preferred and max sizes pin every button to 150x26, whatever its label.
			ecuButton.setMaximumSize(new Dimension(150, 26));
			ecuButton.setPreferredSize(new Dimension(150, 26));
			ecuButton.setMinimumSize(new Dimension(150, 26));
			// The listener decides whether anything happens. Hints without a symptomRef are
			// ignored there.
			ecuButton.addActionListener(e -> navigateListener.navigateToSymptom(ssusSymptom));
			
			add(ecuButton);
		}
	}

}

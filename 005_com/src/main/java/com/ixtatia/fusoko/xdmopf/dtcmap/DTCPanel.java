/*
 * Builds one horizontal row for a single DTC result: a bold identifier with its localised name on
 * the left, and a fixed-width status marker beside it. The even flag picks the even or odd row
 * background from the delivery UI, so alternating rows can be told apart.
 */
package com.ixtatia.fusoko.xdmopf.dtcmap;

import com.ixtatia.fusoko.xdmopf.util.XDMopfUtil;
import com.teradyne.ds.gradex.dtcReader.common.DtcResult;
import com.teradyne.ds.gradex.dtcReader.common.DtcResultStatus;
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

public class DTCPanel extends JPanel
{
	static final Logger LOGGER = LogManager.getLogger(DTCPanel.class);

	public DTCPanel(final AbstractBrowserFactoryProvider factory, final DtcResult dtc, final boolean even)
	{
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		Color background = even ? SwingDeliveryUI.getEvenRowBackground() : SwingDeliveryUI.getOddRowBackground();

		this.setBackground(background);
		this.setBorder(BorderFactory.createEmptyBorder(0, 40, 0, 5));
		// The 30-pixel strut gives every row the same minimum height, even when the labels are
		// short.
		this.add(Box.createVerticalStrut(30));

		// Erste Spalte Id + Name
		String textDTC = new StringBuilder().append("<b>").append(dtc.getIdentifier()).append("</b>").append(" - ")
				.append(dtc.getDtcAtom().asContainerAtom().getName().getLocalisedString()).toString();

		// For identifier ID1 and name Name, the text is "<b>ID1</b> - Name", which goes through
		// XDMopfUtil.asHTML before it becomes the label.
		JLabel ecuLabel = factory.createBrowserLabel(XDMopfUtil.asHTML(textDTC));
		ecuLabel.setFont(SwingDeliveryUI.getVehicleStatusFont());
		ecuLabel.setBackground(background);
		ecuLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

		this.add(ecuLabel);
		this.add(Box.createHorizontalStrut(10));

		DtcResultStatus status = dtc.getStatus();
		String statusString;
		// The first matching check wins, so a status that is active and stored shows -AS- before
		// the stored-only or present-only tests run. A result that matches none of them shows an
		// empty marker.
		if (status.isActiveAndStored())
		{
			statusString = "-AS-";
		}
		else if (status.isStored())
		{
			statusString = "-S-";
		}
		else if (status.isPresent())
		{
			statusString = "-A-";
		}
		else
		{
			statusString = "";
		}

		// Breite setzen
		JLabel connectorLabel = factory.createBrowserLabel(XDMopfUtil.asHTML(statusString));
		connectorLabel.setBackground(background);
		connectorLabel.setFont(ecuLabel.getFont());
		connectorLabel.setAlignmentX(Component.RIGHT_ALIGNMENT);
		// Minimum, maximum and preferred sizes are all 50x26, so the status column keeps one width
		// in every row, whatever the marker text.
		connectorLabel.setMinimumSize(new Dimension(50, 26));
		connectorLabel.setMaximumSize(new Dimension(50, 26));
		connectorLabel.setPreferredSize(new Dimension(50, 26));

		this.add(connectorLabel);
	}
}

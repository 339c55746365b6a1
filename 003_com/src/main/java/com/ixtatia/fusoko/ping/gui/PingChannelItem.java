/*
 * Builds one horizontal row of the ping display for a channel: its name, a status text, the ECUs
 * found so far and a SetTimeJob result. Each is a small-font label of fixed width, with spacing
 * struts between them and glue at the end. The presenter creates one row per channel and updates
 * it through the setters, and the found-ECU text only grows.
 */
package com.ixtatia.fusoko.ping.gui;

import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PingChannelItem extends JPanel {

	final String channelName;
	final JLabel channelLabel;
	final JLabel foundECUsLabel;
	final JLabel statusLabel;
	final JLabel setTimeJobResultLabel;
	/**
	 * Accumulates every found ECU name so each update can re-render the whole list.
	 */
	final StringBuilder foundEcusLabelText;

	public PingChannelItem(String channelName) {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.channelName = channelName;
		final Font smallFont = SwingDeliveryUI.getSmallFont();
		channelLabel = AbstractBrowserFactoryProvider.getFactory().createBrowserLabel(channelName);
		channelLabel.setFont(smallFont);
		statusLabel = AbstractBrowserFactoryProvider.getFactory().createBrowserLabel("<html></html>");
		statusLabel.setFont(smallFont);
		foundECUsLabel = AbstractBrowserFactoryProvider.getFactory().createBrowserLabel("");
		foundECUsLabel.setFont(smallFont);
		setTimeJobResultLabel = AbstractBrowserFactoryProvider.getFactory().createBrowserLabel("");
		setTimeJobResultLabel.setFont(smallFont);
		foundEcusLabelText = new StringBuilder();

		// Fixed widths keep the columns lined up across all rows stacked in the same panel.
		setLayoutSizes(channelLabel, new Dimension(300, 20));
		add(channelLabel);
		add(Box.createHorizontalStrut(10));
		setLayoutSizes(statusLabel, new Dimension(100, 20));
		add(statusLabel);
		add(Box.createHorizontalStrut(10));
		setLayoutSizes(foundECUsLabel, new Dimension(600, 20));
		// Overrides the maximum just set, letting the found-ECU column grow to 60 pixels high so
		// the HTML text can wrap onto further lines.
		foundECUsLabel.setMaximumSize(new Dimension(600, 60));
		add(foundECUsLabel);
		add(Box.createHorizontalStrut(10));
		setLayoutSizes(setTimeJobResultLabel, new Dimension(150, 20));
		add(setTimeJobResultLabel);
		add(Box.createHorizontalGlue());

	}

	/**
	 * Pinning minimum, maximum and preferred size stops BoxLayout from stretching or shrinking the
	 * component.
	 */
	private void setLayoutSizes(final JComponent comp, final Dimension d) {
		comp.setMinimumSize(d);
		comp.setMaximumSize(d);
		comp.setPreferredSize(d);
	}

	public void addFoundEcu(final String foundECU) {
		// Empty strings are ignored; any other name is appended with a trailing comma and the
		// whole text is wrapped in html so the label can wrap, so adding A then B shows A,B,.
		if (!"".equals(foundECU)) {
			foundEcusLabelText.append(foundECU);
			foundEcusLabelText.append(',');
			foundECUsLabel.setText("<html>" + foundEcusLabelText.toString() + "</html>");
		}
	}

	public void setStatusText(String text) {
		statusLabel.setText(text);
	}

	public void setTimeJobResult(final String result) {
		setTimeJobResultLabel.setText(result);
	}

}

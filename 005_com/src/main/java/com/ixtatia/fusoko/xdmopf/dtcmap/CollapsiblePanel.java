/*
 * Shows a header row with a +/- toggle button next to a caller-supplied component, and below it a
 * details area holding a second component that the button shows or hides. The panel starts
 * collapsed. Each button click goes through actionPerformed, which calls expand or collapse
 * depending on the collapsed flag. Those two methods keep the details visibility, the button label
 * and the flag in step.
 */
package com.ixtatia.fusoko.xdmopf.dtcmap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class CollapsiblePanel extends JPanel implements ActionListener
{
	private static final long serialVersionUID = 6074755398811034569L;

	private final JButton collapseButton;
	private boolean collapsed = false;
	/**
	 * Records only whether the toggle button has been disabled; isCollapseHidden reads it back.
	 */
	private boolean collapseHidden = false;

	private final JPanel detailsPanel;

	public CollapsiblePanel(final JComponent topComp, final JComponent mainComp)
	{
		this.setLayout(new BorderLayout());

		// Set here, over the false field initializer, to match the hidden details panel and the "
		// + " label created below.
		collapsed = true;
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
		topPanel.setAlignmentX(LEFT_ALIGNMENT);
		topPanel.setAlignmentY(TOP_ALIGNMENT);

		collapseButton = new JButton(" + ");
		collapseButton.setBorder(null);
		collapseButton.setBorderPainted(false);
		collapseButton.addActionListener(this);
		collapseButton.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 18));
		collapseButton.setAlignmentX(LEFT_ALIGNMENT);
		collapseButton.setAlignmentY(TOP_ALIGNMENT);
		// Caps the button at 25x25 pixels so the X-axis BoxLayout does not stretch it across the
		// header.
		collapseButton.setMaximumSize(new Dimension(25, 25));
		topPanel.add(Box.createVerticalGlue());
		topPanel.add(Box.createHorizontalStrut(5));
		topPanel.add(collapseButton);
		topPanel.add(Box.createHorizontalStrut(5));
		topPanel.add(topComp);
		topPanel.add(Box.createVerticalBox());
		topPanel.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY, 1));

		mainComp.setAlignmentX(LEFT_ALIGNMENT);
		mainComp.setAlignmentY(TOP_ALIGNMENT);

		this.add(topPanel, BorderLayout.NORTH);
		detailsPanel = new JPanel();
		detailsPanel.setVisible(false);
		detailsPanel.setLayout(new BoxLayout(detailsPanel, BoxLayout.Y_AXIS));
		detailsPanel.setBackground(Color.WHITE);
		// The 43-pixel left inset indents the details past the toggle button column of the header.
		detailsPanel.setBorder(BorderFactory.createEmptyBorder(0, 43, 0, 0));

		detailsPanel.add(mainComp);
		this.add(detailsPanel, BorderLayout.CENTER);

	}

	public void collapse()
	{
		detailsPanel.setVisible(false);
		collapseButton.setText(" + ");
		collapsed = true;
	}

	public void expand()
	{
		detailsPanel.setVisible(true);
		collapseButton.setText(" - ");
		collapsed = false;
	}

	/**
	 * Disabling blocks clicks but keeps the current collapsed or expanded state and leaves the
	 * button on screen; expand and collapse still work when called directly.
	 */
	public void disableCollapseButton()
	{
		collapseButton.setEnabled(false);
		collapseHidden = true;
	}

	public void enableCollapseButton()
	{
		collapseButton.setEnabled(true);
		collapseHidden = false;
	}

	public boolean isCollapseHidden()
	{
		return collapseHidden;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (collapsed)
		{
			expand();
		}
		else
		{
			collapse();
		}

	}

}

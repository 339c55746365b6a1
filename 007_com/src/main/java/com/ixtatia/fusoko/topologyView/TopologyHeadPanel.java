/*
 * Builds the header strip of the topology view: a 500-pixel block, 21 pixels in from the right
 * edge, made of a shaded corner triangle, a grey title box showing the settings' name and a grey
 * box holding six utility buttons. init clears and rebuilds this content and then asks the parent
 * frame to revalidate and repaint. createContent places the block from getWidth(), so it gives the
 * intended position only once the panel has been sized. Every button registers this panel as its
 * listener, and actionPerformed picks the action from the button's type, either changing settings
 * and redrawing through showContent(null) or calling the frame directly.
 */
package com.ixtatia.fusoko.topologyView;

import com.ixtatia.fusoko.base.TopologyUtilityButtonType;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TopologyHeadPanel extends JPanel implements ActionListener {
	/**
	 * Frame that receives the repaint, redraw, overlay and expand requests; font scale is read and
	 * written through its getSettings().
	 */
	private final TopologyMasterFrame parentContainer;
	/**
	 * Supplies the title text, is handed to each button and holds the long-cross-connection flag
	 * flipped by this panel.
	 */
	private final TopologyViewSettings settings;

	public TopologyHeadPanel(TopologyMasterFrame parentContainer, TopologyViewSettings settings) {
		this.parentContainer = parentContainer;
		this.settings = settings;
		// Transparent, so whatever lies behind shows through around the right-aligned block.
		this.setOpaque(false);
	}

	public void init() {
		// Clearing first keeps repeated init calls from stacking a second set of header
		// components.
		removeAll();
		createContent();

		parentContainer.revalidateAndPaint();
	}

	public void createContent() {
		// Null layout: the single child block is positioned only by the setBounds call below.
		setLayout(null);

		// Example: a width of 1200 gives 1200 - 500 - 21 = 679, so the block spans x 679 to 1179;
		// a width under 521 makes xPos negative and pushes the block partly off the left edge.
		int xPos = getWidth() - 500 - 21;

		int topLineHeight = 50;

		JPanel headerContainer = new JPanel();
		// Zero gaps, so the three children at 50 + 200 + 250 pixels fill the 500-pixel block
		// exactly.
		FlowLayout layout = new FlowLayout(FlowLayout.RIGHT, 0, 0);
		headerContainer.setLayout(layout);
		headerContainer.setBounds(xPos, 0, 500, topLineHeight);
		headerContainer.setOpaque(false);
		add(headerContainer);

		final int square = 50;
		JPanel leftTopPanel = new JPanel() {
			public void paintComponent(Graphics g) {
				super.paintComponent(g);
				Graphics2D g2d = (Graphics2D) g.create();
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

				// Triangle (0,0), (square,0), (square,square) fills the upper right half in the
				// same grey as the boxes beside it, and the diagonal drawn after it matches their
				// bottom border colour.
				int[] xPoints = new int[3];
				xPoints[1] = square;
				xPoints[2] = square;
				int[] yPoints = new int[3];
				yPoints[2] = square;

				g2d.setColor(new Color(236, 236, 236));
				g2d.fillPolygon(xPoints, yPoints, 3);

				g2d.setColor(new Color(180, 180, 180));
				g2d.drawLine(0, 0, square, square);

				// Disposes the copy made by g.create(), so the antialiasing hint does not carry
				// over to the caller's Graphics.
				g2d.dispose();
			}
		};
		leftTopPanel.setOpaque(false);
		FlowLayout flayout1 = new FlowLayout();
		flayout1.setAlignment(FlowLayout.LEFT);
		leftTopPanel.setLayout(flayout1);

		JPanel middleTopPanel = new JPanel();
		middleTopPanel.setOpaque(true);
		middleTopPanel.setBackground(new Color(236, 236, 236));
		middleTopPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(180, 180, 180)));
		FlowLayout flayout2 = new FlowLayout();
		flayout2.setAlignment(FlowLayout.CENTER);
		middleTopPanel.setLayout(flayout2);

		JPanel rightTopPanel = new JPanel();
		rightTopPanel.setOpaque(true);
		rightTopPanel.setBackground(new Color(236, 236, 236));
		rightTopPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(180, 180, 180)));
		FlowLayout flayout3 = new FlowLayout();
		flayout3.setAlignment(FlowLayout.RIGHT);
		rightTopPanel.setLayout(flayout3);

		leftTopPanel.setPreferredSize(new Dimension(50, 50));
		headerContainer.add(leftTopPanel);

		middleTopPanel.setPreferredSize(new Dimension(200, 50));
		headerContainer.add(middleTopPanel);

		rightTopPanel.setPreferredSize(new Dimension(250, 50));
		headerContainer.add(rightTopPanel);

		JLabel titelLabel = new JLabel(settings.getName());
		titelLabel.setFont(new Font(titelLabel.getFont().getName(), Font.BOLD, 20));
		middleTopPanel.add(titelLabel);

		JPanel utilityPanel = new JPanel();
		utilityPanel.setOpaque(false);
		utilityPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
		utilityPanel.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
		// The buttons are 40 + 40 + 40 + 24 + 60 + 24 = 228 pixels wide with zero gaps, which fits
		// inside the 230-pixel width less the one-pixel line border on each side.
		utilityPanel.setPreferredSize(new Dimension(230, 42));
		rightTopPanel.add(utilityPanel);

		TopologyUtilityButton toggleAllBussesButton = new TopologyUtilityButton("completeBussesToggle",
				TopologyUtilityButtonType.CompleteBussesToggle, settings);
		toggleAllBussesButton.setPreferredSize(new Dimension(40, 40));
		toggleAllBussesButton.setMargin(new Insets(0, 0, 0, 0));
		toggleAllBussesButton.addActionListener(this);
		utilityPanel.add(toggleAllBussesButton);

		TopologyUtilityButton legendButton = new TopologyUtilityButton("legendOverlay",
				TopologyUtilityButtonType.Legende, settings);
		legendButton.setPreferredSize(new Dimension(40, 40));
		legendButton.setMargin(new Insets(0, 0, 0, 0));
		legendButton.addActionListener(this);
		utilityPanel.add(legendButton);

		TopologyUtilityButton toggleLongCrossConnectionButton = new TopologyUtilityButton("toggleLongCrossConnection",
				TopologyUtilityButtonType.LongCrossConnectionToggle, settings);
		toggleLongCrossConnectionButton.setPreferredSize(new Dimension(40, 40));
		toggleLongCrossConnectionButton.setMargin(new Insets(0, 0, 0, 0));
		toggleLongCrossConnectionButton.addActionListener(this);
		utilityPanel.add(toggleLongCrossConnectionButton);

		TopologyUtilityButton decTextSizeButton = new TopologyUtilityButton("decTextSize",
				TopologyUtilityButtonType.DecreaseTextSize, settings);
		decTextSizeButton.setPreferredSize(new Dimension(24, 40));
		decTextSizeButton.setMargin(new Insets(0, 0, 0, 0));
		decTextSizeButton.addActionListener(this);
		utilityPanel.add(decTextSizeButton);

		TopologyUtilityButton textSizeSliderButton = new TopologyUtilityButton("textSizeSlider",
				TopologyUtilityButtonType.TextSizeSlider, settings);
		textSizeSliderButton.setPreferredSize(new Dimension(60, 40));
		textSizeSliderButton.setMargin(new Insets(0, 0, 0, 0));
		textSizeSliderButton.addActionListener(this);
		utilityPanel.add(textSizeSliderButton);

		TopologyUtilityButton incTextSizeButton = new TopologyUtilityButton("incTextSize",
				TopologyUtilityButtonType.IncreaseTextSize, settings);
		incTextSizeButton.setPreferredSize(new Dimension(24, 40));
		incTextSizeButton.setMargin(new Insets(0, 0, 0, 0));
		incTextSizeButton.addActionListener(this);
		utilityPanel.add(incTextSizeButton);

	}

	/**
	 * Flips the settings flag and rebuilds the whole view so lines are redrawn under the new
	 * setting.
	 */
	void toggleLongCrossConnection() {
		if (this.settings.showLongCrossConnections()) {
			settings.setLongCrossConnectionsShown(false);
		} else {
			settings.setLongCrossConnectionsShown(true);
		}
		parentContainer.showContent(null);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Events from sources that are not utility buttons are ignored.
		Object source = e.getSource();

		if (source instanceof TopologyUtilityButton) {

			TopologyUtilityButton utilityButton = (TopologyUtilityButton) source;
			// A button type with no branch below, such as TextSizeSlider, makes a click do nothing
			// here.
			if (utilityButton.getType().equals(TopologyUtilityButtonType.Legende)) {
				this.parentContainer.showOverlayContentLegend();

			} else if (utilityButton.getType().equals(TopologyUtilityButtonType.IncreaseTextSize)) {
				int fs = this.parentContainer.getSettings().getFontScale();
				// Changes the scale by exactly one step; this method applies no lower or upper
				// bound itself.
				this.parentContainer.getSettings().setFontScale(fs + 1);
				this.parentContainer.showContent(null);

			} else if (utilityButton.getType().equals(TopologyUtilityButtonType.DecreaseTextSize)) {
				int fs = this.parentContainer.getSettings().getFontScale();
				this.parentContainer.getSettings().setFontScale(fs - 1);
				this.parentContainer.showContent(null);

			} else if (utilityButton.getType().equals(TopologyUtilityButtonType.LongCrossConnectionToggle)) {
				toggleLongCrossConnection();

			} else if (utilityButton.getType().equals(TopologyUtilityButtonType.CompleteBussesToggle)) {
				this.parentContainer.toggleExpandAll();
			}
		}
	}
}

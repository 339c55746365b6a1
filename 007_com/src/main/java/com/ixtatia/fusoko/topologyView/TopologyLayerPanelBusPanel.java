/*
 * Paints one bus strip of a layer in the bus's element colour, choosing one of four shapes from
 * the draw type fixed at construction. Any other type, and ShortEnd when the bus has non-gateway
 * CAN groups, draws only the default panel background. The bus and the realBus flag are held for
 * callers through the getters.
 */
package com.ixtatia.fusoko.topologyView;

import com.ixtatia.fusoko.base.TopologyCustomDrawType;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementBus;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class TopologyLayerPanelBusPanel extends JPanel {
	private final TopologyDataElementBus bus;
	/**
	 * Stored only for isRealBus(); it has no effect on painting.
	 */
	private final boolean realBus;
	private final TopologyCustomDrawType customDraw;

	public TopologyLayerPanelBusPanel(TopologyDataElementBus bus, boolean realBus, TopologyCustomDrawType customDraw) {
		this.bus = bus;
		this.realBus = realBus;
		this.customDraw = customDraw;
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Each branch paints on its own g.create() copy and disposes it, so the hint never reaches
		// the caller's Graphics.
		if (customDraw.equals(TopologyCustomDrawType.LabelBackground)) {
			Graphics2D g2d = (Graphics2D) g.create();
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			int width = this.getWidth();
			int height = this.getHeight();

			g2d.setColor(this.bus.getElementColor());
			// Fills the whole panel as a solid background for a label.
			g2d.fillRect(0, 0, width, height);

			g2d.dispose();

		} else if (customDraw.equals(TopologyCustomDrawType.LabelConnector)) {
			Graphics2D g2d = (Graphics2D) g.create();
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			// Points (0,0), (w,12), (w,15), (0,h-3) form a wedge that narrows from almost the full
			// left edge to a three-pixel band at y 12 to 15 on the right; with a height of 40 the
			// left edge spans y 0 to 37.
			int[] xPoints = new int[4];
			int[] yPoints = new int[4];
			xPoints[1] = this.getWidth();
			xPoints[2] = this.getWidth();
			yPoints[1] = 12;
			yPoints[2] = 15;
			yPoints[3] = this.getHeight() - 3;

			g2d.setColor(this.bus.getElementColor());
			g2d.fillPolygon(xPoints, yPoints, 4);

			g2d.dispose();
		} else if (customDraw.equals(TopologyCustomDrawType.ContainerBridge)) {
			Graphics2D g2d = (Graphics2D) g.create();
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			int[] xPoints = new int[4];
			// A flat band from y 12 to 15 across the full width, on the same rows where the
			// connector wedge ends, so the two shapes join.
			int[] yPoints = new int[] { 12, 12, 15, 15 };
			xPoints[1] = this.getWidth();
			xPoints[2] = this.getWidth();

			g2d.setColor(this.bus.getElementColor());
			g2d.fillPolygon(xPoints, yPoints, 4);

			g2d.dispose();
		} else if ((customDraw.equals(TopologyCustomDrawType.ShortEnd) && !bus.hasNonGatewayCanGroups())
				|| customDraw.equals(TopologyCustomDrawType.ShortEndForFunction)) {
			Graphics2D g2d = (Graphics2D) g.create();
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			// three short dashes marking the open end of the bus
			int[] xPoints = new int[] { 2, 6, 6, 2 };
			// Each dash is 4 pixels wide with 2-pixel gaps, at x 2 to 6, 8 to 12 and 14 to 18, on
			// the same y 12 to 15 band as the bus line.
			int[] yPoints = new int[] { 12, 12, 15, 15 };
			g2d.setColor(this.bus.getElementColor());
			g2d.fillPolygon(xPoints, yPoints, 4);

			int[] xPoints2 = new int[] { 8, 12, 12, 8 };
			int[] yPoints2 = new int[] { 12, 12, 15, 15 };
			g2d.fillPolygon(xPoints2, yPoints2, 4);

			int[] xPoints3 = new int[] { 14, 18, 18, 14 };
			int[] yPoints3 = new int[] { 12, 12, 15, 15 };
			g2d.fillPolygon(xPoints3, yPoints3, 4);

			g2d.dispose();
		}
	}

	/**
	 * Returns the bus identifier as this panel's name.
	 */
	public String getIdName() {
		return bus.getIdentifier();
	}

	public TopologyDataElementBus getBus() {
		return bus;
	}

	public boolean isRealBus() {
		return realBus;
	}
}

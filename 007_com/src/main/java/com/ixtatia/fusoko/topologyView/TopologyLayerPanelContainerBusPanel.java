/*
 * Paints one row of a container's bus drawing in the bus's element colour. Each type first draws
 * its own pieces: a horizontal line at y 7 to 10 for every type except Connect, and a vertical
 * stub at x 14 to 17 for every type except OnlyLine. The stub runs from y 8 to the bottom for Top,
 * the full height for Middle and Connect, and from 0 to 8 for Bottom. Then every type except
 * Connect draws one vertical line per connected unit at a fixed 85-pixel pitch, optionally marking
 * junctions with dots.
 */
package com.ixtatia.fusoko.topologyView;

import com.ixtatia.fusoko.base.TopologyContainerBusPanelType;
import com.ixtatia.fusoko.base.TopologyPoint;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementBus;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class TopologyLayerPanelContainerBusPanel extends JPanel {
	private final TopologyMasterFrame master;
	private final TopologyDataElementBus bus;
	/**
	 * Held only for the getter and setter; painting never reads it.
	 */
	private Point linePosition;
	/**
	 * Count of vertical unit lines; it also sets the right end of the horizontal line.
	 */
	private final int numberOfUnitsConnected;
	private final TopologyContainerBusPanelType panelType;

	public TopologyLayerPanelContainerBusPanel(TopologyMasterFrame master, TopologyDataElementBus bus,
			TopologyContainerBusPanelType panelType, int numberOfUnitsConnected) {
		this.master = master;
		this.bus = bus;
		this.panelType = panelType;
		this.numberOfUnitsConnected = numberOfUnitsConnected;
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Casts the supplied Graphics rather than a copy, so the antialiasing switches made below
		// act on it directly.
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		// draw the horizontal line and the connecting line for the panel type
		if (panelType.equals(TopologyContainerBusPanelType.Top)) {
			int[] xPoints = new int[4];
			int[] yPoints = new int[4];
			// The horizontal line starts at x 0 for Top and OnlyLine but at the stub (x 14) for
			// Middle and Bottom.
			xPoints[1] = getHighestXCoordinate() - 2;
			xPoints[2] = getHighestXCoordinate() - 2;
			yPoints[0] = 7;
			yPoints[1] = 7;
			yPoints[2] = 10;
			yPoints[3] = 10;
			g2d.setColor(bus.getElementColor());
			g2d.fillPolygon(xPoints, yPoints, 4);

			// connection line down into ecu
			xPoints = new int[] { 14, 17, 17, 14 };
			yPoints = new int[] { 8, 8, getHeight(), getHeight() };
			g2d.fillPolygon(xPoints, yPoints, 4);

			int lineScale = master.getSettings().lineScale;
			TopologyPoint point = new TopologyPoint(14, 7, lineScale, bus.getElementColor());
			// Dots are drawn with antialiasing off; it is switched back on before each group of
			// vertical lines.
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
			point.paintAsFilledOval(g2d);

		} else if (panelType.equals(TopologyContainerBusPanelType.Middle)) {
			int[] xPoints = new int[] { 14, getHighestXCoordinate() - 2, getHighestXCoordinate() - 2, 14 };
			int[] yPoints = new int[] { 7, 7, 10, 10 };

			g2d.setColor(bus.getElementColor());
			g2d.fillPolygon(xPoints, yPoints, 4);

			xPoints = new int[] { 14, 17, 17, 14 };
			yPoints = new int[] { 0, 0, getHeight(), getHeight() };
			g2d.fillPolygon(xPoints, yPoints, 4);

			int lineScale = master.getSettings().lineScale;
			TopologyPoint point = new TopologyPoint(14, 7, lineScale, bus.getElementColor());
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
			point.paintAsFilledOval(g2d);

		} else if (panelType.equals(TopologyContainerBusPanelType.Bottom)) {
			int[] xPoints = new int[] { 14, getHighestXCoordinate() - 2, getHighestXCoordinate() - 2, 14 };
			int[] yPoints = new int[] { 7, 7, 10, 10 };

			g2d.setColor(bus.getElementColor());
			g2d.fillPolygon(xPoints, yPoints, 4);

			xPoints = new int[] { 14, 17, 17, 14 };
			yPoints = new int[] { 0, 0, 8, 8 };
			g2d.fillPolygon(xPoints, yPoints, 4);

		} else if (panelType.equals(TopologyContainerBusPanelType.Connect)) {
			int[] xPoints = new int[] { 14, 17, 17, 14 };
			int[] yPoints = new int[] { 0, 0, getHeight(), getHeight() };

			g2d.setColor(bus.getElementColor());
			g2d.fillPolygon(xPoints, yPoints, 4);

		} else if (panelType.equals(TopologyContainerBusPanelType.OnlyLine)) {
			int[] xPoints = new int[4];
			int[] yPoints = new int[4];
			xPoints[1] = getHighestXCoordinate() - 2;
			xPoints[2] = getHighestXCoordinate() - 2;
			yPoints[0] = 7;
			yPoints[1] = 7;
			yPoints[2] = 10;
			yPoints[3] = 10;

			g2d.setColor(bus.getElementColor());
			g2d.fillPolygon(xPoints, yPoints, 4);
		}

		// draw vertical lines
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		if (panelType.equals(TopologyContainerBusPanelType.Top)) {

			int linesToPaint = numberOfUnitsConnected;
			int dotsPerLine;

			// For a cross-connected bus the last unit's line also gets a dot; otherwise it is left
			// bare as the line's end.
			if (master.getData().crossConnectionController.isBusCrossConnected(bus)) {
				dotsPerLine = numberOfUnitsConnected;
			} else {
				dotsPerLine = numberOfUnitsConnected - 1;
			}

			for (int c = 1; c <= linesToPaint; c++) {
				int x0 = 20 + c * 80 + (c - 1) * 5 - 40;
				int[] xPoints = new int[] { x0, x0 + 3, x0 + 3, x0 };
				int[] yPoints = new int[] { 8, 8, getHeight(), getHeight() };

				g2d.setColor(bus.getElementColor());
				g2d.fillPolygon(xPoints, yPoints, 4);

				// Dots depend on the showConnectionDots setting and are placed at y 7 on the
				// horizontal line.
				if (master.getSettings().showConnectionDots() && c <= dotsPerLine) {
					int lineScale = master.getSettings().lineScale;
					TopologyPoint point = new TopologyPoint(x0, 7, lineScale, bus.getElementColor());
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
					point.paintAsFilledOval(g2d);
				}
			}
		}

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		if (panelType.equals(TopologyContainerBusPanelType.Middle)
				|| panelType.equals(TopologyContainerBusPanelType.Bottom)
				|| panelType.equals(TopologyContainerBusPanelType.OnlyLine)) {

			int linesToPaint = numberOfUnitsConnected;
			// These types never dot the last unit's line, where the horizontal line ends.
			int dotsPerLine = numberOfUnitsConnected - 1;

			for (int c = 1; c <= linesToPaint; c++) {
				int x0 = 20 + c * 80 + (c - 1) * 5 - 40;
				int[] xPoints = new int[] { x0, x0 + 3, x0 + 3, x0 };
				int[] yPoints = new int[] { 8, 8, getHeight(), getHeight() };

				g2d.setColor(bus.getElementColor());
				g2d.fillPolygon(xPoints, yPoints, 4);

				if (master.getSettings().showConnectionDots() && c <= dotsPerLine) {
					int lineScale = master.getSettings().lineScale;
					TopologyPoint point = new TopologyPoint(x0, 7, lineScale, bus.getElementColor());
					g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
					point.paintAsFilledOval(g2d);
				}
			}
		}

		g2d.dispose();
	}

	/*
	 * Berechnet die rechte Position des Panels.
	 */
	private int getHighestXCoordinate() {
		// Equals 85n - 20; for three units it gives 235, so the line ends at 233, the right edge
		// of the last vertical line at x 230 to 233.
		return 20 + numberOfUnitsConnected * 85 - 40;
	}

	public Point getLinePosition() {
		return linePosition;
	}

	public void setLinePosition(Point linePosition) {
		this.linePosition = linePosition;
	}
}

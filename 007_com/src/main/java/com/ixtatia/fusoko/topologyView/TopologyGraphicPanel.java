/*
 * Paints small legend symbols for the topology view, one kind per panel instance: plain and
 * hatched ECU boxes, error badges, the LIN tag, and icons for the cross-connection, text-size and
 * bus toggle controls. The panel type given to the constructor picks the drawing method in
 * paintComponent, and the settings supply only the base font name. Each symbol is drawn at fixed
 * pixel positions near the top-left corner, whatever the panel size.
 */
package com.ixtatia.fusoko.topologyView;

import com.ixtatia.fusoko.base.TopologyGraphicPanelType;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class TopologyGraphicPanel extends JPanel
{
	private final TopologyGraphicPanelType panelType;
	private final TopologyViewSettings settings;
	
	public TopologyGraphicPanel(TopologyGraphicPanelType panelType, TopologyViewSettings settings)
	{
		this.panelType = panelType;
		this.settings = settings;
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		
		// Drawing goes to a copy of the Graphics that is disposed at the end, so the hint, fonts
		// and paints set by the legend methods do not carry over to the caller's context.
		Graphics2D g2d = (Graphics2D) g.create();
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		// A panel type not listed in this chain draws nothing beyond the inherited background.
		if (panelType.equals(TopologyGraphicPanelType.LegendForEcu)) {
			paintEcuLegend(g2d, 10, 10);
			
		} else if (panelType.equals(TopologyGraphicPanelType.LegendForGateway)) {
			paintGatewayLegend(g2d, 10, 10);
			
		} else if (panelType.equals(TopologyGraphicPanelType.LegendForErrors)) {
			paintErrorsLegend(g2d);
			
		} else if (panelType.equals(TopologyGraphicPanelType.LegendForLin)) {
			paintLinLegend(g2d);
			
		} else if (panelType.equals(TopologyGraphicPanelType.LegendForCrossConnectionToggle)) {
			paintLegendCrossConnection(g2d);
			
		} else if (panelType.equals(TopologyGraphicPanelType.LegendForTextSizeControl)) {
			paintLegendTextSize(g2d);
			
		} else if (panelType.equals(TopologyGraphicPanelType.LegendForAllBusToggle)) {
			paintLegendBusToggle(g2d);
			
		}
		
		g2d.dispose();
		
	}

	/**
	 * Icon on a 34 px black square at (10,3): a gray slanted quad from x+2 to x+13 leads into a
	 * gray 17 by 22 box, whose darker inner field carries a white plus.
	 */
	private void paintLegendBusToggle(Graphics2D g2d)
	{
		int xi = 0;
		int yi = 0;
		
		g2d.setColor(Color.BLACK);
		xi = 10;
		yi = 3;
		g2d.fillRect(xi, yi, 34, 34);
		
		// Draw the slanted part of the symbol
		g2d.setColor(Color.GRAY);
		int[] xPointsForPara = {xi + 2, xi + 13, xi + 13, xi + 2};
		int[] yPointsForPara = {yi + 16, yi + 6, yi + 28, yi + 18};
		g2d.fillPolygon(xPointsForPara, yPointsForPara, 4);
		
		// Draw the box
		g2d.fillRect(xi + 13, yi + 6, 17, 22);
		
		// Darkens the current gray for the inner field; this relies on the color left by the box
		// fill just before it.
		g2d.setColor(g2d.getColor().darker());
		g2d.fillRect(xi + 14, yi + 7, 14, 19);
		g2d.setColor(Color.BLACK);
		g2d.drawRect(xi + 14, yi + 7, 14, 19);
		
		
		// Draw a plus sign
		g2d.setColor(Color.WHITE);
		// The 3 by 11 vertical bar at x+20..22 and the 9 by 3 horizontal bar at x+17..25 cross at
		// the same centre, (x+21, y+17).
		g2d.fillRect(xi + 20, yi + 12, 3, 11);
		g2d.fillRect(xi + 17, yi + 16, 9, 3);
		
	}
		
	/**
	 * Text-size icon: a minus button at x=10 and a plus button at x=70, each 18 by 34, with "Aa"
	 * and a slider bar between them.
	 */
	private void paintLegendTextSize(Graphics2D g2d)
	{
		int xi = 0;
		int yi = 0;
		
		// The Text Smaller button
		g2d.setColor(Color.BLACK);
		xi = 10;
		yi = 10;

		g2d.fillRect(xi, yi, 18, 34);
		
		g2d.setColor(Color.WHITE);
		g2d.fillRect(xi + 4, yi + 16, 10, 2);
		
		// The Text Bigger button
		g2d.setColor(Color.BLACK);
		xi = 70;
		yi = 10;
		g2d.fillRect(xi, yi, 18, 34);
		
		g2d.setColor(Color.WHITE);
		g2d.fillRect(xi + 8, yi + 12, 2, 10);
		g2d.fillRect(xi + 4, yi + 16, 10, 2);
		
		// The A-small-a string
		g2d.setFont(new Font("Times New Roman", Font.BOLD, 20));
		FontMetrics fm = g2d.getFontMetrics();
		// Centres "Aa" in a 98 by 56 area and then lifts it 6 px; a 30 px wide string, for
		// example, starts at x=34.
		int fx = (98 - fm.stringWidth("Aa")) / 2;
		int fy = (56 - fm.getHeight()) / 2 + fm.getAscent();
		g2d.setColor(Color.GRAY);
		g2d.drawString("Aa", fx, fy - 6);

		// A bar below the string
		g2d.setColor(Color.GRAY);
		xi = 32;
		// The bar spans x 32 to 64, inside the 28 to 70 gap between the two buttons.
		yi = 36; // this offset is in panel coordinates
		int length = 32;
		int width = 4;
		g2d.fillRect(xi, yi, length, width);
		
		g2d.setColor(Color.DARK_GRAY);
		g2d.drawRect(xi, yi, length, width);

		// Draw the small arrow
		int pointerLength = 7;
		int pointerWidth = 4;
		int pointerXRel = 13; // relative to the bar
		// Five-point marker pointing down: with the bar at (32,36) its top edge runs from x 45 to
		// 52 at y 33, the sides drop to y 40 and the tip is at (49,44), so it straddles the bar at
		// y 36..40.
		int[] xPointsAnt = {xi + pointerXRel, xi + pointerXRel + pointerLength, 
				xi + pointerXRel + pointerLength, xi + pointerXRel + (pointerLength + 1) / 2, xi + pointerXRel};
		int[] yPointsAnt = {yi - pointerWidth / 2 - 1, yi - pointerWidth / 2 - 1, 
				yi - pointerWidth / 2 - 1 + pointerLength, yi - pointerWidth / 2 - 1 + pointerLength + pointerWidth, 
				yi - pointerWidth / 2 - 1 + pointerLength};
		g2d.setColor(Color.LIGHT_GRAY);
		g2d.fillPolygon(xPointsAnt, yPointsAnt, 5);
		g2d.setColor(Color.DARK_GRAY);
		g2d.drawPolygon(xPointsAnt, yPointsAnt, 5);
	}
	
	/**
	 * Cross-connection icon on a 34 px black square at (10,13): a white box on top is linked by a
	 * vertical line and a horizontal branch to three boxes below, with a plus sign at the upper
	 * right.
	 */
	private void paintLegendCrossConnection(Graphics2D g2d)
	{
		int xi = 0;
		int yi = 0;
		
		g2d.setColor(Color.BLACK);
		xi = 10;
		yi = 13;
		int pixelSize = 17;
		g2d.fillRect(xi, yi, pixelSize * 2, pixelSize * 2);
		
		// Draw the connection diagram
		g2d.setColor(Color.WHITE);
		g2d.fillRect(xi + 4, yi + 10, 7, 4); // upper
		g2d.fillRect(xi + 4, yi + 25, 7, 4); // left lower
		g2d.fillRect(xi + 13, yi + 25, 7, 4); // middle lower
		g2d.fillRect(xi + 22, yi + 25, 7, 4); // right lower
		
		// The vertical at x+7 joins the upper box to the left lower box. The horizontal at y+19
		// runs to x+25, and the short drops at x+16 and x+25 reach the middle and right boxes at
		// y+25.
		g2d.fillRect(xi + 7, yi + 14, 1, 11);
		g2d.fillRect(xi + 7, yi + 19, 19, 1);
		
		g2d.fillRect(xi + 16, yi + 20, 1, 5);
		g2d.fillRect(xi + 25, yi + 20, 1, 5);
		
		// Draw a plus sign
		g2d.setColor(Color.WHITE);
		g2d.fillRect(xi + 24, yi + 3, 2, 12);
		g2d.fillRect(xi + 19, yi + 8, 12, 2);
	}
	
	/**
	 * Same 25 by 12 grey tag and text centring as the LIN tag the decoration panel draws under
	 * ECUs, here placed at (10,10).
	 */
	private void paintLinLegend(Graphics2D g2d)
	{
		g2d.setColor(Color.LIGHT_GRAY);
		g2d.fillRect(10, 10, 25, 12);
		g2d.setColor(Color.LIGHT_GRAY.darker().darker());
		g2d.drawRect(10, 10, 25, 12);
		
		g2d.setFont(new Font(settings.baseFontName, Font.PLAIN, 10));
		FontMetrics fm = g2d.getFontMetrics();
		int fx = 10 + (25 - fm.stringWidth("LIN")) / 2;
		int fy = 10 + (12 - fm.getHeight()) / 2 + fm.getAscent();
		g2d.setColor(Color.BLACK);
		g2d.drawString("LIN", fx, fy);
	}
	
	/**
	 * Shows three badge samples: a 16 by 16 pill with a drawn exclamation mark, then count pills
	 * "3" and "594" at x=30 and x=53, using the same width and baseline rules as the error badges
	 * on the topology.
	 */
	private void paintErrorsLegend(Graphics2D g2d)
	{
		g2d.setPaint(new GradientPaint(10f, 10f, Color.RED, 
				10f, 10f + 16, Color.RED.darker()));
		// Width, height and arcs are all 16, so this sample is a full circle.
		g2d.fill(new RoundRectangle2D.Double(10, 10, (double) 16, (double) 16, 16, 16));
		
		g2d.setPaint(Color.RED.darker().darker());
		g2d.draw(new RoundRectangle2D.Double(10, 10, (double) 16, (double) 16, 16, 16));
		
		// Draw small exclamation mark
		g2d.setColor(Color.WHITE);
		// The exclamation mark is drawn as polygons, a 2 by 7 bar and a 2 by 2 dot, centred near
		// x=18 inside the circle spanning 10..26.
		int[] xPoints = {17, 19, 19, 17};
		int[] yPoints = {12, 12, 19, 19};
		g2d.fillPolygon(xPoints, yPoints, 4);
		
		int[] xPoints2 = {17, 19, 19, 17};
		int[] yPoints2 = {21, 21, 23, 23};
		g2d.fillPolygon(xPoints2, yPoints2, 4);
		
		
		// Error text specimen 1
		String text = "3";
		g2d.setFont(new Font(settings.baseFontName, Font.BOLD, 12));
		FontMetrics fm = g2d.getFontMetrics();
		int fy = fm.getHeight() / 2 + fm.getAscent() / 2;
		int width = 16 + fm.stringWidth(text) - 4;
		
		g2d.setPaint(new GradientPaint(30f, 10f, Color.RED, 
				30f, 10f + 16, Color.RED.darker()));
		g2d.fill(new RoundRectangle2D.Double(30, 10, (double) width, (double) 16, 16, 16));
		g2d.setPaint(Color.RED.darker().darker());
		g2d.draw(new RoundRectangle2D.Double(30, 10, (double) width, (double) 16, 16, 16));
		
		g2d.setColor(Color.WHITE);
		g2d.drawString(text, 30 + 8 - 2, 10 + fy - 1);
		
		// Error text specimen 2
		text = "594";
		g2d.setFont(new Font(settings.baseFontName, Font.BOLD, 12));
		width = 16 + fm.stringWidth(text) - 4;
		
		g2d.setPaint(new GradientPaint(53f, 10f, Color.RED, 
				53f, 10f + 16, Color.RED.darker()));
		g2d.fill(new RoundRectangle2D.Double(53, 10, (double) width, (double) 16, 16, 16));
		g2d.setPaint(Color.RED.darker().darker());
		g2d.draw(new RoundRectangle2D.Double(53, 10, (double) width, (double) 16, 16, 16));
		
		g2d.setColor(Color.WHITE);
		g2d.drawString(text, 53 + 8 - 2, 10 + fy - 1);
		
	}
	
	/**
	 * Gateway box: an 80 by 25 rectangle filled with diagonal stripes in two grays, with a dark
	 * outline and a centred white label.
	 */
	private void paintGatewayLegend(Graphics2D g2d, int xOffsetInPanel, int yOffsetInPanel)
	{
		final Color c1 = Color.DARK_GRAY;
		final Color c2 = Color.DARK_GRAY.brighter();
		final int thickness = 5;
		
		// A 10 by 10 tile built from four polygons alternating c1 and c2 across the diagonals;
		// repeating it gives continuous 45-degree stripes.
		BufferedImage bi = new BufferedImage(2 * thickness, 2 * thickness, BufferedImage.TYPE_INT_RGB);
		Graphics2D big = bi.createGraphics();
		
		int[] xPointsForP1 = {0, thickness, 0};
		int[] yPointsForP1 = {0, 0, thickness};
		big.setColor(c1);
		big.fillPolygon(xPointsForP1, yPointsForP1, 3);
		
		int[] xPointsForP2 = {thickness, 2 * thickness, 0, 0};
		int[] yPointsForP2 = {0, 0, 2 * thickness, thickness}; 
		big.setColor(c2);
		big.fillPolygon(xPointsForP2, yPointsForP2, 4);
		
		int[] xPointsForP3 = {2 * thickness, 2 * thickness, thickness, 0};
		int[] yPointsForP3 = {0, thickness, 2 * thickness, 2 * thickness};
		big.setColor(c1);
		big.fillPolygon(xPointsForP3, yPointsForP3, 4);
		
		int[] xPointsForP4 = {2 * thickness, 2 * thickness, thickness};
		int[] yPointsForP4 = {thickness, 2 * thickness, 2 * thickness};
		big.setColor(c2);
		big.fillPolygon(xPointsForP4, yPointsForP4, 3);
		big.dispose();
		
		Rectangle r = new Rectangle(0, 0, 2 * thickness, 2 * thickness);
		// Anchoring the tile at the origin ties the stripes to panel coordinates rather than to
		// the rectangle's corner.
		g2d.setPaint(new TexturePaint(bi, r));
		
		Rectangle rect = new Rectangle(xOffsetInPanel, yOffsetInPanel, 80, 25);  
        g2d.fill(rect);
        
		g2d.setColor(Color.DARK_GRAY.darker().darker());
		// drawRect covers width+1 by height+1 pixels, so 79 by 24 keeps the outline on the edge of
		// the filled 80 by 25 area.
		g2d.drawRect(xOffsetInPanel, yOffsetInPanel, 79, 24);
		
		g2d.setFont(new Font(settings.baseFontName, Font.BOLD, 14));
		FontMetrics fm = g2d.getFontMetrics();
		// Centres the label in the 80 by 25 box, then shifts it 1 px to the right.
		int fx = (80 - fm.stringWidth("N73")) / 2;
		int fy = (25 - fm.getHeight()) / 2 + fm.getAscent();
		g2d.setColor(Color.WHITE);
		g2d.drawString("N73", xOffsetInPanel + fx + 1, yOffsetInPanel + fy);
	}
	
	/**
	 * Plain dark gray ECU box with the same size, outline and label centring as the gateway box.
	 * The box is drawn at a fixed (10,10) and the label at the given offsets; paintComponent
	 * passes (10,10), so the two line up.
	 */
	private void paintEcuLegend(Graphics2D g2d, int xOffsetInPanel, int yOffsetInPanel)
	{
		g2d.setColor(Color.DARK_GRAY);
		g2d.fillRect(10, 10, 80, 25);
		g2d.setColor(Color.DARK_GRAY.darker().darker());
		g2d.drawRect(10, 10, 79, 24);
		
		g2d.setFont(new Font(settings.baseFontName, Font.BOLD, 14));
		FontMetrics fm = g2d.getFontMetrics();
		int fx = (80 - fm.stringWidth("N45")) / 2;
		int fy = (25 - fm.getHeight()) / 2 + fm.getAscent();
		g2d.setColor(Color.WHITE);
		g2d.drawString("N45", xOffsetInPanel + fx + 1, yOffsetInPanel + fy);
	}
	
	public TopologyGraphicPanelType getPanelType()
	{
		return panelType;
	}
}

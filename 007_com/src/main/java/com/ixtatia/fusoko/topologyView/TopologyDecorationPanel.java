/*
 * Draws status overlays on top of the topology view from the TopologyViewData handed to init.
 * These are optional connection dots, red count or "!" badges at the top right of ECU boxes, a
 * grey "LIN" tag below ECUs whose CAN group has LIN members, and badges to the right of buses.
 * paintComponent walks the connection, CAN group and bus collections in that order and hands each
 * badge to a paint helper, so later badges are drawn over earlier ones. Settings are read from the
 * owning TopologyMasterFrame on every paint, so a changed setting shows on the next repaint.
 * Nothing is drawn until init has supplied data.
 */
package com.ixtatia.fusoko.topologyView;

import com.ixtatia.fusoko.base.TopologyConnection;
import com.ixtatia.fusoko.base.TopologyDisplayType;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementBus;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementCanGroup;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementEcu;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;
import java.util.Map;

import javax.swing.JPanel;

public class TopologyDecorationPanel extends JPanel
{
	/**
	 * Source of the view settings (dot toggle, display type, base font name), read on each paint
	 * rather than kept here.
	 */
	private final TopologyMasterFrame parentContainer;
	/**
	 * Null until init is called; while it is null, paintComponent draws only what the inherited
	 * paint draws.
	 */
	private TopologyViewData data;
	
	public TopologyDecorationPanel(TopologyMasterFrame parentContainer)
	{
		this.parentContainer = parentContainer;
		BorderLayout layout = new BorderLayout();
		this.setLayout(layout);
		// Non-opaque, so the inherited paint fills no background and the topology drawn beneath
		// stays visible through the overlay.
		this.setOpaque(false);
	}
	
	/**
	 * Replaces the data to draw from and clears any child components; the null layout set here
	 * replaces the BorderLayout from the constructor, so children added later need explicit
	 * bounds.
	 */
	public void init(TopologyViewData data)
	{
		this.data = data;
		this.removeAll();
		this.setLayout(null);
		this.revalidate();
	}
	
	@Override
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		
		if (data == null) {
			return;
		}
		
		// Dots for main and sub-bus connections are drawn first, so the badges painted below end
		// up on top of them.
		if (parentContainer.getSettings().showConnectionDots()) {
			for (TopologyConnection topologyConnection : data.collectionConnections) {
				topologyConnection.connectionPoint.paintAsFilledOval(g);
				
			}
			
			for (TopologyConnection topologyConnection : data.collectionConnectionsSubBus) {
				topologyConnection.connectionPoint.paintAsFilledOval(g);
			}
		}
		
		// paint ECU errors
		for (Map.Entry<String, TopologyDataElementCanGroup> entry : data.collectionCanGroup.entrySet()) {
			TopologyDataElementCanGroup canGroup = entry.getValue();
			
			// Only the group's valid filtered ECU gets a badge, and only once its position is
			// known, because the badge geometry is taken from its position and size.
			TopologyDataElementEcu validEcu = canGroup.getValidFilteredEcu();
			if (validEcu != null && validEcu.isPositionKnown()) { 
				// An ECU that answers the ping and has errors gets its error count. One that does
				// not answer but whose isVedocValid is true gets "!" instead, and an ECU meeting
				// neither condition gets no badge.
				if (validEcu.isPingValid() && validEcu.hasErrors()) {
					paintErrorNotifications(g, validEcu);
				}
				else if (!validEcu.isPingValid() && validEcu.isVedocValid()) {
					paintEcuMissingNotification(g, validEcu);
				}
			}
			
			// The LIN tag has the same ECU condition, because paintLinNotification reads the valid
			// ECU's geometry without a null check.
			if (canGroup.hasLins() && validEcu != null && validEcu.isPositionKnown()) {
				paintLinNotification(g, canGroup);
			}
		}
		
		// paint BUS messages
		boolean withFilter = parentContainer.getSettings().getTopologyDisplayType().
				equals(TopologyDisplayType.Function);
		
		// withFilter is true only in the Function display type; it is passed to both bus queries,
		// so their counts use the same filter flag.
		for (Map.Entry<String, TopologyDataElementBus> entry : data.collectionBus.entrySet()) {
			TopologyDataElementBus bus = entry.getValue();
			
			// Focused buses are skipped here; both bus helpers also return early for them, so a
			// direct call draws nothing for a focused bus either.
			if (bus.isFocused()) {
				continue;
			}
			
			// Count and "!" badges sit at different offsets to the right of the bus (30 and 10
			// px), so a bus with both shows two badges side by side.
			int errorsOnBus = bus.getTotalNumberOfErrorsOnBus(withFilter);
			if (errorsOnBus > 0) {
				paintNotShownErrorNotification(g, bus, errorsOnBus);
			}
			
			if (bus.hasNotAnsweringEcus(withFilter)) {
				paintEcuMissingNotification(g, bus);
			}
		}
	}
	
	/**
	 * Draws the ECU's error count in a red pill whose width grows with the text. With text 7 px
	 * wide the width is 16+7-4 = 19, and with the ECU at x=100 and 80 wide, mx = 100+80-19+4 =
	 * 165, so the pill overhangs the right edge by 4 px. The hint, font and paint set here stay on
	 * g for the rest of the paint pass.
	 */
	public void paintErrorNotifications(Graphics g, TopologyDataElementEcu ecu)
	{
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		int nor = ecu.getNumberOfErrors();
		String text = String.valueOf(nor);
		
		// determine geometry of round rectangle
		g2d.setFont(new Font(parentContainer.getSettings().baseFontName, Font.BOLD, 12));
		FontMetrics fm = g.getFontMetrics();
		// Baseline offset from the pill top is half the line height plus half the ascent: height
		// 15 and ascent 12 give 7+6 = 13, and the text is drawn at my+12 after the -1 below.
		int fy = fm.getHeight() / 2 + fm.getAscent() / 2;
		int width = 16 + fm.stringWidth(text) - 4;
		int mx = ecu.getPositionInMainContainer().x + ecu.getWidth() - width + 4;
		int my = 0;
		
		// Gateway badges sit 9 px above the box top, others 4 px above, so the pill straddles the
		// upper edge.
		if (ecu.isGateway()) {
			my = ecu.getPositionInMainContainer().y - 8 - 1;
		}
		else {
			my = ecu.getPositionInMainContainer().y - 8 + 4;
		}
		
		g2d.setPaint(new GradientPaint((float) mx, (float) my, Color.RED, (float) mx,
						(float) (my + 16), Color.RED.darker()));
		g2d.fill(new RoundRectangle2D.Double(mx, my, width, (double) 16, 16, 16));
		
		g2d.setPaint(Color.RED.darker().darker());
		g2d.draw(new RoundRectangle2D.Double(mx, my, width, (double) 16, 16, 16));
		
		// Draw text
		g2d.setColor(Color.WHITE);
		g2d.drawString(text, mx + 8 - 2, my + fy - 1); 
	}
	
	/**
	 * Same pill geometry as paintErrorNotifications with a fixed "!" text, used for an ECU that
	 * did not answer the ping.
	 */
	public void paintEcuMissingNotification(Graphics g, TopologyDataElementEcu ecu)
	{
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		// determine geometry of round rectangle
		g2d.setFont(new Font(parentContainer.getSettings().baseFontName, Font.BOLD, 12));
		FontMetrics fm = g.getFontMetrics();
		int fy = fm.getHeight() / 2 + fm.getAscent() / 2;
		int width = 16 + fm.stringWidth("!") - 4;
		int mx = ecu.getPositionInMainContainer().x + ecu.getWidth() - width + 4;
		int my = 0;
		
		if (ecu.isGateway()) {
			my = ecu.getPositionInMainContainer().y - 8 - 1;
		}
		else {
			my = ecu.getPositionInMainContainer().y - 8 + 4;
		}
		
		g2d.setPaint(new GradientPaint((float) mx, (float) my, Color.RED, (float) mx,
				(float) (my + 16), Color.RED.darker()));
		g2d.fill(new RoundRectangle2D.Double(mx, my, width, (double) 16, 16, 16));
		
		g2d.setPaint(Color.RED.darker().darker());
		g2d.draw(new RoundRectangle2D.Double(mx, my, width, (double) 16, 16, 16));
		
		// Draw text
		g2d.setColor(Color.WHITE);
		g2d.drawString("!", mx + 8 - 2, my + fy - 1); 
		
	}
	
	/**
	 * Yellow "S" badge with the same width rule; for a gateway it sits 8 px above the box bottom,
	 * otherwise at the box top. The font name comes from this panel's own font rather than from
	 * the settings.
	 */
	public void paintSoftwareUpdateNotifications(Graphics g, TopologyDataElementEcu ecu)
	{
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		// determine geometry of round rectangle
		g2d.setFont(new Font(getFont().getName(), Font.BOLD, 12));
		FontMetrics fm = g.getFontMetrics();
		int fy = fm.getHeight() / 2 + fm.getAscent() / 2;
		int width = 16 + fm.stringWidth("S") - 4;
		int mx = ecu.getPositionInMainContainer().x + ecu.getWidth() - width + 4;
		int my = 0;
		if (ecu.isGateway()) {
			my = ecu.getPositionInMainContainer().y + ecu.getHeight() - 8;
		}
		else {
			my = ecu.getPositionInMainContainer().y;
		}
		
		g2d.setPaint(new GradientPaint(mx, my, Color.YELLOW, mx, my + 16, Color.YELLOW.darker()));
		g2d.fill(new RoundRectangle2D.Double(mx, my, width, 16, 16, 16));
		g2d.setPaint(Color.DARK_GRAY);
		g2d.draw(new RoundRectangle2D.Double(mx, my, width, (double) 16, 16, 16));
		
		// Draw text
		g2d.setColor(Color.DARK_GRAY);
		g2d.drawString("S", mx + 8 - 1, my + fy - 1);
	}
	
	/**
	 * Red count pill placed 30 px right of the bus end and 15 px above its y. It draws nothing for
	 * a bus without a known position, a focused bus, or a count of zero or less.
	 */
	public void paintNotShownErrorNotification(Graphics g, TopologyDataElementBus bus, int errorsOnBus)
	{
		if (!bus.isPositionKnown() || bus.isFocused()) {
			return;
		}
		
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		TopologyViewSettings settings = parentContainer.getSettings();
		
		if (errorsOnBus > 0) { // a red notification with number of errors
			String text = String.valueOf(errorsOnBus);
			
			// determine geometry of round rectangle
			g2d.setFont(new Font(settings.baseFontName, Font.BOLD, 12));
			FontMetrics fm = g.getFontMetrics();
			int fy = fm.getHeight() / 2 + fm.getAscent() / 2;
			int width = 16 + fm.stringWidth(text) - 4;
			int mx = bus.getPositionInMainContainer().x + bus.getWidth() + 30;
			int my = bus.getPositionInMainContainer().y - 15;
			
			g2d.setPaint(new GradientPaint((float) mx, (float) my, Color.RED, (float) mx,
							(float) (my + 16), Color.RED.darker()));
			g2d.fill(new RoundRectangle2D.Double(mx, my, width, (double) 16, 16, 16));
			
			g2d.setPaint(Color.RED.darker().darker());
			g2d.draw(new RoundRectangle2D.Double(mx, my, width, (double) 16, 16, 16));
			
			// Draw text
			g2d.setColor(Color.WHITE);
			g2d.drawString(text, mx + 8 - 1, my + fy - 1);
		}
	}
	
	/**
	 * "!" pill 10 px right of the bus end, to the left of the count pill, with the same position
	 * and focus conditions as paintNotShownErrorNotification.
	 */
	public void paintEcuMissingNotification(Graphics g, TopologyDataElementBus bus)
	{
		if (!bus.isPositionKnown() || bus.isFocused()) {
			return;
		}
		
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		
		String text = String.valueOf("!");
		
		// determine geometry of round rectangle
		g2d.setFont(new Font(parentContainer.getSettings().baseFontName, Font.BOLD, 12));
		FontMetrics fm = g.getFontMetrics();
		int fy = fm.getHeight() / 2 + fm.getAscent() / 2;
		int width = 16 + fm.stringWidth(text) - 4;
		int mx = bus.getPositionInMainContainer().x + bus.getWidth() + 10;
		int my = bus.getPositionInMainContainer().y - 15;
		
		g2d.setPaint(new GradientPaint((float) mx, (float) my, Color.RED, (float) mx,
						(float) (my + 16), Color.RED.darker()));
		g2d.fill(new RoundRectangle2D.Double(mx, my, width, (double) 16, 16, 16));
		
		g2d.setPaint(Color.RED.darker().darker());
		g2d.draw(new RoundRectangle2D.Double(mx, my, width, (double) 16, 16, 16));
		
		// Draw text
		g2d.setColor(Color.WHITE);
		g2d.drawString(text, mx + 8 - 1, my + fy - 1);
	}
	
	/**
	 * Draws a 25 by 12 "LIN" tag directly under the valid ECU's box, right-aligned so that it
	 * reaches 2 px past the right edge (x+width-23 plus 25). The caller must ensure the valid ECU
	 * is non-null with a known position.
	 */
	public void paintLinNotification(Graphics g, TopologyDataElementCanGroup canGroup)
	{
		TopologyDataElementEcu validEcu = canGroup.getValidFilteredEcu();
		Point masterPosition = validEcu.getPositionInMainContainer();
		int masterWidth = validEcu.getWidth();
		int masterHeight = validEcu.getHeight();
		
		int rx = masterPosition.x + masterWidth - 23;
		int ry = masterPosition.y + masterHeight;
		
		g.setColor(Color.LIGHT_GRAY);
		g.fillRect(rx, ry, 25, 12);
		g.setColor(Color.LIGHT_GRAY.darker().darker());
		g.drawRect(rx, ry, 25, 12);
		
		g.setFont(new Font(parentContainer.getSettings().baseFontName, Font.PLAIN, 10));
		FontMetrics fm = g.getFontMetrics();
		// Centres the text in the tag: with "LIN" 19 px wide, fx = rx + 3. The vertical formula
		// centres the line box in the 12 px height, then adds the ascent to reach the baseline.
		int fx = rx + (25 - fm.stringWidth("LIN")) / 2;
		int fy = ry + (12 - fm.getHeight()) / 2 + fm.getAscent();
		g.setColor(Color.BLACK);
		g.drawString("LIN", fx, fy);
	}
}

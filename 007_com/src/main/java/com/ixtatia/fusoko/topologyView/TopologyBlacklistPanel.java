/*
 * Panel that fills its whole area with gray and white diagonal stripes and shows one bold message
 * label, taken from a text block, on a white background with a light gray border. The constructor
 * sets up the label and paintComponent draws the striped fill.
 */
package com.ixtatia.fusoko.topologyView;

import com.ixtatia.FuSoKoCommon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TopologyBlacklistPanel extends JPanel {
	
	public TopologyBlacklistPanel( final TopologyViewSettings p_settings )
	{
		// A vertical gap of half the configured height pushes the label's top edge down to the
		// middle of that height.
		setLayout( new FlowLayout( FlowLayout.CENTER, 0, p_settings.dimensions.height / 2 ) );
		
		final JLabel messageLabel = new JLabel( FuSoKoCommon.getTextBlockAsString( "117765" ) );
		messageLabel.setFont( new Font( messageLabel.getFont().getName(), Font.BOLD, 24 ) );
		messageLabel.setBackground( Color.WHITE );
		messageLabel.setOpaque( true );
		messageLabel.setBorder( BorderFactory.createLineBorder( new Color( 230, 230, 230 ), 3 ) );
		
		add( messageLabel, BorderLayout.CENTER );
	}
	
	@Override
	public void paintComponent( Graphics p_g )
	{
		Graphics2D g2d = (Graphics2D)p_g;
		g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		
		// The stripes are filled over the default background. The label is a child, so Swing
		// paints it afterwards, on top of them.
		super.paintComponent( g2d );
		
		// Bar FILL values
		Color c1 = new Color( 230, 230, 230 );
		Color c2 = Color.WHITE;
		
		// Create 50 x 50 image in memory and draw to it
		final BufferedImage bi = new BufferedImage( 50, 50, BufferedImage.TYPE_INT_RGB );
		final Graphics2D big = bi.createGraphics();
		
		// Paint diagonal stripes into the 50x50 image
		int [] xPointsForP1 = { 0, 25, 0 };
		int [] yPointsForP1 = { 0, 0, 25 };
		big.setColor( c1 );
		big.fillPolygon( xPointsForP1, yPointsForP1, 3 );
		
		int [] xPointsForP2 = { 25, 50, 0, 0 };
		int [] yPointsForP2 = { 0, 0, 50, 25 };
		big.setColor( c2 );
		big.fillPolygon( xPointsForP2, yPointsForP2, 4 );
		
		int [] xPointsForP3 = { 50, 50, 25, 0 };
		int [] yPointsForP3 = { 0, 25, 50, 50 };
		big.setColor( c1 );
		big.fillPolygon( xPointsForP3, yPointsForP3, 4 );
		
		int [] xPointsForP4 = { 50, 50, 25 };
		int [] yPointsForP4 = { 25, 50, 50 };
		big.setColor( c2 );
		big.fillPolygon( xPointsForP4, yPointsForP4, 3 );
		big.dispose();
		
		// Create a texture using bufferedImage
		Rectangle r = new Rectangle( 0, 0, 50, 50 );
		g2d.setPaint( new TexturePaint( bi, r ) );
		// Now fill the window with the texture
		Rectangle rect = new Rectangle( 0, 0, getWidth(), getHeight() );
		g2d.fill( rect );
	}
}

/*
 * Header strip for a legend that paints a centered white caption made of two looked-up text
 * blocks. At its right edge it paints a dark 40 by 20 box holding a white X built from two filled
 * quadrilaterals.
 */
package com.ixtatia.fusoko.topologyView;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class LegendHeadPanel extends JPanel {
	
	public LegendHeadPanel( final int p_width, final int p_height, final Color p_baseColor )
	{
		setPreferredSize( new Dimension( p_width, p_height ) );
		setLayout( new BorderLayout( 0, 0 ) );
		
		setBackground( p_baseColor );
		setBorder( BorderFactory.createLineBorder( p_baseColor.darker().darker() ) );
	}
	
	@Override
	public void paintComponent( Graphics p_g )
	{
		super.paintComponent( p_g );
		
		// Paints on a copy of the Graphics so the antialiasing hint, font and colors set here do
		// not carry over to the caller. The copy is released by dispose at the end.
		Graphics2D g2d = (Graphics2D)p_g.create();
		g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		
		// Top rect & text
		g2d.setColor( Color.DARK_GRAY );
		g2d.drawRect( 0, 0, getWidth() - 1, getHeight() - 1 );
		
		final String str = FuSoKoCommon.getTextBlockAsString( "108961" ) + " - " + FuSoKoCommon.getTextBlockAsString( "4032" );
		g2d.setFont( SwingDeliveryUI.getSplashScreenFont() );
		FontMetrics fm = g2d.getFontMetrics();
		int fx = ( getWidth() - fm.stringWidth( str ) ) / 2;
		// Places the baseline so the text's full line height is vertically centered: a 30 px panel
		// with a 16 px font height and 12 px ascent gives fy = 7 + 12 = 19.
		int fy = ( getHeight() - fm.getHeight() ) / 2 + fm.getAscent();
		
		g2d.setColor( Color.WHITE );
		g2d.drawString( str, fx, fy );
		
		// The box is 40 px wide, so it ends at getWidth() - 1, the same column as the outer
		// border.
		int squareX = getWidth() - 40 - 1;
		// Small rect inside this rect
		g2d.setColor( Color.DARK_GRAY );
		g2d.fillRect( squareX, 0, 40, 20 );
		g2d.setColor( Color.DARK_GRAY );
		g2d.drawRect( squareX, 0, 40, 20 );
		
		// Draw white glyph as two polygons
		final int SECOND_OFFSET = 5;
		final int THIRD_OFFSET = 14;
		
		// The X spans sxOverall + 2 to sxOverall + 12, which is squareX + 15 to squareX + 25, so
		// it is centered on the box's middle at squareX + 20. Both quadrilaterals run from y 6 to
		// y 14.
		int sxOverall = squareX + 20 - 7;
		
		// First diagonal
		int [] p1xCoords = new int [] { sxOverall + 2, sxOverall + SECOND_OFFSET, sxOverall + THIRD_OFFSET - 2, sxOverall + THIRD_OFFSET - SECOND_OFFSET };
		int [] p1yCoords = new int [] { 6, 6, 14, 14 };
		
		g2d.setColor( Color.WHITE );
		g2d.fillPolygon( p1xCoords, p1yCoords, 4 );
		
		// Second diagonal
		int [] p2xCoords = new int [] { sxOverall + THIRD_OFFSET - SECOND_OFFSET, sxOverall + THIRD_OFFSET - 2, sxOverall + SECOND_OFFSET, sxOverall + 2 };
		int [] p2yCoords = new int [] { 6, 6, 14, 14 };
		
		g2d.setColor( Color.WHITE );
		g2d.fillPolygon( p2xCoords, p2yCoords, 4 );
		
		g2d.dispose();
	}
	
}

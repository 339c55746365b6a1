/*
 * Read-only, transparent text area for legend text that wraps at word boundaries, uses the small
 * UI font and adds 8 px of top padding through an empty border.
 */
package com.ixtatia.fusoko.topologyView;

import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

public class LegendTextArea extends JTextArea {
	
	public LegendTextArea( final String p_defaultText, final int p_width, final int p_height )
	{
		super( p_defaultText );
		
		setPreferredSize( new Dimension( p_width, p_height ) );
		setFont( SwingDeliveryUI.getSmallFont() );
		setBorder( BorderFactory.createEmptyBorder( 8, 0, 0, 0 ) );
		setLineWrap( true );
		setWrapStyleWord( true );
		setEditable( false );
		setOpaque( false );
	}
	
}

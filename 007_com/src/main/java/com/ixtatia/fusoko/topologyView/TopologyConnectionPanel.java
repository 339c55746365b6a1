/*
 * Non-opaque overlay that paints, from the data given to init, the bus connection lines, then the
 * sub-bus lines, then the cross connections on top. Until init is called it paints nothing.
 */
package com.ixtatia.fusoko.topologyView;

import com.ixtatia.fusoko.base.TopologyConnection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class TopologyConnectionPanel extends JPanel {
	
	private TopologyViewData data;
	   
	public TopologyConnectionPanel() {
		BorderLayout layout = new BorderLayout();
		this.setLayout(layout);
		
		this.setBackground(Color.WHITE);
		this.setOpaque(false);
	}
	
	public void init(TopologyViewData data) {
		this.data = data;
		
		this.removeAll();
		// With a null layout, any child keeps the absolute bounds set on it.
		this.setLayout(null);
		
		this.revalidate();
	}
	
	/**
	 * Removes the children but keeps the data, so painting continues from the last data.
	 */
	public void reset() {		
		this.removeAll();
		
		this.revalidate();
	}
	
	@Override
	public void paintComponent( Graphics p_g ) {
		super.paintComponent( p_g );
		
		if( data != null )
		{
			for( TopologyConnection topologyConnection : data.collectionConnections ) {
				topologyConnection.connectionLine.paintAsFilledRect( p_g );
			}
			
			for( TopologyConnection topologyConnection : data.collectionConnectionsSubBus ) {
				topologyConnection.connectionLine.paintAsFilledRect( p_g );
			}
			
			data.crossConnectionController.paint( p_g );
		}
	}	
}

/*
 * Stores cross connections by id, plus a set of ids marked invalid, and paints each one in its
 * target bus's color. paint groups them by target bus and draws either full routes or short stubs
 * at both ends, depending on the settings. A full route runs down from below the source ECU, right
 * to a vertical lane beyond rightBorder, and back left to the bus's right end. setRightBorder
 * should be called before paint, because the lanes are placed relative to it.
 */
package com.ixtatia.fusoko.topologyView;

import com.ixtatia.fusoko.base.TopologyCrossConnection;
import com.ixtatia.fusoko.base.TopologyPoint;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementBus;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementEcu;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TopologyCrossConnectionController {
	
	/**
	 * Cleared at the start of each paint. Each drawn route appends its start y and its source ECU
	 * name, so later routes at the same y, or from the same ECU, are shifted instead of drawn on
	 * top.
	 */
	private final List<Integer> usedYCoords = Lists.newArrayList();
	private final List<String> usedEcuNames = Lists.newArrayList();
	
	private final Map<String, TopologyCrossConnection> collectionCrossConnections = Maps.newHashMap();
	private final Set<String> invalidCrossConnections = Sets.newHashSet();
	
	/**
	 * Base x of the lanes; it stays 0 until setRightBorder is called.
	 */
	private int rightBorder = 0;
	
	private final TopologyViewSettings settings;
	
	public TopologyCrossConnectionController( final TopologyViewSettings p_settings )
	{
		settings = p_settings;
	}
	
	public boolean isInvalidCrossConnection( final String p_ccID )
	{
		return invalidCrossConnections.contains( p_ccID );
	}
	
	public void addInvalidCrossConnection( final String p_ccID )
	{
		invalidCrossConnections.add( p_ccID );
	}
	
	public void addCrossConnection( final String p_ccID, final TopologyCrossConnection p_cc )
	{
		collectionCrossConnections.put( p_ccID, p_cc );
	}
	
	public void paint( Graphics p_g )
	{
		usedYCoords.clear();
		usedEcuNames.clear();
		// Counts the lanes used so far. Each lane sits 8 px right of the previous one, starting at
		// rightBorder.
		int crossConnectionCounter = 0;
		int ecuX, ecuY;
		
		final Map<String, List<TopologyCrossConnection>> sortedCC = getSortedCrossConnections();
		Graphics2D g2d = (Graphics2D)p_g;
		g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
		
		//CROSS_CONNECTIONS
		if ( settings.showLongCrossConnections() )
		{
			for( Map.Entry<String, List<TopologyCrossConnection>> entry : sortedCC.entrySet() ) 
			{
				List<TopologyCrossConnection> crossConnections = entry.getValue();
				
				if( crossConnections.size() == 1 ) {
					TopologyCrossConnection cc = crossConnections.get( 0 );
					TopologyDataElementEcu sourceEcu = cc.getSourceEcu();
					
					if( sourceEcu.isPositionKnown() ) {
						ecuX = sourceEcu.getPositionInMainContainer().x;
						ecuY = sourceEcu.getPositionInMainContainer().y + sourceEcu.getHeight() + 5;
						
						int countUsedYCoords = Collections.frequency( usedYCoords, ecuY );
						int countUsedEcuNames = Collections.frequency( usedEcuNames, sourceEcu.getDiogName() );
						
						TopologyDataElementBus targetBus = cc.getTargetBus();
							
						g2d.setColor( targetBus.getElementColor() );
						
						int x1 = ecuX + 5 + countUsedEcuNames*4;
						int y1 = ecuY;
						// Example: an ECU at (100, 200) with height 30 gives ecuY 235. With no
						// earlier use, x1 = 105 and h1 = 12, so the stub runs down to y2 = 247.
						// Each earlier route from this ECU moves x1 right by 4, and each earlier
						// route starting at this y adds 4 to h1.
						int h1 = 12 + countUsedYCoords*4;
						g2d.fillRect( x1, y1, 3, h1 );

						int x2 = x1;
						int y2 = ecuY + h1;
						// Runs right to the lane: with rightBorder 600 and counter 0, the width is
						// 600 - 105 = 495.
						int w2 = rightBorder - x1 + crossConnectionCounter * 8;
						g2d.fillRect( x2, y2, w2, 3 );
						
						int ty = targetBus.getPositionInMainContainer().y;
						int x3 = rightBorder + crossConnectionCounter * 8;
						// The lane segment spans from the lower y to the higher one, plus 3 px to
						// cover the horizontal bar at its far end. A bus at y 100 with y2 247
						// gives y3 100 and h3 150.
						int y3 = (ecuY < ty) ? y2 : ty;
						int h3 = ((ecuY < ty) ? ty - y2 : y2 - ty)+3;
						g2d.fillRect( x3, y3, 3, h3 );
						
						int x4 = targetBus.getPositionInMainContainer().x + targetBus.getWidth();
						int y4 = ty;
						int w4 = rightBorder - x4 + crossConnectionCounter * 8;
						g2d.fillRect( x4, y4, w4, 3 );
						
						usedYCoords.add( ecuY );
						usedEcuNames.add( sourceEcu.getDiogName() );
						crossConnectionCounter += 1;
					}
				} else {
					// Several connections to one bus share a single lane. A source ECU with
					// unknown position is skipped, but the lane is still taken, because the
					// counter is raised once after the loop.
					if( crossConnections.size() > 1 ) {
						Map<Integer, TopologyPoint> points = Maps.newHashMap();
						
						for( TopologyCrossConnection cc : crossConnections ) {
							TopologyDataElementEcu sourceEcu = cc.getSourceEcu();
							
							if( sourceEcu.isPositionKnown() ) {
								ecuX = sourceEcu.getPositionInMainContainer().x;
								ecuY = sourceEcu.getPositionInMainContainer().y + sourceEcu.getHeight() + 5;
								
								int countUsedYCoords = Collections.frequency( usedYCoords, ecuY );
								int countUsedEcuNames = Collections.frequency( usedEcuNames, sourceEcu.getDiogName() );
								
								TopologyDataElementBus targetBus = cc.getTargetBus();
								
								g2d.setColor( targetBus.getElementColor() );
								int x1 = ecuX + 5 + countUsedEcuNames*4;
								int y1 = ecuY;
								int h1 = 12 + countUsedYCoords*4;
								g2d.fillRect( x1, y1, 3, h1 );

								int x2 = x1;
								int y2 = ecuY + h1;
								int w2 = rightBorder - x1 + crossConnectionCounter * 8;
								g2d.fillRect( x2, y2, w2, 3 );
								
								int ty = targetBus.getPositionInMainContainer().y;
								int x3 = rightBorder + crossConnectionCounter * 8;
								int y3 = (ecuY < ty) ? y2 : ty;
								int h3 = ((ecuY < ty) ? ty - y2 : y2 - ty)+3;
								g2d.fillRect( x3, y3, 3, h3 );
								
								int x4 = targetBus.getPositionInMainContainer().x + targetBus.getWidth();
								int y4 = ty;
								int w4 = rightBorder - x4 + crossConnectionCounter * 8;
								g2d.fillRect( x4, y4, w4, 3 );
								
								// Junctions on the lane are keyed by y, so two junctions at the
								// same y collapse into one entry.
								points.put( y2, new TopologyPoint( rightBorder + crossConnectionCounter * 8, y2, 3, targetBus.getElementColor() ) );
								points.put( y4, new TopologyPoint( rightBorder + crossConnectionCounter * 8, y4, 3, targetBus.getElementColor() ) );
								
								usedYCoords.add( ecuY );
								usedEcuNames.add( sourceEcu.getDiogName() );
							}
						}
						crossConnectionCounter += 1;
						
						// The topmost and bottommost junctions are the ends of the lane and get no
						// dot; only the junctions between them are marked. With a single point,
						// both refer to the same key.
						Map.Entry<Integer, TopologyPoint> maxEntry = null;
						Map.Entry<Integer, TopologyPoint> minEntry = null;
						for( Map.Entry<Integer, TopologyPoint> entry2 : points.entrySet() ) {
						    if( maxEntry == null || entry2.getValue().y > maxEntry.getValue().y ) {
						        maxEntry = entry2;
						    }
					        if( minEntry != null && entry2.getValue().y >= minEntry.getValue().y ) {
					            continue;
					        }
					        minEntry = entry2;
						}
						if( maxEntry != null ) {
							points.remove( maxEntry.getKey() );
						}
						if( minEntry != null ) {
							points.remove( minEntry.getKey() );
						}
						
						// Antialiasing is not switched back on within this call, so later groups
						// are drawn without it.
						g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF );
						
						for( Map.Entry<Integer, TopologyPoint> level : points.entrySet() ) {
							level.getValue().paintAsFilledOval( g2d );
						}
					}
					
				}
			}
		} else {
			for( Map.Entry<String, List<TopologyCrossConnection>> entry : sortedCC.entrySet() ) 
			{
				List<TopologyCrossConnection> crossConnections = entry.getValue();
				
				for( TopologyCrossConnection cc : crossConnections ) {
					TopologyDataElementEcu sourceEcu = cc.getSourceEcu();

					if( sourceEcu.isPositionKnown() ) {
						Point ecuPos = sourceEcu.getPositionInMainContainer();
						ecuY = ecuPos.y + sourceEcu.getHeight();
						
						int countUsedEcuNames = Collections.frequency( usedEcuNames, sourceEcu.getDiogName() );
										
						TopologyDataElementBus targetBus = cc.getTargetBus();

						g2d.setColor( targetBus.getElementColor() );
						// Below the ECU it draws a 6 px bar, then 1 px marks at 12 and 14 px.
						// These shift 6 px right for each earlier connection from the same ECU
						// name.
						g2d.fillRect( ecuPos.x + 5 + countUsedEcuNames*6, ecuY + 5, 3, 6 );
						g2d.fillRect( ecuPos.x + 5 + countUsedEcuNames*6, ecuY + 12, 3, 1 );
						g2d.fillRect( ecuPos.x + 5 + countUsedEcuNames*6, ecuY + 14, 3, 1 );
		
						Point busPos = targetBus.getPositionInMainContainer();
						int busWidth = targetBus.getWidth();
						// At the bus it draws an 18 px bar starting 39 px past the bus's right
						// end, then 1 px marks at 58 and 60 px.
						g2d.fillRect( busPos.x + busWidth + 39, busPos.y, 18, 3 );
						g2d.fillRect( busPos.x + busWidth + 39 + 19, busPos.y, 1, 3 );
						g2d.fillRect( busPos.x + busWidth + 39 + 21, busPos.y, 1, 3 );
						
						usedEcuNames.add( sourceEcu.getDiogName() );
					}
				}
			}
		}
	}
	
	/**
	 * Groups only by target bus identifier. HashMap gives no defined group order, so which group
	 * gets which lane follows iteration order.
	 */
	private Map<String, List<TopologyCrossConnection>> getSortedCrossConnections()
	{
		final Map<String, List<TopologyCrossConnection>> sortedCC = Maps.newHashMap();
		
		// Group cross connections by target bus
		for( Map.Entry<String, TopologyCrossConnection> elem : collectionCrossConnections.entrySet() )
		{
			TopologyCrossConnection cc = elem.getValue();
			String key = cc.getTargetBus().getIdentifier();
			if ( sortedCC.containsKey( key ) ) {
				sortedCC.get( key ).add( cc );
			} else {
				List<TopologyCrossConnection> ccList = Lists.newArrayList();
				ccList.add( cc );
				sortedCC.put( key, ccList ); 
			}
		}
		
		return sortedCC;
	}

	public void setRightBorder( final int p_rightBorder )
	{
		rightBorder = p_rightBorder;
	}

	/**
	 * Linear scan that returns true if any stored connection's target bus has the same identifier,
	 * whether or not that connection's id is in the invalid set.
	 */
	public boolean isBusCrossConnected( TopologyDataElementBus p_bus )
	{
		for( Map.Entry<String, TopologyCrossConnection> entry : collectionCrossConnections.entrySet() )
		{
			if( entry.getValue().getTargetBus().getIdentifier().equals( p_bus.getIdentifier() ) )
			{
				return true;
			}
		}
		return false;
	}

}

/*
 * Holds one layer's index, height, type and info text, all fixed at construction. It also carries
 * the bus and the CAN groups that callers assign through the public fields.
 */
package com.ixtatia.fusoko.topologyView;

import com.ixtatia.fusoko.base.TopologyLayerType;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementBus;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementCanGroup;
import com.google.common.collect.Lists;

import java.util.List;

public class TopologyLayerPanelElement {
	private final int 							layerIndex;
	private final int 							layerHeight;
	private final TopologyLayerType 			layerType;
	private final String 						layerInfo;
	public TopologyDataElementBus 				busElement;
	public List<TopologyDataElementCanGroup> 	canGroupElements;
	private int cellSpan;


	/**
	 * Cell span starts at 1, and the CAN group list starts empty and growable so callers can add
	 * groups directly. busElement stays null until a caller sets it.
	 */
	public TopologyLayerPanelElement(TopologyTablePanel parent, int lIndex, int lHeight, TopologyLayerType lType, String lInfo) {
		this.layerIndex = lIndex;
		this.layerHeight = lHeight;
		this.layerType = lType;
		this.layerInfo = lInfo;
		setCellSpan(1);
		this.canGroupElements = Lists.newArrayList();
	}
	public int getLayerIndex() {
		return layerIndex;
	}
	public int getLayerHeight() {
		return layerHeight;
	}
	public TopologyLayerType getLayerType() {
		return layerType;
	}
	public String getLayerInfo() {
		return layerInfo;
	}
	public int getCellSpan() {
		return cellSpan;
	}
	public void setCellSpan(int cellSpan) {
		this.cellSpan = cellSpan;
	}
}

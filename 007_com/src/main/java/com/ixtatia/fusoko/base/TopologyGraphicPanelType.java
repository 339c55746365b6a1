/*
 * Seven legend pictures: four element kinds and three view controls.
 */
package com.ixtatia.fusoko.base;

/**
 * The legend pictures.
 */
public enum TopologyGraphicPanelType
{
    LegendForEcu, LegendForGateway, LegendForErrors, LegendForLin, LegendForCrossConnectionToggle, LegendForTextSizeControl, LegendForAllBusToggle
}

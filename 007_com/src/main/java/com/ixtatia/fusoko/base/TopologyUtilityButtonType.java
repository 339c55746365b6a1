package com.ixtatia.fusoko.base;

/**
 * The painted buttons of the topology view: bus buttons, overlay buttons and header buttons.
 */
public enum TopologyUtilityButtonType
{
    BusDetailToggle, BusFocusToggle, MinimizeEcuOverlay, MinimizeBusOverlay, MinimizeLegendOverlay, Legende, IncreaseTextSize, DecreaseTextSize, TextSizeSlider, JumpToEcu, LongCrossConnectionToggle, OverlayBusToggle, OverlayLinToggle, OverlayErrorToggle, CompleteBussesToggle
}

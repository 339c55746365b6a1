/*
 * Holds the drawing settings for one topology view, tied to the TopologyViewItem passed to the
 * constructor. The constructor fills every layout metric, font and flag with defaults and
 * snapshots the item's atom name. Layout values and sizes are public fields that callers change
 * directly. Some flags are final and fixed by the constructor, while others have setters or a
 * toggle. The font is set through a scale from 1 to 5 that maps to point sizes 10 to 18, and
 * vehicle model details are set separately and start as null or 0.
 */
package com.ixtatia.fusoko.topologyView;

import com.ixtatia.fusoko.base.TopologyDisplayType;

import java.awt.Dimension;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Map;

public class TopologyViewSettings
{

    /**
     * These layout and font fields are public and mutable, and no setter checks them; the
     * constructor gives their defaults.
     */
    public String baseFontName;
    public int lineScale;
    public int layerCapacity;
    public int busRowHeight;
    public int ecuRowHeight;
    public int splitBorder;
    public int fontSize;

    /**
     * Both start at 1175 by 600; they are separate Dimension objects, so changing one does not
     * change the other.
     */
    public Dimension dimensions;
    public Dimension minDimensions;

    /**
     * Final and without setters, so connection dots stay on and randomized bus colors stay off for
     * the object's life.
     */
    private final boolean showConnectionDots;
    private final boolean randomizedBusColors;
    private boolean showLongCrossConnections;
    private boolean expandAllBusses;

    private final boolean showOverlayDiogName;
    private final boolean showOverlayLinkToEcu;
    private boolean showOverlayLinPanel;
    private boolean showOverlayBusPanel;

    private DateFormat dateFormat;

    /**
     * Snapshot of the atom name at construction; a later rename of the item is not reflected here.
     */
    private final String name;
    
    /**
     * Remains null until set, as do model and modelRange; AenderungsJahr stays 0 until set.
     */
    private TopologyDisplayType topologyDisplayType;
    private String model;
    private String modelRange;
    private int AenderungsJahr;


    private final TopologyViewItem topoModel;

    /**
     * constructor: inits all settings to their defaults and sets topoModel
     * 
     * @param topoModel
     *            field topoModel is automatically set
     */
    public TopologyViewSettings (TopologyViewItem topoModel)
    {

        baseFontName = "Segoe UI";

        lineScale = 3;
        layerCapacity = 8;
        busRowHeight = 30;
        ecuRowHeight = 35;
        splitBorder = 0;
        fontSize = 14;
        showConnectionDots = true;
        randomizedBusColors = false;
        showLongCrossConnections = true;
        
        expandAllBusses = false;
        

        // The topoModel reference is final, so the settings object is bound to the item for its
        // whole life.
        this.topoModel = topoModel;
        showOverlayDiogName = true;
        showOverlayLinkToEcu = true;
        showOverlayLinPanel = false;
        showOverlayBusPanel = false;

        // Dates are formatted with a four-digit year first, then month, day and a 24-hour time.
        setDateFormat (new SimpleDateFormat ("yyyy/MM/dd HH:mm:ss"));

        // topoModel must be non-null here, or construction fails.
        name = topoModel.getAtomNameAsString ();

        dimensions = new Dimension (1175, 600);
        minDimensions = new Dimension (1175, 600);

    }

    // ---------------------------------------------------------------------------------------------
    // Getters/Setters
    // ---------------------------------------------------------------------------------------------

    public TopologyViewItem getTopoModel ()
    {
        return topoModel;
    }

	public TopologyDisplayType getTopologyDisplayType() {
		return topologyDisplayType;
	}

	public void setTopologyDisplayType(TopologyDisplayType topologyDisplayType) {
		this.topologyDisplayType = topologyDisplayType;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getModelRange() {
		return modelRange;
	}

	public void setModelRange(String modelRange) {
		this.modelRange = modelRange;
	}

	/**
	 * Both fields are overwritten, so a missing key sets that field to null; the map itself must
	 * not be null.
	 */
	public void setModelAndModelRange(Map<String, String> idInfo) {
		this.model = idInfo.get("model");
		this.modelRange = idInfo.get("modelRange");
	}

	
	public String getName() {
		return name;
	}

	public DateFormat getDateFormat ()
    {
        return dateFormat;
    }
    
    /**
     * Private and called only by the constructor, so the date format cannot be replaced
     * afterwards.
     */
    private void setDateFormat (DateFormat dateFormat)
    {
        this.dateFormat = dateFormat;
    }

    public boolean showConnectionDots ()
    {
        return showConnectionDots;
    }

    public boolean randomizedBusColors ()
    {
        return randomizedBusColors;
    }

    public void setLongCrossConnectionsShown (boolean showLongCrossConnections)
    {
        this.showLongCrossConnections = showLongCrossConnections;
    }

    public boolean showLongCrossConnections ()
    {
        return showLongCrossConnections;
    }

    /**
     * @return always true
     */
    public boolean showOverlayDiogName ()
    {
        return showOverlayDiogName;
    }

    public boolean getShowOverlayLinkToEcu ()
    {
        return showOverlayLinkToEcu;
    }

    public boolean getShowOverlayLinPanel ()
    {
        return showOverlayLinPanel;
    }

    public void setShowOverlayLinPanel (boolean show)
    {
        showOverlayLinPanel = show;
    }

    public boolean getShowOverlayBusPanel ()
    {
        return showOverlayBusPanel;
    }

    public void setShowOverlayBusPanel (boolean show)
    {
        showOverlayBusPanel = show;
    }

    /**
     * Values at or below 1 give size 10 and values above 4 give 18; for example 0 gives 10, 3
     * gives 14 and 7 gives 18.
     */
    public void setFontScale(int fontScale) {
    if (fontScale <= 1)
        fontSize = 10;
    else if (fontScale == 2)
        fontSize = 12;
    else if (fontScale == 3)
        fontSize = 14;
    else if (fontScale == 4)
        fontSize = 16;
    else
        fontSize = 18;
    }

    /**
     * Inverse of setFontScale for the five known sizes; for example 16 returns 4.
     */
    public int getFontScale() {
        if (fontSize == 10)
            return 1;
        else if (fontSize == 12)
            return 2;
        else if (fontSize == 14)
            return 3;
        else if (fontSize == 16)
            return 4;
        else if (fontSize == 18)
            return 5;
        // A font size outside the five known sizes, such as 13 set directly on the public field,
        // reports scale 1, the same as size 10.
        return 1;
    }

	public int getAenderungsJahr() {
		return AenderungsJahr;
	}

	public void setAenderungsJahr(int aenderungsJahr) {
		AenderungsJahr = aenderungsJahr;
	}
	
    public boolean isExpandAllBusses() {
        return expandAllBusses;
    }

    /**
     * Flips the current value, so two calls restore the original setting.
     */
    public void toggleExpandAllBusses() {
        this.expandAllBusses = !this.expandAllBusses;
    }

    public void setExpandAllBusses(boolean expandAllBusses) {
        this.expandAllBusses = expandAllBusses;
    }
	
}

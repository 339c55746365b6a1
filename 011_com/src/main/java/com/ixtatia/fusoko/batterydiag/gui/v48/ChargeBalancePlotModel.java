/*
 * Turns a 48V cycle log into a bar chart of charge balance over 100 datasets, with one drive bar
 * and one park bar per dataset. For each dataset and cycle type it computes the absolute positive
 * balance minus the absolute negative balance. The largest magnitude over all 200 values is
 * rounded up to a fixed ceiling, which sets a symmetric y axis and its tick step. The constructor
 * fills the inherited axis, title, bar and legend fields, then fires a model-changed event so that
 * views redraw. The four balance lists must each hold at least 100 entries, since every loop reads
 * indices 0 to 99.
 */
package com.ixtatia.fusoko.batterydiag.gui.v48;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.atom.BarDefinition;
import com.ixtatia.fusoko.batterydiag.data.v48.CycleLogData48V;
import com.ixtatia.fusoko.batterydiag.gui.AbstractGeneralViewPlotModel;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.ixtatia.fusoko.common.CompatQuantity;
import com.beltefen.plots.AxisData;
import com.beltefen.plots.AxisTitleData;
import com.beltefen.plots.BarData;
import com.beltefen.plots.LegendData;
import com.beltefen.plots.exceptions.QuantityTypeMismatchException;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.quantity.Quantity;

import java.awt.BasicStroke;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The class defines the overview bar plot model for the charge balance.
 */
public class ChargeBalancePlotModel extends AbstractGeneralViewPlotModel
{	
	
	private static final Logger LOGGER = LogManager.getLogger(ChargeBalancePlotModel.class);
	
	
	/**
	 * Kept only to feed displayOverview during construction; no other method here reads it.
	 */
	private final CycleLogData48V cycleLogData;
	
	/**
	 * Generates a new instance of a plot model for the charge balance.
	 * @param cycleLogData48V the cycle log data relevant for this plot model.
	 */
	public ChargeBalancePlotModel(CycleLogData48V cycleLogData48V)
	{	
		this.cycleLogData = cycleLogData48V;
		displayOverview();
	}


	private void displayOverview()
	{

		List<Float> driveLoadPosBalances= cycleLogData.getDrivePosLoadBalances();
		List<Float> driveLoadNegBalances= cycleLogData.getDriveNegLoadBalances();
		List<Float> parkLoadPosBalances= cycleLogData.getParkPosLoadBalances();
		List<Float> parkLoadNegBalances= cycleLogData.getParkNegLoadBalances();
						
		// The y range is made symmetric around zero, so negative and positive balances of the same
		// size draw with equal length.
		float maxY = getOverviewMaxY(driveLoadPosBalances,driveLoadNegBalances, parkLoadPosBalances, parkLoadNegBalances);
		float minY = -maxY;
		float stepYValue = getStepYValue(maxY);

	    // The x axis spans 0 to 100 with ticks every 10, one unit per dataset.
	    Quantity axisMinX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 0.0, 0);
		Quantity axisMaxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, 100.0, 0);

	    Quantity axisMinY = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, minY, 0);
		Quantity axisMaxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, maxY, 0);

		
		Quantity stepX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits,10.0);
		Quantity stepY = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours,stepYValue);
		try
	    {
	    	axisDataX = new AxisData(axisMinX, axisMaxX, stepX, true, false, false);
			axisDataY = new AxisData(axisMinY, axisMaxY, stepY, true, false, false);
	    }
	    catch(QuantityTypeMismatchException qtme)
	    {
	    	LOGGER.error("Failed to create plot model", qtme);
	    }
 
        // The y-axis title has two entries; only the first carries text.
        String[] yAxis = new String[2]; 
        yAxis[0] = BatteryDiagText.TXT_CHARGE_BALANCE;
        yAxis[1] = "";
        axisTitleData = new AxisTitleData(BatteryDiagText.TXT_DATASET,yAxis);
        
        try 
        {			
			barData = getOverviewBars(driveLoadPosBalances,driveLoadNegBalances,parkLoadPosBalances,parkLoadNegBalances);
		} 
        catch (ApplicationDataException ade) 
		{
			LOGGER.error("Failed to get bar data", ade);
		}
        
        legendData = getOverviewLegend();
        // This chart draws bars only, so no line series is set.
        lines = null;
        firePlotModelChanged();
		
	}

	  				
	private BarData[] getOverviewBars(List<Float> driveLoadPosBalances,List<Float> driveLoadNegBalances,List<Float> parkLoadPosBalances,List<Float> parkLoadNegBalances) throws ApplicationDataException 
	{
	
		
		// Bars are stored in pairs, drive then park, so dataset i sits at array indices 2i and 2i
		// + 1.
		BarData[] data = new BarData[200]; //100 datasets with drive and park cycle bars = 200 bars in total
		int dataIdx = 0;
		for(int i = 0; i < 100; i++)
		{
			// Example: a positive balance of 3.2 and a negative one of -1.0 give 3.2 - 1.0 = 2.2,
			// an upward bar of 2.2 Ah.
			float driveValue = Math.abs(driveLoadPosBalances.get(i)) - Math.abs(driveLoadNegBalances.get(i));
			data[dataIdx] = makeOverviewBar(ChargeBalancePlotModel.OVERVIEW_LOAD_BALANCE_DRIVE_COLOR,i,driveValue);
			dataIdx++;
			
			
			float parkValue = Math.abs(parkLoadPosBalances.get(i)) - Math.abs(parkLoadNegBalances.get(i));
			// The park bar starts half a unit to the right of the drive bar, so both share dataset
			// i's x span from i to i + 1.
			data[dataIdx] = makeOverviewBar(ChargeBalancePlotModel.OVERVIEW_LOAD_BALANCE_PARK_COLOR,(float)i+0.5f,parkValue);
			dataIdx++;
			
		}
		return data;
	}	


	  
	  /**
	   * Each bar is 0.5 x units wide, starting at position. Its y span always runs from the lower
	   * value to the higher one, so a negative value draws from value up to zero.
	   */
	  private BarData makeOverviewBar(Color color, float position, float value) throws ApplicationDataException
	  {
		Quantity minX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, position);
		Quantity maxX = FuSoKoCommon.createFloatQuantity(CompatQuantity.floatUnits, position+0.5f);
		
		Quantity minY;
		Quantity maxY;
		if(value >= 0.0f)
		{		
			minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, 0.0);
			maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, value);
		}
		else
		{
			minY = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, value);
			maxY = FuSoKoCommon.createFloatQuantity(CompatQuantity.ampHours, 0.0);			
		}
		BarDefinition barDef = new BarDefinition();
		barDef.setColour(color);
		barDef.setMinimumX(FuSoKoCommon.toQuantityValueObject(minX));
		barDef.setMaximumX(FuSoKoCommon.toQuantityValueObject(maxX));
		barDef.setMinimumY(FuSoKoCommon.toQuantityValueObject(minY));
		barDef.setMaximumY(FuSoKoCommon.toQuantityValueObject(maxY));
		return barDef.getBarData(this);

	  }
	    
    
    /**
     * Computes the same per-dataset differences as getOverviewBars, so the axis always covers
     * every bar that is drawn.
     */
    private float getOverviewMaxY(List<Float> driveLoadPosBalances,List<Float> driveLoadNegBalances,List<Float> parkLoadPosBalances,List<Float> parkLoadNegBalances)
    {
    	List<Float> differences = new ArrayList<Float>();
    	 		 	
    	for(int i = 0; i < 100; i++)
		{    		
			float driveValue = Math.abs(driveLoadPosBalances.get(i)) - Math.abs(driveLoadNegBalances.get(i));
    		differences.add(driveValue);
    		
			float parkValue = Math.abs(parkLoadPosBalances.get(i)) - Math.abs(parkLoadNegBalances.get(i));
    		differences.add(parkValue);
		}
    	// Taking the larger of the maximum and the negated minimum gives the largest magnitude in
    	// either direction.
    	float maxY = Math.max(Collections.max(differences), -Collections.min(differences));

    	// The magnitude is rounded up to 4, 10, 30, 60 or 100. Example: 7.5 becomes 10. Values
    	// above 100 are kept as they are.
    	if(maxY <= 4.0f)
    	{
    		maxY = 4.0f;
    	}
    	else if(maxY <= 10.0f)
    	{
    		maxY = 10.0f;
    	}
    	else if(maxY <= 30.0f)
    	{
    		maxY = 30.0f;
    	}
    	else if(maxY <= 60.0f)
    	{
    		maxY = 60.0f;
    	}
    	else if(maxY <= 100.0f)
    	{
    		maxY = 100.0f;
    	}
    	return maxY;
    }
    
    /**
     * Maps each ceiling to a tick step: 4 to 2, 10 to 5, 30 to 10, 60 to 20 and 100 to 50.
     * Example: 10 gives ticks at -10, -5, 0, 5 and 10. Above 100 the step equals maxY, so only
     * -maxY, 0 and maxY are marked.
     */
    private float getStepYValue(float maxY)
    {
    	float stepY= maxY;
    	if(maxY <= 4.0f)
    	{
    		stepY = 2;
    	}
    	else if(maxY <= 10.0f)
    	{
    		stepY = 5;
    	}
    	else if(maxY <= 30.0f)
    	{
    		stepY = 10;
    	}
    	else if(maxY <= 60.0f)
    	{
    		stepY = 20;
    	}
    	else if(maxY <= 100.0f)
    	{
    		stepY = 50;
    	}
		return stepY;
    }
    
    private LegendData getOverviewLegend() 
    {
    	// The legend uses the same two colours as the bars, so the drive and park entries match
    	// their bars.
    	LegendData data = new LegendData(2.0f);
		data.addLegend(BatteryDiagText.TXT_CHARGE_BALANCE_DRIVE, ChargeBalancePlotModel.OVERVIEW_LOAD_BALANCE_DRIVE_COLOR, new BasicStroke(4.0f));
		data.addLegend(BatteryDiagText.TXT_CHARGE_BALANCE_PARK, ChargeBalancePlotModel.OVERVIEW_LOAD_BALANCE_PARK_COLOR, new BasicStroke(4.0f));
		return data;
	}
	 
   
}

/*
 * Builds a charge-balance view: a header row holding a heading, a label that shows the hovered
 * dataset, and a blank heading, above a bar chart built from ChargeBalancePlotModel. Moving the
 * mouse over the chart maps the pointer's x position to one of 100 datasets and to its left
 * (drive) or right (park) half, and stores both in the inherited datasetNumber and isPark fields.
 * A mouse press then reads those stored values, moves the GUI spinner to that dataset and passes
 * the matching drive or park element of the model's 48V cycle log to the GUI. A press therefore
 * acts on the last hover position, not on the press coordinates.
 */
package com.ixtatia.fusoko.batterydiag.gui.v48;

import com.ixtatia.fusoko.batterydiag.data.BatteryDiagModel;
import com.ixtatia.fusoko.batterydiag.data.v48.CycleLogData48V;
import com.ixtatia.fusoko.batterydiag.data.v48.DriveCycleElement48V;
import com.ixtatia.fusoko.batterydiag.data.v48.ParkCycleElement48V;
import com.ixtatia.fusoko.batterydiag.gui.AbstractOverviewPanel;
import com.ixtatia.fusoko.batterydiag.gui.BatteryDiagGUI;
import com.ixtatia.fusoko.batterydiag.gui.HeadingPanel;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.beltefen.plots.PlotModel;
import com.beltefen.plots.PlotPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Optional;

import javax.swing.JPanel;

/**
 * The panel shows a chart panel that depicts the charge balance.
 *
 */
public class ChargeBalancePanel extends AbstractOverviewPanel
{
	
	/**
	 * Generates a new instance of the charge balance panel.
	 *
	 * @param cycleLogData48V The current 48V cycle log overview data
	 * @param batteryDiagGUI The main application
	 */
	public ChargeBalancePanel(CycleLogData48V cycleLogData48V, BatteryDiagGUI batteryDiagGUI)
	{
		super(batteryDiagGUI);
		initialize(cycleLogData48V);
	}


	
	//initialize the root panel
	private void initialize(CycleLogData48V cycleLogData48V)
	{
		setLayout(new BorderLayout());		
		setPreferredSize(new Dimension(800, 600));
		
		// The same heading height sizes both the mouse label and the header panel, so the label
		// lines up with the heading row.
		int headingHeight = HeadingPanel.getHeadingHeight();
		
		HeadingPanel headingPanel = createHeadingPanel();
		
		mouseLabel = getMouseLabel(headingHeight);
		
		JPanel headerPanel = new JPanel();
		headerPanel.setLayout(new GridBagLayout());
		headerPanel.setPreferredSize(new Dimension(800, headingHeight));
		
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		// The weights 0.65, 0.1 and 0.25 split any extra header width between the heading, the
		// mouse label and the blank heading on the right.
		c.weightx = 0.65;
		c.weighty = 1;		
		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,0,0,0);
		headerPanel.add(headingPanel,c);		
		
		c.gridx = 1;
		c.gridy = 0;
		c.weightx = 0.1;
		c.weighty = 1;		
		c.anchor = GridBagConstraints.LINE_START;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,0,0,0);
		headerPanel.add(mouseLabel,c);
		
		c.gridx = 2;
		c.gridy = 0;
		c.weightx = 0.25;
		c.weighty = 1;		
		c.anchor = GridBagConstraints.LINE_END;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0,0,0,0);
		headerPanel.add(new HeadingPanel(""),c);
				
		PlotModel plotModel = new ChargeBalancePlotModel(cycleLogData48V);
		// This has to run before any mouse event, because getDiagramMargins picks its margins from
		// the stored y-maximum value length. The margins must match the plot's real inner area for
		// the dataset lookup to land on the right bar.
		setYMaxValueLength(plotModel);
		PlotPanel graphPanel = getGraphPanel(plotModel);
		
		add(headerPanel, BorderLayout.NORTH);
		add(graphPanel, BorderLayout.CENTER);		
	}
	
	private HeadingPanel createHeadingPanel() 
	{
		return new HeadingPanel();
	}
		
	private PlotPanel getGraphPanel(PlotModel plotModel)
	{
		PlotPanel plotPanel = new PlotPanel(plotModel);
		plotPanel.setMinimumSize(new Dimension(600, 400));
		plotPanel.setPreferredSize(new Dimension(800, 600));			
		// Hovering only records the dataset and half; the press listener below acts on what was
		// recorded.
		plotPanel.addMouseMotionListener(new MouseAdapter()
		{
			@Override
			public void mouseMoved(MouseEvent mouseEvent)
			{
				showMouseCoordinates(mouseEvent);
			}
		});
		
		plotPanel.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent mouseEvent)
			{
				// This uses datasetNumber and isPark from the last mouseMoved call rather than
				// from this event's position.
				showDatasetFromIndex();
			}
		});
		return plotPanel;
	}
	
	@Override
	protected void showMouseCoordinates(MouseEvent mouseEvent)
	{
		// Outside the diagram the text stays empty, which clears the label, but datasetNumber and
		// isPark keep their earlier values.
		String text = "";
		int mouseX = mouseEvent.getX();
		int mouseY = mouseEvent.getY();
		Object source = mouseEvent.getSource();
		if(source instanceof PlotPanel)
		{
			PlotPanel plotPanel = (PlotPanel)source;
			int plotPanelWidth = plotPanel.getWidth();
			int plotPanelHeight = plotPanel.getHeight();
			AbstractOverviewPanel.DiagramMargin margins = getDiagramMargins();
			if(isInsideDiagram(plotPanelWidth,plotPanelHeight,mouseX,mouseY,margins))
			{
				int diagramWidth = plotPanelWidth - margins.left - margins.right;
				// The inner diagram width is split into 100 equal slots, one per dataset, matching
				// the 0 to 100 x axis of the plot model.
				double datasetWidth = (double)diagramWidth / 100.0;
				int relativePosX = mouseX - margins.left;
				// Example: a diagram width of 600 gives slots 6.0 wide; relativePosX 20 gives
				// ceil(3.33) = 4, so dataset 4. A position at the left edge gives 0, and the clamp
				// below raises it to 1.
				int currentDatasetNumber = (int) Math.ceil(relativePosX / datasetWidth);				
				if(currentDatasetNumber <= 0)
				{
					currentDatasetNumber = 1;
				}
				if(currentDatasetNumber > 100)
				{
					currentDatasetNumber = 100;
				}
				double datasetWidthHalf = datasetWidth/2.0;				
				// Each slot's left half holds the drive bar and its right half the park bar.
				// Example: dataset 4 with width 6.0 has its midpoint at 3 * 6 + 3 = 21, so
				// relativePosX 20 counts as drive and 21 counts as park.
				int currentDatasetMidpoint = (int)((currentDatasetNumber-1) * datasetWidth + datasetWidthHalf);
				if(relativePosX >= currentDatasetMidpoint)
				{
					isPark = true; //park cycle
				}
				else
				{
					isPark = false; //drive cycle
				}
				datasetNumber = currentDatasetNumber;
				text +=BatteryDiagText.TXT_DATASET + " " + BatteryDiagText.TXT_NUMBER + ": " + currentDatasetNumber;
			}
		}		
		mouseLabel.setText(text);
		mouseLabel.repaint();
	}

	
	/**
	 * Picks the diagram margins by the number of characters in the largest y value, so wider tick
	 * labels get their own margin set. A length of 6 or more shares one set, and any length that
	 * matches none of 5, 4, 3 or 2 falls back to the 1D set.
	 */
	private AbstractOverviewPanel.DiagramMargin getDiagramMargins()
	{
		int yMaxLength = getyMaxValueLength();
		int top;
		int left;
		int bottom;
		int right;
		if(yMaxLength >= 6)
		{
			top = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_6D.top;
			left = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_6D.left;		
			bottom = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_6D.bottom;
			right = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_6D.right;
		}
		else if(yMaxValueLength == 5)
		{
			top = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_5D.top;
			left = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_5D.left;		
			bottom = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_5D.bottom;
			right = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_5D.right;
		}
		else if(yMaxValueLength == 4)
		{
			top = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_4D.top;
			left = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_4D.left;		
			bottom = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_4D.bottom;
			right = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_4D.right;
		}
		else if(yMaxValueLength == 3)
		{
			top = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_3D.top;
			left = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_3D.left;		
			bottom = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_3D.bottom;
			right = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_3D.right;
		}
		else if(yMaxValueLength == 2)
		{
			top = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_2D.top;
			left = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_2D.left;		
			bottom = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_2D.bottom;
			right = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_2D.right;
		}
		else
		{
			top = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_1D.top;
			left = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_1D.left;		
			bottom = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_1D.bottom;
			right = AbstractOverviewPanel.Margin.LOAD_BALANCE_OVERVIEW_1D.right;			
		}
		return new AbstractOverviewPanel.DiagramMargin(top,left,bottom,right);
	}
	
	@Override
	protected void showDatasetFromIndex()
	{
		int currentDatasetNumber = getDatasetNumber();
		// Dataset numbers run from 1 to 100 while the cycle-log lists are zero-based, so dataset 1
		// reads element 0.
		int currentDatasetIndex = currentDatasetNumber - 1;
		
		// The spinner is updated even when the model holds no 48V cycle log.
		batteryDiagGUI.updateSpinner(currentDatasetNumber);
		
		BatteryDiagModel batteryDiagModel = batteryDiagGUI.getBatteryDiagModel();
		Optional<CycleLogData48V> cycleLogData48V = batteryDiagModel.getCycleLogData48V();		
		if(cycleLogData48V.isPresent())
		{
			CycleLogData48V allCycleLogData48V = cycleLogData48V.get();
			// isPark from the last hover decides whether the park or the drive list is read.
			if(isPark)
			{
				ParkCycleElement48V parkCycleElement = allCycleLogData48V.getParkCycleLog().get(currentDatasetIndex);
				batteryDiagGUI.parkCycle48VChanged(parkCycleElement);
			}
			else
			{
				DriveCycleElement48V driveCycleElement = allCycleLogData48V.getDriveCycleLog().get(currentDatasetIndex);
				batteryDiagGUI.driveCycle48VChanged(driveCycleElement);
			}
		}
	}
}

/*
 * Shows the parking time of every dataset as one bar chart under a heading row, and lets the user
 * pick a dataset with the mouse. Construction lays out the header, fills a
 * ParkSVsParkingTimePlotModel from the cycle log's parking times and records the length of its y
 * values. Moving the mouse over the diagram maps the x position to a dataset number from 1 to 100,
 * shows it in the label and stores it in datasetNumber. Pressing a button then passes the stored
 * number to the main GUI. The margins used for that mapping depend on how many digits the y labels
 * need.
 */
package com.ixtatia.fusoko.batterydiag2.gui.v12;

import com.ixtatia.fusoko.batterydiag2.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag2.gui.AbstractAllCyclesPanel;
import com.ixtatia.fusoko.batterydiag2.gui.BatteryDiag2GUI;
import com.ixtatia.fusoko.batterydiag2.gui.HeadingPanel;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.beltefen.plots.PlotModel;
import com.beltefen.plots.PlotPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public class ParkSingleValuesPanel extends AbstractAllCyclesPanel {

  public ParkSingleValuesPanel(CycleLogData12V cycleLogData, BatteryDiag2GUI diagGui) {
    super(diagGui);
    
    intinitialize(cycleLogData);
  }
  
  private void intinitialize(CycleLogData12V cycleLogData) {
    setLayout(new BorderLayout());
    setPreferredSize(new Dimension(800, 600));
    
    int headingHeight = HeadingPanel.getHeadingHeight();
    HeadingPanel headingPanel = new HeadingPanel(BatteryDiag2Text.TXT_SINGLE_VALUES_PARK);
    mouseLabel = getMouseLabel(headingHeight);

    JPanel headerPanel = new JPanel();
    headerPanel.setLayout(new GridBagLayout());
    headerPanel.setPreferredSize(new Dimension(800, headingHeight));
    
    // Spare width is split 65, 10 and 25 percent across three columns: the heading, the mouse
    // readout label, and the selection panel aligned to the line end.
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy =0;
    c.weightx = 0.65d;
    c.weighty = 1.0d;
    c.anchor = GridBagConstraints.LINE_START;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(0, 0, 0, 0);
    headerPanel.add(headingPanel, c);
    
    c.gridx = 1;
    c.gridy =0;
    c.weightx = 0.10d;
    c.weighty = 1.0d;
    c.anchor = GridBagConstraints.LINE_START;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(0, 0, 0, 0);
    headerPanel.add(mouseLabel, c);
    
    c.gridx = 2;
    c.gridy =0;
    c.weightx = 0.25d;
    c.weighty = 1.0d;
    c.anchor = GridBagConstraints.LINE_END;
    c.fill = GridBagConstraints.HORIZONTAL;
    c.insets = new Insets(0, 0, 0, 0);
    
    headerPanel.add(new ParkSingleValuesSelectionPanel(0, 266, headingHeight), c);
    
    ParkSVsParkingTimePlotModel plotModel = new ParkSVsParkingTimePlotModel();
    
    plotModel.display(cycleLogData.getParkingTimes());
 
    // This is called after display, once the model holds its y axis.
    setYMaxValueLength(plotModel);
  
    PlotPanel graphPanel = getGraphPanel(plotModel);
    
    add(headerPanel, BorderLayout.NORTH);
    add(graphPanel, BorderLayout.CENTER);
  }
  
  private PlotPanel getGraphPanel(final PlotModel plotModel) {
    PlotPanel plotPanel = new PlotPanel(plotModel);
    plotPanel.setMinimumSize(new Dimension(600, 400)); 
    plotPanel.setPreferredSize(new Dimension(800, 600)); 
    // Hovering updates the stored dataset number and the label. A press acts on whatever number
    // the last hover stored, not on the position of the press itself.
    plotPanel.addMouseMotionListener(new MouseAdapter() {
      @Override
      public void mouseMoved(MouseEvent mouseEvent) {
        showMouseCoordinates(mouseEvent);
      }
    });
    plotPanel.addMouseListener(new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent mouseEvent) {
       showDatasetFromIndex();
      }
    });
    return plotPanel;
  }
  
  @Override
  protected void showMouseCoordinates(MouseEvent mouseEvent) {
    String text = "";
    int mouseX = mouseEvent.getX();
    int mouseY = mouseEvent.getY();

    Object source = mouseEvent.getSource();
    if(source instanceof PlotPanel) {
      PlotPanel plotPanel = (PlotPanel)source;
      int plotPanelWidth = plotPanel.getWidth();
      int plotPanelHeight = plotPanel.getHeight();
      
      DiagramMargin margins = getDiagramMargins();
      
      boolean isInsideDiagram = isInsideDiagram(plotPanelWidth, plotPanelHeight, mouseX, mouseY, margins);
      if(isInsideDiagram) {
        int diagramWidth = plotPanelWidth - margins.left - margins.right;  
        double datasetWidth = (double)diagramWidth / 100;

        int relativePosX = (mouseX - margins.left);
        int currentDatasetNumber = (int) Math.ceil(relativePosX / datasetWidth);
        
        if(currentDatasetNumber <= 0) {
          currentDatasetNumber = 1;
        }
        if(currentDatasetNumber > 100) {
          currentDatasetNumber = 100;
        }
        datasetNumber = currentDatasetNumber;  
        text += BatteryDiag2Text.TXT_DATASET + " " + BatteryDiag2Text.TXT_NUMBER + ": " + currentDatasetNumber;
      }
    }
    mouseLabel.setText(text);
    mouseLabel.repaint();
  }
  
  /**
   * Starts from the one-digit margin set and switches to the 2D to 6D set according to the digit
   * count of the largest y value. Six or more digits share the 6D set, and one digit or fewer
   * keeps the defaults.
   */
  private DiagramMargin getDiagramMargins() {
    int top = Margin.PARK_PARKING_TIME_1D.top;
    int left = Margin.PARK_PARKING_TIME_1D.left;
    int bottom = Margin.PARK_PARKING_TIME_1D.bottom;
    int right = Margin.PARK_PARKING_TIME_1D.right;
  
    // wider y axis labels need larger margins
    int yMaxLength = getyMaxValueLength();
    
    if(yMaxLength >= 6) {
      top = Margin.PARK_PARKING_TIME_6D.top;
      left = Margin.PARK_PARKING_TIME_6D.left;
      bottom = Margin.PARK_PARKING_TIME_6D.bottom;
      right = Margin.PARK_PARKING_TIME_6D.right;
    } else if (yMaxLength == 5) {
      top = Margin.PARK_PARKING_TIME_5D.top;
      left = Margin.PARK_PARKING_TIME_5D.left;
      bottom = Margin.PARK_PARKING_TIME_5D.bottom;
      right = Margin.PARK_PARKING_TIME_5D.right;
    } else if (yMaxLength == 4) {
      top = Margin.PARK_PARKING_TIME_4D.top;
      left = Margin.PARK_PARKING_TIME_4D.left;
      bottom = Margin.PARK_PARKING_TIME_4D.bottom;
      right = Margin.PARK_PARKING_TIME_4D.right;
    } else if (yMaxLength == 3) {
      top = Margin.PARK_PARKING_TIME_3D.top;
      left = Margin.PARK_PARKING_TIME_3D.left;
      bottom = Margin.PARK_PARKING_TIME_3D.bottom;
      right = Margin.PARK_PARKING_TIME_3D.right;
    } else if (yMaxLength == 2) {
      top = Margin.PARK_PARKING_TIME_2D.top;
      left = Margin.PARK_PARKING_TIME_2D.left;
      bottom = Margin.PARK_PARKING_TIME_2D.bottom;
      right = Margin.PARK_PARKING_TIME_2D.right;
    }

    return new DiagramMargin(top, left, bottom, right);
  }
  
  @Override
  protected void showDatasetFromIndex() {
    int currentDatasetNumber = getDatasetNumber();
    int currentDatasetIndex = currentDatasetNumber  -1;
    
    batteryDiag2Gui.updateSpinner(currentDatasetNumber);
    batteryDiag2Gui.parkCycle12VChanged(currentDatasetIndex);  
  }
}

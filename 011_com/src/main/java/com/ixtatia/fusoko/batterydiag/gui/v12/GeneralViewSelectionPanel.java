package com.ixtatia.fusoko.batterydiag.gui.v12;

import com.ixtatia.fusoko.batterydiag.gui.SelectionPanel;
import com.ixtatia.fusoko.batterydiag.gui.text.BatteryDiagText;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.BrowserComboBox;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Right side selection panel that holds a combo box for selection of several types of charts e.g. parking time, percent SOC.
 */
@SuppressWarnings("serial")
public class GeneralViewSelectionPanel extends JPanel
{
   /** Drive Chart types that are available to be added to GeneralViewSelectionPanel */
   public enum DriveChartsType
   {
      /**
       * Indexes must run 0 to n-1 with no gaps or repeats. getTags stores each tag at its index,
       * which makes the combo box position equal the index, so update() can pass the selected
       * position straight to fromIndex.
       */
      DRIVING_TIME(0, BatteryDiagText.TXT_DRIVING_TIME),
      DISTANCE_TRAVELED(1, BatteryDiagText.TXT_DISTANCE_TRAVELED),
      INTERNAL_BATTERY_RESISTANCE(2, BatteryDiagText.TXT_INTERNAL_BATTERY_RESISTANCE_DRIVE_START),
      SOC_DURING_ENGINE_START(3, BatteryDiagText.TXT_SOC_DRIVE_START);

      private final int index;
      private final String tag;

      private DriveChartsType(int index, String tag)
      {
         this.index = index;
         this.tag = tag;
      }

      public String getTag()
      {
         return tag;
      }

      public int getIndex()
      {
         return index;
      }

      /**
       * Get arrays of tags from every enum.  
       * @return String[] array of tags
       */
      public static String[] getTags()
      {
         String[] tags = new String[DriveChartsType.values().length];
         for (DriveChartsType value : DriveChartsType.values())
         {
            // An index at or past values().length throws ArrayIndexOutOfBoundsException. A gap
            // leaves a null tag, and a repeated index overwrites an earlier tag.
            tags[value.getIndex()] = value.getTag();
         }
         return tags;
      }

      /** 
       * Returns the charts type based on the index
       * @param index index of the chart type
       * @return DriveChartsType 
       */
      public static DriveChartsType fromIndex(int index)
      {
         for (DriveChartsType value : DriveChartsType.values())
         {
            if (value.getIndex() == index) return value;
         }
         // Thrown for any index without a constant, negative ones included.
         throw new IndexOutOfBoundsException();
      }
   }

   /**Park Chart types that are available to be added to GeneralViewSelectionPanel */
   public enum ParkChartsType
   {
      /**
       * Same index rules as DriveChartsType. With a single constant, only index 0 is valid.
       */
      PARKING_TIME(0, BatteryDiagText.TXT_PARKING_TIME);

      private final int index;
      private final String tag;

      private ParkChartsType(int index, String tag)
      {
         this.index = index;
         this.tag = tag;
      }

      public String getTag()
      {
         return tag;
      }

      public int getIndex()
      {
         return index;
      }

      /**
       * Get arrays of tags from every enum.  
       * @return String[] array of tags
       */
      public static String[] getTags()
      {
         String[] tags = new String[ParkChartsType.values().length];
         for (ParkChartsType value : ParkChartsType.values())
         {
            tags[value.getIndex()] = value.getTag();
         }
         return tags;
      }

      /** 
       * Returns the charts type based on the index
       * @param index index of the chart type
       * @return ParkChartsType 
       */
      public static ParkChartsType fromIndex(int index)
      {
         for (ParkChartsType value : ParkChartsType.values())
         {
            if (value.getIndex() == index) return value;
         }
         throw new IndexOutOfBoundsException();
      }

   }

   /**
    * Shared by all instances and fetched once when the class loads.
    */
   private static AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();
   private BrowserComboBox chartSelectionComboBox;
   private final SelectionPanel.DATA dataDisplayed;
   private final GeneralViewPanel generalViewPanel;
   private final int panelHeight;
   private final int panelWidth;
   /**
    * Stays 0 when the view has no chart selection.
    */
   private int length = 0;

   /**
    * 
    * @param generalViewPanel contains the entire Overall View panel
    * @param index index of the selection made
    * @param width width of the panel
    * @param height height of the panel
    */
   public GeneralViewSelectionPanel(GeneralViewPanel generalViewPanel, int index, int width, int height)
   {
      this.generalViewPanel = generalViewPanel;
      this.dataDisplayed = generalViewPanel.getDataDisplayed();
      this.panelWidth = width;
      this.panelHeight = height;
      initialize(index);

   }

   /**
    * Initializes the panel components. Determines which chart to display
    * in the selection panel and add the available options.
    * @param index index of the initially selected chart
    */
   private void initialize(int index)
   {
      // Only the drive and park views get a combo box.
      if (SelectionPanel.DATA.DRIVEOVERALLVIEW == dataDisplayed)
      {
         createChartSelectionComboBox(DriveChartsType.getTags(), index);
         this.length = DriveChartsType.getTags().length;

      }
      else if (SelectionPanel.DATA.PARKOVERALLVIEW == dataDisplayed)
      {
         createChartSelectionComboBox(ParkChartsType.getTags(), index);
         this.length = ParkChartsType.getTags().length;

      }
      else
      {
         // Other views leave the panel empty: no combo box, a length of 0, and getSelectedIndex
         // reporting 0.
         return;
      }
      if (chartSelectionComboBox != null)
      {
         this.setLayout(new BorderLayout());
         this.setMinimumSize(chartSelectionComboBox.getMinimumSize());
         this.setMaximumSize(chartSelectionComboBox.getMaximumSize());
         this.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, SwingDeliveryUI.getDCX_NOBLE_GRAY_30()));
         this.setBackground(SwingDeliveryUI.getDCX_NOBLE_GRAY_30());
         this.setPreferredSize(chartSelectionComboBox.getPreferredSize());
         this.add(chartSelectionComboBox, BorderLayout.CENTER);
      }
   }

   /**
    * Creates the combo box on the side panel and populates it with the charts supported.
    * @param selection tags of the selectable charts
    * @param index index to select initially; falls back to 0 if out of range
    */
   private void createChartSelectionComboBox(String[] selection, int index)
   {
      // The box is built and its listener attached only once per panel.
      if (chartSelectionComboBox == null)
      {
         chartSelectionComboBox =  factory.createBrowserComboBox(selection);
         chartSelectionComboBox.setPreferredSize(new Dimension(panelWidth, panelHeight));
         // Only indexes at or past the end fall back to 0. A negative index reaches
         // setSelectedIndex unchanged.
         if (index >= selection.length) 
         {
            index = 0;
         }
         // The initial selection is set before the listener below is attached, so it does not
         // trigger update().
         chartSelectionComboBox.setSelectedIndex(index);
         chartSelectionComboBox.setVisible(true);
         //When the combo box SelectedIndex is changed, update the view panel.
         chartSelectionComboBox.addActionListener(new ActionListener()
         {
            @Override
            public void actionPerformed(ActionEvent event)
            {
               update();
            }
         });
      }
   }
   
   /**
    * Update the display based on the selected index of the combo box
    */
   private void update()
   {
      if (chartSelectionComboBox !=null)
      {
         // The combo position is used directly as the chart index, which relies on getTags
         // ordering tags by index.
         int selected = chartSelectionComboBox.getSelectedIndex();
         generalViewPanel.updatePlotModel(selected);
      }
   }

   /** @return int index of the selection made on the panel */
   public int getSelectedIndex()
   {
      if (chartSelectionComboBox != null)
      {
         return chartSelectionComboBox.getSelectedIndex();
      }
      // Without a combo box, this reports the first chart.
      return 0;
   }

   /** @return int length of combo box list */
   public int getLength()
   {
      return length;
   }

}

/*
 * Builds the drawing for one bus as a grid of rows. The visible CAN groups, chosen by the display
 * type in the parent frame's settings, are split into rows that fit the given width. Each row gets
 * a bus-line panel spanning both grid columns, and beneath it a vertical connector panel in the
 * left column and a panel of ECU buttons in the right. The constructor sets the parent frame and
 * the bus before drawing, because drawLayers reads both. Clicking an ECU button comes back to
 * actionPerformed, which asks the parent frame to toggle that ECU's details overlay.
 */
package com.ixtatia.fusoko.topologyView;

import com.ixtatia.fusoko.base.TopologyContainerBusPanelType;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementBus;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementCanGroup;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementEcu;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * this panel draws on single layer for a given bus
 */
public class TopologyLayerPanelContainerPanel extends JPanel implements ActionListener {
    private static final Logger LOGGER = LogManager.getLogger(TopologyLayerPanelContainerPanel.class);
    private TopologyMasterFrame 		parentContainer;
    private final JPanel 				mainContainer;
    private TopologyDataElementBus 		bus;
    private Point 						componentCoordinates;
    /**
     * Total row height computed by drawLayers as rows times (bus line plus ECU line); the
     * preferred height set there is this plus one pixel per row.
     */
    private int 						calculatedHeight;
    private final int 					busLineHeight 		= 25;
    private final int 					ecuLineHeight 		= 40;
    private final int 					vertConnectorWidth 	= 20;
    private final int 					unitWidth 			= 85;
    /**
     * Taken from the parent frame's settings in the constructor and used for the bold ECU button
     * font; the row captions use a fixed 8-point size instead.
     */
    final int 							fontSize;
    final String 						baseFontName;

    public TopologyLayerPanelContainerPanel(TopologyMasterFrame parentContainer, TopologyViewData data,
            TopologyDataElementBus bus, Dimension size) {
        setParentContainer(parentContainer);
        setBus(bus);
        // Provisional: drawLayers replaces the preferred height with the one computed from the row
        // count and keeps this width.
        setPreferredSize(size);
        setOpaque(false);
        // Both font values must be assigned before drawLayers runs, since it builds the ECU button
        // fonts from them.
        this.fontSize = parentContainer.getSettings().fontSize;
        this.baseFontName = parentContainer.getSettings().baseFontName;
        this.mainContainer = new JPanel();
        mainContainer.setOpaque(false);
        GridBagLayout gridBagLayout = new GridBagLayout();
        mainContainer.setLayout(gridBagLayout);
        add(mainContainer);
        drawLayers(size);
        revalidate();
    }

    /**
     * lays out the visible CAN groups of the bus in rows, each row consisting of a bus line,
     * a vertical connector and the ECU buttons.
     * 
     * @param size
     */
    private void drawLayers(Dimension size) {
        Border border = null;
        GridBagConstraints gbc = new GridBagConstraints();
        List<TopologyDataElementCanGroup> visibleCG = bus.getVisibleCanGroups(parentContainer.getSettings()
                .getTopologyDisplayType());
        int numberOfEcuToDisplay = visibleCG.size();

        int usableWidth = (int) (size.getWidth() - vertConnectorWidth);
        // Whole units only, at least one per row. Example: width 500 gives usable 480 and
        // 480 / 85 = 5 units per row.
        int maxUnitsPerLine = Math.max(1, usableWidth / unitWidth);
        // Rounds up so a partial last row still counts. Example: 12 visible groups at 5 per row
        // give 3 rows. With no visible groups there are 0 rows, nothing is added and the height is
        // 0.
        int requiredLines = (int) Math.ceil((double) numberOfEcuToDisplay / (double) maxUnitsPerLine);
        // With 3 rows this is 3 * (25 + 40) = 195, and the preferred height set below becomes 198.
        calculatedHeight = requiredLines * (busLineHeight + ecuLineHeight); 
        setPreferredSize(new Dimension((int) size.getWidth(), calculatedHeight + requiredLines));
        Color ecuBackground = null;
        Color busBackground = null;
        
        for (int line = 0; line < requiredLines; line++) {
            int minIndex = line * maxUnitsPerLine;
            // Clamps the end of the last row to the list size: with 12 groups and 5 per row the
            // rows cover indices 0-4, 5-9 and 10-11.
            int maxIndex = ((line + 1) * maxUnitsPerLine < visibleCG.size()) ? ((line + 1) * maxUnitsPerLine) : visibleCG
                    .size();
            // subList returns a view backed by visibleCG, so the row shares its elements rather
            // than copying them.
            List<TopologyDataElementCanGroup> cgPerRow = visibleCG.subList(minIndex, maxIndex);
            /**
             * the bus line of this row in the grid layout
             */
            final TopologyContainerBusPanelType type;
            // A single row is drawn as OnlyLine. Otherwise the first row is Top, the last is
            // Bottom and any between are Middle, so 3 rows give Top, Middle, Bottom.
            if (requiredLines == 1)
                type = TopologyContainerBusPanelType.OnlyLine;
            else if (line == 0)
                type = TopologyContainerBusPanelType.Top;
            else if (line == requiredLines - 1)
                type = TopologyContainerBusPanelType.Bottom;
            else
                type = TopologyContainerBusPanelType.Middle;

            // Every row but the last gets a Connect connector so the line continues down to the
            // next row's bus line; the last row gets None.
            final TopologyContainerBusPanelType type2;
            if (line == requiredLines - 1)
                type2 = TopologyContainerBusPanelType.None;
            else
                type2 = TopologyContainerBusPanelType.Connect;

            // The row's group count is passed to the bus-line panel; the connector panel below
            // passes 0.
            TopologyLayerPanelContainerBusPanel busLayerPanel = new TopologyLayerPanelContainerBusPanel(
                    parentContainer, getBus(), type, cgPerRow.size());
            busLayerPanel.setBackground(busBackground);
            busLayerPanel.setBorder(border);
            busLayerPanel.setOpaque(false);
            FlowLayout busLayerLayout = new FlowLayout();
            busLayerLayout.setAlignment(FlowLayout.LEFT);
            busLayerLayout.setHgap(0);
            busLayerLayout.setVgap(0);
            busLayerPanel.setLayout(busLayerLayout);
            // Captions the rows bus0, bus1 and so on.
            JLabel bLabel = new JLabel("bus" + line);
            bLabel.setFont(new Font(bLabel.getFont().getName(), Font.PLAIN, 8));
            busLayerPanel.add(bLabel);
            gbc.gridx = 0;
            // Row n uses grid row 2n for its bus line and 2n+1 for the connector and ECUs, so rows
            // never overlap. Gridwidth 2 makes the bus line span both the connector and ECU
            // columns.
            gbc.gridy = line * 2;
            gbc.gridwidth = 2;
            gbc.gridheight = 1;
            busLayerPanel.setPreferredSize(new Dimension((int) size.getWidth(), busLineHeight));
            mainContainer.add(busLayerPanel, gbc);

            /**
             * the vertical connector of this row in the grid layout
             */
            TopologyLayerPanelContainerBusPanel verticalConnectionLayerPanel = new TopologyLayerPanelContainerBusPanel(
                    parentContainer, getBus(), type2, 0);
            verticalConnectionLayerPanel.setBackground(busBackground);
            verticalConnectionLayerPanel.setBorder(border);
            verticalConnectionLayerPanel.setOpaque(false);
            FlowLayout verticalConnectionLayout = new FlowLayout();
            verticalConnectionLayout.setAlignment(FlowLayout.LEFT);
            verticalConnectionLayout.setHgap(0);
            verticalConnectionLayout.setVgap(0);
            verticalConnectionLayerPanel.setLayout(verticalConnectionLayout);
            JLabel verticalConnectionLabel = new JLabel("");		// set to empty, no caption needed
            verticalConnectionLabel.setFont(new Font(verticalConnectionLabel.getFont().getName(), Font.PLAIN, 8));
            verticalConnectionLayerPanel.add(verticalConnectionLabel);
            gbc.gridx = 0;
            gbc.gridy = line * 2 + 1;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            verticalConnectionLayerPanel.setPreferredSize(new Dimension(vertConnectorWidth, ecuLineHeight));
            mainContainer.add(verticalConnectionLayerPanel, gbc);

            /**
             * the individual units of this row in the grid layout
             */
            TopologyLayerPanelContainerEcuPanel ecuLayerPanel = new TopologyLayerPanelContainerEcuPanel();
            ecuLayerPanel.setBackground(ecuBackground);
            ecuLayerPanel.setBorder(border);
            ecuLayerPanel.setOpaque(false);
            FlowLayout ecuLayerLayout = new FlowLayout();
            ecuLayerLayout.setAlignment(FlowLayout.LEFT);
            ecuLayerLayout.setHgap(5);
            ecuLayerLayout.setVgap(0);
            ecuLayerPanel.setLayout(ecuLayerLayout);
            for (TopologyDataElementCanGroup canGroup : cgPerRow) {
                TopologyDataElementEcu ecu = canGroup.getValidFilteredEcu();
                // Groups without a valid filtered ECU are skipped, as are groups already marked
                // placed. Each group added here is marked placed, so its ECU component is added at
                // most once while the flag stays set.
                if ((ecu != null) && (!ecu.associatedCanGroup.isPlaced())){
                    ecuLayerPanel.add(ecu);
                    // Registers this panel so a click on the button reaches actionPerformed.
                    ecu.addActionListener(this);
                    ecu.setFont(new Font(baseFontName, Font.BOLD, fontSize));
                    ecu.setForeground(Color.WHITE);
                    ecu.setFocusPainted(false);
                    // The fixed 80 by 25 button fits inside one 85-wide unit and the 40-high ECU
                    // line.
                    ecu.setPreferredSize(new Dimension(80, 25));
                    ecu.setMargin(new Insets(3, 3, 3, 3));
                    ecu.setContentAreaFilled(false);
                    ecu.associatedCanGroup.setIsPlaced(true);
                }
            }
            gbc.gridx = 1;
            gbc.gridy = line * 2 + 1;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            // Using the usable width means that, together with the 20-wide connector column, the
            // row fills the full given width like the bus line above it.
            ecuLayerPanel.setPreferredSize(new Dimension(usableWidth, ecuLineHeight));
            // this is where the boxes are added
            mainContainer.add(ecuLayerPanel, gbc);
        }

    }

    public TopologyMasterFrame getParentContainer() {
        return parentContainer;
    }

    public void setParentContainer(TopologyMasterFrame parentContainer) {
        this.parentContainer = parentContainer;
    }

    public JPanel getMainContainer() {
        return mainContainer;
    }

    public TopologyDataElementBus getBus() {
        return bus;
    }

    public void setBus(TopologyDataElementBus bus) {
        this.bus = bus;
    }

    public Point getComponentCoordinates() {
        return componentCoordinates;
    }

    public void setComponentCoordinates(Point componentCoordinates) {
        this.componentCoordinates = componentCoordinates;
    }

    public int getCalculatedHeight() {
        return calculatedHeight;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        // Only ECU buttons that report details-overview capability open the overlay; events from
        // any other source are ignored.
        if ((source instanceof TopologyDataElementEcu) && ((TopologyDataElementEcu) source).isDetailsOverviewCapable()) {
            // The frame toggles: if this ECU's overlay is already shown it is cleared, otherwise
            // all overlay flags are reset and this ECU's details are shown and scrolled into view.
            parentContainer.showOverlayContent(((TopologyDataElementEcu) source));
            revalidate();
        }
    }

}

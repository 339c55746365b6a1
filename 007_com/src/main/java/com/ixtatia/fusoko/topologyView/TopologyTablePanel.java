/*
 * Builds a Swing grid that draws a network topology as one row per layer. Bus rows get an info
 * button, a colored name label, a connector, the bus line, a focus toggle and, for focused buses,
 * a container column; ECU rows place their gateway ECU buttons in the same column as the bus
 * lines. Everything is laid out once, from the constructor, into a GridBagLayout container: each
 * cell's row comes from its layer's index, and column widths come from the parent frame's wanted
 * width and the largest gateway count. Clicks flow through focusBus, toggleBus and actionPerformed
 * back to the parent frame. When the grid is resized, it reports its size to the parent and
 * records every bus and ECU position relative to the grid, so the parent can set up its support
 * panels.
 */
package com.ixtatia.fusoko.topologyView;

import com.ixtatia.fusoko.base.TopologyCustomDrawType;
import com.ixtatia.fusoko.base.TopologyLayerType;
import com.ixtatia.fusoko.base.TopologyUtilityButtonType;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementBus;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementCanGroup;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementEcu;
import com.google.common.collect.Lists;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Acts as its own listener: button and ECU clicks arrive at actionPerformed, and size changes of
 * the inner grid arrive at componentResized.
 */
public class TopologyTablePanel extends JPanel implements ActionListener, ComponentListener {

	private static final Logger LOGGER = LogManager.getLogger(TopologyTablePanel.class);
	/**
	 * Supplies the settings and the wanted width, and receives the toggle, focus, overlay and
	 * resize callbacks; the constructor reads its settings first, so it must not be null.
	 */
	protected TopologyMasterFrame parentContainer;
	/**
	 * Layers, buses and the focus list that are read while drawing; focusBus changes the focus
	 * list in place.
	 */
	protected TopologyViewData data;
	/**
	 * GridBagLayout grid that holds every layer cell; its origin is the reference point for the
	 * positions stored in calculateCoordinates.
	 */
	protected JPanel mainContainer;
	/**
	 * Copied from the settings once in the constructor and used for ECU button fonts, so later
	 * changes to the settings do not reach this panel.
	 */
	final int fontSize;
	final String baseFontName;
    /**
     * Keeps the first ECU layer panel that was built; later ECU layers do not replace it.
     */
    private TopologyLayerPanelEcuPanel firstPanel;
    /**
     * Each of these fields holds the panel its column built most recently; every create method
     * overwrites its field, so after drawing they refer to the last layer's cells.
     */
    private JPanel infoButtonPanel;
    private JPanel nameBorderPanel;
    private JPanel namePanel;
    private JPanel leftConnectorPanel;
    private TopologyLayerPanelBusPanel busLayerPanel;
    private TopologyLayerPanelEcuPanel ecuLayerPanel;
    private JPanel rightConnectorPanel;
    private TopologyLayerPanelContainerPanel containerLayerPanel;
	
	/**
	 * Fonts are read before anything is drawn; data and mainContainer must both be set before
	 * drawLayers, because every create method reads data and adds to mainContainer.
	 */
	public TopologyTablePanel(TopologyMasterFrame parentContainer, TopologyViewData data) {
		this.parentContainer = parentContainer;
		this.fontSize = parentContainer.getSettings().fontSize;
		this.baseFontName = parentContainer.getSettings().baseFontName;
		// A left-aligned flow with no gaps keeps the grid at its preferred size in the top-left
		// corner instead of stretching it to this panel's size.
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		flowLayout.setHgap(0);
		flowLayout.setVgap(0);
		this.setLayout(flowLayout);
		this.setOpaque(false);

		this.data = data;
		mainContainer = new JPanel();
		mainContainer.setOpaque(false);
        GridBagLayout gridBagLayout = new GridBagLayout();
		mainContainer.setLayout(gridBagLayout);
		mainContainer.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		// The listener sits on the grid, not on this panel, so positions are recorded whenever the
		// grid's own size changes.
		mainContainer.addComponentListener(this);
		this.add(mainContainer);
		this.drawLayers();
		this.revalidate();
	}

	/**
	 * Removes the grid and everything in it. drawLayers is private and only the constructor calls
	 * it, so showing content again needs a new instance.
	 */
	public void reset() {
		this.removeAll();
		this.revalidate();
    }

	/**
	 * Builds every cell from data.collectionLayers in list order. Any exception is logged and
	 * swallowed, and the cells added before it stay in place.
	 */
	private void drawLayers() {
		try {
			int maxGatewayCount = getMaxGatewayCount();

			// Fifty pixels are held back from the frame's wanted width; a wanted width of 1250
			// gives totalWidth 1200.
			int totalWidth = (int) parentContainer.getWantedWidth() - 50;

			Border border = null;		
			// Clears the per-column fields before the loop; each create call below assigns a fresh
			// panel.
			infoButtonPanel = null;
			nameBorderPanel = null;
			namePanel = null;
			leftConnectorPanel = null;
			// The main column gives each gateway 92 pixels, with a floor of 160: three gateways
			// give 276, one gives 92, which is raised to 160, and no layers give 0, which is also
			// raised to 160.
			int mainColumnWidth = maxGatewayCount * 92 < 160 ? 160 : maxGatewayCount * 92;
			busLayerPanel = null;
			ecuLayerPanel = null;
			rightConnectorPanel = null;
			int containerColumnWidth = 0;
			containerLayerPanel = null;
			// shift the right border of the drawable area to the left
			data.crossConnectionController.setRightBorder(totalWidth - 70);

			// total width of topLegend
			JPanel legend = new JPanel();
			// The legend is a one-row grid of three equal cells: the left cell stays empty, the
			// title is centered and the utility buttons sit on the right. The border is null here,
			// so no border is drawn.
			legend.setBorder(border);
			legend.setOpaque(false);
			GridLayout glayout = new GridLayout(1, 3);
			legend.setLayout(glayout);

			// left top legend element
			JPanel leftTopPanel = new JPanel();
			leftTopPanel.setOpaque(false);
			FlowLayout flayout1 = new FlowLayout();
			flayout1.setAlignment(FlowLayout.LEFT);
			leftTopPanel.setLayout(flayout1);

			// middle top legend elements
			JPanel middleTopPanel = new JPanel();
			middleTopPanel.setOpaque(false);
			FlowLayout flayout2 = new FlowLayout();
			flayout2.setAlignment(FlowLayout.CENTER);
			middleTopPanel.setLayout(flayout2);

			// right top legend element
			JPanel rightTopPanel = new JPanel();
			rightTopPanel.setOpaque(false);
			FlowLayout flayout3 = new FlowLayout();
			flayout3.setAlignment(FlowLayout.RIGHT);
			rightTopPanel.setLayout(flayout3);

			// alignment
			legend.add(leftTopPanel);
			legend.add(middleTopPanel);
			legend.add(rightTopPanel);

			TopologyViewSettings settings = parentContainer.getSettings();

			// middle content
			JLabel titelLabel = new JLabel(settings.getName());
			// Keeps the label's current font family and only switches it to bold at size 20.
			titelLabel.setFont(new Font(titelLabel.getFont().getName(), Font.BOLD, 20));
			middleTopPanel.add(titelLabel);

			// right content
			JPanel utilityPanel = new JPanel();
			utilityPanel.setOpaque(false);
			utilityPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
			utilityPanel.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
			// A 230 by 42 box with a one-pixel outline; the five buttons below take 40+40+24+60+24
			// = 188 pixels across, and each is 40 high inside that outline.
			utilityPanel.setPreferredSize(new Dimension(230, 42));
			rightTopPanel.add(utilityPanel);

			// actionPerformed handles only the bus focus and bus detail types, so clicks on these
			// five buttons do nothing in this class.
			TopologyUtilityButton legendButton = new TopologyUtilityButton("legendOverlay", TopologyUtilityButtonType.Legende, settings);
			legendButton.setPreferredSize(new Dimension(40, 40));
			legendButton.setMargin(new Insets(0, 0, 0, 0));
			legendButton.addActionListener(this);
			utilityPanel.add(legendButton);

			TopologyUtilityButton toggleLongCrossConnectionButton = new TopologyUtilityButton("toggleLongCrossConnection", TopologyUtilityButtonType.LongCrossConnectionToggle, settings);
			toggleLongCrossConnectionButton.setPreferredSize(new Dimension(40, 40));
			toggleLongCrossConnectionButton.setMargin(new Insets(0, 0, 0, 0));
			toggleLongCrossConnectionButton.addActionListener(this);
			utilityPanel.add(toggleLongCrossConnectionButton);
			
			TopologyUtilityButton decTextSizeButton = new TopologyUtilityButton("decTextSize", TopologyUtilityButtonType.DecreaseTextSize, settings);
			decTextSizeButton.setPreferredSize(new Dimension(24, 40));
			decTextSizeButton.setMargin(new Insets(0, 0, 0, 0));
			decTextSizeButton.addActionListener(this);
			utilityPanel.add(decTextSizeButton);
			
			TopologyUtilityButton textSizeSliderButton = new TopologyUtilityButton("textSizeSlider", TopologyUtilityButtonType.TextSizeSlider, settings);
			textSizeSliderButton.setPreferredSize(new Dimension(60, 40));
			textSizeSliderButton.setMargin(new Insets(0, 0, 0, 0));
			textSizeSliderButton.addActionListener(this);
			utilityPanel.add(textSizeSliderButton);
			
			TopologyUtilityButton incTextSizeButton = new TopologyUtilityButton("incTextSize", TopologyUtilityButtonType.IncreaseTextSize, settings);
			incTextSizeButton.setPreferredSize(new Dimension(24, 40));
			incTextSizeButton.setMargin(new Insets(0, 0, 0, 0));
			incTextSizeButton.addActionListener(this);
			utilityPanel.add(incTextSizeButton);

			// One constraints object is reused for every cell. Each create method overwrites
			// gridx, gridy, gridwidth and gridheight, which is why each one resets gridheight
			// after a container cell has spanned rows; anchor stays FIRST_LINE_START for all
			// cells.
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = 0;
			gbc.gridwidth = 7;
			gbc.gridheight = 1;
			gbc.anchor = GridBagConstraints.FIRST_LINE_START;

			legend.setPreferredSize(new Dimension(totalWidth, 60));

			List<String> focusedBuses = Lists.newArrayList();
			// collect the focused buses
			for (TopologyLayerPanelElement e : data.collectionLayers) {
				if (e.getLayerType().equals(TopologyLayerType.BusLayer)) {
					if (e.busElement != null) {
						if (e.busElement.isFocused()) {
							focusedBuses.add(e.busElement.getIdentifier());
						}
					}
				}
			}

			// draw all layers
			for (int index = 0; index < data.collectionLayers.size(); index++) {
				TopologyLayerPanelElement one = data.collectionLayers.get(index);
				// if Bus layer
				if (one.getLayerType().equals(TopologyLayerType.BusLayer)) {
					// Bus row: the first five columns take 36+100+20+mainColumnWidth+51 pixels.
					// Every call passes an offset of 0, so each cell lands in the row given by the
					// layer's own index.
					createColumnZeroWithBusDetailsButton(gbc, one, 0, 36);
					createColumnOneWithBusNameLabel(gbc, one, 0, 100);
					createColumnTwoWithVisualConnector(gbc, one, 0, 20);
					createColumnThreeWithBusLayer(gbc, one, 0, mainColumnWidth);
					createColumnFourWithToggleButton(gbc, one, 0, 51);
					// The container column gets what is left after those columns and 75 more
					// pixels: with totalWidth 1200 and mainColumnWidth 276, that is
					// 1200-36-100-20-276-51-70-5 = 642.
					containerColumnWidth = totalWidth - 36 - 100 - 20 - mainColumnWidth - 51 - 70 - 5;
					// Only focused buses get a container cell; for an unfocused bus, column five
					// of its row stays empty.
					if (one.busElement.isFocused()) {
						createColumnFiveWithContainerLayer(gbc, one, 0, containerColumnWidth);
					}
				} else if (one.getLayerType().equals(TopologyLayerType.EcuLayer)) { // this is the gateway layer
					// ECU rows fill only column three, so their gateway buttons line up under the
					// bus lines.
					createColumnThreeWithEcuLayer(gbc, one, 0, mainColumnWidth);
				}
			}
			// 156 is the combined width of columns zero to two, so splitBorder is the x where the
			// toggle column ends: 156+276+51 = 483 for three gateways.
			settings.splitBorder = 156 + mainColumnWidth + 51;
		} catch (Exception e) {
			LOGGER.error("Failed to draw layers", e);
		}
	}
	
    /**
     * Returns the largest canGroupElements size over all layers, bus and ECU alike, or 0 when
     * there are no layers.
     */
    private int getMaxGatewayCount() {
        int maxGatewayCount = 0;
        for (TopologyLayerPanelElement element : data.collectionLayers) {
            maxGatewayCount = element.canGroupElements.size() > maxGatewayCount ? (maxGatewayCount = element.canGroupElements.size()) : maxGatewayCount;
        }
        return maxGatewayCount;
    }
	
	/**
	 * The button is square-ish, layer height wide and three pixels shorter than the layer. It sits
	 * right-aligned in a panel that is columnWidth wide and a full layer high.
	 */
	private void createColumnZeroWithBusDetailsButton(GridBagConstraints gbc, TopologyLayerPanelElement element, int layerIndexOffset, int columnWidth) {
		this.infoButtonPanel = new JPanel();
		this.infoButtonPanel.setOpaque(false);
		FlowLayout nameLayerInfoButtonPanelLayout = new FlowLayout();
		nameLayerInfoButtonPanelLayout.setAlignment(FlowLayout.TRAILING);
		nameLayerInfoButtonPanelLayout.setHgap(0);
		nameLayerInfoButtonPanelLayout.setVgap(0);
		this.infoButtonPanel.setLayout(nameLayerInfoButtonPanelLayout);

		// Add button
		TopologyUtilityButton nameLayerInfoButton = new TopologyUtilityButton("i", TopologyUtilityButtonType.BusDetailToggle, element.busElement, parentContainer.getSettings());
		nameLayerInfoButton.setPreferredSize(new Dimension(element.getLayerHeight(), element.getLayerHeight() - 3));
		nameLayerInfoButton.setForeground(Color.WHITE);
		nameLayerInfoButton.setFont(new Font(parentContainer.getSettings().baseFontName, Font.BOLD, 20));
		nameLayerInfoButton.setFocusPainted(false);
		nameLayerInfoButton.setMargin(new Insets(0, 0, 0, 0));
		nameLayerInfoButton.addActionListener(this);
		this.infoButtonPanel.add(nameLayerInfoButton);

		// add the infoButtonPanel to the mainContainer
		gbc.gridx = 0;
		gbc.gridy = element.getLayerIndex() + layerIndexOffset;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		this.infoButtonPanel.setPreferredSize(new Dimension(columnWidth, element.getLayerHeight()));
		this.mainContainer.add(this.infoButtonPanel, gbc);
	}

	/**
	 * A colored frame holds a white inner panel that is eight pixels narrower and nine pixels
	 * lower: with columnWidth 100 and layer height 40, the frame is 100 by 37 and the label box is
	 * 92 by 31.
	 */
	private void createColumnOneWithBusNameLabel(GridBagConstraints gbc, TopologyLayerPanelElement element, int layerIndexOffset, int columnWidth) {
		// create the border and paint it in the bus color (container for nice layout)
		this.nameBorderPanel = new TopologyLayerPanelBusPanel(element.busElement, false, TopologyCustomDrawType.None);
		this.nameBorderPanel.setOpaque(true);
        nameBorderPanel.setBackground(element.busElement.getElementColor());
		nameBorderPanel.setLayout(new BorderLayout(0, 0));
		// A click focuses the bus only when it has non-gateway CAN groups; for other buses,
		// columns one to three get no mouse listener.
		if (element.busElement.hasNonGatewayCanGroups()) {
			this.nameBorderPanel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// calling focusBus will automatically update view (if necessary)
					String name = ((TopologyLayerPanelBusPanel) e.getSource()).getIdName();
					focusBus(name);
				}
			});
		}

		gbc.gridx = 1;
		gbc.gridy = element.getLayerIndex() + layerIndexOffset;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		this.nameBorderPanel.setPreferredSize(new Dimension(columnWidth, element.getLayerHeight() - 3));
		this.mainContainer.add(this.nameBorderPanel, gbc);

		// create the inner panel with a darker bus color border and a white background
		this.namePanel = new JPanel();
		this.namePanel.setBorder(BorderFactory.createLineBorder(element.busElement.getElementColor().darker().darker()));
		this.namePanel.setBackground(Color.WHITE);
		this.namePanel.setOpaque(true);
		this.namePanel.setLayout(new BorderLayout());

		// Minimum, maximum and preferred sizes are all equal, so the vertical box cannot stretch
		// the label box.
		Dimension size = new Dimension(columnWidth - 8, element.getLayerHeight() - 9);
		this.namePanel.setMaximumSize(size);
		this.namePanel.setMinimumSize(size);
		this.namePanel.setPreferredSize(size);

		Box box = new Box(BoxLayout.Y_AXIS); // center the big namePanel inside this border panel
		box.add(Box.createVerticalGlue());
		box.add(this.namePanel);
		box.add(Box.createVerticalGlue());
		this.nameBorderPanel.add(box);

		// Shows the short name, with the long name as tooltip; the label's click handler maps the
		// short name back to the bus identifier.
		JLabel busNameLabel = new JLabel(element.busElement.getDisplayNameShort());
		busNameLabel.setFont(new Font(busNameLabel.getFont().getName(), Font.BOLD, 12));
		busNameLabel.setForeground(Color.BLACK);
		busNameLabel.setVerticalAlignment(SwingConstants.CENTER);
		busNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		busNameLabel.setToolTipText(element.busElement.getDisplayNameLong());

		if (element.busElement.hasNonGatewayCanGroups()) {
			busNameLabel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// calling focusBus will automatically update view (if necessary)
					String name = ((JLabel) e.getSource()).getText();
					// Linear search over all buses: the first bus whose short name equals the
					// label text wins, and if none matches, nothing is focused.
					for (Map.Entry<String, TopologyDataElementBus> entry : data.collectionBus.entrySet()) {
						// find the ID of the bus (road and diogname can be different from id)
						if (entry.getValue().getDisplayNameShort().equals(name)) {
							focusBus(entry.getValue().getIdentifier());
							break;
						}
					}
				}
			});
		}
		this.namePanel.add(busNameLabel, BorderLayout.CENTER);
	}

	/**
	 * Transparent cell that passes the LabelConnector draw type to the bus panel, which links the
	 * name label to the bus line.
	 */
	private void createColumnTwoWithVisualConnector(GridBagConstraints gbc, TopologyLayerPanelElement element, int layerIndexOffset, int columnWidth) {
		this.leftConnectorPanel = new TopologyLayerPanelBusPanel(element.busElement, false, TopologyCustomDrawType.LabelConnector);
		this.leftConnectorPanel.setOpaque(false);
		FlowLayout leftConnectorPanelLayout = new FlowLayout();
		leftConnectorPanelLayout.setAlignment(FlowLayout.LEFT);
		leftConnectorPanelLayout.setHgap(0);
		leftConnectorPanelLayout.setVgap(0);
		this.leftConnectorPanel.setLayout(leftConnectorPanelLayout);
		if (element.busElement.hasNonGatewayCanGroups()) {
			this.leftConnectorPanel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// calling focusBus will automatically update view (if necessary)
					String name = ((TopologyLayerPanelBusPanel) e.getSource()).getIdName();
					focusBus(name);
				}
			});
		}

		// finally add to mainContainer
		gbc.gridx = 2;
		gbc.gridy = element.getLayerIndex() + layerIndexOffset;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		this.leftConnectorPanel.setPreferredSize(new Dimension(columnWidth, element.getLayerHeight()));
		this.mainContainer.add(this.leftConnectorPanel, gbc);
	}

	/**
	 * Columns one and two pass false to the bus panel; calculateCoordinates reads only bus panels
	 * that report isRealBus, and it takes their first child as the bus element, which is the only
	 * child added here.
	 */
	private void createColumnThreeWithBusLayer(GridBagConstraints gbc, TopologyLayerPanelElement element, int layerIndexOffset, int columnWidth) {
		// create topology layer bus panel -> this has always column index 3
		this.busLayerPanel = new TopologyLayerPanelBusPanel(element.busElement, true, TopologyCustomDrawType.None);
		// The 12-pixel top padding pushes the bus line down inside its row, and that offset
		// becomes part of the y stored for the bus.
		this.busLayerPanel.setBorder(BorderFactory.createEmptyBorder(12, 0, 0, 0));
		this.busLayerPanel.setOpaque(false);
        FlowLayout busLayerPanelLayout = new FlowLayout();
        busLayerPanelLayout.setAlignment(FlowLayout.LEFT);
        busLayerPanelLayout.setHgap(0);
        busLayerPanelLayout.setVgap(0);
        this.busLayerPanel.setLayout(busLayerPanelLayout);
		if (element.busElement.hasNonGatewayCanGroups()) {
			this.busLayerPanel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// calling focusBus will automatically update view (if necessary)
					String name = ((TopologyLayerPanelBusPanel) e.getSource()).getIdName();
					focusBus(name);
				}
			});
		}

		// The bus element is sized to the full column width, lineScale high, and filled with its
		// own color.
		element.busElement.setPreferredSize(new Dimension(columnWidth, parentContainer.getSettings().lineScale));
        element.busElement.setBackground(element.busElement.getElementColor());
		// Adding the bus element here moves it out of any earlier parent, since a Swing component
		// has only one parent at a time.
		this.busLayerPanel.add(element.busElement);

		// finally add to mainContainer
		gbc.gridx = 3;
		gbc.gridy = element.getLayerIndex() + layerIndexOffset;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		this.busLayerPanel.setPreferredSize(new Dimension(columnWidth, element.getLayerHeight()));
		this.mainContainer.add(this.busLayerPanel, gbc);
	}

	private void createColumnThreeWithEcuLayer(GridBagConstraints gbc, TopologyLayerPanelElement element, int layerIndexOffset, int columnWidth) {
		// if ecu layer: create topology layer ecu panel -> this has always column index 3
		this.ecuLayerPanel = new TopologyLayerPanelEcuPanel(false);
		this.ecuLayerPanel.setOpaque(false);
		FlowLayout ecuLayerPanelLayout = new FlowLayout();
		ecuLayerPanelLayout.setAlignment(FlowLayout.LEFT);
		ecuLayerPanelLayout.setHgap(5);
		ecuLayerPanelLayout.setVgap(0);
		this.ecuLayerPanel.setLayout(ecuLayerPanelLayout);

		// sort ECUs by name
		Comparator<TopologyDataElementCanGroup> ordering = Comparator.comparing(TopologyDataElementCanGroup::getPskName, String.CASE_INSENSITIVE_ORDER);
		// Sorts the layer's shared list in place, so the new order stays in data after drawing.
		element.canGroupElements.sort(ordering);

		// add the valid ECUs to the layer panel
		for (TopologyDataElementCanGroup canGroup : element.canGroupElements) {
			// CAN groups without a valid filtered ECU are skipped and only logged.
			TopologyDataElementEcu ecu = canGroup.getValidFilteredEcu();
			if (ecu != null) {
				// ECU clicks go to actionPerformed, which opens an overlay only for ECUs capable
				// of a details overview.
				ecu.addActionListener(this);
				ecu.setFont(new Font(this.baseFontName, Font.BOLD, this.fontSize));
				ecu.setForeground(Color.WHITE);
				ecu.setFocusPainted(false);
				// An ECU whose diog name is OBD gets a 150 by 35 button, and every other ECU an 80
				// by 25 one; they are placed with 5-pixel gaps.
				ecu.setPreferredSize(ecu.getDiogName().equals("OBD") ? new Dimension(150, 35) : new Dimension(80, 25));
				ecu.setMargin(new Insets(0, 0, 0, 0));
				ecu.setContentAreaFilled(false);
				this.ecuLayerPanel.add(ecu);
				LOGGER.info("Painting canGroup in Gateway column: " + canGroup.getListOfEcuNames().stream().collect(Collectors.joining(",")) + " pingIDName: " + canGroup.getPingIDName());
			} else {
				LOGGER.info("Not Painting canGroup in Gateway column: " + canGroup.getListOfEcuNames().stream().collect(Collectors.joining(",")) + " pingIDName: " + canGroup.getPingIDName());
			}
		}

		// finally add to mainContainer
		gbc.gridx = 3;
		gbc.gridy = element.getLayerIndex() + layerIndexOffset;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		this.ecuLayerPanel.setPreferredSize(new Dimension(columnWidth, element.getLayerHeight()));
		mainContainer.add(this.ecuLayerPanel, gbc);
		// Set only once, so it keeps the panel of the first ECU row in list order.
		if (this.firstPanel == null) {
			this.firstPanel = this.ecuLayerPanel;
		}
	}

	/**
	 * Focus toggle for the bus: right-aligned, columnWidth wide and three pixels shorter than the
	 * layer; actionPerformed forwards its click to toggleBus.
	 */
	private void createColumnFourWithToggleButton(GridBagConstraints gbc, TopologyLayerPanelElement element, int layerIndexOffset, int columnWidth) {
		this.rightConnectorPanel = new JPanel();
		this.rightConnectorPanel.setOpaque(false);
		FlowLayout rightConnectorPanelLayout = new FlowLayout();
		rightConnectorPanelLayout.setAlignment(FlowLayout.TRAILING);
		rightConnectorPanelLayout.setHgap(0);
		rightConnectorPanelLayout.setVgap(0);
		this.rightConnectorPanel.setLayout(rightConnectorPanelLayout);

		// add button
		TopologyUtilityButton toggleButton = new TopologyUtilityButton("", TopologyUtilityButtonType.BusFocusToggle, element.busElement, parentContainer.getSettings());
		toggleButton.setPreferredSize(new Dimension(columnWidth, element.getLayerHeight() - 3));
		toggleButton.setForeground(Color.WHITE);
		toggleButton.setFont(new Font(toggleButton.getFont().getName(), Font.BOLD, 18));
		toggleButton.setFocusPainted(false);
		toggleButton.setMargin(new Insets(0, 0, 0, 0));
		toggleButton.addActionListener(this);
		this.rightConnectorPanel.add(toggleButton);

		// add the rightConnectorPanel to the mainContainer
		gbc.gridx = 4;
		gbc.gridy = element.getLayerIndex() + layerIndexOffset;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		this.rightConnectorPanel.setPreferredSize(new Dimension(columnWidth, element.getLayerHeight()));
		this.mainContainer.add(this.rightConnectorPanel, gbc);
	}

	/**
	 * The container panel gets its size through its constructor rather than through a preferred
	 * size set here. It spans getCellSpan rows starting at the layer's row, so the rows below
	 * share this column area. Returns the container's calculated height.
	 */
	private int createColumnFiveWithContainerLayer(GridBagConstraints gbc, TopologyLayerPanelElement element, int layerIndexOffset, int columnWidth) {
		// create the ContainerLayer Panel -> which will contain all ECUS that are in this bus container
		this.containerLayerPanel = new TopologyLayerPanelContainerPanel(parentContainer, data, element.busElement, new Dimension(columnWidth, element.getLayerHeight()));
		// add the containerLayerPanel to the mainContainer
		gbc.gridx = 5;
		gbc.gridy = element.getLayerIndex() + layerIndexOffset;
		gbc.gridwidth = 1;
		gbc.gridheight = element.getCellSpan();
		this.mainContainer.add(this.containerLayerPanel, gbc);

		return this.containerLayerPanel.getCalculatedHeight();
	}
	
	/**
	 * Only forwards to the parent frame; unlike focusBus, it leaves the focus list alone.
	 */
	void toggleBus(String busName) {
		parentContainer.toggleBus(busName);
	}

	/**
	 * Removes the bus id from the focus list if present and adds it otherwise, so repeated calls
	 * flip it and never add a duplicate; the list from getBusFocus is changed directly before the
	 * parent is asked to show content with null.
	 */
	void focusBus(String busName) {
		List<String> busFocusList = data.getBusFocus();
		if (busFocusList.contains(busName)) {
			busFocusList.remove(busName);
		} else {
			busFocusList.add(busName);
		}
		parentContainer.showContent(null);
	}

	/**
	 * Reports this panel's width together with the grid's height, so the parent can size its
	 * content layers to the rows actually drawn.
	 */
	private void updateSpacialRequirements() {
		Dimension newSize = new Dimension(this.getWidth() , this.mainContainer.getHeight());
		parentContainer.resizeContentLayers(newSize);
	}

	/**
	 * Converts each drawn bus and ECU position into grid coordinates by adding the offsets of its
	 * enclosing panels. The offsets only hold real values after layout, which is why this runs
	 * from componentResized.
	 */
	private void calculateCoordinates() {
		Component[] comps = this.mainContainer.getComponents();
		for (Component component : comps) {
			// A real bus panel holds the bus element as child zero: a panel at (156, 80) with the
			// element at (0, 12) stores (156, 92).
			if (component instanceof TopologyLayerPanelBusPanel && ((TopologyLayerPanelBusPanel) component).isRealBus()) {
				Component[] subComps = ((TopologyLayerPanelBusPanel) component).getComponents();
				((TopologyDataElementBus) subComps[0])
						.setPositionInMainContainer( new Point(subComps[0].getX() + component.getX(), subComps[0].getY() + component.getY()));
			} else if (component instanceof TopologyLayerPanelEcuPanel) {
				Component[] subComps = ((TopologyLayerPanelEcuPanel) component).getComponents();
				for (Component subComp : subComps) {
					if (subComp instanceof TopologyDataElementEcu) {
						((TopologyDataElementEcu) subComp).setPositionInMainContainer(new Point(subComp.getX() + component.getX(), subComp.getY() + component.getY()));
					}
				}
			} else if (component instanceof TopologyLayerPanelContainerPanel) {
				// Container ECUs sit two levels down: their position sums the ECU, its ECU panel
				// and the container panel offsets.
				Component[] subComps = ((TopologyLayerPanelContainerPanel) component).getMainContainer().getComponents();
				for (Component subComp : subComps) {
					if (subComp instanceof TopologyLayerPanelContainerEcuPanel) {
						Component[] subSubComps = ((TopologyLayerPanelContainerEcuPanel) subComp).getComponents();
						for (Component subSubComp : subSubComps) {
							if (subSubComp instanceof TopologyDataElementEcu) {
								((TopologyDataElementEcu) subSubComp).setPositionInMainContainer(new Point(subSubComp.getX() + subComp.getX() + component.getX(), subSubComp.getY() + subComp.getY() + component.getY()));
							}
						}

					}
				}
			}
		}
		// Runs last, so the parent's support panels see the positions just stored.
		parentContainer.initializeInnerLayerSupportPanels();
	}

	/**
	 * Utility buttons act by type, and types other than the two below are ignored. ECU buttons
	 * open their overlay only when they are details overview capable. Each handled click
	 * revalidates this panel.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// buttons like the toggleBus button or legend button are utility buttons which have a TopologyUtilityButtonType assigned to them upon creation
		Object source = e.getSource();
		// if button is pressed
		if (source instanceof TopologyUtilityButton) {
			TopologyUtilityButton utilityButton = ((TopologyUtilityButton) source);
			// uppon pressing a toggle button a new overlay container is created to show more info
			if (utilityButton.getType().equals(TopologyUtilityButtonType.BusFocusToggle)) {
				// The toggle is keyed by the identifier of the bus the button was created for.
				this.toggleBus(utilityButton.parentBus.getIdentifier());
				this.revalidate();
			} else if (utilityButton.getType().equals(TopologyUtilityButtonType.BusDetailToggle)) {
				this.parentContainer.showOverlayContent(utilityButton.parentBus);
				this.revalidate();
			}
			// if ecu button is pressed
		} else if (source instanceof TopologyDataElementEcu && ((TopologyDataElementEcu) source).isDetailsOverviewCapable()) {
			this.parentContainer.showOverlayContent((TopologyDataElementEcu) source);
			this.revalidate();
		}
	}

	/**
	 * Order matters: the parent is resized to the new grid size before positions are stored and
	 * support panels are built.
	 */
	@Override
	public void componentResized(ComponentEvent e) {
		this.updateSpacialRequirements();
		this.calculateCoordinates();
	}

	/**
	 * Moving, showing or hiding the grid needs no work, since stored positions are relative to the
	 * grid itself.
	 */
	@Override
	public void componentMoved(ComponentEvent e) {

	}

	@Override
	public void componentShown(ComponentEvent e) {
	}

	@Override
	public void componentHidden(ComponentEvent e) {

	}
}

package com.ixtatia.fusoko.topologyView;

import com.ixtatia.fusoko.base.TopologyDisplayType;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementBus;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementEcu;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.List;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The Main Frame/Panel of the Topology View.
 * 
 * That is the topology view's top/in charge overall container panel.
 *
 */
public class TopologyMasterFrame extends JPanel implements ComponentListener {
	private static final long serialVersionUID = 6096181258916865419L;

	final static Logger LOGGER = LogManager.getLogger(TopologyMasterFrame.class);
	            
	/* holds the view settings */
    private final TopologyViewSettings 		settings;
    /* holds entire view data */
    private final TopologyViewData 			topologyViewData;
    private final JScrollPane 				scrollPane;
    // the main table panel
    private final JLayeredPane 				innerLayeredPane;
    // outer layered pane, holds header + scrollpane for the topology
    private final JLayeredPane 				outerLayeredPane;
    // the header panel
    private final TopologyHeadPanel 		topologyHeadPanel;
    // the connection inner layer, holds bus-to-bus and ecu-to-ecu connection lines
    private final TopologyConnectionPanel 	topologyConnectionPanel;
    // the table panel with the bus layers
    private TopologyTablePanel 				topologyLayerPanel;
    // decorations
    private final TopologyDecorationPanel 	topologyDecorationPanel;
    // pop-up details panel
    private final TopologyOverlayPanel 		topologyOverlayPanel;

    /**
     * Constructor, loads the initial content for topology view.
     * 
     * @param topologyViewSettings
     * @param topologyViewData
     * @param dataForFunctionFilter
     * @param navigateHelper
     * @throws ApplicationDataException
     */
    public TopologyMasterFrame(TopologyViewSettings topologyViewSettings, 
    		                   TopologyViewData topologyViewData,
    		                   List<String> dataForFunctionFilter, 
    		                   TopologySwingPresenter.NavigateHelper navigateHelper) throws ApplicationDataException {
        // define container/dimensions
        this.settings = topologyViewSettings;
        // Expand-all is recomputed every time a frame is built: on for the Function display type,
        // off for every other type.
        this.settings.setExpandAllBusses(TopologyDisplayType.Function.equals(this.settings.getTopologyDisplayType()));

        topologyConnectionPanel = new TopologyConnectionPanel();
        topologyDecorationPanel = new TopologyDecorationPanel(this);
        // pop-up details panel
        topologyOverlayPanel = new TopologyOverlayPanel(this, navigateHelper);

        // the header panel
        topologyHeadPanel = new TopologyHeadPanel(this, topologyViewSettings);

        // name data elements
        this.topologyViewData = topologyViewData;
        // reset main container layout
        BorderLayout bLayout = new BorderLayout();
        setLayout(bLayout);
        // init the main content - the topology layout
        innerLayeredPane = new JLayeredPane();
        innerLayeredPane.setPreferredSize(this.settings.dimensions);
        scrollPane = AbstractBrowserFactoryProvider.getFactory().createBrowserScrollPane(
                innerLayeredPane);
        scrollPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());

        outerLayeredPane = new JLayeredPane();
        // JLayeredPane has no layout manager, so componentResized has to give the scroll pane,
        // header and overlay explicit bounds.
        outerLayeredPane.addComponentListener(this);
        // Higher layer numbers paint on top: content at 0, header at 15, overlay at 25.
        outerLayeredPane.add(scrollPane, new Integer(0));

        outerLayeredPane.add(topologyHeadPanel, new Integer(15));
        outerLayeredPane.add(topologyOverlayPanel, new Integer(25));
        add(outerLayeredPane, BorderLayout.CENTER);
        // showContent does not read its argument. Passing null just builds the initial view.
        showContent(null);

    }

    /**
     * action to show the topology view
     */
    public void showContent(TopologyDisplayType contentType) {
        // The inner pane is emptied first so repeated calls do not stack a second set of layer
        // panels.
        clearInnerLayer();
        // this could have been the last state of the overlayPanel
        topologyOverlayPanel.reset();
        /** rebuild all connection maps 'from the ground up' */
        topologyViewData.init();
        topologyConnectionPanel.setBounds(0, 0, (int) getWantedWidth(), settings.dimensions.height);
        topologyDecorationPanel.setBounds(0, 0, (int) getWantedWidth(), settings.dimensions.height);
        // Inside the inner pane the connection lines sit at 0, the table at 5 and the decorations
        // at 10, so lines draw beneath the units.
        innerLayeredPane.add(topologyConnectionPanel, new Integer(0));
        innerLayeredPane.add(topologyDecorationPanel, new Integer(10));
        // then give the entire structure to this panel for further handling
        topologyLayerPanel = new TopologyTablePanel(this, topologyViewData);
        topologyLayerPanel.setBounds(0, 0, (int) getWantedWidth(), settings.dimensions.height);
        innerLayeredPane.add(topologyLayerPanel, new Integer(5));
        revalidateAndPaint();
    }

    /**
     * action to show a pop-up with details of an ECU
     * 
     * @param ecu
     */
    public void showOverlayContent(TopologyDataElementEcu ecu) {
        // Any ECU click first clears both overlay flags in the settings, even when the ECU
        // argument is null.
        getSettings().setShowOverlayBusPanel(false);
        getSettings().setShowOverlayLinPanel(false);

        // Clicking an ECU whose overlay is shown closes it. Otherwise all flags are cleared first,
        // so at most one element is flagged at a time.
        if (ecu != null && ecu.hasOverlayShown()) {
            clearOverlay();
        } else if (ecu != null && !ecu.hasOverlayShown()) {
            setAllOverlayShownFalse();
            ecu.setOverlayShown(true);
            topologyOverlayPanel.init(topologyViewData);
            topologyOverlayPanel.showDetailsOverlay(ecu, scrollPane);
            // after showing overlay detail panel, make sure it is visible
            JViewport viewport = scrollPane.getViewport();
            int ecuYcoordinate = ecu.getPositionInMainContainer().y;
            int viewportHeight = viewport.getHeight();
            int frameHeight = innerLayeredPane.getHeight();
            // Centres the ECU vertically, clamped to the frame. Example: ECU at 900, viewport 400,
            // frame 1000 gives 700, clamped to 1000 - 400 = 600. An ECU at 100 gives -100, clamped
            // to 0.
            int newViewportYcoordinate = ecuYcoordinate - (viewportHeight / 2);
            // keep the view position within the frame
            if (newViewportYcoordinate < 0) {
                viewport.setViewPosition(new Point(0, 0));
            } else if (newViewportYcoordinate > (frameHeight - viewportHeight)) {
                viewport.setViewPosition(new Point(0, frameHeight - viewportHeight));
            } else {
                viewport.setViewPosition(new Point(0, newViewportYcoordinate));
            }
        }

        revalidateAndPaint();
    }

    /**
     * action to update the details pop-up in case the overlay is already shown
     * 
     * @param ecu
     */
    public void updateOverlayContent(TopologyDataElementEcu ecu) {
        // Redraws the details for the given element without touching any overlay-shown flags.
        topologyOverlayPanel.init(topologyViewData);
        topologyOverlayPanel.showDetailsOverlay(ecu, scrollPane);

        revalidateAndPaint();
    }

    /**
     * action to show a pop-up with details of a bus
     * 
     * @param bus
     */
    public void showOverlayContent(TopologyDataElementBus bus) {
        // Same toggle as for an ECU, but the settings flags are left alone and the view is not
        // scrolled.
        if (bus != null && bus.hasOverlayShown()) {
            clearOverlay();
        } else if (bus != null && !bus.hasOverlayShown()) {
            setAllOverlayShownFalse();
            bus.setOverlayShown(true);
            topologyOverlayPanel.init(topologyViewData);
            topologyOverlayPanel.showDetailsOverlay(bus, scrollPane);
        }

        revalidateAndPaint();
    }

    /**
     * Covers buses, ECUs and CAN groups together, so the hasOverlayShown toggle checks see only
     * the newly chosen element.
     */
    public void setAllOverlayShownFalse() {
        topologyViewData.collectionBus.values().forEach(bus -> bus.setOverlayShown(false));

        topologyViewData.collectionEcu.values().forEach(ecu -> ecu.setOverlayShown(false));

        topologyViewData.collectionCanGroup.values().forEach(canGroup -> canGroup.setOverlayShown(false));
    }

    /**
     * action to show the legend pop-up
     */
    public void showOverlayContentLegend() {
        topologyOverlayPanel.init(topologyViewData);
        topologyOverlayPanel.showLegendOverlay();

        revalidateAndPaint();
    }

    /**
     * remove all layer panels
     */
    public void clearInnerLayer() {
        innerLayeredPane.removeAll();
        revalidateAndPaint();
    }

    /**
     * remove all overlays
     */
    public void clearOverlay() {
        topologyOverlayPanel.removeAll();
        setAllOverlayShownFalse();
        revalidateAndPaint();
    }

    /**
     * re-calculate and redraw connections and decorations
     */
    public void initializeInnerLayerSupportPanels() {
        /** re-calc the map for connections and call initialize to let panel draw it */
        topologyViewData.collectionConnections.clear();
        topologyViewData.collectionConnectionsSubBus.clear();
        topologyViewData.calculateConnections();
        topologyConnectionPanel.init(topologyViewData);
        topologyDecorationPanel.init(topologyViewData);
        revalidateAndPaint();
    }

    public void revalidateAndPaint() {
        revalidate();
        repaint();
    }

    /**
     * @param preferredSize
     */
    public void resizeContentLayers(Dimension preferredSize) {
        // All three layers and the inner pane get the same size, 30 px taller than requested, so
        // lines and decorations stay aligned with the table.
        innerLayeredPane.setPreferredSize(new Dimension((int) getWantedWidth(), preferredSize.height + 30));
        topologyConnectionPanel.setBounds(0, 0, (int) getWantedWidth(), preferredSize.height + 30);
        topologyDecorationPanel.setBounds(0, 0, (int) getWantedWidth(), preferredSize.height + 30);
        // Depends on showContent having created the table panel, which the constructor does.
        topologyLayerPanel.setBounds(0, 0, (int) getWantedWidth(), preferredSize.height + 30);

        revalidateAndPaint();
    }

    public TopologyViewSettings getSettings() {
        return settings;
    }

    public TopologyViewData getData() {
        return topologyViewData;
    }

    /**
     * returning one of the two - minimum wanted viewport (layer) width or current overall
     * 
     * @return
     */
    public double getWantedWidth() {
        // Example: minimum width 800 with the outer pane at 1200 gives 1195. At 600, or at 0
        // before the first layout, it gives 800.
        if (this.settings.minDimensions.getWidth() < this.outerLayeredPane.getWidth()) {
            return this.outerLayeredPane.getWidth() - 5;
        } else {
            return this.settings.minDimensions.getWidth();
        }
    }

    /**
     * action when a tree button for a bus is pushed
     * 
     * @param busID
     */
    public void toggleBus(String busID) {
        // A toggle rebuilds the whole inner view, including the data init.
        topologyViewData.toggleBus(busID);
        showContent(null);
    }

    public void toggleExpandAll() {
        // Like toggleBus, this rebuilds the whole view rather than updating it in place.
        topologyViewData.toggleExpandAll();
        showContent(null);
    }

    public TopologyHeadPanel getHeadPanel() {
    	return this.topologyHeadPanel;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // this makes sure that if the outerLayeredPane gets bigger
        // all visible elements are resized with it
        topologyOverlayPanel.setBounds(0, 0, this.outerLayeredPane.getWidth(), this.outerLayeredPane.getHeight());
        topologyHeadPanel.setBounds(0, 0, this.outerLayeredPane.getWidth(), this.outerLayeredPane.getHeight());
        // init runs after setBounds so the header is built against its new size.
        topologyHeadPanel.init();
        scrollPane.setBounds(0, 0, this.outerLayeredPane.getWidth(), this.outerLayeredPane.getHeight());
    }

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

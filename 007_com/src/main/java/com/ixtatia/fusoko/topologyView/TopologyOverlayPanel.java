/*
 * Builds floating detail cards for the topology view and removes them again: an ECU details card,
 * a bus header card and a legend card. Each show method switches this transparent panel to
 * absolute positioning, nests fixed-size Swing panels, places the root with setBounds and adds it
 * as a child. The ECU card's scrollable middle is filled by the private paint helpers. Each helper
 * appends one section to a vertical box and returns the running pixel height, which then sizes the
 * scroll area. Buttons inside the cards call back into actionPerformed, which closes the card,
 * flips a shared show-section setting and has the parent rebuild the card, or navigates by the
 * ECU's diog name.
 */
package com.ixtatia.fusoko.topologyView;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.base.TopologyDtcHelper;
import com.ixtatia.fusoko.base.TopologyGraphicPanelType;
import com.ixtatia.fusoko.base.TopologyUtilityButtonType;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementBus;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementEcu;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementLin;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.image.BufferedImage;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The standard overlay panel containing the details overlays (reachable by 
 * pressing the ecu or bus elements within the topology view).
 */
public class TopologyOverlayPanel extends JPanel  implements ActionListener, ComponentListener
{
    /**
     * Receives exceptions caught while an overlay is being assembled, so a failing card is logged
     * instead of reaching the Swing event thread.
     */
    private static final Logger LOGGER = LogManager.getLogger(TopologyOverlayPanel.class);

    /**
     * Package-private owner of this panel; every layout setting (split border, font name, section
     * toggles) is read through its getSettings(), and it also supplies the width used by the
     * legend plus the revalidateAndPaint, clearOverlay and updateOverlayContent callbacks.
     */
    final TopologyMasterFrame parentContainer;
    /**
     * Used only by the fallback branch of actionPerformed, which hands it the diog name of the ECU
     * attached to the pressed button.
     */
    private final TopologySwingPresenter.NavigateHelper navigateHelper;
    /**
     * Copied once in the constructor, so a later change to the settings' font name does not reach
     * this field; the paint helpers read the settings directly instead.
     */
    public  final String baseFontName;

    
    
    /**
     * Constructs a new TopologyOverlayPanel from a given reference to the 
     * parent container object and a reference to a NavigateHelper.
     * @param parentContainer the parent frame providing the settings
     * @param navigateHelper the object supporting the (helper-based) elements
     * such as jumping to DIOGENES via the overlay elementes.
     */
    public TopologyOverlayPanel(
            TopologyMasterFrame parentContainer,
            TopologySwingPresenter.NavigateHelper navigateHelper)
    {
        // Both references are stored before the settings are read, so parentContainer must be
        // non-null and already hold its settings when this panel is constructed.
        this.parentContainer = parentContainer;
        this.navigateHelper = navigateHelper;
        this.baseFontName = parentContainer.getSettings().baseFontName;
        // Non-opaque so Swing paints no background for this panel and the topology drawing stays
        // visible everywhere except where an overlay card is placed.
        setOpaque(false);
    }
    
    /**
     * Initialization method of the panel; clears the content and repaints the parent.
     * @param data the view data provided by the above instance.
     */
    public void init(TopologyViewData data)
    {
        // The view data argument is not read; the method only drops every overlay child and has
        // the parent revalidate and repaint, because removeAll alone does not refresh what is
        // already on screen.
        removeAll();
        parentContainer.revalidateAndPaint();
    }

    /**
     * Reset method to clear all content and view parts within the panel.
     */
    public void reset()
    {
        // Unlike init, nothing is repainted here, so the removed cards stay visible until the
        // caller or a later event triggers a repaint of the parent.
        removeAll();
    }

    /**
     * Function showing an (ECU-)details-overlay within the top-level-container (probably the TopologyMasterFrame)
     * @param ecu The reference to the data element which has been selected by clicking, holding which data will
     * become visible (ECU) within the panel.
     * @param scrollPane The parent scroll-pane which in combination with the Viewport allows the panel to be shifted.
     */
    public void showDetailsOverlay(TopologyDataElementEcu ecu, JScrollPane scrollPane)
    {
        // The card's root is added to this panel only near the end, so an exception in any earlier
        // step is logged and leaves this panel without a half-built card.
        try
        {
            // A null layout makes this panel honour the setBounds call on each card root; nothing
            // is removed first, so repeated calls add further cards on top of earlier ones.
            setLayout(null);

            // The split border is raised to at least 420 so the left-hand position computed next
            // stays sensible: a stored border of 300 becomes 420, giving gateways x = 440 and
            // other ECUs max(5, 420 - 460) = 5, while a border of 800 gives 820 and 340
            // respectively.
            int splitBorder = parentContainer.getSettings().splitBorder < 420 ? 420 : parentContainer.getSettings().splitBorder;
            
            // The 400 is the card width and the 60 a gap before the border; the lower bound of 5
            // keeps non-gateway cards from starting left of the panel's edge.
            int xPos = ecu.isGateway() ?  // gateways right of the split border, the other ECUs left of it
                splitBorder + 20 :
                splitBorder - 400 - 60 < 5 ? 5 : splitBorder - 400 - 60;

            // construction of the main container
            // main container contains the two panels (head -> first element - and body - center element - )
            JPanel detailsOverlayContainer = new JPanel();
            // The root is opaque and uses a BorderLayout with the head in PAGE_START and the body
            // in CENTER, so the body receives whatever height setBounds gives beyond the 30-pixel
            // head.
            detailsOverlayContainer.setOpaque(true);
            detailsOverlayContainer.setLayout(new BorderLayout(0, 0));
            
            // construction of the head panel
            JPanel detailsOverlayHeadContainer
                    = new DetailsOverlayHeadContainer(ecu);
            // The head is the custom painted inner class, which draws the ECU's text itself; its
            // 400-pixel preferred width matches the fixed card width set later.
            detailsOverlayHeadContainer.setPreferredSize(new Dimension(400, 30));
            
            detailsOverlayHeadContainer.setLayout(new BorderLayout(0, 0));
            detailsOverlayHeadContainer.setBackground(Color.DARK_GRAY);
            detailsOverlayHeadContainer.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY.darker().darker()));
            
            // add head panel
            detailsOverlayContainer.add(detailsOverlayHeadContainer, BorderLayout.PAGE_START);
            
            // head label panel
            JPanel headLabelPanel = new JPanel();
            // The transparent label column takes 350 of the head's 400 pixels so the 50-pixel
            // button column ends up at the right edge.
            headLabelPanel.setOpaque(false);
            headLabelPanel.setPreferredSize(new Dimension(350, 30));
            headLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 3));

            // This inner panel gets no child here; it only reserves space, and the ECU name in the
            // head comes from the inner class's paintComponent instead.
            JPanel headLabelInnerPanel = new JPanel();
            headLabelInnerPanel.setOpaque(false);
            headLabelInnerPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 1));
            headLabelInnerPanel.setPreferredSize(new Dimension(330, 22));
            
            // add headlabel panel
            headLabelPanel.add(headLabelInnerPanel);
            detailsOverlayHeadContainer.add(headLabelPanel, BorderLayout.LINE_START);
            
            // head button panel
            JPanel headButtonPanel = new JPanel();
            // The right-aligned button column holds only the close button and keeps the head's
            // transparent look so the painted background shows through.
            headButtonPanel.setOpaque(false);
            headButtonPanel.setPreferredSize(new Dimension(50, 30));
            headButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

            // minimize button
            TopologyUtilityButton minimizeButton = new TopologyUtilityButton("x", TopologyUtilityButtonType.MinimizeEcuOverlay, parentContainer.getSettings());
            // The text "x" matters: actionPerformed closes the overlay when the action command
            // equals "x". This button is built without an ECU because the close branch never reads
            // parentEcu.
            minimizeButton.setPreferredSize(new Dimension(40, 20));
            minimizeButton.setFocusPainted(false);
            minimizeButton.setMargin(new Insets(0, 0, 0, 0));
            minimizeButton.addActionListener(this);

            // add button panel
            headButtonPanel.add(minimizeButton);
            detailsOverlayHeadContainer.add(headButtonPanel, BorderLayout.LINE_END);                        
            
            // now construct the overlay-content panel
            JPanel detailsOverlayBodyContainer = new JPanel();
            // The opaque body stacks its children top to bottom with a BoxLayout: long name,
            // scrollable sections, then the link row. Its 400x30 preferred size is nominal, since
            // the root's bounds decide the real height.
            detailsOverlayBodyContainer.setOpaque(true);
            detailsOverlayBodyContainer.setPreferredSize(new Dimension(400, 30));
            detailsOverlayBodyContainer.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
            detailsOverlayBodyContainer.setLayout(new BoxLayout(detailsOverlayBodyContainer, BoxLayout.PAGE_AXIS));
            
            // add the bodycontainer
            detailsOverlayContainer.add(detailsOverlayBodyContainer, BorderLayout.CENTER);

            // construction of the long name panel, containing the long name of the ecu
            Dimension            longNamePanelDimension = new Dimension(398, 70);
            // construction of a flow layout based panel containing the long name of the given ecu
            JPanel               longNamePanel          = new JPanel();

            // The width 398 is the card's 400 pixels minus the 1-pixel line border on each side of
            // the body; the long-name row is fixed at 70 pixels high by its preferred and maximum
            // size.
            longNamePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 2));
            longNamePanel.setPreferredSize(longNamePanelDimension);
            longNamePanel.setMaximumSize(longNamePanelDimension);

            // a text area is used to enable line-breaks
            JTextArea longNameTextArea = new JTextArea(ecu.getLongName());
            // The text area is shrunk by 10 by 5 pixels so it fits inside the row's FlowLayout
            // gaps of 5 horizontally and 2 vertically; the font is taken from this panel's own
            // font name, not from baseFontName.
            longNameTextArea.setPreferredSize(new Dimension(longNamePanelDimension.width - 10, longNamePanelDimension.height - 5));
            longNameTextArea.setMaximumSize(new Dimension(longNamePanelDimension.width - 10, longNamePanelDimension.height - 5));
            longNameTextArea.setFont(new Font(this.getFont().getName(), Font.BOLD, 14));
            longNameTextArea.setLineWrap(true);
            longNameTextArea.setWrapStyleWord(true);
            longNameTextArea.setBorder(null);
            longNameTextArea.setEditable(false);
            longNameTextArea.setOpaque(false);
            
            // finally add the previously constructed panel to the container
            longNamePanel.add(longNameTextArea);
            detailsOverlayBodyContainer.add(longNamePanel);

            // since this panel is a scroll-pane (containing collapsible elements) we first have to know its dimensions 
            // during its creation, in order to allow scrolling (see also a few lines below )
            JPanel variableContainerPanel = new JPanel();
            // Sections are stacked vertically here, and their heights are added up by hand because
            // the scroll pane only learns its scroll extent from the preferred size set on this
            // panel below.
            variableContainerPanel.setLayout(new BoxLayout(variableContainerPanel, BoxLayout.PAGE_AXIS));
            
            // Running total updated by each paint helper's return value; it starts at 0, so an ECU
            // with no enabled section yields an empty, zero-height scroll area.
            int variableContainerPanelHeight = 0;
            // Same 398-pixel inner width as the long-name row, passed to every helper so that each
            // section fills the card exactly.
            int variableContainerContentWidth = 398;

            // DiOGenes diog-name presentation panel (optional)
            if (parentContainer.getSettings().showOverlayDiogName())
                variableContainerPanelHeight = paintDiogname(ecu, variableContainerPanel, variableContainerPanelHeight, variableContainerContentWidth);
            
            // BUS presentation panel
            if (!ecu.associatedBuses.isEmpty())
                variableContainerPanelHeight = paintBusses(ecu, variableContainerPanel, variableContainerPanelHeight, variableContainerContentWidth);
            
            // LIN presentation panel
            if (ecu.associatedCanGroup.hasLins())
                variableContainerPanelHeight = paintLINs(ecu, variableContainerPanel, variableContainerPanelHeight, variableContainerContentWidth);

            // the error / DTC panel
            if (ecu.hasErrors())
                variableContainerPanelHeight = paintDtcs(ecu, variableContainerPanel, variableContainerPanelHeight, variableContainerContentWidth);
            
           
            // The visible part of the sections is capped at 300 pixels and the rest scrolls: a
            // total of 264 shows fully, while 420 is shown as 300 with a vertical scroll bar. For
            // example, a diog name row of 30, three buses at 20 + 50 and two errors at 20 + 144
            // give 30 + 70 + 164 = 264.
            int framePanelHeight = variableContainerPanelHeight < 300 ? variableContainerPanelHeight : 300;

            // finally a scroll pane wraps the variable content panel
            Dimension variableContainerPanelDimension = new Dimension(variableContainerContentWidth, variableContainerPanelHeight);
            // Preferred and maximum size both equal the summed height, so the BoxLayout cannot
            // stretch the content and the scroll pane scrolls exactly over the sections that were
            // added.
            variableContainerPanel.setPreferredSize(variableContainerPanelDimension);
            variableContainerPanel.setMaximumSize(variableContainerPanelDimension);

            // The scroll pane comes from the browser factory; the horizontal bar is switched off
            // because every section is laid out at the 398-pixel content width.
            final JScrollPane overlayScrollPane = AbstractBrowserFactoryProvider.getFactory().createBrowserScrollPane(variableContainerPanel);
            overlayScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            overlayScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            detailsOverlayBodyContainer.add(overlayScrollPane);
            
            // Queued on the event thread so the scroll position is reset to the top after the
            // construction in progress has finished and the pane has been laid out.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                   overlayScrollPane.getVerticalScrollBar().setValue(0);
                }
            });


            // then add the jump-to-ECU-link
            Dimension linkPanelDimension = new Dimension(398, 35);
            // The link row is fixed at 398x35; its right-aligned FlowLayout places the single
            // button at the card's right edge.
            JPanel linkPanel = new JPanel();
            linkPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));
            linkPanel.setPreferredSize(linkPanelDimension);
            linkPanel.setMaximumSize(linkPanelDimension);

            // The button caption is looked up by text block id, without the default string that
            // the legend's lookups pass.
            String buttonText = FuSoKoCommon.getTextBlockAsString("7820");
            
            // This button carries the ECU, and its action command matches none of the close or
            // toggle strings, so actionPerformed takes the navigate branch using this ECU's diog
            // name.
            TopologyUtilityButton linkButton = new TopologyUtilityButton(buttonText, TopologyUtilityButtonType.JumpToEcu, ecu, parentContainer.getSettings());
            linkButton.setPreferredSize(new Dimension(150, 24));
            linkButton.addActionListener(this);
            linkPanel.add(linkButton);
            detailsOverlayBodyContainer.add(linkPanel);            

            
            // The 100 covers the 30-pixel head plus the 70-pixel long-name row, 35 is the link row
            // and 2 the body border; a capped section height of 264 gives 100 + 264 + 35 + 2 =
            // 401.
            int panelHeight = 100 + framePanelHeight + 35 + 2; // head + long name + content + tail + border

            // Under the null layout these bounds are final: 400 wide at the chosen x, 20 pixels
            // from the top, and exactly tall enough for the rows summed above.
            detailsOverlayContainer.setBounds(xPos, 20, 400, panelHeight);
            // Adding the root is the last step before the refresh, so any failure above leaves the
            // panel without a partial card.
            add(detailsOverlayContainer);

            // Added children are only laid out and drawn after a revalidate and repaint, which the
            // parent performs for the whole view.
            parentContainer.revalidateAndPaint();
        } catch (Exception e)
        {
            LOGGER.error("Error during overlay construction.", e);
        }
    }

    /**
     * Appends the error section: a 20-pixel header button followed by one 70-pixel light-gray card
     * per DTC entry, and returns the height passed in plus 20 + 72 per entry. With three errors
     * the section is 20 + 216 = 236 pixels, added to the running total.
     */
    private int paintDtcs(TopologyDataElementEcu ecu, JPanel variableContainerPanel, int variableContainerPanelHeight, int variableContainerContentWidth)
    {
        // Starts at the header button's 20 pixels; the entry cards are added to this below.
        int errorPanelHeight = 20;
        
        // A left FlowLayout without gaps places the full-width header and the content panel on
        // separate rows, because each is 398 pixels wide.
        JPanel errorPanel = new JPanel();
        errorPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        TopologyUtilityButton errorPanelHeader = new TopologyUtilityButton("errors", TopologyUtilityButtonType.OverlayErrorToggle, ecu, parentContainer.getSettings());
        errorPanelHeader.setPreferredSize(new Dimension(variableContainerContentWidth, 20));
        errorPanel.add(errorPanelHeader);

        // Each entry costs 72 pixels: the 70-pixel card plus the 2-pixel vertical gap of the
        // content's FlowLayout. An empty error map therefore adds nothing beyond the header.
        int errorPanelHeightAdd = ecu.getErrors().size() * (70 + 2);
        errorPanelHeight += errorPanelHeightAdd;

        // The content's preferred width of 398 lets the FlowLayout fit exactly one 398-wide card
        // per row, so the cards line up in a single column.
        JPanel errorPanelContent = new JPanel();
        errorPanelContent.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 2));
        errorPanelContent.setPreferredSize(new Dimension(variableContainerContentWidth, errorPanelHeightAdd));

        // Shared size object for every card; 70 pixels cover one 20-pixel label row and one
        // 50-pixel message row.
        Dimension errorDimension = new Dimension(variableContainerContentWidth, 70);
        
        // Cards appear in the iteration order of the map returned by getErrors; the key is shown
        // as the code, and the value supplies the status and the message.
        for (Map.Entry<String, TopologyDtcHelper> entry : ecu.getErrors().entrySet())
        {
            // GridBag grid per card: code and status side by side in row 0, the message spanning
            // both columns in row 1.
            JPanel errorPanelContentSub = new JPanel();
            errorPanelContentSub.setLayout(new GridBagLayout());
            errorPanelContentSub.setBackground(Color.LIGHT_GRAY);
            errorPanelContentSub.setPreferredSize(errorDimension);
            
            // One constraints object is reused for all three cells; every field that matters is
            // reassigned before each add, so values do not carry over between cells.
            GridBagConstraints gbc = new GridBagConstraints();

            // The code label is bold in the settings' base font and indented 5 pixels by an empty
            // border.
            JLabel errorCodeLabel = new JLabel(entry.getKey());
            // Integer halves of the width: 398 / 2 - 61 = 138 pixels for the code and 199 + 40 =
            // 239 for the status, 377 together.
            errorCodeLabel.setPreferredSize(new Dimension((errorDimension.width/2) - 61, 20));
            errorCodeLabel.setFont(new Font(parentContainer.getSettings().baseFontName, Font.BOLD, errorCodeLabel.getFont().getSize()));
            errorCodeLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
            gbc.gridx = 0;
            gbc.gridy = 0;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.anchor = GridBagConstraints.FIRST_LINE_START;
            errorPanelContentSub.add(errorCodeLabel, gbc);
            
            // The status label keeps its default font name but is switched to bold at the same
            // size.
            JLabel errorStatusLabel = new JLabel(entry.getValue().getErrorStatus());
            errorStatusLabel.setPreferredSize(new Dimension((errorDimension.width/2) + 40, 20));
            errorStatusLabel.setFont(new Font(errorStatusLabel.getFont().getName(), Font.BOLD, errorStatusLabel.getFont().getSize()));
            errorStatusLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            gbc.gridx = 1;
            gbc.gridy = 0;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbc.anchor = GridBagConstraints.FIRST_LINE_START;
            errorPanelContentSub.add(errorStatusLabel, gbc);

            // The message wraps at word boundaries inside a 368x50 area (398 - 30 by 70 - 20), so
            // the label row and the message row fill the 70-pixel card.
            JTextArea errorMessageTextArea = new JTextArea(entry.getValue().getErrorMessage());
            // A message longer than fits in 50 pixels is clipped, since the card's height is fixed
            // and the text area sits outside the scroll pane's own sizing.
            errorMessageTextArea.setPreferredSize(new Dimension(errorDimension.width - 30, 70 - 20));
            errorMessageTextArea.setFont(new Font(errorStatusLabel.getFont().getName(), Font.ITALIC, 12));
            errorMessageTextArea.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
            errorMessageTextArea.setLineWrap(true);
            errorMessageTextArea.setWrapStyleWord(true);
            errorMessageTextArea.setEditable(false);
            errorMessageTextArea.setOpaque(false);
            gbc.gridx = 0;
            gbc.gridy = 1;
            gbc.gridwidth = 2;
            gbc.gridheight = 1;
            gbc.anchor = GridBagConstraints.FIRST_LINE_START;
            errorPanelContentSub.add(errorMessageTextArea, gbc);
            
            // Each card is appended to the shared content panel; the content's preferred height
            // was already computed from the entry count before this loop.
            errorPanelContent.add(errorPanelContentSub);
        }
        
        // The content goes after the header in the error panel's FlowLayout, so it wraps onto the
        // second row.
        errorPanel.add(errorPanelContent);

        // Minimum and maximum are fixed to the computed size so the vertical BoxLayout of the
        // parent column neither stretches nor squeezes this section.
        variableContainerPanelHeight += errorPanelHeight;
        Dimension errorPanelDimension = new Dimension(variableContainerContentWidth, errorPanelHeight);                
        errorPanel.setMinimumSize(errorPanelDimension);
        errorPanel.setMaximumSize(errorPanelDimension);
        variableContainerPanel.add(errorPanel);
        return variableContainerPanelHeight;
    }

    /**
     * Appends the LIN section: a 20-pixel toggle header, and, when the shared show-LIN setting is
     * on, a grid of 90-pixel name tiles, four per row. It returns the height passed in plus the
     * section's height.
     */
    private int paintLINs(TopologyDataElementEcu ecu, JPanel variableContainerPanel, int variableContainerPanelHeight, int variableContainerContentWidth)
    {
        // With the setting off only this header height counts, so a collapsed LIN section always
        // adds 20 pixels.
        int linPanelHeight = 20;
        
        JPanel linPanel = new JPanel();
        linPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // The text "overlayLinToggle" is also matched by actionPerformed, which flips the LIN
        // setting for the ECU carried by this button.
        TopologyUtilityButton linPanelHeader = new TopologyUtilityButton("overlayLinToggle", TopologyUtilityButtonType.OverlayLinToggle, ecu, parentContainer.getSettings());
        linPanelHeader.setPreferredSize(new Dimension(variableContainerContentWidth, 20));
        linPanelHeader.addActionListener(this);
        linPanel.add(linPanelHeader);

        // The setting lives in the parent's settings object, so collapsing the section persists
        // for every ECU card opened afterwards.
        if (parentContainer.getSettings().getShowOverlayLinPanel())
        {
            // Rows of four at 25 pixels each, plus 2: five LINs give ceil(5 / 4.0) = 2 rows, 52
            // pixels, so the section is 72 pixels. The cast to double keeps the division from
            // truncating before the ceiling.
            int linPanelHeightAdd = (int) (25 * Math.ceil((double) ecu.associatedCanGroup.getNumberOfAssociatedLins() / 4.0)) + 2;
            linPanelHeight += linPanelHeightAdd;

            JPanel linPanelContent = new JPanel();
            // Four tiles fit per row: 4 gaps of 4 before and after 4 tiles of 90 make 380 of the
            // 398 pixels, and a fifth tile would need 474.
            linPanelContent.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 2));
            linPanelContent.setPreferredSize(new Dimension(variableContainerContentWidth, linPanelHeightAdd));

            // Tiles are built in the order getAssociatedLins returns them; the row count above
            // uses getNumberOfAssociatedLins.
            for (TopologyDataElementLin lin: ecu.associatedCanGroup.getAssociatedLins())
            {
                // Each tile is a dark-gray 90x23 box with a black line border; its centred
                // FlowLayout with a vertical gap of 4 positions the short name inside.
                JPanel linIconPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 4));
                linIconPanel.setPreferredSize(new Dimension(90, 23));
                linIconPanel.setBackground(Color.DARK_GRAY);
                linIconPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK));

                // White bold 10-point text in the settings' base font keeps the short name
                // readable on the dark tile.
                JLabel linIconLabel = new JLabel(lin.getShortName());
                linIconLabel.setFont(new Font(parentContainer.getSettings().baseFontName, Font.BOLD, 10));
                linIconLabel.setForeground(Color.WHITE);
                linIconPanel.add(linIconLabel, BorderLayout.CENTER);
                
                linPanelContent.add(linIconPanel);
            }
                
            linPanel.add(linPanelContent);
        }
        // Header plus optional grid is added to the running total and fixed as this section's
        // minimum and maximum size, as in the other helpers.
        variableContainerPanelHeight += linPanelHeight;
        Dimension linPanelDimension = new Dimension(variableContainerContentWidth, linPanelHeight);                
        linPanel.setMinimumSize(linPanelDimension);
        linPanel.setMaximumSize(linPanelDimension);
        variableContainerPanel.add(linPanel);
        return variableContainerPanelHeight;
    }

    /**
     * Appends the bus section: a 20-pixel toggle header, and, when the shared show-bus setting is
     * on, two bus entries per 25-pixel row, each a colour swatch next to the bus's short name. It
     * returns the height passed in plus the section height.
     */
    private int paintBusses(TopologyDataElementEcu ecu, JPanel variableContainerPanel, int variableContainerPanelHeight, int variableContainerContentWidth)
    {
        // With the section collapsed the return value grows by exactly these 20 pixels.
        int busPanelHeight = 20;
        
        JPanel busPanel = new JPanel();
        busPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        TopologyUtilityButton busPanelHeader = new TopologyUtilityButton("overlayBusToggle", TopologyUtilityButtonType.OverlayBusToggle, ecu, parentContainer.getSettings());
        busPanelHeader.setPreferredSize(new Dimension(variableContainerContentWidth, 20));
        busPanelHeader.addActionListener(this);
        busPanel.add(busPanelHeader);

        // The shared setting is flipped by toggleOverlayBus, which then has the parent rebuild the
        // card, so this branch runs again with the new value.
        if (parentContainer.getSettings().getShowOverlayBusPanel())
        {
            // Rows are counted from every associated bus, before the empty-bus filter below: three
            // buses give ceil(1.5) = 2 rows, so the section is 20 + 50 = 70 pixels.
            int busPanelHeightAdd = (int) (25.0 * Math.ceil((double) ecu.associatedBuses.size() / 2.0));
            busPanelHeight += busPanelHeightAdd;
            
            JPanel busPanelContent = new JPanel();
            // No gaps, so two entries of 197 pixels (398 / 2 - 2) fit side by side in the
            // 398-pixel content, and a third one wraps.
            busPanelContent.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
            busPanelContent.setPreferredSize(new Dimension(variableContainerContentWidth, busPanelHeightAdd));
            // Each associated bus gets an entry panel built for it, even when the panel is later
            // left out.
            for (TopologyDataElementBus bus: ecu.associatedBuses)
            {
                // Inside an entry a leading FlowLayout with a 10-pixel gap puts the 30x12 swatch
                // and the name next to each other.
                JPanel connectedBusPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 10, 2));
                connectedBusPanel.setPreferredSize(new Dimension((variableContainerContentWidth/2) - 2, 23));

                // The swatch shows the bus's real element colour, so it matches how the bus is
                // drawn in the topology.
                JPanel busColorPanel = new JPanel();
                busColorPanel.setPreferredSize(new Dimension(30, 12));
                busColorPanel.setBackground(bus.getRealElementColor());
                connectedBusPanel.add(busColorPanel);
                // The short name is bold 14-point in this panel's own font, not the settings' base
                // font.
                JLabel busColorLabel = new JLabel(bus.getDisplayNameShort());
                busColorLabel.setFont(new Font(this.getFont().getName(), Font.BOLD, 14));
                busColorLabel.setForeground(Color.BLACK);
                connectedBusPanel.add(busColorLabel);

                // Only buses that are not empty for the current topology display type are added,
                // so the visible entries depend on that display setting.
                if (!bus.isEmptyBus(parentContainer.getSettings().getTopologyDisplayType()))
                    busPanelContent.add(connectedBusPanel);
            }

            // The content is appended after the header, and the FlowLayout wraps it onto the next
            // row because both are full width.
            busPanel.add(busPanelContent);
        }
        // Header plus reserved rows form this section's fixed size and are added to the running
        // total.
        variableContainerPanelHeight += busPanelHeight;
        Dimension busPanelDimension = new Dimension(variableContainerContentWidth, busPanelHeight);                
        busPanel.setMinimumSize(busPanelDimension);
        busPanel.setMaximumSize(busPanelDimension);
        variableContainerPanel.add(busPanel);
        return variableContainerPanelHeight;
    }

    /**
     * Appends a fixed 30-pixel row showing a caption and the ECU's diog name in the settings' base
     * font, and returns the height passed in plus 30. It is called only when the settings enable
     * the diog-name row.
     */
    private int paintDiogname(TopologyDataElementEcu ecu, JPanel variableContainerPanel, int variableContainerPanelHeight, int variableContainerContentWidth)
    {
        // The row's minimum and maximum are both 398x30, so the vertical BoxLayout of the column
        // keeps it at exactly that size.
        Dimension diogNamePanelDimension = new Dimension(variableContainerContentWidth, 30);
        JPanel diogNamePanel = new JPanel();
        diogNamePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
        diogNamePanel.setMinimumSize(diogNamePanelDimension);
        diogNamePanel.setMaximumSize(diogNamePanelDimension);

        // A plain 70-pixel caption followed by a bold 200-pixel value, laid out left to right with
        // a 10-pixel gap.
        JLabel diogNameLabel = new JLabel("DIOGENES:");
        diogNameLabel.setPreferredSize(new Dimension(70, 30));
        diogNameLabel.setFont(new Font(parentContainer.getSettings().baseFontName, Font.PLAIN, diogNameLabel.getFont().getSize()));
        diogNamePanel.add(diogNameLabel);

        // The value shown is whatever getDiogName returns; the same value is used for navigation
        // by the link button.
        JLabel diogNameValue = new JLabel(ecu.getDiogName());
        diogNameValue.setPreferredSize(new Dimension(200, 30));
        diogNameValue.setFont(new Font(parentContainer.getSettings().baseFontName, Font.BOLD, diogNameValue.getFont().getSize()));
        diogNamePanel.add(diogNameValue);

        // The row goes directly into the column; it has no toggle header, unlike the bus and LIN
        // sections.
        variableContainerPanel.add(diogNamePanel);
        variableContainerPanelHeight += 30;
        return variableContainerPanelHeight;
    }
    
    /**
     * Head bar of the ECU card that paints its whole look itself: a diagonally striped tile
     * pattern for gateways or a flat dark-gray fill otherwise, a darker outline, the ECU text
     * centred in white, and a black box with a white cross at the top right.
     */
    private final class DetailsOverlayHeadContainer extends JPanel
    {
        /**
         * Kept only to read the gateway flag and the text to draw each time the head is painted.
         */
        private final TopologyDataElementEcu ecu;
        
        /**
         * Package-private constructor: the head is created only by showDetailsOverlay, which
         * passes the ECU whose card is being built.
         */
        DetailsOverlayHeadContainer(TopologyDataElementEcu ecu)
        {
            this.ecu = ecu;
        }

        /**
         * Custom paint method of the head-panel.
         * @param g the graphics context to paint on
         */
        @Override
        public void paintComponent(Graphics g)
        {
            // The superclass call paints the normal background first; the graphics copy created
            // next gets antialiasing and custom paints without changing the caller's context, and
            // it is disposed at the end.
            super.paintComponent(g);
            // Casting to Graphics2D is needed for rendering hints, TexturePaint and fill(Shape);
            // the copy is released by g2d.dispose() at the end of the method.
            Graphics2D g2d = (Graphics2D) g.create();
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                        
            // Gateways get a repeating 10x10 tile drawn into an offscreen image and used as a
            // TexturePaint, which tiles it over the whole head.
            if (ecu.isGateway())
            {
                // The tile is filled by four polygons that together cover all 100 pixels,
                // alternating dark gray and its brighter shade in diagonal bands.
                BufferedImage bi = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
                Graphics2D big = bi.createGraphics();

                // Top-left triangle (0,0), (5,0), (0,5) in dark gray.
                int[] xPointsForP1 = new int[3];
                xPointsForP1[0] = 0;
                xPointsForP1[1] = 5;
                xPointsForP1[2] = 0;
                int[] yPointsForP1 = new int[3];
                yPointsForP1[0] = 0;
                yPointsForP1[1] = 0;
                yPointsForP1[2] = 5;
                big.setColor(Color.DARK_GRAY);
                big.fillPolygon(xPointsForP1, yPointsForP1, 3);

                // The band (5,0), (10,0), (0,10), (0,5) in the brighter shade runs from the
                // top-right corner down to the bottom-left corner.
                int[] xPointsForP2 = new int[4];
                xPointsForP2[0] = 5;
                xPointsForP2[1] = 10;
                xPointsForP2[2] = 0;
                xPointsForP2[3] = 0;
                int[] yPointsForP2 = new int[4];
                yPointsForP2[0] = 0;
                yPointsForP2[1] = 0;
                yPointsForP2[2] = 10;
                yPointsForP2[3] = 5;
                big.setColor(Color.DARK_GRAY.brighter());
                big.fillPolygon(xPointsForP2, yPointsForP2, 4);

                // Second dark band (10,0), (10,5), (5,10), (0,10) under the bright one.
                int[] xPointsForP3 = new int[4];
                xPointsForP3[0] = 10;
                xPointsForP3[1] = 10;
                xPointsForP3[2] = 5;
                xPointsForP3[3] = 0;
                int[] yPointsForP3 = new int[4];
                yPointsForP3[0] = 0;
                yPointsForP3[1] = 5;
                yPointsForP3[2] = 10;
                yPointsForP3[3] = 10;
                big.setColor(Color.DARK_GRAY);
                big.fillPolygon(xPointsForP3, yPointsForP3, 4);

                // Bottom-right triangle (10,5), (10,10), (5,10) in the brighter shade; with the
                // top-left triangle it continues the bright band across tile edges, so the tiles
                // join without seams.
                int[] xPointsForP4 = new int[3];
                xPointsForP4[0] = 10;
                xPointsForP4[1] = 10;
                xPointsForP4[2] = 5;
                int[] yPointsForP4 = new int[3];
                yPointsForP4[0] = 5;
                yPointsForP4[1] = 10;
                yPointsForP4[2] = 10;
                big.setColor(Color.DARK_GRAY.brighter());
                big.fillPolygon(xPointsForP4, yPointsForP4, 3);
                // The tile's graphics context is released once drawing is done; the image itself
                // is then used as the paint source.
                big.dispose();

                // The anchor rectangle at the origin with the tile's own size makes the pattern
                // repeat every 10 pixels starting from the head's top-left corner.
                Rectangle r = new Rectangle(0, 0, 10, 10);
                g2d.setPaint(new TexturePaint(bi, r));

                // The texture fills the full head area, replacing the flat background painted by
                // the superclass.
                Rectangle rect = new Rectangle(0, 0, getWidth(), getHeight());
                g2d.fill(rect);

                // The outline is drawn at width minus 1 and height minus 1 because drawRect covers
                // one pixel more than its size; this keeps it inside the component.
                g2d.setColor(Color.DARK_GRAY.darker().darker());
                g2d.drawRect(0, 0, getWidth() - 1, getHeight() - 1);

                // write element name
                g2d.setFont(SwingDeliveryUI.getSplashScreenFont());
                // Metrics of the splash-screen font are needed to centre the ECU text in both
                // directions.
                FontMetrics fm = g2d.getFontMetrics();
                // Horizontal centring: for a 400-pixel head and a text 120 pixels wide, fx = (400
                // - 120) / 2 = 140. Text wider than the head gives a negative x and is clipped on
                // both sides.
                int fx = (getWidth() - fm.stringWidth(ecu.getText())) / 2;
                // Vertical centring puts the text box's top at (height - font height) / 2 and adds
                // the ascent to turn that into the baseline y that drawString expects.
                int fy = (getHeight() - fm.getHeight()) / 2 + fm.getAscent();
                g2d.setColor(Color.WHITE);
                g2d.drawString(ecu.getText(), fx, fy);
            } 
            else
            {
                // Non-gateway ECUs get a solid dark-gray fill with the same darker outline and
                // centred white text.
                g2d.setColor(Color.DARK_GRAY);
                g2d.fillRect(0, 0, getWidth(), getHeight());
                g2d.setColor(Color.DARK_GRAY.darker().darker());
                g2d.drawRect(0, 0, getWidth() - 1, getHeight() - 1);

                // write element name
                g2d.setFont(SwingDeliveryUI.getSplashScreenFont());
                // Same centring arithmetic as the gateway branch, done again after the flat fill.
                FontMetrics fm = g2d.getFontMetrics();
                int fx = (getWidth() - fm.stringWidth(ecu.getText())) / 2;
                int fy = (getHeight() - fm.getHeight()) / 2 + fm.getAscent();
                g2d.setColor(Color.WHITE);
                g2d.drawString(ecu.getText(), fx, fy);
            }
            
            // drawing of X icon
            int squareX = getWidth() - 40 - 1;
            // The black box spans the rightmost 40x20 pixels at the top, at x = width - 41 (359
            // for a 400-pixel head), the same size as the close button placed in the head's right
            // column.
            g2d.setColor(Color.BLACK);
            g2d.fillRect(squareX, 0, 40, 20);
            g2d.drawRect(squareX, 0, 40, 20);

            // The cross is drawn in a 14-pixel square centred in the 40-pixel box: glyphX =
            // squareX + 20 - 7, so 372 for a box at 359.
            int buttonSize = 14;
            int glyphX = squareX + (40 / 2) - (buttonSize / 2);

            // First stroke: a parallelogram from top-left to bottom-right between y = 6 and y =
            // 14; with glyphX 372 its x values are 374, 377, 384, 381.
            int[] xPoints = {glyphX + 2, glyphX + 5, glyphX + buttonSize - 2, glyphX + buttonSize - 5};
            int[] yPoints = {6, 6, 14, 14};
            g2d.setColor(Color.WHITE);
            g2d.fillPolygon(xPoints, yPoints, 4);
            // Second stroke mirrors the first horizontally, from top-right to bottom-left, so the
            // two strokes cross in the middle.
            int[] xPoints2 = {glyphX + buttonSize - 5, glyphX + buttonSize - 2, glyphX + 5, glyphX + 2};
            int[] yPoints2 = {6, 6, 14, 14};
            g2d.setColor(Color.WHITE);
            g2d.fillPolygon(xPoints2, yPoints2, 4);

            // Releases the graphics copy made at the start, leaving the caller's context
            // untouched.
            g2d.dispose();
        }
    }

    /********************************************************************************************************
     * The following method is responsible for painting the whole bus overlay upon clicking a bus button
     *******************************************************************************************************/
    public void showDetailsOverlay(TopologyDataElementBus bus, JScrollPane scrollPane)
    {
        // The card root is added before its head is assembled, so if a later step throws, the
        // partly built card stays on this panel and only the log records the failure.
        try
        {
            // Absolute positioning, as in the ECU card, so the setBounds call on the root decides
            // where the card appears.
            setLayout(null);
            // Unlike the ECU variant, this one reads the scroll pane, so a null argument fails
            // here and only the log entry results.
            JViewport viewport = scrollPane.getViewport();
            Point viewPosition = viewport.getViewPosition();

            // The card is pinned near the clicked bus: 25 pixels to its left, and 5 pixels above
            // it minus the current vertical scroll offset. A bus at (300, 800) with the view
            // scrolled to y 600 gives (275, 195).
            int xPos = bus.getPositionInMainContainer().x - 25;
            // Subtracting the viewport's y offset converts the bus's container coordinate into
            // this panel's visible coordinates; horizontal scrolling is not taken into account.
            int yPos = bus.getPositionInMainContainer().y - 5 - viewPosition.y;

            // The root is transparent and fixed at 500x100; its head is added in PAGE_START of a
            // BorderLayout.
            JPanel detailsOverlayContainer = new JPanel();
            detailsOverlayContainer.setOpaque(false);
            // The bounds are set from the position computed above, so the card moves only when
            // this method is called again.
            detailsOverlayContainer.setBounds(xPos, yPos, 500, 100);
            detailsOverlayContainer.setLayout(new BorderLayout(0, 0));

            // Added immediately, before the head is built, unlike the ECU and legend cards, which
            // add their root last.
            this.add(detailsOverlayContainer);

            // set the header
            JPanel detailsOverlayHeadContainer = new JPanel();
            detailsOverlayHeadContainer.setPreferredSize(new Dimension(500, 30));
            detailsOverlayHeadContainer.setLayout(new BorderLayout(0, 0));
            // The head takes the bus's element colour, with a border two shades darker, so the
            // card's colour matches the bus line it belongs to.
            detailsOverlayHeadContainer.setBackground(bus.getElementColor());
            detailsOverlayHeadContainer.setBorder(BorderFactory.createLineBorder(bus.getElementColor().darker().darker()));
            detailsOverlayContainer.add(detailsOverlayHeadContainer, BorderLayout.PAGE_START);

            JPanel headLabelPanel = new JPanel();
            headLabelPanel.setOpaque(false);
            headLabelPanel.setPreferredSize(new Dimension(450, 30));
            headLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 3));

            JPanel headLabelInnerPanel = new JPanel();
            // The inner label box is framed three shades darker than the bus colour and centres
            // the bus's long display name.
            headLabelInnerPanel.setBorder(BorderFactory.createLineBorder(bus.getElementColor().darker().darker().darker()));
            headLabelInnerPanel.setBackground(null);
            headLabelInnerPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 2));
            headLabelInnerPanel.setPreferredSize(new Dimension(430, 22));
            headLabelPanel.add(headLabelInnerPanel);
            // The long display name is shown in bold 12-point black over the bus colour.
            JLabel headLabel = new JLabel(bus.getDisplayNameLong());
            headLabel.setFont(new Font(headLabel.getFont().getName(), Font.BOLD, 12));
            headLabel.setForeground(Color.BLACK);
            headLabelInnerPanel.add(headLabel, BorderLayout.WEST);

            detailsOverlayHeadContainer.add(headLabelPanel, BorderLayout.LINE_START);

            JPanel headButtonPanel = new JPanel();
            headButtonPanel.setOpaque(false);
            headButtonPanel.setPreferredSize(new Dimension(50, 30));
            headButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

            // minimize button
            TopologyUtilityButton minimizeButton = new TopologyUtilityButton("x", TopologyUtilityButtonType.MinimizeBusOverlay, bus, parentContainer.getSettings());
            // The close button carries the bus, but actionPerformed closes on the "x" command
            // alone and does not read the bus.
            minimizeButton.setPreferredSize(new Dimension(40, 20));
            minimizeButton.addActionListener(this);
            headButtonPanel.add(minimizeButton);

            detailsOverlayHeadContainer.add(headButtonPanel, BorderLayout.LINE_END);
            
            // set content
            JPanel detailsOverlayBodyContainer = new JPanel();
            detailsOverlayBodyContainer.setOpaque(true);
            detailsOverlayBodyContainer.setPreferredSize(new Dimension(500, 70));
            detailsOverlayBodyContainer.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
            // The parent refresh makes the card appear; without it the added child would not be
            // laid out or drawn until some other repaint.
            parentContainer.revalidateAndPaint();
        } catch (Exception e)
        {
            LOGGER.error("Error during overlay construction.", e);
        }
    }        

    /********************************************************************************************************
     * The following method is responsible for painting the whole legend overlay upon clicking a button
     *******************************************************************************************************/
    public void showLegendOverlay()
    {
        // As in the other show methods, failures are logged; the root is added as the final step,
        // so an earlier exception leaves no partial legend behind.
        try
        {
            // Absolute positioning again, so the legend root keeps the bounds set at the end.
            setLayout(null);

            // The 600-pixel legend is placed 50 pixels from the parent's right edge: with a parent
            // 1600 wide it starts at x = 950. A parent narrower than 650 pixels gives a negative
            // x.
            int xPos = parentContainer.getWidth() - 600 - 50;

            // construction of the main container
            // main container contains the two panels (head -> first element - and body - center element - )
            JPanel detailsOverlayContainer = new JPanel();
            detailsOverlayContainer.setOpaque(true);
            detailsOverlayContainer.setLayout(new BorderLayout(0, 0));
            
            // construction of the head panel
            JPanel detailsOverlayHeadContainer = new LegendHeadPanel(600, 30, Color.GRAY);
            // The head is built with a 600x30 size and gray colour; a BorderLayout is set so the
            // button column can be placed at its LINE_END.
            detailsOverlayHeadContainer.setLayout(new BorderLayout(0, 0));
            
            // add head panel
            detailsOverlayContainer.add(detailsOverlayHeadContainer, BorderLayout.PAGE_START);
            
            // head button panel
            JPanel headButtonPanel = new JPanel();
            // The button column is the full 600-pixel head width with right alignment, so the
            // close button sits at the far right.
            headButtonPanel.setOpaque(false);
            headButtonPanel.setPreferredSize(new Dimension(600, 30));
            headButtonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));

            // minimize button
            TopologyUtilityButton minimizeButton = new TopologyUtilityButton("x", TopologyUtilityButtonType.MinimizeEcuOverlay, parentContainer.getSettings());
            // The legend reuses the ECU overlay's close type and the "x" text, so actionPerformed
            // closes it with the same clearOverlay call.
            minimizeButton.setPreferredSize(new Dimension(40, 20));
            minimizeButton.setFocusPainted(false);
            minimizeButton.setMargin(new Insets(0, 0, 0, 0));
            minimizeButton.addActionListener(this);

            // add button panel
            headButtonPanel.add(minimizeButton);
            detailsOverlayHeadContainer.add(headButtonPanel, BorderLayout.LINE_END);                        
            
            // now construct the overlay-content panel
            JPanel detailsOverlayBodyContainer = new JPanel();
            detailsOverlayBodyContainer.setOpaque(true);
            detailsOverlayBodyContainer.setPreferredSize(new Dimension(600, 30));
            detailsOverlayBodyContainer.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
            detailsOverlayBodyContainer.setLayout(new BoxLayout(detailsOverlayBodyContainer, BoxLayout.PAGE_AXIS));
            
            // add the bodycontainer
            detailsOverlayContainer.add(detailsOverlayBodyContainer, BorderLayout.CENTER);

            // now add the content for the scroll panel
            Dimension entryDimension      = new Dimension(577, 58);
            // Entry heights: tiny rows are 26, standard and small entries are both 58, the hint
            // text is 78; all are 577 wide.
            Dimension entryDimensionTiny  = new Dimension(577, 26);
            Dimension entryDimensionSmall = new Dimension(577, 58);
            Dimension entryDimensionLarge = new Dimension(577, 78);
            
            // Each legend entry splits its 577 pixels into a 120-pixel graphic column and a text
            // column of 577 - 100 - 20 = 457.
            int textPanelWidth = entryDimension.width - 100 - 20;
            
            // The vertical column that the scroll pane wraps; as in the ECU card its height is
            // summed by hand because the scroll extent comes from its preferred size.
            JPanel variableContainerPanel = new JPanel();
            variableContainerPanel.setLayout(new BoxLayout(variableContainerPanel, BoxLayout.PAGE_AXIS));
            
            // Every panel or gap added to the column must add its height here in the same step;
            // otherwise the scroll extent no longer matches the content.
            int variableContainerPanelHeight = 0;

            // The heading row uses the 26-pixel tiny size and a 10-pixel leading gap.
            JPanel hintPanel1 = new JPanel(new FlowLayout(FlowLayout.LEADING, 10, 0));
            hintPanel1.setMinimumSize(entryDimensionTiny);
            hintPanel1.setMaximumSize(entryDimensionTiny);

            // put the hint
            JLabel hintLabel = new JLabel(FuSoKoCommon.getTextBlockAsString("4244", "Hinweis:"));
            // The text is looked up by id with a default string passed alongside it, and is shown
            // in the tab font.
            hintLabel.setFont(SwingDeliveryUI.getTabFont());
            hintPanel1.add(hintLabel);

            hintPanel1.setAlignmentX(Component.LEFT_ALIGNMENT);
            variableContainerPanel.add(hintPanel1);
            // Each row is left-aligned in the BoxLayout and counted straight after it is added,
            // here 26 pixels.
            variableContainerPanelHeight += entryDimensionTiny.height;

            JPanel hintPanel2 = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            hintPanel2.setMinimumSize(entryDimensionLarge);
            hintPanel2.setMaximumSize(entryDimensionLarge);

            // put the hint text
            JTextArea hintText = new JTextArea(FuSoKoCommon.getTextBlockAsString("112792", "Die Markierungen der Fehler in der topologischen Darstellung basieren auf dem Ergebnis des aktuellen Kurztests.") + " " + FuSoKoCommon.getTextBlockAsString("112791", "Um die Markierungen der Fehler zu aktualisieren, muss ein neuer Kurztest durchgeführt werden."));
            // The hint joins two looked-up text blocks with a space and wraps them inside a
            // 78-pixel row, with a 10-pixel left inset.
            hintText.setPreferredSize(new Dimension(entryDimensionLarge));
            hintText.setFont(SwingDeliveryUI.getSmallFont());
            hintText.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 0));
            hintText.setLineWrap(true);
            hintText.setWrapStyleWord(true);
            hintText.setEditable(false);
            hintText.setOpaque(false);
            hintPanel2.add(hintText);

            hintPanel2.setAlignmentX(Component.LEFT_ALIGNMENT);
            variableContainerPanel.add(hintPanel2);
            // The hint row adds 78, bringing the running total to 104.
            variableContainerPanelHeight += entryDimensionLarge.height;

            // Gray section header with a dark rule above and below, at the tiny height; it opens
            // the ECU part of the legend.
            JPanel ecuHeadPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 20, 0));
            ecuHeadPanel.setMinimumSize(entryDimensionTiny);
            ecuHeadPanel.setMaximumSize(entryDimensionTiny);
            ecuHeadPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            ecuHeadPanel.setBackground(Color.LIGHT_GRAY);
            ecuHeadPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, Color.DARK_GRAY));
            variableContainerPanel.add(ecuHeadPanel);
            variableContainerPanelHeight += entryDimensionTiny.height;

            // header of the ecu section
            JLabel ecuHeadText = new JLabel(FuSoKoCommon.getTextBlockAsString("79354", "Steuergeräte"));
            ecuHeadText.setFont(SwingDeliveryUI.getStatusFont());
            ecuHeadText.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
            ecuHeadPanel.add(ecuHeadText);
            
            // now add a legend entry for ecu in its relation to buses
            JPanel ecuLegendPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            // Every legend entry follows the same pattern: a fixed-size row, a 120-pixel graphic
            // panel of one legend type, and a text panel of the remaining width holding a wrapping
            // text area.
            ecuLegendPanel.setMinimumSize(entryDimension);
            ecuLegendPanel.setMaximumSize(entryDimension);
            
            // add graphic
            TopologyGraphicPanel graphicPanel = new TopologyGraphicPanel(TopologyGraphicPanelType.LegendForEcu, parentContainer.getSettings());
            // The graphic is 120 pixels wide and as tall as its entry, matching the width reserved
            // in textPanelWidth.
            graphicPanel.setPreferredSize(new Dimension(100 + 20, entryDimension.height));
            ecuLegendPanel.add(graphicPanel);

            // add text next to graphic
            JPanel textPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            textPanel.setPreferredSize(new Dimension(textPanelWidth, entryDimension.height));
            ecuLegendPanel.add(textPanel);
            
            // The entry text is two looked-up blocks joined by a full stop and a space, passed
            // with the text column's width and the entry height.
            JTextArea legendTextArea = new LegendTextArea(FuSoKoCommon.getTextBlockAsString("112586", "Steuergerät im Bus-System") + ". " + FuSoKoCommon.getTextBlockAsString("112587", "Durch Anklicken kann ein Informationsfenster geöffnet werden."), textPanelWidth, entryDimension.height);
            textPanel.add(legendTextArea);
                                
            ecuLegendPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            variableContainerPanel.add(ecuLegendPanel);
            // Each standard entry adds 58 to the running total.
            variableContainerPanelHeight += entryDimension.height;
            
            // now add a legend entry for a gateway ECU
            JPanel gatewayLegendPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            gatewayLegendPanel.setMinimumSize(entryDimension);
            gatewayLegendPanel.setMaximumSize(entryDimension);
            
            // add graphic
            graphicPanel  = new TopologyGraphicPanel(TopologyGraphicPanelType.LegendForGateway, parentContainer.getSettings());
            // The graphic panel and text panel variables are reused for each following entry;
            // every entry gets new instances, so earlier rows are not changed.
            graphicPanel.setPreferredSize(new Dimension(100 + 20, entryDimension.height));
            gatewayLegendPanel.add(graphicPanel);

            // add text next to graphic
            textPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            textPanel.setPreferredSize(new Dimension(textPanelWidth, entryDimension.height));
            gatewayLegendPanel.add(textPanel);
            
            legendTextArea = new LegendTextArea(FuSoKoCommon.getTextBlockAsString("112588", "Das Steuergerät agiert als Schnittstelle."), textPanelWidth, entryDimension.height);
            textPanel.add(legendTextArea);
                                
            gatewayLegendPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            variableContainerPanel.add(gatewayLegendPanel);
            variableContainerPanelHeight += entryDimension.height;

            // The LIN and error entries use the small size, which is also 58 pixels, so the total
            // is the same whichever of the two sizes is chosen.
            JPanel linLegendPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            linLegendPanel.setMinimumSize(entryDimensionSmall);
            linLegendPanel.setMaximumSize(entryDimensionSmall);
            
            // add graphic
            graphicPanel  = new TopologyGraphicPanel(TopologyGraphicPanelType.LegendForLin, parentContainer.getSettings());
            graphicPanel.setPreferredSize(new Dimension(100 + 20, entryDimensionSmall.height));
            linLegendPanel.add(graphicPanel);

            // add text next to graphic
            textPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            textPanel.setPreferredSize(new Dimension(textPanelWidth, entryDimensionSmall.height));
            linLegendPanel.add(textPanel);
            
            // The text area gets the standard entry height, which equals the small height this row
            // uses.
            legendTextArea = new LegendTextArea(FuSoKoCommon.getTextBlockAsString("112582", "Das Steuergerät agiert als Master im LIN-Bus."), textPanelWidth, entryDimension.height);
            textPanel.add(legendTextArea);
                                
            linLegendPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            variableContainerPanel.add(linLegendPanel);
            variableContainerPanelHeight += entryDimensionSmall.height;


            // Error entry: its graphic type is the legend for error markers, followed by its
            // explanatory text.
            JPanel errorLegendPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            errorLegendPanel.setMinimumSize(entryDimensionSmall);
            errorLegendPanel.setMaximumSize(entryDimensionSmall);
            
            // add graphic
            graphicPanel  = new TopologyGraphicPanel(TopologyGraphicPanelType.LegendForErrors, parentContainer.getSettings());
            graphicPanel.setPreferredSize(new Dimension(100 + 20, entryDimensionSmall.height));
            errorLegendPanel.add(graphicPanel);

            // add text next to graphic
            textPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            textPanel.setPreferredSize(new Dimension(textPanelWidth, entryDimensionSmall.height));
            errorLegendPanel.add(textPanel);
            
            legendTextArea = new LegendTextArea(FuSoKoCommon.getTextBlockAsString("112583", "Rote Markierungen weisen auf Fehlercodes in Steuergeräten hin."), textPanelWidth, entryDimension.height);
            textPanel.add(legendTextArea);
                                
            errorLegendPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            variableContainerPanel.add(errorLegendPanel);
            variableContainerPanelHeight += entryDimensionSmall.height;

            // A 10-pixel rigid gap separates the element part from the control part and is counted
            // like any row.
            variableContainerPanel.add(Box.createRigidArea(new Dimension(0,10)));
            variableContainerPanelHeight += 10;
            // Second gray section header, introducing the control elements that follow.
            JPanel controlHeadPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 20, 0));
            controlHeadPanel.setMinimumSize(entryDimensionTiny);
            controlHeadPanel.setMaximumSize(entryDimensionTiny);
            controlHeadPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            controlHeadPanel.setBackground(Color.LIGHT_GRAY);
            controlHeadPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, Color.DARK_GRAY));
            variableContainerPanel.add(controlHeadPanel);
            variableContainerPanelHeight += entryDimensionTiny.height;

            // header of the control elements section
            JLabel controlHeadText = new JLabel(FuSoKoCommon.getTextBlockAsString("112799", "Bedienelement"));
            controlHeadText.setFont(SwingDeliveryUI.getStatusFont());
            controlHeadText.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
            controlHeadPanel.add(controlHeadText);

            //*********************************************************************
            //* Cross connections toggle
            //*********************************************************************
            JPanel ccToggleLegendPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            // The three control entries that follow are each 58 pixels and follow the same
            // graphic-plus-text pattern.
            ccToggleLegendPanel.setMinimumSize(entryDimension);
            ccToggleLegendPanel.setMaximumSize(entryDimension);
            
            // add graphic
            graphicPanel  = new TopologyGraphicPanel(TopologyGraphicPanelType.LegendForCrossConnectionToggle, parentContainer.getSettings());
            graphicPanel.setPreferredSize(new Dimension(100 + 20, entryDimension.height));
            ccToggleLegendPanel.add(graphicPanel);

            // add text next to graphic
            textPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            textPanel.setPreferredSize(new Dimension(textPanelWidth, entryDimension.height));
            ccToggleLegendPanel.add(textPanel);
            
            legendTextArea = new LegendTextArea(FuSoKoCommon.getTextBlockAsString("112584", "Weitere Querverbindungen anzeigen oder ausblenden."), textPanelWidth, entryDimension.height);
            textPanel.add(legendTextArea);
                                
            ccToggleLegendPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            variableContainerPanel.add(ccToggleLegendPanel);
            variableContainerPanelHeight += entryDimension.height;

            //*********************************************************************
            //* TxtSize
            //*********************************************************************
            JPanel tsControlLegendPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            tsControlLegendPanel.setMinimumSize(entryDimension);
            tsControlLegendPanel.setMaximumSize(entryDimension);
            
            // add graphic
            graphicPanel  = new TopologyGraphicPanel(TopologyGraphicPanelType.LegendForTextSizeControl, parentContainer.getSettings());
            graphicPanel.setPreferredSize(new Dimension(100 + 20, entryDimension.height));
            tsControlLegendPanel.add(graphicPanel);

            // add text next to graphic
            textPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            textPanel.setPreferredSize(new Dimension(textPanelWidth, entryDimension.height));
            tsControlLegendPanel.add(textPanel);
            
            legendTextArea = new LegendTextArea(FuSoKoCommon.getTextBlockAsString("112585", "Schriftgröße verändern."), textPanelWidth, entryDimension.height);
            textPanel.add(legendTextArea);
                                
            tsControlLegendPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            variableContainerPanel.add(tsControlLegendPanel);
            variableContainerPanelHeight += entryDimension.height;

            //*********************************************************************
            //* De/Activate Buses
            //*********************************************************************
            JPanel btControlLegendPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            btControlLegendPanel.setMinimumSize(entryDimension);
            btControlLegendPanel.setMaximumSize(entryDimension);
            
            // add graphic
            graphicPanel  = new TopologyGraphicPanel(TopologyGraphicPanelType.LegendForAllBusToggle, parentContainer.getSettings());
            graphicPanel.setPreferredSize(new Dimension(100 + 20, entryDimension.height));
            btControlLegendPanel.add(graphicPanel);

            // add text next to graphic
            textPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
            textPanel.setPreferredSize(new Dimension(textPanelWidth, entryDimension.height));
            btControlLegendPanel.add(textPanel);
            
            legendTextArea = new LegendTextArea(FuSoKoCommon.getTextBlockAsString("500590-141", "Alle Bussysteme aus- oder einblenden."), textPanelWidth, entryDimension.height);
            textPanel.add(legendTextArea);
                                
            btControlLegendPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
            variableContainerPanel.add(btControlLegendPanel);
            variableContainerPanelHeight += entryDimension.height;

            // The legend scroll area is capped at 550 px. The entries here sum to 572 px (26 + 78
            // + 26 + 4 * 58 + 10 + 26 + 3 * 58), so the cap applies and the legend scrolls.
            int framePanelHeight = variableContainerPanelHeight < 550 ? variableContainerPanelHeight : 550;
            
            // 598 is the 600-pixel card minus the body's 1-pixel border on each side; the height
            // is the exact sum, 572 for the entries listed.
            Dimension variableContainerPanelDimension = new Dimension(598, variableContainerPanelHeight);
            variableContainerPanel.setPreferredSize(variableContainerPanelDimension);
            variableContainerPanel.setMaximumSize(variableContainerPanelDimension);

            // Same scroll setup as the ECU card: the vertical bar appears when the sum exceeds the
            // capped frame height, and the horizontal bar is never shown.
            final JScrollPane overlayScrollPane = AbstractBrowserFactoryProvider.getFactory().createBrowserScrollPane(variableContainerPanel);
            overlayScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            overlayScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            detailsOverlayBodyContainer.add(overlayScrollPane);
            
            // Queued so the legend opens scrolled to the top once the pane has been laid out.
            SwingUtilities.invokeLater(() -> overlayScrollPane.getVerticalScrollBar().setValue(0));

            // 30 for the head, the capped content height and 2 for the border: with the current
            // 572-pixel content that is 30 + 550 + 2 = 582.
            int panelHeight = 30 + framePanelHeight + 2; // head + content + border
            // The legend's top edge is 20 pixels down, like the ECU card, with the fixed 600-pixel
            // width.
            detailsOverlayContainer.setBounds(xPos, 20, 600, panelHeight);

            // Added last; this method makes no refresh call of its own, so the card appears on the
            // parent's next revalidate and repaint.
            this.add(detailsOverlayContainer);
        } catch (Exception e)
        {
            LOGGER.error("Error during overlay construction.", e);
        }
    }

    /**
     * Flips the shared show-bus setting and then asks the parent to rebuild the overlay for this
     * ECU, so paintBusses runs again with the new value. The setting lives in the settings object
     * and therefore also applies to cards opened later.
     */
    void toggleOverlayBus(TopologyDataElementEcu ecu)
    {
        if (parentContainer.getSettings().getShowOverlayBusPanel())
            parentContainer.getSettings().setShowOverlayBusPanel(false);
        else
            parentContainer.getSettings().setShowOverlayBusPanel(true);
        parentContainer.updateOverlayContent(ecu);
    }

    /**
     * Same flip-and-rebuild cycle for the LIN section, driven by the LIN toggle header's action
     * command.
     */
    void toggleOverlayLin(TopologyDataElementEcu ecu)
    {
        if (parentContainer.getSettings().getShowOverlayLinPanel())
            parentContainer.getSettings().setShowOverlayLinPanel(false);
        else
            parentContainer.getSettings().setShowOverlayLinPanel(true);
        parentContainer.updateOverlayContent(ecu);
    }

    /**
     * Function reacting to typical interaction of the user with the buttons within the overlay.
     * Any action command other than close and the toggles navigates to the ECU of the source button.
     * @param e the action event of the pressed button
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Each button in the overlays reports here; a failure, such as a source that is not a
        // TopologyUtilityButton or a missing ECU, is printed and then ignored.
        try
        {
            // The checks run in order: the close command first, then the two toggle commands. Any
            // other command, for example the jump-to-ECU button's, navigates using the diog name
            // of the ECU carried by the source button.
            if (e.getActionCommand().equals("x"))
                parentContainer.clearOverlay();            
            else if (e.getActionCommand().equals("overlayBusToggle"))
                toggleOverlayBus(((TopologyUtilityButton)e.getSource()).parentEcu);
            else if (e.getActionCommand().equals("overlayLinToggle"))
                toggleOverlayLin(((TopologyUtilityButton)e.getSource()).parentEcu);
            else
            {
                // Reading parentEcu here needs a button built with an ECU; the close buttons,
                // built without one, are handled by the first branch before this point.
                String diogName = ((TopologyUtilityButton)e.getSource()).parentEcu.getDiogName();
                navigateHelper.navigateTo(diogName);
            } 
            
        } catch (Exception e1)
        {
            // Errors are printed to standard error and not passed to the class logger.
            e1.printStackTrace();
        }
    }

    /**
     * Resize events trigger nothing, so overlay positions stay as computed when each card was
     * shown.
     */
    @Override
    public void componentResized(ComponentEvent e)
    {
       
    }

    /**
     * Moving, showing or hiding the component likewise triggers nothing; only the show methods and
     * actionPerformed change the overlays.
     */
    @Override
    public void componentMoved(ComponentEvent e)
    {
        
    }

    @Override
    public void componentShown(ComponentEvent e)
    {
        
    }

    @Override
    public void componentHidden(ComponentEvent e)
    {
        
    }
    
}

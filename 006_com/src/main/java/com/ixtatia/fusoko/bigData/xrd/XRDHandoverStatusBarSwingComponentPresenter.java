/*
 * Builds the run-time Swing content for an XRDHandoverStatusBar. getContent looks up
 * XRDHandoverService. When a result is available and not empty, it shows a clickable bar with an
 * icon and a message; otherwise it shows a zero-size panel. The icon comes from the bean's
 * statusBarIcon property and falls back to a bundled image. A click on the bar calls the bean's
 * fireNavigateTo. setObject supplies the bean that both the icon and the click use.
 */
package com.ixtatia.fusoko.bigData.xrd;

import com.ixtatia.FuSoKoCommon;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.teradyne.ds.beans.IconUtilities;
import com.teradyne.ds.gradex.authoring.AbstractSwingComponentPresenter;
import com.teradyne.ds.gradex.imports.ImageObject;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUIIndia;
import com.teradyne.ds.gradex.tactic.TacticModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class XRDHandoverStatusBarSwingComponentPresenter extends AbstractSwingComponentPresenter {

    private static final Logger LOGGER = Logger.getLogger(com.ixtatia.fusoko.bigData.xrd.XRDHandoverStatusBarSwingComponentPresenter.class);

    /**
     * Width 0, with the height taken from SwingDeliveryUIIndia. It serves both as a rigid spacer
     * and as the label's preferred size, so the bar keeps that height.
     */
    private static final Dimension STATUS_BAR_SIZE = new Dimension(0, SwingDeliveryUIIndia.getXdStatusBarHeight());

    XRDHandoverStatusBar statusBarBean;

    public void setObject(Object abean) {
        // Any other bean type throws ClassCastException here.
        this.statusBarBean = ((XRDHandoverStatusBar) abean);
    }

    private Image getStatusBarIcon() {
        // Each missing link (no bean, no ImageObject or no Image) falls back to the bundled
        // XRD_Statusbar_Icon.png, loaded relative to this class.
        if (this.statusBarBean != null) {
            ImageObject imageObject = this.statusBarBean.getStatusBarIconAsImageObject();
            if (imageObject != null) {
                Image imageIcon = imageObject.getImage();
                if (imageIcon != null) {
                    return imageIcon;
                }
            }
        }

        LOGGER.info("Using default Icon");
        return IconUtilities.loadIcon(getClass(), "XRD_Statusbar_Icon.png");
    }

    public JComponent getContent(TacticModel context) {
        XRDHandoverService xrdService = IntegrationFrameManager.getInstance().getServiceSafe("XRDHandoverService", XRDHandoverService.class);
        // Both checks are needed, because a RESULT_AVAILABLE state can still carry a result with
        // no entries, and then nothing is shown.
        if (xrdService.getCurrentExecutionState() == XRDHandoverService.STATE.RESULT_AVAILABLE) {
            if (!xrdService.getXRDHandover().isEmpty()) {
                return getResultContent(xrdService);
            }
        }
        return getEmptyContent();
    }

    private JComponent getResultContent(XRDHandoverService xrdService) {
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        Color background = new Color(0, 170, 255);

        JPanel labelPanel = new JPanel();
        labelPanel.setLayout(new BorderLayout());
        labelPanel.setBackground(background);
        JPanel iconsPanel = new JPanel();
        // Axis 0 is BoxLayout.X_AXIS, so the spacer and the icon sit side by side.
        iconsPanel.setLayout(new BoxLayout(iconsPanel, 0));
        iconsPanel.setBackground(background);
        iconsPanel.setOpaque(false);
        iconsPanel.add(Box.createRigidArea(STATUS_BAR_SIZE));
        Image img = getStatusBarIcon();
        // If no image was loaded, the icon label is left out and only the spacer remains.
        if (img != null) {
            JLabel iconLabel = new JLabel(new ImageIcon(img));
            iconLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
            iconLabel.setBackground(background);
            iconLabel.setOpaque(false);
            iconsPanel.add(iconLabel);
        }
        labelPanel.add(iconsPanel, "West");

        String text;
        // The state is read again because the worker or a reset can change it after getContent's
        // check; in that case the bar shows the no-suggestions text.
        if (xrdService.getCurrentExecutionState() == XRDHandoverService.STATE.RESULT_AVAILABLE) {
            if (!xrdService.getXRDHandover().isEmpty()) {
                // numResults fills the {0} placeholder of text block 125580, which is looked up
                // with the German string passed alongside.
                Integer numResults = xrdService.getXRDHandover().numResults();
                text = FuSoKoCommon.getTextBlockAsString("125580", "Es liegen {0} Vorschläge zur Fortsetzung der Diagnose von XENTRY Remote Diagnosis vor.", new Object[]{numResults});
            } else {
                text = FuSoKoCommon.getTextBlockAsString("137456", "Es liegen keine Vorschläge zur Fortsetzung der Diagnose von XENTRY Remote Diagnosis vor.");
            }
        } else {
            text = FuSoKoCommon.getTextBlockAsString("137456", "Es liegen keine Vorschläge zur Fortsetzung der Diagnose von XENTRY Remote Diagnosis vor.");
        }
        JLabel label = AbstractBrowserFactoryProvider.getFactory().createBrowserLabel(text);
        label.setBackground(background);
        label.setOpaque(false);
        label.setPreferredSize(STATUS_BAR_SIZE);

        labelPanel.add(label, "Center");

        mainPanel.add(labelPanel, "Center");

        // Only the outer panel gets this listener; with no bean set, a click does nothing.
        mainPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (XRDHandoverStatusBarSwingComponentPresenter.this.statusBarBean != null) {
                    XRDHandoverStatusBarSwingComponentPresenter.this.statusBarBean.fireNavigateTo();
                }
            }
        });
        return mainPanel;
    }

    private JComponent getEmptyContent() {
        JComponent emptyPanel = new JPanel(new BorderLayout());
        emptyPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
        // The preferred size is copied from this 0 by 0 size so layouts give the panel no space.
        emptyPanel.setSize(0, 0);
        emptyPanel.setPreferredSize(emptyPanel.getSize());
        return emptyPanel;
    }
}

/*
 * Builds one display-only row of an XRD result list, showing a diog name as a label. The
 * constructor lays the row out horizontally and takes the even or odd row background from the even
 * flag. The label shows the ECU long name from ECUHelperService when that service is registered,
 * and the raw name otherwise.
 */
package com.ixtatia.fusoko.bigData.xrd;

import com.ixtatia.fusoko.xdmopf.data.ECU;
import com.ixtatia.fusoko.xdmopf.data.ECUHelperService;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class XRDDiogItemPanel extends JPanel {

    static final Logger LOGGER = Logger.getLogger(XRDDiogItemPanel.class);

    public XRDDiogItemPanel(AbstractBrowserFactoryProvider factory, String diogName, boolean even) {
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        Color bgColor = (even) ? SwingDeliveryUI.getEvenRowBackground() : SwingDeliveryUI.getOddRowBackground();
        this.setBackground(bgColor);
        // The inner padding is 5 pixels on the left and right. The flash-diog rows use 25 on the
        // left, which indents them relative to these rows.
        this.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        // The 30-pixel vertical strut keeps the row at least 30 pixels tall, even when the label
        // is shorter.
        this.add(Box.createVerticalStrut(30));

        // Add DiogName
        JLabel diogNameLabel = factory.createBrowserLabel(XRDUtil.asHTML(getDisplayNameInternal(diogName)));
        // The label gets the same background as the row, so the alternating colours stay
        // continuous across it.
        diogNameLabel.setBackground(bgColor);
        diogNameLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        this.add(diogNameLabel);

        this.add(Box.createHorizontalStrut(10));
    }

    /**
     * Falls back to the given name when no helper service is found, so the row still shows text.
     */
    private String getDisplayNameInternal(String diogName) {
        ECUHelperService helperService = IntegrationFrameManager.getInstance().getServiceSafe("ECUHelperService", ECUHelperService.class);
        if (helperService != null) {
            return helperService.getLongNameForECU(diogName, ECU.Type.ECU);
        } else {
            return diogName;
        }
    }
}

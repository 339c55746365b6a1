/*
 * Declares a container panel class that adds nothing to JPanel.
 */
package com.ixtatia.fusoko.topologyView;

import javax.swing.JPanel;

public class TopologyLayerPanelContainerEcuPanel extends JPanel {
}

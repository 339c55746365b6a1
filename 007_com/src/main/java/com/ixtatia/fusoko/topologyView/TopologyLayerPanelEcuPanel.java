/*
 * Panel type whose constructor ignores its flag and adds no content.
 */
package com.ixtatia.fusoko.topologyView;

import javax.swing.JPanel;

public class TopologyLayerPanelEcuPanel extends JPanel {

	public TopologyLayerPanelEcuPanel(boolean isContainer) {
	}

}

/*
 * Renders the SecOc status bar as a clickable Swing panel. A padded main panel holds a label panel
 * with an optional icon on the west and a localized notice text in the center. Clicking the main
 * panel calls fireNavigateTo on the bean last passed to setObject, so setObject must run before
 * clicks have any effect. STATUS_BAR_SIZE sets both the icon row's rigid area and the label's
 * preferred size, so they share the height.
 */
package com.ixtatia.fusoko.xdmopf.secoc;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.beans.IconUtilities;
import com.teradyne.ds.gradex.authoring.AbstractSwingComponentPresenter;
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

public class SecOcStatusBarSwingComponentPresenter extends AbstractSwingComponentPresenter {

	/**
	 * Width 0 leaves only the height as a constraint. The height is read once, when the class
	 * loads.
	 */
	private static final Dimension STATUS_BAR_SIZE = new Dimension(0, SwingDeliveryUIIndia.getXdStatusBarHeight());

	SecOcStatusBar statusBarBean;

	/**
	 * 
	 * Set the association between the presenter and the object owning the
	 * presented information
	 */
	@Override
	public void setObject(Object bean) {
		// Throws ClassCastException if the bean is not a SecOcStatusBar.
		statusBarBean = (SecOcStatusBar) bean;
	}

	/**
	 * 
	 * Retrieve the presenter's content
	 */
	@SuppressWarnings("serial")
	@Override
	public JComponent getContent(TacticModel executionModel) {

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new BorderLayout());
		labelPanel.setBackground(Color.MAGENTA);

		JPanel iconsPanel = new JPanel();
		iconsPanel.setLayout(new BoxLayout(iconsPanel, BoxLayout.X_AXIS));
		// The magenta is not painted here because the panel is made non-opaque right after; the
		// icon and text labels do the same.
		iconsPanel.setBackground(Color.MAGENTA);
		iconsPanel.setOpaque(false);

		// The 0-wide rigid area keeps the icon row at bar height even when no icon loads.
		iconsPanel.add(Box.createRigidArea(STATUS_BAR_SIZE));

		Image img = IconUtilities.loadIcon(this.getClass(), "SecOcMenu.png");

		// If SecOcMenu.png cannot be loaded, only the rigid area remains and the text still shows.
		if (img != null) {

			JLabel iconLabel = new JLabel(new ImageIcon(img));
			iconLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
			iconLabel.setBackground(Color.MAGENTA);
			iconLabel.setOpaque(false);
			iconsPanel.add(iconLabel);
		}

		labelPanel.add(iconsPanel, BorderLayout.WEST);

		// Text block "131038" is looked up, with the German sentence used as the fallback.
		String text = FuSoKoCommon.getTextBlockAsString("131038",
				"Es wurde ein Bedarf für eine Inbetriebnahme der Secure Onboard Communication erkannt");

		JLabel label = AbstractBrowserFactoryProvider.getFactory().createBrowserLabel(text);
		label.setBackground(Color.MAGENTA);
		label.setOpaque(false);
		label.setPreferredSize(STATUS_BAR_SIZE);

		labelPanel.add(label, BorderLayout.CENTER);
		mainPanel.add(labelPanel, BorderLayout.CENTER);

		mainPanel.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				// Clicks before setObject has been called are ignored instead of throwing.
				if (statusBarBean != null) {
					statusBarBean.fireNavigateTo();
				}

			}

		});

		return mainPanel;
	}
}

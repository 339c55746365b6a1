package com.ixtatia.fusoko.truck.vp.gui;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserTextAreaInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/*
 * Class VpTruck_GuiLayout is responsible to provide useful 
 * GridBagConstraints. 
 */
public final class  VpTruck_GuiLayout implements VpTruckConstantsIfc {
	private static final long serialVersionUID = 1L;
	/**
	 * Constructor
	 */
	private VpTruck_GuiLayout(){}

	/**
	 * Builds a read-only text area in the standard font that shows sText with line wrapping on.
	 */
	public static BrowserTextAreaInDia createVpTruckBrowserAreaInDia(String sText){
		BrowserTextAreaInDia oTextArea = new BrowserTextAreaInDia();
		oTextArea.setText(sText);
		oTextArea.setLineWrap(true);
		// Lines break between words instead of mid-word; this only matters because line wrap is
		// switched on above.
		oTextArea.setWrapStyleWord(true);
		oTextArea.setFont(SwingDeliveryUI.getStandardFont());   
		oTextArea.setEditable(false);
		return oTextArea;
	}

	/**
	 * Adds the specified component to the specified container. This method also 
	 * uses the specified {@code GridBagLayout} to initialise the constraints 
	 * with the specified {@code fill}, {@code gridx}, {@code gridy}, {@code gridwidth}, 
	 * {@code gridheight}, {@code weightx}, and {@code weighty}.
	 * 
	 * @param oContainer						the container
	 * @param oLayout             	the  {@code GridBagLayout}
	 * @param iFill									the fill style
	 * @param oComponent            the component to be added to the container
	 * @param gridx                 the grid x
	 * @param gridy                 the grid y
	 * @param gridwidth             the grid width
	 * @param gridheight            the grid height
	 * @param weightx               the grid x weight
	 * @param weighty               the grid y weight
	 */
	public static void addComponent(final Container oContainer, 
			final GridBagLayout oLayout, 
			final int iFill,
			final Component oComponent, 
			final int gridx, 
			final int gridy, 
			final int gridwidth, 
			final int gridheight, 
			final double weightx, 
			final double weighty) {

		// A new constraints object is built on each call, so components never share one; anchor
		// keeps its CENTER default.
		final GridBagConstraints gridc = new GridBagConstraints();
		gridc.fill = iFill;
		gridc.ipadx = 0;
		// Makes each component 5 pixels taller than its minimum height; there is no extra width.
		gridc.ipady = 5;
		gridc.gridx = gridx;
		gridc.gridy = gridy;
		gridc.gridwidth = gridwidth;
		gridc.gridheight = gridheight;
		gridc.weightx = weightx;
		gridc.weighty = weighty;
		// Leaves a 5 pixel margin on every side, so two neighbouring components end up 10 pixels
		// apart.
		gridc.insets = new Insets(5, 5, 5, 5);
		// These constraints only take effect if oLayout is the layout manager that oContainer
		// actually uses.
		oLayout.setConstraints(oComponent, gridc);
		oContainer.add(oComponent);
	}
	/**
	 * Adds the specified component to the specified container. This method also 
	 * uses the specified {@code GridBagLayout} to initialise the constraints 
	 * with the specified {@code gridx}, {@code gridy}, {@code gridwidth}, 
	 * {@code gridheight}, {@code weightx}, and {@code weighty}. It also sets 
	 * {@code fill} to {@code BOTH} and {@code anchor} to {@code CENTER}.
	 * 
	 * @param oContainer						the container
	 * @param oLayout             	the  {@code GridBagLayout}
	 * @param oComponent            the component to be added to the container
	 * @param gridx                 the grid x
	 * @param gridy                 the grid y
	 * @param gridwidth             the grid width
	 * @param gridheight            the grid height
	 * @param weightx               the grid x weight
	 * @param weighty               the grid y weight
	 */
	public static void addComponentNoInsets(final Container oContainer, 
			final GridBagLayout oLayout, 
			final Component oComponent, 
			final int gridx, 
			final int gridy, 
			final int gridwidth, 
			final int gridheight, 
			final double weightx, 
			final double weighty) {

		final GridBagConstraints gridc = new GridBagConstraints();
		// Unlike addComponent, the caller cannot choose the fill; the component always stretches
		// both ways.
		gridc.fill = GridBagConstraints.BOTH;
		gridc.ipadx = 0;
		gridc.ipady = 5;
		gridc.gridx = gridx;
		gridc.gridy = gridy;
		gridc.gridwidth = gridwidth;
		gridc.gridheight = gridheight;
		gridc.weightx = weightx;
		gridc.weighty = weighty;
		// No margin at all, so the component touches its neighbours; the 5 pixel ipady still
		// applies.
		gridc.insets = new Insets(0, 0, 0, 0);
		oLayout.setConstraints(oComponent, gridc);
		oContainer.add(oComponent);
	}
	/**
	 * Adds the specified component to the specified container. This method also 
	 * uses the specified {@code GridBagLayout} to initialise the constraints 
	 * with the specified {@code gridx}, {@code gridy}, {@code gridwidth}, 
	 * {@code gridheight}, {@code weightx}, and {@code weighty}. It also sets 
	 * {@code fill} to {@code BOTH} and {@code anchor} to {@code CENTER}.
	 * 
	 * @param oContainer						the container
	 * @param oLayout             	the  {@code GridBagLayout}
	 * @param oComponent            the component to be added to the container
	 * @param gridx                 the grid x
	 * @param gridy                 the grid y
	 * @param gridwidth             the grid width
	 * @param gridheight            the grid height
	 * @param weightx               the grid x weight
	 * @param weighty               the grid y weight
	 */
	public static void addComponentInsetsX(final Container oContainer, 
			final GridBagLayout oLayout, 
			final Component oComponent, 
			final int gridx, 
			final int gridy, 
			final int gridwidth, 
			final int gridheight, 
			final double weightx, 
			final double weighty) {
		// A null component is skipped and nothing is added; the other two add methods have no such
		// check.
		if (oComponent==null) return;
		final GridBagConstraints gridc = new GridBagConstraints();
		gridc.fill = GridBagConstraints.BOTH;
		gridc.ipadx = 0;
		gridc.ipady = 5;
		gridc.gridx = gridx;
		gridc.gridy = gridy;
		gridc.gridwidth = gridwidth;
		gridc.gridheight = gridheight;
		gridc.weightx = weightx;
		gridc.weighty = weighty;
		// 5 pixel margins on the left and right only, so rows stack with no vertical gap between
		// them.
		gridc.insets = new Insets(0, 5, 0, 5);
		oLayout.setConstraints(oComponent, gridc);
		oContainer.add(oComponent);
	}
	
}

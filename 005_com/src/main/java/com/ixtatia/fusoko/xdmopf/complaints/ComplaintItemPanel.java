/*
 * Builds a vertical Swing panel for one customer complaint by stacking HTML labels: the bold
 * title, the formatted folder path and, when present, the description and the comment. All labels
 * come from the supplied factory. Each label gets the panel's background and left alignment, so
 * the panel reads as one striped row when panels are listed one after another.
 */
package com.ixtatia.fusoko.xdmopf.complaints;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.xdmopf.util.XDMopfUtil;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaint;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Implements a swing component to show a customer complaint.
 */
public class ComplaintItemPanel extends JPanel {
	
	static final Logger LOGGER = LogManager.getLogger(ComplaintItemPanel.class);
	
	public ComplaintItemPanel(AbstractBrowserFactoryProvider factory, CustomerComplaint complaint, boolean even) {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// The caller passes the row parity, so alternating panels in a list get the even and odd
		// row colours.
		Color background = even ? SwingDeliveryUI.getEvenRowBackground() : SwingDeliveryUI.getOddRowBackground();
		setBackground(background);
		
		// Five pixels of padding left and right only, so stacked panels touch vertically.
		setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		
		// title
		JLabel complaintTitleLabel = factory.createBrowserLabel();
		complaintTitleLabel.setBackground(background);
		// In a Y-axis BoxLayout, children with different X alignments are offset against each
		// other; giving every label LEFT_ALIGNMENT keeps them flush on the left edge.
		complaintTitleLabel.setAlignmentX(LEFT_ALIGNMENT);
		// The bold tags go around the raw title first, and then the whole string goes through
		// XDMopfUtil.asHTML, so the markup ends up inside the HTML text the label renders.
		String boldComplaintTitle = new StringBuilder("<b>").append(complaint.getTitle()).append("</b>").toString();
		complaintTitleLabel.setText(XDMopfUtil.asHTML(boldComplaintTitle));			
		super.add(complaintTitleLabel);
		
		// folder path
		JLabel complaintPathLabel = factory.createBrowserLabel();
		complaintPathLabel.setBackground(background);
		complaintPathLabel.setAlignmentX(LEFT_ALIGNMENT);
		complaintPathLabel.setText(XDMopfUtil.asHTML(complaint.getFormattedPath()));			
		super.add(complaintPathLabel);

		// description
		if (complaint.getDescription() != null && complaint.getDescription().length() > 0) {
			JLabel complaintLabel = factory.createBrowserLabel();
			complaintLabel.setBackground(background);
			complaintLabel.setAlignmentX(LEFT_ALIGNMENT);
			// The prefix comes from text block 10979, with the literal as the default.
			// String.valueOf turns a null lookup result into the text "null" instead of throwing.
			complaintLabel.setText(XDMopfUtil.asHTML(new StringBuilder(String.valueOf(FuSoKoCommon.getTextBlockAsString("10979", "Kundenbeanstandung: "))).append(" ").append(complaint.getDescription()).toString()));
			super.add(complaintLabel);
		}
		
		// comment
		if (complaint.getComment() != null) {
			JLabel complaintCommentLabel = factory.createBrowserLabel();
			complaintCommentLabel.setBackground(background);
			complaintCommentLabel.setAlignmentX(LEFT_ALIGNMENT);
			complaintCommentLabel.setText(XDMopfUtil.asHTML(new StringBuilder(String.valueOf(FuSoKoCommon.getTextBlockAsString("74673", "Kommentar: "))).append(" ").append(complaint.getComment()).toString()));
			super.add(complaintCommentLabel);			
		}
		
	}

}

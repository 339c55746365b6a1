/*
 * Builds a Swing view that lists the symptoms of a DAISymptomSelection model as checkboxes.
 * present() wraps the model's enabled HierarchicalSymptomModel contents, and the symptom refs of
 * its enabled SymptomBool contents, in SymptomHolder objects. It then passes them to showGUI on
 * the Swing event thread through invokeLater. showGUI replaces the presenter's content with a
 * control pane that holds a title row and one SymptomItemPanel per holder. Each checkbox writes
 * its state back to its own model, so the control actions only report a null result.
 */
package com.ixtatia.fusoko.xdmopf.symptom.selection;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.xdmopf.symptom.SymptomBool;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomModel;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlEvent;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlListener;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;
import com.teradyne.ds.gradex.presentation.swing.SwingDeliveryUI;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DAISymptomSelectionSwingPresenter extends PresenterSupport
{

	private static final Logger LOGGER = LogManager.getLogger(DAISymptomSelectionSwingPresenter.class);

	/**
	 * Control pane built by the latest showGUI call; each call replaces it with a new one.
	 */
	private BrowserPresenterControlPaneInDia controlPane;

	/**
	 * Create the gui.
	 */
	@Override
	protected void present()
	{
		DAISymptomSelection symptomSelection = getMyModel();
		LOGGER.info("Showing symptom selection: " + symptomSelection.getUrlString());

		// Holders keep collection order, plain models first and refs after them; nothing here
		// sorts or removes duplicates, even though SymptomHolder defines equality and ordering by
		// name.
		Collection<HierarchicalSymptomModel> symptomModels = symptomSelection
				.getEnabledContents(HierarchicalSymptomModel.class);
		Collection<SymptomHolder> symptoms = new ArrayList<>();
		for (HierarchicalSymptomModel symptomModel : symptomModels)
		{
			symptoms.add(new SymptomHolder(symptomModel));
		}

		Collection<SymptomBool> symptomBools = symptomSelection.getEnabledContents(SymptomBool.class);
		for (SymptomBool symptomBool : symptomBools)
		{
			HierarchicalSymptomRef symptomRef = symptomBool.getSymptomRef();
			// A SymptomBool without a symptom ref adds no row.
			if (symptomRef != null)
			{
				symptoms.add(new SymptomHolder(symptomRef));
			}
		}

		// The holder list is built on the calling thread, but the Swing components are created
		// only on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				showGUI(symptoms);
			}
		});
	}

	/**
	 * Return the Model as DAISymptomSelection
	 */
	private DAISymptomSelection getMyModel()
	{
		// The cast throws ClassCastException if the presenter was given a model of another type.
		return ((DAISymptomSelection) getModel());
	}

	/**
	 * Visualize symptom selection.
	 */
	void showGUI(Collection<SymptomHolder> symptoms)
	{
		// Clears earlier content, so a repeated call does not add a second control pane.
		this.removeContent();
		AbstractBrowserFactoryProvider factory = AbstractBrowserFactoryProvider.getFactory();

		// Setup the control pane.
		controlPane = (BrowserPresenterControlPaneInDia) factory.createBrowserPresenterControlPane(this);
		// Only the not-OK action stays visible, and both actions report the same null result.
		controlPane.setOkVisible(false);

		// Both actions just report an empty result.
		controlPane.addPresenterControlListener(new PresenterControlListener()
		{
			@Override
			public void okAction(PresenterControlEvent event)
			{
				DAISymptomSelectionSwingPresenter.this.notifyResult(new PresenterResultEvent(this, null));
			}

			@Override
			public void notOkAction(PresenterControlEvent event)
			{
				DAISymptomSelectionSwingPresenter.this.notifyResult(new PresenterResultEvent(this, null));
			}
		});

		// title row, then a checkbox for each symptom
		JPanel symptomsPanel = new JPanel();
		symptomsPanel.setLayout(new BoxLayout(symptomsPanel, BoxLayout.Y_AXIS));
		symptomsPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());

		String title = FuSoKoCommon.getTextBlockAsString("7661", "Symptom selection");
		JPanel titlePanel = new JPanel();
		titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
		titlePanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
		JLabel titleLabel = factory.createBrowserLabel(title);
		titleLabel.setAlignmentX((float) 0.0);
		titlePanel.setAlignmentX((float) 0.0);
		titlePanel.add(titleLabel, BorderLayout.CENTER);
		titlePanel.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
		titleLabel.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
		titleLabel.setFont(SwingDeliveryUI.getHeaderFont());
		// The 32-pixel vertical strut sets the title row's minimum height, and the horizontal glue
		// keeps the label at the left.
		titlePanel.add(Box.createVerticalStrut(32));
		titlePanel.add(Box.createHorizontalGlue());
		symptomsPanel.add(titlePanel);

		int count = 0;
		for (SymptomHolder symptom : symptoms)
		{
			// Counting from 1 makes the first row odd, so rows 1, 2 and 3 get the odd, even and
			// odd backgrounds from SymptomItemPanel.
			++count;
			JPanel symptomPanel = new JPanel();
			symptomPanel.setLayout(new BoxLayout(symptomPanel, BoxLayout.X_AXIS));
			symptomPanel.setAlignmentX((float) 0.0);
			SymptomItemPanel item = new SymptomItemPanel(factory, symptom, ((count % 2) == 0));
			item.setAlignmentX((float) 0.0);
			symptomPanel.add(item);
			symptomsPanel.add(symptomPanel);
		}
		symptomsPanel.add(Box.createVerticalGlue());
		symptomsPanel.setAlignmentX((float) 0.0);
		symptomsPanel.setAlignmentY((float) 0.0);

		JPanel mainPanel = new JPanel(new BorderLayout());
		// PAGE_START in a BorderLayout gives the column only its preferred height, so the rows
		// stay at the top instead of stretching to fill the scroll pane.
		mainPanel.add(symptomsPanel, BorderLayout.PAGE_START);
		mainPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		JScrollPane scrollPane = AbstractBrowserFactoryProvider.getFactory().createBrowserScrollPane(mainPanel);
		scrollPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		controlPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
		controlPane.add(scrollPane, BorderLayout.CENTER);
		addContent(controlPane);
	}
}

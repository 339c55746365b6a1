/*
 * Builds a Swing screen listing the customer complaints for the symptom authored on a
 * ShowComplaints model. present() reads the model's current symptom and its reference, reports an
 * ApplicationDataException and stops if either is missing, and otherwise has ComplaintsUtil fill a
 * relevant list and an other list. Building the widgets is then passed to the Swing event thread,
 * where showGUI replaces earlier content with a control pane around a scrollable column: a header,
 * the relevant complaints, a second header, the other complaints. Either control action ends the
 * presenter with a result event that carries null.
 */
package com.ixtatia.fusoko.xdmopf.complaints;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaint;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptom;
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
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Swing presenter class for ShowComplaints class
 *
 */
public class ShowComplaintsSwingPresenter
    extends PresenterSupport
{
	private static final Logger LOGGER =
	        LogManager.getLogger( ShowComplaintsSwingPresenter.class );
	
    /**
     * Created anew by every showGUI call; it is both the action bar and the container the scroll
     * pane is added to.
     */
    private BrowserPresenterControlPaneInDia controlPane;

    @Override
    protected void present()
    {
		final ShowComplaints showComplaints = getMyModel();
		
		LOGGER.info("Showing symptom selection: " + showComplaints.getUrlString());

        HierarchicalSymptom currentSymptom = showComplaints.getCurrentSymptomAsSymptom();
        // Both checks end present() without building any GUI, so the user only sees the reported
        // authoring error.
        if (currentSymptom == null)
        {
            presenterException( showComplaints, new ApplicationDataException(showComplaints, "No Symptom set - Check authoring"));
            return;
        }
        HierarchicalSymptomRef symptom = currentSymptom.getSymptom();
        if (symptom == null)
        {
            presenterException( showComplaints, new ApplicationDataException(showComplaints,"Couldn't get symptom reference - Check authoring. URL: " + currentSymptom.getUrlString()));
            return;
        }

		// Empty lists that ComplaintsUtil fills in place; the lambda below captures them, which
		// works because they are never reassigned.
		List<CustomerComplaint> relevantComplaints = new ArrayList<>();
		List<CustomerComplaint> otherComplaints = new ArrayList<>();
		
		ComplaintsUtil.findRelevantAndOtherComplaints(symptom, relevantComplaints, otherComplaints);
		
		// Swing components must be created on the event dispatch thread, while the complaint
		// lookup above runs on the calling thread.
		SwingUtilities.invokeLater(
		            new Runnable()
		            {
		                public void run()
		                {
		                    showGUI( relevantComplaints, otherComplaints);
		                }
		            } );
    }
    
    /**
     * Retrieves the model object with the correct type.
     * @return model object with correct type
     */
    private ShowComplaints getMyModel()
    {
        return (ShowComplaints) getModel();
    }
    
    /**
     * Shows GUI.
     * @param relevantComplaints relevant complaints
     * @param otherComplaints other complaints
     */
    void showGUI(List<CustomerComplaint> relevantComplaints, List<CustomerComplaint> otherComplaints)
    {
        // Remove old content
        removeContent();
     
        // UI factory.
        AbstractBrowserFactoryProvider browserFactory = AbstractBrowserFactoryProvider.getFactory();
     
        // Panel with action controls.
        this.controlPane = (BrowserPresenterControlPaneInDia) browserFactory
            .createBrowserPresenterControlPane( this );
        this.controlPane.setOkVisible( -1 );
        // Ok/Not OK action handler
        this.controlPane.addPresenterControlListener( new PresenterControlListener()
        {
            // Both actions send the same result with a null value, so the next step cannot tell OK
            // from Not OK.
            public void okAction( PresenterControlEvent event )
            {
                notifyResult( new PresenterResultEvent( this, null ) );
            }

            public void notOkAction( PresenterControlEvent event )
            {
                notifyResult( new PresenterResultEvent( this, null ) );
            }
        } );
        
        // Vertical column holding headers and complaint rows in the order they are added.
        JPanel symptomsPanel = new JPanel();
        symptomsPanel.setLayout(new BoxLayout(symptomsPanel, BoxLayout.Y_AXIS));
        symptomsPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());

        String headerText = FuSoKoCommon.getTextBlockAsString("114268", "Relevante Kundenbeanstandungen");
        addTitlePanel(browserFactory, symptomsPanel, headerText);
        

		// A mutable holder is used because a lambda cannot reassign a local boolean, but it can
		// call toggle() on this shared object.
		Toggle row;
		row = new Toggle(true);
		// The first row gets false from toggle(), the second true, and so on, alternating per
		// complaint.
		relevantComplaints.forEach(binsert ->
		{
		    addComplaint(symptomsPanel, binsert, browserFactory, row.toggle());
		});		
		
        headerText = FuSoKoCommon.getTextBlockAsString("114269", "Weitere Kundenbeanstandungen");
		addTitlePanel(browserFactory, symptomsPanel, headerText);

		// Resetting to true makes the second list also start with false, whatever parity the first
		// list ended on.
		row.reset(true);
		otherComplaints.forEach(binsert ->
		{
		    addComplaint(symptomsPanel, binsert, browserFactory, row.toggle());
		});		
        
        // Glue at the bottom takes up spare height so rows stay packed at the top.
        symptomsPanel.add(Box.createVerticalGlue());
        symptomsPanel.setAlignmentX(0.0f);
        symptomsPanel.setAlignmentY(0.0f);
        
        
        JPanel mainPanel = new JPanel(new BorderLayout());
        // PAGE_START keeps the column at its preferred height instead of stretching it to the
        // panel's full height.
        mainPanel.add(symptomsPanel, BorderLayout.PAGE_START);
        mainPanel.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
        
        
        // Put everything inside a scroll panel
        JScrollPane scrollPane = AbstractBrowserFactoryProvider.getFactory()
                .createBrowserScrollPane(mainPanel);

        // Set background of scroll panel to whole presenter background color which is set in this presenter
        scrollPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
        
        // set control pane background color to presenter background color        
        controlPane.setBackground(SwingDeliveryUI.getPresenterBackgroundColor());
    
        // Main panel
        this.controlPane.add( scrollPane, BorderLayout.CENTER );
        // Works together with removeContent() at the start, so a repeated showGUI call replaces
        // the screen rather than stacking a second one.
        addContent( this.controlPane );        
    }
    
	/**
	 * Adds one header row using the column-heading background and header font.
	 */
	private void addTitlePanel(AbstractBrowserFactoryProvider browserFactory, JPanel symptomsPanel, String headerText)
	{
		JPanel titlePanel = new JPanel();
        titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
        // Five pixels of empty space on the left and right keep the label off the panel edge.
        titlePanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        JLabel titleLabel = browserFactory.createBrowserLabel(headerText);
        titleLabel.setAlignmentX(0.0f);
        titlePanel.setAlignmentX(0.0f);
        titlePanel.add(titleLabel, BorderLayout.CENTER);            
        titlePanel.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
        titleLabel.setBackground(SwingDeliveryUI.getColumnHeadingBackground());
        
        titleLabel.setFont(SwingDeliveryUI.getHeaderFont()); 
        // The 32-pixel strut gives the header row a minimum height of 32 regardless of the label
        // font.
        titlePanel.add(Box.createVerticalStrut(32));
        titlePanel.add(Box.createHorizontalGlue());            
        symptomsPanel.add(titlePanel);
	}
	
	/**
	 * Wraps each complaint in its own horizontal row; all alignments are set to 0 so rows line up
	 * on the left edge of the Y-axis column.
	 */
	public void addComplaint(JPanel symptomsPanel, CustomerComplaint binsert,
			AbstractBrowserFactoryProvider browserFactory, boolean even) 
	{
		JPanel symptomPanel = new JPanel();
		
		symptomPanel.setLayout(new BoxLayout(symptomPanel, BoxLayout.X_AXIS));
		
		symptomPanel.setAlignmentX(0.0f);			          

		// The even flag from Toggle is passed on unchanged to the item panel.
		ComplaintItemPanel symptomItemPanel = new ComplaintItemPanel(browserFactory, binsert, even);
		
		symptomItemPanel.setAlignmentX(0.0f);			          
		
		symptomPanel.add(symptomItemPanel);
		symptomsPanel.add(symptomPanel);
	}
    
    /**
     * Source of alternating booleans for row parity, kept across both complaint lists.
     */
    public static final class Toggle 
    {
		private boolean value;

    	public Toggle(boolean startValue) 
    	{
    		this.value = startValue;
    	}
    	
    	/**
    	 * Flips before returning, so the first call after construction or reset(true) returns
    	 * false.
    	 */
    	public boolean toggle()
    	{
    		value = !value;
    		return value;
    	}
    	
    	public void reset(boolean startValue)
    	{
    		this.value = startValue;
    	}
    }
}

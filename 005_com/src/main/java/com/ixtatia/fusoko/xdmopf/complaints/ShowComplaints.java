package com.ixtatia.fusoko.xdmopf.complaints;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.presentation.PresenterModel;

/**
 * Main tactic class for ShowComplaints class
 *
 *
 */
public class ShowComplaints
    extends com.teradyne.ds.gradex.tactic.ContainerTacticSupport
    implements com.teradyne.ds.gradex.presentation.PresenterModel, com.teradyne.ds.gradex.tactic.Executable
{
    /** The name of the property 'currentSymptom' */
    public static final String PROPERTY_CURRENTSYMPTOM = "currentSymptom";

    /**
     * Creates instance of <code>ShowComplaintsNucleus</code>.
     *
     * @return Nucleus an instance of <code>ShowComplaintsNucleus</code>
     */
    protected Nucleus createNucleus()
    {
        return new ShowComplaintsNucleus();
    }

    /** 
     * Returns the XML tag of this element.
     * @return the XML tag
     */
    public String getXmlTag()
    {
        return "DAI-ShowComplaints";
    }    
    
    /**
     * Returns the reference to the current Symptom.
     * @return the reference to the current Symptom
     */
    public Object getCurrentSymptom()
    {
        return (( ShowComplaintsNucleus )getNucleus()).getCurrentSymptom();
    }
    
    /**
     * Sets the reference to the current Symptom.
     * @param newCurrentSymptom the new reference of type HierarchicalSymptom
     */
    public void setCurrentSymptom( Object newCurrentSymptom )
    {
        Object oldCurrentSymptom = (( ShowComplaintsNucleus )getNucleus()).setCurrentSymptom( newCurrentSymptom );
        // The nucleus is updated before the event is fired, so listeners already read the new
        // value. The old value comes from the nucleus setter rather than from a separate getter
        // call.
        firePropertyChange( PROPERTY_CURRENTSYMPTOM, oldCurrentSymptom, newCurrentSymptom );
    }

    /**
     * Returns the current Symptom as value of type HierarchicalSymptom.
     * @return the current Symptom
     */
    public com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptom getCurrentSymptomAsSymptom()
    {
         // This resolves the stored reference into a HierarchicalSymptom. The presenter treats a
         // null result as missing authoring and shows nothing.
         return getRefObject( getCurrentSymptom(), com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptom.class );
    }
    

    /**
     * Adds this model to the presentation of the given context.
     */
   public void execute( com.teradyne.ds.gradex.tactic.TacticContext tacticContext, com.teradyne.ds.gradex.tactic.TacticListener tacticListener )
       throws Exception
   {
       com.teradyne.ds.gradex.presentation.Presentation presentation = tacticContext.getPresentation();
       PresenterModel presenterModel = this;
       com.teradyne.ds.gradex.presentation.PresenterListener presenterListener = new com.teradyne.ds.gradex.presentation.SimplePresenterListener(presentation, presenterModel, tacticListener);
       // This only registers the model with the presentation; it does not wait for the presenter.
       // The tactic listener is handed on to the presenter listener.
       presentation.addPresenterModel( presenterModel, presenterListener );
   }
}

/*
 * Tactic that takes the symptom named in its currentSymptom property, resolves it to a
 * HierarchicalSymptom and passes that symptom's reference to
 * ComplaintsUtil.enableOnlyRelevantComplaints. The property value lives in the
 * EnableOnlyRelevantComplaintsNucleus that createNucleus builds. The getter and setter cast
 * getNucleus() to that type, so the nucleus class and these accessors must change together. The
 * setter fires a property change using the previous value returned by the nucleus.
 */
package com.ixtatia.fusoko.xdmopf.complaints;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptom;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EnableOnlyRelevantComplaints extends ContainerTacticSupport implements ComponentChild {

    private static final Logger LOGGER = LogManager.getLogger(EnableOnlyRelevantComplaints.class);
    
    /**
     * Name of the property that stores the "currentSymptom" property value.
     */
    public static final String PROPERTY_CURRENTSYMPTOM = "currentSymptom";

    protected Nucleus createNucleus() {
        return new EnableOnlyRelevantComplaintsNucleus();
    }

    public String getXmlTag() {
        return "DAI-EnableOnlyRelevantComplaints";
    }
    
    @Override
    public void execute(TacticContext context, TacticListener listener) {

        // A null result leads to the error at the end of this method, which is logged with this
        // tactic's own URL.
        HierarchicalSymptom hierarchicalSymptom  = getRefObject(getCurrentSymptom(), HierarchicalSymptom.class);

        if (hierarchicalSymptom != null) {
            HierarchicalSymptomRef symptomRef = hierarchicalSymptom.getSymptom();
            if (symptomRef != null) {

                ComplaintsUtil.enableOnlyRelevantComplaints(symptomRef);
                
            } else {

                // Logs the symptom's URL rather than the tactic's, since the symptom itself was
                // found but has no reference.
                LOGGER.error("Couldn't get symptom from: " + hierarchicalSymptom.getUrlString());

            }
        } else {

            LOGGER.error("Current Symptom is undefined: " + getUrlString());
        }   

        // Reached on every path, so the listener is notified even when nothing was enabled.
        listener.tacticComplete(defaultResult);
    }

    public Object getCurrentSymptom() {
        return ((EnableOnlyRelevantComplaintsNucleus) getNucleus()).getCurrentSymptom();
    }

    public void setCurrentSymptom(Object currentSymptom) {
        Object old = ((EnableOnlyRelevantComplaintsNucleus) getNucleus()).setCurrentSymptom(currentSymptom);
        firePropertyChange(PROPERTY_CURRENTSYMPTOM, old, currentSymptom);
    }

}

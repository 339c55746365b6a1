/*
 * Tactic that looks up one complaint by id and copies its comment, its description and whether it
 * was found into variables chosen at authoring time. Four properties name the input StringVariable
 * holding the id and the three output variables; each is an object reference kept in a
 * ReadCustomComplaintInfosNucleus. The setters fire property changes using the old value the
 * nucleus returns. execute resolves and trims the id and scans the session's complaint list.
 * setResults then writes all three outputs at once, but only when all three references resolve.
 */
package com.ixtatia.fusoko.xdmopf.complaints;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaint;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaintService;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.StringVariable;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Tactic to read extended attributes (comment, description and availability) of a customer complaint
 */
public class ReadCustomComplaintInfos extends ContainerTacticSupport implements ComponentChild {

    private static final Logger LOGGER = LogManager.getLogger(ReadCustomComplaintInfos.class);
    
    /**
     * Name of the property that stores the "symptomID" property value.
     */
    public static final String PROPERTY_SYMPTOMID = "symptomID";

    /**
     * Name of the property that stores the "complaintComment" property value.
     */
    public static final String PROPERTY_COMPLAINTCOMMENT = "complaintComment";

    /**
     * Name of the property that stores the "complaintDescription" property value.
     */
    public static final String PROPERTY_COMPLAINTDESCRIPTION = "complaintDescription";

    /**
     * Name of the property that stores the "complaintAvailable" property value.
     */
    public static final String PROPERTY_COMPLAINTAVAILABLE = "complaintAvailable";

    
    
    /**
     * The property accessors cast getNucleus() to this type, so it must stay in step with them.
     */
    protected Nucleus createNucleus() {
        return new ReadCustomComplaintInfosNucleus();
    }

    public String getXmlTag() {
        return "ReadCustomComplaintInfos";
    }
    
    public Object getSymptomID() {
        return ((ReadCustomComplaintInfosNucleus) getNucleus()).getSymptomID();
    }

    /**
     * Stores the reference, not the id text; the id is read through it on each execute.
     */
    public void setSymptomID(Object symptomID) {
        Object old = ((ReadCustomComplaintInfosNucleus) getNucleus()).setSymptomID(symptomID);
        firePropertyChange(PROPERTY_SYMPTOMID, old, symptomID);
    }

    public Object getComplaintComment() {
        return ((ReadCustomComplaintInfosNucleus) getNucleus()).getComplaintComment();
    }

    public void setComplaintComment(Object complaintComment) {
        Object old = ((ReadCustomComplaintInfosNucleus) getNucleus()).setComplaintComment(complaintComment);
        firePropertyChange(PROPERTY_COMPLAINTCOMMENT, old, complaintComment);
    }

    public Object getComplaintDescription() {
        return ((ReadCustomComplaintInfosNucleus) getNucleus()).getComplaintDescription();
    }

    public void setComplaintDescription(Object complaintDescription) {
        Object old = ((ReadCustomComplaintInfosNucleus) getNucleus()).setComplaintDescription(complaintDescription);
        firePropertyChange(PROPERTY_COMPLAINTDESCRIPTION, old, complaintDescription);
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) throws Exception {
        // Never null: an unset variable or a null value yields "" after an error log.
        String symptomID = getSymptomIDAsString();
        Session session = getSession();

        String comment ="";
        String description ="";
        // These defaults are written back when the session is missing, the id is empty or no
        // complaint matches: false, "" and "".
        Boolean available = false;
        
        // An empty id skips the lookup instead of matching complaints whose id is empty.
        if (session != null && !symptomID.isEmpty()) {
            CustomerComplaintService complaintService = (CustomerComplaintService) session
                    .getService(CustomerComplaintService.class);
                List<CustomerComplaint> customerComplaints = complaintService.getCustomerComplaints();
                for(CustomerComplaint complaint : customerComplaints) {
                    // Exact, case-sensitive match against getSpassId. The break keeps the first
                    // match, so for an id "  S7 " trimmed to "S7", only the first complaint with
                    // id S7 is used.
                    if(symptomID.equals(complaint.getSpassId())) {
                        available=true;
                        // Comment and description may be null here; setResults turns each null
                        // into "".
                        comment=complaint.getComment();
                        description=complaint.getDescription();
                        break;
                    }
                }
        }
        // Runs on every path before completion, so the outputs are overwritten even when the
        // lookup found nothing.
        setResults(available, comment, description);
        listener.tacticComplete(defaultResult);
    }
    
    /**
     * Stores the given availability of the desired complaint in {@link #getComplaintAvailable()}, the given comment in {@link #getComplaintComment()} and the given description in {@link #getComplaintDescription()}.
     * If the comment or the description is null, "" is stored instead.
     *
     */
    private void setResults(Boolean available, String comment, String description) {
        StringVariable complaintComment =getRefObject(getComplaintComment(), StringVariable.class);
        StringVariable complaintDescription =getRefObject(getComplaintDescription(), StringVariable.class);
        BooleanVariable availableVariable =getRefObject(getComplaintAvailable(), BooleanVariable.class);
        
        // All three references must resolve. If any one is missing, nothing is written, not even
        // the references that did resolve.
        if (complaintComment == null || complaintDescription == null || availableVariable == null) {
            LOGGER.error("Incomplete authoring - URL: " + getUrlString());
        } else {
            availableVariable.setBooleanValue(available);
            complaintComment.setStringValue(comment==null? "" : comment);
            complaintDescription.setStringValue(description==null? "" : description);
        }
    }

    /**
     * Returns the trimmed symptomID, or "" if the symptomID variable is not set properly.
     *
     * @return The symptomID
     */
    private String getSymptomIDAsString() {
        StringVariable symptomID =getRefObject(getSymptomID(), StringVariable.class);
        
        String result = "";
        
        if (symptomID == null) {
            LOGGER.error("SymptomID not set - URL: " + getUrlString());
        } else {
            result = symptomID.getStringValue();
            if (result == null) {
                result = "";
                LOGGER.error("SymptomID empty - URL: " + getUrlString());
            } else {
                // Trimming lets ids with surrounding spaces match; for example, " A1 " becomes
                // "A1". A value of only spaces becomes "" and skips the lookup in execute.
                result = result.trim();
            }
        }   
        
        return result;
    }

    /**
     * Returns the stored reference to the output BooleanVariable, which setResults resolves with
     * getRefObject.
     */
    public Object getComplaintAvailable() {
        return ((ReadCustomComplaintInfosNucleus) getNucleus()).getComplaintAvailable();
    }

    /**
     * Follows the same pattern as the other setters: the nucleus returns the old reference for the
     * change event.
     */
    public void setComplaintAvailable(Object complaintAvailable) {
        Object old = ((ReadCustomComplaintInfosNucleus) getNucleus()).setComplaintAvailable(complaintAvailable);
        firePropertyChange(PROPERTY_COMPLAINTAVAILABLE, old, complaintAvailable);
    }

}

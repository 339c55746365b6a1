/*
 * Tactic that writes one info log line for each complaint held by the session's
 * CustomerComplaintService. execute looks up the session and the service and does nothing if
 * either is null; otherwise it calls logComplaint for each complaint. logComplaint joins the
 * complaint's id, formatted path, optional description and comment, and the Boolean from
 * ComplaintsUtil.getSymptomValue. The nucleus carries no extra state.
 */
package com.ixtatia.fusoko.xdmopf.complaints;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaint;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaintService;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Tactic to log all current complaints (with value)
 */
public class LogCurrentComplaints extends ContainerTacticSupport {

    private static final Logger LOGGER = LogManager.getLogger(LogCurrentComplaints.class);
    
    protected Nucleus createNucleus() {
        return new LogCurrentComplaintsNucleus();
    }
    
    public String getXmlTag() {
        return "DAI-LogCurrentComplaints";
    }
    
    @Override
    public void execute(TacticContext context, TacticListener listener) {
        Session session = getSession();

        if (session != null) {
            CustomerComplaintService complaintService = (CustomerComplaintService) session
                    .getService(CustomerComplaintService.class);
            if (complaintService != null) {
                List<CustomerComplaint> customerComplaints = complaintService.getCustomerComplaints();
                // The session is passed along so each complaint's value can be looked up through
                // ComplaintsUtil.
                customerComplaints.forEach((complaint) -> logComplaint(complaint, session));
            }
        }
        // Completes with the default result in every case, including when nothing was logged.
        listener.tacticComplete(defaultResult);
    }

    private void logComplaint(CustomerComplaint complaint, Session session) {
        String spassID = complaint.getSpassId();
        String pathName = complaint.getFormattedPath();
        String description = complaint.getDescription();
        String comment = complaint.getComment();
        Boolean relevantComplaintValue = ComplaintsUtil.getSymptomValue(session, complaint);
        
        StringBuilder buf = new StringBuilder();

        buf.append("Complaint ID: ");
        buf.append(spassID);
        buf.append(" Name: ");
        buf.append(pathName);
        // A null description or comment is left out entirely. For example, a complaint with id A1,
        // path P, neither text and value true gives "Complaint ID: A1 Name: P Value: true".
        if (description != null) {
            buf.append(" Description: ");
            buf.append(description);
        }
        if (comment != null) {
            buf.append(" Comment: ");
            buf.append(comment);
        }
        buf.append(" Value: ");
        // StringBuilder appends a null Boolean as the text null.
        buf.append(relevantComplaintValue);
        

        LOGGER.info(buf.toString());
    }
}

/*
 * Static helpers that tie customer complaints from the session's CustomerComplaintService to nodes
 * of a hierarchical symptom tree. enableOnlyRelevantComplaints splits the complaints by whether
 * each complaint's function URL resolves to the given symptom. It then walks up to the tree root,
 * clears the root, sets the other complaints' symptoms to false and sets the relevant ones to
 * true. getSymptomValue reads a single complaint's flag back through SymptomDelegate from the same
 * root. Every lookup goes through SymptomDelegate by SpassID within the root tree.
 */
package com.ixtatia.fusoko.xdmopf.complaints;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.ixtatia.fusoko.xdmopf.symptom.SymptomDelegate;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.TargetNotFoundException;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaint;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaintService;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptom;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ComplaintsUtil {

	private static final Logger LOGGER = LogManager.getLogger(ComplaintsUtil.class);
	
	/**
	 * Other complaints are written before relevant ones, so a SpassID that appears in both lists
	 * ends up TRUE. Relevant complaints push the value down to leaf children, while others set
	 * only their own node. If symptomRef is null, both lists stay empty, the root lookup returns
	 * null and nothing is changed.
	 */
	public static void enableOnlyRelevantComplaints(HierarchicalSymptomRef symptomRef) {
		List<CustomerComplaint> relevantComplaints = new ArrayList<CustomerComplaint>();
		List<CustomerComplaint> otherComplaints = new ArrayList<CustomerComplaint>();
		findRelevantAndOtherComplaints(symptomRef, relevantComplaints, otherComplaints);
		HierarchicalSymptomRef symptomTree = getRootSymptomRef(symptomRef);
		if (null != symptomTree) {
			symptomTree.setBooleanValue(Boolean.FALSE);
			for (CustomerComplaint complaint : otherComplaints) {
				setSymptomValue(symptomTree, complaint, Boolean.FALSE, false);			
			}
			for (CustomerComplaint complaint : relevantComplaints) {
				setSymptomValue(symptomTree, complaint, Boolean.TRUE, true);
			}
		}
	}
	
	/**
	 * Follows getParent upward until there is no HierarchicalSymptomRef parent and returns the
	 * last node reached, so a node that is already the root is returned as is. A null input is
	 * logged with a stack trace and yields null.
	 */
	public static HierarchicalSymptomRef getRootSymptomRef(HierarchicalSymptomRef symptomRef) {
		if (null != symptomRef) {
			HierarchicalSymptomRef childSymptom = symptomRef;
			while (true) {
				HierarchicalSymptomRef parent = childSymptom.getParent(HierarchicalSymptomRef.class);
				if (null == parent) {
					LOGGER.info("Root symptom: " + childSymptom.getUrlString());
					return childSymptom;
				}
				childSymptom = parent;
			}		
		} else {
			LOGGER.error("No SymptomRef was provided!", new Exception("TRACE"));
		}
		return null;
	}
	
	/**
	 * Fills the caller's lists in place and places each complaint in exactly one of them. It
	 * returns without adding anything when an argument is null or when the session or service is
	 * missing.
	 */
	public static void findRelevantAndOtherComplaints(HierarchicalSymptomRef symptomRef, List<CustomerComplaint> relevantComplaints, List<CustomerComplaint> otherComplaints) {
		if (symptomRef == null || relevantComplaints == null || otherComplaints == null) {
			LOGGER.error("Invalid input - symptomRef = " + symptomRef + " relevantComplaints = " + relevantComplaints + " otherComplaints = " + otherComplaints, new Exception("TRACE"));
			return;
		}
		
		// get the session to contact the service
		Session session = symptomRef.getSession();
		if (session == null) {
			LOGGER.error("No session available from: " + symptomRef.getUrlString());
			return;
		}
		
		// get the customer complaint service
		CustomerComplaintService service = (CustomerComplaintService) symptomRef.getSession().getService(CustomerComplaintService.class);
		if (service == null) {
			return;
		}
		
		// iterate through all complaints
		List<CustomerComplaint> complaints = service.getCustomerComplaints();
		for (CustomerComplaint complaint : complaints) {
			if (isRelevantComplaint(symptomRef, complaint)) {
				relevantComplaints.add(complaint);
			} else {
				otherComplaints.add(complaint);
			}
		}
	}

	/**
	 * A complaint is relevant only when this whole chain resolves: its function URL, the
	 * HierarchicalSymptom at that URL, that symptom's ref, and a ref URL string equal to the given
	 * symptom's URL string. A missing link or a TargetNotFoundException gives false.
	 */
	private static boolean isRelevantComplaint(HierarchicalSymptomRef symptomRef, CustomerComplaint complaint) {
		try {
			Session session = symptomRef.getSession();
			if (session == null) {
				LOGGER.error("No session available from: " + symptomRef.getUrlString());
				return false;
			}
			URL complaintSymptomURL = complaint.getFunctionUrl();
			if (complaintSymptomURL == null) {
				return false;
			}
			HierarchicalSymptom complaintSymptom = (HierarchicalSymptom) Base.getContent(symptomRef.getSession(), complaintSymptomURL);
			if (complaintSymptom == null) {
				return false;
			}
			HierarchicalSymptomRef complaintSymptomRef = complaintSymptom.getSymptom();
			if (complaintSymptomRef == null) {
				return false;
			}
			String functionURL = complaintSymptomRef.getUrlString();
			String symptomURL = symptomRef.getUrlString();
			// The check compares URL strings, so two distinct ref objects that point at the same
			// symptom still match.
			return symptomURL.equals(functionURL);
		} catch (TargetNotFoundException e) {
			LOGGER.error("Target not found! Complaint: " + complaint.getSpassId(), e);
			return false;
		}
		
	}

	/**
	 * In traverse mode the ref for spassID is looked up, and the value reaches only leaves. For
	 * example, take A with children B and C, where C has child D: setting A writes B and D but
	 * neither A nor C. An unknown SpassID is ignored in traverse mode, while non-traverse mode
	 * writes the node directly.
	 */
	private static void setSymptomValue(HierarchicalSymptomRef symptomTree, String spassID, boolean value, boolean traverseChildren) {
		if (traverseChildren) {
			HierarchicalSymptomRef symptomRefRoot = SymptomDelegate.getInstance().getSymptomRef(symptomTree, spassID);
			if (null != symptomRefRoot) {
				Collection<HierarchicalSymptomRef> symptomRefs = symptomRefRoot.getContents(HierarchicalSymptomRef.class);
				if (symptomRefs.isEmpty()) {
					SymptomDelegate.getInstance().setBooleanValue(symptomTree, spassID, value);
				} else {
					LOGGER.info("Setting SpassID: " + spassID + " and direct children to " + value);
					for (HierarchicalSymptomRef symptomRef : symptomRefs) {
						// traverseChildren is passed on unchanged (true), so the recursion keeps
						// descending until it reaches nodes without children.
						setSymptomValue(symptomTree, symptomRef.getIdentifier(), value, traverseChildren);
					}
				}
			}
		} else {
			SymptomDelegate.getInstance().setBooleanValue(symptomTree, spassID, value);
			LOGGER.info("Setting SpassID: " + spassID + " to " + value);
		}
	}
	
	private static void setSymptomValue(HierarchicalSymptomRef symptomTree, CustomerComplaint complaint, boolean value, boolean traverseChildren) {
		setSymptomValue(symptomTree, complaint.getSpassId(), value, traverseChildren);
	}

	/**
	 * The Boolean result has three states. It is null when the complaint or session is missing or
	 * when the URL, target, symptom or root cannot be resolved. It is FALSE when the resolved
	 * symptom has no ref. Otherwise it is the value SymptomDelegate holds for the complaint's
	 * SpassID in the root tree.
	 */
	@SuppressFBWarnings("NP_BOOLEAN_RETURN_NULL")
	public static Boolean getSymptomValue(Session session, CustomerComplaint complaint) {
		if (complaint == null || session == null) {
			LOGGER.error("Incomplete parameters - complaint: " + complaint + " session: " + session, new Exception("TRACE"));
			return null;
		}
		HierarchicalSymptom complaintSymptom;
		try {
			URL functionUrl = complaint.getFunctionUrl();
			if (null == functionUrl) {
				LOGGER.error("No FunctionURL available for symptom: " + complaint.getSpassId());
				return null;
			}
			complaintSymptom = (HierarchicalSymptom) Base.getContent(session, functionUrl);
			if (null == complaintSymptom) {
				LOGGER.error("Couldn't get complaint symptom for complaint: " + complaint.getSpassId());
				return null;
			}
		} catch (TargetNotFoundException e) {
			LOGGER.error("Target not found", e);
			return null;
		}
		HierarchicalSymptomRef symptomRef = complaintSymptom.getSymptom();
		if (symptomRef == null) {
			LOGGER.error("Couldn't get complaint symptomRef for symptom: " + complaintSymptom.getUrlString());
			return Boolean.FALSE;
		}
		// The flag is read from the root because SymptomDelegate addresses symptoms by SpassID
		// within a whole tree.
		HierarchicalSymptomRef symptomTree = getRootSymptomRef(symptomRef);
		if (symptomTree == null) {
			LOGGER.error("Couldn't find root symptom for: " + symptomRef.getUrlString());
			return null;
		}
		return SymptomDelegate.getInstance().getBooleanValue(symptomTree, complaint.getSpassId());
	}	
}

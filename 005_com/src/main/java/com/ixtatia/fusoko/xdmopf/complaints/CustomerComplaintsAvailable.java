/*
 * A Boolean model atom that reports whether the session's CustomerComplaintService currently
 * returns any complaints. It asks the service again on every read, so it stores no result, and
 * getValue exposes the same answer to generic value readers.
 */
package com.ixtatia.fusoko.xdmopf.complaints;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaint;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaintService;
import com.teradyne.ds.gradex.value.BooleanValue;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomerComplaintsAvailable extends GrAtom implements ComponentChild, BooleanValue {
	private static final Logger LOGGER = LogManager.getLogger(CustomerComplaintsAvailable.class);

	@Override
	protected Nucleus createNucleus() {
		return new CustomerComplaintsAvailableNucleus();
	}

	@Override
	public String getXmlTag() {
		return "CustomerComplaintsAvailable";
	}
	
	@Override
	public Boolean getBooleanValue() {
		// A missing session or service is logged and gives FALSE, so callers never receive null.
		Session session = getSession();
		if (session != null) {
			CustomerComplaintService service = (CustomerComplaintService) session.getService(CustomerComplaintService.class);
			if (service != null) {
				List<CustomerComplaint> complaints = service.getCustomerComplaints();
				return !complaints.isEmpty();
			}
		}
		LOGGER.error("No Customer Complaints Service is available or session is null!");
		return Boolean.FALSE;
	}

	/**
	 * Routes generic value access through getBooleanValue, so both paths always agree.
	 */
	@Override
	public Object getValue() {
		return getBooleanValue();
	}
}

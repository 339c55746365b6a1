/*
 * A tactic that registers or removes a listener on the session's CustomerComplaintService,
 * depending on its action. The listener object is kept in configuration under "ccsListener", so a
 * later remove finds the same instance. On each service state change the listener runs
 * updateBooleans on a work thread under a lock. That run sets every complaint's symptom with a
 * function URL to true, sets false any complaint that was in the saved snapshot but is now gone,
 * then saves the new snapshot under "previousComplaints". When the diagnostic service stops, the
 * listener removes itself from both the monitor and the complaint service.
 */
package com.ixtatia.fusoko.xdmopf.complaints;

import com.ixtatia.fusoko.common.ConfigurationUtil;
import com.ixtatia.fusoko.common.diagmon.DiagServiceListener;
import com.ixtatia.fusoko.common.diagmon.DiagServiceMonitor;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaint;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaintService;
import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaintServiceListener;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptom;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomerComplaintsServiceListener extends ContainerTacticSupport implements Configurable {

	private static final Logger LOGGER = LogManager.getLogger(CustomerComplaintsServiceListener.class);

	public static final String PROPERTY_ACTION = "action";
	
	/**
	 * These configuration keys hold the state that persists between executions of the tactic and
	 * between listener callbacks.
	 */
	private static final String CCS_LISTENER_IN_CONV = "ccsListener";
	private static final String PREVIOUS_COMPLAINTS_IN_CONV = "previousComplaints";

	@Override
	protected Nucleus createNucleus() {
		return new CustomerComplaintsServiceListenerNucleus();
	}

	@Override
	public String getXmlTag() {
		return "CustomerComplaintsServiceListener";
	}

	@Override
	public void execute(TacticContext context, TacticListener listener) {
		// Action 0 adds the listener, 1 removes it, and any other value is only logged.
		int action = getAction();
		switch (action) {
			case 0: { // add listener
				addCCSListener();
				break;
			}
			case 1: { // remove listener
				removeCCSListener();
				break;
			}
			default: {
				LOGGER.error("Unknown action: " + action + " URL: " + getUrlString());
				break;
			}
		}
		// The tactic completes with defaultResult for every action, including unknown ones and
		// failed lookups.
		listener.tacticComplete(defaultResult);
	}

	private void addCCSListener() {
		Session session = getSession();
		
		// A stored listener is reused, so repeated adds register the same object instead of
		// creating a new one. A new CCSListener is saved even when no session or service is
		// available, and its constructor has already registered it with DiagServiceMonitor.
		CustomerComplaintServiceListener ccsListener = ConfigurationUtil.getValue(this, CCS_LISTENER_IN_CONV, CustomerComplaintServiceListener.class);
		if (ccsListener == null) {
			ccsListener = new CCSListener();
			ConfigurationUtil.saveValue(this, CCS_LISTENER_IN_CONV, ccsListener, false);
		}
		
		if (session != null) {
			CustomerComplaintService service = (CustomerComplaintService) session.getService(CustomerComplaintService.class);
			if (service != null) {
				service.addServiceListener(ccsListener);
			} else {
				LOGGER.error("Customer Complaints Service is not available!");
			}
		} else {
			LOGGER.error("Session not available!");
		}
	}
	
	private void removeCCSListener() {
		Session session = getSession();
		if (session != null) {
			CustomerComplaintService service = (CustomerComplaintService) session.getService(CustomerComplaintService.class);
			if (service != null) {
				// Work is done only when a stored listener exists. It is detached from the service
				// and the monitor, and the stored value is cleared, so the next add creates a
				// fresh listener. The cast holds for listeners created by addCCSListener.
				CustomerComplaintServiceListener ccsListener = ConfigurationUtil.getValue(this, CCS_LISTENER_IN_CONV, CustomerComplaintServiceListener.class);
				if (ccsListener != null) {
					service.removeServiceListener(ccsListener);
					DiagServiceMonitor.getInstance().removeListener((DiagServiceListener) ccsListener);
					ConfigurationUtil.saveValue(this, CCS_LISTENER_IN_CONV, null, false);
				}
			} else {
				LOGGER.error("Customer Complaints Service is not available!");
			}
		} else {
			LOGGER.error("Session not available!");
		}
	}

	public int getAction() {
		return ((CustomerComplaintsServiceListenerNucleus) getNucleus()).getAction();
	}

	public void setAction(int action) {
		// The nucleus returns the previous action, which is fired together with the new value
		// under PROPERTY_ACTION.
		int old = ((CustomerComplaintsServiceListenerNucleus) getNucleus()).setAction(action);
		firePropertyChange(PROPERTY_ACTION, old, action);
	}

	// listener concept implementation
	
	private class CCSListener implements CustomerComplaintServiceListener, DiagServiceListener {
		/**
		 * This per-listener lock serialises updateBooleans runs, so the read, compare and save of
		 * the snapshot never interleave between two callbacks.
		 */
		final ReentrantLock lock = new ReentrantLock();
		
		public CCSListener() {
			DiagServiceMonitor.getInstance().addListener(this);
		}
		
		@Override
		public void serviceStateChanged(int state) {
			LOGGER.info("State: " + state);
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					lock.lock();
					try {
						updateBooleans();
					} finally {
						lock.unlock();
					}
				}
			};
			// The update runs inline when the caller is already on the work thread; otherwise it
			// is queued with runLater.
			if (WorkUtilities.isWorkThread()) {
				runnable.run();
			} else {
				WorkUtilities.runLater(runnable, false);
			}
		}

		@Override
		public void diagserviceStarted() {
			// not needed here
		}

		@Override
		public void diagserviceStopped() {
			// The monitor registration is dropped before the complaint listener is detached, so a
			// diagnostic stop ends both subscriptions.
			DiagServiceMonitor.getInstance().removeListener(this);
			
			removeCCSListener();
		}
	}

	@SuppressWarnings("unchecked")
	void updateBooleans() {
		Session session = getSession();
		if (session != null) {
			CustomerComplaintService service = (CustomerComplaintService) session.getService(CustomerComplaintService.class);
			if (service != null) {
				List<CustomerComplaint> complaints = service.getCustomerComplaints();
				Map<String, URL> currentComplaints = new HashMap<String, URL>();
				for (CustomerComplaint complaint : complaints) {
					String id = complaint.getId();
					URL functionURL = complaint.getFunctionUrl();
					LOGGER.info("ID: " + id);
					LOGGER.info("Path: " + complaint.getFormattedPath());
					LOGGER.info("Function URL: " + functionURL);
					// Complaints without a function URL are neither set nor recorded in the
					// snapshot, so they are never cleared later either.
					if (functionURL != null) {
						setSymptomBoolean(functionURL, id, Boolean.TRUE);
						currentComplaints.put(id, functionURL);
					}
				}
				// The first run finds no snapshot and gets an empty map, so nothing is cleared on
				// that run.
				Map<String, URL> previousComplaintURLs = (Map<String, URL>) ConfigurationUtil.getValue(this, PREVIOUS_COMPLAINTS_IN_CONV, Map.class, new HashMap<String, URL>());
				// For example, if the previous ids were {a, b} and the current ids are {b, c},
				// then b and c were already set TRUE above and only a is set FALSE here, using its
				// stored URL.
				Map<String, URL> deletedComplaints = getDeletedComplaints(previousComplaintURLs, currentComplaints);
				for (Map.Entry<String, URL> deletedURL : deletedComplaints.entrySet()) {
					setSymptomBoolean(deletedURL.getValue(), deletedURL.getKey(), Boolean.FALSE);
				}
				ConfigurationUtil.saveValue(this, PREVIOUS_COMPLAINTS_IN_CONV, currentComplaints, false);
			} else {
				LOGGER.error("Customer Complaints Service is not available!");
			}
		} else {
			LOGGER.error("Session not available!");
		}
	}

	/**
	 * Deletion is judged by id alone; the URL stored in oldComplaints for each missing id is the
	 * one used to clear it.
	 */
	private Map<String, URL> getDeletedComplaints(Map<String, URL> oldComplaints, Map<String, URL> currentComplaints) {
		Map<String, URL> deletedComplaints = new HashMap<String, URL>();
		for (String key : oldComplaints.keySet()) {
			if (!currentComplaints.keySet().contains(key)) {
				deletedComplaints.put(key, oldComplaints.get(key));
			}
		}
		return deletedComplaints;
	}

	private void setSymptomBoolean(URL functionURL, String id, Boolean value) {
		// Resolves the function symptom. If the symptom's own identifier equals id, that symptom
		// gets the value; otherwise the enabled content item with that id is looked up and set
		// only if it is a HierarchicalSymptomRef. An unresolved function is ignored.
		HierarchicalSymptom function = (HierarchicalSymptom) Base.getContent(getSession(), functionURL, HierarchicalSymptom.class);
		if (function != null) {
			HierarchicalSymptomRef symptom = function.getSymptom();
			if (id.equals(symptom.getIdentifier())) {
				symptom.setBooleanValue(value);
				LOGGER.info(symptom.getUrlString() + " -> " + value);
			} else {
				Object o = symptom.getEnabledContentItem(id, true);
				if (o instanceof HierarchicalSymptomRef) {
					HierarchicalSymptomRef childSymptom = (HierarchicalSymptomRef) o;
					childSymptom.setBooleanValue(value);
					LOGGER.info(childSymptom.getUrlString() + " -> " + value);
				}
			}
		}
	}

}

// Stand-in for the host runtime (customer complaints): the complaints in memory; listeners hear
// every addition and removal.
package com.teradyne.ds.gradex.customercomplaint.service;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleCustomerComplaintService implements CustomerComplaintService {

    private final List<CustomerComplaint> complaints = new CopyOnWriteArrayList<>();
    private final List<CustomerComplaintServiceListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public List<CustomerComplaint> getCustomerComplaints() {
        return new ArrayList<>(complaints);
    }

    @Override
    public void addCustomerComplaint(CustomerComplaint complaint) {
        complaints.add(complaint);
        fire(COMPLAINT_ADDED);
    }

    @Override
    public void removeCustomerComplaint(CustomerComplaint complaint) {
        if (complaints.remove(complaint)) {
            fire(COMPLAINT_REMOVED);
        }
    }

    @Override
    public void addServiceListener(CustomerComplaintServiceListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeServiceListener(CustomerComplaintServiceListener listener) {
        listeners.remove(listener);
    }

    private void fire(int state) {
        for (CustomerComplaintServiceListener l : listeners) {
            l.serviceStateChanged(state);
        }
    }
}

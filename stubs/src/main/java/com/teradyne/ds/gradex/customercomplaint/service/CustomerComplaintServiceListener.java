// Stand-in for the host runtime (customer complaints): hears changes of the customer complaints.
package com.teradyne.ds.gradex.customercomplaint.service;

public interface CustomerComplaintServiceListener {

    /** @param state CustomerComplaintService.COMPLAINT_ADDED or COMPLAINT_REMOVED */
    void serviceStateChanged(int state);
}

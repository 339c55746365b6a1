// Stand-in for the host runtime (customer complaints): the session service holding the customer's
// complaints.
package com.teradyne.ds.gradex.customercomplaint.service;

import java.util.List;

public interface CustomerComplaintService {

    int COMPLAINT_ADDED = 1;
    int COMPLAINT_REMOVED = 2;

    List<CustomerComplaint> getCustomerComplaints();

    void addCustomerComplaint(CustomerComplaint complaint);

    void removeCustomerComplaint(CustomerComplaint complaint);

    void addServiceListener(CustomerComplaintServiceListener listener);

    void removeServiceListener(CustomerComplaintServiceListener listener);
}

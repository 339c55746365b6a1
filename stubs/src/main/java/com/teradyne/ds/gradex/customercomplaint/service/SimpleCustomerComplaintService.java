// Stand-in for the host runtime (customer complaints): the complaints in memory; listeners hear
// every addition and removal. The complaints the customer reported come from the shell's settings
// (the program's settings): "complaint.ID" = "FUNCTION-URL|PATH|DESCRIPTION|COMMENT" (the function
// URL relative to the session's root, e.g. "symptoms.xml#Functions/NoStart"; the path's parts
// separated by ">"; the last parts may be left out). The service takes them in when it is used
// (asked for its complaints, or given a listener): a new setting adds its complaint, a setting
// that is gone removes it again.
package com.teradyne.ds.gradex.customercomplaint.service;

import com.teradyne.ds.gradex.base.AbstractSession;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.launcher.Program;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleCustomerComplaintService implements CustomerComplaintService {

    static final String SETTING_PREFIX = "complaint.";

    private final List<CustomerComplaint> complaints = new CopyOnWriteArrayList<>();
    private final List<CustomerComplaintServiceListener> listeners = new CopyOnWriteArrayList<>();
    /** The complaints taken from settings, by "name=value" of their setting. */
    private final Map<String, CustomerComplaint> fromSettings = new LinkedHashMap<>();

    @Override
    public List<CustomerComplaint> getCustomerComplaints() {
        takeSettings();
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
        takeSettings();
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

    /** Removes the complaints whose setting is gone and adds those of new settings. */
    private void takeSettings() {
        Map<String, String> current = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : Program.getSettings(SETTING_PREFIX).entrySet()) {
            if (!e.getKey().isEmpty()) {
                current.put(SETTING_PREFIX + e.getKey() + "=" + e.getValue(), e.getKey());
            }
        }
        List<CustomerComplaint> gone = new ArrayList<>();
        List<CustomerComplaint> added = new ArrayList<>();
        synchronized (fromSettings) {
            for (String key : new ArrayList<>(fromSettings.keySet())) {
                if (!current.containsKey(key)) {
                    gone.add(fromSettings.remove(key));
                }
            }
            for (Map.Entry<String, String> e : current.entrySet()) {
                if (!fromSettings.containsKey(e.getKey())) {
                    CustomerComplaint c = parse(e.getValue(), e.getKey().substring(e.getKey().indexOf('=') + 1));
                    fromSettings.put(e.getKey(), c);
                    added.add(c);
                }
            }
        }
        for (CustomerComplaint c : gone) {
            removeCustomerComplaint(c);
        }
        for (CustomerComplaint c : added) {
            addCustomerComplaint(c);
        }
    }

    private static CustomerComplaint parse(String id, String value) {
        String[] parts = value.split("\\|", -1);
        CustomerComplaint c = new CustomerComplaint(id);
        if (parts.length > 0 && !parts[0].isBlank()) {
            c.setFunctionUrl(resolve(parts[0].trim()));
        }
        if (parts.length > 1 && !parts[1].isBlank()) {
            String[] path = parts[1].split(">");
            for (int i = 0; i < path.length; i++) {
                path[i] = path[i].trim();
            }
            c.setPath(path);
            c.setSymptomName(path[path.length - 1]);
        }
        c.setLeaf(true);
        if (parts.length > 2 && !parts[2].isEmpty()) {
            c.setDescription(parts[2]);
        }
        if (parts.length > 3 && !parts[3].isEmpty()) {
            c.setComment(parts[3]);
        }
        return c;
    }

    private static URL resolve(String url) {
        Session s = AbstractSession.getCurrentSession();
        try {
            return s != null && s.getRoot() != null ? new URL(s.getRoot(), url) : new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }
}

// Stand-in for the host runtime (customer complaints): one complaint the customer reported: the
// symptom (its SPASS id, name, path in the symptom tree, the defining function), a description and
// a comment.
package com.teradyne.ds.gradex.customercomplaint.service;

import java.net.URL;

public class CustomerComplaint {

    protected final String id;
    private URL functionUrl;
    private String symptomTreeVersion;
    private boolean leaf;
    private String description;
    private String comment;
    private String[] path = new String[0];
    private String symptomName;

    public CustomerComplaint(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** @return the SPASS id of the symptom (the complaint's id here) */
    public String getSpassId() {
        return id;
    }

    public String getType() {
        return "customerComplaint";
    }

    public boolean isDeletable() {
        return true;
    }

    public boolean isRefinable() {
        return !leaf;
    }

    public URL getFunctionUrl() {
        return functionUrl;
    }

    public void setFunctionUrl(URL functionUrl) {
        this.functionUrl = functionUrl;
    }

    public String getSymptomTreeVersion() {
        return symptomTreeVersion;
    }

    public void setSymptomTreeVersion(String symptomTreeVersion) {
        this.symptomTreeVersion = symptomTreeVersion;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String[] getPath() {
        return path.clone();
    }

    public void setPath(String[] path) {
        this.path = path == null ? new String[0] : path.clone();
    }

    public String getSymptomName() {
        return symptomName;
    }

    public void setSymptomName(String symptomName) {
        this.symptomName = symptomName;
    }

    /** @return the symptom name (the id when there is none) */
    public String getTitle() {
        return symptomName != null ? symptomName : id;
    }

    /** @return the path in the symptom tree, e.g. "Engine > Start > Does not start" */
    public String getFormattedPath() {
        return String.join(" > ", path);
    }

    @Override
    public String toString() {
        return getType() + " " + id + " " + getTitle();
    }
}

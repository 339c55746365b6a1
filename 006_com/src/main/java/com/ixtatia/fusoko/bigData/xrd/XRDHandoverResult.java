/*
 * Collects the guided tests and SSUS hints of one handover. Each list is created on its first add,
 * so a null list means nothing of that kind was added. The getters hide the nulls by returning an
 * empty list.
 */
package com.ixtatia.fusoko.bigData.xrd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class XRDHandoverResult {

    private List<XRDGuidedTest> guidedTests;
    private List<XRDSsusHint> ssusHints;

    public void addGuidedTest(XRDGuidedTest xrdGuidedTest) {
        if (guidedTests == null) {
            guidedTests = new ArrayList<>();
        }
        guidedTests.add(xrdGuidedTest);
    }

    /**
     * Returns the internal list itself when one exists, so changes a caller makes show up here.
     * Otherwise it returns the immutable empty list.
     */
    public List<XRDGuidedTest> getGuidedTests() {
        if (guidedTests != null) {
            return guidedTests;
        } else {
            return Collections.emptyList();
        }
    }

    public void addSsusHint(XRDSsusHint xrdSsusHint) {
        if (ssusHints == null) {
            ssusHints = new ArrayList<>();
        }
        ssusHints.add(xrdSsusHint);
    }

    public List<XRDSsusHint> getSsusHints() {
        if (ssusHints != null) {
            return ssusHints;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * True only while nothing at all has been added, since a list exists only after an add.
     */
    public boolean isEmpty() {
        if (ssusHints == null && guidedTests == null) {
            return true;
        }
        return false;
    }

    /**
     * Adds the sizes of both lists, for example two guided tests and one hint give 3.
     */
    public int numResults() {
        int result = 0;
        if (guidedTests != null) {
            result += guidedTests.size();
        }

        if (ssusHints != null) {
            result += ssusHints.size();
        }

        return result;
    }
}

// Stand-in for the host runtime (model checking): collects the errors of one check run (an error
// names the atom it is about as its source).
package com.teradyne.ds.gradex.service.checking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheckContext {

    private final List<CheckError> errors = new ArrayList<>();

    public synchronized void addError(CheckError error) {
        errors.add(error);
    }

    /** Adds an error found for another atom than the one checked. */
    public synchronized void addError(Object atom, CheckError error) {
        errors.add(error);
    }

    public synchronized List<CheckError> getErrors() {
        return Collections.unmodifiableList(new ArrayList<>(errors));
    }
}

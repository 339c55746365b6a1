// Stand-in for the host runtime (model checking): one problem a manipulator's check found.
package com.teradyne.ds.gradex.service.checking;

public interface CheckError {

    String getCode();

    /** The object (usually an atom) the problem is about. */
    Object getSource();

    String getMessage();

    int getSeverity();

    int getCategory();
}

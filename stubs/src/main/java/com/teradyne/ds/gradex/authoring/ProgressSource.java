// Stand-in for the host runtime (authoring): a long job whose progress can be heard.
package com.teradyne.ds.gradex.authoring;

public interface ProgressSource {

    void addProgressListener(ProgressListener listener);

    void removeProgressListener(ProgressListener listener);

    int getCurrentStep();

    int getNumberOfSteps();

    String getProgressString();
}

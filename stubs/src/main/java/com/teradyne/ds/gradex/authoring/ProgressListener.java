// Stand-in for the host runtime (authoring): hears the progress of a long job.
package com.teradyne.ds.gradex.authoring;

public interface ProgressListener {

    void notifyUpdate(int currentStep, int numberOfSteps);
}

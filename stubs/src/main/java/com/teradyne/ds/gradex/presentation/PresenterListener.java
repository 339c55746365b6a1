// Stand-in for the host runtime (presentation): learns how a presentation of a model ended.
package com.teradyne.ds.gradex.presentation;

import com.teradyne.ds.gradex.exception.ExceptionEvent;

public interface PresenterListener {

    void notifyResult(PresenterResultEvent event);

    void presenterException(ExceptionEvent event);
}

// Stand-in for the host runtime (device): hears the outcome of a device request.
package com.teradyne.ds.gradex.device;

public interface ResponseListener {

    void reportPositiveResponse(PositiveResponse response);

    void exception(Exception exception);
}

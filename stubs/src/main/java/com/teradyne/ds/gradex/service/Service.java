// Stand-in for the host runtime (session services): a service kept by a session: it knows its
// session, has a state (started while it belongs to a session) and can forget its data.
package com.teradyne.ds.gradex.service;

import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.services.ServiceException;

public interface Service {

    int STATE_STOPPED = 0;
    int STATE_STARTED = 1;

    void setSession(Session session);

    int getState();

    void setState(int state) throws ServiceException;

    boolean isStarted();

    /** Forgets the data the service holds (nothing by default). */
    default void clear() {
        // nothing held
    }
}

// Stand-in for the host runtime (session services): base of a service; the session it is added to
// gives itself to it, which starts it.
package com.teradyne.ds.gradex.service;

import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.services.ServiceException;

public abstract class AbstractService implements Service {

    private Session session;
    private volatile int state = STATE_STOPPED;

    public Session getSession() {
        return session;
    }

    @Override
    public void setSession(Session session) {
        this.session = session;
        state = session == null ? STATE_STOPPED : STATE_STARTED;
    }

    /** @return the service of the session the selector selects, or null */
    protected Object getService(ServiceSelector selector) {
        return session == null ? null : session.getService(selector);
    }

    /** @return the service of the session known by that class, or null */
    protected Object getService(Class<?> serviceClass) {
        return session == null ? null : session.getService(serviceClass);
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int state) throws ServiceException {
        if (state != STATE_STOPPED && state != STATE_STARTED) {
            throw new ServiceException("unknown state " + state);
        }
        this.state = state;
    }

    @Override
    public boolean isStarted() {
        return state == STATE_STARTED;
    }
}

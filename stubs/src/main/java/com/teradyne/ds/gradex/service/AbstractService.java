// Stand-in for the host runtime (session services): base of a service; the session it is added to
// gives itself to it.
package com.teradyne.ds.gradex.service;

import com.teradyne.ds.gradex.base.Session;

public abstract class AbstractService implements Service {

    private Session session;

    public Session getSession() {
        return session;
    }

    /** @return the service of the session the selector selects, or null */
    protected Object getService(ServiceSelector selector) {
        return session == null ? null : session.getService(selector);
    }

    /** @return the service of the session known by that class, or null */
    protected Object getService(Class<?> serviceClass) {
        return session == null ? null : session.getService(serviceClass);
    }

    public void setSession(Session session) {
        this.session = session;
    }
}

// Stand-in for the host runtime (session services): describes a service added to a session.
package com.teradyne.ds.gradex.service;

public interface ServiceDescriptor {

    /** The interface or class the service is known by. */
    Class<?> getServiceClass();
}

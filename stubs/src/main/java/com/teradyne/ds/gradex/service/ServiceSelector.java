// Stand-in for the host runtime (session services): chooses a service among those of a session.
package com.teradyne.ds.gradex.service;

public interface ServiceSelector {

    boolean matches(ServiceDescriptor descriptor, Object service);
}

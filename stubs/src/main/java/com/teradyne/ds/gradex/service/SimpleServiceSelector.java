// Stand-in for the host runtime (session services): selects the service described by, or being an
// instance of, a class.
package com.teradyne.ds.gradex.service;

public class SimpleServiceSelector implements ServiceSelector {

    private final Class<?> serviceClass;

    public SimpleServiceSelector(Class<?> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public Class<?> getServiceClass() {
        return serviceClass;
    }

    @Override
    public boolean matches(ServiceDescriptor descriptor, Object service) {
        return (descriptor != null && serviceClass.equals(descriptor.getServiceClass()))
                || serviceClass.isInstance(service);
    }

    @Override
    public String toString() {
        return "selector " + serviceClass.getName();
    }
}

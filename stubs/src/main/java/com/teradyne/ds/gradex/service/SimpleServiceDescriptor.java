// Stand-in for the host runtime (session services): describes a service by its interface.
package com.teradyne.ds.gradex.service;

public class SimpleServiceDescriptor implements ServiceDescriptor {

    private final Class<?> serviceClass;

    public SimpleServiceDescriptor(Class<?> serviceClass) {
        this.serviceClass = serviceClass;
    }

    @Override
    public Class<?> getServiceClass() {
        return serviceClass;
    }

    @Override
    public String toString() {
        return serviceClass.getName();
    }
}

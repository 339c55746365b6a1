// Stand-in for the host runtime (services): a service cannot do what was asked.
package com.teradyne.ds.services;

public class ServiceException extends Exception {

    private static final long serialVersionUID = 1L;

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}

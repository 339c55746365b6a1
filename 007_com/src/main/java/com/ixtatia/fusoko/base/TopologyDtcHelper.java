package com.ixtatia.fusoko.base;

/**
 * One DTC of an ECU as the topology view shows it: code, description and status text.
 */
public class TopologyDtcHelper
{
    private final String errorCode;
    private final String errorMessage;
    private final String errorStatus;

    public TopologyDtcHelper(final String errorCode, final String errorMessage, final String errorStatus)
    {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorStatus = errorStatus;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public String getErrorStatus()
    {
        return errorStatus;
    }

    @Override
    public String toString()
    {
        return errorCode + " " + errorStatus;
    }
}

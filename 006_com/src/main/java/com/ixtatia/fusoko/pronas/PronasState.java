package com.ixtatia.fusoko.pronas;

import com.ixtatia.fusoko.stdcontext.StdValuesUtil;

/**
 * The vehicle state of the current diagnosis as the big data requests need it. Model and model
 * range are the ones of the standard context (StdValuesUtil), so both read the same vehicle.
 */
public final class PronasState
{
    private static final PronasState INSTANCE = new PronasState();

    private PronasState()
    {
    }

    public static PronasState getInstance()
    {
        return INSTANCE;
    }

    /**
     * @return the model of the vehicle in context, e.g. "205.008", or null when it is not known
     */
    public String getModel()
    {
        return StdValuesUtil.getModel( null );
    }

    /**
     * @return the model range of the vehicle in context, e.g. "205", or null when it is not known
     */
    public String getModelRange()
    {
        return StdValuesUtil.getModelRange( null );
    }
}

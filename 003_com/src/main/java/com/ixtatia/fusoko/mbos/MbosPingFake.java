/*
 * Thin Ping subclass that re-exposes Ping's ping steps to callers in this package: preparing
 * communication with the ignition check, running the ping, internal execution and the result
 * setters. It also adds a public storeSovdResults entry that stores externally found ECUs through
 * Ping's setResults. Apart from getIgnitionOnStateAtom, which yields null, it holds no state of
 * its own and adds no logic, so call order and shared state are those of Ping.
 */
package com.ixtatia.fusoko.mbos;

import com.ixtatia.fusoko.ping.DetailedFoundEcu;
import com.ixtatia.fusoko.ping.Ping;
import com.ixtatia.fusoko.ping.PingEcu;
import com.ixtatia.fusoko.ping.PingOptions;
import com.ixtatia.fusoko.ping.PingParameters;
import com.ixtatia.fusoko.ping.VehicleInfos;
import com.teradyne.ds.gradex.stateMachine.StateAtom;
import com.teradyne.ds.gradex.tactic.TacticContext;

import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Every override only delegates to Ping. Declaring them here makes these protected members
 * callable from classes in com.ixtatia.fusoko.mbos as well.
 */
class MbosPingFake extends Ping {

    private static final Logger LOGGER = LogManager.getLogger(MbosPingFake.class);

    /**
     * Returns null rather than a state atom, so callers of this override get no ignition-on state
     * to run.
     */
    @Override
    public StateAtom getIgnitionOnStateAtom() {
        return null;
    }

    @Override
    protected void prepareCommunicationAndCheckIgnition(TacticContext tacticContext, PingListener pingListener, VehicleInfos vehicle, PingOptions pingOptions, long timeStarted) {
        super.prepareCommunicationAndCheckIgnition(tacticContext, pingListener, vehicle, pingOptions, timeStarted);
    }

    @Override
    protected void runPing(PingParameters pingParameters, PingOptions pingOptions, TacticContext context, PingListener pingListener) {
        super.runPing(pingParameters, pingOptions, context, pingListener);
    }

    /**
     * Public wrapper so any caller can store results: the String-keyed ECU map, the options and
     * the parameters go unchanged to Ping's setResults, bypassing the setResults override below.
     */
    public void storeSovdResults(Map<String, DetailedFoundEcu> foundEcus, PingOptions pingOptions, PingParameters pingParameters)
    {
        super.setResults(foundEcus, pingOptions, pingParameters);
    }

    @Override
    protected void executeInternal(TacticContext tacticContext, PingListener pingListener, List<PingEcu> pingEcus, PingOptions pingOptions) {
        super.executeInternal(tacticContext, pingListener, pingEcus, pingOptions);
    }


    @Override
    protected void setSecOcResult(boolean result){
        super.setSecOcResult(result);
    }

    @Override
    protected void setResults(Map<String, DetailedFoundEcu> foundEcus,
                              PingOptions pingOptions,
                              PingParameters pingParameters) {
        super.setResults(foundEcus, pingOptions, pingParameters);
    }

    @Override
    protected void setUnresolvedAmbiguousVariantResult(boolean b) {
        super.setUnresolvedAmbiguousVariantResult(b);
    }
}

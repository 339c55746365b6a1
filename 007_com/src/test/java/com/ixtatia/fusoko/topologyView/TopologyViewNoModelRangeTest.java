/*
 * Loads a separate program whose Topology item lacks its data source and runs it, expecting the
 * Default result; the outcome's own text serves as the failure message.
 */
package com.ixtatia.fusoko.topologyView;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.File;

import org.junit.jupiter.api.Test;

/** Without FIN and model range the topology view has no data source (src/test/resources/topology-nomodel.xml). */
class TopologyViewNoModelRangeTest
{
    @Test
    void endsWithTheDefaultResultAndShowsNothing() throws Exception
    {
        ProgramLoader.boot();
        GrFolder root = ProgramLoader.load(new File("src/test/resources/topology-nomodel.xml"));
        // Runs on the test thread, since no view appears that would need OK.
        ProgramLoader.Outcome outcome = ProgramLoader.run(root, "Topology");
        assertEquals("Default", outcome.getResultName(), outcome.toString());
    }
}

/*
 * Runs the topology view jobs of one loaded test program and checks the Swing components and model
 * they build. A test starts a job with start on another thread, polls with content until the
 * showing presenter has content, then walks the component tree with find to reach the
 * TopologyMasterFrame and its TopologyViewData. The job does not end while its view is shown, so
 * each test finishes by pressing OK through ok and checking the result name. The program is loaded
 * once into the static root and shared by every test, so the blacklist test restores the view's
 * authored blacklist in finally.
 */
package com.ixtatia.fusoko.topologyView;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.fusoko.base.TopologyDisplayType;
import com.ixtatia.fusoko.base.TopologyLayerType;
import com.ixtatia.fusoko.topologyModel.TopologyDataElementBus;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.base.AbstractSession;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.launcher.ProgramLoader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The topology view jobs of src/test/resources/topology.xml: ping, short test, then the view
 * (headless: the presenter's content is built, OK ends it).
 */
class TopologyViewItemTest
{
    /**
     * Shared by all tests; set once in load before any test runs.
     */
    private static GrFolder root;

    /**
     * The loader is booted before the program file is loaded, once for the whole class.
     */
    @BeforeAll
    static void load() throws Exception
    {
        ProgramLoader.boot();
        root = ProgramLoader.load(new File("src/test/resources/topology.xml"));
    }

    @Test
    void overviewDrawsTheNetworkFromTheObdConnector() throws Exception
    {
        // The job keeps running while its view is shown; ok ends it at the end of the test.
        CompletableFuture<ProgramLoader.Outcome> job = start("Views/Overview");
        Component content = content(job);
        // find returns null when no such component exists, hence the explicit not-null check.
        TopologyMasterFrame frame = find(content, TopologyMasterFrame.class);
        assertNotNull(frame, "topology frame");
        TopologyViewData data = frame.getData();
        assertEquals(TopologyDisplayType.Overview, frame.getSettings().getTopologyDisplayType());

        // OBD gateway layer, its bus, the gateway ZGW, then ZGW's buses in ping configuration order
        assertEquals(List.of("EcuLayer Gateway Layer", "BusLayer DIAGNOSTICS", "EcuLayer Gateway Layer",
                "BusLayer INTERIOR", "BusLayer DRIVETRAIN", "BusLayer CHASSIS"), layers(data));
        // Layer 0 is the first gateway layer; its first CAN group is the OBD connector.
        assertEquals("OBD", data.collectionLayers.get(0).canGroupElements.get(0).getPskName());
        // Index 2 is the second ECU layer, the one after the DIAGNOSTICS bus line.
        assertEquals("ZGW", data.collectionLayers.get(2).canGroupElements.get(0).getPskName());

        // names and colours from the bus XML; the LIN bus is not drawn
        TopologyDataElementBus drivetrain = data.collectionBus.get("DRIVETRAIN");
        assertEquals("CAN C", drivetrain.getDisplayNameShort());
        // getRGB carries the alpha in its top byte, so the mask keeps only red, green and blue;
        // the real colour is used because the display colour pales while the bus is in the
        // background.
        assertEquals(0x888888, data.collectionBus.get("INTERIOR").getRealElementColor().getRGB() & 0xFFFFFF);
        // The LIN bus gets no bus element at all, not just no layer.
        assertFalse(data.collectionBus.containsKey("LIN_SAM"));

        // DTC badges of closed buses: ME 2 + ESP 1 on CAN C, ESP 1 on FlexRay; TCU did not answer
        assertEquals(3, drivetrain.getTotalNumberOfErrorsOnBus(false));
        assertEquals(1, data.collectionBus.get("CHASSIS").getTotalNumberOfErrorsOnBus(false));
        // TCU is not ping-valid, so no DTC of it enters the bus sums above.
        assertFalse(data.collectionEcu.get("TCU").isPingValid());
        // Groups are sorted by PSK name ignoring case, so ESP comes before ME.
        assertEquals(List.of("ESP", "ME"), names(drivetrain.getValidAssociatedCanGroups(TopologyDisplayType.Overview)));
        // SAM's group still records LINs although the LIN bus is not drawn.
        assertTrue(data.collectionEcu.get("SAM").associatedCanGroup.hasLins());

        assertEquals("Default", ok(job).getResultName());
    }

    @Test
    void functionModeShowsOnlyTheBusesOfTheFilteredEcus() throws Exception
    {
        CompletableFuture<ProgramLoader.Outcome> job = start("Views/Function");
        TopologyMasterFrame frame = find(content(job), TopologyMasterFrame.class);
        TopologyViewData data = frame.getData();
        assertEquals(TopologyDisplayType.Function, frame.getSettings().getTopologyDisplayType());

        // ESP only: its buses are opened, the others (and the filtered-out ECUs) are left out
        assertEquals(List.of("BusLayer DRIVETRAIN", "BusLayer CHASSIS"),
                layers(data).stream().filter(l -> l.startsWith("Bus")).collect(Collectors.toList()));
        // The bus holding the filtered ECU is opened as the focused bus.
        assertTrue(data.collectionBus.get("DRIVETRAIN").isFocused());
        // The Function filter leaves ESP as the only group with a shown ECU on this bus.
        assertEquals(List.of("ESP"), names(data.collectionBus.get("DRIVETRAIN").getValidAssociatedCanGroups(TopologyDisplayType.Function)));
        // ESP is drawn under CAN C and crosses over to FlexRay
        assertTrue(data.crossConnectionController.isBusCrossConnected(data.collectionBus.get("CHASSIS")));
        assertFalse(data.crossConnectionController.isBusCrossConnected(data.collectionBus.get("DRIVETRAIN")));

        assertEquals("Default", ok(job).getResultName());
    }

    @Test
    void blacklistByChangeYearOfThePing() throws Exception
    {
        // 205 is blacklisted for 2018 and 2019; the ping's change year is 2019
        CompletableFuture<ProgramLoader.Outcome> job = start("Views/Blacklisted");
        Component content = content(job);
        // A blacklisted series shows the blacklist panel in place of the topology frame.
        assertNotNull(find(content, TopologyBlacklistPanel.class), "blacklist message");
        assertEquals(null, find(content, TopologyMasterFrame.class));
        // The blacklist message still needs OK, and the job ends with the Default result.
        assertEquals("Default", ok(job).getResultName());
    }

    @Test
    void aNarrowContainerColumnGetsOneEcuPerRow() throws Exception
    {
        CompletableFuture<ProgramLoader.Outcome> job = start("Views/Overview");
        TopologyMasterFrame frame = find(content(job), TopologyMasterFrame.class);
        TopologyDataElementBus drivetrain = frame.getData().collectionBus.get("DRIVETRAIN");
        // Counted before the panel is built, since a focused bus's container draws only groups not
        // yet placed.
        int ecus = drivetrain.getVisibleCanGroups(TopologyDisplayType.Overview).size();
        assertTrue(ecus > 0);
        // 100 px leave 80 px beside the connector, less than one 85 px unit
        TopologyLayerPanelContainerPanel panel = assertTimeoutPreemptively(Duration.ofSeconds(10),
                () -> new TopologyLayerPanelContainerPanel(frame, frame.getData(), drivetrain, new Dimension(100, 65)));
        // One ECU per 65 px row: with two visible groups the expected height is 130.
        assertEquals(ecus * 65, panel.getCalculatedHeight());
        assertEquals("Default", ok(job).getResultName());
    }

    @Test
    void blacklistYearsWithSpacesAroundThemAreRead(@TempDir Path dir) throws Exception
    {
        // 205 is listed for " 2018 " only, so the ping's change year 2019 is not blacklisted
        Path list = Files.writeString(dir.resolve("Blacklist.xml"),
                "<blacklist><baureihe><value>205</value><aenderungsjahre><aej> 2018 </aej></aenderungsjahre></baureihe></blacklist>");
        // The Topology item inside the Blacklisted view, whose blacklist file is swapped for the
        // temporary one.
        TopologyViewItem view = (TopologyViewItem) ProgramLoader.find(root, "Views/Blacklisted/Topology");
        // Kept so the shared program is restored for the other tests.
        Object authored = view.getBrBlacklist();
        view.setBrBlacklist(list.toFile());
        try
        {
            // With only 2018 listed, the ping's change year 2019 passes and the frame is built.
            CompletableFuture<ProgramLoader.Outcome> job = start("Views/Blacklisted");
            assertNotNull(find(content(job), TopologyMasterFrame.class), "topology frame");
            assertEquals("Default", ok(job).getResultName());
        }
        finally
        {
            // Runs even when an assertion fails, since root is shared by all tests.
            view.setBrBlacklist(authored);
        }
    }

    private static CompletableFuture<ProgramLoader.Outcome> start(String path)
    {
        // Runs on the common pool so the test thread stays free to poll for the view and press OK.
        return CompletableFuture.supplyAsync(() -> ProgramLoader.run(root, path));
    }

    /** @return the shown presenter's content once the view is built on the event thread */
    private static Component content(CompletableFuture<ProgramLoader.Outcome> job) throws Exception
    {
        // At most 300 rounds of 50 ms sleep, about 15 s plus the event-thread waits, before giving
        // up.
        for (int i = 0; i < 300; i++)
        {
            // A job that ended before showing content never built a view; get puts its outcome in
            // the message.
            if (job.isDone())
            {
                throw new AssertionError("job ended without a view: " + job.get());
            }
            // An empty task on the event thread waits until the events queued before it, such as
            // building the view, have run.
            SwingUtilities.invokeAndWait(() -> { });
            PresenterSupport presenter = presenter();
            // A presenter with no child components yet has not built the view.
            if (presenter != null && presenter.getContent().getComponentCount() > 0)
            {
                return presenter.getContent();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no topology view shown");
    }

    private static PresenterSupport presenter()
    {
        // Only a Swing presentation lists presenters; any other presentation gives null.
        Object p = ((AbstractSession) ProgramLoader.getSession()).getPresentation();
        if (p instanceof SwingPresentation)
        {
            for (PresenterSupport presenter : ((SwingPresentation) p).getPresenters())
            {
                // The first unfinished presenter is taken as the one showing the view.
                if (!presenter.isFinished())
                {
                    return presenter;
                }
            }
        }
        return null;
    }

    private static ProgramLoader.Outcome ok(CompletableFuture<ProgramLoader.Outcome> job) throws Exception
    {
        PresenterSupport presenter = presenter();
        // Pressing OK ends the view; the job then returns and get yields its outcome.
        presenter.getPresentation().pressOk(presenter);
        return job.get();
    }

    private static List<String> layers(TopologyViewData data)
    {
        // Bus layers are named by their bus identifier, ECU layers by their layer info, for
        // example "BusLayer DIAGNOSTICS" or "EcuLayer Gateway Layer".
        return data.collectionLayers.stream().map(l -> l.getLayerType() + " "
                + (l.getLayerType() == TopologyLayerType.BusLayer ? l.busElement.getIdentifier() : l.getLayerInfo()))
                .collect(Collectors.toList());
    }

    private static List<String> names(List<com.ixtatia.fusoko.topologyModel.TopologyDataElementCanGroup> groups)
    {
        return groups.stream().map(g -> g.getPskName()).collect(Collectors.toList());
    }

    private static <T> T find(Component c, Class<T> type)
    {
        // Depth-first: the component itself is checked before its children, and the first match
        // wins; null when none matches.
        if (type.isInstance(c))
        {
            return type.cast(c);
        }
        if (c instanceof Container)
        {
            for (Component child : ((Container) c).getComponents())
            {
                T found = find(child, type);
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }
}

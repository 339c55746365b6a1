/*
 * Checks the data card services that the datacard example program registers, against a file
 * backend that serves cards from a temp folder. Each test boots a session, loads the program,
 * copies the example card and an unreadable card into the backend folder, and points the program's
 * network setting at the backend. The tests then fetch the services from the session and check
 * card states, mapped values, card reuse, the VeDoc and FDOK mappings from VIN to FIN, and a card
 * handed over as base64.
 */
package com.ixtatia.fusoko.datacard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.service.interfaces.FDOKService.FDOKService;
import com.beltefen.indiaes.service.interfaces.FDOKService.FDOKServiceListener;
import com.beltefen.indiaes.service.interfaces.equipmentcodes.EquipmentCodesSessionService;
import com.ixtatia.FuSoKoCommon;
import com.ixtatia.diagnosisplatform.backend.FileBackend;
import com.ixtatia.fusoko.datacard.DatacardService.Reason;
import com.ixtatia.fusoko.datacard.util.DataCardUtil;
import com.ixtatia.xentry.service.vedoc.VeDocService;
import com.ixtatia.xentry.service.vedoc.VehicleData;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The data card services that the descriptor's starters register, against a file backend. */
class DataCardServicesTest
{
	private static final String VIN = "WDDWF4KB1FR123456";
	/**
	 * The example card is a file named by the VIN; setUp copies it into the backend folder, and
	 * the base64 test reads its raw bytes.
	 */
	private static final Path CARD = Path.of("examples/backend/xdiag/afs/vehicle_datacard", VIN);

	@TempDir
	Path dir;

	private FileBackend backend;
	private Session session;

	@BeforeEach
	void setUp() throws Exception
	{
		// The helpers below look their services up in the session booted here.
		session = ProgramLoader.boot();
		ProgramLoader.load(new File("examples/datacard.xml"));
		Path cards = dir.resolve("xdiag/afs/vehicle_datacard");
		Files.createDirectories(cards);
		Files.copy(CARD, cards.resolve(VIN));
		// This card holds only the start of a JSON object, so parsing it fails; the first test
		// expects ERROR for it.
		Files.writeString(cards.resolve("BROKEN"), "{ \"fin\": ");
		backend = FileBackend.start(dir, 0);
		// Set only after the backend has started, because its URL is read from it rather than
		// fixed.
		Program.setSetting("network.751", backend.getUrl());
	}

	@AfterEach
	void tearDown()
	{
		// Closing after each test lets the next setUp start a fresh backend on a fresh folder.
		backend.close();
	}

	private DatacardService datacardService()
	{
		// orElseThrow makes a missing service fail the test at lookup instead of later with a
		// null.
		return FuSoKoCommon.getDiagSessionService(session, DatacardService.SERVICE_SELECTOR, DatacardService.class).orElseThrow();
	}

	private DatacardResultService resultService()
	{
		return FuSoKoCommon.getDiagSessionService(session, DatacardResultService.SERVICE_SELECTOR, DatacardResultService.class).orElseThrow();
	}

	/** @return the card's state once it is no longer PENDING (polled, as the VeDoc and FDOK services do), at most 10 s */
	private static Reason state(VehicleDataCard card) throws InterruptedException
	{
		Reason r = card.getResponseState(-1);
		// At most 200 polls of 50 ms, about 10 s; if the card is still PENDING after that, PENDING
		// is returned and the caller's assertion shows it.
		for (int i = 0; r == Reason.PENDING && i < 200; i++)
		{
			Thread.sleep(50);
			r = card.getResponseState(-1);
		}
		return r;
	}

	@Test
	void getVehicleInfoMapsTheAnswerAndKeepsOneCard() throws Exception
	{
		DatacardService service = datacardService();
		// The padded VIN still yields a READY card with the stored values, so the lookup ignores
		// the spaces.
		VehicleDataCard card = service.getVehicleInfo(" " + VIN + " ", true);
		assertEquals(Reason.READY, state(card));
		assertEquals("WDD2050081F123456", card.getDataCardValues().getFin());
		assertEquals("274920", card.getDataCardValues().getEngine());
		assertEquals("Bearer 0123456789abcdef", backend.getLastHeaders().getFirst("Authorization"));
		// With false the card already held for the VIN is returned; with true a new card is
		// fetched.
		assertSame(card, service.getVehicleInfo(VIN, false));
		assertNotSame(card, service.getVehicleInfo(VIN, true));

		// An unknown VIN gives NOT_FOUND, and the broken card file gives ERROR.
		assertEquals(Reason.NOT_FOUND, state(service.getVehicleInfo("WDDWF4KB1FR999999", false)));
		assertEquals(Reason.ERROR, state(service.getVehicleInfo("BROKEN", false)));
		// An empty user id makes the request end in LOGIN; finally restores the id even if the
		// assertion fails.
		Program.setSetting("user.id", "");
		try
		{
			assertEquals(Reason.LOGIN, state(service.getVehicleInfo(VIN, true)));
		}
		finally
		{
			Program.setSetting("user.id", "mechanic");
		}
	}

	@Test
	void vedocAndFdokTurnTheVinIntoTheCardsFin() throws Exception
	{
		VehicleData data = session.getService(VeDocService.class).requestVehicleDataAndWait(VIN);
		// The card's engine "274920" comes back as "274.920", so the VeDoc service formats the
		// numbers and does not copy them verbatim.
		assertEquals(List.of(VIN, "WDD2050081F123456", "274.920", "725.011"),
			List.of(data.getVin(), data.getFin(), data.getEngineID(), data.getTransmissionID()));

		FDOKService fdok = IntegrationFrameManager.getInstance().getServiceSafe("FDOKService", FDOKService.class);
		List<String> answers = new ArrayList<>();
		fdok.addListener(new FDOKServiceListener()
		{
			@Override
			public void onResponse(String fin)
			{
				answers.add(fin);
			}

			@Override
			public void onError(String message, Exception exception)
			{
				answers.add("error: " + message);
			}
		});
		// The answers are checked right after sendRequest with no wait, so the listener has been
		// called by the time it returns: once, with the FIN and no error.
		fdok.sendRequest(VIN);
		assertEquals(List.of("WDD2050081F123456"), answers);
		assertFalse(fdok.isWaitingForResponse());
	}

	@Test
	void aBase64CardIsKeptAndServesFinAndEquipmentCodes() throws Exception
	{
		// Cast to the implementation to reach the setters; it is also the object registered as the
		// equipment code service.
		DatacardResultServiceImpl results = (DatacardResultServiceImpl) resultService();
		assertSame(results, session.getService(EquipmentCodesSessionService.class));
		// Clearing the result leaves no FIN and no equipment codes.
		results.setDatacardResult(null);
		assertFalse(DataCardUtil.isFINKnown(session));
		assertFalse(results.isEquipmentCodesAvailable());

		// The card file's bytes, base64-encoded, are decoded back into a result that becomes
		// AVAILABLE.
		results.setDatacardResultFromBase64(Base64.getEncoder().encodeToString(Files.readAllBytes(CARD)));
		assertEquals(DatacardResultService.RequestState.AVAILABLE, results.getRequestState());
		assertTrue(DataCardUtil.isFINKnown(session));
		assertEquals("WDD2050081F123456", DataCardUtil.getFIN(session, null));
		// Sorted so the check does not depend on the order of the returned codes.
		assertEquals(List.of("427", "494", "L5C", "P31"), results.getEquipmentCodes().stream().sorted().toList());
	}
}

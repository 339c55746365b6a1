package com.beltefen.indiaes.iframe.vehiclecontext.fin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.vehiclecontext.VehicleContext;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.decoder.FinContainer;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.exception.FinDecodingException;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.exception.FinFormatException;
import com.teradyne.ds.launcher.Program;
import com.teradyne.ds.launcher.ProgramLoader;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FinDecodingTest
{
	@BeforeAll
	static void loadProgram() throws Exception
	{
		// FinSettings reads its configuration once, from the GSS key that this program sets.
		try (InputStream in = FinDecodingTest.class.getResourceAsStream("/vehicle.xml"))
		{
			ProgramLoader.load(in);
		}
		// beside vin.properties: a division without WMIs, and for XY5 VINs a model range with an ERROR
		// entry of more parts and one of fewer parts
		Map<String, String> properties = FinSettings.getInstance().getProperties();
		properties.put("vin.index.division.wmis.TRUCK", "");
		properties.put("vin.index.digits.PKW.4.XY5", "300");
		properties.put("vin.index.digits.PKW.4.XY5.7.KB", "ERROR");
		properties.put("vin.index.digits.PKW.4.X", "ERROR");
	}

	private static FinContainer decode(String fin) throws FinDecodingException
	{
		return (FinContainer) new FinDecoderFacade().decode(fin, fin);
	}

	@Test
	void vehicleContextDecodesTheProgramsFinThroughTheDescriptorsDecoder()
	{
		VehicleContext context = IntegrationFrameManager.getInstance().getVehicleContext();
		Fin fin = context.getFin();
		assertInstanceOf(FinContainer.class, fin);
		assertEquals("WDDWF4KB1FR123456", fin.getFinUserValue());
		assertTrue(fin.isVIN());
		assertEquals("205", context.getModelRange());
		assertEquals("[205.008]", Arrays.toString(context.getModelList()));

		// harmless mistake: a VIN of a WMI no mapping knows; the decoder refuses it, no Fin
		Program.setSetting(VehicleContext.SETTING_FIN, "VF1RFB00X12345678");
		try
		{
			assertNull(context.getFin());
			// a malformed FIN (a space in it) fails the format check and is not decoded either
			Program.setSetting(VehicleContext.SETTING_FIN, "WDB 906");
			assertNull(context.getFin());
		}
		finally
		{
			Program.setSetting(VehicleContext.SETTING_FIN, "WDDWF4KB1FR123456");
		}
	}

	@Test
	void decodesByVinListThenIndexThenFin() throws Exception
	{
		// the zipped VIN list wins over the index mapping (which would give 205.008)
		FinContainer listed = decode("WDDWF4KB1FR654321");
		assertEquals("205", listed.getModelRange());
		assertEquals("205.009", listed.getModel());
		assertEquals(FinSettings.TYPE_VIN, listed.getType());

		FinContainer index = decode("WDDWF4KB1FR123456");
		assertEquals("WDD", index.getWmi());
		assertEquals("205.008", index.getModel());
		assertEquals("205008", index.getFinPrefix());
		assertEquals(FinSettings.TYPE_VIN, index.getType());

		// range value A-C at position 7; a body not mapped keeps the range and leaves the model empty
		assertEquals("166.024", decode("WDDGF8BB1AR123456").getModel());
		FinContainer noBody = decode("WDDGF8DB1AR123456");
		assertEquals("166", noBody.getModelRange());
		assertEquals("", noBody.getModel());
		assertEquals("166", noBody.getFinPrefix());

		// a WMI outside the passenger car WMIs, mapped to a model group
		FinContainer group = decode("WD3PE7CC5E5123456");
		assertEquals(FinSettings.TYPE_VIN_CV_MG, group.getType());
		assertTrue(group.mappedToModelGroup());
		assertEquals("MG_1", group.getModelGroupId());
		assertEquals("Sprinter", group.getModelGroupName());
		assertEquals(Arrays.asList("906", "907"), group.getModelGroupModelRanges());

		// no letter at positions 4 to 9: a FIN, decoded from its digits
		FinContainer fin = decode("WDD2050081F123456");
		assertEquals(FinSettings.TYPE_FIN, fin.getType());
		assertFalse(fin.isVIN());
		assertEquals("205.008", fin.getModel());
	}

	@Test
	void undecodableVinsAreRefused()
	{
		assertEquals("INDIAES.IF.08X", assertThrows(FinDecodingException.class, () -> decode("VF1RFB00X12345678")).getId());
		assertEquals("INDIAES.IF.05X", assertThrows(FinDecodingException.class, () -> decode("WDDZZ9AB1FR123456")).getId());
		// the more specific ERROR entry outranks the model range, whatever the order of the entries
		assertEquals("INDIAES.IF.06X", assertThrows(FinDecodingException.class, () -> decode("WDDXY5KB1FR123456")).getId());
	}

	@Test
	void formatChecksReportTheFirstBrokenRule() throws Exception
	{
		FinUtils.checkFormat("WDD2050081F123456");
		String[][] cases = { { "WDD20", "INDIAES.IF.01X" }, { "WDD 2050081F12345678", "INDIAES.IF.02X" },
				{ "WDD2050081F1234567", "INDIAES.IF.03X" }, { "WDD-205008", "INDIAES.IF.04X" },
				{ "WDD205008IQ", "INDIAES.IF.07X" }, { "wdd2050081f123456", "INDIAES.IF.07X" } };
		for (String[] c : cases)
		{
			assertEquals(c[1], assertThrows(FinFormatException.class, () -> FinUtils.checkFormat(c[0])).getId(), c[0]);
		}
		assertTrue(FinUtils.isVin("WDDWF4KB1FR123456"));
		assertFalse(FinUtils.isVin("WDD2050081F123456"));
		assertFalse(FinUtils.isValidCompleteFin("WDD2050081F12345"));
	}
}

/*
 * Checks how MCD errors from the diagnostic server become typed exceptions. It covers the
 * translation into a bad-gateway exception, the rewriting of code and vendor code from the error
 * text, and the job exceptions' decoding of the vendor code of their direct MCD cause. Errors are
 * built with SimError from code, vendor code and text. The ZenZefi test registers a proxy service
 * with the shared frame manager and removes it again.
 */
package com.ixtatia.fusoko.asam3d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import asam.d.MCDException;
import asam.d.sim.SimError;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.ixtatia.exception.Asam3dAuthenticationException;
import com.ixtatia.exception.Asam3dODXBadGatewayException;
import com.ixtatia.exception.Asam3dODXCeBASJobException;
import com.ixtatia.exception.Asam3dODXDiagJobException;
import com.ixtatia.exception.Asam3dODXFlashJobException;
import com.ixtatia.exception.Asam3dODXGlobalJobException;
import com.ixtatia.exception.Asam3dODXJobException.JobClass;
import com.ixtatia.india.zenzefiadapter.ZenZefiDummyService;
import com.teradyne.ds.gradex.core.asam3d.exception.Asam3dApplicationException;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

/** MCD errors: decoding of the vendor-code text and of the ODX job vendor codes. */
class McdErrorDecodingTest
{
	private static MCDJobError decode(int code, int vendorCode, String text)
	{
		return new MCDJobError(new SimError(code, vendorCode, text));
	}

	private static MCDException mcd(int vendorCode)
	{
		// Fixed code 52917; only the vendor code varies, and that is what the job exceptions
		// decode.
		return new MCDException("job failed", new SimError(52917, vendorCode, "job failed"));
	}

	@Test
	void transmitAndDoIpFailuresBecomeBadGatewayCarryingTheirText()
	{
		for (String text : new String[] { "Transmit acknowledge timeout (900000)", "DoIP: Socket error (4001000)",
				"DoIP: No DoIP ack received before timeout (4000007)" })
		{
			// Code 0xd090 with vendor code 0x101 and a text naming a transmit or DoIP failure
			// yields a bad gateway. Its message starts with the second argument, a semicolon and
			// the error text.
			Asam3dApplicationException t = new Asam3dExceptionFolderEx().translate(new MCDException("read", new SimError(0xd090, 0x101, "VCI: " + text)), "Battery");
			assertInstanceOf(Asam3dODXBadGatewayException.class, t, text);
			assertTrue(t.getMessage().startsWith("Battery; VCI: " + text), t.getMessage());
		}
		Asam3dApplicationException other = new Asam3dExceptionFolderEx().translate(new MCDException("read", new SimError(0xd090, 0x101, "Transmit failed")), null);
		assertFalse(other instanceof Asam3dODXBadGatewayException);
	}

	@Test
	void descriptionRulesRewriteCodeAndVendorCode()
	{
		// An ErrId pair in the text replaces both values: 52920 becomes the code and 12345 the
		// vendor code.
		MCDJobError errId = decode(51712, 12000, "job [ErrId: 52920/12345] > MCDError: 41234");
		assertTrue(errId.isValid());
		assertEquals(52920, errId.getCode()); // the old style then no longer applies
		assertEquals(12345, errId.getVendorCode());

		// Without an ErrId, the number after MCDError becomes the vendor code and the code becomes
		// 52927.
		MCDJobError oldStyle = decode(51712, 12000, "job > MCDError: 41234");
		assertEquals(52927, oldStyle.getCode());
		assertEquals(41234, oldStyle.getVendorCode());

		MCDJobError rxTimeout = decode(52912, 12360, "MCDError: PDU_ERR_EVT_RX_TIMEOUT");
		assertEquals(0xd090, rxTimeout.getCode());
		assertEquals(0x103, rxTimeout.getVendorCode()); // the D-PDU API's PDU_ERR_EVT_RX_TIMEOUT
		// The timeout rewrite also needs vendor code 12360; with 12345 the error is not valid.
		assertFalse(decode(52912, 12345, "MCDError: PDU_ERR_EVT_RX_TIMEOUT").isValid());

		assertEquals(MCDJobError.PDU_ERR_EVT_INIT_ERROR, decode(0xd090, MCDJobError.PDU_ERR_FCT_FAILED, "PDUConnect returned: 7").getVendorCode());

		// Without an error the result is invalid and falls back to code 51712 and vendor code
		// 99999.
		MCDJobError none = new MCDJobError(null);
		assertFalse(none.isValid());
		assertEquals(51712, none.getCode());
		assertEquals(99999, none.getVendorCode());
	}

	@Test
	void jobExceptionsDecodeTheVendorCodeOfTheirDirectMcdCause()
	{
		// Vendor codes split into a class digit, a two-digit position and a two-digit NRC: 10203
		// is class 1 (DIAGJOB), position 02 and NRC 03.
		Asam3dODXDiagJobException diag = new Asam3dODXDiagJobException("job", mcd(10203));
		assertEquals(JobClass.DIAGJOB, diag.getJobClass());
		assertEquals(2, diag.getJobPosition());
		assertEquals("NRC_INCORRECT_MESSAGE_LENGTH_OR_INVALID_FORMAT (3)", diag.getJobNRCAsString());
		assertEquals("NRC_UNKNWON (50)", new Asam3dODXGlobalJobException("job", mcd(20350)).getJobNRCAsString());
		// Here the MCDException is only the cause of a RuntimeException, so nothing is decoded and
		// the class stays RESERVED.
		assertEquals(JobClass.RESERVED, new Asam3dODXFlashJobException("job", new RuntimeException(mcd(20312))).getJobClass());

		Asam3dODXCeBASJobException cebas = new Asam3dODXCeBASJobException("CeBAS HTTP-Code: 502, again HTTP-Code: 404 HTTP-Code: 99999999999", mcd(40595));
		assertEquals(JobClass.CEBASJOB, cebas.getJobClass());
		assertEquals(5, cebas.getJobPosition());
		assertEquals(12, new Asam3dODXCeBASJobException("job", mcd(41205)).getJobPosition()); // class 4, position 12, NRC 5
		assertEquals("CEB_ZENZEFI_GET_SECOCIS_CERT_CSR_CREATED (95)", cebas.getJobNRCAsString());
		// Of the three HTTP codes in the message, 404 is kept; the last one does not fit an int.
		assertEquals(404, cebas.getHttpCode());
	}

	@Test
	void ceBasExceptionsRecordTheZenZefiStateWhenTheServiceIsThere()
	{
		IntegrationFrameManager shell = IntegrationFrameManager.getInstance();
		shell.registerService("ZenZefiService", null);
		// With the service registered as null, no ZenZefi state is recorded.
		assertNull(new Asam3dAuthenticationException("denied", mcd(40178)).getZenZefiState());

		Object zenZefi = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { ZenZefiDummyService.class }, (p, m, a) -> {
			switch (m.getName())
			{
				case "isZenZefiRunning":
					return true;
				case "activeUserInZenZefi":
					return "tech1";
				case "lastKnownErrorState":
					return 4;
				default:
					// Other methods answer false when they return a primitive boolean, since a
					// proxy returning null there would throw; anything else gets null.
					return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
			}
		});
		shell.registerService("ZenZefiService", zenZefi);
		try
		{
			Asam3dAuthenticationException e = new Asam3dAuthenticationException("denied", mcd(40178));
			Asam3dODXCeBASJobException.ZenZefiState state = e.getZenZefiState();
			assertTrue(state.isZenZefiRunning());
			assertFalse(state.isCebasPKIRunning());
			assertEquals("tech1", state.activeUserInZenZefi());
			assertEquals(4, state.lastKnownErrorState());
			// Each call builds a new state object.
			assertNotSame(state, e.getZenZefiState());
		}
		finally
		{
			// The frame manager is shared, so the service is unregistered even when an assertion
			// fails.
			shell.registerService("ZenZefiService", null);
		}
	}
}

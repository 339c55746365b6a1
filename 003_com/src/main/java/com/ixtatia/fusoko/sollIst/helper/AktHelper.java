/*
 * Writes the raw bytes of a diagnostic response parameter to the manual log under the AKT-Test
 * category, keyed by the link short id and service identifier. aktLogging walks from the parameter
 * to its service and then to the service's link; at the first null it logs an error instead of an
 * entry. observeAndLogParam reads the byte field first and then logs it. It turns communication
 * and disabled-target failures into a null return.
 */
package com.ixtatia.fusoko.sollIst.helper;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dNumberResponseParameter;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Allows everybody to feed the AQUA logging
 */
public final class AktHelper {

	// Should not be instantiated
	private AktHelper() {
	}

	private static final Logger LOGGER = LogManager.getLogger(AktHelper.class);

	/** Log category for the AQUA entries. */
	private final static String AKT_TEST = "AKT-Test";

	public static void aktLogging(ICAsam3dNumberResponseParameter param, final TacticContext context, byte[] value) {
		SimpleMessage logItem;
		if (param != null) {
			ICAsam3dDiagComPrimitive service = param.getAsam3dService();
			if (service != null) {
				ICAsam3dLink link = service.getAsam3dLink();
				if (link != null) {

					// For the CAESAR implementor the key is "link#service"; for any other
					// implementor it is "link#service.param".
					if (param.getImplementor() == ICAsam3d.Implementor.CAESAR) {
						logItem = new SimpleMessage(
								link.getMCDShortId() + "#" + service.getIdentifier());
					} else {
						logItem = new SimpleMessage(link.getMCDShortId() + "#"
								+ service.getIdentifier() + "." + param.getIdentifier());
					}
					// The observed bytes are written as hex characters beside the key.
					FuSoKoCommon.logManually(AKT_TEST, logItem.getStringValue(),
							FuSoKoCommon.toHexChars(value, true));
				} else {

					LOGGER.error("Aqua logging failed! Asamlink is null for service: "
							+ service.getIdentifier());
				}
			} else {
				LOGGER.error("Aqua logging failed! Service is null for param: "
						+ param.asContainerAtom().getUrlString());
			}
		} else {
			LOGGER.error("Aqua logging failed! Param was null");
		}
	}

	/**
	 * ControlFlowException is not caught and reaches the caller.
	 */
	public static byte[] observeAndLogParam(ICAsam3dNumberResponseParameter param,final TacticContext context,final TacticModel model) throws ControlFlowException {
		try {
			// The observation must succeed before anything is logged, so a failed read produces no
			// AKT-Test entry.
			byte[] observed = FuSoKoComm.observeByteField(param, context, model);
			aktLogging(param, context, observed);
			return observed;
		} catch (CommunicationException | DisabledTargetException exception) {
			// The exception is only logged and not rethrown.
			LOGGER.error("Service call failed", exception);
		}
		// Reached only after a caught failure, so callers must handle a null array.
		return null;
	}
}

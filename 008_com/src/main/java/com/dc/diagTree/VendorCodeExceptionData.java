package com.dc.diagTree;

import asam.d.MCDException;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.diagTree.TreeNode;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.IntegerValue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Tree node whose value is the vendor code of the MCD error behind the exception being handled:
 * the first MCDException with an error in the exception's cause chain. With no exception, or
 * none from the diagnostic server, the value is null. The node always completes with the default
 * result.
 */
public class VendorCodeExceptionData extends TreeNode implements IntegerValue {

	private static final Logger LOGGER = LogManager.getLogger(VendorCodeExceptionData.class);

	private volatile Integer vendorCode;

	@Override
	protected Nucleus createNucleus() {
		return new VendorCodeExceptionDataNucleus();
	}

	@Override
	public String getXmlTag() {
		return "DC-VendorCodeExceptionData";
	}

	@Override
	public void execute(TacticContext context, TacticListener listener) throws Exception {
		ExceptionEvent event = context.getHandlingException();
		vendorCode = event != null ? getVendorCode(event.getException()) : null;
		LOGGER.debug("<<VendorCodeExceptionData>> VendorCode: " + vendorCode);
		listener.tacticComplete(defaultResult);
	}

	/**
	 * @return the vendor code of the first MCDException with an error in the cause chain, or null
	 */
	static Integer getVendorCode(Throwable exception) {
		for (Throwable t = exception; t != null; t = t.getCause()) {
			if (t instanceof MCDException && ((MCDException) t).getError() != null) {
				return ((MCDException) t).getError().getVendorCode();
			}
		}
		return null;
	}

	@Override
	public TacticResult[] getResults() {
		return defaultResults.clone();
	}

	@Override
	public Integer getIntegerValue() {
		return vendorCode;
	}

	@Override
	public Object getValue() {
		return vendorCode;
	}
}

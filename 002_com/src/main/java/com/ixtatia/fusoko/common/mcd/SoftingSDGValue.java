/*
 * Supplies a string read from an SDG through a linked ASAM 3D link, and falls back to the
 * configured default value.
 */
package com.ixtatia.fusoko.common.mcd;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.base.Placeholder;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;

import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Softing Implementation for reading SDGs
 * 
 *
 */
public class SoftingSDGValue extends AbstractSoftingSDGValue {
	
	private static final Logger LOGGER = LogManager.getLogger(SoftingSDGValue.class);
	
	/**
	 * {@inheritDoc}
	 */
	public String getStringValue() {
		ICAsam3dLink asamLink = getAsamLinkVal();
		String sdg = getSdgVal();
		// Missing link or SDG returns the default; the error is logged only when the link
		// reference is no Placeholder, so placeholder links fall back without logging.
		if(Objects.isNull(asamLink) || Objects.isNull(sdg)) {
			if(Objects.isNull(getRefObject(getAsamLinkRef(), Placeholder.class))) {
				LOGGER.error("Incomplete Authoring missing asam3dLink or SDG - URL: " + getUrlString());
			}
			return getDefaultValueVal();
		}
		return FuSoKoComm.readSoftingSDG(getAsamLinkVal(), getSdgVal(), getDefaultValueVal());
	}
		
	/**
	 * {@inheritDoc}
	 */
	public Object getValue() {
		return getStringValue();
	}
}

/*
 * Holds an ECU's diog name, its display name and a list of DtcResult entries that starts empty.
 */
package com.ixtatia.fusoko.xdmopf.dtcmap;

import com.teradyne.ds.gradex.dtcReader.common.DtcResult;

import java.util.ArrayList;
import java.util.List;

public final class ReportingEcu {
	public ReportingEcu(final String diogName, final String displayName) {
		this.diogName = diogName;
		this.displayName = displayName;
		this.dtcs = new ArrayList<>();
	}
	final String	diogName;
	final String	displayName;
	final List<DtcResult> dtcs;
}

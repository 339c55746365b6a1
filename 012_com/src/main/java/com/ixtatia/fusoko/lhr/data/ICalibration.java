package com.ixtatia.fusoko.lhr.data;

import com.ixtatia.fusoko.lhr.parser.IElementLHR;
import com.ixtatia.fusoko.lhr.parser.IHeaderLHR;

import java.util.List;

/**
 * The implementation must contain header, and  cycleLogData
 *
 */

public interface ICalibration {
	/**
	 * getCycleLogData
	 * @return {@link List}
	 */
	public List<? extends IElementLHR> getCycleLogData();
	/**
	 * getHeader
	 * @return {@link IHeaderLHR}
	 */
	public IHeaderLHR getHeader();
}

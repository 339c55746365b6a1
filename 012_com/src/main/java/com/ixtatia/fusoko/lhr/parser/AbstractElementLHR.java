package com.ixtatia.fusoko.lhr.parser;

/**
 * Fields shared by both element layouts; each subclass decides how odoRemainder is scaled from the
 * raw value.
 */
public abstract class AbstractElementLHR {
	protected int blkOfErrSrc;			// 1 Byte; E.g. : EM_10, TM_20 ...
	protected int nrOfElmIdx;			// C_128 	R/4 Bit for all supported HW
										// C_100	L/4 Bit for HeWiS3xx
	protected double odoRemainder;		// C_128	2 Byte to be shifted left by R/4 Bit for all supported HW
										// C_100	2 Byte as odoRemainder * (Resolution / 10) for HeWiS3xx
	protected int warnMsgSelection;		// 1 Byte; Always 0x00 for CYCLE_LOG_128
}

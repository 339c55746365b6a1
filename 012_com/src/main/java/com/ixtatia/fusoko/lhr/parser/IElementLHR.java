package com.ixtatia.fusoko.lhr.parser;

/**
 * Handles element in a cycle log and all its relevant single field data
 * Interface for LHR cycle log entries for any possible byte layout, contains property
 * access methods to obtain data from the entry.
 *
 */
public interface IElementLHR {
	/**
	 * Block Of Error Source / Index (Address 0x0C in data area)
	 * 
	 * 0x00	 Error from application
	 * 0x10	 EM_10
	 * 0x11	 EM_11
	 * 0x12	 EM_12
	 * 0x13	 EM_13
	 * 0x20	 TMDM
	 * 0x21	 DTCSW
	 * 0x30	 TM_30
	 * 0x31	 SRM_31
	 * 0x32	 GM_32
	 * 0x33	 TM_33
	 * 0x34	 GWM_34
	 * 0x35	 SLVM_35
	 * 0x36	 SRM_36
	 * 0x37	 CCM_37
	 * 0x38	 SE_38
	 * 0x39	 SI_39
	 * 0x40	 EDM
	 * 0x41	 FSCM
	 * 0x42	 BMM
	 * 0x43	 SATL
	 * 0x50	 PM_50
	 * 0x51	 TM_51
	 */
	public int getBlkOfErrSrc();
	public void setBlkOfErrSrc(int errSrc);

	/**
	 * Number of element index (Address 0x0D / center half byte in data area)
	 *
	 */
	public int getNrOfElmIdx();
	public void setNrOfElmIdx(int elmIdx);

	/**
	 * Odometer Remainder, 2 byte (Address 0x0E - 0x0F in data area)
	 *
	 */
	public double getOdoRemainder();
	/**
	 * The meaning of odoResolution depends on the layout. The 100 layout multiplies by
	 * odoResolution / 10; the 128 layout adds odoResolution * 65536 and then divides by 10.
	 */
	public void setOdoRemainder(int remainder, int odoResolution);
	
	/**
	 * Warning Message (Address 0x10 in data area, for 100 format), mark if a warning is attached
	 * to the error entry
	 *
	 */
	public int getWarnMsgSelection();
	/**
	 * The 128 byte parser always sets this to 0; only the 100 layout reads it from the data.
	 */
	public void setWarnMsgSelection(int warnMsgSelection);
}

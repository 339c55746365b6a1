package com.ixtatia.fusoko.lhr.parser;

/**
 * Element of the 100 byte layout. CycleLog100ParserLHR fills one from each entry of the data area.
 */
public class CycleLog100ElementLHR extends AbstractElementLHR implements IElementLHR  {
	//1 Byte BlkOfErrSrc, Addr 12 -13
	//0x00	 Error from application
	//0x10 EM_10
	//0x11 EM_11
	//0x12 EM_12
	//0x13 EM_13
	//0x20 TMDM
	//0x21 DTCSW
	//0x30 TM_30
	//0x31 SRM_31
	//0x32 GM_32
	//0x33 TM_33
	//0x34 GWM_34
	//0x35 SLVM_35
	//0x36 SRM_36
	//0x37 CCM_37
	//0x38 SE_38
	//0x39 SI_39
	//0x40 EDM
	//0x41 FSCM
	//0x42 BMM
	//0x43 SATL
	//0x50 PM_50
	//0x51 TM_51
	private int followerCount;		// 4 bit
	private int em01StMacStPlaus;	// 4 bit
	private int em02StMacStPlaus;	// 4 bit

	@Override
	public int getBlkOfErrSrc() {
		return blkOfErrSrc;
	}
	@Override
	public void setBlkOfErrSrc(int errSrc) {
		this.blkOfErrSrc = errSrc;
	}
	
	@Override
	public int getNrOfElmIdx() {
		return nrOfElmIdx;
	}
	@Override
	public void setNrOfElmIdx(int elmIdx) {
		this.nrOfElmIdx = elmIdx;
	}

	@Override
	public double getOdoRemainder() {
		return odoRemainder;
	}

	@Override
	public void setOdoRemainder(int remainder, int odoResolution) {
		// The raw remainder is scaled by the resolution in tenths. For example, 200 with
		// resolution 5 gives 200 * 0.5 = 100.0. The 10.0 keeps the division in floating point; the
		// integer 5 / 10 would be 0.
		this.odoRemainder = remainder * (odoResolution / 10.0);
	}

	@Override
	public int getWarnMsgSelection() {
		return warnMsgSelection;
	}
	@Override
	public void setWarnMsgSelection(int selection) {
		this.warnMsgSelection = selection;
	}

	public int getFollowerCount() {
		return followerCount;
	}
	public void setFollowerCount(int followerCount) {
		this.followerCount = followerCount;
	}

	public int getEm01StMacStPlaus() {
		return em01StMacStPlaus;
	}
	public void setEm01StMacStPlaus(int em01StMacStPlaus) {
		this.em01StMacStPlaus = em01StMacStPlaus;
	}
	public int getEm02StMacStPlaus() {
		return em02StMacStPlaus;
	}
	public void setEm02StMacStPlaus(int em02StMacStPlaus) {
		this.em02StMacStPlaus = em02StMacStPlaus;
	}
}

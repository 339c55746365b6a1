/*
 * Collects the context data for one ECU name: lists of hardware, firmware and diagnostic part
 * numbers, lists of diagnostic variant and serial number strings, two flags, and the version,
 * calibration ID and CVN strings. The list fields are created lazily by the add methods, and the
 * setters replace a whole list by reference. addContextSnrData and addContextStringData take a
 * parsed batch and use the SNR_TYPE to pick the field that receives it, so callers do not need to
 * choose a setter themselves.
 */
package com.ixtatia.fusoko.datacontainer;

import java.util.ArrayList;

public class EcuContextData implements PreDocConstantsIfc 
{
	private String ecuName = "";
	/**
	 * Each list field stays null until it is set or first added to, so every list getter can
	 * return null and callers must check for that.
	 */
	private ArrayList<SachnummerData> HwSnr = null;
	private ArrayList<SachnummerData> fws = null;
	private ArrayList<String> diaVar = null;
	private ArrayList<SachnummerData> diaSnr = null;
	private ArrayList<String> serNo = null;
	private boolean bootMode = Boolean.FALSE;
	private boolean unknownVariant = Boolean.FALSE;
	private String cbfVersion = "";
	private String calId = "";
	private String cvn = "";
	
	public EcuContextData(String ecu)
	{
		ecuName = ecu;
	}
	
	public String getEcuName()
	{
		return ecuName;
	}

	public ArrayList<SachnummerData> getHwSnr() {
		return HwSnr;
	}

	public void setHwSnr(ArrayList<SachnummerData> hwSnr) {
		this.HwSnr = hwSnr;
	}
	
	public void addHwSnr(SachnummerData hwSnr)
	{
		if(this.HwSnr == null)
			this.HwSnr = new ArrayList<SachnummerData>();
		this.HwSnr.add(hwSnr);
	}

	public ArrayList<SachnummerData> getFws() {
		return fws;
	}

	public void setFws(ArrayList<SachnummerData> fws) {
		this.fws = fws;
	}
	
	public void addFws(SachnummerData fw)
	{
		if(this.fws == null)
			this.fws = new ArrayList<SachnummerData>();
		this.fws.add(fw);
	}

	public ArrayList<String> getDiaVar() {
		return diaVar;
	}

	public void setDiaVar(ArrayList<String> diaVar) {
		this.diaVar = diaVar;
	}
	
	public void addDiaVar(String diaVar)
	{
		if(this.diaVar == null)
			this.diaVar = new ArrayList<String>();
		this.diaVar.add(diaVar);
	}

	public ArrayList<SachnummerData> getDiaSnr() {
		return diaSnr;
	}

	public void setDiaSnr(ArrayList<SachnummerData> diaSnr) {
		this.diaSnr = diaSnr;
	}
	
	public void addDiaSnr(SachnummerData diaSnr)
	{
		if(this.diaSnr == null)
			this.diaSnr = new ArrayList<SachnummerData>();
		this.diaSnr.add(diaSnr);
	}

	public ArrayList<String> getSerNo() {
		return serNo;
	}

	public void setSerNo(ArrayList<String> serNo) {
		this.serNo = serNo;
	}
	
	public void addSerNo(String serNo)
	{
		if(this.serNo == null)
			this.serNo = new ArrayList<String>();
		this.serNo.add(serNo);
	}

	public boolean isBootMode() {
		return bootMode;
	}

	public void setBootMode(boolean bootMode) {
		this.bootMode = bootMode;
	}

	public boolean isUnknownVariant() {
		return unknownVariant;
	}

	public void setUnknownVariant(boolean unknownVariant) {
		this.unknownVariant = unknownVariant;
	}

	public String getCbfVersion() {
		return cbfVersion;
	}

	public void setCbfVersion(String cbfVersion) {
		this.cbfVersion = cbfVersion;
	}

	public String getCalId() {
		return calId;
	}

	public void setCalId(String calId) {
		this.calId = calId;
	}

	public String getCvn() {
		return cvn;
	}

	public void setCvn(String cvn) {
		this.cvn = cvn;
	}
	
	/**
	 * Replaces the list chosen by snrType rather than appending to it, and stores aSnrs as given,
	 * even when it is null or empty. A batch for the same ECU and type therefore overwrites the
	 * earlier one. Types other than SNR_HW, SNR_FW and SNR_DIAG are ignored here.
	 */
	public void addContextSnrData(ArrayList<SachnummerData> aSnrs, SNR_TYPE snrType)
	{
		if(snrType == null)
			return;
		if(snrType == SNR_TYPE.SNR_HW)
			setHwSnr(aSnrs);
		if(snrType == SNR_TYPE.SNR_FW)
			setFws(aSnrs);
		if(snrType == SNR_TYPE.SNR_DIAG)
			setDiaSnr(aSnrs);
		
	}
	
	public void addContextStringData(ArrayList<String> aData, SNR_TYPE snrType)
	{
		// A null or empty batch is dropped before the type is checked, so values stored earlier
		// stay in place.
		if(aData == null || aData.size() < 1)
			return;
		if(snrType == null)
			return;
		// SNR_DIAG strings go to diaVar, while addContextSnrData with the same type fills diaSnr,
		// so one diagnostic entry can fill both fields.
		if(snrType == SNR_TYPE.SNR_DIAG)
			setDiaVar(aData);
		if(snrType == SNR_TYPE.SER_NR)
			setSerNo(aData);
		// Only the first element is kept. For example, ["A","B"] sets cbfVersion to "A".
		if(snrType == SNR_TYPE.VERSION)
			setCbfVersion(aData.get(0));
		if(snrType == SNR_TYPE.CALID_CVN)
		{
			// At least two elements are needed: the first becomes calId and the second becomes
			// cvn. A single element sets neither value.
			if(aData.size() > 1)
			{
				setCalId(aData.get(0));
				setCvn(aData.get(1));
			}
		}
	}
}

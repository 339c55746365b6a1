package com.dc.gradex.tactic;

import com.teradyne.ds.Res;

public class SollIstTableRowModel {
	private static final int CLSID = 10092;
	private String ecuName;
	private boolean isSoll;
	private boolean isIst;
	private SollIstEcu sollIstEcu;


	/**
	 * Key for SollIstTableModel's id lookup. Changing it after addRow leaves that map pointing at
	 * the old id.
	 */
	private Integer id;


	private static final int VORHANDEN_ID = 2;
	/**
	 * Localised texts loaded once when the class is initialised and shared by both status getters.
	 */
	static final String VORHANDEN = Res.get(CLSID, VORHANDEN_ID);
	private static final int NICHT_VORHANDEN_ID = 3;
	static final String NICHT_VORHANDEN = Res.get(CLSID, NICHT_VORHANDEN_ID);

	/**
	 * Returns the ecuName.
	 * @return String
	 */
	public String getEcuName() {
		return ecuName;
	}

	/**
	 * Returns the localised text for the soll state.
	 * @return String
	 */
	public String getSollStatus() {
		return isSoll() ? VORHANDEN : NICHT_VORHANDEN;

	}

	/**
	 * @return the isIst
	 */
	public boolean isIst()
	{
		return isIst;
	}

	/**
	 * @param ist the isIst to set
	 */
	public void setIst(boolean ist)
	{
		this.isIst = ist;
	}

	/**
	 * @return the isSoll
	 */
	public boolean isSoll()
	{
		return isSoll;
	}

	/**
	 * @param soll the isSoll to set
	 */
	public void setSoll(boolean soll)
	{
		this.isSoll = soll;
	}


	/**
	 * Returns the localised text for the ist state.
	 * @return String
	 */
	public String getIstStatus() {
		return isIst() ? VORHANDEN : NICHT_VORHANDEN;

	}

	/**
	 * True if soll and ist state differ.
	 * @return boolean
	 */
	public boolean hasConflict() {
		// XOR is true when exactly one side is set. For example, soll true and ist false is a
		// conflict; both false is none.
		return isSoll() ^ isIst();
	}
	/**
	 * Sets the ecuName.
	 * @param ecuName The ecuName to set
	 */
	public void setEcuName(String ecuName) {
		this.ecuName = ecuName;
	}

	/**
	 * Returns the id.
	 * @return Integer
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Sets the id.
	 * @param id The id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	public String toString(){
	    return super.toString() + " | ecuName = " + ecuName + " | id = " + id + " | isIst = " + isIst + " isSoll = " + isSoll;
	}

	public void setSollIstEcu (SollIstEcu ecu)
	{
		this.sollIstEcu = ecu;
	}

	public SollIstEcu getSollIstEcu()
	{
		return sollIstEcu;
	}
}

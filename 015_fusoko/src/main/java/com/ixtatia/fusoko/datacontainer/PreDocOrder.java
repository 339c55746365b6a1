/*
 * Describes one pre-diagnosis order: name, type, UUID, duration, status, the dates it was placed,
 * requested and answered, and a list of per-ECU settings. Orders compare by their order date, so
 * lists of them sort chronologically. addEcuActionToSettings builds the setting list while
 * avoiding a repeat of the setting type already held by an ECU's first entry.
 */
package com.ixtatia.fusoko.datacontainer;

import com.ixtatia.fusoko.utils.TruckEventLogger;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Stores all informations about Orders for Xentry Prediagose.
 * Die Settingliste der Order als Liste mit einzelnen Settings (doppelte ECUS mgl.).
 */
public class PreDocOrder implements PreDocConstantsIfc, Comparable<PreDocOrder>
{
	public static final TruckEventLogger logger = TruckEventLogger.getInstance();
	private String orderType = null;
	private String orderName = null;
	private String orderUUID = null;
	private int duration = 0;
	/**
	 * Created by addEcuActionToSettings on first use; setSettingList may replace it with any list.
	 */
	private ArrayList<PreDocSetting>	settingList = null;
	private OffsetDateTime datum;
	private String dependsOnOrderUuid = null;
	/**
	 * Null until setOrderStatus is called.
	 */
	private ORDER_STATUS orderStatus;
	private String orderStatusCode = null;
	private OffsetDateTime dataRequestedAt;
	private OffsetDateTime feedbackReceivedAt;
	
	public void sortSettings()
	{
		// Sorts by the natural order of PreDocSetting; the list must already exist.
		Collections.sort( this.settingList );
	}
	/**
	 * Sorts by order date, earlier first. Returns 1 when the argument is null or only its date is
	 * null, -1 when only this date is null, and 0 when both dates are null. With both dates set it
	 * returns 1 if the argument is earlier, 0 if both denote the same instant and -1 otherwise.
	 */
	@Override
	public int compareTo( PreDocOrder order ) 
	{
		if( order != null && order.getOrderDatum() != null )
		{
			if( this.datum == null ) return -1;
			if( order.getOrderDatum().isBefore( this.datum ) ) return 1;
			if( order.getOrderDatum().isEqual( this.datum ) ) return 0;
			return -1;
		}
		if( order != null && this.datum == null ) return 0;
		return 1;
	}
	/**
	 * Compares order dates only. It returns true only when both dates are set and denote the same
	 * instant, so two orders with different UUIDs but equal dates count as equal here.
	 */
	public boolean equals( PreDocOrder order ) 
	{
		if( order != null && order.getOrderDatum() != null )
		{
			if( this.datum == null ) return false;
			if( order.getOrderDatum().isEqual( this.datum ) ) return true;
			return false;
		}
		return false;
	}
	public PreDocOrder( String name, String type, int duration )
	{
		this.orderName = name;
		this.orderType = type;
		this.duration = duration;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public String getOrderName() {
		return orderName;
	}
	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public ArrayList<PreDocSetting> getSettingList() {
		return settingList;
	}
	public void setSettingList(ArrayList<PreDocSetting> settings) {
		this.settingList = settings;
	}
	/**
	 * Checks only the first setting whose ECU name matches, ignoring case. If that setting has the
	 * same type, nothing is added; otherwise the new setting is appended. With no match the
	 * setting is appended too. Example: from [E1/A], adding type A for "e1" changes nothing, while
	 * type B appends.
	 */
	public void addEcuActionToSettings( String ecuName, PreDocSetting setting )
	{
		// ECU names shorter than three characters are ignored. The name only selects the entry to
		// compare against and is never stored.
		if( ecuName == null || ecuName.length() < 3 ) return;
		if( setting == null ) return;
		if( this.settingList == null ) this.settingList = new ArrayList<PreDocSetting>();
		boolean foundEcu = false, fountSet = false;
		for( PreDocSetting set: this.settingList )
		{
			if( set != null && set.getEcuName() != null && set.getEcuName().equalsIgnoreCase( ecuName ) )
			{
				foundEcu = true;
				if( set != null && set.getType() != null && set.getType().equals( setting.getType() ) )
				{
					fountSet = true;
				}
				else 
				{
					if( fountSet == false ) this.settingList.add( setting );
				}
				// Stops at the first matching ECU, so later entries for that ECU are never
				// checked.
				break;
			}
		}
		if( foundEcu == false ) this.settingList.add( setting );
	}
	public OffsetDateTime getOrderDatum() {
		return datum;
	}
	public void setOrderDatum(OffsetDateTime datum) {
		this.datum = datum;
	}
	public String getOrderUUID() {
		return orderUUID;
	}
	public void setOrderUUID(String orderUUID) {
		this.orderUUID = orderUUID;
	}
	public String getDependsOnOrderUuid() {
		return dependsOnOrderUuid;
	}
	public void setDependsOnOrderUuid( String dependsOnOrderUuid ) {
		this.dependsOnOrderUuid = dependsOnOrderUuid;
	}
	public ORDER_STATUS getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(ORDER_STATUS orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getOrderStatusCode() {
		return orderStatusCode;
	}
	public void setOrderStatusCode(String orderStatusCode) {
		this.orderStatusCode = orderStatusCode;
	}
	public OffsetDateTime getDataRequestedAtDate() {
		return dataRequestedAt;
	}
	public void setDataRequestedAtDate(OffsetDateTime dateAt) {
		this.dataRequestedAt = dateAt;
	}
	public OffsetDateTime getFeedbackReceivedAtDate() {
		return feedbackReceivedAt;
	}
	public void setFeedbackReceivedAtDate(OffsetDateTime feedbackReceivedAt) {
		this.feedbackReceivedAt = feedbackReceivedAt;
	}

}

/*
 * Collects the pre-diagnosis result for one vehicle: identifiers, a validity flag, an error text,
 * an aggregated order status and several lists of orders, roles, countries, ECU contexts and
 * strings. Each list starts as null and is created by the first add call, while the set methods
 * install the caller's list as it is. The order list feeds the report methods, which walk each
 * PreDocOrder and its PreDocSetting entries and flatten them into strings split by commas,
 * semicolons, hashes and pipes. Calling sortOrders first makes these reports follow order-date
 * order.
 */
package com.ixtatia.fusoko.datacontainer;

import com.ixtatia.fusoko.utils.TruckEventLogger;

import java.time.DateTimeException;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class PreDocInfoData implements PreDocConstantsIfc
{
	private static final TruckEventLogger logger = TruckEventLogger.getInstance();
	/**
	 * Stays false until setValidPreDocResponse changes it; hasPreDocResponse reports it.
	 */
	private boolean 			valid = false;
	private String              sFin  = "";
	private String              sVin  = "";
	/**
	 * Returned by getErrorTxt until setErrorText replaces it.
	 */
	private String              sError = "No PreDoc Data";
	/**
	 * No method assigns it, so getErrorCode always returns 1.
	 */
	private final int           iErrorCode = 1;
	/**
	 * Starts as UNKNOWN and changes only through addStatus.
	 */
	private ORDER_STATUS		statusPreDoc = ORDER_STATUS.UNKNOWN;
	private int                 resultPreDoc = 0;
	private ArrayList<String>	validRoles = null;
	private ArrayList<String>   validCountries = null;
	private	ArrayList<EcuContextData>	validEcus = null;
	private ArrayList<String>   awList = null;
	private ArrayList<String>   sslList = null;
	private ArrayList<String>   docList = null;
	/**
	 * Kept free of duplicates by addFwList, but setFwList may install any list.
	 */
	private ArrayList<String>   FwList = null;
	private ArrayList<PreDocOrder> pdOrders = null;
	private ArrayList<EcuContextData> ecuContexte = null;
	
	public boolean hasPreDocResponse()
	{
		return this.valid;
	}
	public void setValidPreDocResponse( boolean validResponse )
	{
		this.valid = validResponse;
	}
	public String getFin()
	{
		return this.sFin;
	}
	public String getVin()
	{
		return this.sVin;
	}
	public void setFin( String sFin )
	{
		this.sFin = sFin;
	}
	public void setVin( String sVin )
	{
		this.sVin = sVin;
	}
	public String getErrorTxt()
	{
		return this.sError;
	}
	public void setErrorText( String sMsg )
	{
		this.sError = sMsg;
	}
	public int getErrorCode()
	{
		return iErrorCode;
	}
	public int getResult()
	{
		return this.resultPreDoc;
	}
	public void setResult( int result )
	{
		this.resultPreDoc = result;
	}
	public ORDER_STATUS getStatus()
	{
		return this.statusPreDoc;
	}
	/**
	 * Merges a new status into the aggregate. DATA_AVAILABLE is replaced by anything but UNKNOWN,
	 * FAILED always wins, and otherwise only the first status after UNKNOWN sticks. Example:
	 * UNKNOWN plus X gives X, a later Y is ignored, and FAILED then replaces X; once FAILED, a
	 * later DATA_AVAILABLE is ignored.
	 */
	public void addStatus( ORDER_STATUS status )
	{
		if( this.statusPreDoc == ORDER_STATUS.DATA_AVAILABLE && status != ORDER_STATUS.UNKNOWN )
		{
			this.statusPreDoc = status;
			return;
		}
		if( status == ORDER_STATUS.FAILED )
		{
			this.statusPreDoc = status;
			return;
		}
		if( this.statusPreDoc == ORDER_STATUS.UNKNOWN ) this.statusPreDoc = status;
	}
	public void sortOrders()
	{
		// Uses PreDocOrder.compareTo, so earlier dates come first and orders without a date sort
		// ahead of dated ones.
		Collections.sort( pdOrders );
	}
	public ArrayList<PreDocOrder>getAllOrders()
	{
		// Returns the list itself, so callers see later adds; it is null when nothing was added or
		// set.
		return pdOrders;
	}
	public boolean hasAnOrder( String orderUuid )
	{
		// Null or empty UUIDs never match. The match ignores case and skips null orders and orders
		// without a UUID.
		if( orderUuid == null || orderUuid.length() < 1 ) return false;
		if( pdOrders != null )
		{
			for( PreDocOrder order: pdOrders )
			{
				if( order != null && order.getOrderUUID() != null && order.getOrderUUID().equalsIgnoreCase( orderUuid ) )
				{
					return true;
				}
			}
		}
		return false;
	}
	public void setAllOrders( ArrayList<PreDocOrder> orders )
	{
		this.pdOrders = orders;
	}
	public void addOneOrder( PreDocOrder order )
	{
		// Appends to whatever list setAllOrders installed, creating one only when none exists.
		if( pdOrders == null ) this.pdOrders = new ArrayList<PreDocOrder>();
		this.pdOrders.add( order );
	}
	/**
	 * Builds one segment per order with a non-empty name, as name,type,duration followed by each
	 * setting's ECU name and a closing semicolon. An order A of type T lasting 30 with settings
	 * for E1 and E2 gives "A,T,30,E1,E2;". The result is empty when there are no named orders.
	 */
	public String getActionsAndTypesAsString()
	{
		String sErg = "";
		if( this.pdOrders == null ) return sErg;
		String sName;
		for( PreDocOrder order: this.pdOrders )
		{
			if( order != null )
			{
				sName = order.getOrderName();
				if( sName != null && sName.length() > 0 )
				{
					sErg = sErg.concat( sName ).concat(",").concat( order.getOrderType() ).concat(",");
					sErg = sErg.concat( Integer.toString( order.getDuration() ) );
					if( order.getSettingList() != null )
					{
						for( PreDocSetting set: order.getSettingList() )
						{
							if( set != null )
							{
								sErg = sErg.concat(",").concat( set.getEcuName() );
							}
						}
					}
					sErg = sErg.concat(";");
				}
			}
		}
		return sErg;
	}
	/**
	 * Returns one entry per non-null setting, shaped as index,name,type,duration#ecu|settingType.
	 * Orders without settings or without a name contribute nothing.
	 */
	public ArrayList<String> getActionsAndTypesAsArrayList()
	{
		ArrayList<String> erg = new ArrayList<String>();
		if( this.pdOrders == null ) return erg;
		String sName;
		String act;
		String sErg;
		int orderCount = 0;
		for( PreDocOrder order: this.pdOrders )
		{
			if( order != null )
			{
				// Counts every non-null order, named or not, so numbers can skip: an unnamed first
				// order makes the next named one start at 2.
				orderCount++;
				sName = order.getOrderName();
				act = "";
				if( sName != null && sName.length() > 0 )
				{
					act = Integer.toString( orderCount ).concat(",");
					act = act.concat( sName ).concat(",").concat( order.getOrderType() ).concat(",");
					act = act.concat( Integer.toString( order.getDuration() ) );
					if( order.getSettingList() != null )
					{
						for( PreDocSetting set: order.getSettingList() )
						{
							if( set != null )
							{
								// Each entry restarts from the order prefix. With setting type X,
								// the second setting of order 2 named B of type T lasting 10
								// yields "2,B,T,10#E2|X" rather than extending the first entry.
								sErg = act;
								sErg = sErg.concat("#").concat( set.getEcuName() );
								sErg = sErg.concat("|").concat( set.getType().name() );
								erg.add( sErg );
							}
						}
					}
				}
			}
		}
		return erg;
	}
	/**
	 * Liefert alle Orders zurück, Identifikation immer mit 
	 * Orderlisteindex und OrderUUID.
	 */
	public ArrayList<String> getOrdersAsArrayList()
	{
		// Each entry reads
		// index,uuid,type,status,name,orderDate,requestedDate,feedbackDate,duration. Orders
		// without a UUID are left out.
		ArrayList<String> erg = new ArrayList<String>();
		if( this.pdOrders == null ) return erg;
		String sName;
		String sUuid;
		String ord;
		int orderCount = 0;
		// Dates are reduced to year, month and day. A date that cannot be formatted is logged and
		// its field left empty, so every entry keeps eight commas.
		DateTimeFormatter datumstempel = DateTimeFormatter.ofPattern("yyyyMMdd");

		for( PreDocOrder order: this.pdOrders )
		{
			if( order != null )
			{
				// Counted before the UUID check, so an order without a UUID still uses up an
				// index.
				orderCount++;
				sName = order.getOrderName();
				ord = "";
				sUuid = order.getOrderUUID();
				if( sUuid != null && sUuid.length() > 0 )
				{
					ord = Integer.toString( orderCount ).concat(",").concat( sUuid ).concat(",");
					ord = ord.concat( order.getOrderType() ).concat(",").concat( order.getOrderStatus().name() );
					ord = ord.concat(",").concat( sName ).concat(",");
					if( order.getOrderDatum() != null ) 
					{
						try
						{
							ord += datumstempel.format( order.getOrderDatum() );
						}
						catch( DateTimeException dtex )
						{
							logger.error(this.getClass(), "DateTimeException on order date: " + order.getOrderDatum().toString() );
						}
					}
					// The separator is added whether or not a date was written, so an order with
					// no dates yields a line like "1,u1,T,S,N,,,,30".
					ord += ",";
					if( order.getDataRequestedAtDate() != null ) 
					{
						try
						{
							ord += datumstempel.format( order.getDataRequestedAtDate() );
						}
						catch( DateTimeException dtex )
						{
							logger.error(this.getClass(), "DateTimeException on order DataRequest date: " + order.getDataRequestedAtDate().toString() );
						}
					}
					ord += ",";
					if( order.getFeedbackReceivedAtDate() != null ) 
					{
						try
						{
							ord += datumstempel.format( order.getFeedbackReceivedAtDate() );
						}
						catch( DateTimeException dtex )
						{
							logger.error(this.getClass(), "DateTimeException on Feedback date: " + order.getFeedbackReceivedAtDate().toString() );
						}
					}
					ord += ",";
					ord = ord.concat( Integer.toString( order.getDuration() ) );
					erg.add( ord );
				}
			}
		}
		return erg;
	}
	/**
	 * For each order, joins its settings that have a non-empty ECU name as settingType|ecu, split
	 * by commas, and ends the group with a semicolon. Settings X on E1 and Y on E2, followed by Z
	 * on E3 in a second order, give "X|E1,Y|E2;Z|E3;". Orders with no such settings add nothing.
	 */
	public String getECUsAsString()
	{
		String sErg = "";
		if( this.pdOrders == null ) return sErg;
		String sFunc;
		String ecuName = "";
		String sAction;
		for( PreDocOrder order: this.pdOrders )
		{
			if( order != null && order.getSettingList() != null )
			{
				// Reset for each order so one order's group never carries into the next.
				sAction = "";
				for( PreDocSetting set: order.getSettingList() )
				{
					if( set != null )
					{
						sFunc = set.getType().name();
						ecuName = set.getEcuName(); 
						if( ecuName != null && ecuName.length() > 0 )
						{
							sFunc = sFunc.concat("|").concat( ecuName );
							if( sAction.length() > 0 ) sAction = sAction.concat(",");
							sAction = sAction.concat( sFunc );
						}
					}
				}
				if( sAction.length() > 0 )
				{
					sErg = sErg.concat( sAction ).concat(";");
				}
			}
		}
		return sErg;
	}
	/**
	 * Collects distinct non-empty ECU names in first-seen order. The duplicate check is
	 * case-sensitive, so E1 and e1 both appear.
	 */
	public ArrayList<String> getECUsAsArrayList()
	{
		ArrayList<String> erg = new ArrayList<String>();
		if( this.pdOrders == null ) return erg;
		String ecuName = "";
		for( PreDocOrder order: this.pdOrders )
		{
			if( order != null && order.getSettingList() != null )
			{
				for( PreDocSetting set: order.getSettingList() )
				{
					if( set != null )
					{
						ecuName = set.getEcuName(); 
						if( ecuName != null && ecuName.length() > 0 )
						{
							if( erg.contains( ecuName ) == false )
							{
								erg.add( ecuName );
							}
						}
					}
				}
			}
		}
		return erg;
	}
	public ArrayList<String> getValidRoles()
	{
		return validRoles;
	}
	public void addValidRole( String validRole )
	{
		// The list is created even when the value is rejected. After any add call of this kind the
		// matching getter no longer returns null.
		if( this.validRoles == null ) this.validRoles = new	ArrayList<String>();
		if( validRole != null && validRole.length() > 0 ) this.validRoles.add( validRole );
	}
	public void setValidRoles(ArrayList<String> validRoles)
	{
		this.validRoles = validRoles;
	}
	public ArrayList<String> getValidCountries() 
	{
		return validCountries;
	}
	public void addValidCountry( String validCountry )
	{
		if( this.validCountries == null ) this.validCountries = new	ArrayList<String>();
		if( validCountry != null && validCountry.length() > 0 ) this.validCountries.add( validCountry );
	}
	public void setValidCountries( ArrayList<String> validCountries)
	{
		this.validCountries = validCountries;
	}
	public ArrayList<EcuContextData> getValidEcus()
	{
		return validEcus;
	}
	public void addValidEcu( EcuContextData validEcu )
	{
		if( this.validEcus == null ) this.validEcus = new	ArrayList<EcuContextData>();
		if( validEcu != null ) this.validEcus.add( validEcu );
	}
	public void setValidEcus(ArrayList<EcuContextData> validEcus)
	{
		this.validEcus = validEcus;
	}
	public ArrayList<String> getAwList()
	{
		return awList;
	}
	public void addAw( String aw )
	{
		if( this.awList == null ) this.awList = new	ArrayList<String>();
		if( aw != null && aw.length() > 0 ) this.awList.add( aw );
	}
	/**
	 * Appends every entry of the argument without checking it, unlike addAw, which drops null and
	 * empty strings.
	 */
	public void addAwList( ArrayList<String> aws )
	{
		if( this.awList == null ) this.awList = new	ArrayList<String>();
		if( aws != null && aws.size() > 0 ) this.awList.addAll( aws );
	}
	public void setAwList(ArrayList<String> awList)
	{
		this.awList = awList;
	}
	public ArrayList<String> getSslList()
	{
		return sslList;
	}
	public void addSsl( String ssl )
	{
		if( this.sslList == null ) this.sslList = new	ArrayList<String>();
		if( ssl != null && ssl.length() > 0 ) this.sslList.add( ssl );
	}
	public void addSslList( ArrayList<String> ssls )
	{
		if( this.sslList == null ) this.sslList = new	ArrayList<String>();
		if( ssls != null && ssls.size() > 0 ) this.sslList.addAll( ssls );
	}
	public void setSslList(ArrayList<String> sslList)
	{
		this.sslList = sslList;
	}
	public ArrayList<String> getDocList()
	{
		return docList;
	}
	public void addDoc( String doc )
	{
		if( this.docList == null ) this.docList = new	ArrayList<String>();
		if( doc != null && doc.length() > 0 ) this.docList.add( doc );
	}
	public void addDocList( ArrayList<String> docs )
	{
		if( this.docList == null ) this.docList = new	ArrayList<String>();
		if( docs != null && docs.size() > 0 ) this.docList.addAll( docs );
	}
	public void setDocList(ArrayList<String> docList)
	{
		this.docList = docList;
	}
	public ArrayList<EcuContextData> getEcuContexte()
	{
		return ecuContexte;
	}
	public void addEcuContext( EcuContextData ecu )
	{
		if( this.ecuContexte == null ) this.ecuContexte = new ArrayList<EcuContextData>();
		if( ecu != null ) this.ecuContexte.add( ecu );
	}
	public void setEcuContexte(ArrayList<EcuContextData> ecuContexte)
	{
		this.ecuContexte = ecuContexte;
	}
	public ArrayList<String> getFwList()
	{
		return FwList;
	}
	/**
	 * Joins the non-null entries with a pipe, so [a, null, b] gives "a|b". The result is empty
	 * when the list is null or empty.
	 */
	public String getFwListAsString()
	{
		String erg = "";
		if( this.FwList != null )
		{
			for( String fw: this.FwList )
			{
				if( fw != null )
				{
					if( erg.length() > 0 ) erg = erg.concat("|");
					erg = erg.concat( fw );
				}
			}
		}
		return( erg );
	}
	public void setFwList(ArrayList<String> fwList)
	{
		FwList = fwList;
	}
	public void addFwList( String fw )
	{
		if( this.FwList == null ) this.FwList = new ArrayList<String>();
		// Skips values already present, so repeated adds keep one copy; a null value is stored at
		// most once as well.
		if( this.FwList.contains( fw ) == false ) this.FwList.add( fw );
	}
}

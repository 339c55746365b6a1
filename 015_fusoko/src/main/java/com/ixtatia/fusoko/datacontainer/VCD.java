/*
 * Holds the data for one VCD entry: a name, a list of parameters, an item number, a default and a
 * result hex dump, and service and function ids, with get/set accessors and a few null-safe checks
 * over them.
 */
package com.ixtatia.fusoko.datacontainer;

import com.ixtatia.fusoko.utils.TruckEventLogger;

import java.util.ArrayList;

public class VCD implements PreDocConstantsIfc {
    
	public String getVcdName() {
		return vcdName;
	}
	public void setVcdName(String vcdName) {
		this.vcdName = vcdName;
	}
	public ArrayList<Parameter> getParameters() {
		return parameters;
	}

	/**
	 * A null list and an empty list both count as having no parameters.
	 */
	public boolean hasParameters() {
		if(parameters != null && parameters.size() > 0) {
			return true;
		}
		return false;
	}
	
	public void setParameters(ArrayList<Parameter> parameters) {
		this.parameters = parameters;
	}
	
	/**
	 * Creates the list on first use, so adding works after setParameters(null); otherwise the item
	 * goes into whatever list was last stored.
	 */
	public void addParameter(Parameter par) {
		if(parameters == null) {
			this.parameters = new ArrayList<Parameter>();
		}
		parameters.add(par);
	}

	public SachnummerData getVcdSnr() {
		return vcdSnr;
	}
	
	/**
	 * Requires the stored item number to be exactly ten digits; the check also rewrites that
	 * object's validity flag.
	 */
	public boolean hasVcdSnr() {
		if(vcdSnr != null && vcdSnr.isSnrValide()) {
			return true;
		}
		return false;
	}	

	public String getVcdSnrAsString() {
		if(vcdSnr != null) {
			return vcdSnr.getSachnummer();
		}
		return null;
	}	

	/**
	 * Returns null when no item number is set, but "" when one is set whose format is invalid.
	 */
	public String getVcdSnrZgsAsString() {
		if(vcdSnr != null) {
			return vcdSnr.getSachnummerMitZGS();
		}
		return null;
	}	
	
	public void setVcdSnr(SachnummerData vcdSnr) {
		this.vcdSnr = vcdSnr;
	}

	public String getDefaultHexDump() {
		return defaultHexDump;
	}

	public void setDefaultHexDump(String defaultHexDump) {
		this.defaultHexDump = defaultHexDump;
	}
	
	public String getResultHexDump() {
		return resultHexDump;
	}
	
	public void setResultHexDump(String resultHexDump) {
		this.resultHexDump = resultHexDump;
	}
	
	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getFuncId() {
		return funcId;
	}

	public void setFuncId(String funcId) {
		this.funcId = funcId;
	}

	//Data
	public final static TruckEventLogger logger = TruckEventLogger.getInstance();
 	private String vcdName = "";
 	private ArrayList<Parameter> parameters = null;
 	private SachnummerData vcdSnr = null;
 	private String defaultHexDump = null;
  	private String resultHexDump = null;
 	private String serviceId = null;
 	private String funcId = null;
}

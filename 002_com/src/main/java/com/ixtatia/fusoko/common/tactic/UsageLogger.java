/*
 * Authoring tactic that, when executed, writes one usage log entry naming a tag from XML_TAGS
 * together with the ecuName value, then reports completion to its listener. The chosen tag is
 * stored only as an integer index inside a UsageLoggerNucleus, which also holds ecuName. The
 * accessors here delegate to that nucleus and fire property-change events so bean editors see each
 * update. Because the stored value is an index, the position of each entry in XML_TAGS defines
 * what a saved tactic logs.
 */
package com.ixtatia.fusoko.common.tactic;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class UsageLogger extends ContainerTacticSupport implements ComponentChild
{
	private static final Logger LOGGER = LogManager.getLogger(UsageLogger.class);
	/**
	 * Function name passed to FuSoKoCommon.logManually for the one kind of entry this tactic
	 * writes.
	 */
	private static final String LOG_FUNCTION = "USAGE";
	
	/** PropertyDescriptor ID for the property <code>item</code> */
	public static final String PROPERTY_ITEM = "item";
	
	/** PropertyDescriptor ID for the property <code>ecuName</code> */
	public static final String PROPERTY_ECUNAME = "ecuName";

	
	//!!! Note: The order of these items ist not allowed to change !!!
	static final String XML_TAGS[] =
	{
		"VERSION_TAB",
		"DTC_TAB",
		"CV_TAB",
		"ACT_TAB",
		"ADAPTION_TAB",
		"ECUREPORT_TAB",
		"LIST_OF_FAULT_CODES_TAB",
		"TESTS_TAB",
		"SPECIAL_TAB",
		"SYMPTOMS_TAB",
		"AUTHOR_DATA_TAB",
		"WIRING_DIAGRAM_TAB",
		"CONNECTOR_ASSIGNMENT_TAB",
		"FUSE_ASSIGNMENT_TAB",
		"RELAY_ASSIGNMENT_TAB",
		"INSTALLATION_LOCATION_TAB",
		"WIS_ASRA_TAB",
		"CONTROL_UNIT_HELP_TAB",
		"DTC_DESCRIPTION_TAB",
		"AFTER_SALES_PORTAL_TAB",
		"HIGH_VOLTAGE_TAB",
		"MAINTENANCE_TAB",
		"SERVICE_FUNCTIONS_TAB",

		"ECU_EXCHANGE_TAB",
		"INPUT_OUTPUT_TAB",
		
		//->> SYMPTOMS ---
		"SYM_TOPOLOGY_TAB",
		"SYM_ECUS_TAB",
		"SYM_VERSION_TAB",
		"SYM_DTC_TAB",
		"SYM_CV_TAB",
		"SYM_ACT_TAB",
		"SYM_TESTS_TAB",
		"SYM_SOFTWARE_TAB",
		"SYM_COMPLAINTS_TAB",
		"SYM_AUTHOR_DATA",
		"ECU_FROM_SYM_CALLED",
		"SHORTTEST_DTC_MEMORY_DELETED",
		"ECU_DTC_MEMORY_DELETED",
		"VERTICAL_MENU_HOME_TAB",
		"VERTICAL_MENU_COMPLAINTS_TAB",
		"VERTICAL_MENU_SECOC_TAB",
		"VERTICAL_MENU_ECU_LIST_TAB",
		"VERTICAL_MENU_SHORTTEST_TAB",
		"VERTICAL_MENU_XRDHANDOVER_TAB",
		"VERTICAL_MENU_TOPOLOGY_TAB",
		"VERTICAL_MENU_SPECIAL_FUNCTIONS_TAB",	
		//<<- SYMPTOMS ---
		"COMM_DTC_VIEW",
		//Active Schematics
		"MODEL_HELP_FUSE_ASSIGNMENT_TAB",
		"MODEL_HELP_ACTIVE_SCHEMATICS_TAB",	
		"ACTIVE_SCHEMATICS_ECU_TAB",	
		"ACTIVE_SCHEMATICS_ALL_TAB",	
		
	};

	
	/**
	 * The accessors below cast getNucleus() to UsageLoggerNucleus, so this must keep returning
	 * that type.
	 */
	@Override
	protected Nucleus createNucleus()
	{
		return new UsageLoggerNucleus();
	}

	@Override
	public String getXmlTag()
	{
		return "UsageLogger";
	}	

	@Override
	public void execute(TacticContext context, final TacticListener listener)
	{
		int itemID = getItem();
		// Only an index below the table size selects a tag; an index equal to XML_TAGS.length is
		// reported as illegal and nothing is logged.
		if (itemID < XML_TAGS.length)
		{
			String item = XML_TAGS[itemID];
			// Read through the string descriptor helper rather than getEcuName(), which returns
			// the raw stored Object.
			String ecuName = StringObjectPropertyDescriptor.getString(this, PROPERTY_ECUNAME);
			
			if (ecuName != null)
			{
				FuSoKoCommon.logManually(this, LOG_FUNCTION, item, ecuName);
			}
			else
			{
				// A missing ecuName skips the usage entry entirely; only this error line with the
				// tactic URL records the skip.
				LOGGER.error("EcuName not set! URL: " + getUrlString());
			}
		}
		else
		{
			LOGGER.error("Illegal Item ID: " + itemID + " URL: " + getUrlString());
		}		
		
		// Reached on every branch, including both error cases, so the calling flow continues even
		// when nothing was logged.
		listener.tacticComplete(defaultResult);
	}

	
	public int getItem()
	{
		return ((UsageLoggerNucleus) getNucleus()).getItem();
	}
	
	public void setItem(int item)
	{
		int old = ((UsageLoggerNucleus) getNucleus()).setItem(item);
		// The nucleus hands back the previous index, so the event carries both the old and the new
		// value.
		firePropertyChange(PROPERTY_ITEM, old, item);
	}

	public Object getEcuName()
	{
		return ((UsageLoggerNucleus) getNucleus()).getEcuName();
	}

	@Override
	public MessageModel getDescription()
	{
		// display the logged view name instead of generic "UsageLogger" in order to distinguish UsageLogger tactics in table of contents
		
		int item = getItem();
		// Same bounds test as execute: item 1 gives "UsageLogger: DTC_TAB", while an out-of-range
		// index falls back to the inherited description.
		if (XML_TAGS.length > item)
		{
			return new SimpleMessage("UsageLogger: " + XML_TAGS[item]);
		}
			
		// Fallback: return default description
		return super.getDescription();
	}	
	
	public void setEcuName(Object value)
	{
		Object old = ((UsageLoggerNucleus) getNucleus()).setEcuName(value);
		// Mirrors setItem, with the old Object value returned by the nucleus.
		firePropertyChange(PROPERTY_ECUNAME, old, value);
	}
}

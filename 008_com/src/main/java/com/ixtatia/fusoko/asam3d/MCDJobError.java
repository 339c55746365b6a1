/*
 * Wraps an MCDError and, inside the constructor, rewrites its code and vendor code into normalized
 * values by matching known patterns in the vendor code description. The constructor copies the
 * parent's numbers, then picks one branch by code. Codes 52912–52927 and 51712 try the
 * receive-timeout rule first and fall back to the text parsers, while code 0xd090 maps specific
 * messages to fixed codes. The valid flag records whether any rule matched; severity, object type,
 * code description and parent are read from the wrapped error.
 */
package com.ixtatia.fusoko.asam3d;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MCDJobError
	implements MCDError
{
		
	private final MCDError parent;
	
	private int code = 51712;
	private int vendorCode = 99999;
	/**
	 * Stays 0 unless one of the 0xd090 / 0x101 message branches matches; Asam3dExceptionFolderEx
	 * checks it.
	 */
	private int xtraVendorCode = 0;
	private String vendorCodeDescription = "Failed to create MCDJobError from "; 
	
	/**
	 * Set true by the rule that recognizes the error; a null parent, or one that no rule matches,
	 * leaves it false.
	 */
	private boolean valid = false;
	
	
	
	public boolean isValid()
	{
		return valid;
	}
	
	static final Logger LOGGER = LogManager.getLogger(MCDJobError.class);
	
	public static final int PDU_ERR_FCT_FAILED = 1;
	public static final int PDU_ERR_EVT_TX_ERROR = 0x101;
	public static final int PDU_ERR_EVT_INIT_ERROR = 0x108;
	
	/**
	 * 0xdbba0 equals 900000, the same value the constructor stores for the transmit acknowledge
	 * timeout message.
	 */
	public static final int PDU_XTRA_ERR_TX_TIMEOUT = 0xdbba0;
	public static final int PDU_XTRA_ERR_SKT_ERROR = 4001000;
	public static final int PDU_XTRA_ERR_NO_TX_ACK = 4000007;
	
	

	public void parseVendorCodeDescription()
	{
		if((vendorCodeDescription != null) && !vendorCodeDescription.equals(""))
		{
			//Check pattern [ErrId: code/vendorCode]
			LOGGER.debug("Let's try to parse the vendorCodeDescription based on '[ErrId]'");
			try
	        {
	            // Every match is tried in turn, so with several [ErrId: a/b] tags the last
	            // parseable one wins; e.g. "[ErrId: 52920/10060]" sets code 52920 and vendorCode
	            // 10060.
	            Pattern p = Pattern.compile("\\[ErrId:\\s*(\\d+)\\/(\\d+)\\]");
	            Matcher m = p.matcher(vendorCodeDescription);
	            while(m.find())
	            {
	            	LOGGER.debug("Check match " + m.group());
	            	try {
	            		// Both numbers are parsed before either field is written, so a digit run
	            		// too large for an int leaves code and vendorCode untouched and only that
	            		// match is skipped.
	            		int tmpCode = Integer.parseInt(m.group(1));
	            		int tmpVendorCode = Integer.parseInt(m.group(2));
	            		this.code = tmpCode;
	            		this.vendorCode = tmpVendorCode;
	            		valid = true;
	            	}
	            	catch(NumberFormatException nfe)
	            	{
	            		LOGGER.warn("Failed to parseInt", nfe);
	            	}
	            }
	        }
	        catch(PatternSyntaxException pse)
	        {
	            LOGGER.warn("Failed to compile RegExPattern", pse);
	        }
			
		}
	}
	
	public void parseVendorCodeDescriptionOldStyle()
	{
		//Check if 
		// - code == 51712
		// - vendorCode has sub-error class between 10000 and 19999
		if((this.code == 51712) && ((vendorCode >= 10000) && (vendorCode <= 19999)))
		{
			//Further check description
			//Expecting something like "> MCDError: 4xxxx" in the description
			
			if((vendorCodeDescription != null) && !vendorCodeDescription.equals(""))
			{
				LOGGER.debug("Let's try to parse the vendorCodeDescription based on 'MCDError:'");
				try
				{
					// For example, "> MCDError: 40012" gives code 52927 and vendorCode 40012; only
					// digit runs starting with 4 qualify.
					Pattern p = Pattern.compile(">\\s*MCDError:\\s*(4\\d+)");
					Matcher m = p.matcher(vendorCodeDescription);
					while(m.find())
					{
						LOGGER.debug("Check match " + m.group());
						try {
							int tmpVendorCode = Integer.parseInt(m.group(1));
							this.code = 52927;
							this.vendorCode = tmpVendorCode;
							valid = true;
						}
						catch(NumberFormatException nfe)
						{
							LOGGER.warn("Failed to parseInt", nfe);
						}
					}
				}
				catch(PatternSyntaxException pse)
				{
					LOGGER.warn("Failed to compile RegExPattern", pse);
				}
			}
		}
	}
	
	/**
	 * Tries to detect an RX timeout in the vendor code description.
	 * @return true if parsing was successful
	 */
	public boolean parseVendorCodeDescriptionForTimeOut()
	{
		// Because && binds tighter than ||, this reads: (code 51712 with vendorCode 10000–19999)
		// or (code 52912–52927 with vendorCode ending in 60), and in either case a non-empty
		// description. For example, code 52915 with vendorCode 12360 qualifies.
		if((((this.code == 51712) && ((vendorCode >= 10000) && (vendorCode <= 19999)))	
		|| 	((this.code >= 52912) && (this.code <= 52927)) 
			&& ((vendorCode%100) == 60))
			&& ((vendorCodeDescription != null) && !vendorCodeDescription.equals(""))
			)
		{
			LOGGER.debug("Let's try to parse the vendorCodeDescription based on 'MCDError:'");
			try
			{
				Pattern p = Pattern.compile("\\s*MCDError: PDU_ERR_EVT_RX_TIMEOUT\\s*");
				Matcher m = p.matcher(vendorCodeDescription);
				while(m.find())
				{
					LOGGER.debug("Check match " + m.group());
					try {
						// The first match rewrites the error to code 0xd090 with vendorCode 259,
						// which equals PDU_ERR_EVT_TX_ERROR, and returns at once so the
						// constructor skips the other parsers.
						this.code = 0xd090;
						this.vendorCode = 259;
						valid = true;
						return true;
					}
					catch(NumberFormatException nfe)
					{
						LOGGER.warn("Failed to parseInt", nfe);
					}
				}
			}
			catch(PatternSyntaxException pse)
			{
				LOGGER.warn("Failed to compile RegExPattern", pse);
			}
		}
		return false;
	}
	
	
	
	public MCDJobError(MCDError error)
	{
		this.parent = error;
		
		LOGGER.debug(error);

		if(parent != null)
		{
			this.code = parent.getCode();
			this.vendorCode = parent.getVendorCode();
			this.vendorCodeDescription = parent.getVendorCodeDescription();
			
			// A true return from the timeout rule ends the handling for this error; only otherwise
			// are the description parsers tried.
			if((code >= 52912) && (code <= 52927) )
			{
				if (!(parseVendorCodeDescriptionForTimeOut()))
				{
					//Let's check the description pattern
					parseVendorCodeDescription();
				}
			}
			else if(this.code == 51712)
			{
				//Check for MCDError
				if (!(parseVendorCodeDescriptionForTimeOut()))
				{
					//Let's check the description pattern
					parseVendorCodeDescription();
					//Let's check old pattern
					parseVendorCodeDescriptionOldStyle();
				}
			}
			else if( (this.code == 0xd090) && (this.vendorCode == 0x000001) && ( this.vendorCodeDescription != null) && this.vendorCodeDescription.contains("PDUConnect returned:") )
			{	
				//Expected message:
				//PDUConnect returned: ...
				
				//Map this to 0x108
				this.vendorCode = 0x108;
				// vendorCode has just been set to 0x108, the value of PDU_ERR_EVT_INIT_ERROR, so a
				// PDUConnect failure counts as recognized.
				valid = true;
				
			}
			else if( (this.code == 0xd090) && (this.vendorCode == 0x000101) && ( this.vendorCodeDescription != null) && this.vendorCodeDescription.contains("Transmit acknowledge timeout (900000)") )
			{	
				
				// The three 0xd090 / 0x101 branches keep code and vendorCode and only add the
				// extra code named in the message text; they are checked in order, so the first
				// matching text wins.
				xtraVendorCode = 900000;
				valid = true;
				
			}	
			else if( (this.code == 0xd090) && (this.vendorCode == 0x000101) && ( this.vendorCodeDescription != null) && this.vendorCodeDescription.contains("DoIP: Socket error (4001000)") )
			{	
				
				xtraVendorCode = 4001000;
				valid = true;
				
			}
			else if( (this.code == 0xd090) && (this.vendorCode == 0x000101) && ( this.vendorCodeDescription != null) && this.vendorCodeDescription.contains("DoIP: No DoIP ack received before timeout (4000007)") )
			{	
				
				xtraVendorCode = 4000007;
				valid = true;
				
			}
		}
		else
		{
			//error was null
			this.code = 51712;
			this.vendorCode = 99999;
			// With a null parent, valid stays false and the description embeds the text of the
			// null argument.
			this.vendorCodeDescription = "Failed to create MCDJobError (Original MCDError was " +  error + ")";
		}		
		
		
	}

	public int getCode()
	{
		return code;
	}

	public int getVendorCode()
	{
		return vendorCode;
	}
	
	public int getXtraVendorCode()
	{
		return xtraVendorCode;
	}

	public String getVendorCodeDescription()
	{
		return vendorCodeDescription;
	}
	
	
	/**
	* Returns the error object type.
	*
	* @return int the error class
	*/
	public int getObjectType() throws MCDException
	{
		// The delegated getters fall back to 0 or null when there is no parent.
		if(parent != null)
			return parent.getObjectType();
		else
			return 0;
	}
	
	
	
	/**
	* Returns the error severity.
	*
	* @return the error severity
	*/
	public int getSeverity()
	{
		if(parent != null)
			return parent.getSeverity();
		else
			return 0;
	}
	
	/**
	* Returns the error code description.
	*
	* @return the error code description
	*/
	public String getCodeDescription()
	{
		if(parent != null)
			return parent.getCodeDescription();
		else
			return null;
	}
	
	
	/**
	* Returns the parent object representing the instance that reported
	* this event.
	*
	* @return parent object
	*/
	public MCDObject getParent() throws MCDException
	{
		if(parent != null)
			return parent.getParent();
		else
			return null;
	}
	
}

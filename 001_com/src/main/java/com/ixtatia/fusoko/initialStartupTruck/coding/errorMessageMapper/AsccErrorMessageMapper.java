/*
 * Turns an error source, error code and business case into an AsccErrorMessage, using two XML
 * files from a configured data directory. The files are parsed once into a static map that all
 * callers share, keyed by SOURCE-CODE-BUSINESSCASE in upper case. parseXml tries five keys in
 * turn, from the exact match down to all-default. From the matched entry it reads the reaction,
 * retry flag and text, and fills %n% placeholders with text blocks fetched through Utility.
 * getText reads the named data values for parseXml.
 */
package com.ixtatia.fusoko.initialStartupTruck.coding.errorMessageMapper;

import com.ixtatia.fusoko.utility.Utility;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.globalsettings.GlobalSettingsService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class AsccErrorMessageMapper {

	private static final String MAPPINGS_PATH = "system.india.dir.config.data";
	private static final String GLOBAL_SYSTEM_SETTINGS_SERVICE ="GlobalSettingsService";
   	private static final String ATTRIB_B_CASE                  = "businesscase";
   	private static final String ATTRIB_CODE                    = "errorCode";
   	private static final String ATTRIB_SOURCE                  = "errorSource";
   	private static final String TAG_ERROR_CODE_ITEM            = "errorCodesData";
   	private static final String TEXT                    = "text";
   	private static String RETRY							 = "retrySameData";
   	private static String REACTION						 = "reaction";
   	
	//Logger
		static final Logger LOGGER = Logger.getLogger(AsccErrorMessageMapper.class);
		
	// XML error map
		private static HashMap<String, Element> xmlErrorMap = new HashMap<String, Element>();
   	
   /**
    * Loads lazily: the files are read only while the map is empty, so a load that fails or finds
    * no entries is tried again on the next call.
    */
   public static HashMap<String, Element> getXmlErrorMap() throws IOException, JDOMException
   {
      if (xmlErrorMap.isEmpty()) 
      {
    	  loadXmlErrorMapFromFile();
      }
      return xmlErrorMap;
   }
   
   private static void loadXmlErrorMapFromFile() throws IOException, JDOMException
   {
	   GlobalSettingsService       iPdService = null;
	   try
	   {
		   // If the settings service is missing, loading stops and the map stays empty, so
		   // parseXml finds no key and returns null.
		   iPdService = (GlobalSettingsService) IntegrationFrameManager.getInstance().getService(GLOBAL_SYSTEM_SETTINGS_SERVICE);
	   }
	   catch (ServiceNotFoundException e)
	   {
		   e.printStackTrace();
		   return;
	   }
      
      // Load XML file from settings
      File xmlFile      = new File(iPdService.getSystemSetting(MAPPINGS_PATH), "Errormessages_DBL.xml");
      File xmlFileTruck = new File(iPdService.getSystemSetting(MAPPINGS_PATH), "Errormessages_TRUCK.xml");
      ArrayList<File> alFiles = new ArrayList<File>();
      alFiles.add(xmlFile);
      if (xmlFileTruck != null)
      {
    	  alFiles.add(xmlFileTruck);
      }
      
      // Both files go into one map in list order, so a TRUCK entry replaces a DBL entry with the
      // same key. A missing file makes FileInputStream throw, and any entries already added are
      // kept.
      for (File xmlErrorFile : alFiles)
      {
	      FileInputStream fis            = new FileInputStream(xmlErrorFile);
	      BufferedInputStream isr        = new BufferedInputStream(fis);
	      try
	      {
	      
	      // Skip leading characters up to the first '<'
	      isr.mark(1);
	      // Skips the bytes before the first '<'. mark(1) is set before each read, so reset() on
	      // '<' steps back one byte and the parser starts at '<'. The loop also stops once
	      // available() reports nothing left.
	      int streamChar = isr.read();
		  while(streamChar != -1 && isr.available() > 0)
		  {
			  char c = (char) streamChar;
			  if(c != '<')
			  {
				  isr.mark(1);
				  streamChar = isr.read();
			  }
			  else
			  {
				  isr.reset();
				  streamChar = -1;
			  }
		  }
		  if(LOGGER.isDebugEnabled()) LOGGER.debug("Input stream cleared from unreadable chars");
		  
	      SAXBuilder mySax              = new SAXBuilder(false);
	      mySax.setValidation(false);
	      // Do not resolve external entities
	      mySax.setFeature("http://xml.org/sax/features/external-general-entities", false);
	      mySax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	      Document myDoc                = mySax.build(isr);
	      
	      Element root                  = myDoc.getRootElement();
	      
	      Element errorCodesRoot        = root.getChild("errorCodes");
		   
	      @SuppressWarnings({ "rawtypes", "unchecked" })
		ArrayList<Element> codesList  = new ArrayList(errorCodesRoot.getChildren(TAG_ERROR_CODE_ITEM));
	      
	      for(int i=0; i < codesList.size(); i++)
	      {
	    	  Object tempObj = codesList.get(i);
	    	  if (tempObj instanceof Element)
	    	  {
	    		  Element tempElem = (Element)tempObj;
	    		  // Key example: errorSource "Ascc", errorCode "ascc_3001" and businesscase "x"
	    		  // give "ASCC-ASCC_3001-X". All three attributes must be present, because
	    		  // toUpperCase is called on each.
	    		  String mapKey = tempElem.getAttributeValue(ATTRIB_SOURCE).toUpperCase() + "-" + tempElem.getAttributeValue(ATTRIB_CODE).toUpperCase() + "-" + tempElem.getAttributeValue(ATTRIB_B_CASE).toUpperCase();
		    	  xmlErrorMap.put(mapKey, tempElem);
	    	  }
	      }
	      }
	      finally
	      {
	    	  isr.close();
	      }
      }
   }
   
   public static AsccErrorMessage parseXml(String wantedBusinessCase, String wantedCode, String wantedSource, Utility util) throws IOException, JDOMException
   {
	   HashMap<String, Element> xmlErrorMap = getXmlErrorMap();
	   
	   // Wildcards
	   String[] searchStringPattern = new String[]
			   {
				 wantedSource.toUpperCase()+"-"+wantedCode.toUpperCase()+"-"+wantedBusinessCase.toUpperCase(), //Exact pattern
				 wantedSource.toUpperCase()+"-"+wantedCode.toUpperCase()+"-"+"default".toUpperCase(),
				 wantedSource.toUpperCase()+"-"+"default".toUpperCase()+"-"+wantedBusinessCase.toUpperCase(),
				 wantedSource.toUpperCase()+"-"+"default".toUpperCase()+"-"+"default".toUpperCase(),
				 "default".toUpperCase()+"-"+"default".toUpperCase()+"-"+"default".toUpperCase()
			   };
	   
	   // The first key present wins. Example: for source "XD", code "XD_1031" and case "B", when
	   // the map holds only "XD-DEFAULT-DEFAULT", the fourth key matches and foundItem is 3.
	   int foundItem = -1;
	   for(int i = 0;i<=4;i++)
	   {
		   if(xmlErrorMap.containsKey(searchStringPattern[i]))
		   {
			   foundItem = i;
			   break;
		   }
	   }
	   LOGGER.info("parseXml() - Pattern which was found has number:"+" "+foundItem);
	   
       
       if (foundItem != -1)
       {
    	   Element validElem = xmlErrorMap.get(searchStringPattern[foundItem]);
           
           Element xdText = validElem.getChild("xdText");
           String strRetry = getText(RETRY, xdText);
           // A missing retrySameData value comes back as "" and becomes false. Boolean accepts
           // "true" in any case and reads any other text as false.
           final boolean retry = new Boolean(strRetry).booleanValue();
           String strReaction = getText(REACTION, xdText);
           int reaction;
           // A missing or non-numeric reaction becomes -1.
           try
           {
        	   reaction = Integer.parseInt(strReaction);
           }
           catch (NumberFormatException e)
           {
        	   LOGGER.error("Error parsing reaction " + strReaction, e);
        	   reaction = -1;
           }
           String text = getText(TEXT, xdText);
           // Remove empty strings (if there are)
           ArrayList<String> alSplit = new ArrayList<String>(Arrays.asList(text.split("\n")));
           // Decrementing i after a removal re-checks the element that shifted into that slot, so
           // two empty lines in a row are both dropped.
           for(int i = 0; i < alSplit.size(); i++)
           {
        	   String str = alSplit.get(i);
        	   if(str == null || str.equals(""))
        	   {
        		   alSplit.remove(i);
        		   i--;
        	   }
           }
           
           ArrayList<String> alTextBlockIDs = new ArrayList<String>();
           for(String str : alSplit)
           {
        	   // Only the first quoted "@digits" token of each line is taken and stripped to its
        	   // digits, so a quoted "@42" gives "42". The IDs are kept in line order.
        	   Pattern p = Pattern.compile("\"(@\\d*)\"");
        	   Matcher m = p.matcher(str);
        	   if (m.find())
        	   {
        		  String strTextblock = m.group().replaceAll("\"", "").replaceAll("@", "");
        		  alTextBlockIDs.add(strTextblock);
        	   }
        	   System.out.println(str);
           }
           
           // Only the first non-empty line serves as the template, and %n% picks the n-th
           // collected ID, counting from one. Example: the lines "Fault %1%" and a quoted "@42"
           // give the IDs ["42"], and %1% becomes util.getTextBlock("42").
           String str = alSplit.isEmpty() ? "" : alSplit.get(0);
           Pattern p = Pattern.compile("%(\\d*)%");
    	   Matcher m = p.matcher(str);
    	   String strText = str;
    	   while (m.find())
    	   {
   		    String group = m.group();
   		    String strNumber = group.replaceAll("%", "");
   		    
   		    int iNumber = Integer.parseInt(strNumber);
   		    
   		    // %0%, or a number beyond the collected IDs, leaves "???" in the text.
   		    String strTextblock="???";
   		    try
   		    {
   		    	strTextblock = util.getTextBlock(alTextBlockIDs.get(iNumber-1));
   		    }
   		    catch(IndexOutOfBoundsException e)
   		    {
   		    	LOGGER.error("Error getting Textblock", e);
   		    }
   		    // quoteReplacement keeps any $ or backslash in the text block literal, and every copy
   		    // of the same placeholder is replaced at once.
   		    strText = strText.replaceAll(group, Matcher.quoteReplacement(strTextblock));
    	   }
    	   // A literal backslash followed by n, as written in the XML, becomes the platform line
    	   // separator.
    	   strText = strText.replaceAll("\\\\n", System.getProperty("line.separator"));
    	   AsccErrorMessage errorMessage = new AsccErrorMessage(reaction, retry, strText);
    	   return errorMessage;
       }
       LOGGER.error("parseXml() - Kein Element gefunden");
       return null;
   }
   
   /**
    * Returns the text of the first data child of xdText whose id equals attribute, or "" when none
    * matches. Every data child needs an id attribute.
    */
   public static String getText(String attribute, Element xdText)
   {
	   List<?> children = xdText.getChildren("data");
	   for(Object o : children)
       {
    	   if (o instanceof Element)
    	   {
    		   Element data = (Element)o;
    		   Attribute id = data.getAttribute("id");
    		   if (attribute.equals(id.getValue()))
    		   {
    			   return data.getText();
    		   }
    	   }
       }
     return "";
   }
}

/*
 * Builds a named support package when the tactic runs and records the result. execute first
 * resolves three properties to strings: the package name, the function and the item. Each can be a
 * literal or a reference to a StringValue, and each falls back to its default. It then asks the
 * integration frame's SupportPackageService to create the package. The returned name, or an error
 * text, is logged as a manual log entry, sent as an XDC event, and passed to the listener as
 * completion. The property values live in the nucleus, and the latest result stays in zipfilename,
 * which is exposed through getValue and getStringValue.
 */
package com.ixtatia.fusoko.tactic;

import com.ixtatia.fusoko.services.supportpackage.SupportPackageService;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.XDC.XDCService;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.dataCollection.LogManuallyData;
import com.teradyne.ds.gradex.dataCollection.LogManuallyTactic;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.StringValue;

import org.apache.log4j.Logger;

public class SupportPackageTruckCreator extends ContainerTacticSupport implements StringValue
{
  public static final String DEFAULT_PAKETNAME =  "TRUCK_SUPPORT";
  public static final String DEFAULT_FUNCTION =  "Support_Package_TRUCK";
  public static final String DEFAULT_ITEM =  "Default";
  final Logger LOGGER = Logger.getLogger( SupportPackageTruckCreator.class );

  
  public static final String PROPERTY_ITEM = "item"; 	
  public static final String PROPERTY_FUNCTION = "function"; 	
  public static final String PROPERTY_SUPPORTPACKAGE = "supportPackage"; 
  
  /**
   * Holds the outcome of the latest createSupportPackage call: the service's return value, or an
   * error text when the service lookup fails. It stays "UNDEFINED" until the first call.
   */
  String zipfilename = "UNDEFINED";
	
  
  /**
   * Builds the package under the default name "TRUCK_SUPPORT".
   */
  public String createSupportPackage()
  {
	  return createSupportPackage(DEFAULT_PAKETNAME);
  }
  public String createSupportPackage(String supportPackage)
  {
	  // Reset before the lookup, so a runtime exception thrown by the service leaves "UNDEFINED"
	  // here instead of the previous call's result.
	  zipfilename = "UNDEFINED";
      
	  try
      {
          // Only ServiceNotFoundException is caught below; any other exception from the lookup or
          // from createPackage reaches the caller.
          SupportPackageService sps = ( SupportPackageService ) IntegrationFrameManager.getInstance().getService( "SupportPackageService" );
          zipfilename = sps.createPackage(supportPackage);
      }
      catch( ServiceNotFoundException e )
      {
          LOGGER.error( "Error getting Service SupportPackageService", e );
          // The error text becomes the return value, so execute logs and reports it the same way
          // as a package name.
          zipfilename="Error getting Service SupportPackageService - " + e.getLocalizedMessage() ;
      }
	  return zipfilename;
  }
  
  /**
   * Factory hook for the framework; every getter and setter below casts getNucleus() to this type
   * to reach the stored properties.
   */
  protected Nucleus createNucleus()
  {
	  return new SupportPackageTruckCreatorNucleus();
  }

  @Override
  public String getXmlTag()
  {
    return "DAI-SUPPORTPACKAGETRUCKCREATOR";
  }

  /**
   * The order is: resolve properties, build the package, write the manual log entry, send the XDC
   * event, and only then call tacticComplete. An exception escaping from an earlier step means the
   * listener is never notified.
   */
  public void execute( TacticContext context, TacticListener listener )
  {
	final Logger LOGGER_MANUALLY_TACTIC = Logger.getLogger( LogManuallyTactic.class );

    String strPackage =  getSupportPackageAsString();  
    String strFunction = getFunctionAsString();
    String strItem = getItemAsString();
    // Still empty at the first debug line, which therefore shows only the resolved inputs.
    String strValue = "";
    
    LOGGER.debug( strPackage + ": " + strFunction + " - " + strItem + " - " +  strValue);

    
    strValue = createSupportPackage(strPackage);
    
    LOGGER.debug( strFunction + " - " + strItem + " - " +  strValue);
    
    LogManuallyData lmData = new LogManuallyData(null, strFunction, strItem, strValue );     
    LOGGER_MANUALLY_TACTIC.info( lmData );
    
    // The event name is fixed as "SupportPackage" and the success flag is fixed as true; the
    // function name is passed in the item parameter.
    addXDCServiceEvent( "SupportPackage", true, strValue, strFunction);

    listener.tacticComplete( defaultResult ); 
  }
  
  /**
   * A missing service is only logged, and a null service is skipped, so the tactic always goes on
   * to completion from here.
   */
  private void addXDCServiceEvent( String event, boolean isOK, String result, String item )
  {
    try
    {
      XDCService xdcService = ( XDCService ) IntegrationFrameManager.getInstance().getService( "XDCService" );
      if( xdcService != null )
      {
        xdcService.addEvent( event, isOK, result, item );
      }
    }
    catch( ServiceNotFoundException e )
    {
      LOGGER.error( "Error getting Service XDCService", e );
    }   
  }
  /**
   * A String property is used as is; any other value is resolved through getRefObject as a
   * StringValue. A null or empty result falls back to defaultValue. For example, "" gives the
   * default, and a reference whose getStringValue returns "PKG" gives "PKG".
   */
  private String getPropertyAsString( Object property, String defaultValue )
  {
    String value = null;
    if (property instanceof String)
    {
      value = (String)property;
    }
    else
    {
      Object refObject = getRefObject( property, StringValue.class );
      if (refObject instanceof StringValue)
      {
        value = ((StringValue)refObject).getStringValue();
      }
    }
    if ((value == null) || ("".equals( value )))
    {
      value = defaultValue;
    }
    return value;
  }
  private String getItemAsString() {
	  return getPropertyAsString( getItem(), DEFAULT_ITEM );
  }
  private String getFunctionAsString() {
	  return getPropertyAsString( getFunction(), DEFAULT_FUNCTION );
  }
  private String getSupportPackageAsString() {
	  return getPropertyAsString( getSupportPackage(), DEFAULT_PAKETNAME );
  }

  public Object getItem()
  {
    return ( ( SupportPackageTruckCreatorNucleus ) getNucleus() ).getItem();
  }

  /**
   * The nucleus may store the default in place of null or "", but the change event carries the
   * argument exactly as it was passed.
   */
  public void setItem( Object item )
  {
    Object old = ( ( SupportPackageTruckCreatorNucleus )getNucleus() ).setItem( item );
    firePropertyChange( PROPERTY_ITEM, old, item );
  }
  public void setFunction( Object function )
  {
    Object old = ( ( SupportPackageTruckCreatorNucleus )getNucleus() ).setFunction( function );
    firePropertyChange( PROPERTY_FUNCTION, old, function );
  }

  public Object getFunction()
  {
    return ( ( SupportPackageTruckCreatorNucleus ) getNucleus() ).getFunction();
  }
  public void setSupportPackage( Object supportPackage )
  {
    Object old = ( ( SupportPackageTruckCreatorNucleus )getNucleus() ).setSupportPackage( supportPackage );
    firePropertyChange( PROPERTY_SUPPORTPACKAGE, old, supportPackage );
  }

  public Object getSupportPackage()
  {
    return ( ( SupportPackageTruckCreatorNucleus ) getNucleus() ).getSupportPackage();
  }
  
  
  /**
   * Both accessors return the result of the latest package creation, or "UNDEFINED" before the
   * first one.
   */
  public Object getValue()
  {
    return zipfilename;
  }

  @Override
  public String getStringValue()
  {
  	return zipfilename;
  }
  
}

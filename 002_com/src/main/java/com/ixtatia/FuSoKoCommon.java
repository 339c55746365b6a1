package com.ixtatia;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.globalsettings.GlobalSettingsService;
import com.beltefen.xentry.IXentryGUIManager;
import com.beltefen.xentry.XentryGUIManager;
import com.beltefen.xentry.XentryPluginController;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.asam3d.Asam3dDcxDtc;
import com.teradyne.ds.gradex.asam3d.Asam3dDtc;
import com.teradyne.ds.gradex.asam3d.Asam3dEcu;
import com.teradyne.ds.gradex.asam3d.Asam3dEcuBase;
import com.teradyne.ds.gradex.asam3d.Asam3dEcuVariant;
import com.teradyne.ds.gradex.asam3d.Asam3dLink;
import com.teradyne.ds.gradex.asam3d.Asam3dSupport;
import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.AbstractSession;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.TargetNotFoundException;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.dataCollection.LogManuallyData;
import com.teradyne.ds.gradex.dataCollection.LogManuallyTactic;
import com.teradyne.ds.gradex.dtcReader.common.DtcUtility;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCCoder;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVCFragmentSetter;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVarCodingDomain;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dVCFragment;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.presentation.controls.AbstractBrowserFactoryProvider;
import com.teradyne.ds.gradex.quantity.QuantityValueAtom;
import com.teradyne.ds.gradex.quantity.QuantityValueObject;
import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.state.StateService;
import com.teradyne.ds.gradex.service.textblock.TextBlockAtomFactory;
import com.teradyne.ds.gradex.service.textblock.TextBlockLocalStorageService;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.textblock.TextBlock;
import com.teradyne.ds.gradex.textblock.TextBlockException;
import com.teradyne.ds.gradex.textblock.Translation;
import com.teradyne.ds.gradex.value.BasicObserverListener;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.net.UrlUtilities;
import com.teradyne.ds.quantity.FloatQuantity;
import com.teradyne.ds.quantity.FloatUnitType;
import com.teradyne.ds.quantity.FormattedDecimal;
import com.teradyne.ds.quantity.IntQuantity;
import com.teradyne.ds.quantity.IntUnitType;
import com.teradyne.ds.quantity.LongQuantity;
import com.teradyne.ds.quantity.LongUnitType;
import com.teradyne.ds.quantity.Quantity;
import com.teradyne.ds.quantity.QuantitySupport;
import com.teradyne.ds.quantity.UnitType;
import com.teradyne.ds.util.ApplicationLogger;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Dictionary;
import java.util.List;
import java.util.Optional;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Shared helper methods
 */
public final class FuSoKoCommon
{
   private static final String ZERO_X = "0x";

   public static enum DATA_FORMAT
   {
      XML,
      GMF;
   }

   //Hex en- and decoding helper
   private static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray(); //$NON-NLS-1$
   
   public static final String EMPTY_STRING = ""; //$NON-NLS-1$
   private static DATA_FORMAT dataFormat = null;
   
   private static final ApplicationLogger APPLOGGER = ApplicationLogger.getLogger("com.teradyne.ds.gradex.dataCollection.LogManuallyTactic");
   static final Logger LOGGER = LogManager.getLogger(FuSoKoCommon.class);

   /**
    * Dummy class to use as tactic listener
    *
    */
   private static final class LogManuallyListener implements TacticListener
   {
      /**
       * {@inheritDoc}
       */
      public void tacticComplete(TacticResult result)
      {
         //Nothing to do
      }

      /**
       * {@inheritDoc}
       */
      public void tacticException(ExceptionEvent event)
      {
         LOGGER.warn(event.getException(), event.getException());
      }
   }
   
   /**
    * Empty constructor
    */
   private FuSoKoCommon()
   {
      //Nothing to do here
   }

   /**
    * Wrapper for LOGGER.warn
    * 
    * @param message_
    */
   public static void warn(final String message_)
   {
      LOGGER.warn(message_);
   }

   /**
    * Wrapper for LOGGER.error
    * 
    * @param message_
    * @param exception_
    */
   public static void error(final String message_, final Throwable exception_)
   {
      LOGGER.error(message_, exception_);
   }

   /**
    * Write a vc fragment: set the value with the fragment setter and start the coding
    * 
    * @param attr
    *           The attributes to use during the write
    * @param param
    *           The parameter to set the value on
    * @param value
    *           The value to set
    * @throws Exception
    */
   public static void writeFragment(final ObserverAttributes attr, final ICAsam3dVCFragment param, final Object value) throws Exception
   {
      ICAsam3dVCFragmentSetter fragmentSetter = param.getAsam3dVCFragmentSetter();
      fragmentSetter.setValue(param, value, attr);
      ICAsam3dVCCoder coder = fragmentSetter.getAsam3dVCCoder();
      coder.doCoding(attr);
   }

   /**
    * Write a vc fragment with the value it currently contains
    * 
    * @param attr
    *           The attributes to use during the write
    * @param fragment
    *           The parameter to set the value on, this parameter must contain
    *           the desired value
    * @throws Exception
    */
   public static void writeFragment(final ObserverAttributes attr, final ICAsam3dVCFragment fragment) throws Exception
   {
      Object value = fragment.getValue();
      writeFragment(attr, fragment, value);
   }

   /**
    * Observe the vehicle coding domain with the given listener
    * 
    * @param vcd
    *           The vehicle coding domain which contains the parameter
    * @param attributes
    *           The ObserverAttributes to use
    * @param listener
    *           The listener to notify
    */
   public static void observe(final ICAsam3dVarCodingDomain vcd, final ObserverAttributes attributes, final BasicObserverListener listener)
   {
      vcd.observe(attributes, listener);
   }

   /**
    * Log manually an entry in aqua logging
    * 
    * @param context
    * @param function
    * @param item
    * @param value
    */
   public static void logManually(final TacticContext context, final MessageModel function, final MessageModel item, final MessageModel value)
   {
      final LogManuallyTactic lmTactic = new LogManuallyTactic();
      lmTactic.setIdentifier("FuSoKoCommonLogManually");
      lmTactic.setFunction(function);
      lmTactic.setItem(item);
      lmTactic.setValue(value);
      try
      {
         lmTactic.execute(context, new LogManuallyListener());
      }
      catch (Exception e)
      {
         LOGGER.warn("FuSoKoCommon: AQUA-Logging failed!", e);
      }
   }
   
   /**
    * Logs the item via AQUA Logging
    * 
    * @param function
    * @param item
    * @param value
    */
   public static void logManually(final String function, final String item, final String value)
   {
      final LogManuallyData lmData = new LogManuallyData(null, function, item, value);
      
      APPLOGGER.info("XENTRY.FuSoKoCommon", lmData);
   }
   
   /**
    * Logs the item via AQUA Logging with the given tacticModel
    * 
    * @param tacticModel
    * @param function
    * @param item
    * @param value
    */
   public static void logManually(TacticModel tacticModel, final String function, final String item, final String value)
   {
      final LogManuallyData lmData = new LogManuallyData(tacticModel, function, item, value);
      
      APPLOGGER.info("XENTRY.FuSoKoCommon", lmData);
   }
   
   /**
    * Take a completely populated LogManuallyData object and log it
    * 
    * @param lmData
    */
   public static void logManually(final LogManuallyData lmData)
   {
      APPLOGGER.info("XENTRY.FuSoKoCommon", lmData);
   }
     
   /**
    * The the contents of b as a string of hexadecimal characters (A-F, 0-9)
    * Bytes are returned left-to-right with no spaces, or characters between
    * bytes. e.g.
    * 
    * null &rarr; "null"
    * 
    * [0x00] &rarr; "0x00"
    * 
    * [0xBE, 0xEF] &rarr; "0xBEEF"
    * 
    * [0x10, 0x20] &rarr; "0x1020"
    * 
    * []  &rarr;  "0x"
    * 
    * 
    * @param b
    *           Anything
    * @return A printable and human readable string representation of the bytes
    */
   public static String toHexChars(final byte[] b)
   {
      return toHexChars(b, false);
   }

   /**
    * The the contents of b as a string of hexadecimal characters (A-F, 0-9)
    * Bytes are returned left-to-right with the delimiter between bytes
    * e.g. 
    *  [0xBE, 0xEF], delimiter = "" &rarr; result 0xBEEF
    *  [0xBE, 0xEF], delimiter = "." &rarr; result 0xBE.EF
    *  
    * Comparison with {@link #toHexChars(byte[])} 
    * <pre> null &rarr; "null". [0x00] &rarr; "0x00". 
   * [0xBE, 0xEF] &rarr; "0xBEEF". [0x10, 0x20] &rarr; "0x1020".  []  &rarr;  "0x" </pre>
   * 
   * @param b
   *           Anything
   * @param delimiter
   *           to be put between the bytes
   * @return A printable and human readable string representation of the bytes
   */
  public static String toHexChars(final byte[] b, String delimiter)
  {
     return toHexChars(b, delimiter, false);
  }

   /**
    * The the contents of b as a string of hexadecimal characters (A-F, 0-9)
    * Bytes are returned left-to-right with no spaces, or characters between
    * bytes. e.g.
    * 
    * null &rarr; "null". [0x00] &rarr; "0x00". [0xBE, 0xEF] &rarr; "0xBEEF".
    * [0x10, 0x20] &rarr; "0x1020". []
    * &rarr; "0x"
    * 
    * 
    * @param b
    *           Anything
    * @param omitZeroX
    *           if true, the "0x" will not be prepended to the return string
    * @return A printable and human readable string representation of the bytes
    */
   public static String toHexChars(final byte[] b, final boolean omitZeroX)
   {
      return toHexChars(b, null, omitZeroX);

   }

   /**
    * The the contents of b as a string of hexadecimal characters (A-F, 0-9)
    * Bytes are returned left-to-right with no spaces, or characters between
    * bytes. e.g.
    * 
    * null &rarr; "null". [0x00] &rarr; "0x00". [0xBE, 0xEF] &rarr; "0xBEEF".
    * [0x10, 0x20] &rarr; "0x1020". []
    * &rarr; "0x"
    * 
    * If a delimiter is provided the returned string contains this between the bytes:
    * 
    * null &rarr; "null". [0x00] &rarr; "0x00". [0xBE, 0xEF] &rarr; "0xBE.EF".
    * [0x10, 0x20] &rarr; "0x10.20". []
    * &rarr; "0x"
    * 
    * 
    * @param b
    *           Anything
    * @param delimiter
    *           to be put between the bytes. 
    * @param omitZeroX
    *           if true, the "0x" will not be prepended to the return string
    * @return A printable and human readable string representation of the bytes
    */
   public static String toHexChars(final byte[] b, final String delimiter, final boolean omitZeroX)
   {
      if (b == null)
      {
         return "null";
      }

      boolean withDelimiter = (delimiter!=null);
      
      StringBuilder buf;
      if (withDelimiter)
      {
         buf = new StringBuilder(2 * b.length + delimiter.length()*b.length + 2/* for 0x */);
      }
      else
      {
         buf = new StringBuilder(2 * b.length + 2/* for 0x */);         
      }
      if (!omitZeroX)
      {
         buf.append(ZERO_X);
      }
      
      for (int i = 0; i < b.length; i++)
      {
         buf.append(HEX_CHARS[(b[i] & 0xF0) >>> 4]);
         buf.append(HEX_CHARS[b[i] & 0x0F]);     
         
         if (withDelimiter && i<b.length-1)
         {
            buf.append(delimiter);
         }
      }
      return buf.toString();
   }

   /**
    * Retrieve the appropriate base of an Asam3dLink
    * 
    * @param link
    * @return
    */
   public static Asam3dEcuBase getAsam3dEcuBase(Asam3dLink link)
   {
      Asam3dLink baseLink = (Asam3dLink) DtcUtility.getBaseObject(link);
      Asam3dEcu ecu = (Asam3dEcu) baseLink.getAncestor(Asam3dEcu.class);
      return getAsam3dEcuBase(ecu);
   }

   /**
    * Retrieve the appropriate base of an Asam3dDcxDtc
    * 
    * @param dtc
    * @return
    */
   public static Asam3dEcuBase getAsam3dEcuBase(Asam3dDcxDtc dtc)
   {
      Asam3dDtc root = (Asam3dDtc) dtc.getRootBase();
      Asam3dEcu ecu = (Asam3dEcu) root.getAncestor(Asam3dEcu.class);
      return getAsam3dEcuBase(ecu);
   }

   /**
    * Retrieve the appropriate base of an Asam3dEcu
    * 
    * @param ecu
    * @return
    */
   public static Asam3dEcuBase getAsam3dEcuBase(Asam3dEcu ecu)
   {
      if (ecu instanceof Asam3dEcuBase)
      {
         return (Asam3dEcuBase) ecu;
      }
      else if (ecu instanceof Asam3dEcuVariant)
      {
         Object root = Asam3dSupport.getServerEcuBaseDescendent((Asam3dEcuVariant) ecu);
         if (root instanceof Asam3dEcuBase)
         {
            return (Asam3dEcuBase) root;
         }
      }

      return null;
   }

   /**
    * Follow the base value chain of the dtc and return the last base dtc
    * 
    * @param dtc
    * @return
    */
   public static Asam3dDcxDtc getBaseDtc(final Asam3dDcxDtc dtc)
   {
      Object base = dtc.getBaseValue();
      if (base != null)
      {
         Asam3dDcxDtc baseDtc = dtc.getRefObject(base, Asam3dDcxDtc.class);
         if (baseDtc != null)
         {
            return getBaseDtc(baseDtc);
         }
      }
      return dtc;
   }

   /**
    * Wrap a quantity in a quantity value object
    * 
    * @param q
    * @return
    */
   public static QuantityValueObject toQuantityValueObject(final Quantity q)
   {
      QuantityValueAtom value = new QuantityValueAtom();
      value.setQuantityValue(q);
      return value;
   }
   
   /**
    * Forcesively set the number of decimal places on a quantity if we are a float quantity
    * 
    * @param q
    * @param decimalPlaces
    * @return
    */
   public static Quantity forceDecimalPlaces(Quantity q, final int decimalPlaces)
   {
      if (q.getUnitType() instanceof FloatUnitType && q.getNominalValue() instanceof FormattedDecimal)
      {
         return new FloatQuantity((FloatUnitType) q.getUnitType(),
                ((FormattedDecimal) q.getNominalValue()).getAsDouble(),
                decimalPlaces, 2,q.isShowPreferred());
      }
      else
      {
         return q;
      }
   }
   
   
   /**
    * Create an int quantity without limits
    * 
    * @param unitType
    * @param value
    * @return
    */
   public static Quantity createIntQuantity(IntUnitType unitType, int value)
   {
      return new IntQuantity(unitType, Integer.valueOf(value), null, null);
   }

   /**
    * Create an int quantity without limits
    * @param unitType
    * @param value
    * @param showInPreffered
    * @return
    */
   public static Quantity createIntQuantity(IntUnitType unitType, int value, boolean showInPreffered)
   {
      return new IntQuantity(unitType, Integer.valueOf(value), null, null,showInPreffered);
   }
   
   /**
    * Create a long quantity without limits
    * @param unitType
    * @param value
    * @return
    */
   public static Quantity createLongQuantity(LongUnitType unitType, long value)
   {
      return new LongQuantity(unitType, value, null, null);
   }
   
   /**
    * Create a long quantity without limits
    * @param unitType
    * @param value
    * @param showInPreffered
    * @return
    */
   public static Quantity createLongQuantity(LongUnitType unitType, long value, boolean showInPreffered)
   {
      Quantity q = new LongQuantity(unitType, value, null, null);
      q.setShowPreferred(showInPreffered);
      
      return q;
   }

   /**
    * Create a float quantity
    * @param unitType
    * @param value
    * @return
    */
   public static Quantity createFloatQuantity(FloatUnitType unitType, double value)
   {
      return new FloatQuantity(unitType, Double.valueOf(value), null, null, false, null);
   }
   
   /**
    * Create a float quantity
    * @param unitType
    * @param value
    * @param showInPreffered
    * @return
    */
   public static Quantity createFloatQuantity(FloatUnitType unitType, double value, boolean showInPreffered)
   {
      return new FloatQuantity(unitType, Double.valueOf(value), null, null, showInPreffered, null);
   }

   public static Quantity createFloatQuantity(FloatUnitType unitType, double value, int decimalPlaces)
   {
      return new FloatQuantity(unitType, value, decimalPlaces, 2);
   }
   
   /**
    * Create a quantity with no limits
    * @param unitType
    * @param value
    * @param showInPreffered
    * @return
    */
   public static Quantity createQuantityWithoutLimits(UnitType unitType, double value, boolean showInPreffered)
   {
      if (unitType instanceof FloatUnitType)
      {
         return createFloatQuantity((FloatUnitType)unitType,value,showInPreffered);
      }
      else if ((Object) unitType instanceof LongUnitType) 
      {
         return createLongQuantity((LongUnitType) (Object) unitType, Double.valueOf(value).longValue(), showInPreffered);
      }
      else if ((Object) unitType instanceof IntUnitType) 
      {
         return createIntQuantity((IntUnitType) (Object) unitType, Double.valueOf(value).intValue(), showInPreffered);
      }
      
      LOGGER.error("Defaulting shall not happen");
      return QuantitySupport.createQuantity(unitType, value,value, value, showInPreffered);
   }
            
   /**
    * Create a byte array from a hex string, e.g. "AB CD 02" is converted to {(byte) 0xAB, (byte) 0xCD, (byte) 0x02}
    * 
    * @param stringParam The string must contain an even number of hex characters, but can contain any number of spaces
    * @return The byte array
    * 
    * @throws NumberFormatException If invalid characters are detected in the string, or if the string length is odd
    */
   public static byte[] toByteArray(final String stringParam)
   {
      if (stringParam == null)
      {
         throw new NumberFormatException("null value provided");
      }

      String value = stringParam.replaceAll("\\s", "").toLowerCase();
      
      if (value.startsWith(ZERO_X))
      {
         value = value.substring(ZERO_X.length());
      }

      if ((value.length() % 2) == 0)
      {
         int pos = 0;
         byte[] b = new byte[value.length() / 2];
         for (int i = 0; i < b.length; i++)
         {
            int val = Integer.parseInt(value.substring(pos, pos + 2), 16);
            b[i] = (byte) val;
            pos += 2;
         }
         return b;
      }
      else
      {
         throw new NumberFormatException("Invalid length: " + value.length() + " stringParam: " + stringParam);
      }
   }
   
   /**
    * Get the GrAtom with the specified ID if it exists and belongs to the specified class
    * @param <T>
    * @param parent
    * @param identifier
    * @param clazz
    * @return
    */
   public static final <T> T findChild(ContainerAtom parent, String identifier, Class<T> clazz)
   {
      GrAtom atom = parent.findChild(identifier);
      if(atom != null && clazz.isAssignableFrom(atom.getClass()))
      {
         return clazz.cast(atom);
      }
      return null;
   }

   /**
    * Get the enabled content item of the container, null if it could not be retrieved
    * 
    * @param <T>
    * @param container
    * @param identifier
    * @param feature
    * @param searchFolders
    * @return
    */
   @SuppressWarnings("unchecked")
   public static final <T> T getEnabledContentItem(ContainerAtom container, String identifier, Class<T> feature, boolean searchFolders)
   {
      try
      {
         return (T) container.getEnabledContentItem(identifier, feature, searchFolders);
      }
      catch(AtomException e)
      {
         return null;
      }
   }
   
   /**
    * Filters the given String to only contain chars from 0x20 up to 0x7F.
    * All other chars are replaced by the replacement char; a '\0' char ends the filtering.
    * Returns the filtered String. Does never alter the given src String.
    * 
    * @param src
    *        Text to filter
    * @param replacement
    *        Replacement char for all filtered chars
    * @return Filtered String
    */
   public static final String replaceNonFopPrintableChars(final String src, final char replacement)
   {
      final StringBuilder out = new StringBuilder();
      for(char c:src.toCharArray())
      {
         if(c>=' ' && c<=(char)0x7f)
         {
            out.append(c);
         }
         else
         {
            if(c=='\u0000')
            {
               break; // End of string
            }
            out.append(replacement);
         }
      }

      return out.toString();
   }
   
   @Deprecated
   public static final boolean setStateCritical(final Session session)
   {
      LOGGER.warn("Using deprecated method to set the critical state",new Exception("TRACE_ONLY"));
      return setStateCritical(session,"SSKEY");
   }

   /**
    * This static method set the status of session to critical state.  If the task that need to be
    * executed is done, make sure that the state changed back to normal status by setStateNormal().
    *  
    * @param session 
    */
   public static final boolean setStateCritical(final Session session,final String criticalStateKey)
   {
      LOGGER.info("Setting critical state if not already set with key: "+criticalStateKey);
      if(session != null)
      {
    	  final StateService stateService = (StateService)session.getService(StateService.SERVICE_SELECTOR);
         if (stateService != null)
         {
            boolean resetCriticalStateRequired = !stateService.isCritical();
            if(resetCriticalStateRequired)
            {
               stateService.setStateCritical(criticalStateKey);
            }
            else
            {
               LOGGER.info("Critical state is already set");
            }
            return resetCriticalStateRequired;
         }
      }

      LOGGER.error("Couldn't get StateService! session: "+session, new Exception("TRACE"));
      return false;
   }
   
   @Deprecated
   public static final void setStateNormal(final Session session)
   {
      LOGGER.warn("Using deprecated method to set the critical state",new Exception("TRACE_ONLY"));
      setStateNormal(session,"SSKEY");
   }
   
   public static final void setStateNormal(final Session session,final String criticalStateKey)
   {
      LOGGER.info("Task has been executed in critical state, now return to normal state with key: "+criticalStateKey);
      if(session != null)
      {
    	  final StateService stateService = (StateService)session.getService(StateService.SERVICE_SELECTOR);

         if(stateService != null && stateService.isCritical())
         {
            stateService.setStateNormal(criticalStateKey);
         }
         else
         {
            LOGGER.info("Already in state normal");
         }
      }
      else
      {
         LOGGER.error("Session was null",new Exception("TRACE"));
      }
   }
   
   /**
    * Get the text from a text block with the specified ID in the users current locale
    * 
    * @param itbID
    * @param defaultText
    * @return
    */
   public static String getTextBlockAsString(final String itbID, final String defaultText)
   {
      return getTextBlockAsString(itbID,defaultText,null);
   }
   
   /**
    * Get the text from a text block with the specified ID in the users current locale
    * 
    * @param itbID
    * @return
    */
   public static String getTextBlockAsString(final String itbID)
   {
      return getTextBlockAsString(itbID,(Object[])null);
   }

   /**
    * Get the text from a text block with the specified ID in the users current locale
    * 
    * @param itbID
    * @param defaultText
    * @param arguments (The Arguments for the Messageformat
    * @return
    */
   public static String getTextBlockAsString(final String itbID, final String defaultText, final Object... arguments)
   {
      String text = getTextBlockAsString(itbID,arguments);

      if (text == null || EMPTY_STRING.equals(text))
      {
         LOGGER.warn("Default text returned");
         if(arguments != null)
         {
            return formatMessage(defaultText, arguments);
         }
         else
         {
            return defaultText;
         }
      }

      return text;
   }
   

   /**
    * Get the text from a text block with the specified ID in the users current locale
    * 
    * @param itbID
    * @param arguments (The Arguments for the Messageformat
    * @return
    */
   @SuppressWarnings("deprecation")
   public static String getTextBlockAsString(final String itbID, final Object... arguments)
   {
      TextBlockLocalStorageService textBlockService = (TextBlockLocalStorageService) Base.getService(TextBlockLocalStorageService.SERVICE_SELECTOR);
      TextBlockAtomFactory textBlockFactory = (TextBlockAtomFactory) Base.getService(TextBlockAtomFactory.SERVICE_SELECTOR);

      if (textBlockService != null && textBlockFactory != null)
      {
         try
         {
            final List<TextBlock> texts = textBlockService.listTextBlockByID(itbID);

            if (texts.size() > 0)
            {
               for (TextBlock textBlock : texts)
               {
                  if (textBlock.isApproved())
                  {
                     if (textBlock.getTranslations() == null)
                     {
                        final List<?> translations = textBlockService.listTranslations(textBlock.getId());
                        textBlock.setTranslations(translations.toArray(new Translation[translations.size()]));
                     }
                     return formatMessage(textBlock.getLocalisedText(Res.getDataLocale()),arguments);
                  }
               }
            }
            else
            {
               final TextBlock textBlock = textBlockService.findTextBlockByPrimaryKey(itbID);
               if (textBlock == null)
               {
                  LOGGER.error("No TextBlock found for: " + itbID);
                  return null;
               }
               if (textBlock.getTranslations() == null)
               {
                  final List<?> translations = textBlockService.listTranslations(textBlock.getId());
                  textBlock.setTranslations(translations.toArray(new Translation[translations.size()]));
               }
               return formatMessage(textBlock.getLocalisedText(Res.getDataLocale()),arguments);
            }
         }
         catch (IOException e)
         {
            LOGGER.error("Couldn't get TextBlock", e);
         }
         catch (TextBlockException e)
         {
            LOGGER.error("Couldn't get TextBlock", e);
         }

         return null;
      }
      else
      {
         LOGGER.error("TextBlockService not found");
         return null;
      }
   }
   
   private static final String formatMessage(String message, final Object... arguments)
   {
      if(arguments != null)
      {
         //Escape unquoted single quotes
         final String tmpMessage = message.replaceAll("(?<!')'(?!')","''");
         return MessageFormat.format(tmpMessage, arguments);
      }
      else
      {
         return message;
      }
   }
   
   /**
    * Get the specified GSS folder as File
    * @return
    */
   public static final File getTempFolder()
   {
      return getFolder("system.xentry.temporary.filepath");
   }
   
   /**
    * Get the specified GSS folder as File
    * @return
    */
   public static final File getDownloadFolder()
   {
      return getFolder("system.xentry.download.filepath");
   }
   
   /**
    * Get the specified GSS folder as File
    * @return
    */
   public static final File getDocumentsFolder()
   {
      return getFolder("system.xentry.documents.filepath");
   }
   
   /**
    * Get the specified GSS folder as File
    * @return
    */
   public static final File getDataFolder()
   {
      return getFolder("system.xentry.data.filepath");
   }
   
   /**
    * Get the specified GSS folder as File
    * @return
    */
   public static final File getConfigurationFolder()
   {
      return getFolder("system.xentry.configuration.filepath");
   }
   
   /**
    * Get the specified GSS folder as File
    * @return
    */
   public static final File getLogggingFolder()
   {
      return getFolder("system.xentry.logging.filepath");
   }
   
   /**
    * Get the specified GSS folder as File
    * @return
    */
   public static final File getUploadFolder()
   {
      return getFolder("system.xentry.upload.filepath");
   }
   
   /**
    * Get the specified GSS folder as File
    * @return
    */
   public static final File getCSDFolder()
   {
      return getFolder("system.xentry.csd.filepath");
   }
   
   /**
    * Get the specified GSS folder as File
    * @return
    */
   public static final File getSimulationFolder()
   {
      return getFolder("system.xentry.simulationsfiles.filepath");
   }
   
   /**
    * Get the specified GSS folder as File
    * @return
    */
   public static final File getTruckSupportFolder()
   {
      return getFolder("system.xentry.trucksupport.filepath");
   }
   
   /**
    * Get the given GSS folder as File.
    * @param gssVariable
    * @return
    */
   private static final File getFolder(final String gssVariable)
   {
      try
      {
         final String folderPath = IntegrationFrameManager.getSettingsService().getSystemSetting(gssVariable);
         if (folderPath == null || folderPath.equals(EMPTY_STRING))
         {
            LOGGER.error("GSS Property not set: " + gssVariable);
         }
         else
         {
            final File folder = new File(folderPath);

            if (folder.exists() && folder.isDirectory())
            {
               return folder;
            }
            else
            {
               LOGGER.error("Folder does not exist or is not a directory");
            }
         }
      }
      catch (ServiceNotFoundException e)
      {
         LOGGER.error("GlobalSettingsservice not found", e);
      }

      return null;
   }

   /**
    * Show a non-modal disposable info message window.
    *
    * @param title - Window title
    * @param message - Message to show
    * @param closeButtonMessage - Button text for closing the message window
    * @param disposeInMillis - will be disposed after the given timeout. Zero or negative values means: never dispose the window automatically.
    */
   public static final void createNotificationDialog(final String title,
		   final String message,
		   final String closeButtonMessage,
		   final long disposeInMillis)
   {
      SwingUtilities.invokeLater(new Runnable()
      {
         @Override
         public void run()
         {
            final JDialog dialog = new JDialog();
            dialog.setLayout(new BorderLayout());

            final JLabel label = AbstractBrowserFactoryProvider.getFactory().createBrowserLabel(message);
            label.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
            dialog.add(label, BorderLayout.CENTER);

            final JButton closeButton =  AbstractBrowserFactoryProvider.getFactory().createBrowserButton(closeButtonMessage);
            closeButton.addActionListener(new ActionListener()
            {
               @Override
               public void actionPerformed(ActionEvent event)
               {
                  dialog.dispose();
               }
            });

            final JPanel buttonPanel = new JPanel(new BorderLayout());
            buttonPanel.add(closeButton, BorderLayout.CENTER);

            Box horizontalBox = Box.createHorizontalBox();
            horizontalBox.add(Box.createHorizontalStrut(25)); // Move button a little bit away from center
            horizontalBox.add(closeButton);
            horizontalBox.add(Box.createHorizontalStrut(25));
            buttonPanel.add(horizontalBox);

            dialog.add(buttonPanel, BorderLayout.SOUTH);

            dialog.setTitle(title);

            dialog.setSize(250, 100);
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.setModal(false);
            dialog.setAlwaysOnTop(true);
            dialog.pack();

            final Frame parentFrame = XentryPluginController.getParentFrame();
            if (parentFrame != null)
            {
               dialog.setLocationRelativeTo(parentFrame);
            }

            dialog.setVisible(true);

            if (disposeInMillis > 0)
            {
               final Runnable runnable = new Runnable()
               {
                  public void run()
                  {
                     SwingUtilities.invokeLater(new Runnable()
                     {
                        public void run()
                        {
                           if (dialog != null) dialog.dispose();
                        }
                     });
                  }
               };
               WorkUtilities.scheduleTimedTask(runnable, disposeInMillis, false);
            }
         }
      });
   }
   
   /**
    * Method for getting a system setting from the Global Settings Service.
    * @param setting String which represents the setting.
    * @param defaultValue String which should be returned as default value.
    * @return value of the setting
    */
   public static final String getSystemSetting(final String setting, final String defaultValue)
   {
      try
      {
         GlobalSettingsService settings = (GlobalSettingsService) IntegrationFrameManager.getInstance().getService("GlobalSettingsService");
         String value = settings.getSystemSetting(setting);
         if (value == null || "".equals(value))
         {
            LOGGER.info("Using default: " + setting + "=" + defaultValue);
            return defaultValue;
         }

         return value;
      }
      catch (ServiceNotFoundException e)
      {
         LOGGER.error("GlobalSettingsService not found", e);
         return defaultValue;
      }
   }

   /**
    * Method for getting a user setting from the Global Settings Service.
    * @param setting String which represents the setting.
    * @param defaultValue String which should be returned as default value.
    * @return value of the setting
    */
   public static final String getUserSetting(final String setting, final String defaultValue)
   {
      try
      {
         GlobalSettingsService settings = (GlobalSettingsService) IntegrationFrameManager.getInstance().getService("GlobalSettingsService");
         String value = settings.getCurrentUserSettings(setting);
         if (value == null || "".equals(value))
         {
            LOGGER.info("Using default user setting: " + setting + "=" + defaultValue);
            return defaultValue;
         }

         return value;
      }
      catch (ServiceNotFoundException e)
      {
         LOGGER.error("GlobalSettingsService not found", e);
         return defaultValue;
      }
   }

   /**
    * Get the parameter with the specified identifier, whilst ensuring that it only returns a value if the parameter
    * value is a long value. If the specified parameter cannot be parsed from a long, return the default specified instead.
    * 
    * @param gssParameterIdentifier - The identifier (aka "long String") of the GSS parameter. 
    * @param defaultValue
    * @return The long value or the default value
    */
   public static final long getSystemSettingLong(final String gssParameterIdentifier, final long defaultValue)
   {
      try
      {
         final GlobalSettingsService settings = (GlobalSettingsService) IntegrationFrameManager.getInstance().getService("GlobalSettingsService");
         
         final String returnedParamValueString = settings.getSystemSetting(gssParameterIdentifier);
         
         // If no value has been set then return the default value
         if ((returnedParamValueString == null) || EMPTY_STRING.equals(returnedParamValueString))
         {
            LOGGER.info("Using default: " + gssParameterIdentifier + "=" + defaultValue);
            return defaultValue;
         }
         else 
         {
            try
            {
               // Return the parsed value
               return Long.parseLong(returnedParamValueString.trim());
            }
            catch (NumberFormatException e)
            {
               LOGGER.error("Invalid GSS Parameter: " + gssParameterIdentifier + " value: " + returnedParamValueString, e);
               return defaultValue;
            }
         }
      }
      catch (ServiceNotFoundException e)
      {
         LOGGER.error("GlobalSettingsService not found", e);
         return defaultValue;
      }
   }

   /**
    * Get the parameter with the specified identifier, whilst ensuring that it only returns a value if the parameter
    * value is an int value. If the specified parameter cannot be parsed as an int, return the default specified instead.
    * 
    * @param gssParameterIdentifier - The identifier (aka "long String") of the GSS parameter. 
    * @param defaultValue
    * @return The int value or the default value
    */
   public static final int getSystemSettingInt(final String gssParameterIdentifier, final int defaultValue)
   {
      final long value = getSystemSettingLong(gssParameterIdentifier, defaultValue);
      if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE)
      {
         LOGGER.error("Invalid GSS Parameter: " + gssParameterIdentifier + " value out of int range: " + value);
         return defaultValue;
      }
      return (int) value;
   }
   
   /**
    * Get a bundles version by identifier
    * 
    * @param bundleName
    * @return
    */
   public static final String getBundleVersion(final String bundleName)
   {
      final Bundle bundle = Platform.getBundle(bundleName);
      if (bundle != null)
      {
         Dictionary<String, String> headers = bundle.getHeaders();
         if (headers != null)
         {
            return headers.get("Bundle-Version");
         }
      }

      return "UNKNOWN_BUNDLE_VERSION";
   }
   
   public static final DATA_FORMAT getDataFormat()
   {
      if(dataFormat != null)
         return dataFormat;
      
      String root = getSystemSetting("system.india.rootComponent", EMPTY_STRING).toUpperCase();
      if(root.endsWith("GMF")) dataFormat = DATA_FORMAT.GMF;
      if(root.endsWith("XML")) dataFormat = DATA_FORMAT.XML;
      
      if(dataFormat == null)
      {
         //Try to guess by the print templates
         String print = getSystemSetting("system.india.printtemplates", EMPTY_STRING).toUpperCase();
         if(print.endsWith("GMF")) dataFormat = DATA_FORMAT.GMF;
         if(print.endsWith("XML")) dataFormat = DATA_FORMAT.XML;
      }
      
      if(dataFormat == null)
      {
         LOGGER.error("Failed to guess data format. Defaulting to GMF",new Exception("TRACE"));
         return DATA_FORMAT.GMF;
      }
      else
      {
         return dataFormat;
      }
   }
   
   /**
    * Return true if the session is in a critical state, false otherwise
    * @param session
    * @return
    */
   public static boolean isCriticalState(final Session session)
   {
      if (session != null)
      {
    	  final StateService stateService = (StateService)session.getService(StateService.SERVICE_SELECTOR);
         if (stateService != null)
         {
            return stateService.isCritical();
         }
         else if (java.beans.Beans.isDesignTime())
         {
            return false;
         }
      }

      LOGGER.error("Couldn't detect the runtime state. session = " + session, new Exception("TRACE ONLY"));
      return true;
   }
   
   /**
    * We will check the xentry instance first. If no session is found,
    * we will ask the current TacticContext for a session.
    * 
    * When all else fails, get the session for development purposes
    * 
    * @return
    */
   public static final Session getSession()
   {
      Session session = null;
      IXentryGUIManager xentry = XentryGUIManager.getInstance();

      if(xentry != null)
      {
         session = xentry.getSession();
      }
      
      if (session == null)
      {
         TacticContext tc = WorkUtilities.getInstance().getCurrentTacticContext();
         if(tc != null)
         {
            session = tc.getSession();
         }
      }
      
      if (session == null)
      {
         session = Base.getDevelopmentEnvironment();
      }
      
      if(session == null)
      {
         LOGGER.error("No session found!", new Exception("TRACE ONLY"));
      }
      
      return session;
   }
   
   /**
    * Returns true if the given session is already disposed.
    * @return
    */
   public static boolean isDisposed(Session session)
   {
      final String INVALID_TYPE_MSG = "Cannot check for this session type - Returning false for: ";

      if (session instanceof AbstractSession)
      {
         return ((AbstractSession) session).isDisposed();
      }
      else
      {
         LOGGER.warn(INVALID_TYPE_MSG + session);
      }

      return false;
   }
   
   /**
    * Helper method for getting a service from the current session by using a specific service selector and with a specific class.
    * No exception will be thrown if the service is not available for the current session.
    * 
    * @param selector
    *           the selector of the service
    * @param clazz
    *           the clazz of the service object
    * @return the service, wrapped in an {@link Optional} object, empty if it is not available.
    */
   public static final <T> Optional<T> getDiagSessionService(ServiceSelector selector, Class<T> clazz)
   {
      Session session = getSession();
       
      return getDiagSessionService(session, selector, clazz);
   }

   /**
    * Helper method for getting a service from the current session by using a specific session, a specific service selector and with a specific class.
    * No exception will be thrown if the service is not available for the current session.
    * The session must not be already disposed.
    * @param session 
    *           the session where to get the service from. May be null.
    * 
    * @param selector
    *           the selector of the service
    * @param clazz
    *           the clazz of the service object
    * @return the service, wrapped in an {@link Optional} object, empty if it is not available.
    */
   public static final <T> Optional<T> getDiagSessionService(Session session, ServiceSelector selector, Class<T> clazz)
   {
      if (session != null)
      {
          if (FuSoKoCommon.isDisposed(session))
          {
             FuSoKoCommon.warn("Session is already disposed - Cannot return service - session: " + session + " clazz: " + clazz);
             return Optional.ofNullable(null);
          }

         Object o = session.getService(selector);
         if (o != null && clazz.isAssignableFrom(o.getClass()))
         {
            return Optional.of(clazz.cast(o));
         }
         else
         {
            LOGGER.error("Service not found: " + selector);
         }
      }
      else
      {
         LOGGER.error("No session available");
      }
      return Optional.ofNullable(null);
   }
   
   /**
    * Gets the {@link GrAtom} object behind the given URL String and casts it to the given type {@link clazz}.
    * 
    * @param <T>
    *           the object type to return
    * @param url
    *           the atom URL as String
    * @param clazz
    *           the wanted return type
    * @param logException
    *           if true and the atom was not found,
    *           the exception will be logged. The NULL will be returned ever.
    * 
    * @return null if no atom could be recovered, otherwise the atom instance which will be of type or derived clazz.
    */
   public static final <T> T getAtomFromUrl(final String url, final Class<T> clazz, final boolean logException)
   {
      if (url != null)
      {
         //The URL is resolved relative to the root of the session
         final Session session = getSession();
         if(session == null)
         {
            if(logException) LOGGER.error("Unable to get session for URL: "+url);
            return null;
         }
         
         try
         {
            final URL targetURL = new URL(session.getRoot(), url);
            return getAtomFromURL(targetURL, clazz, logException);
         }
         catch (MalformedURLException e)
         {
            if(logException) FuSoKoCommon.error("Broken Link - Object does not exist: " + url, e);
         }
      }

      return null;
   }
   
   /**
    * Gets the {@link GrAtom} object behind the given Url {@link URL} and casts it to the given type {@link clazz}.
    * 
    * @param <T>
    *           the object type to return
    * @param url
    *           the atom URL
    * @param clazz
    *           the wanted return type
    * @param logException
    *           if true and the atom was not found,
    *           the exception will be logged. The NULL will be returned ever.
    * 
    * @return null if no atom could be recovered, otherwise the atom instance which will be of type or derived clazz.
    */
   public static final <T> T getAtomFromURL(final URL url, final Class<T> clazz, final boolean logException)
   {
      final Session session = getSession();
      if(session == null)
      {
         if(logException) LOGGER.error("Unable to get session for URL: "+url);
         return null;
      }
      else
      {
         return getAtomFromURL(session, url, clazz, logException);
      }
   }     
   
   /**
    * Gets the {@link GrAtom} object behind the given Url {@link URL} and casts it to the given type {@link clazz}. Use
    * this method internally only.
    * 
    * @param session
    *           to get the atom
    * @param url
    *           the atom URL
    * @param clazz
    *           the wanted return type
    * @param logException
    *           if true and the atom was not found,
    *           the exception will be logged. The NULL will be returned ever.
    * 
    * @return null if no atom could be recovered, otherwise the atom instance which will be of type or derived clazz.
    */
   private static final <T> T getAtomFromURL(final Session session, final URL url, final Class<T> clazz, final boolean logException)
   {
      try
      {
         //Does it exist? 
         File test = new File(UrlUtilities.decode(url.getPath()));
         if(!test.exists())
         {
            if(logException) LOGGER.error("Broken Link - File does not exist: " + url);
         }
               
         //Ask the repository and return the content directly if it is
         //already of the wanted class
         Object object = Base.getContent(session, url);
         if(object != null && clazz.isAssignableFrom(object.getClass()))
         {
            if (clazz.isAssignableFrom(object.getClass()))
            {
               return clazz.cast(object);
            }
            else
            {
               return null;
            }
         }
   
         //From here we think, its a ASAMObject...
         if(object instanceof GrAtom)
         {
            object = ((GrAtom) object).getRefObject(url, clazz);
         }
         else
         {
            return null;
         }
         
         //...but if not so, let the user know, that maybe something is broken
         if (object != null && clazz.isAssignableFrom(object.getClass()))
         {
            return clazz.cast(object);
         }
         else
         {
            return null;
         }
      }
      catch (TargetNotFoundException e)
      {
         if(logException) FuSoKoCommon.error("Broken Link - Object does not exist: " + url, e);
         return null;
      }
   }

   /**
    * Get the "String" of the complete URL without the root component of the session. 
    * E.g. for the root component "&lt;root&gt;/" and the URL "&lt;root&gt;/SR_400/FOLDER_1/AT_2", the relative URL is "SR_400/FOLDER_1/AT_2"
    * @param atom
    * 
    * @return
    */
   public static final String getRepoRelativeURL(final GrAtom atom)
   {
      return FuSoKoCommon.getRepoRelativeURL(getSession(), atom.getUrlString());
   }
   
   /**
    * For further information see: {@link FuSoKoCommon#getRepoRelativeURL(GrAtom)}.
    * @param fullURL
    * 
    * @return  Relative URL String
    */
   public static final String getRepoRelativeURL(final String fullURL)
   {
      return FuSoKoCommon.getRepoRelativeURL(getSession(), fullURL);
   }
   
   /**
    * For further information see: {@link FuSoKoCommon#getRepoRelativeURL(GrAtom)}.
    * @param session
    * @param fullURL
    * @return Relative URL String
    */
   public static final String getRepoRelativeURL(final Session session, final String fullURL)
   {      
      if(session != null)
      {
         String rootURL = session.getRoot().toExternalForm();
         return fullURL.replace(rootURL, EMPTY_STRING);
      }
      else
      {
         LOGGER.error("No session available - Returning fullURL:"+fullURL, new Exception("TRACE"));
         return fullURL;
      }
   }
   
   /**
    * Update a stringVariable in the Kontext.
    * 
    * @param strVarURL
    * @param stringValue
    */
   public static final void updateKontextStringVariable(final String strVarURL, final String stringValue)
   {
      String url = strVarURL;
      
      if(getDataFormat() == DATA_FORMAT.XML)
      {
         url = url.replaceFirst("(?i)\\.gmf", ".xml"); //Replaces the first xxx.gmf in xxx/gmf/xxx.gmf/xxx... The gmf folder is not matched as the dot is literal
      }
      
      StringVariable strVal = FuSoKoCommon.getAtomFromUrl(url, StringVariable.class, false);
      if(strVal != null)
      {
         String oldValue = strVal.getStringValue();
         if(!stringValue.equals(oldValue))
         {
            strVal.setStringValue(stringValue);
            LOGGER.info("Updated: " + url + " = " + stringValue);
         }
      }
   }

}

/*
 * Presents a 12V battery diagnosis. present() reads a resource directory, a general-data byte
 * array and five cycle-log byte arrays from the BatteryDiag3 model, checks them, and reports
 * missing or invalid inputs through presenterException. createModel fetches each array, reading
 * response parameters through the communication layer after communication is started, and
 * concatenates the five cycle logs. parseByteArrays then decodes general data, the drive cycle log
 * and the park cycle log against specification resources found in the directory. The
 * isChargeBalanceShifted field is set in present() and read only during parsing, so parsing relies
 * on present() having run first, and the finished model reaches showGUI on the Swing event thread.
 */
package com.ixtatia.fusoko.batterydiag3;

import com.ixtatia.fusoko.batterydiag3.data.BatteryDiag3Model;
import com.ixtatia.fusoko.batterydiag3.data.DriveCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.data.GeneralData;
import com.ixtatia.fusoko.batterydiag3.data.ParkCyclelogData12V;
import com.ixtatia.fusoko.batterydiag3.exception.CyclelogDataException;
import com.ixtatia.fusoko.batterydiag3.exception.GeneralDataException;
import com.ixtatia.fusoko.batterydiag3.exception.IncompleteDataException;
import com.ixtatia.fusoko.batterydiag3.gui.BatteryDiag3GUI;
import com.ixtatia.fusoko.batterydiag3.parser.DataElement;
import com.ixtatia.fusoko.batterydiag3.parser.GeneralDataElement;
import com.ixtatia.fusoko.batterydiag3.spec.IdMapping;
import com.ixtatia.fusoko.batterydiag3.spec.ResourceManager;
import com.ixtatia.fusoko.batterydiag3.spec.SpecDataProvider;
import com.ixtatia.fusoko.batterydiag3.spec.memorydata.ILocationData;
import com.ixtatia.fusoko.batterydiag3.spec.memorydata.MemoryBlocksData;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.IQuantity;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.NumberValue;
import com.ixtatia.fusoko.batterydiag3.spec.xentrydisplay.IDisplay;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.exception.ApplicationException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dNumberResponseParameter;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlEvent;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlListener;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.gradex.value.FileValue;
import com.teradyne.ds.gradex.value.bytearray.ByteArrayVariableAtom;

import java.awt.BorderLayout;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.emf.ecore.resource.Resource;

public class BatteryDiag3SwingPresenter extends PresenterSupport
{
   private final static Logger LOGGER = LogManager.getLogger(BatteryDiag3SwingPresenter.class);
   /**
    * Set from the model in present() before createModel runs; parseByteArrays reads it when it
    * builds the park cycle log.
    */
   private boolean isChargeBalanceShifted;

   public BatteryDiag3 getMyModel()
   {
      // Casts the framework's model to BatteryDiag3, so a ClassCastException results if this
      // presenter is attached to any other model type.
      return (BatteryDiag3) getModel();
   }

   @Override
   protected void present() throws ApplicationException
   {
      BatteryDiag3 batteryDiag3 = getMyModel();
      FileValue resourceDirectoryVal = batteryDiag3.getResourceDirectoryVal();
      if (resourceDirectoryVal == null)
      {
         presenterException(new IncompleteDataException(getMyModel(), "Possible undefined Parameter: ResourceDirectory"));
      }
      ByteArrayValue generalData = batteryDiag3.getGeneralDataVal();
      ByteArrayValue cycleLogData1 = batteryDiag3.getCycleLogData1Val();
      ByteArrayValue cycleLogData2 = batteryDiag3.getCycleLogData2Val();
      ByteArrayValue cycleLogData3 = batteryDiag3.getCycleLogData3Val();
      ByteArrayValue cycleLogData4 = batteryDiag3.getCycleLogData4Val();
      ByteArrayValue cycleLogData5 = batteryDiag3.getCycleLogData5Val();
      isChargeBalanceShifted = batteryDiag3.getChargeBalanceShiftedVal();

      // All six byte-array parameters must be present; if any is null, nothing is fetched or
      // parsed and no GUI is shown.
      if (generalData == null || cycleLogData1 == null || cycleLogData2 == null || cycleLogData3 == null || cycleLogData4 == null || cycleLogData5 == null)
      {
         presenterException(new IncompleteDataException(getMyModel(), "Possible undefined Parameter: CycleLogData1...CycleLogData5 or GeneralData"));
      }
      else
      {
         File resourceDirectory = resourceDirectoryVal.getFileValue();
         // The directory must exist, be a directory, be absolute and be readable before any
         // specification resource is loaded from it.
         boolean isValid = checkResourceDirectory(resourceDirectory);

         if (!isValid)
         {
            // A null file gives an empty path, so the reported message then ends right after the
            // colon.
            String message = (resourceDirectory != null) ? resourceDirectory.getPath() : "";
            presenterException(new IncompleteDataException(getMyModel(), "The ResourceDirectory is invalid: " + message));
         }
         else
         {
            // These lines only log whether each input is an enabled variable atom; the result has
            // no influence on fetching or parsing.
            LOGGER.debug(() -> "ResourceDirectory: " + isValid);
            LOGGER.debug(() -> "GeneralData: " + this.isValid(generalData));
            LOGGER.debug(() -> "cycleLogData1: " + this.isValid(cycleLogData1));
            LOGGER.debug(() -> "cycleLogData2: " + this.isValid(cycleLogData2));
            LOGGER.debug(() -> "cycleLogData3: " + this.isValid(cycleLogData3));
            LOGGER.debug(() -> "cycleLogData4: " + this.isValid(cycleLogData4));
            LOGGER.debug(() -> "cycleLogData5: " + this.isValid(cycleLogData5));
            try
            {
               // Fetching and parsing run on the calling thread, so communication waits and parse
               // time fall here; only GUI construction is deferred.
               BatteryDiag3Model theModel = createModel(resourceDirectory, generalData, cycleLogData1, cycleLogData2, cycleLogData3, cycleLogData4, cycleLogData5);

               // invokeLater queues showGUI on the Swing event dispatch thread, so Swing
               // components are built there and present() returns before the GUI exists.
               SwingUtilities.invokeLater(() -> showGUI(theModel));
            }
            catch (CyclelogDataException | GeneralDataException | CommunicationException | ControlFlowException | DisabledTargetException e)
            {
               // Any data, communication, control-flow or disabled-target failure during fetch or
               // parse is passed on here, and no GUI is shown.
               presenterException(e);
            }
         }
      }
   }

   /**
    * Returns true only for a non-null, existing, absolute, readable directory; the checks stop at
    * the first failure, e.g. an existing directory given as the relative path "res" yields false
    * at the isAbsolute test.
    */
   private boolean checkResourceDirectory(File resourceDirectory)
   {
      boolean isValid;
      if (resourceDirectory != null)
      {
         if (!resourceDirectory.exists())
         {
            isValid = false;
         }
         else if (!resourceDirectory.isDirectory())
         {
            isValid = false;
         }
         else if (!resourceDirectory.isAbsolute())
         {
            isValid = false;
         }
         else if (!resourceDirectory.canRead())
         {
            isValid = false;
         }
         else
         {
            isValid = true;
         }
      }
      else
      {
         isValid = false;
      }
      return isValid;
   }

   private boolean isValid(ByteArrayValue cycleLogData)
   {
      // True only when the value is a ByteArrayVariableAtom whose enable object holds
      // Boolean.TRUE; any other implementation, a missing enable object or a null flag yields
      // false.
      boolean isValid = false;

      if (cycleLogData instanceof ByteArrayVariableAtom)
      {
         ByteArrayVariableAtom byteArrayValueAtom = (ByteArrayVariableAtom) cycleLogData;
         BooleanValue enableObject = byteArrayValueAtom.getEnableObject();
         if (enableObject != null)
         {
            Boolean isEnabled = enableObject.getBooleanValue();
            if (isEnabled != null && Boolean.TRUE.equals(isEnabled))
            {
               isValid = true;
            }
         }
      }
      return isValid;
   }

   private BatteryDiag3Model createModel(File resourceDirectory, ByteArrayValue generalDataBAV, ByteArrayValue cycleLog1BAV, ByteArrayValue cycleLog2BAV,
         ByteArrayValue cycleLog3BAV, ByteArrayValue cycleLog4BAV, ByteArrayValue cycleLog5BAV)
               throws GeneralDataException, CyclelogDataException, CommunicationException, ControlFlowException, DisabledTargetException
   {
      // Builds the parsed model from the six byte-array values: starts communication if needed,
      // reads each array, rejects nulls, concatenates the cycle logs in order 1 to 5 and parses
      // the result.
      BatteryDiag3Model theModel = null;
      // Daten anfordern
      if ((cycleLog1BAV instanceof ICAsam3dNumberResponseParameter) || (cycleLog2BAV instanceof ICAsam3dNumberResponseParameter)
            || (cycleLog3BAV instanceof ICAsam3dNumberResponseParameter) || (cycleLog4BAV instanceof ICAsam3dNumberResponseParameter)
            || (cycleLog5BAV instanceof ICAsam3dNumberResponseParameter) || (generalDataBAV instanceof ICAsam3dNumberResponseParameter))
      {
         // Communication is started once, using the first response parameter in the order cycle
         // log 1 to 5, then general data; e.g. if only log 3 and general data are response
         // parameters, log 3's service is used. findFirst always finds a value here because the
         // surrounding condition matched at least one.
         ensureCommStarted((ICAsam3dNumberResponseParameter) Stream.of(cycleLog1BAV, cycleLog2BAV, cycleLog3BAV, cycleLog4BAV, cycleLog5BAV, generalDataBAV)
               .filter(ICAsam3dNumberResponseParameter.class::isInstance).findFirst().get());
      }
      // Each read may go through the communication layer, which is why these calls can throw the
      // communication, control-flow and disabled-target exceptions declared above.
      byte[] generalData = getByteArray(generalDataBAV);
      byte[] cycleData1 = getByteArray(cycleLog1BAV);
      byte[] cycleData2 = getByteArray(cycleLog2BAV);
      byte[] cycleData3 = getByteArray(cycleLog3BAV);
      byte[] cycleData4 = getByteArray(cycleLog4BAV);
      byte[] cycleData5 = getByteArray(cycleLog5BAV);
      LOGGER.debug(() -> "generalData: " + ((generalData != null) ? generalData.length : "0"));
      LOGGER.debug(() -> "cycleData1: " + ((cycleData1 != null) ? cycleData1.length : "0"));
      LOGGER.debug(() -> "cycleData2: " + ((cycleData2 != null) ? cycleData2.length : "0"));
      LOGGER.debug(() -> "cycleData3: " + ((cycleData3 != null) ? cycleData3.length : "0"));
      LOGGER.debug(() -> "cycleData4: " + ((cycleData4 != null) ? cycleData4.length : "0"));
      LOGGER.debug(() -> "cycleData5: " + ((cycleData5 != null) ? cycleData5.length : "0"));

      // General data is checked before the cycle logs, so when both are null a
      // GeneralDataException is thrown, not a CyclelogDataException.
      if (generalData == null)
      {
         throw new GeneralDataException(this, "GeneralData is null");
      }
      if (cycleData1 == null || cycleData2 == null || cycleData3 == null || cycleData4 == null || cycleData5 == null)
      {
         throw new CyclelogDataException(this, "One of CycleData1 ... CycleData5 is null");
      }
      // The argument order fixes the layout of the combined array that the cycle-log
      // specifications address with their memory offsets.
      byte[] allCycleDataArray = assembleCycleDataArray(cycleData1, cycleData2, cycleData3, cycleData4, cycleData5);

      theModel = parseByteArrays(resourceDirectory, generalData, allCycleDataArray);
      return theModel;
   }

   /**
    * Parsen aller Daten: Es werden alle mit Daten zu fuellenden Objekte
    * initialisiert und die allgemeinen Daten geparst.
    *
    * @return
    *         <li>BatteryDiag3Model</li>. Das Objekt, welches das Model enhaelt,
    *         mit dem das GUI die Daten holen koennen wird.
    */
   private BatteryDiag3Model parseByteArrays(File resourceDirectory, byte[] generalDataArray, byte[] allCycleDataArray)
         throws GeneralDataException, CyclelogDataException
   {
      long startTime = System.currentTimeMillis();
      // One SpecDataProvider and one ResourceManager serve all the specification resources read
      // below: quantifications, general data, texts, display and both cycle logs.
      SpecDataProvider specDataProvider = new SpecDataProvider();

      ResourceManager resourceManager = new ResourceManager(resourceDirectory);

      // Daten holen
      Map<String, IQuantity> quantificationsDataBank = specDataProvider.getQuantificationData(resourceManager.getQuantificationsResource());

      // GeneralData
      Resource gdResource = resourceManager.getGeneralDataResource();

      // General data uses the same memory-block and location readers as the cycle logs, applied to
      // its own resource.
      MemoryBlocksData gdMemoryBlocksData = specDataProvider.getCyclelogMemoryBlocksData(gdResource);

      Map<String, ILocationData> gdLocationData= specDataProvider.getCyclelogLocationData(gdResource);
      
      GeneralData generalData = new GeneralData(generalDataArray, gdMemoryBlocksData, gdLocationData, quantificationsDataBank );

      List<GeneralDataElement> generalDataElements = generalData.getGeneralDataElement();
      // The actual cycle index is looked up by its ID among the parsed general-data elements and
      // passed to both cycle-log parsers.
      GeneralDataElement aciDataElement = DataElement.getElementById(generalDataElements, IdMapping.GD_ACTUAL_CYCLE_INDEX);

      Object actualCycleIndexObject = aciDataElement.getValue();
      // Defaults to 1 when the element's value is not a NumberValue; otherwise the number is
      // converted with intValue().
      int actualCycleIndex = 1;
      if ( actualCycleIndexObject instanceof NumberValue ){
         actualCycleIndex = ((NumberValue) actualCycleIndexObject).getValue().intValue();
      }
      LOGGER.info("GeneralData actual cycle index: "+ actualCycleIndex);

      // XentryDisplay und XentryTexts
      Resource xtResource = resourceManager.getXentryTextsResource();
      Map<String, String> xentrytextsData = specDataProvider.getXentrytextsData(xtResource);

      Resource xdResource = resourceManager.getXentryDisplayResource();
      Map<String, IDisplay> xentrydisplayData = specDataProvider.getXentrydisplayData(xdResource);

      // Merges the text map into the display definitions; the resulting string map is handed to
      // both cycle-log parsers.
      Map<String, String> xentryDisplayIdsWithText = specDataProvider.insertTextsIntoDisplayIds(xentrytextsData, xentrydisplayData);

      // drive cycle log
      Resource dclResource = resourceManager.getDriveCyclelogResource();
      MemoryBlocksData dclMemoryBlocksData = specDataProvider.getCyclelogMemoryBlocksData(dclResource);
      Map<String, ILocationData> dclLocationData = specDataProvider.getCyclelogLocationData(dclResource);

      // The drive log receives the offset from its own memory-block data along with the combined
      // array and the actual cycle index.
      DriveCyclelogData12V driveCyclelog = new DriveCyclelogData12V(allCycleDataArray, actualCycleIndex, dclMemoryBlocksData.getOffset(),
            dclMemoryBlocksData, dclLocationData, quantificationsDataBank, xentryDisplayIdsWithText);

      // park cycle log
      Resource pclResource = resourceManager.getParkCyclelogResource();
      MemoryBlocksData pclMemoryBlocksData = specDataProvider.getCyclelogMemoryBlocksData(pclResource);
      Map<String, ILocationData> pclLocationData = specDataProvider.getCyclelogLocationData(pclResource);

      // Unlike the drive log, the park log receives the drive log's total length rather than a
      // value from its own memory-block data, so changing the drive log's block layout also
      // changes what the park log is given; it also gets the charge-balance flag set in present().
      ParkCyclelogData12V parkCyclelog = new ParkCyclelogData12V(allCycleDataArray, isChargeBalanceShifted, actualCycleIndex, dclMemoryBlocksData.getTotalLength(),
            pclMemoryBlocksData, pclLocationData, quantificationsDataBank, xentryDisplayIdsWithText);


      LOGGER.info(() -> "Parsing data took[ms]: " + (System.currentTimeMillis() - startTime));

      // The model bundles the three parsed parts for BatteryDiag3GUI to read.
      return new BatteryDiag3Model(generalData, driveCyclelog, parkCyclelog);
   }

   /**
    * Zusammensetzen der Bytearrays der Cycle Logs, um die spezifizierten
    * Memory-Offsets nutzen zu koennen.
    *
    * @return byte[]
    */
   private byte[] assembleCycleDataArray(byte[] array1, byte[] array2, byte[] array3, byte[] array4, byte[] array5)
   {
      // Worked example: logs of 10, 20, 30, 40 and 50 bytes give a 150-byte array with the logs
      // starting at 0, 10, 30, 60 and 100.
      final int length1 = array1.length;
      final int length2 = array2.length;
      final int length3 = array3.length;
      final int length4 = array4.length;
      final int length5 = array5.length;

      byte[] assembledArray = new byte[length1 + length2 + length3 + length4 + length5];

      System.arraycopy(array1, 0, assembledArray, 0, length1);
      System.arraycopy(array2, 0, assembledArray, length1, length2);
      System.arraycopy(array3, 0, assembledArray, length1 + length2, length3);
      System.arraycopy(array4, 0, assembledArray, length1 + length2 + length3, length4);
      System.arraycopy(array5, 0, assembledArray, length1 + length2 + length3 + length4, length5);

      return assembledArray;
   }

   private void showGUI(final BatteryDiag3Model theModel)
   {
      // The control pane supplies the OK button and wraps the diagnosis GUI; addContent makes it
      // visible as the last step.
      BrowserPresenterControlPane controlPane = new BrowserPresenterControlPaneInDia(this);
      controlPane.setOkEnabled(true);
      controlPane.setOkVisible(0);
      controlPane.addPresenterControlListener(new PresenterControlListener()
      {
         @Override
         public void okAction(PresenterControlEvent event)
         {
            // OK ends the presentation by notifying a result event with no payload; the event
            // source is the anonymous listener, not the presenter.
            notifyResult(new PresenterResultEvent(this, null));
         }

         // Not-OK is ignored, so only OK produces a result.
         @Override
         public void notOkAction(PresenterControlEvent event)
         {
            // do nothing
         }
      });
      controlPane.add(new BatteryDiag3GUI(theModel), BorderLayout.CENTER);
      addContent(controlPane);
   }

   private void ensureCommStarted(final ICAsam3dNumberResponseParameter param) throws CommunicationException, ControlFlowException
   {
      // Communication is started on the link of the parameter's service; without a service, only
      // an error is logged and the method returns without throwing.
      ICAsam3dDiagComPrimitive service = param.getAsam3dService();
      if (service != null)
         FuSoKoComm.ensureCommStartedEx(service.getAsam3dLink(), getContext().getTacticContext(), getMyModel());
      else
         LOGGER.error(() -> "Service is null! For param: " + param.asContainerAtom().getUrlString());
   }

   private byte[] getByteArray(final ByteArrayValue byteArrayValue) throws DisabledTargetException, CommunicationException, ControlFlowException
   {

      // Response parameters are read through the communication layer; any other value returns its
      // stored byte array, which createModel then checks for null.
      if (byteArrayValue instanceof ICAsam3dNumberResponseParameter)
      {
         return getByteArrayByResponseParameter((ICAsam3dNumberResponseParameter) byteArrayValue);
      }
      else
      {
         return byteArrayValue.getByteArrayValue();
      }
   }

   private byte[] getByteArrayByResponseParameter(final ICAsam3dNumberResponseParameter responseParameter)
         throws DisabledTargetException, CommunicationException, ControlFlowException
   {
      // Uses the tactic context from getPresentation(), while ensureCommStarted takes it from
      // getContext().
      return FuSoKoComm.observeByteField(responseParameter, getPresentation().getTacticContext(), getMyModel());
   }

}

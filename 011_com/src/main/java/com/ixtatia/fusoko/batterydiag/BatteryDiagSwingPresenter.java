/*
 * Reads battery diagnostic byte arrays from the model (cycle log, current trace, and the optional
 * second cycle log, 48V and HV logs), fetches any that are ECU response parameters over
 * communication, parses them into a BatteryDiagModel and builds the view on the Swing event
 * thread. Vehicle flags come from a "colddata" folder on the model and from a vehicle context
 * container. They are kept in fields that parseByteArrays hands to CycleLogData12V, so present()
 * must set them before parsing. When the model has a "valuefolder" child, a Profiler evaluates the
 * cycle log, writes its results back into that folder and fires OK by itself; otherwise the view
 * waits for the user's OK.
 */
package com.ixtatia.fusoko.batterydiag;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag.data.BatteryDiagModel;
import com.ixtatia.fusoko.batterydiag.data.hv.CycleLogDataHV;
import com.ixtatia.fusoko.batterydiag.data.v12.CurrentTraceData;
import com.ixtatia.fusoko.batterydiag.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag.data.v48.CycleLogData48V;
import com.ixtatia.fusoko.batterydiag.exception.BatteryDiagDataIncompleteException;
import com.ixtatia.fusoko.batterydiag.exception.CurrentTraceDataInvalid;
import com.ixtatia.fusoko.batterydiag.exception.CycleLogDataInvalid;
import com.ixtatia.fusoko.batterydiag.exception.CycleLogParserException;
import com.ixtatia.fusoko.batterydiag.exception.HighVoltageDataException;
import com.ixtatia.fusoko.batterydiag.gui.BatteryDiagGUI;
import com.ixtatia.fusoko.batterydiag.parser.CycleLogParser;
import com.ixtatia.fusoko.batterydiag.parser.QuantizerImpl;
import com.ixtatia.fusoko.batterydiag.profiler.Profiler;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.WorkUtilities;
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
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.bytearray.ByteArrayVariableAtom;
import com.teradyne.ds.gradex.value.doubles.DoubleVariableAtom;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BatteryDiagSwingPresenter extends PresenterSupport{

   private final static Logger LOGGER = LogManager.getLogger( BatteryDiagSwingPresenter.class );
   
   /**
    * Set from "colddata" in present(), then possibly overwritten by initVehicleType; if a later
    * present() finds no "colddata", the value from the earlier run stays.
    */
   private boolean isHybrid = false;
   /**
    * isElectric and isDiesel are written only by initVehicleType, which clears both before reading
    * the context.
    */
   private boolean isElectric;
   private boolean isDiesel;
   /**
    * Read only from "colddata"; like isHybrid it keeps its previous value when that folder is
    * missing.
    */
   private boolean hasDDP = false;
   
   /**
    * Casts the generic model, so this presenter works only with a BatteryDiag model.
    */
   private BatteryDiag getMyModel() {
      return (BatteryDiag)getModel();
   }

   /**
    * Parsing and any ECU reads run on the calling thread; only building the Swing view is deferred
    * to the event thread, so a parse failure never reaches the GUI code.
    */
   protected void present() {
      final BatteryDiag batteryDiag = getMyModel();
      final ByteArrayValue cycleLogParam = batteryDiag.getCycleLogDataAsByteArray();
      final ByteArrayValue currentTraceParam = batteryDiag.getCurrentTraceDataAsByteArray();
      final ByteArrayValue cycleLog2Param = batteryDiag.getCycleLog2AsByteArray();
      final boolean isLoadBalanceShifted = batteryDiag.isLoadBalanceShifted();
      final ByteArrayValue cycleLogData48V = batteryDiag.getCycleLogData48VAsByteArray();
      final boolean isCycleLog48VDump = batteryDiag.isCycleLog48VDump();
      final ByteArrayValue cycleLogDataHV = batteryDiag.getCycleLogDataHVAsByteArray();
      
      
      // The "colddata" child is cast to ContainerAtom without a check; a missing or non-boolean
      // entry inside it yields false.
      final GrAtom cdfolderAtom = batteryDiag.findChild("colddata");
      if (cdfolderAtom != null) {
	      GrAtom fcIsHybrid = ((ContainerAtom)cdfolderAtom).findChild("isHybrid");
	      isHybrid = fcIsHybrid instanceof BooleanVariableAtom ? ((BooleanVariableAtom)fcIsHybrid).getBooleanValue().booleanValue() : false;
	      
	      GrAtom fcHasDDP = ((ContainerAtom)cdfolderAtom).findChild("hasDDP");
	      hasDDP = fcHasDDP instanceof BooleanVariableAtom ? ((BooleanVariableAtom)fcHasDDP).getBooleanValue().booleanValue() : false;
	   }
      
      // Only the cycle log and current trace are required; the second cycle log, 48V and HV values
      // may be null and are skipped in createModel.
      if (cycleLogParam == null || currentTraceParam == null) {
         presenterException(new BatteryDiagDataIncompleteException(getMyModel(), "CycleLog or currentTrace Parameter is undefined"));
      }
      else {
         // Must run before createModel, because parseByteArrays reads isElectric and isDiesel from
         // the fields set here.
         initVehicleType();
         GrAtom folderAtom = batteryDiag.findChild("valuefolder");
         try {
         	final BatteryDiagModel batteryDiagModel = createModel(cycleLogParam, currentTraceParam, cycleLog2Param,
         			cycleLogData48V, cycleLogDataHV, isLoadBalanceShifted, isCycleLog48VDump);
         	// HV data is shown only when its parameter is enabled; a non-null HV array is still
         	// parsed even when it is not shown.
         	batteryDiagModel.setShowHvData(isValid(cycleLogDataHV));
         	if (folderAtom != null) {
         	   SwingUtilities.invokeLater(() -> showGUIprofiler(batteryDiagModel, folderAtom));
         	} 
         	else {
         	   SwingUtilities.invokeLater(() -> showGUI(batteryDiagModel, new Date()));
         	}
         } catch (CycleLogDataInvalid|CurrentTraceDataInvalid|CycleLogParserException|HighVoltageDataException|DisabledTargetException|CommunicationException|ControlFlowException e) {
           presenterException(e);
          }
      }
   }
   
   private void initVehicleType(){
      
      // isElectric and isDiesel are reset first, so a missing context, entry or null value yields
      // false. isHybrid keeps the value read from "colddata" in present() (else false) unless the
      // context has a Hybrid entry.
      isElectric = false;
      isDiesel = false;
      
      // A null container leaves isElectric and isDiesel false and isHybrid as read from
      // "colddata".
      final ContainerAtom pkwVehicleFolder = getVehicleContextContainer();
      if (pkwVehicleFolder != null) {
         pkwVehicleFolder.loadContents();
         
         // Each flag changes only for a BooleanVariable entry with a non-null value; for example,
         // a missing "Hybrid" entry keeps the "colddata" value.
         GrAtom hybridAtom = pkwVehicleFolder.findChild("Hybrid");
         if (hybridAtom instanceof BooleanVariable) {
            final Boolean hybridAtomValue = ((BooleanVariable)hybridAtom).getBooleanValue();
            if (hybridAtomValue != null) {
               isHybrid = hybridAtomValue.booleanValue();
                  }
            }
         
         GrAtom electroAtom = pkwVehicleFolder.findChild("Elektromotor");
         if (electroAtom instanceof BooleanVariable) {
            final Boolean electroAtomValue = ((BooleanVariable)electroAtom).getBooleanValue();
            if (electroAtomValue != null) {
               isElectric = electroAtomValue.booleanValue();
                  }
            }
         
         GrAtom dieselAtom = pkwVehicleFolder.findChild("Dieselmotor");
         if (dieselAtom instanceof BooleanVariable) {
            final Boolean dieselValue = ((BooleanVariable)dieselAtom).getBooleanValue();
            if (dieselValue != null) {
               isDiesel = dieselValue.booleanValue();
                  }
            }
         
         LOGGER.debug("Vehicle-Context: " + pkwVehicleFolder.getUrlString());
         }
   }
   
   private ContainerAtom getVehicleContextContainer() {
    // The same vehicle path is addressed inside the GMF or the XML context file, depending on the
    // active data format.
    final String vehicleContextUrl = FuSoKoCommon.getDataFormat() == FuSoKoCommon.DATA_FORMAT.GMF ? "Kontexte/Kontext.gmf#MB_PKW/Fahrzeug" : "Kontexte/Kontext.xml#MB_PKW/Fahrzeug";
    final ContainerAtom atom = FuSoKoCommon.getAtomFromUrl(vehicleContextUrl, ContainerAtom.class, true);
    return atom;
   }
   
   /**
    * True only for a ByteArrayVariableAtom whose enable object holds TRUE; null, any other
    * implementation, a missing enable object or a null or false value all give false.
    */
   private boolean isValid(ByteArrayValue cycleLogData) {
   
   if (cycleLogData instanceof ByteArrayVariableAtom) {
	      final ByteArrayVariableAtom byteArrayValueAtom = (ByteArrayVariableAtom)cycleLogData;
	      final BooleanValue enableObject = byteArrayValueAtom.getEnableObject();
	      if (enableObject != null) {
	         final Boolean isEnabled = enableObject.getBooleanValue();      
	         if (isEnabled != null  &&  Boolean.TRUE.equals(isEnabled)) {
	            return true;
            }
	      }
	   }
	   return false;
   }
 
   private BatteryDiagModel createModel(ByteArrayValue cycleLogParam, ByteArrayValue currentTraceParam,
		   ByteArrayValue cycleLog2Param, ByteArrayValue cycleLogData48V, ByteArrayValue cycleLogDataHV,
		   boolean isLoadBalanceShifted, boolean isCycleLog48VDump) throws CycleLogDataInvalid, CurrentTraceDataInvalid, CycleLogParserException,
		   HighVoltageDataException, CommunicationException, ControlFlowException, DisabledTargetException {
	   
      // Communication is started once, using the first response parameter in the order cycle log,
      // current trace, second cycle log. For example, if only the current trace is a response
      // parameter, it is used. The 48V and HV values never start communication.
      if (cycleLogParam instanceof ICAsam3dNumberResponseParameter || currentTraceParam instanceof ICAsam3dNumberResponseParameter ||
            cycleLog2Param instanceof ICAsam3dNumberResponseParameter) {
         // start communication with the first parameter that is read from the ECU
         final ByteArrayValue responseParam = cycleLogParam instanceof ICAsam3dNumberResponseParameter ? cycleLogParam
               : currentTraceParam instanceof ICAsam3dNumberResponseParameter ? currentTraceParam : cycleLog2Param;
         ensureCommStarted((ICAsam3dNumberResponseParameter)responseParam);
      }
      
      // The first three values may be read from the ECU; the 48V and HV arrays are taken directly
      // as stored values.
      byte[] cycleLog = getByteArray(cycleLogParam);
      byte[] currentTrace = getByteArray(currentTraceParam);
      // A missing optional parameter leaves its array null, and parseByteArrays then skips that
      // data set.
      byte[] cycleLog2 = null;
      if (cycleLog2Param != null) {
         cycleLog2 = getByteArray(cycleLog2Param);
      }
      byte[] cycleLog48V = null;
      if (cycleLogData48V != null) {
         cycleLog48V = cycleLogData48V.getByteArrayValue();
      }
      byte[] cycleLogHV = null;
      if (cycleLogDataHV != null) {
         cycleLogHV = cycleLogDataHV.getByteArrayValue();
      }
      
      return parseByteArrays(cycleLog, currentTrace, cycleLog2, cycleLog48V, cycleLogHV, isLoadBalanceShifted, isCycleLog48VDump);
   }

	/**
	 * The 12V cycle log is built first because the HV data takes it as an input; the 48V data is
	 * independent of both.
	 */
	private BatteryDiagModel parseByteArrays(final byte[] cycleLog, final byte[] currentTrace, final byte[] cycleLog2,
			final byte[] cycleLog48V, final byte[] cycleLogHV, final boolean isLoadBalanceShifted,
			final boolean isCycleLog48VDump) throws CycleLogDataInvalid, CurrentTraceDataInvalid, CycleLogParserException,
			HighVoltageDataException {

		// The logged time covers parsing only, not the ECU reads done earlier in createModel.
		final long startTime = System.currentTimeMillis();

		final CycleLogData12V cycleLogData12 = 
		      new CycleLogData12V(cycleLog, cycleLog2, isLoadBalanceShifted, isHybrid, isElectric, isDiesel, hasDDP);  

		final CurrentTraceData currentTraceData = new CurrentTraceData(currentTrace);
		CycleLogData48V cycleLogData48V = null;
		if (cycleLog48V != null) {
			// A new parser with a new QuantizerImpl is created for each 48V log; the dump flag
			// tells parse how to treat the bytes.
			cycleLogData48V = new CycleLogParser(new QuantizerImpl()).parse(cycleLog48V, isCycleLog48VDump);
		}
		
		CycleLogDataHV cycleLogDataHV = null;
		if (cycleLogHV != null) {
			cycleLogDataHV = new CycleLogDataHV(cycleLogHV, cycleLogData12);
		}
		
		LOGGER.info("Parsing data took[ms]: " + (System.currentTimeMillis() - startTime));
		
		return new BatteryDiagModel(cycleLogData12, currentTraceData, cycleLogData48V, cycleLogDataHV);
	}

   /**
    * Callers pass only non-null values: present() checks the first two, and createModel checks the
    * second cycle log before calling.
    */
   private byte[] getByteArray(ByteArrayValue byteArrayValue) throws DisabledTargetException, CommunicationException,
         ControlFlowException {
      if (byteArrayValue instanceof ICAsam3dNumberResponseParameter) {
         final ICAsam3dNumberResponseParameter responseParameter = (ICAsam3dNumberResponseParameter)byteArrayValue;
         return getByteArrayByResponseParameter(responseParameter);
      }
      return byteArrayValue.getByteArrayValue();
   }

   private byte[] getByteArrayByResponseParameter(ICAsam3dNumberResponseParameter responseParameter) 
         throws DisabledTargetException, CommunicationException, ControlFlowException {
      byte[] byteArray;
      // The ECU read uses the presentation's tactic context and this model, and the bytes are
      // returned unchanged.
      byteArray = FuSoKoComm.observeByteField(responseParameter, getPresentation().getTacticContext(), getMyModel());
      return byteArray;
   }

   /**
    * The read date is created when the deferred runnable runs on the event thread, so it is the
    * time the view is built, after parsing.
    */
   private void showGUI(final BatteryDiagModel batteryDiagModel, Date readDate) {
      final BrowserPresenterControlPane controlPane = new BrowserPresenterControlPaneInDia(this);
      controlPane.setOkEnabled(true);
      controlPane.setOkVisible(0);
      controlPane.addPresenterControlListener(new PresenterControlListener() {
               public void okAction(PresenterControlEvent event) {
                  // OK reports a result event with no value; the not-OK action does nothing.
                  notifyResult(new PresenterResultEvent(this, null));
               }
               public void notOkAction(PresenterControlEvent event) {
               }
      });
    
      final JComponent batteryDiagGUI = new BatteryDiagGUI(batteryDiagModel, readDate);
      controlPane.add(batteryDiagGUI, BorderLayout.CENTER);
      addContent(controlPane);
   }

   /**
    * Runs on the event thread. Results are written into the folder before the content is added,
    * and OK is fired later, so this path ends without any user input.
    */
   private void showGUIprofiler(final BatteryDiagModel batteryDiagModel, GrAtom folderAtom) {
      final BrowserPresenterControlPane controlPane = new BrowserPresenterControlPaneInDia(this);
      controlPane.setBackground(Color.WHITE);
      controlPane.setOkEnabled(true);
      controlPane.setOkVisible(0);
      controlPane.addPresenterControlListener(new PresenterControlListener() {
         public void okAction(PresenterControlEvent event) {
            notifyResult(new PresenterResultEvent(this, null));
         }
         public void notOkAction(PresenterControlEvent event) {
         }
      });
      
      Integer batCap = null;
      Double actSoc = null;
      // folderAtom is cast to ContainerAtom without a check; batCap and actSoc stay null unless
      // their children have the expected atom types.
      ContainerAtom folder = (ContainerAtom)folderAtom;
      GrAtom fcBatCap = folder.findChild("batCap");
      if (fcBatCap instanceof IntegerVariableAtom) {
         IntegerVariableAtom iBatCap = (IntegerVariableAtom)fcBatCap;
         batCap = iBatCap.getIntegerValue();
      }
      GrAtom fcActSoc = folder.findChild("actSoc");
      if (fcActSoc instanceof DoubleVariableAtom) {
         DoubleVariableAtom dActSoc = (DoubleVariableAtom)fcActSoc;
         actSoc = dActSoc.getDoubleValue();
      }
      Profiler profiler;
      // One of four constructors is chosen by which inputs exist; the capacity counts as unknown
      // whenever batCap is missing. For example, batCap 70 with no actSoc gives Profiler(cycleLog,
      // 70) with a known capacity.
      if (batCap != null  &&  actSoc != null) {
         profiler = new Profiler(batteryDiagModel.getCycleLogData(), batCap.intValue(), actSoc.floatValue());
         profiler.setUnknownBatteryCapacity(false);
      }
      else if (batCap == null  &&  actSoc != null) {
         profiler = new Profiler(batteryDiagModel.getCycleLogData(), actSoc.floatValue());
         profiler.setUnknownBatteryCapacity(true);
      }
      else if (batCap != null  &&  actSoc == null) {
         profiler = new Profiler(batteryDiagModel.getCycleLogData(), batCap.intValue());
         profiler.setUnknownBatteryCapacity(false);
      }
      else {
         profiler = new Profiler(batteryDiagModel.getCycleLogData());
         profiler.setUnknownBatteryCapacity(true);
      }
      final Profiler.EvaluationResult result = profiler.finalEvaluation();
      String resultText = result.getMessage();
      // The folder must hold "result", "resultNo" and "criteria" as StringVariableAtoms; the
      // unchecked casts and calls fail otherwise.
      StringVariableAtom resultAtom = (StringVariableAtom)folder.findChild("result");
      resultAtom.setStringValue(resultText);
      StringVariableAtom resultNoAtom = (StringVariableAtom)folder.findChild("resultNo");
      // The numeric result is stored as text through string concatenation.
      resultNoAtom.setStringValue(result.getResult() + "");
      StringVariableAtom criteriaAtom = (StringVariableAtom)folder.findChild("criteria");
      criteriaAtom.setStringValue(profiler.getDetailedResult());
      
      
      addContent(controlPane);
      // Firing OK is deferred so it runs after the content has been added; the listener above then
      // reports the result.
      WorkUtilities.runLater(new Runnable() {
         public void run() {
            controlPane.fireOkAction(new PresenterControlEvent(this));
         }
      });
   }

   /**
    * With no service, only an error is logged; getByteArray still goes on to read without
    * communication having been started here.
    */
   private void ensureCommStarted(ICAsam3dNumberResponseParameter param) throws CommunicationException, ControlFlowException {
      final ICAsam3dDiagComPrimitive service = param.getAsam3dService();
      if (service != null) {
         FuSoKoComm.ensureCommStartedEx(service.getAsam3dLink(), getContext().getTacticContext(), getMyModel());
      }
      else {
         LOGGER.error("Service is null! For param: "+param.asContainerAtom().getUrlString());
      }
   }
   
}

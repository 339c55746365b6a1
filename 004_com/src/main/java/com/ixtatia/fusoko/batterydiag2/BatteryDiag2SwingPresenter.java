/*
 * Reads the battery diagnostic byte arrays held by the BatteryDiag2 model, parses them into a
 * BatteryDiag2Model, and then shows the result in one of two ways. Before parsing, present fills
 * the vehicle-type flags and the model-series and modification-year fields from the vehicle
 * context, and the parsers and the note text read them later. createModel starts communication,
 * reads each array, and hands the arrays to parseByteArrays. The finished model then goes to the
 * Swing event thread. If the model has a child named valuefolder, a profiler evaluation writes its
 * results into that folder and confirms itself. Otherwise an interactive GUI waits for the user's
 * OK.
 */
package com.ixtatia.fusoko.batterydiag2;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag2.data.BatteryDiag2Model;
import com.ixtatia.fusoko.batterydiag2.data.CurrentTraceData;
import com.ixtatia.fusoko.batterydiag2.data.GeneralData;
import com.ixtatia.fusoko.batterydiag2.data.hv.CycleLogDataHV;
import com.ixtatia.fusoko.batterydiag2.data.v12.CycleLogData12V;
import com.ixtatia.fusoko.batterydiag2.data.v12secondary.CycleLogData12VSecondary;
import com.ixtatia.fusoko.batterydiag2.data.v48.CycleLogData48V;
import com.ixtatia.fusoko.batterydiag2.exception.CurrentTraceDataException;
import com.ixtatia.fusoko.batterydiag2.exception.CycleLogDataException;
import com.ixtatia.fusoko.batterydiag2.exception.GeneralDataException;
import com.ixtatia.fusoko.batterydiag2.exception.HighVoltageDataException;
import com.ixtatia.fusoko.batterydiag2.exception.IncompleteDataException;
import com.ixtatia.fusoko.batterydiag2.gui.BatteryDiag2GUI;
import com.ixtatia.fusoko.batterydiag2.gui.text.BatteryDiag2Text;
import com.ixtatia.fusoko.batterydiag2.parser.v12.DriveCycleElement12V;
import com.ixtatia.fusoko.batterydiag2.parser.v12.GeneralDataElement;
import com.ixtatia.fusoko.batterydiag2.parser.v12.ParkCycleElement12V;
import com.ixtatia.fusoko.batterydiag2.profiler.Profiler;
import com.ixtatia.fusoko.batterydiag2.profiler.Profiler.EvaluationResult;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.base.WorkUtilities;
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
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.gradex.value.bytearray.ByteArrayVariableAtom;
import com.teradyne.ds.gradex.value.doubles.DoubleVariableAtom;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.list.ListItem;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Presenter for BatteryDiag2.
 *
 */
public class BatteryDiag2SwingPresenter extends PresenterSupport {
	private static final Logger LOGGER = LogManager.getLogger(BatteryDiag2SwingPresenter.class);

	/**
	 * Copied from the model on each present call and passed to the 12V cycle log parser.
	 */
	private boolean isLoadBalanceShifted;
	/**
	 * Copied from the model on each present call and passed to the 48V cycle log parser.
	 */
	private boolean isCycleLog48VDump;
	/**
	 * The three vehicle-type flags are reset to false and refilled by initVehicleType on every
	 * present call. The 12V parser receives all three. isHybrid and isElectric also decide whether
	 * getAdditionalNoteText adds the low-charge sentence.
	 */
	private boolean isHybrid;
	private boolean isElectric;
	private boolean isDiesel;
	/**
	 * Identifiers of the selected enumeration items in the vehicle context, or empty when none are
	 * found. Only showShortDistanceModeMessage reads them.
	 */
	private String modificationYear;
	private String modelSeries;

	public BatteryDiag2SwingPresenter() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport#getMyModel()
	 */
	public BatteryDiag2 getMyModel() {
		// The cast assumes the attached model is a BatteryDiag2; any other model type throws
		// ClassCastException.
		return (BatteryDiag2)getModel();
	}

	protected void present() throws ApplicationException {
		BatteryDiag2 batteryDiag2 = getMyModel();
		ByteArrayValue driveCycleLog1 = batteryDiag2.getDriveCycleLog1Val();
		ByteArrayValue driveCycleLog2 = batteryDiag2.getDriveCycleLog2Val();
		ByteArrayValue parkCycleLog1 = batteryDiag2.getParkCycleLog1Val();
		ByteArrayValue currentTrace = batteryDiag2.getCurrentTraceVal();
		ByteArrayValue generalData = batteryDiag2.getGeneralDataVal();
		isLoadBalanceShifted = batteryDiag2.getLoadBalanceShiftedVal();
		ByteArrayValue readPnds48VData1 = batteryDiag2.getReadPNDS48VDataVal();
		ByteArrayValue readPnds48VData2 = batteryDiag2.getReadPNDS48VData2Val();
		isCycleLog48VDump = batteryDiag2.getCycleLog48VDumpVal();
		ByteArrayValue readPnds12VData0 = batteryDiag2.getReadHAFPNDSData0Val();
		ByteArrayValue readPnds12VData1 = batteryDiag2.getReadHAFPNDSData1Val();
		ByteArrayValue cycleLogDataHV = batteryDiag2.getCycleLogDataHVVal();

		// Only the five mandatory values are checked here. The 48V, secondary 12V and HV values
		// may be null; createModel then leaves their arrays null, and parseByteArrays skips those
		// data sets.
		if(driveCycleLog1 == null || driveCycleLog2 == null ||
				parkCycleLog1 == null || currentTrace == null ||
				generalData == null) {
			// The error is reported through the presenter rather than thrown, and the return stops
			// before any communication is started.
			presenterException(new IncompleteDataException(getMyModel(),
					"Possible undefined Parameter: DriveCycleLog, ParkCycleLog, CurrentTrace or GeneralData"));
			return;
		}
		
		// These isValid results are only logged. The HV result is the only one that changes
		// behaviour, through setShowHvData below.
		LOGGER.debug(() -> "driveCycleLog1: " + isValid(driveCycleLog1));
		LOGGER.debug(() -> "driveCycleLog2: " + isValid(driveCycleLog2));
		LOGGER.debug(() -> "parkCycleLog1: " + isValid(parkCycleLog1));
		LOGGER.debug(() -> "readPnds48VData1: " + isValid(readPnds48VData1));
		LOGGER.debug(() -> "readPnds48VData2: " + isValid(readPnds48VData2));
		LOGGER.debug(() -> "readPnds12VData0: " + isValid(readPnds12VData0));
		LOGGER.debug(() -> "readPnds12VData1: " + isValid(readPnds12VData1));
		LOGGER.debug(() -> "cycleLogDataHV: " + isValid(cycleLogDataHV));
		
		// Must run before createModel, because parseByteArrays passes the hybrid, electric and
		// diesel flags into CycleLogData12V.
		initVehicleType();

		// Whether this child exists picks the path: with the folder, the profiler writes results
		// into its atoms; without it, the interactive GUI is shown.
		GrAtom folderAtom = batteryDiag2.findChild("valuefolder");
		try {
			BatteryDiag2Model theModel = createModel(driveCycleLog1, driveCycleLog2, parkCycleLog1, currentTrace, 
					generalData, readPnds48VData1, readPnds48VData2, readPnds12VData0, readPnds12VData1,
					cycleLogDataHV);
			// HV data is marked for display only when its value is an enabled
			// ByteArrayVariableAtom. A non-null HV array is parsed but is not shown if its enable
			// object is false or missing.
			theModel.setShowHvData(isValid(cycleLogDataHV));
			
			if (folderAtom != null) {
				// in CAN
				SwingUtilities.invokeLater(() -> showGUIprofiler(theModel, folderAtom));
			} else {
				// The date passed as read date is the moment the display is scheduled, taken after
				// all arrays have been read.
				SwingUtilities.invokeLater(() -> showGUI(theModel, new Date()));

			}
		} catch (CycleLogDataException | CurrentTraceDataException | GeneralDataException 
				| CommunicationException | ControlFlowException | DisabledTargetException e) {
			// Any parse or communication failure is reported here, and no UI is scheduled in that
			// case.
			presenterException(e);
		}
	}

	/**
	 * Flags are cleared first, so values from an earlier call cannot survive when the context
	 * folder or one of its atoms is missing.
	 */
	private void initVehicleType() {
		isHybrid = false;
		isElectric = false;
		isDiesel = false;
		
		ContainerAtom pkwVehicleFolder = getVehicleContextContainer();
		if (pkwVehicleFolder != null) {
			// Contents are loaded before the findChild lookups so that the child atoms are
			// present.
			pkwVehicleFolder.loadContents();
			GrAtom hybridAtom = pkwVehicleFolder.findChild("Hybrid");
			// The instanceof test also rejects a missing child. A null Boolean value leaves the
			// flag false, and the same pattern repeats for the electric and diesel atoms.
			if(hybridAtom instanceof BooleanVariable) {
				Boolean hybridAtomValue = ((BooleanVariable)hybridAtom).getBooleanValue();
				if(hybridAtomValue != null) {
					isHybrid = hybridAtomValue;
				}
			}		
			
			GrAtom electroAtom = pkwVehicleFolder.findChild("Elektromotor");
			if(electroAtom instanceof BooleanVariable) {
				Boolean electroAtomValue = ((BooleanVariable)electroAtom).getBooleanValue();
				if(electroAtomValue != null) {
					isElectric = electroAtomValue;
				}
			}

			GrAtom dieselAtom = pkwVehicleFolder.findChild("Dieselmotor");
			if(dieselAtom instanceof BooleanVariable) {
				Boolean dieselAtomValue = ((BooleanVariable)dieselAtom).getBooleanValue();
				if(dieselAtomValue != null) {
					isDiesel = dieselAtomValue;
				}
			}

			setModelSeries(pkwVehicleFolder);
			setModificationYear(pkwVehicleFolder);
			
			LOGGER.debug(() -> "Vehicle-Context: " + pkwVehicleFolder.getUrlString());
		}
	}
	
	private ContainerAtom getVehicleContextContainer() {
		// Picks the context file that matches the configured data format; both URLs point to the
		// same path inside the file.
		String vehicleContextUrl = (FuSoKoCommon.getDataFormat() == FuSoKoCommon.DATA_FORMAT.GMF) ? "Kontexte/Kontext.gmf#MB_PKW/Fahrzeug" : "Kontexte/Kontext.xml#MB_PKW/Fahrzeug";
		// The result may be null, and initVehicleType then leaves all flags false without touching
		// the series or year fields.
		return FuSoKoCommon.getAtomFromUrl(vehicleContextUrl, ContainerAtom.class, true);
	}
	
	private void setModificationYear(ContainerAtom pkwVehicleFolder) {
		modificationYear = "";
		// The year is reached through a shortcut whose target is an enumeration; any other shape,
		// or no selection, leaves the field empty.
		GrAtom aenderungsjahr = pkwVehicleFolder.findChild("Aenderungsjahr");
		if (aenderungsjahr instanceof GrShortcut) {
			Object object = ((GrShortcut)aenderungsjahr).getObject();
			if (object instanceof EnumerationVariableAtom) {
				EnumerationVariableAtom enumerationVariableAtom = (EnumerationVariableAtom) object;
				ListItem selectedItem = enumerationVariableAtom.getSelectedItem();
				if (selectedItem != null) {
					modificationYear = selectedItem.getIdentifier();
				}
			}
		}	
	}
	
	private void setModelSeries(ContainerAtom pkwVehicleFolder) {
		modelSeries = "";
		// Same lookup as setModificationYear, applied to the model-series entry.
		GrAtom baureihe = pkwVehicleFolder.findChild("Baureihe");
		if (baureihe instanceof GrShortcut) {
			Object object = ((GrShortcut)baureihe).getObject();
			if (object instanceof EnumerationVariableAtom) {
				EnumerationVariableAtom enumerationVariableAtom = (EnumerationVariableAtom) object;
				ListItem selectedItem = enumerationVariableAtom.getSelectedItem();
				if (selectedItem != null) {
					modelSeries = selectedItem.getIdentifier();
				}
			}
		}	
	}
	
	/**
	 * Returns true only for a ByteArrayVariableAtom whose enable object reports TRUE. Null, other
	 * value types, a missing enable object, and a null or false value all give false.
	 */
	private boolean isValid(ByteArrayValue cycleLogData) {
		if(cycleLogData instanceof ByteArrayVariableAtom) {
			ByteArrayVariableAtom byteArrayValueAtom = (ByteArrayVariableAtom) cycleLogData;
			
			BooleanValue enableObject = byteArrayValueAtom.getEnableObject();
			if(enableObject != null) {
				Boolean isEnabled = enableObject.getBooleanValue();
				if(isEnabled != null && Boolean.TRUE.equals(isEnabled)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Create the battery diagnose model
	 *
	 * @throws CycleLogDataException
	 * @throws CurrentTraceDataException
	 * @throws GeneralDataException
	 * @throws DisabledTargetException 
	 * @throws CommunicationException 
	 * @throws ControlFlowException 
	 */
	private BatteryDiag2Model createModel(ByteArrayValue dcLog1Param, ByteArrayValue dcLog2Param, 
			ByteArrayValue pcLog1Param, ByteArrayValue currentTraceParam, ByteArrayValue generalDataParam,
			ByteArrayValue readPnds48VData1, ByteArrayValue readPnds48VData2, ByteArrayValue readPndsHaf12VData0, 
			ByteArrayValue readPndsHaf12VData1, ByteArrayValue cycleLogDataHV
			)
					throws CycleLogDataException, CurrentTraceDataException, GeneralDataException, CommunicationException, ControlFlowException, DisabledTargetException, HighVoltageDataException {

		// Communication is started once, for the first mandatory value that is a response
		// parameter; the break skips the rest. The optional values are not examined here.
		for (ByteArrayValue param : new ByteArrayValue[] {dcLog1Param, dcLog2Param, pcLog1Param, currentTraceParam, generalDataParam}) {
			if (param instanceof ICAsam3dNumberResponseParameter) {
				ensureCommStarted((ICAsam3dNumberResponseParameter)param);
				break;
			}
		}

		// For response parameters each read goes through communication; other values return their
		// stored array directly.
		byte[] driveCycleLog1 = getByteArray(dcLog1Param);
		byte[] driveCycleLog2 = getByteArray(dcLog2Param);
		byte[] parkCycleLog1 = getByteArray(pcLog1Param);
		byte[] currentTrace = getByteArray(currentTraceParam);
		byte[] generalData = getByteArray(generalDataParam);

		// Optional arrays stay null when their parameter is absent, and parseByteArrays treats
		// null as "no such data".
		byte[] pnds48VData1 = null;
		if (readPnds48VData1 != null) {
			pnds48VData1 = getByteArray(readPnds48VData1);
		}
		byte[] pnds48VData2 = null;
		if (readPnds48VData2 != null) {
			pnds48VData2 = getByteArray(readPnds48VData2);
		}
		byte[] pndsHaf12VData0 = null;
		if (readPndsHaf12VData0 != null) {
			pndsHaf12VData0 = getByteArray(readPndsHaf12VData0);
		}
		byte[] pndsHaf12VData1 = null;
		if (readPndsHaf12VData1 != null) {
			pndsHaf12VData1 = getByteArray(readPndsHaf12VData1);
		}
		byte[] cycleLogHV = null;
		if (cycleLogDataHV != null) {
			cycleLogHV = getByteArray(cycleLogDataHV);
		}
		
		// Null arrays are logged with a length of 0.
		LOGGER.debug("driveCycleLog1: " + ((driveCycleLog1 != null) ? driveCycleLog1.length : 0));
		LOGGER.debug("driveCycleLog2: " + ((driveCycleLog2 != null) ? driveCycleLog2.length : 0) );
		LOGGER.debug("parkCycleLog1: " + ((parkCycleLog1 != null) ? parkCycleLog1.length : 0));
		LOGGER.debug("currentTrace: " + ((currentTrace != null) ? currentTrace.length : 0));
		LOGGER.debug("generalData: " + ((generalData != null) ? generalData.length : 0));
		LOGGER.debug("pnds48VData1: " + ((pnds48VData1 != null) ? pnds48VData1.length : 0));
		LOGGER.debug("pnds48VData2: " + ((pnds48VData2 != null) ? pnds48VData2.length : 0));
		LOGGER.debug("pndsHaf12VData0: " + ((pndsHaf12VData0 != null) ? pndsHaf12VData0.length : 0));
		LOGGER.debug("pndsHaf12VData1: " + ((pndsHaf12VData1 != null) ? pndsHaf12VData1.length : 0));
		LOGGER.debug("cycleLogHV: " + ((cycleLogHV != null) ? cycleLogHV.length : 0));
		
		return parseByteArrays(driveCycleLog1, driveCycleLog2, parkCycleLog1, currentTrace, 
				generalData, pnds48VData1, pnds48VData2, pndsHaf12VData0, pndsHaf12VData1,
				cycleLogHV);
	}

	/**
	 * Profiler path. It evaluates the parsed data without user interaction, stores the message,
	 * result code and criteria in atoms of the value folder, shows the control pane, and then
	 * confirms itself.
	 */
	private void showGUIprofiler(BatteryDiag2Model batteryDiag2Model, GrAtom folderAtom) {
		BrowserPresenterControlPane controlPane = new BrowserPresenterControlPaneInDia(this);
		controlPane.setBackground(Color.WHITE);
		controlPane.setOkEnabled(true);
		controlPane.setOkVisible(0);
		controlPane.addPresenterControlListener(new PresenterControlListener() {
			public void okAction(PresenterControlEvent evt) {
				// The result event carries no payload; it only tells the framework that the
				// presenter is finished.
				notifyResult(new PresenterResultEvent(this, null));
			}

			public void notOkAction(PresenterControlEvent evt) {
				// do nothing
			}
		});

		GeneralDataElement generalDataElement = batteryDiag2Model.getGeneralData().getGeneralDataElement();
		List<DriveCycleElement12V> driveCycleLog = batteryDiag2Model.getCycleLogData12V().getDriveCycleLog();
		List<ParkCycleElement12V> parkCycleLog = batteryDiag2Model.getCycleLogData12V().getParkCycleLog();
		
		// The outcome only decides whether a debug message is logged.
		boolean showMessage = showShortDistanceModeMessage(driveCycleLog, parkCycleLog);
		if (showMessage) {
			// das ist nur ein Hinweis und keine Bedingung für folgende Entscheidungen
			LOGGER.debug(() -> "Fahrzeugnutzung entspricht Saisonaler Nutzung oder Kurzstreckenbetrieb" +
		                " - Ladeerhaltung im Stand anwenden (12h), Fahrbetrieb >20 Minuten erforderlich");
		}
		
		// The capacity from general data is the default; a non-null integer batCap in the folder
		// overrides it.
		int batteryCapacity = generalDataElement.getBatteryCapacity();
		ContainerAtom folder = (ContainerAtom) folderAtom;
		GrAtom batCapAtom = folder.findChild("batCap");
		if (batCapAtom instanceof IntegerVariableAtom) {
			Integer batCap = ((IntegerVariableAtom)batCapAtom).getIntegerValue();
			if (batCap != null) {
				batteryCapacity = batCap;
			}
		}
		// The profiler gets the capacity, the general data and the 12V drive cycles; the optional
		// charge level must be set before finalEvaluation is called.
		Profiler profiler = new Profiler(batteryCapacity, generalDataElement, driveCycleLog);
		
		GrAtom actSocAtom = folder.findChild("actSoc");
		if (actSocAtom instanceof DoubleVariableAtom) {
			Double actSoc = ((DoubleVariableAtom)actSocAtom).getDoubleValue();
			if (actSoc != null) {
				// The folder holds a Double, and the profiler receives it narrowed to float.
				profiler.setCurrentChargeLevel(actSoc.floatValue());
			}
		}
		
		EvaluationResult result = profiler.finalEvaluation();		
		String resultText = result.getMessage();
		// The casts assume the folder contains string atoms named result, resultNo and criteria.
		StringVariableAtom resultAtom = (StringVariableAtom) folder.findChild("result");
		resultAtom.setStringValue(resultText);
		StringVariableAtom resultNoAtom = (StringVariableAtom) folder.findChild("resultNo");
		// The numeric result code is stored as text by concatenating it to an empty string.
		resultNoAtom.setStringValue(""+result.getResult());
		StringVariableAtom criteriaAtom = (StringVariableAtom) folder.findChild("criteria");
		criteriaAtom.setStringValue(profiler.getDetailedResult());
		
		addContent(controlPane);

		// Autoquit
		WorkUtilities.runLater(new Runnable() {
			@Override
			public void run() {
				// Firing OK from code runs the okAction listener above, which sends the result
				// event. This ends the presenter without waiting for the user.
				controlPane.fireOkAction(new PresenterControlEvent(this));
			}
		});
	}
	
	/**
	 * Returns true only when the model series equals one of the two identifiers checked below and
	 * the modification year lies between the current year and two years before it.
	 */
	private boolean showShortDistanceModeMessage(List<DriveCycleElement12V> driveCycleLog, List<ParkCycleElement12V> parkCycleLog) {
		LOGGER.debug(() -> "Vehicle-Context Baureihe: " + modelSeries);
		LOGGER.debug(() -> "Vehicle-Context Aenderungsjahr: " + modificationYear);
		
		// The series identifiers are compared as plain strings; an empty series makes both checks
		// false.
		boolean isW463 = "192".equals(modelSeries);
		boolean isW464 = "232".equals(modelSeries);
		
		if (!isW463 && !isW464) {
			return false;
		}
		
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			int nowYear = calendar.get(Calendar.YEAR);
			
			LOGGER.debug(() -> "Vehicle-Context NowYear: " + nowYear);

			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
			// The year is parsed with the pattern yyyy; text that cannot be parsed ends in the
			// catch below and returns false.
			Date modDate = simpleDateFormat.parse(modificationYear);
			calendar.setTime(modDate);
			int modYear = calendar.get(Calendar.YEAR);
			
			LOGGER.debug(() -> "Vehicle-Context ModYear: " + modYear);
			
			// Example, with the current year as N: a modification year of N, N-1 or N-2 gives
			// true. N-3 gives a difference of 3, and N+1 is in the future, so both give false.
			if (nowYear < modYear || nowYear - modYear > 2) { 
				return false;
			}
			return true;
		} catch (NumberFormatException | ParseException e) {
			return false;
		}
	}

	/**
	 * Builds a white, left-aligned flow panel with a large headline, the result text and, when
	 * getAdditionalNoteText returns text, a second headline and the note. The labels use fixed
	 * preferred widths so that each one wraps onto its own row.
	 */
	private JPanel getResultPanel(EvaluationResult result, String resultText) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.setBackground(Color.WHITE);
		
		// Ergebnis
		JLabel labelHeadline = new JLabel();
		labelHeadline.setText(BatteryDiag2Text.ERGEBNIS);
		labelHeadline.setPreferredSize(new Dimension(800, 60));
		labelHeadline.setFont(labelHeadline.getFont().deriveFont(32.0f));
		labelHeadline.setVisible(true);
		panel.add(labelHeadline);

		JLabel labelResult = new JLabel();
		labelResult.setText(resultText);
		labelResult.setPreferredSize(new Dimension(900, 60));
		labelResult.setFont(labelResult.getFont().deriveFont(24.0f));
		panel.add(labelResult);
		
		// Hinweis
		String noteText = getAdditionalNoteText(result);
		// An empty note means the result was not one of the two OK results, so the whole note
		// section is left out.
		if (!noteText.isEmpty()) {
			JLabel labelNote = new JLabel();
			labelNote.setText(BatteryDiag2Text.HINWEIS);
			labelNote.setPreferredSize(new Dimension(800, 60));
			labelNote.setFont(labelNote.getFont().deriveFont(32.0f));
			labelNote.setVisible(true);
			panel.add(labelNote);
			
			JLabel labelNoteText = new JLabel();
			labelNoteText.setText(noteText);
			labelNoteText.setPreferredSize(new Dimension(900, 260));
			labelNoteText.setFont(labelNoteText.getFont().deriveFont(24.0f));
			panel.add(labelNoteText);
		}
		
		return panel;
	}

	/**
	 * Builds HTML so that a JLabel can render the bullet list. Only the two battery-OK results
	 * produce text; every other result yields an empty string.
	 */
	private String getAdditionalNoteText(EvaluationResult result) {
		StringBuilder additionalText = new StringBuilder();
		
		if (result == EvaluationResult.BATTERY_OK_NO_REPLACEMENT
				|| result == EvaluationResult.BATTERY_OK_NO_REPLACEMENT_RECHARGE) {
			additionalText.append("<html>");
			
			additionalText.append("<div>");
			additionalText.append(BatteryDiag2Text.TXT_FOLLOWING_CONDITIONS);
			additionalText.append("<ul>");
			additionalText.append("<li>" + BatteryDiag2Text.TXT_UNFAVORABLE_CONDITIONS + "</li>");
			additionalText.append("<li>" + BatteryDiag2Text.TXT_USE_OF_ELECTRICAL_CONSUMERS + "</li>");
			additionalText.append("</ul>");
			additionalText.append("</div>");
			
			// The low-charge sentence is left out for hybrid or electric vehicles, as read from
			// the vehicle context.
			if(!isHybrid && !isElectric) {
				additionalText.append("<div>" + BatteryDiag2Text.TXT_LOW_STATE_CHARGE_LIMITATIONS + "</div>");
			}
			
			additionalText.append("<div>" + BatteryDiag2Text.TXT_PAY_ATTENTION_TO_OBESD + "</div>");
			
			additionalText.append("<html>");
		}
		
		return additionalText.toString();
	}

	/**
	 * Starts CAN communication helper function
	 *
	 * @param param
	 * @throws CommunicationException
	 * @throws ControlFlowException
	 */
	private void ensureCommStarted(ICAsam3dNumberResponseParameter param)
			throws CommunicationException, ControlFlowException {

		// The link used to start communication comes from the parameter's service.
		ICAsam3dDiagComPrimitive service = param.getAsam3dService();

		// When the service is null, only an error is logged and no exception is thrown, so
		// createModel goes on to read the arrays.
		if (service != null) {
			// Uses the tactic context from the presenter's context and passes the model along with
			// it.
			FuSoKoComm.ensureCommStartedEx(service.getAsam3dLink(), getContext().getTacticContext(), getMyModel());
		} else {
			LOGGER.error("Service is null! For param: " + param.asContainerAtom().getUrlString());
		}
	}

	private byte[] getByteArray(ByteArrayValue byteArrayValue)
			throws DisabledTargetException, CommunicationException, ControlFlowException {
		// Response parameters are read from the device through communication; any other
		// ByteArrayValue returns the value it already holds.
		if (byteArrayValue instanceof ICAsam3dNumberResponseParameter) {
			return getByteArrayByResponseParameter((ICAsam3dNumberResponseParameter) byteArrayValue);
		} else {
			return byteArrayValue.getByteArrayValue();
		}
	}

	private byte[] getByteArrayByResponseParameter(ICAsam3dNumberResponseParameter responseParameter)
			throws DisabledTargetException, CommunicationException, ControlFlowException {
		// Reads the byte field with the tactic context taken from the presentation.
		return FuSoKoComm.observeByteField(responseParameter, getPresentation().getTacticContext(), getMyModel());
	}


	/**
	 * Parse given byte arrays into respective data classes
	 *
	 * @param driveCycleLog1
	 * @param driveCycleLog2
	 * @param parkCycleLog1
	 * @param generalDataLog
	 * @param currentTraceLog 
	 * @param pnds48vData1 
	 * @param hafPndsData1 
	 * @param hafPndsData0 
	 * @param cycleLogHV 
	 * @throws CycleLogDataException
	 * @throws CurrentTraceDataException
	 * @throws GeneralDataException
	 */
	private BatteryDiag2Model parseByteArrays(byte[] driveCycleLog1, byte[] driveCycleLog2, byte[] parkCycleLog1,
			byte[] currentTraceLog, byte[] generalDataLog, byte[] pnds48vData0, byte[] pnds48vData1, byte[] hafPndsData0, byte[] hafPndsData1, byte[] cycleLogHV) 
					throws CycleLogDataException, CurrentTraceDataException, GeneralDataException, HighVoltageDataException {
		// debug time measurement..
		long startTime = System.currentTimeMillis();

		// parse raw data..
		GeneralData generalData = new GeneralData(generalDataLog);
		// The current trace is parsed on its own and is not needed by any cycle log parser.
		CurrentTraceData currentTrace = new CurrentTraceData(currentTraceLog);
		// General data has to be parsed first, because its software version and cycle index feed
		// the cycle log parsers below.
		GeneralDataElement generalDataElement = generalData.getGeneralDataElement();
		
		float swFuncVersion = generalDataElement.getSoftwareversionFnc();
		LOGGER.debug(() -> "GeneralData Software Func Version: " + swFuncVersion);
		
		int actualCycleIndex = generalDataElement.getActualCycleIndex();
		// The 12V cycle log is always built, and the 48V, secondary 12V and HV parsers all receive
		// it as input.
		CycleLogData12V cycleLogData12V = new CycleLogData12V(driveCycleLog1, driveCycleLog2, parkCycleLog1, actualCycleIndex, isLoadBalanceShifted, isHybrid, isElectric, isDiesel);
		
		CycleLogData48V cycleLogData48V = null;
		// The 48V log is built only when both arrays are present; a single array is silently
		// ignored, and the same rule applies to the secondary 12V pair.
		if (pnds48vData0 != null && pnds48vData1 != null) {
			cycleLogData48V = new CycleLogData48V(pnds48vData0, pnds48vData1, cycleLogData12V, isCycleLog48VDump, swFuncVersion);
		}
		
		CycleLogData12VSecondary cycleLogData12VSecondary = null;
		if (hafPndsData0 != null && hafPndsData1 != null) {
			cycleLogData12VSecondary = new CycleLogData12VSecondary(hafPndsData0, hafPndsData1, cycleLogData12V);
		}
		
		CycleLogDataHV cycleLogDataHV = null;
		if (cycleLogHV != null) {
			// HV data is parsed whenever its array exists, whatever the enable state used for
			// setShowHvData.
			cycleLogDataHV = new CycleLogDataHV(cycleLogHV, cycleLogData12V);
		}
		
		// The logged duration covers parsing only, not the reading of the arrays.
		LOGGER.info(() -> "Parsing data took[ms]: " + (System.currentTimeMillis() - startTime));

		// ..and add to new model
		return new BatteryDiag2Model(generalData, currentTrace, cycleLogData12V, cycleLogData48V, cycleLogData12VSecondary, cycleLogDataHV);
	}

	/**
	 * Shows the battery diagnose GUI
	 *
	 * @param theModel Battery diag model
	 * @param readDate 
	 */
	private void showGUI(BatteryDiag2Model theModel, Date readDate) {
		// Interactive path. The pane only notifies the result when the user confirms with OK;
		// notOk does nothing.
		BrowserPresenterControlPane dialog = new BrowserPresenterControlPaneInDia(this);
		dialog.setOkEnabled(true);
		dialog.setOkVisible(0);
		dialog.addPresenterControlListener(new PresenterControlListener() {
			public void okAction(PresenterControlEvent evt) {
				notifyResult(new PresenterResultEvent(this, null));
			}

			public void notOkAction(PresenterControlEvent evt) {
				// do nothing
			}
		});
		// The GUI fills the pane's center and receives the read date for display.
		dialog.add(new BatteryDiag2GUI(theModel, readDate), BorderLayout.CENTER);
		addContent(dialog);
	}
}

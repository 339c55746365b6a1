/*
 * Collects VCI toolkit information into OUT entry parameters through a chain of asynchronous
 * tactics. If isSimulation is true, or an XentryModeTestTactic run in passthru mode answers
 * YESRESULT, only accessMedium and partType are set, both to fixed PassthruOderSimulation values.
 * Otherwise a VCIStructTactic with ten named child atoms is run, and its values are copied into
 * the access medium, part type, application, SD tester and logical name parameters. A
 * VCICableTypeTactic then fills currentCable, and only after that does the task call
 * notifyFinished. Each listener turns a tactic exception into notifyFailed. The tactic fields keep
 * the created tactics so the setters can read their child atoms after completion.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.dida.XentryModeTestTactic;
import com.teradyne.ds.gradex.doIP.VCICableTypeTactic;
import com.teradyne.ds.gradex.doIP.VCIStructTactic;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.IntegerValue;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariable;
import com.teradyne.ds.gradex.value.longs.LongVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Liest die Toolkit Infos.
 */
@SuppressFBWarnings(value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class ReadToolkitInfoTask extends AbstractEntryTask {

  /**
   * Mode handed to XentryModeTestTactic.setMode before the mode test runs.
   */
  private static final String PASSTHRU_MODE = "passthru";

  /**
   * Allowed values of the partType parameter. setPartType picks them through explicit switch cases
   * on the raw code, not by ordinal, so reordering constants does not change the mapping.
   */
  private enum PartType {
    PART_D,
    SDCONNECT,
    Invalid,
    ECOM,
    Noch_nicht_gelesen,
    PassthruOderSimulation
  }

  /**
   * Allowed values of the accessMedium parameter, chosen by explicit switch cases in
   * setAccessMedium rather than by ordinal.
   */
  private enum AccessMedium {
    Wire,
    WLAN,
    Any,
    Invalid,
    Noch_nicht_gelesen,
    PassthruOderSimulation
  }

  private static final Logger LOGGER = LogManager.getLogger(ReadToolkitInfoTask.class);

  /**
   * Names of the VCIStructTactic child atoms. createVCIStructTactic registers the children under
   * these ids, and the setters look them up by the same constants.
   */
  static final String ID_CONFIG_STATE = "configState";
  static final String ID_CONNECTED_APPLICATION = "connectedApplication";
  static final String ID_CONNECTED_SD_TESTER = "connectedSDTester";
  static final String ID_DW_FLAGS = "dwFlags";
  static final String ID_LAST_USED = "lastUsed";
  static final String ID_LOGICAL_NAME = "logicalName";
  static final String ID_PART_TYPE = "partType";
  static final String ID_SERIAL_NUMBER = "serialNumber";
  static final String ID_USED_ACCESS_MEDIA = "usedAccessMedia";
  static final String ID_WORKING_STATE = "workingState";
  /**
   * Name of the single child atom that the cable tactic fills and setCurrentCable reads.
   */
  public static final String ID_CURRENT_CABLE = "currentCable";

  public String getXmlTag() {
    return "DAI-ReadToolkitInfoTask";
  }

  /**
   * OUT enumeration parameter constrained to AccessMedium.values().
   */
  private final EntryParameter<EnumerationVariable> accessMedium = new EntryParameter<EnumerationVariable>(
      EntryParameter.PARAMTYPE.OUT, "AccessMediumType", EnumerationVariable.class, AccessMedium.values(), this);

  /**
   * OUT enumeration parameter constrained to PartType.values().
   */
  private final EntryParameter<EnumerationVariable> partType = new EntryParameter<EnumerationVariable>(
      EntryParameter.PARAMTYPE.OUT, "PartType", EnumerationVariable.class, PartType.values(), this);

  private final EntryParameter<StringVariable> connectedApplication = new EntryParameter<StringVariable>(
      EntryParameter.PARAMTYPE.OUT, "connectedApplication", StringVariable.class, this);

  private final EntryParameter<StringVariable> connectedSDTester = new EntryParameter<StringVariable>(
      EntryParameter.PARAMTYPE.OUT, "connectedSDTester", StringVariable.class, this);

  private final EntryParameter<StringVariable> currentCable = new EntryParameter<StringVariable>(
      EntryParameter.PARAMTYPE.OUT, "currentCable", StringVariable.class, this);

  private final EntryParameter<StringVariable> logicalName = new EntryParameter<StringVariable>(EntryParameter.PARAMTYPE.OUT, "logicalName",
      StringVariable.class, this);

  /**
   * IN flag that selects the simulation path. It is the only IN parameter in this class.
   */
  private final EntryParameter<BooleanValue> isSimulation = new EntryParameter<BooleanValue>(EntryParameter.PARAMTYPE.IN, "isSimulation",
      BooleanValue.class, this);

  /**
   * Set when the corresponding tactic is created, and read back by the setters once that tactic
   * has completed, so each setter relies on the tactic having run first.
   */
  private VCIStructTactic vciStructTactic;
  private VCICableTypeTactic vciCableTactic;
  private XentryModeTestTactic xentryModeTestTactic;

  /**
   * Internal Exceute.
   */
  @Override
  public void internalExec() {
    LOGGER.info("isSimulation = " + String.valueOf(isSimulation.get().getBooleanValue()));
    // Only an exact TRUE takes the simulation path; any other value runs the mode test against the
    // real device.
    if (Boolean.TRUE.equals(isSimulation.get().getBooleanValue())) {
      this.setSimulationOrPassThruResults();
    } else {
      callXentryModeTactic();
    }
  }

  /**
   * Steuert die Validierung der Auswhl des passthru Geraetes.
   */
  private void callXentryModeTactic() {
    // A new mode-test tactic is created on every run, so nothing from a previous execution is
    // reused.
    xentryModeTestTactic = createAtom("xentryModeTactic", XentryModeTestTactic.class);

    // The try block only catches synchronous failures from setMode or execute; errors reported
    // later arrive through XentryModeTacticListener.
    try {
      xentryModeTestTactic.setMode(PASSTHRU_MODE);
      xentryModeTestTactic.execute(tacticContext, new XentryModeTacticListener());
    } catch (Exception e) {
      LOGGER.error("Failed to test XentryMode", e);
      notifyFailed(e, false);
    }
  }

  /**
   * Second stage, entered when the mode test did not answer YES.
   */
  void callVCIStructTactic() {
    vciStructTactic = this.createVCIStructTactic();
    vciStructTactic.execute(tacticContext, new VCIStructTacticListener());
  }

  /**
   * Erzeugt die VCIStructTactic mit den Atomen für die VCI-Informationen.
   * 
   * @return VCIStructTactic
   */
  private VCIStructTactic createVCIStructTactic() {
    // The children are long, integer and string variable atoms that the struct tactic fills; their
    // ids must match the lookups done in the setters.
    VCIStructTactic tactic = createAtom("vciStructTactic", VCIStructTactic.class);
    tactic.add(createAtom(ID_DW_FLAGS, LongVariableAtom.class));
    tactic.add(createAtom(ID_PART_TYPE, IntegerVariableAtom.class));
    tactic.add(createAtom(ID_WORKING_STATE, IntegerVariableAtom.class));
    tactic.add(createAtom(ID_CONFIG_STATE, IntegerVariableAtom.class));
    tactic.add(createAtom(ID_USED_ACCESS_MEDIA, IntegerVariableAtom.class));
    tactic.add(createAtom(ID_LAST_USED, LongVariableAtom.class));
    tactic.add(createAtom(ID_LOGICAL_NAME, StringVariableAtom.class));
    tactic.add(createAtom(ID_SERIAL_NUMBER, StringVariableAtom.class));
    tactic.add(createAtom(ID_CONNECTED_SD_TESTER, StringVariableAtom.class));
    tactic.add(createAtom(ID_CONNECTED_APPLICATION, StringVariableAtom.class));
    return tactic;
  }

  /**
   * The struct results are copied into the OUT parameters before the cable tactic starts, so they
   * are already set if the cable tactic later fails.
   */
  void vciStructTacticFinished() {
    setAccessMedium();
    setConnectedApplication();
    setConnectedSDTester();
    setLogicalName();
    setPartType();

    // Third stage; the task is not finished yet.
    callVCICableTactic();
  }

  /**
   * Final stage: currentCable is the last value written, and only then does the task report
   * success.
   */
  void vciCableTacticFinished() {
    setCurrentCable();
    notifyFinished();
  }

  private void callVCICableTactic() {
    // Built fresh with one string child under ID_CURRENT_CABLE, which setCurrentCable reads after
    // completion.
    vciCableTactic = createAtom("cableTactic", VCICableTypeTactic.class);
    vciCableTactic.add(createAtom(ID_CURRENT_CABLE, StringVariableAtom.class));
    vciCableTactic.execute(tacticContext, new VCICableTacticListener());
  }

  private void setPartType() {
    // findChild plus the instanceof check skips a missing child (null fails instanceof) or a child
    // of another type, leaving partType unchanged.
    GrAtom partTypeAtom = vciStructTactic.findChild(ReadToolkitInfoTask.ID_PART_TYPE);
    if (partTypeAtom instanceof IntegerValue) {
      Integer integerValue = ((IntegerValue) partTypeAtom).getIntegerValue();
      // A null integer also leaves the parameter unchanged. For example, raw 1 gives SDCONNECT, 3
      // gives ECOM, and 7 or -1 falls to the default case, PassthruOderSimulation.
      if (integerValue != null) {
        switch (integerValue) {
          case 0:
            partType.setEnumValue(PartType.PART_D);
            break;
          case 1:
            partType.setEnumValue(PartType.SDCONNECT);
            break;
          case 2:
            partType.setEnumValue(PartType.Invalid);
            break;
          case 3:
            partType.setEnumValue(PartType.ECOM);
            break;
          default:
            partType.setEnumValue(PartType.PassthruOderSimulation);
            break;
        }
      }
    }
  }

  private void setLogicalName() {
    GrAtom logicalNameAtom = vciStructTactic.findChild(ReadToolkitInfoTask.ID_LOGICAL_NAME);
    // The string value is passed on as is, including null if the atom holds none.
    if (logicalNameAtom instanceof StringValue) {
      String value = ((StringValue) logicalNameAtom).getStringValue();
      LOGGER.info("logicalName = " + value);
      logicalName.get().setStringValue(value);
    }
  }

  private void setCurrentCable() {
    // Reads from the cable tactic, not the struct tactic, so it is only valid after vciCableTactic
    // has completed.
    GrAtom currentCableAtom = vciCableTactic.findChild(ReadToolkitInfoTask.ID_CURRENT_CABLE);
    if (currentCableAtom instanceof StringValue) {
      String value = ((StringValue) currentCableAtom).getStringValue();
      LOGGER.info("currentCable = " + value);
      currentCable.get().setStringValue(value);
    }
  }

  private void setConnectedSDTester() {
    GrAtom connectedSDTesterAtom = vciStructTactic.findChild(ReadToolkitInfoTask.ID_CONNECTED_SD_TESTER);
    if (connectedSDTesterAtom instanceof StringValue) {
      String value = ((StringValue) connectedSDTesterAtom).getStringValue();
      LOGGER.info("connectedSDTester = " + value);
      connectedSDTester.get().setStringValue(value);
    }
  }

  private void setConnectedApplication() {
    GrAtom connectedApplicationAtom = vciStructTactic.findChild(ReadToolkitInfoTask.ID_CONNECTED_APPLICATION);
    if (connectedApplicationAtom instanceof StringValue) {
      String value = ((StringValue) connectedApplicationAtom).getStringValue();
      LOGGER.info("connectedApplication = " + value);
      connectedApplication.get().setStringValue(value);
    }
  }

  private void setAccessMedium() {
    GrAtom accessMediumAtom = vciStructTactic.findChild(ReadToolkitInfoTask.ID_USED_ACCESS_MEDIA);
    // Same pattern as setPartType: 0 gives Wire, 1 WLAN, 2 Any, 3 Invalid, and any other non-null
    // code, for example 5, gives PassthruOderSimulation.
    if (accessMediumAtom instanceof IntegerValue) {
      Integer integerValue = ((IntegerValue) accessMediumAtom).getIntegerValue();
      if (integerValue != null) {
        switch (integerValue) {
          case 0:
            accessMedium.setEnumValue(AccessMedium.Wire);
            break;
          case 1:
            accessMedium.setEnumValue(AccessMedium.WLAN);
            break;
          case 2:
            accessMedium.setEnumValue(AccessMedium.Any);
            break;
          case 3:
            accessMedium.setEnumValue(AccessMedium.Invalid);
            break;
          default:
            accessMedium.setEnumValue(AccessMedium.PassthruOderSimulation);
            break;
        }
      }
    }
  }

  /**
   * Setzt die Entryparameter für Passthru oder Simulation auf feste Werte, statt sie aus den Auswahlresultaten zu holen.
   */
  void setSimulationOrPassThruResults() {
    // Shared by the simulation flag and a YES mode-test answer. The string OUT parameters are not
    // written on this path.
    accessMedium.setEnumValue(AccessMedium.PassthruOderSimulation);
    partType.setEnumValue(PartType.PassthruOderSimulation);
    notifyFinished();
  }

  /**
   * Liefert die Entryparameter zurück.
   * 
   * @return Collection&lt;EntryParameter&gt;
   */
  @Override
  public Collection<EntryParameter> getEntryParameters() {
    // The order of the list is the order in which the parameters are exposed, with isSimulation as
    // the only IN entry.
    Collection<EntryParameter> params = new ArrayList<EntryParameter>();
    params.add(accessMedium);
    params.add(partType);
    params.add(connectedApplication);
    params.add(connectedSDTester);
    params.add(currentCable);
    params.add(logicalName);
    params.add(isSimulation);
    return params;
  }

  /**
   * Advances from the struct stage to result copying; the TacticResult itself is not inspected.
   */
  final class VCIStructTacticListener implements TacticListener {

    @Override
    public void tacticComplete(TacticResult result) {
      vciStructTacticFinished();
    }

    @Override
    public void tacticException(ExceptionEvent event) {
      notifyFailed(event.getException(), false);
    }
  }

  /**
   * Finishes the task when the cable stage completes; the TacticResult is not inspected.
   */
  final class VCICableTacticListener implements TacticListener {

    @Override
    public void tacticComplete(TacticResult result) {
      vciCableTacticFinished();
    }

    @Override
    public void tacticException(ExceptionEvent event) {
      notifyFailed(event.getException(), false);
    }
  }

  /**
   * Branch point after the mode test: YESRESULT, compared with equals, takes the fixed
   * passthru/simulation values, and any other result continues to the VCI struct read.
   */
  final class XentryModeTacticListener implements TacticListener {

    @Override
    public void tacticComplete(TacticResult result) {
      if (result.equals(XentryModeTestTactic.YESRESULT)) {
        setSimulationOrPassThruResults();
      } else {
        callVCIStructTactic();
      }
    }

    @Override
    public void tacticException(ExceptionEvent event) {
      notifyFailed(event.getException(), false);
    }
  }

}

/*
 * Fills four output enumeration parameters from a FIN string, a gear model string, a model list
 * string and several boolean flags. internalExec needs a FIN of at least 11 characters; otherwise
 * it reports a failure and sets nothing. When the FIN is long enough, it runs the transmission,
 * chassis, fuel and steering parsers in that order, skipping the first two when their string is
 * null or too short, and then finishes. Each parser first checks whether its output already has a
 * selected item and, if so, leaves it unchanged.
 */
package com.ixtatia.fusoko.entry.task;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.list.EnumerationVariable;
import com.teradyne.ds.gradex.value.list.ListItem;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Derives transmission, chassis, fuel type and steering side context values from the FIN, the gear
 * model and the model list.
 */
@SuppressFBWarnings(
    value = "GRATOM_WITH_INSTANCE_VAR", justification = "Not intended for use in MBOS")
public class SetKontextFromFinTask
    extends AbstractEntryTask
{

  /**
   * Values offered by transmissionType. ENUM_ID_MAPPER_TRANSMISSION maps the four automatic and
   * dual-clutch names to item names with spaces and hyphens; Schaltgetriebe has no mapping.
   */
  private enum TransmissionType
  {
    Schaltgetriebe, Automatikgetriebe_5_Gang, Automatikgetriebe_7_Gang, Automatikgetriebe_9_Gang,
    Doppelkupplungsgetriebe_7_Gang
  }

  /**
   * Steering side values chosen from the FIN character at index 9; these names have no mapping.
   */
  private enum RightOrLeftHanded
  {
    Linkslenker, Rechtslenker
  }

  /**
   * parseFuelType only ever selects Benzin or Diesel from this set.
   */
  private enum FuelType
  {
    Benzin, Diesel, Diesel_Euro_5
  }

  /**
   * Chassis output values. Gelaendewagen and Limousine_lang go through ENUM_ID_MAPPER_CHASSIS; the
   * rest have no mapping.
   */
  private enum ChassisType
  {
    Limousine, Kombi, Gelaendewagen, Roadster, Cabriolet, Limousine_lang, Coupe, Sportcoupe
  }

  private static final Logger LOGGER =
      LogManager.getLogger(SetKontextFromFinTask.class);
  
  /**
   * Compared with indexes 1 to 3 of the model list to choose the special branch in
   * parseChassisType.
   */
  private static final String MODEL_463 = "463";
  
  /**
   * Inside that branch, indexes 4 to 6 equal to this value give Cabriolet, and any other value
   * gives Limousine.
   */
  private static final String MODELSERIES_202 = "202";

  // Maps enum names to enumeration item names that differ from them
  private static final EnumIDMapper ENUM_ID_MAPPER_CHASSIS;
  /**
   * Static initializers run when the class is initialized, before any instance field initializer,
   * so this mapper is filled before chassisType is constructed with it.
   */
  static
  {
    ENUM_ID_MAPPER_CHASSIS = new EnumIDMapper();
    ENUM_ID_MAPPER_CHASSIS.addMapping(ChassisType.Gelaendewagen.toString(), "Geländewagen");
    ENUM_ID_MAPPER_CHASSIS.addMapping(ChassisType.Limousine_lang.toString(), "Limousine lang");
  }

  /**
   * Output whose allowed items come from ChassisType.values(), with the two mapped constants
   * renamed.
   */
  private final EntryParameter<EnumerationVariable> chassisType =
      new EntryParameter<>(EntryParameter.PARAMTYPE.OUT, "chassisType",
          EnumerationVariable.class, ChassisType.values(),
          ENUM_ID_MAPPER_CHASSIS, this);

  private final EntryParameter<EnumerationVariable> fuelType =
      new EntryParameter<>(EntryParameter.PARAMTYPE.OUT, "fuelType",
          EnumerationVariable.class, FuelType.values(), this);

  private final EntryParameter<EnumerationVariable> rightOrLeftHanded =
      new EntryParameter<>(EntryParameter.PARAMTYPE.OUT, "rightOrLeftHanded",
          EnumerationVariable.class, RightOrLeftHanded.values(), this);

  /**
   * This block sits below some instance fields but is still filled before transmissionType is
   * constructed, because static initialization precedes every instance.
   */
  private static final EnumIDMapper ENUM_ID_MAPPER_TRANSMISSION;
  static
  {
    ENUM_ID_MAPPER_TRANSMISSION = new EnumIDMapper();
    ENUM_ID_MAPPER_TRANSMISSION.addMapping(TransmissionType.Automatikgetriebe_5_Gang.toString(),
        "Automatikgetriebe 5-Gang");
    ENUM_ID_MAPPER_TRANSMISSION.addMapping(TransmissionType.Automatikgetriebe_7_Gang.toString(),
        "Automatikgetriebe 7-Gang");
    ENUM_ID_MAPPER_TRANSMISSION.addMapping(TransmissionType.Automatikgetriebe_9_Gang.toString(),
        "Automatikgetriebe 9-Gang");
    ENUM_ID_MAPPER_TRANSMISSION.addMapping(TransmissionType.Doppelkupplungsgetriebe_7_Gang.toString(),
        "Doppelkupplungsgetriebe 7-Gang");
  }

  private final EntryParameter<EnumerationVariable> transmissionType =
      new EntryParameter<>(EntryParameter.PARAMTYPE.OUT, "transmissionType",
          EnumerationVariable.class, TransmissionType.values(),
          ENUM_ID_MAPPER_TRANSMISSION, this);

  /**
   * Input FIN; a null value or one under 11 characters makes the whole task fail.
   */
  private final EntryParameter<StringValue> kontextFin =
      new EntryParameter<>(EntryParameter.PARAMTYPE.IN, "kontextFIN",
          StringValue.class, this);

  /**
   * Input gear model; its first five characters, for example "722.9", choose between the automatic
   * transmissions.
   */
  private final EntryParameter<StringValue> kontextGearModel =
      new EntryParameter<>(EntryParameter.PARAMTYPE.IN, "kontextGearModel",
          StringValue.class, this);

  /**
   * Input model list; indexes 1 to 3 give the model and index 4 gives the body code.
   */
  private final EntryParameter<StringValue> kontextModelList =
      new EntryParameter<>(EntryParameter.PARAMTYPE.IN, "kontextModelList",
          StringValue.class, this);

  /**
   * Outside simulation, true gives Benzin, false gives Diesel and null leaves the fuel type unset.
   */
  private final EntryParameter<BooleanValue> kontextBenzinMotor =
      new EntryParameter<>(EntryParameter.PARAMTYPE.IN, "kontextBenzinMotor",
          BooleanValue.class, this);

  /**
   * When true, body code '4' gives Roadster instead of Cabriolet.
   */
  private final EntryParameter<BooleanValue> cabrioIsRoadster =
      new EntryParameter<>(EntryParameter.PARAMTYPE.IN, "cabrioIsRoadster",
          BooleanValue.class, this);

  /**
   * When true, parseFuelType can set only Benzin.
   */
  private final EntryParameter<BooleanValue> isSimulation =
      new EntryParameter<>(EntryParameter.PARAMTYPE.IN, "isSimulation",
          BooleanValue.class, this);

  /**
   * If this flag or transmission711 is true, the result is Schaltgetriebe; these flags are checked
   * before the 722 and 700 flags.
   */
  private final EntryParameter<BooleanValue> transmission716 =
      new EntryParameter<>(EntryParameter.PARAMTYPE.IN, "transmission_716",
          BooleanValue.class, this);

  private final EntryParameter<BooleanValue> transmission711 =
      new EntryParameter<>(EntryParameter.PARAMTYPE.IN, "transmission_711",
          BooleanValue.class, this);

  /**
   * Checked only when neither manual flag is true; the gear model prefix then chooses five or
   * seven gears.
   */
  private final EntryParameter<BooleanValue> transmission722 =
      new EntryParameter<>(EntryParameter.PARAMTYPE.IN, "transmission_722",
          BooleanValue.class, this);

  /**
   * The last flag checked; it gives Doppelkupplungsgetriebe_7_Gang only together with the gear
   * model prefix "700.4".
   */
  private final EntryParameter<BooleanValue> transmission700 =
      new EntryParameter<>(EntryParameter.PARAMTYPE.IN, "transmission_700",
          BooleanValue.class, this);


  public String getXmlTag()
  {
    return "DAI-SetKontextFromFinTask";
  }


  /**
   * Involves no tactic callbacks: the method either reports a failure and returns, or runs the
   * parsers and then reports finished.
   */
  @SuppressWarnings("deprecation")
  @Override
  public void internalExec()
  {

    LOGGER.info("isSimulation = " + this.isSimulation.get().getBooleanValue());
    LOGGER.info(
        "cabrioIsRoadster = " + this.cabrioIsRoadster.get().getBooleanValue());
    LOGGER.info(
        "kontextBenzinMotor = " + this.kontextBenzinMotor.get().getBooleanValue());

    // FIN Parsing
    final String fin = this.kontextFin.get().getStringValue();
    // The gear model and model list are read only inside this branch, so a missing or short FIN
    // leaves every output unset.
    if ((fin != null) && (fin.length() >= 11))
    {
      LOGGER.info("fin = " + fin);

      // Get the gearModel.
      final String gearModel = this.kontextGearModel.get().getStringValue();
      // parseTransmission reads the first five characters, so "722.903" gives "722.9". A shorter
      // or null value is only logged, and the transmission stays unset.
      if ((gearModel != null) && (gearModel.length() >= 6))
      {
        LOGGER.info("gearModel = " + gearModel);
        parseTransmission(gearModel);
      }
      else
      {
        LOGGER.info(
            "Variable gearModel not set or to short: " + gearModel
                + " Probably more than one available for this vehicle. ");
      }

      final String modelList = this.kontextModelList.get().getStringValue();
      // Seven characters cover the substring(4, 7) read in the 463 branch of parseChassisType. A
      // shorter or null list leaves the chassis unset.
      if ((modelList != null) && (modelList.length() >= 7))
      {
        LOGGER.info("modelList = " + modelList);
        parseChassisType(modelList);
      }
      else
      {
        LOGGER.info("ModelList not set or to short: " + modelList);
      }

      // Check the fuel type
      parseFuelType();

      parseRightOrLeftHanded(fin);
    }
    else
    {
      // The return stops notifyFinished from also being called after the failure.
      notifyFailed(new RuntimeException(
          "FIN not set or to short: " + fin),
          false);
      return;
    }

    // Reached even when some outputs stayed unset because of a short input or an unknown code;
    // those cases are only logged.
    notifyFinished();
  }


  /**
   * Flags are checked in the order 716 or 711, then 722, then 700, so an earlier true flag wins
   * whatever the gear model says. A null flag counts as false because Boolean.TRUE.equals(null) is
   * false. Under the 722 flag, "722.6" gives five gears, "722.9" gives seven, and any other prefix
   * sets nothing.
   */
  private void parseTransmission(final String gearModel)
  {
    final ListItem transmission = this.transmissionType.get().getSelectedItem();
    
    if (transmission != null)
    {
      // Predefined transmission has priority
      LOGGER.info("Transmission already set");
      return;
    }

    // gearModel has at least six characters here, so the five-character prefix always exists.
    final String type = gearModel.substring(0, 5);
    if (Boolean.TRUE.equals(this.transmission716.get().getBooleanValue())
        || Boolean.TRUE.equals(this.transmission711.get().getBooleanValue()))
    {
      this.transmissionType.setEnumValue(TransmissionType.Schaltgetriebe);
    }
    else if (Boolean.TRUE.equals(this.transmission722.get().getBooleanValue()))
    {
      if ("722.6".equals(type))
      {
        this.transmissionType.setEnumValue(TransmissionType.Automatikgetriebe_5_Gang);
      }
      else
      {
        if ("722.9".equals(type))
        {
          this.transmissionType.setEnumValue(TransmissionType.Automatikgetriebe_7_Gang);
        }
      }
    }
    else if (Boolean.TRUE.equals(this.transmission700.get().getBooleanValue())
        && "700.4".equals(type))
    {
      this.transmissionType.setEnumValue(TransmissionType.Doppelkupplungsgetriebe_7_Gang);
    }
  }


  /**
   * '1' or '3' give Linkslenker, and '2' or '4' give Rechtslenker. Any other character is only
   * logged as an error, so the output stays unset while the task still finishes.
   */
  private void parseRightOrLeftHanded(final String fin)
  {
    final ListItem handed = this.rightOrLeftHanded.get().getSelectedItem();
    if (handed != null)
    {
      // Predefined rightOrLeftHanded has priority
      LOGGER.info("RightOrLeftHanded already set");
      return;
    }

    // substring(9, 10).charAt(0) is the same character as fin.charAt(9); the length check in
    // internalExec guarantees that index 9 exists.
    final char type = fin.substring(9, 10).charAt(0);
    LOGGER.info("type = " + type);
    switch (type)
    {
      case '1':
      case '3':
        rightOrLeftHanded.setEnumValue(RightOrLeftHanded.Linkslenker);
        break;
      case '2':
      case '4':
        rightOrLeftHanded.setEnumValue(RightOrLeftHanded.Rechtslenker);
        break;
      default:
        LOGGER.error("Unknown handed type: " + type + " fin: " + fin);
    }
  }


  /**
   * In simulation, only a true kontextBenzinMotor sets a value (Benzin). Outside simulation, true
   * gives Benzin and false gives Diesel. In both modes, null leaves the fuel type unset.
   */
  private void parseFuelType()
  {
    // Check the fuel type
    final ListItem fuel = this.fuelType.get().getSelectedItem();
    if (fuel != null)
    {
      // Predefined fuel has priority
      LOGGER.info("Fuel type already set");
      return;
    }

    if (Boolean.TRUE.equals(this.isSimulation.get().getBooleanValue()))
    {
      if (Boolean.TRUE.equals(this.kontextBenzinMotor.get().getBooleanValue()))
      {
        this.fuelType.setEnumValue(FuelType.Benzin);
      }
    }
    else
    {
      if (Boolean.TRUE.equals(
          this.kontextBenzinMotor.get().getBooleanValue()))
      {
        this.fuelType.setEnumValue(FuelType.Benzin);
      }
      else
      {
        if (Boolean.FALSE.equals(
            this.kontextBenzinMotor.get().getBooleanValue()))
        {
          this.fuelType.setEnumValue(FuelType.Diesel);
        }
      }
    }
  }


  /**
   * Example: for "X1230AB" the model is "123" and index 4 is '0', which gives Limousine; for
   * "X463202" the 463 branch reads "202" and gives Cabriolet. Codes '1' to '3' give
   * Limousine_lang, Kombi and Coupe, and any other code is only logged.
   */
  private void parseChassisType(final String modelList)
  {
    final ListItem chassis = this.chassisType.get().getSelectedItem();
    if (chassis != null)
    {
      // Predefined chassis has priority
      LOGGER.info("Chassis type already set");
      return;
    }

    // Takes indexes 1 to 3; the character at index 0 is never read.
    final String model = modelList.substring(1, 4);
    if (MODEL_463.equals(model))
    {
      LOGGER.info("Special treatment for BR463 active");
      final String modelSeries = modelList.substring(4, 7);
      if (MODELSERIES_202.equals(modelSeries))
      {
        this.chassisType.setEnumValue(ChassisType.Cabriolet);
      }
      else
      {
        this.chassisType.setEnumValue(ChassisType.Limousine);
      }
    }
    else
    {
      final char type = modelList.substring(4, 5).charAt(0);
      LOGGER.info("type = " + type);
      switch (type)
      {
        case '0':
          this.chassisType.setEnumValue(ChassisType.Limousine);
          break;
        case '1':
          this.chassisType.setEnumValue(ChassisType.Limousine_lang);
          break;
        case '2':
          this.chassisType.setEnumValue(ChassisType.Kombi);
          break;
        case '3':
          this.chassisType.setEnumValue(ChassisType.Coupe);
          break;
        case '4':
          if (Boolean.TRUE.equals(this.cabrioIsRoadster.get().getBooleanValue()))
          {
            // If cabrio is a roadster?
            this.chassisType.setEnumValue(ChassisType.Roadster);
          }
          else
          {
            this.chassisType.setEnumValue(ChassisType.Cabriolet);
          }
          break;
        default:
          LOGGER.error("Unknown chassis type: " + type + " fin: " + modelList);
      }
    }
  }

  /**
   * Builds a new list on each call, with the ten inputs first and the four outputs after them.
   */
  @Override
  public Collection<EntryParameter> getEntryParameters()
  {
    final Collection<EntryParameter> params = new ArrayList<EntryParameter>();
    params.add(this.kontextFin);
    params.add(this.kontextBenzinMotor);
    params.add(this.kontextGearModel);
    params.add(this.kontextModelList);
    params.add(this.isSimulation);
    params.add(this.cabrioIsRoadster);
    params.add(this.transmission716);
    params.add(this.transmission711);
    params.add(this.transmission722);
    params.add(this.transmission700);

    params.add(this.chassisType);
    params.add(this.fuelType);
    params.add(this.rightOrLeftHanded);
    params.add(this.transmissionType);

    return params;
  }

}

/*
 * Builds a read-only snapshot of one vehicle data card from a JsonPath document. All reading
 * happens once, in the constructor: scalar fields take the first match of their path, assembly ID
 * lists and equipment codes are copied into unmodifiable lists, and each control unit object is
 * read into the nested public-field classes and indexed by its trimmed designation. The getters
 * then only return these fields. The per-unit lookups go through that index and return "" or an
 * empty list when the unit or its nested data is absent.
 */
package com.ixtatia.fusoko.datacard.tactic;

import com.ixtatia.fusoko.SuppressFBWarnings;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.TypeRef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

@SuppressFBWarnings(value = "NP_UNWRITTEN_PUBLIC_OR_PROTECTED_FIELD", justification = "Values initialized by GSON Lib and added on class level as suppress fb warnings currently does not work for lambdas")
public class DataCardValues {
  
  /**
   * Collection fields start empty rather than null, so their getters return an empty collection
   * when the matching path yields nothing.
   */
  private List<String> saCodes = Collections.emptyList();
  private Set<String> ecuList = Collections.emptySet();
  private Map<String, ControlUnit> controlUnits = Collections.emptyMap();
  /**
   * String fields stay null whenever their path produces an empty list.
   */
  private String fin = null;
  private String plant = null; 
  private String engineID = null; 
  private String ttz = null; 
  private String certVersion = null;
  private String certVariant = null;
  private String certVehicleType = null;
  private String engine = null;
  private String transmission = null;  
  private String transmissionID = null;
  private List<String> electroEngineIDs = Collections.emptyList();
  private List<String> fuelCellIDs = Collections.emptyList();
  private List<String> highVoltageBatteriesIDs = Collections.emptyList();
  private String status = null;
  private String shipmentDate = null;
  private String vin = null;
  private String maxSpeed = null;
  
  
  @SuppressWarnings("unchecked")
  public DataCardValues(DocumentContext doc) {
    // Each read is treated as a list, and only its first element is kept; an empty list leaves the
    // field untouched.
    List<String> l = doc.read("$.fin", ArrayList.class);
    if (l.size() > 0) {
      this.fin = l.get(0);
    }
    
    l = doc.read("$.vin", ArrayList.class);
    if (l.size() > 0) {
      this.vin = l.get(0);
    }    
    
    l = doc.read("$.majorAssemblies.engine.id", ArrayList.class);
    if (l.size() > 0) {
      this.engineID = l.get(0);
      // Keeps the first six characters of the engine ID, or the whole ID if it is shorter. For
      // example, "ABC1234567" gives "ABC123" and "AB12" stays "AB12".
      this.engine = engineID.substring(0, Math.min(6, engineID.length()));
    }
    l = doc.read("$.majorAssemblies.transmission.id", ArrayList.class);
    if (l.size() > 0) {
      this.transmissionID = l.get(0);
      this.transmission = transmissionID.substring(0, Math.min(6, transmissionID.length()));
    }
    l = doc.read("$.majorAssemblies.electroEngines[*].id", ArrayList.class);
    if (l.size() > 0) {
      // List.copyOf makes an unmodifiable copy and rejects null elements with a
      // NullPointerException.
      this.electroEngineIDs = List.copyOf(l);
    }
    l = doc.read("$.majorAssemblies.fuelCells[*].id", ArrayList.class);
    if (l.size() > 0) {
      this.fuelCellIDs = List.copyOf(l);
    }
    l = doc.read("$.majorAssemblies.highVoltageBatteries[*].id", ArrayList.class);
    if (l.size() > 0) {
      this.highVoltageBatteriesIDs = List.copyOf(l);
    }

    // The two code sources are merged into one set, so a code present in both appears once. The
    // resulting list order follows HashSet iteration and is unspecified; 200 is only an initial
    // capacity.
    Set<String> combinedSACodes = new HashSet<>(200);
    Set<String> tmpSACode = doc.read("$.codeInfo.equipmentCodes[*].code", HashSet.class);
    if (tmpSACode != null) {
      combinedSACodes.addAll(tmpSACode);
    }
    Set<String> tmpSACode2 = doc.read("$.majorAssemblies.transmission.activeAssignedFpd.equipmentCodes[*].code", HashSet.class);
    if (tmpSACode2 != null) {
      combinedSACodes.addAll(tmpSACode2);
    }
    // Always assigned, so saCodes becomes an unmodifiable list, empty when neither path found
    // anything.
    this.saCodes = List.copyOf(combinedSACodes);

    Set<String> tmpEcuList = doc.read("$.controlUnitInfo.controlUnits[*].cuDesignation", HashSet.class);
    if (tmpEcuList != null) {
      // Designations are trimmed so they match the trimmed keys of controlUnits. Two designations
      // that differ only in surrounding whitespace collapse into one entry.
      this.ecuList = tmpEcuList.stream().map(diogName -> diogName.trim()).collect(Collectors.toSet());
    }
    
    // The anonymous subclass keeps the generic type List<ControlUnit> at run time, so each matched
    // object is read into a ControlUnit rather than a raw map.
    TypeRef<List<ControlUnit>> typeRef = new TypeRef<List<ControlUnit>>() {};
    List<ControlUnit> cus = doc.read("$.controlUnitInfo.controlUnits[*]", typeRef);
    if (cus.size() > 0) {
      // Units without a designation are dropped, and keys are trimmed. Collectors.toMap throws
      // IllegalStateException on duplicate keys, so "ECU1" and " ECU1 " together fail here.
      this.controlUnits = cus
          .stream()
          .filter(cu -> cu.cuDesignation != null)
          .collect(Collectors.toMap(cu -> cu.cuDesignation.trim(), cu -> cu));
    }

    l = doc.read("$.salesData.dateOfTechnicalState", ArrayList.class);
    if (l.size() > 0) {
      this.ttz = l.get(0);
    } 
    l = doc.read("$.salesData.productDates.shipmentDate", ArrayList.class);
    if (l.size() > 0) {
      this.shipmentDate = l.get(0);
    } 
    l = doc.read("$.baseInfo.plant", ArrayList.class);
    if (l.size() > 0) {
      this.plant = l.get(0);
    } 
    
    l = doc.read("$.certificationData.certificateOfConformityData.version", ArrayList.class);
    if (l.size() > 0) {
      this.certVersion = l.get(0);
    } 

    l = doc.read("$.certificationData.certificateOfConformityData.variant", ArrayList.class);
    if (l.size() > 0) {
      this.certVariant = l.get(0);
    } 
    
    l = doc.read("$.certificationData.certificateOfConformityData.maxSpeed", ArrayList.class);
    if (l.size() > 0) {
      this.maxSpeed = l.get(0);
    } 
    
    l = doc.read("$.certificationData.certificateOfConformityData.cocModelPlate.vehicleType", ArrayList.class);
    if (l.size() > 0) {
      this.certVehicleType = l.get(0);
    } 
    
    l = doc.read("$.baseInfo.status", ArrayList.class);
    if (l.size() > 0) {
      this.status = l.get(0);
    } 
  }


  public List<String> getSaCodes() {
    return saCodes;
  }

  public Set<String> getEcuList() {
    return ecuList;
  }

  public String getPlant() {
    return plant;
  }

  public String getEngineID() {
    return engineID;
  }

  public String getTtz() {
    return ttz;
  }

  public String getShipmentDate() {
    return shipmentDate;
  }

  public String getCertVersion() {
    return certVersion;
  }

  public String getCertVariant() {
    return certVariant;
  }

  public String getCertVehicleType() {
    return certVehicleType;
  }
  
  public String getEngine() {
    return engine;
  }

  public String getTransmissionID() {
    return transmissionID;
  }
  
  public List<String> getElectroEngineIDs() {
    return electroEngineIDs;
  }

  public List<String> getFuelCellIDs() {
    return fuelCellIDs;
  }
  
  public List<String> getHighVoltageBatteriesIDs() {
    return highVoltageBatteriesIDs;
  }

  public String getTransmission() {
    return transmission;
  }

  public String getStatus() {
    return status;
  }

  public String getFin() {
    return fin;
  }
  
  public String getVin() {
    return vin;
  }

  public String getMaxSpeed() {
    return maxSpeed;
  }
  
  /**
   * Exact, untrimmed key lookup; callers must pass the name without surrounding whitespace to
   * match the trimmed keys.
   */
  public boolean hasControlUnit(String diogName) {
    return this.controlUnits.containsKey(diogName);
  }
  
  public ControlUnit getControlUnit(String diogName) {
    return this.controlUnits.get(diogName);
  }
  
  /**
   * Returns "" when the unit or its active state is missing. It can still return null when the
   * state exists but carries no serial number.
   */
  public String getSerialNumber(String diogName) {
    final ControlUnit cu = this.controlUnits.get(diogName);
    if (cu != null && cu.activeState != null) {
      return cu.activeState.serialNumber;
    }
    return "";
  }
  
  /**
   * Same fallback rules as getSerialNumber, but for the active state's object number.
   */
  public String getHardwareNumber(String diogName) {
    final ControlUnit cu = this.controlUnits.get(diogName);
    if (cu != null && cu.activeState != null) {
      return cu.activeState.objectNumber;
    }
    return "";
  }
  
  @SuppressFBWarnings(value = "UWF_UNWRITTEN_PUBLIC_OR_PROTECTED_FIELD", justification = "Initialized by GSON Lib")
  public List<String> getScnIdentification(String diogName) {
    // Returns a new list of SCN strings in document order, skipping entries whose value is null.
    final ControlUnit cu = this.controlUnits.get(diogName);
    if (cu != null && cu.activeState != null && cu.activeState.scnIdentification != null) {
      return cu.activeState.scnIdentification
          .stream()
          .filter(scn -> scn.scnIdentification != null)
          .map(scn -> scn.scnIdentification)
          .collect(Collectors.toList());
    }
    return Collections.emptyList();
  }

  @SuppressFBWarnings(value = "UWF_UNWRITTEN_PUBLIC_OR_PROTECTED_FIELD", justification = "Initialized by GSON Lib")
  public List<String> getScnIdentificationInitial(String diogName) {
    final ControlUnit cu = this.controlUnits.get(diogName);
    if (cu != null && cu.activeState != null && cu.activeState.scnIdentificationInitial != null) {
      return cu.activeState.scnIdentificationInitial
          .stream()
          .filter(scn -> scn.scnIdentification != null)
          .map(scn -> scn.scnIdentification)
          .collect(Collectors.toList());
    }
    return Collections.emptyList();
  }

  @SuppressFBWarnings(value = "UWF_UNWRITTEN_PUBLIC_OR_PROTECTED_FIELD", justification = "Initialized by GSON Lib")
  public List<String> getSWNumbers(String diogName) {
    final ControlUnit cu = this.controlUnits.get(diogName);
    if (cu != null && cu.activeState != null && cu.activeState.installedSoftware != null) {
      return cu.activeState.installedSoftware
          .stream()
          .filter(sw -> sw.objectNumber != null)
          .map(sw -> sw.objectNumber)
          .collect(Collectors.toList());
    }
    return Collections.emptyList();
  }
  
  /**
   * Public fields receive the matching keys of each control unit object; cuDesignation, trimmed,
   * becomes the lookup key.
   */
  public static class ControlUnit {
    @SuppressFBWarnings(value = "UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", justification = "Initialized by GSON Lib and used by tactic(s)")
    public ActiveConfiguration activeConfiguration;
    public ActiveState activeState;
    @SuppressFBWarnings(value = "UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", justification = "Initialized by GSON Lib and maybe used by tactic(s)")
    public boolean additionalData;
    public String cuDesignation;
    @SuppressFBWarnings(value = "UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", justification = "Initialized by GSON Lib and used by tactic(s)")
    public String lastModificationDate;
  }
  
  public static class ActiveConfiguration {
    @SuppressFBWarnings(value = "UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", justification = "Initialized by GSON Lib and used by tactic(s)")
    public String dateOfFirstAfterSalesAccess;
  }

  /**
   * Holds the per-unit values that the lookup methods read: serial number, hardware object number,
   * SCN lists and installed software.
   */
  public static class ActiveState {
    public ArrayList<InstalledSoftware> installedSoftware;
    public String objectNumber;
    @SuppressFBWarnings(value = "UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", justification = "Initialized by GSON Lib and maybe used by tactic(s)")
    public boolean scnAvailable;
    public ArrayList<ScnIdentification> scnIdentification;
    public ArrayList<ScnIdentificationInitial> scnIdentificationInitial;
    public String serialNumber;
  }
  
  public static class InstalledSoftware {
    @SuppressFBWarnings(value = "UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", justification = "Initialized by GSON Lib and maybe used by tactic(s)")
    public String drawingAndGeometryStatus;
    public String objectNumber;
  }
  
  public static class ScnIdentification {
    public String scnIdentification;
  }
  
  public static class ScnIdentificationInitial {
    public String scnIdentification;
  }
  
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DataCardValues [fin=");
    builder.append(fin);
    builder.append(", vin=");
    builder.append(vin);
    builder.append("]");
    return builder.toString();
  }

}

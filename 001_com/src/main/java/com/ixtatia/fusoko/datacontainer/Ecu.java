package com.ixtatia.fusoko.datacontainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holder for one control unit. Setters store the given references as they are. The
 * fields are also public, so values can change without going through a setter.
 */
public class Ecu
{
    /**
     * Null until setDatatype is called; no default of REQUEST or RESPONSE is chosen here.
     */
    protected Datatype datatype;

    // Attributes:
    protected String dateOfFirstAfterSalesAccess;
    protected String lastModificationDate;
    protected String sgKurz;
    protected String idCode;
    protected String serialNumber;

    // Variables:
    public boolean createEcuWithoutProductionData;
    /**
     * These flags, like createEcuWithoutProductionData above, start as false on a new instance.
     */
    public boolean dataRecordsDelta;
    public boolean parametersDelta;
    public boolean softwaresDelta;

    public String calID;
    public String cbfRevision;

    /**
     * The array is stored and returned by reference, so changes to it by the caller show up in
     * this object and the other way round.
     */
    public byte[] compressedVcdList;
    public String cvn;
    public String diagPartNumber;
    public String diagVersion;
    public String diagZgs;
    public String diogenesName;
    public String hardwarePartNumber;
    public String hardwareZgs;

    // Lists:
    public List<EcuSoftwareType> dataRecords;
    /**
     * The lists stay null until they are set or until a getter is called; the getters below then
     * create empty lists.
     */
    public List<EcuSoftwareType> softwares;
    public List<EcuVCDType> vcds;

    public void setDatatype(Datatype datatype)
    {
        this.datatype = datatype;
    }

    public Datatype getDatatype()
    {
        return this.datatype;
    }

    // --------------------------------------------------------------------

    public void setDateOfFirstAfterSalesAccess(String dateOfFirstAfterSalesAccess)
    {
        this.dateOfFirstAfterSalesAccess = dateOfFirstAfterSalesAccess;
    }

    public void setLastModificationDate(String lastModificationDate)
    {
        this.lastModificationDate = lastModificationDate;
    }

    public void setSgKurz(String sgKurz)
    {
        this.sgKurz = sgKurz;
    }

    public void setIdCode(String idCode)
    {
        this.idCode = idCode;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public void setCreateEcuWithoutProductionData(boolean createEcuWithoutProductionData)
    {
        this.createEcuWithoutProductionData = createEcuWithoutProductionData;
    }

    public void setDataRecordsDelta(boolean dataRecordsDelta)
    {
        this.dataRecordsDelta = dataRecordsDelta;
    }

    public void setParametersDelta(boolean parametersDelta)
    {
        this.parametersDelta = parametersDelta;
    }

    public void setSoftwaresDelta(boolean softwaresDelta)
    {
        this.softwaresDelta = softwaresDelta;
    }

    /**
     * Several setter names differ in case from their getters, for example setCALID and getCalID.
     * Bean tools that pair accessors by name treat these as separate properties.
     */
    public void setCALID(String calIDarg)
    {
        this.calID = calIDarg;
    }

    public void setCBFRevision(String cbfRevisionarg)
    {
        this.cbfRevision = cbfRevisionarg;
    }

    public void setCompressedVcdList(byte[] compressedVcdList)
    {
        this.compressedVcdList = compressedVcdList;
    }

    public void setCVN(String cvnarg)
    {
        this.cvn = cvnarg;
    }

    public void setDiagPartNumber(String diagPartNumberarg)
    {
        this.diagPartNumber = diagPartNumberarg;
    }

    public void setDiagVersion(String diagVersionarg)
    {
        this.diagVersion = diagVersionarg;
    }

    public void setDiagZGS(String diagZgsarg)
    {
        this.diagZgs = diagZgsarg;
    }

    public void setDiogenesName(String diogenesNamearg)
    {
        this.diogenesName = diogenesNamearg;
    }

    public void setHardwarePartNumber(String hardwarePartNumberarg)
    {
        this.hardwarePartNumber = hardwarePartNumberarg;
    }

    public void setHardwareZgs(String hardwareZgsarg)
    {
        this.hardwareZgs = hardwareZgsarg;
    }

    /**
     * The given list is stored, not copied, so later edits through either reference affect both.
     * Passing null makes the next getDataRecords call create a new empty list.
     */
    public void setDataRecords(List<EcuSoftwareType> dataRecordsarg)
    {
        this.dataRecords = dataRecordsarg;
    }

    public void setSoftwares(List<EcuSoftwareType> softwaresarg)
    {
        this.softwares = softwaresarg;
    }

    public void setVCDs(List<EcuVCDType> vcdsarg)
    {
        this.vcds = vcdsarg;
    }

    // --------------------------------------------------------------------

    public String getCalID()
    {
        return this.calID;
    }

    public String getCbfRevision()
    {
        return this.cbfRevision;
    }

    public byte[] getCompressedVcdList()
    {
        return this.compressedVcdList;
    }

    public String getCvn()
    {
        return this.cvn;
    }

    public String getDiagPartNumber()
    {
        return this.diagPartNumber;
    }

    public String getDiagVersion()
    {
        return this.diagVersion;
    }

    public String getDiagZgs()
    {
        return this.diagZgs;
    }

    public String getDiogenesName()
    {
        return this.diogenesName;
    }

    public String getHardwarePartNumber()
    {
        return this.hardwarePartNumber;
    }

    public String getHardwareZgs()
    {
        return this.hardwareZgs;
    }

    /**
     * Gets the value of the dataRecords property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getDataRecords().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EcuSoftwareType }
     *
     *
     */
    public List<EcuSoftwareType> getDataRecords()
    {
        // Because of lazy creation this getter never returns null. A null set earlier is replaced
        // by a new empty list here.
        if (this.dataRecords == null)
        {
            this.dataRecords = new ArrayList<EcuSoftwareType>();
        }
        return this.dataRecords;
    }

    /**
     * Gets the value of the softwares property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getSoftwares().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EcuSoftwareType }
     *
     *
     */
    public List<EcuSoftwareType> getSoftwares()
    {
        // The same lazy creation applies, so the result is never null.
        if (this.softwares == null)
        {
            this.softwares = new ArrayList<EcuSoftwareType>();
        }
        return this.softwares;
    }

    /**
     * Gets the value of the vcds property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getVcds().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EcuVCDType }
     *
     *
     */
    public List<EcuVCDType> getVcds()
    {
        // The same lazy creation applies, so the result is never null.
        if (this.vcds == null)
        {
            this.vcds = new ArrayList<EcuVCDType>();
        }
        return this.vcds;
    }

    // --------------------------------------------------------------------

    public String getDateOfFirstAfterSalesAccess()
    {
        return this.dateOfFirstAfterSalesAccess;
    }

    public String getLastModificationDate()
    {
        return this.lastModificationDate;
    }

    public String getSgKurz()
    {
        return this.sgKurz;
    }

    public String getIdCode()
    {
        return this.idCode;
    }

    public String getSerialNumber()
    {
        return this.serialNumber;
    }

    public boolean isCreateEcuWithoutProductionData()
    {
        return this.createEcuWithoutProductionData;
    }

    public boolean isDataRecordsDelta()
    {
        return this.dataRecordsDelta;
    }

    public boolean isParametersDelta()
    {
        return this.parametersDelta;
    }

    public boolean isSoftwaresDelta()
    {
        return this.softwaresDelta;
    }
}

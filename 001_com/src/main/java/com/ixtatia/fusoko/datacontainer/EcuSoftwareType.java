package com.ixtatia.fusoko.datacontainer;

/**
 * One software or data record entry. Ecu uses this type for both its softwares list and its
 * dataRecords list.
 */
public class EcuSoftwareType
{
    /**
     * Priority is kept as a string, so no numeric range is checked here.
     */
    protected String priority;
    protected String partNumber;
    protected String zgs;

    /**
     * Gets the value of the priority property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPriority()
    {
        return this.priority;
    }

    /**
     * Sets the value of the priority property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPriority(String value)
    {
        this.priority = value;
    }

    /**
     * Gets the value of the partNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPartNumber()
    {
        return this.partNumber;
    }

    /**
     * Sets the value of the partNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPartNumber(String value)
    {
        this.partNumber = value;
    }

    /**
     * Gets the value of the zgs property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getZgs()
    {
        return this.zgs;
    }

    /**
     * Sets the value of the zgs property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setZgs(String value)
    {
        this.zgs = value;
    }

}

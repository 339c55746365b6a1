package com.ixtatia.fusoko.datacontainer;

/**
 * Holds one parameter of a VCD entry as plain strings. Nothing here checks or converts them, and
 * every field is null until its setter runs.
 */
public class EcuParameterType
{

    protected String typeOf;
    protected String zgs;
    protected String partNumber;
    protected String name;
    protected String meaning;
    /**
     * The value stays text even when it is numeric. The unit is stored separately, so callers have
     * to combine the two themselves.
     */
    protected String value;
    protected String unit;

    /**
     * Gets the value of the typeOf property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTypeOf()
    {
        return this.typeOf;
    }

    /**
     * Sets the value of the typeOf property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTypeOf(String value)
    {
        this.typeOf = value;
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
     * Gets the value of the name property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Gets the value of the meaning property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMeaning()
    {
        return this.meaning;
    }

    /**
     * Sets the value of the meaning property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMeaning(String value)
    {
        this.meaning = value;
    }

    /**
     * Gets the value of the value property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getValue()
    {
        return this.value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Gets the value of the unit property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUnit()
    {
        return this.unit;
    }

    /**
     * Sets the value of the unit property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUnit(String value)
    {
        this.unit = value;
    }

}

package com.ixtatia.fusoko.datacontainer;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of parameters, held in the vcds list of an Ecu.
 */
public class EcuVCDType
{
    protected String name;
    protected List<EcuParameterType> parameters;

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
     * Gets the value of the parameters property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * This is why there is not a <CODE>set</CODE> method for the parameters property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getParameters().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EcuParameterType }
     *
     *
     */
    public List<EcuParameterType> getParameters()
    {
        // There is no setter, so once this list is created the same instance stays for the life of
        // the object. Callers add to it directly.
        if (this.parameters == null)
        {
            this.parameters = new ArrayList<EcuParameterType>();
        }
        return this.parameters;
    }

}

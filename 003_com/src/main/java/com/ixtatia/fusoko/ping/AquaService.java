/*
 * Holds one additional service addressed by a function name and an item, plus a variable-length
 * flag, on top of the request PDU kept by AbstractAdditionalService.
 */
package com.ixtatia.fusoko.ping;

import com.ixtatia.FuSoKoCommon;

public class AquaService extends AbstractAdditionalService
{
	public final static String AQUA_ECU_SERIAL_NUMBER_FUNCTION = "SgSeriennummer";

    private String item;
    private String function;
    private boolean isVarLength;
    
    public AquaService()
    {
    }

    public String getItem()
    {
        return this.item;
    }

    public void setItem(String item)
    {
        this.item = item;
    }

    public String getFunction()
    {
        return this.function;
    }

    public void setFunction(String function)
    {
        this.function = function;
    }

    public void setVarLength(boolean isVarLength)
    {
        this.isVarLength = isVarLength;
    }

    public boolean isVarLength()
    {
        return this.isVarLength;
    }

    @Override
    public boolean isValid()
    {
        // Function and item must both be non-empty and the superclass check must pass; a null or
        // empty string in either one makes the service invalid.
        if(this.function!=null && this.function.length()>0 &&
           this.item!=null && this.item.length()>0 &&
           super.isValid())
        {
            return true;
        }
        return false;
    }
    
    /**
     * True only for an exact, case-sensitive match with AQUA_ECU_SERIAL_NUMBER_FUNCTION; a null
     * function gives false.
     */
    public boolean isEcuSerialNumber()
    {
        return AQUA_ECU_SERIAL_NUMBER_FUNCTION.equals(function);
    }

    @Override
    public String toString()
    {
        final StringBuilder buf = new StringBuilder();
        buf.append("Function: ");
        buf.append(this.function);
        buf.append("isVarLength: ");
        buf.append(this.isVarLength);
        buf.append(" Item: ");
        buf.append(this.item);
        buf.append(" RequestPdu: ");
        buf.append(FuSoKoCommon.toHexChars(getRequestPdu()));
        return buf.toString();
    }
}

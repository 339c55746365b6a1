/*
 * Describes one CAN request/response ID pair together with the LIN buses reached through it, and
 * aggregates ECUs and cost over both. containsEcu and getEcus first consult the superclass's own
 * ECUs and then each attached LIN in the order added. getCost grows by one for each LIN.
 */
package com.ixtatia.fusoko.ping;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CanID extends AbstractPingID 
{
    static final Logger LOGGER = LogManager.getLogger(CanID.class);
    
    /**
     * The capacity of 4 is only the initial size; any number of LINs can be added.
     */
    private final ArrayList<LIN> lins = new ArrayList<>(4);
    private boolean hasSerialEcus;
    private boolean useEcuLink;
    
    CanID(int protocolSizeHint) 
    {
        super(protocolSizeHint);
    }

    /**
     * Prints both IDs in hex without LIN details; toString appends each LIN's text after this.
     */
    public String logString() 
    {
        final StringBuilder buf = new StringBuilder();
        buf.append("Request: ");
        buf.append(Integer.toHexString(getRequestID()));
        buf.append(" Response: ");
        buf.append(Integer.toHexString(getResponseID()));
        buf.append(" hasSerialEcus = ");
        buf.append(this.hasSerialEcus);
        buf.append(" hasLINs = ");
        buf.append(hasLINs());
        return buf.toString();
    }

    public boolean hasLINs()
    {
        return !this.lins.isEmpty();
    }

    @Override
    public String toString()
    {
        final StringBuilder buf = new StringBuilder(logString());
        
        for (final LIN lin : this.lins)
        {
            buf.append(lin.toString());
        }
        return buf.toString();
    }
    
    public void setHasSerialEcus(boolean value)
    {
        this.hasSerialEcus = value;
    }
    
    public boolean getHasSerialEcus()
    {
        return this.hasSerialEcus;
    }
    
    public void addLin(LIN lin)
    {
        this.lins.add(lin);
    }

    public List<LIN> getLINs()
    {
        // Returns the live list, so changes made by callers alter this ID's LINs, hasLINs and its
        // cost.
        return this.lins;
    }

    @Override
    public boolean containsEcu(Collection<PingEcu> pingEcus)
    {
        if (super.containsEcu(pingEcus))
        {
            return true;
        }
        for (final LIN lin : this.lins)
        {
            if (lin.containsEcu(pingEcus))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<ECU> getEcus()
    {
    	// LIN ECUs are added after the superclass's entries, to the list it returns, in LIN order.
    	List<ECU> ecus = super.getEcus();
        for (final LIN lin : this.lins)
        {
            ecus.addAll(lin.getEcus());
        }
        return ecus;
    }

    @Override
    public Integer getCost()
    {
        // One for the CAN ID itself plus one per LIN; for example, two LINs give a cost of 3.
        if (hasLINs())
        {
            return 1 + getLINs().size();
        }
        return 1;
    }

    public void setUseEcuLink(boolean enabled)
    {
        this.useEcuLink = enabled;
    }
    
    public boolean isUseEcuLink()
    {
        return this.useEcuLink;
    }
}

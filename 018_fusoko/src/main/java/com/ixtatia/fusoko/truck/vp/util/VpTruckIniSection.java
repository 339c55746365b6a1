package com.ixtatia.fusoko.truck.vp.util;

import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * This class represent a section in an ini-file.
 * <BR>
 * Detail information on how to use this class, please refer
 * the {@link VpTruckIniFileAccess} class
 *
 */
public class VpTruckIniSection implements VpTruckConstantsIfc
{
    /**
     * Putting an existing key again replaces its value but keeps its position.
     */
    private LinkedHashMap<String,String> keyValues;
    /**
     * Stored as given; names read by VpTruckIniFileAccess include the brackets, e.g. "[main]".
     */
    private String sectionName;

    //------------------------------------------------------------------------
    public VpTruckIniSection()
    {
        super();
        // A LinkedHashMap keeps the keys in the order in which they were read.
        this.keyValues = new LinkedHashMap<String,String>(100);
    }

    //------------------------------------------------------------------------
    public String getSectionName()
    {
        return this.sectionName;
    }

    //------------------------------------------------------------------------
    public void setSectionName(String sectionName)
    {
        this.sectionName = sectionName;
    }

    public void setSectionNameWithBrackets(final  String strSectionName_)
    {
        // "main" becomes "[main]", the form readFile uses as map key.
        this.sectionName = "["+strSectionName_ +"]" ;
    }

    public void setKeyValue(final String key, final String value)
    {
        // Null or empty keys and values are dropped without notice, so "key=" read from a file
        // yields no entry.
        if (key !=  null && !key.equals("") &&  value != null && !value.equals("") )
        {
            this.keyValues.put(key, value);
        }
    }

    public String getValue(final String key)
    {
        if (key != null && !key.equals(""))
        {
            return this.keyValues.get(key);
        }
        return null;
    }

    public int size()
    {
        return this.keyValues.size();
    }

    public Set<String> getKeysSet()
    {
        // Live view of the map: removing a key through it changes this section.
        return this.keyValues.keySet();
    }

    public Set<Map.Entry<String,String>> getEntrySet()
    {
        return this.keyValues.entrySet();
    }

    /**
     * Equality and hashCode use only the section name, not the pairs. Both need a name set on each
     * section involved, else they throw NullPointerException.
     */
    @Override
    public boolean equals(final Object obj)
    {
        if(obj instanceof VpTruckIniSection)
        {
            final VpTruckIniSection vpTruckIniSection = (VpTruckIniSection)obj;
            return vpTruckIniSection.getSectionName().equals(this.getSectionName());
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        final int result = 17;
        return 37 * result + this.sectionName.hashCode();
    }


    /**
     * Returns a new section with the section name of the given
     * vpTruckIniSection. It holds a copy of the key-value pairs of this
     * section, without the keys of the given
     * vpTruckIniSection.
     * <BR>
     * @param vpTruckIniSection
     *
     * @return
     */
    public VpTruckIniSection remove(final VpTruckIniSection vpTruckIniSection)
    {
        // create new Section
        final VpTruckIniSection diffSection = new VpTruckIniSection();

        //Set the session name
        diffSection.setSectionName(vpTruckIniSection.getSectionName());

        //clone the existed key and value pair in this.keyValues.
        @SuppressWarnings("unchecked")
        final LinkedHashMap<String,String> keyValuePairs = (LinkedHashMap<String,String>) this.getKeyValues().clone();

        /*
         * get all entries of the actual vpTruckIniSection
         */
        final Iterator<Map.Entry<String,String>> iterEntrySet = vpTruckIniSection.getEntrySet().iterator();
        // Keys of the given section are removed here; keys only in
        // this section are kept. Neither input section is changed.
        while (iterEntrySet.hasNext())
        {
            final  Map.Entry<String,String> entry = iterEntrySet.next();
            keyValuePairs.remove(entry.getKey());
        }
        // setKeyValues takes the map as it is, without the empty-value filter of setKeyValue.
        diffSection.setKeyValues(keyValuePairs);
        return diffSection;

    }


    /**
     * This method merge two vpTruckIniSection.<BR>
     * Returns a new section with the section name of the given
     * vpTruckIniSection. It holds a copy of the key-value pairs of this
     * section; keys of the given vpTruckIniSection are added or updated.
     * <BR>
     * @param vpTruckIniSection
     *
     * @return
     */
    public VpTruckIniSection merge(final VpTruckIniSection vpTruckIniSection)
    {
        // create new Section
        final VpTruckIniSection mergedSection = new VpTruckIniSection();

        //Set the session name
        mergedSection.setSectionName(vpTruckIniSection.getSectionName());

        //clone the existed key and value pair in this.keyValues.
        @SuppressWarnings("unchecked")
        final LinkedHashMap<String,String> keyValuePairs = (LinkedHashMap<String,String>) this.getKeyValues().clone();

        /*
         * get all entrys of the actual vpTruckIniSection
         */
        final Iterator<Map.Entry<String,String>> iterEntrySet = vpTruckIniSection.getEntrySet().iterator();
        // Keys of the given section overwrite values here or are appended at the end; the result takes its name from the argument.
        while (iterEntrySet.hasNext())
        {
            final  Map.Entry<String,String> entry = iterEntrySet.next();
            keyValuePairs.put(entry.getKey(), entry.getValue());
        }
        mergedSection.setKeyValues(keyValuePairs);
        return mergedSection;

    }



    /**
     * Returns the internal map itself, so changes to it change this section.
     */
    public LinkedHashMap<String,String> getKeyValues()
    {
        return this.keyValues;
    }


    /**
     * Keeps the given map itself, so later changes by the caller show up here.
     */
    public void setKeyValues(final LinkedHashMap<String,String> keyValuePairs)
    {
        this.keyValues=keyValuePairs;
    }



    @Override
    public String toString()
    {
        return getSectionName()+ "\n"+ this.keyValues.toString();
    }

}

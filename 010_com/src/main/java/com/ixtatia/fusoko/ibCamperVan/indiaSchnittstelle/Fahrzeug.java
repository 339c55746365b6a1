/*
 * Holds a set of codes parsed from a pipe-separated string, plus an optional model, and answers
 * membership checks against that set.
 */
package com.ixtatia.fusoko.ibCamperVan.indiaSchnittstelle;

import com.ixtatia.fusoko.ibCamperVan.iniFileObjects.RMHModell;

import java.util.Arrays;
import java.util.HashSet;

@Deprecated
public class Fahrzeug
{
    
    private HashSet<String> codeLeiste = new HashSet<String>();
    private RMHModell rmhModel = null;

    public RMHModell getRmhModel()
    {
        return rmhModel;
    }

    public void setRmhModel(RMHModell rmhModel)
    {
        this.rmhModel = rmhModel;
    }

    public boolean parseCodeLeiste(String codeLeiste)
    {
        // The string is split on the literal '|' character, so "A|B|A" yields {A, B}. An empty
        // string gives an empty set, and the method returns true only when at least one code was
        // found.
        this.codeLeiste = codeLeiste.isEmpty() ? new HashSet<String>() : new HashSet<String>(Arrays.asList(codeLeiste.split("\\|")));
        
        if(this.codeLeiste!=null && this.codeLeiste.size()>0)
            return true;
        
        return false;
    }

    public boolean hasCode(String codetoCheck)
    {
        // This is an exact, case-sensitive match against the most recently parsed set.
        return codeLeiste.contains(codetoCheck);
    }
    
}

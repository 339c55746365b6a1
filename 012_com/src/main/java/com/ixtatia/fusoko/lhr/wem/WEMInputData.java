package com.ixtatia.fusoko.lhr.wem;

import com.ixtatia.FuSoKoCommon;
import com.dc.imports.CSVObject;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.imports.XmlObject;

import java.util.Arrays;
import java.util.List;

/**
 * 
 * This is a class which stores a list of hil_id's that should be reading in
 * from the WEM.
 */
public class WEMInputData {

    /**
     * Padding after each six-character hil-ID, making a 40-character record per ID. The eight IDs
     * give a 320-character HEX_DATA.
     */
    private static final String ZEROS_34 = "0000000000000000000000000000000000";
    /**
     * List with the hil-ids to be read from the WEM, in the order of the hex
     * data.
     */
    private static final List<String> hilIDs = Arrays.asList(    "2003EB", "200749", "200506", "200588",
                                                                "20052F", "2003E2", "2003E1", "20070B");

    /**
     * Hexadecimal data from which the hil-ID's are extracted including
     * details.
     */
    private static final String HEX_DATA = new StringBuilder(
                                                                hilIDs.get(0)).append(WEMInputData.ZEROS_34)
                                                                .append(hilIDs.get(1)).append(WEMInputData.ZEROS_34)
                                                                .append(hilIDs.get(2)).append(WEMInputData.ZEROS_34)
                                                                .append(hilIDs.get(3)).append(WEMInputData.ZEROS_34)
                                                                .append(hilIDs.get(4)).append(WEMInputData.ZEROS_34)
                                                                .append(hilIDs.get(5)).append(WEMInputData.ZEROS_34)
                                                                .append(hilIDs.get(6)).append(WEMInputData.ZEROS_34)
                                                                .append(hilIDs.get(7)).append(WEMInputData.ZEROS_34)
                                                                .toString();
    /**
     * XML infoobject
     */
    private static final String XML_FILEPATH = "Mappings/WEM/WEM_HIL_ID_to_Text_xd.xml";
    /**
     * CSV mapping file url
     */
    private static final String CSV_FILEPATH = "Mappings/WEM/WEM_HIL_ID_to_Symptom.csv";

    /**
     * Path to symptom tree opened by the system /mb_pkw folder
     */
    private static final String SYMPTOMTREE_URL = "MB_PKW/Funktionen_ODX/Symptombaum/Gesamtfahrzeug.xml"; //$NON-NLS-1$

    /**
     * Returns the shared static list itself, so a change made through it affects every caller.
     */
    public static List<String> getHilids() {
        return hilIDs;
    }

    public String getWemHexData() {
        return HEX_DATA;
    }

    public XmlObject getWemXmlFile() {
        return FuSoKoCommon.getAtomFromUrl(XML_FILEPATH, XmlObject.class, true);
    }

    public CSVObject getSymptomCsvFile() {
        return FuSoKoCommon.getAtomFromUrl(CSV_FILEPATH, CSVObject.class, true);
    }
    
    public HierarchicalSymptomRef getSymptomTree() {
        return FuSoKoCommon.getAtomFromUrl(SYMPTOMTREE_URL, HierarchicalSymptomRef.class, true);
    }
}

/*
 * Loads every ETL, TTZ-reference, CG/BG-code and plant-map table file of one RCD directory into
 * VpTruckCsvReader tables at construction, and then answers per-vehicle and per-ECU questions by
 * filtering those rows. Files whose first row carries a "####ETL" marker are first rewritten with
 * a fixed header and renamed, so the marker, not the file suffix, decides which table they feed.
 * setRealTtzForEcu, setCgBgCodesForVehicle and createPlantId write TTZ defaults, codes and plant
 * ids onto the vehicle and ECU data. getHwListForEcu builds HW chains from ETL-H, and
 * createEtlItecSwKetten builds and rates software chains from ETL-Z candidates linked through
 * ETL-E successors, reading the TTZ default, plant ids and ET flags that those earlier calls
 * stored. createEtlItecFitlisten and createDependencies then read the chains stored on the ECU,
 * while mtModus swaps most debug logging for a short buffered message list.
 */
package com.ixtatia.fusoko.truck.vp.tables;

import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpItecExtDependency;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpItecFitlist;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpItecFitlistArray;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpItecSwCandidate;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpItecSwKette;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckAggregateData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckAuthoringData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuContextData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckSachnummerData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsFlashwareList;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.util.VpTruckCsvReader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Vorprogrammierung, ETL-Auswertungen
 * 
 * Diese Klasse wertet die ETL-Dateien aus und ermittelt die auszuspielenden SW Dateien.  
 */
public class VpTruckETL implements VpTruckConstantsIfc
{

    /**
     * Shared singleton logger for every method here; setMtModus asks it to tidyUp when the
     * short-message mode is switched on.
     */
    public static final TruckEventLogger logger = TruckEventLogger.getInstance();
    
    // Variablen fuer den Testmodus
    private boolean mtModus = false;
    /**
     * Filled only through addMtLogBuffer while mtModus is on, with short German reasons why a
     * lookup produced no rows or candidates. It stays null until the first message and is set back
     * to null by clearMtBuffer, so getMtBuffer can return null.
     */
    private ArrayList <String> mtLogBuffer;


    //////////////////////////////////////////////////////////////////////////////////////////////////
    //         Globale einzulesende Tabellen
    //////////////////////////////////////////////////////////////////////////////////////////////////

    // MAP-Dateien:   Zuordnung WMI und FIN[11] zu Werken
    private VpTruckCsvReader                 plant_map;
    /**
     * Suffixes are compared against the lower-cased name of each file, so a file ending in ".MAP"
     * is loaded into plant_map as well.
     */
    private final String                     plant_map_fileEnd     = ".map";
    /**
     * Rows of all map files. createPlantId compares column 1 with vehicle.getWhc(), column 2 with
     * one character of the FIN, and splits column 3 on '|' into plant ids. Stays null when no map
     * file exists, while plant_map is then still an empty reader.
     */
    private ArrayList<String[]>              plant_map_zeilen      = null;
    

    // TTZ-Referenzdateien:   TTZ fuer ECU und Fahrzeug ueber FIN zuordnen
    private VpTruckCsvReader                 ref_ttz;
    private final String                     ref_ttz_fileEnd       = ".ttz";
    /**
     * Rows of all .ttz files, read by position in setRealTtzForEcu: column 2 holds the ECU
     * qualifier, column 1 the FIN of the vehicle or of one of its aggregates, and column 3 the TTZ
     * value copied onto the ECU.
     */
    private ArrayList<String[]>              refTtz_zeilen         = null;

    // CG/BG Code-Dateien:   zusaetzliche CG/BG Codes fuer das Fahrzeug
    private VpTruckCsvReader                 cgbg_code;
    private final String                     cgbg_code_fileEnd     = ".code";
    /**
     * Rows of all .code files; setCgBgCodesForVehicle matches them to the vehicle through the BM,
     * Code and Datum columns and then takes the '|'-separated codes from column 1 of each hit.
     */
    private ArrayList<String[]>              cgbgCode_zeilen       = null;
    
    
    //   CG/BG Code-Dateien-Spalten-Namen
    private final String                     cgbg_CGBGCodes        = "CG/BG Code";
    /**
     * Header names handed to getRowsForVehicleInclAggregate, which finds the columns by name, so
     * they must equal the header cells of the .code files exactly.
     */
    private final String                     cgbg_Bm               = "BM";
    private final String                     cgbg_Datum            = "Datum";
    private final String                     cgbg_Codes            = "Code";
    
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    



    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //    ETL-h    Datei  Endung  .etl_h
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    
    // Programmier-Info-Datei ETL-H   .etl_h
    private VpTruckCsvReader                 etl_h;
    private final String                     etlh_fileEnd          = ".etl_h";
    /**
     * Merged rows of every ETL-H file. getHwListForEcu filters this list per ECU, while
     * getNachfolger and createEtlItecSwKetten use the etl_h reader for column lookups and
     * successor searches.
     */
    private ArrayList<String[]>              etlh_zeilen   = null;
    
    // ETL-H   .etl_h:   Spalten-Namen
    private final String                     etlh_HwSnr            = "HW-SNR";
    /**
     * The HW-Kenner value decides the role of a row in getHwListForEcu: "S" rows feed serial
     * successors and "ET" rows feed ET successors. Rows whose value starts with "ET" are left out
     * when the code tests whether any serial row survived the vehicle filter.
     */
    private final String                     etlh_HwKenner         = "HW-Kenner";
    private final String                     etlh_Datum            = "Datum";
    private final String                     etlh_Bm               = "BM";
    private final String                     etlh_Lenk             = "Lenkungsart";
    private final String                     etlh_Codes            = "Codes";
    /**
     * Its distinct values in the vehicle-filtered rows become the production HWs and the
     * successors. createEtlItecSwKetten also searches this column to confirm that the ECU's actual
     * HW is documented.
     */
    private final String                     etlh_HwNachfolger     = "HW-Nachfolger";
    private final String                     etlh_EcuQualifier     = "ECU_Qualifier";
    private final String                     etlh_Kommentar        = "Kommentar";
    
    
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    




    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //    ETL-z    Datei  Endung  .etl_z
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    
    // Programmier-Info-Datei ETL-Z   .etl_z
    private VpTruckCsvReader                 etl_z;
    private final String                     etlz_fileEnd         = ".etl_z";
    /**
     * Merged ETL-Z rows. bRcdLoaded turns true only when a file of this type was added, and
     * createEtlItecSwKetten, checkEcuRelevanz and createEcuSimulationsData all start from this
     * list.
     */
    private ArrayList<String[]>              etlz_zeilen   = null;
    
    // ETL-Z   .etl_z:   Spalten-Namen
    private final String                     etlz_HwSnr           = "HW_SNR";
    private final String                     etlz_Datum           = "Datum";
    /**
     * The software snr a row releases; candidates are built from this column, and Stammfreigabe
     * checks search it for a successor snr.
     */
    private final String                     etlz_ZielSw          = "Ziel_SW";
    private final String                     etlz_ZielZgs         = "Ziel_ZGS";
    /**
     * Rows matching "-ET" in this column are removed before production candidates are picked from
     * ETL-Z.
     */
    private final String                     etlz_SwDsKenner      = "SW-/DS-Kenner";
    private final String                     etlz_CffFile         = "Cff_Datei";
    private final String                     etlz_DiagSnr         = "Diag_SNR";
    private final String                     etlz_Bm              = "BM";
    private final String                     etlz_Lenk            = "Lenkungsart";
    private final String                     etlz_Codes           = "Codes";
    /**
     * createEtlItecSwKetten looks for FG_KZ first and uses PG_KZ only when FG_KZ has no column;
     * the same fallback is applied to ETL-E.
     */
    private final String                     etlz_FgKz            = "FG_KZ";
    private final String                     etlz_PgKz            = "PG_KZ";
    private final String                     etlz_EcuQualifier    = "ECU_Qualifier";
    /**
     * Converted .etl_z files carry this column but leave it empty, because the constructor inserts
     * an empty cell there in every data row.
     */
    private final String                     etlz_Flashweg        = "Flashweg";
    private final String                     etlz_Kommentar       = "Kommentar";


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    




    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //    ETL-e    Datei  Endung  .etl_e
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    
    // Programmier-Info-Datei ETL-E   .etl_e
    private VpTruckCsvReader                 etl_e;
    private final String                     etle_fileEnd         = ".etl_e";
    /**
     * Merged ETL-E rows. createEtlItecSwKetten narrows them to the ECU and the vehicle's plants
     * and follows SW-SNR to Ziel_SW to link software successors.
     */
    private ArrayList<String[]>              etle_zeilen   = null;
    
    // ETL-E   .etl_e:   Spalten-Namen
    private final String                     etle_SwSnr           = "SW-SNR";
    /**
     * Successor column; its FG-KZ and Diag_SNR values are also collected onto a candidate with
     * this snr when chains are rated.
     */
    private final String                     etle_ZielSw          = "Ziel_SW";
    private final String                     etle_ZielZgs         = "Ziel_ZGS";
    private final String                     etle_SwDsKenner      = "SW-/DS-Kenner";
    private final String                     etle_CffFile         = "Cff_Datei";
    private final String                     etle_DiagSnr         = "Diag_SNR";
    private final String                     etle_FgKz            = "FG_KZ";
    private final String                     etle_PgKz            = "PG_KZ";
    private final String                     etle_EcuQualifier    = "ECU_Qualifier";
    private final String                     etle_Flashweg        = "Flashweg";
    /**
     * createNewSwCandidate reads this column: "07", compared case-insensitively, marks the
     * candidate as not updatable, and any other value or null marks it as updatable.
     */
    private final String                     etle_Operator        = "Operator";
    private final String                     etle_Kommentar       = "Kommentar";


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    




    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //    ETL-p    Datei  Endung  .etl_p
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    
    // Programmier-Info-Datei ETL-P   .etl_p
    private VpTruckCsvReader                 etl_p;
    private final String                     etlp_fileEnd         = ".etl_p";
    /**
     * Merged ETL-P rows, read only by createEcuRetrofitData to find retrofit parameters through
     * Para_TYP and Para_Codes.
     */
    private ArrayList<String[]>              etlp_zeilen   = null;
    
    // ETL-P   .etl_p:   Spalten-Namen
    private final String                     etlp_DiaSnr            = "Diag_SNR";
    private final String                     etlp_Datum             = "Datum";
    private final String                     etlp_EcuQualifier      = "ECU_Qualifier";
    /**
     * Para_SNR and Para_ZGS form the snr_ZGS entries of the retrofit result; in "SW" rows Para_SNR
     * names an ECU software instead.
     */
    private final String                     etlp_ParaSnr           = "Para_SNR";
    private final String                     etlp_ParaZgs           = "Para_ZGS";
    /**
     * Separates software rows ("SW") from parameter rows ("P") in createEcuRetrofitData.
     */
    private final String                     etlp_ParaTyp           = "Para_TYP";
    private final String                     etlp_Bm                = "Para_BM";
    private final String                     etlp_Lenk              = "Lenkungsart";
    private final String                     etlp_Codes             = "Para_Codes";
    private final String                     etlp_Kommentar         = "Kommentar";

    //////////////////////////////////////////////////////////////////////////////////////////////////////
    




    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //    ETL-zp    Datei  Endung  .etl_zp
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    
    // Programmier-Info-Datei ETL-ZP   .etl_zp
    private VpTruckCsvReader                 etl_zp;
    private final String                     etlzp_fileEnd          = ".etl_zp";
    /**
     * Merged ETL-ZP rows: Ziel_SW links a parameter row to a software, Ziel_Para holds the
     * parameter snr and Kompatibilitaet a marker that candidates store with it.
     */
    private ArrayList<String[]>              etlzp_zeilen   = null;
    
    // ETL-ZP   .etl_zp:   Spalten-Namen
    private final String                     etlzp_ZielSw     = "Ziel_SW";
    private final String                     etlzp_EcuQualifier     = "ECU_Qualifier";
    /**
     * In the unassigned branch of createEtlItecSwKetten, rows whose value here is "-" are skipped.
     */
    private final String                     etlzp_Kompat           = "Kompatibilitaet";
    private final String                     etlzp_ZielPara         = "Ziel_Para";
    private final String                     etlzp_Bm               = "Para_BM";
    private final String                     etlzp_Lenk             = "Para_Lenkungsart";
    private final String                     etlzp_Codes            = "Para_Codes";
    private final String                     etlzp_Kommentar        = "Kommentar";


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    




    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //    ETL-mh    Datei  Endung  .etl_mh
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    
    // Programmier-Info-Datei ETL-mh   .etl_mh
    private VpTruckCsvReader                 etl_mh;
    private final String                     etlmh_fileEnd          = ".etl_mh";
    /**
     * Merged ETL-MH rows, read by createDependencies: a valid software candidate in Ziel_SW
     * requires the HW in M_Ziel_HW on the ECU named in M_ECU_Qualifier.
     */
    private ArrayList<String[]>              etlmh_zeilen   = null;
    
    // ETL-MH   .etl_mh:   Spalten-Namen
    private final String                     etlmh_ZielSw     = "Ziel_SW";
    private final String                     etlmh_EcuQualifier     = "ECU_Qualifier";
    private final String                     etlmh_MZielHw          = "M_Ziel_HW";
    private final String                     etlmh_MEcuQualifier    = "M_ECU_Qualifier";
    private final String                     etlmh_Kommentar        = "Kommentar";


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    




    //////////////////////////////////////////////////////////////////////////////////////////////////////
    //    ETL-ms    Datei  Endung  .etl_ms
    //////////////////////////////////////////////////////////////////////////////////////////////////////
    
    // Programmier-Info-Datei ETL-MS   .etl_ms
    private VpTruckCsvReader                 etl_ms;
    private final String                     etlms_fileEnd           = ".etl_ms";
    /**
     * Merged ETL-MS rows, read by createDependencies: a valid software candidate in Ziel_SW
     * requires the software in M_Ziel_SW on the ECU named in M_ECU_Qualifier.
     */
    private ArrayList<String[]>              etlms_zeilen   = null;
    
    // ETL-MS   .etl_ms:   Spalten-Namen
    private final String                     etlms_ZielSw         = "Ziel_SW";
    private final String                     etlms_EcuQualifier   = "ECU_Qualifier";
    private final String                     etlms_MZielSw        = "M_Ziel_SW";
    private final String                     etlms_MEcuQualifier  = "M_ECU_Qualifier";
    private final String                     etlms_Flashweg       = "M_Flashweg";
    private final String                     etlms_Kommentar      = "Kommentar";


    //////////////////////////////////////////////////////////////////////////////////////////////////////
    


    private final int                        iColMaxConter         = 50;

    /**
     * Kept even when null or not a directory; the constructor decides from the argument itself
     * whether anything is loaded.
     */
    private File                             myRcdPath             = null;
    /**
     * True only after at least one ETL-Z file was added; files of the other types alone leave it
     * false.
     */
    private boolean                          bRcdLoaded            = false;

    
    // Liste fuer abhaengige ECUs, die fuer das Fahrzeug nicht relevant sind
    private ArrayList<VpTruckEcuData> notEtlRelatedEcus = null;
    // Liste fuer abhaengige ECUs, die fuer das Fahrzeug relevant sind und nachgeladen werden muessen
    private ArrayList<VpTruckEcuData> toBeReloadedEcus = null;
    

    // Konstruktor
    public VpTruckETL(File RcdPath)
    {
        myRcdPath = RcdPath;
        
        
        // With a null path no reader is created, so every table field and both ECU lists stay null
        // and isRcdLoaded returns false.
        if (RcdPath == null)
        {
            logger.error(getClass(), "No RCD Path setted for ETLs");
            return;
        }
        
        // Loading runs only for an existing directory; both dependency ECU lists are created fresh
        // in this branch.
        if (RcdPath.exists() && RcdPath.isDirectory())
        {
            notEtlRelatedEcus = new ArrayList<VpTruckEcuData>();
            toBeReloadedEcus = new ArrayList<VpTruckEcuData>();

            // Initialisierungen
            etl_z = new VpTruckCsvReader(null, iColMaxConter);
            // Each table starts as an empty reader so that several files of one type can be
            // appended by addCsvFile; the flag passed there is true once the reader already holds
            // rows.
            etl_e = new VpTruckCsvReader(null, iColMaxConter);
            etl_h = new VpTruckCsvReader(null, iColMaxConter);
            etl_p = new VpTruckCsvReader(null, iColMaxConter);
            etl_zp = new VpTruckCsvReader(null, iColMaxConter);
            etl_ms = new VpTruckCsvReader(null, iColMaxConter);
            etl_mh = new VpTruckCsvReader(null, iColMaxConter);

            ref_ttz = new VpTruckCsvReader(null, iColMaxConter);
            cgbg_code = new VpTruckCsvReader(null, iColMaxConter);

            plant_map = new VpTruckCsvReader(null, iColMaxConter);

            // listFiles returns null on an I/O error, in which case every table stays empty. The
            // platform does not specify the listing order, so the row order of merged tables
            // follows the order the directory returns.
            File[] files = RcdPath.listFiles();

            // alle entspr. Dateien im RCD-Verzeichnis in die Tabellen laden
            if ((files != null) && files.length > 0)
            {
                for (File f1 : files)
                {
                    // Stays empty for directories and vanished entries, which the suffix checks
                    // further down then skip.
                    String  sFileName = "";
                    
                    if (f1.isFile() && f1.exists())
                    {
                        sFileName = f1.getName();
                        
                        
                        // ETL-Dateien im AFM-Format erkennen, Kopfzeile und Spalten anpassen und neu speichern
                        if ((sFileName.endsWith(".etl_h") || 
                                sFileName.endsWith(".etl_z") || 
                                sFileName.endsWith(".etl_e") || 
                                sFileName.endsWith(".etl_p") || 
                                sFileName.endsWith(".etl_zp") || 
                                sFileName.endsWith(".etl_ms") || 
                                sFileName.endsWith(".etl_mh") ))
                        {
                            // Only files with one of the seven ETL suffixes are read here, to test
                            // whether the second cell of their first row is longer than 10
                            // characters and starts with "####ETL"; only such files are rewritten
                            // below.
                            VpTruckCsvReader tmpCsv = new VpTruckCsvReader(f1, iColMaxConter);
                            if (tmpCsv != null)
                            {
                                ArrayList<String[]> tmpRows = tmpCsv.getAllRows();
                                if ((tmpRows != null) && 
                                        (tmpRows.size() > 0) )
                                {
                                    String[] firstRow = tmpRows.get(0);
                                    if (firstRow != null)
                                    {
                                        if (firstRow.length > 1)
                                        {
                                            String firstCell = firstRow[1];
                                            if (firstCell != null)
                                            {
                                                // Example: a.etl_z whose first row holds "####ETL_Z
                                                // :K1,x" in cell 1 gives the ending ".ETL_Z" from
                                                // characters 4 to 9 with blanks removed, and the
                                                // prefix "K1" from the text between ':' and the next
                                                // ','. The file is then renamed to K1_a.etl_z.ETL_Z.
                                                if ((firstCell.length() > 10) && firstCell.startsWith("####ETL"))
                                                {
                                                    // ETL-file detected
                                                    logger.debug(getClass(), "ETL-File in AFM format detected: '" + sFileName + "' -> " + firstCell);
                                                    String sFileEnding = firstCell.substring(4, 10);
                                                    sFileEnding = sFileEnding.replaceAll("\\ ", "");

                                                    // The lower-cased new name ends with the ending
                                                    // taken from the cell, so that ending decides the
                                                    // target table: an .etl_z file whose cell says ETL_H
                                                    // is loaded as ETL-H.
                                                    sFileEnding = "." + sFileEnding;
                                                    sFileName = sFileName + sFileEnding;
                                                    
                                                    String[] ta1 = firstCell.split(":");
                                                    if ((ta1 != null) && (ta1.length > 1) )
                                                    {
                                                        if (ta1[1] != null)
                                                        {
                                                            String[] ta2 = ta1[1].split(",");
                                                            if ((ta2 != null) && (ta2.length > 0))
                                                            {
                                                                if (ta2[0] != null)
                                                                    sFileName = ta2[0] + "_" + sFileName;
                                                            }
                                                        }
                                                    }
                                                    
                                                    // Each known ending gets a fixed header: the first
                                                    // cell of the source header row followed by the
                                                    // column names the lookups in this class expect.
                                                    // split with the limit iColMaxConter keeps the
                                                    // trailing empty cell that the final ';' produces.
                                                    if (sFileEnding.equalsIgnoreCase(".etl_h"))
                                                    {
                                                        String sRow = firstRow[0].concat(";HW-SNR;HW-Kenner;Datum;BM;Lenkungsart;Codes;HW-Nachfolger;ECU_Qualifier;Kommentar;");
                                                        firstRow = sRow.split(";", iColMaxConter);
                                                        tmpRows.set(0, firstRow);
                                                    }

                                                    if (sFileEnding.equalsIgnoreCase(".etl_mh"))
                                                    {
                                                        String sRow = firstRow[0].concat(";Ziel_SW;SW-/DS-Kenner;ECU_Qualifier;M_Ziel_HW;M_ECU_Qualifier;Kommentar;");
                                                        firstRow = sRow.split(";", iColMaxConter);
                                                        tmpRows.set(0, firstRow);
                                                    }

                                                    if (sFileEnding.equalsIgnoreCase(".etl_p"))
                                                    {
                                                        String sRow = firstRow[0].concat(";Diag_SNR;Datum;ECU_Qualifier;Para_SNR;Para_ZGS;Para_TYP;Para_BM;Lenkungsart;Para_Codes;Kommentar;");
                                                        firstRow = sRow.split(";", iColMaxConter);
                                                        tmpRows.set(0, firstRow);
                                                    }

                                                    if (sFileEnding.equalsIgnoreCase(".etl_zp"))
                                                    {
                                                        String sRow = firstRow[0].concat(";Ziel_SW;SW-/DS-Kenner;ECU_Qualifier;Kompatibilitaet;Ziel_Para;Para_TYP;Para_BM;Para_Lenkungsart;Para_Codes;Kommentar;");
                                                        firstRow = sRow.split(";", iColMaxConter);
                                                        tmpRows.set(0, firstRow);
                                                    }
                                                    // For .etl_ms the data rows are rebuilt too: source
                                                    // cells 0 to 5 stay in place, an empty cell fills
                                                    // Cff_Datei, cells 6 and 7 move under
                                                    // ETMS_MITLIEF_KNR and M_ECU_Qualifier, another
                                                    // empty cell fills Flashweg and cell 8 lands under
                                                    // Kommentar. Every data row needs at least nine
                                                    // cells for this.
                                                    if (sFileEnding.equalsIgnoreCase(".etl_ms"))
                                                    {
                                                        String sRow = firstRow[0].concat(";Ziel_SW;SW-/DS-Kenner;ECU_Qualifier;M_Ziel_SW;Ziel_ZGS;Cff_Datei;ETMS_MITLIEF_KNR;M_ECU_Qualifier;Flashweg;Kommentar;");
                                                        firstRow = sRow.split(";", iColMaxConter);
                                                        
                                                        ArrayList<String[]> tmpRows2 = new ArrayList<String[]>();
                                                        tmpRows2.add(firstRow);
                                                        // The header row is removed from tmpRows first, so
                                                        // the loop rebuilds only data rows, and tmpRows2
                                                        // then replaces the whole table.
                                                        tmpRows.remove(0);

                                                        for (String[] row : tmpRows)
                                                        {
                                                            // leere Spalten nach Spalte 6 und Spalte 8 einfuegen
                                                            sRow = row[0] + ";" + row[1] + ";" + row[2] + ";" + row[3] + ";" 
                                                                    + row[4] + ";" + row[5] + ";" 
                                                                    + ";" + row[6] + ";" + row[7] + ";" 
                                                                    + ";" + row[8] + ";";

                                                            row = sRow.split(";", iColMaxConter);
                                                            tmpRows2.add(row);
                                                        }
                                                        // die neue Tabelle uebernehmen
                                                        tmpRows = tmpRows2;
                                                    }

                                                    // For .etl_e the rebuilt rows leave Cff_Datei and
                                                    // Flashweg empty, move source cells 6 to 8 under
                                                    // Diag_SNR, FG_KZ and ECU_Qualifier, and move cells
                                                    // 9 and 10 under Operator and Kommentar; each data
                                                    // row needs at least eleven cells.
                                                    if (sFileEnding.equalsIgnoreCase(".etl_e"))
                                                    {
                                                        String sRow = firstRow[0].concat(";SW-SNR;SW-/DS-Kenner;Ziel_SW;Ziel_ZGS;SW-/DS-Kenner;Cff_Datei;Diag_SNR;FG_KZ;ECU_Qualifier;Flashweg;Operator;Kommentar;");
                                                        firstRow = sRow.split(";", iColMaxConter);
                                                        
                                                        ArrayList<String[]> tmpRows2 = new ArrayList<String[]>();
                                                        tmpRows2.add(firstRow);
                                                        tmpRows.remove(0);

                                                        
                                                        for (String[] row : tmpRows)
                                                        {
                                                            // leere Spalten nach Spalte 6 und Spalte 9 einfuegen
                                                            sRow = row[0] + ";" + row[1] + ";" + row[2] + ";" + row[3] + ";" 
                                                                    + row[4] + ";" + row[5] + ";" 
                                                                    + ";" + row[6] + ";" + row[7] + ";" + row[8] + ";" 
                                                                    + ";" + row[9] + ";" + row[10] + ";";

                                                            row = sRow.split(";", iColMaxConter);
                                                            tmpRows2.add(row);
                                                        }
                                                        // die neue Tabelle uebernehmen
                                                        tmpRows = tmpRows2;
                                                    }

                                                    // For .etl_z the rebuilt rows leave Cff_Datei and
                                                    // Flashweg empty, move source cells 6 to 11 under
                                                    // Diag_SNR, BM, Lenkungsart, Codes, FG_KZ and
                                                    // ECU_Qualifier, and move cell 12 under Kommentar.
                                                    // Each data row needs at least thirteen cells.
                                                    if (sFileEnding.equalsIgnoreCase(".etl_z"))
                                                    {
                                                        String sRow = firstRow[0].concat(";HW_SNR;Datum;Ziel_SW;Ziel_ZGS;SW-/DS-Kenner;Cff_Datei;Diag_SNR;BM;Lenkungsart;Codes;FG_KZ;ECU_Qualifier;Flashweg;Kommentar;");
                                                        firstRow = sRow.split(";", iColMaxConter);
                                                        
                                                        ArrayList<String[]> tmpRows2 = new ArrayList<String[]>();
                                                        tmpRows2.add(firstRow);
                                                        tmpRows.remove(0);
                                                        


                                                        for (String[] row : tmpRows)
                                                        {
                                                            // leere Spalten nach Spalte 6 und Spalte 12 einfuegen
                                                            sRow = row[0] + ";" + row[1] + ";" + row[2] + ";" + row[3] + ";" 
                                                                    + row[4] + ";" + row[5] + ";" 
                                                                    + ";" + row[6] + ";" + row[7] + ";" + row[8] + ";" 
                                                                    + row[9] + ";" + row[10] + ";" + row[11] + ";" 
                                                                    + ";" + row[12] + ";";

                                                            row = sRow.split(";", iColMaxConter);
                                                            tmpRows2.add(row);
                                                        }
                                                        // die neue Tabelle uebernehmen
                                                        tmpRows = tmpRows2;
                                                    }

                                                    // The source file is deleted and the converted table
                                                    // is written under the new name in the same
                                                    // directory. f1 now points to that file, so the
                                                    // suffix checks below load the converted content. A
                                                    // rewritten file has a column name in cell 1, so a
                                                    // later run does not convert it again.
                                                    String sPath = f1.getParent();
                                                    f1.delete();
                                                    f1 = new File(sPath + "/" + sFileName);
                                                    tmpCsv.writeCsvFile(f1, tmpRows, true);
                                                }    
                                            }
                                        }
                                    }
                                }
                            }
                            tmpCsv = null;
                        }
                    }
                    
                    // Every file name, converted or not, is lower-cased and matched against each
                    // suffix. A file matches at most one of them, because no suffix is the end of
                    // another: ".etl_zp" does not end with ".etl_z".
                    if (sFileName != null && sFileName.length() > 0)
                    {
                        sFileName = sFileName.toLowerCase();
                        if (sFileName.endsWith(etlz_fileEnd)) {
                            // The row list is fetched again after each file, so each *_zeilen
                            // field mirrors the reader's merged content.
                            etl_z.addCsvFile(f1, iColMaxConter, (etl_z.getRowCount() > 0));
                            etlz_zeilen = etl_z.getAllRows();
                            bRcdLoaded = true;
                            
                        }
                        
                        if (sFileName.endsWith(etlh_fileEnd)) {
                            etl_h.addCsvFile(f1, iColMaxConter, (etl_h.getRowCount() > 0));
                            etlh_zeilen = etl_h.getAllRows();
                        }
                        
                        if (sFileName.endsWith(etle_fileEnd)) {
                            etl_e.addCsvFile(f1, iColMaxConter, (etl_e.getRowCount() > 0));
                            etle_zeilen = etl_e.getAllRows();
                        }
                        
                        if (sFileName.endsWith(etlp_fileEnd)) {
                            etl_p.addCsvFile(f1, iColMaxConter, (etl_p.getRowCount() > 0));
                            etlp_zeilen = etl_p.getAllRows();
                        }
                        
                        if (sFileName.endsWith(etlzp_fileEnd)) {
                            etl_zp.addCsvFile(f1, iColMaxConter, (etl_zp.getRowCount() > 0));
                            etlzp_zeilen = etl_zp.getAllRows();
                        }
                        
                        if (sFileName.endsWith(etlms_fileEnd)) {
                            etl_ms.addCsvFile(f1, iColMaxConter, (etl_ms.getRowCount() > 0));
                            etlms_zeilen = etl_ms.getAllRows();
                        }
                        
                        if (sFileName.endsWith(etlmh_fileEnd)) {
                            etl_mh.addCsvFile(f1, iColMaxConter, (etl_mh.getRowCount() > 0));
                            etlmh_zeilen = etl_mh.getAllRows();
                        }
                        
                        if (sFileName.endsWith(ref_ttz_fileEnd)) {
                            ref_ttz.addCsvFile(f1, iColMaxConter, (ref_ttz.getRowCount() > 0));
                            refTtz_zeilen = ref_ttz.getAllRows();
                        }

                        if (sFileName.endsWith(cgbg_code_fileEnd)) {
                            cgbg_code.addCsvFile(f1, iColMaxConter, (cgbg_code.getRowCount() > 0));
                            cgbgCode_zeilen = cgbg_code.getAllRows();
                        }
                        
                        if (sFileName.endsWith(plant_map_fileEnd)) {
                            plant_map.addCsvFile(f1, iColMaxConter, (plant_map.getRowCount() > 0));
                            plant_map_zeilen = plant_map.getAllRows();
                        }
                    }
                    
                    
                }
            }
            
           logger.info(getClass(), "ETL_Z has [" + etl_z.getRowCount() + "] rows.");
           logger.info(getClass(), "ETL_E has [" + etl_e.getRowCount() + "] rows.");
           logger.info(getClass(), "ETL_H has [" + etl_h.getRowCount() + "] rows.");
           logger.info(getClass(), "ETL_P has [" + etl_p.getRowCount() + "] rows.");
           logger.info(getClass(), "ETL_ZP has [" + etl_zp.getRowCount() + "] rows.");
           logger.info(getClass(), "ETL_MS has [" + etl_ms.getRowCount() + "] rows.");
           logger.info(getClass(), "ETL_MH has [" + etl_mh.getRowCount() + "] rows.");
           logger.info(getClass(), "TTZ-Ref has [" + ref_ttz.getRowCount() + "] rows.");
           logger.info(getClass(), "CG/BG Code Map has [" + cgbg_code.getRowCount() + "] rows.");
        }
        else
        {
            // Only logged; the readers stay null, just as with a null path.
            logger.error(getClass(), "RCD Path for ETL '" + RcdPath.getAbsolutePath() + "' dont exists");
        }
    }
    
    
    // setzt die TTZ-Vorgabe fuer diese ECU aus der TTZ-Referenz
    public boolean setRealTtzForEcu(VpTruckEcuData ecu, VpTruckVehicleData vehicle)
    {
        // Returns false when any input is missing or the reference table is empty, leaving the
        // ECU's TTZ default untouched.
        if ( (vehicle == null) || (ecu == null) )
            return false;

        if ( (ref_ttz == null) || (ref_ttz.getRowCount() < 1) )
            return false;

        String sTtz = "";
        String ecuName = ecu.getEcuQualifier();
        String fin = vehicle.getFinAin();
        if ( (ecuName == null) || (fin == null) )
            return false;
        
        // Rohtabelle erstmal filtern nach ECU
        ArrayList<String[]> ecuTtzRows = ref_ttz.getRowsWithEntrysInCol(refTtz_zeilen, 2, ecuName, true);
        // Rows are narrowed first by ECU qualifier in column 2 and then by FIN in column 1. Only
        // the first FIN hit with at least four cells is used, and its column 3 becomes the TTZ.
        if ( (ecuTtzRows == null) || (ecuTtzRows.size() <= 0) )
            return false;

        // dann nach FIN
        ArrayList<String[]> ecuFinTtzRows = ref_ttz.getRowsWithEntrysInCol(ecuTtzRows, 1, fin, true);
        if ( (ecuFinTtzRows != null) && (ecuFinTtzRows.size() > 0) && (ecuFinTtzRows.get(0).length > 3) )
            sTtz = ecuFinTtzRows.get(0)[3];
        
        // The aggregate fallback runs only when the vehicle's own FIN gave nothing. Aggregates are
        // tried in list order and the first one with a non-empty column 3 wins, so with aggregates
        // A1 and A2 both listed, A1's value is taken.
        if ( (sTtz.length() < 1) && (vehicle.getVehicleAggregates() != null) )
        {
            // keine ECU TTZ Vorgabe fuer das Fahrzeug, ueber Aggregate suchen
            for (VpTruckAggregateData aggr : vehicle.getVehicleAggregates())
            {
                if ( (aggr != null) && (aggr.getFinAin() != null) )
                {
                    ecuFinTtzRows = ref_ttz.getRowsWithEntrysInCol(ecuTtzRows, 1, aggr.getFinAin(), true);
                    if ( (ecuFinTtzRows != null) && (ecuFinTtzRows.size() > 0) && (ecuFinTtzRows.get(0).length > 3) )
                    {
                        // TTZ-Vorgabe wird nur herangezogen falls es kein Eintrag fuer das Fahrzeug selbst gibt
                        sTtz = ecuFinTtzRows.get(0)[3];
                        if (sTtz.length() > 0)
                            break;
                    }
                }
            }
        }
            
        // An empty result, including a matching row whose column 3 is blank, counts as no TTZ; the
        // ECU then keeps whatever value it had.
        if (sTtz.length() > 0)
        {
            ecu.setTtzVorgabe(sTtz);
            return true;
        }
        else
        {
            // kein Eintrag, somit keine TTZ Vorgabe fuer diese ECU
            return false;
        }
    }
    
    
    // setzt die CG/BG-Codes für das Fahrzeug
    public boolean setCgBgCodesForVehicle(VpTruckVehicleData vehicle)
    {
        // Returns false for a null vehicle or an empty code table, without touching the vehicle.
        if (vehicle == null)
            return false;
        

        if ( (cgbg_code == null) || (cgbg_code.getRowCount() < 1) )
            return false;
        
        // Koennen schon CG/BG-Codes gesetzt sein !!! Hinzufuegen falls nicht enthalten
        String sCgBgCode = vehicle.getCgBgCodes();
        // Codes already on the vehicle are the starting point, so this method only adds codes and
        // never removes any.
        if (sCgBgCode == null)
            sCgBgCode = "";

        
        // Rows are matched to the vehicle and its aggregates through the BM, Code and Datum
        // columns; the last argument passes no TTZ default.
        ArrayList<String[]> vehCgBgCodeZeilen = cgbg_code.getRowsForVehicleInclAggregate(cgbgCode_zeilen, cgbg_Bm, cgbg_Codes, cgbg_Datum, vehicle, true, null);


        // wenn Treffer, dann die CG/BG Codes setzen
        if ( (vehCgBgCodeZeilen != null) && (vehCgBgCodeZeilen.size() > 0) )
        {
            // wieviel Treffer ?
            if (!mtModus)
            {
                logger.debug(getClass(),"CG/BG Code Map: filtering for Vehicle -> " + vehCgBgCodeZeilen.size() + " rows detected.");
                logEtlZeilen(vehCgBgCodeZeilen);
            }

            for (String [] row : vehCgBgCodeZeilen)
            {
                if ( (row == null) || (row.length <= 1) )
                    continue;
                
                // Column 1 holds several codes joined by '|': a row with "A1|B2" there yields A1
                // and B2.
                String [] newCodes = row[1].split("\\|");
                
                if ( (newCodes != null) && (newCodes.length > 0) )
                {
                    for (String code : newCodes)
                    {
                        if ( (code == null) || (code.length() <= 0) )
                            continue;
                        
                        // Presence is checked with String.contains on the joined string, so a code
                        // counts as present when it appears inside a longer code already listed:
                        // with "AB12" present, "B1" is not added.
                        if (!sCgBgCode.contains(code))
                        {
                            if (sCgBgCode.length() > 0)
                                sCgBgCode = sCgBgCode + "|" + code;
                            else
                                sCgBgCode = code;
                        }
                    }
                }
            }
        }
        
        // True whenever the vehicle ends up with any CG/BG codes, including the case where no
        // table row matched and only the existing codes were written back.
        if ( (sCgBgCode != null) && (sCgBgCode.length() > 0))
        {
            vehicle.setCgBgCodes(sCgBgCode);
            if (!mtModus)
                logger.debug(getClass(),"CG/BG Code Map: added CG/BG Code -> " + sCgBgCode);
            return true;
        }

        return false;
    }

    
    // bestimmt die Prod-HWs der ECU und haengt die Nachfolger (Serie und ET) als HW-Ketten an
    public ArrayList<HashMap<Integer, VpTruckSachnummerData>> getHwListForEcu(VpTruckEcuData ecu, VpTruckVehicleData vehicle)
    {
        // Each chain maps a position to a HW: key 0 is a production HW from ETL-H, and higher keys
        // hold its ET and serial successors in the order they were found. The method returns null
        // for a missing vehicle or ECU, but an empty list when the ECU has no qualifier.
        ArrayList<HashMap<Integer, VpTruckSachnummerData>> HwKetten = new ArrayList<HashMap<Integer, VpTruckSachnummerData>> ();
        if (vehicle == null)
        {
            logger.error(getClass(), "ITEC Methode for HW check is not possible, VpTruckVehicleData is NULL!");
            return null;
        }
                
        if (ecu == null)
        {
            logger.error(getClass(), "ITEC Methode for HW check is not possible, VpTruckEcuData is NULL!");
            return null;
        }
        
        // Position key inside the chain being built; it is reset to 0 for each production HW.
        int iCount = 0;
        String ecuName = ecu.getEcuQualifier();
        String sHwSnr = ecu.getActualHWSnrAsString();
        String sTtzVorgabe = ecu.getTtzVorgabe();
        // Set once a reason has been buffered, so later stages in mtModus do not add a second one;
        // the soft-TTZ message is the exception and only needs ECU rows to exist.
        boolean bMtLogErstellt = false;
        

        // die benoetigten Tabellen vorfiltern
        ArrayList<String[]> ecuEtlhZeilen = new ArrayList<String[]> ();
        ArrayList<String[]> ecuVehEtlhZeilen = new ArrayList<String[]> ();
        ArrayList<String[]> ecuVehEtlhZeilenTemp = new ArrayList<String[]> ();

        if ( (ecuName != null) && (ecuName.length() > 0) )
        {
            // Hardware-Liste
            ecuEtlhZeilen = etl_h.getRowsWithEntrysInColname(etlh_zeilen, etlh_EcuQualifier, ecuName, true);
            
            // wieviel Treffer ?
            if (!mtModus)
                logger.debug(getClass(),"[" + ecuName + "] ETL_H: filtering for  ECU-Qualifier -> " + ecuEtlhZeilen.size() + " rows detected.");
            else
            {
                if (ecuEtlhZeilen.size() == 0)
                {
                    addMtLogBuffer(etlh_EcuQualifier + " ist in ETL-H nicht enthalten");
                    bMtLogErstellt = true;
                }
            }

            // The HW-Kenner column index is looked up once and reused by all role filters below.
            int iColHwKenner = etl_h.getColumnNumberForHeadname(etlh_HwKenner);

            // mittels BM,Lenkung und Code filtern
            ecuVehEtlhZeilenTemp = etl_h.getRowsWithEntrysInColname(ecuEtlhZeilen, etlh_Lenk, vehicle.getLenkung(), false);
            // The steering filter runs first on the ECU rows, and its result stays in
            // ecuVehEtlhZeilenTemp so the soft-TTZ retry can start from it again. This vehicle
            // filter uses the hard-TTZ flag (true) and the ECU's TTZ default.
            ecuVehEtlhZeilen = etl_h.getRowsForVehicleInclAggregate(ecuVehEtlhZeilenTemp, etlh_Bm, etlh_Codes, etlh_Datum, vehicle, true, sTtzVorgabe);

            // wieviel Treffer ?
            if (!mtModus)
                logger.debug(getClass(),"[" + ecuName + "] ETL_H: after filtering for  Vehicle(BM, Lenk, Code, TTZ) -> " + ecuVehEtlhZeilen.size() + " rows detected.");
            else
            {
                if ( (ecuVehEtlhZeilen.size() == 0) && (!bMtLogErstellt) )
                {
                    addMtLogBuffer("nach BM-, TTZ-HART- und Code-Filterung keine Zeilen aus ETL-H");
                    bMtLogErstellt = true;
                }
            }
            
            // gibt es keine Zeilen ausser 'ET', dann nochmal ohne Hard-TTZ filtern
            ArrayList<String[]> tempEtlhWoEt = etl_h.getRowsWithOutEntrysStartBy(ecuVehEtlhZeilen, iColHwKenner, "ET");
            // If hard-TTZ filtering left no rows, or only rows whose HW-Kenner starts with "ET",
            // the vehicle filter is repeated on the steering-filtered rows with the flag false,
            // and that result replaces the earlier one completely.
            if ( (ecuVehEtlhZeilen.size() == 0) || (tempEtlhWoEt.size() == 0) )
            {
                if (!mtModus)
                    logger.debug(getClass(),  "[" + ecuName + "] ETL_H after Vehicle filtering with HARD-TTZ no SERIE row was found. Start ETL_H Filterung now without HARD-TTZ.");
                else
                {
                    if ( (ecuEtlhZeilen.size() > 0) && (!bMtLogErstellt) )
                    {
                        addMtLogBuffer("nach TTZ-HART-Filterung keine Zeilen aus ETL-H");
                        bMtLogErstellt = true;
                    }
                }
                ecuVehEtlhZeilen = etl_h.getRowsForVehicleInclAggregate(ecuVehEtlhZeilenTemp, etlh_Bm, etlh_Codes, etlh_Datum, vehicle, false, sTtzVorgabe); 
            }
            tempEtlhWoEt = null;
                

                
            // wieviel Treffer ?
            if (ecuVehEtlhZeilen.size() < 1)
            {
                if (!mtModus)
                    logger.warn(getClass(),"[" + ecuName + "] ETL_H: after filtering for  Vehicle(BM, Lenk, Code, TTZ-VonBis) -> " + ecuVehEtlhZeilen.size() + " rows detected.");
                else
                {
                    if (ecuEtlhZeilen.size() > 0)
                    {
                        addMtLogBuffer("nach TTZ-WEICH-Filterung auch keine Zeilen aus ETL-H");
                        bMtLogErstellt = true;
                    }
                }
            }
            else
            {
                if (!mtModus)
                {
                    logger.debug(getClass(),"[" + ecuName + "] ETL_H: after filtering for  Vehicle(BM, Lenk, Code, TTZ-VonBis) -> " + ecuVehEtlhZeilen.size() + " rows detected.");
                    logEtlZeilen(ecuVehEtlhZeilen);
                }
            }
            
            
            // gar keine HW zu Fahrzeug, ECU-Typ eventuell nicht im ETL oder falsche TTZ, dann die akt. HW eintragen
            if ( (ecuEtlhZeilen.size() < 1) || (ecuVehEtlhZeilen.size() < 1) )
            {
                // Fallback chain with the actual HW as the single production entry, marked "a". It
                // is returned when the ECU has no ETL-H rows at all or none survived the vehicle
                // filters, so callers get exactly one chain in those cases.
                VpTruckSachnummerData hw = new VpTruckSachnummerData(sHwSnr, 
                                                                                       ecu.getActualHWZgsAsString(),
                                                                                       VpTruckSachnummerData.SNR_IS_HW);
                hw.setAsProdStand(true);
                hw.setKompatibilitaet("a");
                HashMap<Integer, VpTruckSachnummerData> eineHwKette
                        = new HashMap<Integer, VpTruckSachnummerData>();
                eineHwKette.put(iCount, hw);
                HwKetten.add(eineHwKette);

                if (!mtModus)
                    logger.info(getClass(),"[" + ecuName + "] ETL_H: try with actual HW snr as Prod-HW...");
                
                return HwKetten;
            }

            if (ecuVehEtlhZeilen.size() > 0)
            {
                ArrayList<String> aProdHws = new ArrayList<String>();
                
                // Successor searches treat HW-SNR as the predecessor and HW-Nachfolger as the
                // successor, so each row links HW-SNR to HW-Nachfolger.
                int iColHwNachfolger = etl_h.getColumnNumberForHeadname(etlh_HwNachfolger);
                int iColHwVorgaenger = etl_h.getColumnNumberForHeadname(etlh_HwSnr);
                
                // Serial and ET successor rows come from all ECU rows, not the vehicle-filtered
                // ones, so a chain can continue beyond what the vehicle filter kept; only the ET
                // tagging of production HWs uses the vehicle-filtered rows.
                ArrayList<String[]> ecuEtlhZeilenSer = etl_h.getRowsWithEntrysInCol(ecuEtlhZeilen, iColHwKenner, "S", false); 
                ArrayList<String[]> ecuEtlhZeilenET = etl_h.getRowsWithEntrysInCol(ecuEtlhZeilen, iColHwKenner, "ET", false); 

                // kurze Logausgaben
                if (!mtModus)
                {
                    if (ecuEtlhZeilenSer != null)
                        logger.debug(getClass(),"[" + ecuName + "] ETL_H: After filtering for  Vehicle(BM, Lenk, Code, TTZ-VonBis) has " + ecuEtlhZeilenSer.size() + " rows with 02-Operator HW replacements.");
                    if (ecuEtlhZeilenET != null)
                        logger.debug(getClass(),"[" + ecuName + "] ETL_H: After filtering for  Vehicle(BM, Lenk, Code, TTZ-VonBis) has " + ecuEtlhZeilenET.size() + " rows with ET-BK HW replacements.");
                }
                
                // ET HW-Nachfolger
                ArrayList<String[]> ecuEtlhVehEt = etl_h.getRowsWithEntrysInCol(ecuVehEtlhZeilen, iColHwKenner, "ET", false); 
                ArrayList<String> aEtHws = new ArrayList<String>();
                // aEtHws lists the HW-Nachfolger values of vehicle rows marked "ET"; a production
                // HW found in this list is tagged "et" instead of "p".
                if ( (ecuEtlhVehEt != null) && (ecuEtlhVehEt.size() > 0) )
                    aEtHws = etl_h.removeDuplicatesInCol(ecuEtlhVehEt, iColHwNachfolger);

                // Alle Snr, zwecks Prod-Stand-Erkennung
                aProdHws = etl_h.removeDuplicatesInCol(ecuVehEtlhZeilen, iColHwNachfolger); 


                // pro Prod-HW eine HW-Kette aufbauen
                String sActHw = ecu.getActualHWSnrAsString();
                // Every distinct HW-Nachfolger of the vehicle rows starts its own chain. Example:
                // vehicle rows naming P1 with Kenner S and E1 with Kenner ET give two chains,
                // headed by P1 tagged "p" and by E1 tagged "et".
                for (String sHw : aProdHws)
                {
                    HashMap<Integer, VpTruckSachnummerData> eineHwKette
                            = new HashMap<Integer, VpTruckSachnummerData>();
                    VpTruckSachnummerData hw = new VpTruckSachnummerData(sHw, VpTruckSachnummerData.SNR_IS_HW);
                    if ((aEtHws != null) && (aEtHws.contains(sHw)) )
                    {
                        // ET-HW
                        hw.setAsProdStand(false);
                        hw.setKompatibilitaet("et");
                        // Feststellen ob es die aktuelle HW ist
                        if ( (sHw != null) && sHw.equalsIgnoreCase(sActHw) )
                        {
                            ecu.setActualHwToEtHW(true);
                            logger.debug(getClass(),"[" + ecuName + "] ETL_H: actual HW '" + sActHw + "' is a ET-HW.");
                            
                            // --> ersten Serienstand bestimmen
                            for (String sCheckHw : aProdHws)
                            {
                                // When the actual HW is an ET production HW, the first non-ET
                                // entry in aProdHws order is stored as the last serial HW before
                                // ET: with aProdHws [E1, P1] and actual HW E1, P1 is stored.
                                if ( (aEtHws == null) || (!aEtHws.contains(sCheckHw)) )
                                {
                                    ecu.setLastSerieHwBeforeEt(new VpTruckSachnummerData(sCheckHw, VpTruckSachnummerData.SNR_IS_HW));
                                    logger.debug(getClass(),"[" + ecuName + "] ETL_H: For actual ET-HW '" + sActHw + "' is a Serie-HW: " + sCheckHw);
                                    break;
                                }
                            }  
                        }
                    }
                    else
                    {
                        // Serien-HW Stand
                        hw.setAsProdStand(true);
                        hw.setKompatibilitaet("p");
                    }

                    iCount = 0;
                    eineHwKette.put(iCount, hw);

                    ArrayList<String> allEtHwsP = new ArrayList<String>();
                    // ET successors of the head follow it, each at the next key and tagged "et".
                    // If one of them is the actual HW, the head becomes the ECU's last serial HW
                    // before ET.
                    getNachfolger(sHw, ecuEtlhZeilenET, iColHwVorgaenger, iColHwNachfolger, allEtHwsP);

                    // nun das Hinzufuegen der passenden ET-HW fuer den aktuellen Stand [P]
                    if ( (allEtHwsP != null) && (allEtHwsP.size() > 0) )
                    {
                        for (String oneEtw : allEtHwsP)
                        {
                             if (oneEtw != null)
                             {
                                 VpTruckSachnummerData ethw = new VpTruckSachnummerData(oneEtw, VpTruckSachnummerData.SNR_IS_HW);
                                 // Entries whose snr fails isSnrValide are skipped without using
                                 // up a key, so the keys stay gapless.
                                 if (ethw.isSnrValide())
                                 {
                                     ethw.setAsProdStand(false);
                                     ethw.setKompatibilitaet("et");
                                     if (oneEtw.equalsIgnoreCase(sActHw))
                                     {
                                         ecu.setActualHwToEtHW(true);
                                         ecu.setLastSerieHwBeforeEt(hw);
                                         logger.debug(getClass(),"[" + ecuName + "] ETL_H: actual HW '" + sActHw + "' is a ET-HW. Last Serie-HW is: " + sHw);
                                     }

                                     iCount++;
                                     eineHwKette.put(iCount, ethw);
                                 }
                             }
                        }
                    }
                    
                    // nun die Kette, sollange es noch Nachfolger gibt
                    //  ['S'] Nachfolger finden
                    ArrayList<String> allHws = new ArrayList<String>();
                    // Serial successors, found transitively through "S" rows, come next; each is
                    // tagged "s" and is directly followed by its own ET successors. Example: P1 to
                    // P2 in an S row, P1 to E1 and P2 to E2 in ET rows give keys 0 P1(p), 1
                    // E1(et), 2 P2(s), 3 E2(et).
                    getNachfolger(sHw, ecuEtlhZeilenSer, iColHwVorgaenger, iColHwNachfolger, allHws);

                    // alle Serien-HW in Kette haengen
                    if ( (allHws != null) && (allHws.size() > 0) )
                    {
                        if (!mtModus)
                            logger.debug(getClass(),"[" + ecuName + "] ETL_H: HW " + sHw + " -> " + allHws);
                        
                        for (String oneHw : allHws)
                        {
                            if ( (oneHw != null) && (oneHw.length() > 0) )
                            {
                                sHw = sHw + " " + oneHw;

                                VpTruckSachnummerData nhw = new VpTruckSachnummerData(oneHw, VpTruckSachnummerData.SNR_IS_HW);
                                if (nhw.isSnrValide())
                                {
                                    nhw.setAsProdStand(false);
                                    nhw.setKompatibilitaet("s");

                                    iCount++;
                                    eineHwKette.put(iCount, nhw);
                                    
                                    // und ET Nachfolger auch mit dazu, dann danach der naechste Serien-Nachfolger
                                    ArrayList<String> allEtHws = new ArrayList<String>();
                                    getNachfolger(oneHw, ecuEtlhZeilenET, iColHwVorgaenger, iColHwNachfolger, allEtHws);

                                    // nun das Hinzufuegen der passenden ET-HW fuer den aktuellen Serien-Stand [S]
                                    if ( (allEtHws != null) && (allEtHws.size() > 0) )
                                    {
                                        for (String oneEtw : allEtHws)
                                        {
                                            if (oneEtw != null)
                                            {
                                                VpTruckSachnummerData ethw = new VpTruckSachnummerData(oneEtw, VpTruckSachnummerData.SNR_IS_HW);
                                                if (ethw.isSnrValide())
                                                {
                                                    ethw.setAsProdStand(false);
                                                    ethw.setKompatibilitaet("et");
                                                    
                                                    if (oneEtw.equalsIgnoreCase(sActHw))
                                                    {
                                                        ecu.setActualHwToEtHW(true);
                                                        ecu.setLastSerieHwBeforeEt(nhw);
                                                        logger.debug(getClass(),"[" + ecuName + "] ETL_H: actual HW '" + sActHw + "' is a ET-HW. Last Serie-HW is: " + oneHw);
                                                    }

                                                    iCount++;
                                                    eineHwKette.put(iCount, ethw);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (!mtModus)
                        logger.debug(getClass(),"[" + ecuName + "] ETL_H: HW-Kette=" + hwKetteToString(eineHwKette));
                    HwKetten.add(eineHwKette);
                }
                
                return HwKetten;
            }
        }

        // Reached only when the ECU has no qualifier; the list is then empty.
        return HwKetten;
    }


    /**
     * Joins each entry as its snr followed by its compatibility tag in brackets, for example
     * "P1(p) E1(et) ", in the order in which the HashMap iterates its keys.
     */
    private String hwKetteToString(HashMap<Integer, VpTruckSachnummerData> hwKette)
    {
        String sErgebnis = "";
        if (hwKette != null)
        {
            for (int i : hwKette.keySet())
            {
                VpTruckSachnummerData hw = hwKette.get(i);
                if (hw != null)
                    sErgebnis += hw.getSachnummer() + "(" + hw.getKompatibilitaet() + ") ";
            }
        }
        
        return sErgebnis;
    }

    
    // sucht rekursiv alle Nachfolger einer HW und sammelt sie in summNachfolgers
    private ArrayList<String> getNachfolger(String sVorgaenger, ArrayList<String[]> alleZeilen, int iColVorgaenger, int iColNachfolger, 
                                                                 ArrayList<String> summNachfolgers)
    {
        // The direct successors are the distinct successor-column values of rows whose predecessor
        // column matches sVorgaenger.
        ArrayList<String[]> nachfolgerZeilen = etl_h.getRowsWithEntrysInCol(alleZeilen, iColVorgaenger, sVorgaenger, true);
        ArrayList<String> allNachfolgers = etl_h.removeDuplicatesInCol(nachfolgerZeilen, iColNachfolger);
        if (summNachfolgers == null)
            summNachfolgers = new ArrayList<String>();

        // Dauerschleifen-Erkennung
        if (summNachfolgers.size() > 1)
        {
            // If sVorgaenger was already collected anywhere before the last entry, it was reached
            // through a cycle, and its direct successors are returned without descending further.
            List<String> tempList = summNachfolgers.subList(0, (summNachfolgers.size()-1));
            if (tempList.contains(sVorgaenger))
            {
                return allNachfolgers;
            }
        }
        
        if ( (allNachfolgers != null) && (allNachfolgers.size() > 0) )
        {
            // fuer jeden einzelnen HW-Nachfolger
            for (String sNachfolger : allNachfolgers)
            {
                // Self-references and already collected values are skipped, which also stops
                // cycles. Example: with rows A to B and B to A, starting at A adds B, recursing
                // into B adds A, and recursing into A finds B collected, so summNachfolgers ends
                // as [B, A]; the start value itself can appear.
                if ( (!sVorgaenger.equalsIgnoreCase(sNachfolger)) && (!summNachfolgers.contains(sNachfolger)) )
                {
                    summNachfolgers.add(sNachfolger);
                    
                    // den Nachfolger wiederum um seinen Nachfolger erweitern
                    ArrayList<String> nachfolgerVonNachfolgers = getNachfolger(sNachfolger, alleZeilen, iColVorgaenger, iColNachfolger, summNachfolgers);

                    if (nachfolgerVonNachfolgers != null)
                    {
                        for (String oneNachfolger : nachfolgerVonNachfolgers)
                        {
                            if ( (oneNachfolger != null) && (oneNachfolger.length() > 0) && (!summNachfolgers.contains(oneNachfolger)) )
                            {
                                summNachfolgers.add(oneNachfolger);
                            }
                        }
                    }
                }
            }
            
            // The return value holds only the direct successors; the transitive result is in
            // summNachfolgers, which callers pass in and read afterwards.
            return allNachfolgers;
        }
        else
        {
            // keine weiteren Nachfolger
            return allNachfolgers;
        }
    }


    // Erstellt alle SW-Ketten der ECU
    // Rueckgabe: < 0   Fehler
    //          == 0   keine Kette erstellt (z.B. ECU nicht unterstuetzt)
    //          == 1   Kette(n) erstellt
    public int createEtlItecSwKetten(VpTruckEcuData ecuData, VpTruckVehicleData vehicle)
    {
        // Stays 0 unless at least one chain is stored; the chain loop below sets it to 1, and the
        // early exits return -100, -54 or -52 instead.
        int ergebnis = 0;
        if (ecuData == null)
        {
            logger.error(getClass(), "ITEC-Methode not possible, VpTruckEcuData is NULL!");
            return -100;
        }
                
        if (vehicle == null)
        {
            logger.error(getClass(), "ITEC-Methode not possible, VpTruckVehicleData is NULL!");
            return -100;
        }

        String ecuName = ecuData.getEcuQualifier();
        // The TTZ default is whatever setRealTtzForEcu or the caller put on the ECU; an empty or
        // null value is handed unchanged to every vehicle filter below.
        String sTtzVorgabe = ecuData.getTtzVorgabe();
        
        // erster Filter nach ECU-Qualifier in ETL-Z
        int iColHwSnr = etl_z.getColumnNumberForHeadname(etlz_HwSnr);
        ArrayList<String[]> vehEtlzZeilen = null;
        ArrayList<String[]> etlzZeilenForEcu = null;
        
        // All ETL-Z work starts from this ECU's rows. The unfiltered set is also used later to
        // decide whether a successor software is a Stammfreigabe, that is, whether it has no ETL-Z
        // row of its own.
        etlzZeilenForEcu = etl_z.getRowsWithEntrysInColname(etlz_zeilen, etlz_EcuQualifier, ecuName, true);
        logger.debug(getClass(),"[" + ecuName + "] ETL_Z after filtering for ECU qualifier return " + etlzZeilenForEcu.size() + " rows!");

        // Plausibilitaets-Ueberpruefung: die aktuelle HW muss in ETL-Z oder ETL-H vorkommen
        String sHw = ecuData.getActualHWSnrAsString();
        // The plausibility check searches the whole ETL-Z HW_SNR column and the whole ETL-H
        // HW-Nachfolger column, not only this ECU's rows, so a HW listed for any ECU passes.
        boolean bActHwInEtlz = etl_z.foundEntryInCol(sHw, iColHwSnr);
        
        int iColHwSnrEtlH = etl_h.getColumnNumberForHeadname(etlh_HwNachfolger);
        bActHwInEtlz = bActHwInEtlz || etl_h.foundEntryInCol(sHw, iColHwSnrEtlH);
        boolean bEcuUnassigned = false;
        boolean bMtLogEitrag = false;
        
        // Three outcomes: an ECU without ETL-Z rows is unassigned; with rows but an unknown actual
        // HW it is unassigned only in the ECU-exchange use cases and otherwise ends the method
        // with -54; else the ITEC path continues.
        if ( (etlzZeilenForEcu == null) || (etlzZeilenForEcu.size() < 1))
        {
            bEcuUnassigned = true;
            
            if (mtModus)
            {
                addMtLogBuffer(etlz_EcuQualifier + " ist in ETL-Z nicht enthalten");
                bMtLogEitrag = true;
            }
        }
        else if (!bActHwInEtlz)
        {
            if ( (ecuData.isUseCaseEcuExchangeWithOldEcuData()) || (ecuData.isUseCaseEcuExchangeWithVeDocEcuData()))
            {
                bEcuUnassigned = true;
                logger.warn(getClass(), "[" + ecuName + "] Can't find the actual HW " + sHw + " in ETL-Z or in ETL-H! Ignore this for Use-Case ECU-Exchange");

                if (mtModus)
                {
                    addMtLogBuffer("Aktuelle HW " + sHw + " ist in ETL-H oder in ETL-Z nicht enthalten");
                    bMtLogEitrag = true;
                }
            }
            else
            {
                logger.error(getClass(), "[" + ecuName + "] Can't find the actual HW " + sHw + " in ETL-Z or in ETL-H! HW documetation error detected!");
                // -54 is returned before any chain or parameter is built, with the method already
                // set to ITEC.
                ergebnis = -54;
                ecuData.setVpMethode("ITEC");
                return ergebnis;
            }
        }

        // Parameter sind immer vor der Unzugeordnet-Pruefung zu ermitteln
        ArrayList<String[]> ecuEtlzpZeilen = etl_zp.getRowsWithEntrysInColname(etlzp_zeilen, etlzp_EcuQualifier, ecuName, true);
        if (!mtModus)
        {
            logger.debug(getClass(),"[" + ecuName + "] ETL_ZP: after ECU filtering: '" + ecuName + "' are " + ecuEtlzpZeilen.size() + " rows detected.");
        }
        
        // The ZP rows are filtered by BM and code only: no date column is passed and the hard-TTZ
        // flag is false.
        ecuEtlzpZeilen = etl_zp.getRowsForVehicleInclAggregate(ecuEtlzpZeilen, etlzp_Bm, etlzp_Codes, null, vehicle, false, sTtzVorgabe);
        if (!mtModus)
        {
            logger.debug(getClass(),"[" + ecuName + "] ETL_ZP: after Vehicle filtering (BM, Code): '" + ecuName + "' are " + ecuEtlzpZeilen.size() + " rows detected.");
            logEtlZeilen(ecuEtlzpZeilen);
        }
        
        
        int iColZielSw = etl_zp.getColumnNumberForHeadname(etlzp_ZielSw);
        int iColZPar = etl_zp.getColumnNumberForHeadname(etlzp_ZielPara);
        int iColZPkomp = etl_zp.getColumnNumberForHeadname(etlzp_Kompat);
        // A missing column is only logged; the ZP loops skip rows whose index is not positive or
        // lies beyond the row, so no parameters are taken in that case.
        if ( (iColZielSw < 0) || (iColZPar < 0) || (iColZPkomp < 0) )
            logger.error(getClass(), "Format-ERROR in ETL_ZP! one or more Column Names not found");

        
        // definiere "ECU nicht unterstuetzt" Status
        if (bEcuUnassigned)
        {
            // In the unassigned case the method always returns 0, but first collects ZP parameters
            // for every actual snr of the ECU. If any are found, both result parameter strings get
            // the same '|'-joined list and the method switches from UNASSIGNED to ZP.
            ecuData.setVpMethode("UNASSIGNED");
            ergebnis = 0;
            
            // hier im unassigned Fall tragen wir die Parameter fuer alle aktuellen SW der ECU ein
            ArrayList<VpTruckSachnummerData> allActSnrs = ecuData.getActualEcuSnrs();
            String zpString = "";

            if (allActSnrs != null)
            {
                for (VpTruckSachnummerData snr : allActSnrs)
                {
                    if (snr != null)
                    {
                        ArrayList<String[]> ecuEtlzpParas = etl_zp.getRowsWithEntrysInCol(ecuEtlzpZeilen, iColZielSw, snr.getSachnummer(), true);
                        if (ecuEtlzpParas != null)
                        {
                            for (String[] zpRow : ecuEtlzpParas)
                            {
                                if ( (iColZPar >= zpRow.length) || (iColZPar <= 0) || 
                                        (iColZPkomp >= zpRow.length) || (iColZPkomp <= 0))
                                    continue;
                                
                                String zpSnr = zpRow[iColZPar];
                                String sKompatibilitaet = zpRow[iColZPkomp];
                        
                                // Duplicates are suppressed with String.contains on the joined
                                // string, and rows whose Kompatibilitaet is "-" are skipped; two
                                // ZP rows naming P1 yield P1 once.
                                if ( (zpSnr != null) && (zpSnr.length() > 0) && (!zpString.contains(zpSnr)) )
                                {
                                    // Kompatibilitaet '-' wird ignoriert
                                    if (sKompatibilitaet.equalsIgnoreCase("-"))
                                        continue;
                                    
                                    if (zpString.length() > 0)
                                        zpString = zpString.concat("|").concat(zpSnr);
                                    else
                                        zpString = zpString.concat(zpSnr);
                                }
                            }
                        }
                    }
                }                
            }

            if (zpString.length() > 0)
            {
                logger.info(getClass(), "[" + ecuName + "] This ECU is not fully supported in actual Flash-Release. Only adding of parameters 'ZP'.");
                logger.debug(getClass(), "[" + ecuName + "] ETL_ZP: for actual SW in ECU are folowing ZPs detected: " + zpString);

                ecuData.setVpResultEcuParas(zpString, zpString);
                ecuData.setVpMethode("ZP");
            }
            else
            {
                logger.info(getClass(), "[" + ecuName + "] This ECU is not supported in actual Flash-Release. Set VP-Methode to 'UNASSIGNED'.");
            }

            return ergebnis;
        }
            

        // zweiter Filter nach Lenkung, BM und Code
        vehEtlzZeilen = etl_z.getRowsWithEntrysInColname(etlzZeilenForEcu, etlz_Lenk, vehicle.getLenkung(), false);
        // This vehicle filter uses BM and codes but neither a date column nor the hard flag. Its
        // result is filtered by TTZ next and is also searched later for the youngest TTZ of split
        // successors.
        vehEtlzZeilen = etl_z.getRowsForVehicleInclAggregate(vehEtlzZeilen, etlz_Bm, etlz_Codes, null, vehicle, false, sTtzVorgabe);
        
        // An empty result is logged, or buffered in mtModus, but does not end the method.
        if (vehEtlzZeilen.size() < 1)
        {
            if (mtModus && (!bMtLogEitrag))
            {
                addMtLogBuffer("ETL-Z: keine Treffer zu BM und Code");
                bMtLogEitrag = true;
            }
            else
            {
                logger.error(getClass(), "[" + ecuName + "] ETL_Z after Vehicle filtering (BM, Lenk, Code) return " + vehEtlzZeilen.size() + " rows!");
            }
        }
        else
        {
            if (!mtModus)
            {
                logger.debug(getClass(),"[" + ecuName + "] ETL_Z after Vehicle filtering (BM, Lenk, Code, No-TTZ): " + vehEtlzZeilen.size() + " rows detected.");
                logEtlZeilen(vehEtlzZeilen);
            }
        }
            
        // From here on the method is ITEC, even if no chain is built.
        ecuData.setVpMethode("ITEC");
        
        // The production HW list comes from the ECU data; when it is null or empty, the whole
        // chain block below is skipped and 0 is returned.
        ArrayList<VpTruckSachnummerData> prodHw = ecuData.getProdHwList();
        
        // Spalten nummern vorher fuer Kandidatenpruefung holen
        int iColSw_ETLZ = etl_z.getColumnNumberForHeadname(etlz_ZielSw);
        int iColZgs_ETLZ = etl_z.getColumnNumberForHeadname(etlz_ZielZgs);
        // The FG-KZ index comes from FG_KZ when present, otherwise from PG_KZ. The candidate
        // builder below receives -1 instead, so ETL-Z rows add no FG-KZ at this stage.
        int iColPgKz = etl_z.getColumnNumberForHeadname(etlz_FgKz);
        if (iColPgKz < 0)
            iColPgKz = etl_z.getColumnNumberForHeadname(etlz_PgKz);
        
        int iColCff = etl_z.getColumnNumberForHeadname(etlz_CffFile);
        int iColDiaZ = etl_z.getColumnNumberForHeadname(etlz_DiagSnr);
        int iColWeg = etl_z.getColumnNumberForHeadname(etlz_Flashweg);
        int iColSwDs_ETLZ = etl_z.getColumnNumberForHeadname(etlz_SwDsKenner);
        int iColKomment = etl_z.getColumnNumberForHeadname(etlz_Kommentar);

        
        // hole alle Flash-Kandidaten, ab hier baut sich dann die Kette auf
        ArrayList<String[]> ecuEtlzZeilen = new ArrayList<String[]>();
        ArrayList<VpItecSwCandidate> allSwKandidaten = new ArrayList<VpItecSwCandidate>();

        int iColTtz = etl_z.getColumnNumberForHeadname(etlz_Datum);
        // The TTZ filter applies BM and the Datum column with the hard flag set but passes no
        // codes column; if it finds nothing, it is repeated with the flag false.
        ArrayList<String[]> vehTtzEtlzZeilen = etl_z.getRowsForVehicleInclAggregate(vehEtlzZeilen, etlz_Bm, null, etlz_Datum, vehicle, true, sTtzVorgabe);
        if (vehTtzEtlzZeilen.size() == 0)
        {
            if (mtModus && !bMtLogEitrag)
            {
                addMtLogBuffer("ETL-Z: keine Treffer zu BM, Code und TTZ-HART");
                bMtLogEitrag = true;
            }
            else
            {
                logger.debug(getClass(), "[" + ecuName + "] ETL_Z after Vehicle filtering with HARD-TTZ no row was found. Start ETL_Z Filterung now without HARD-TTZ.");
            }

            // Fahrzeugfilterung nochmal ohne Hard-TTZ
            vehTtzEtlzZeilen = etl_z.getRowsForVehicleInclAggregate(vehEtlzZeilen, etlz_Bm, null, etlz_Datum, vehicle, false, sTtzVorgabe);
        }
                
        // wieviel Treffer ?
        if (!mtModus)
        {
            logger.debug(getClass(),"[" + ecuName + "] ETL_Z after Vehicle filtering with TTZ (BM, Lenk, Code, TTZ): " + vehTtzEtlzZeilen.size() + " rows detected.");
            logEtlZeilen(vehTtzEtlzZeilen);
        }
        
        // Zeilen mit ET-Kenner und mit Default-TTZ ausfiltern
        vehTtzEtlzZeilen = etl_z.getRowsWithoutEntrysInCol(vehTtzEtlzZeilen, iColSwDs_ETLZ, "-ET", false);
        // Rows matching "-ET" in SW-/DS-Kenner and rows whose Datum is the range
        // "20100101-99991231", which the code treats as the default TTZ, are dropped before
        // candidates are picked.
        vehTtzEtlzZeilen = etl_z.getRowsWithoutEntrysInCol(vehTtzEtlzZeilen, iColTtz, "20100101-99991231", true);
        
        if (!mtModus)
        {
            logger.debug(getClass(),"[" + ecuName + "] ETL_Z after Vehicle filtering without ET: " + vehTtzEtlzZeilen.size() + " rows detected.");
            logEtlZeilen(vehTtzEtlzZeilen);
        }

        if ( (ecuName != null) && (ecuName.length() > 0) && (prodHw != null) && (prodHw.size() > 0) )
        {
            
            for (VpTruckSachnummerData pHw : prodHw)
            {
                // Candidates come first from rows whose HW_SNR matches one of the production HWs;
                // the rows of all production HWs are pooled.
                ArrayList<String[]> ecuEtlzZeilenForOneHw = 
                         etl_z.getRowsWithEntrysInColname(vehTtzEtlzZeilen, etlz_HwSnr, pHw.getSachnummer(), true);
                
                if ( (ecuEtlzZeilenForOneHw != null) && (ecuEtlzZeilenForOneHw.size() > 0) )
                {
                    ecuEtlzZeilen.addAll(ecuEtlzZeilenForOneHw);
                }
            }

            if (!mtModus)
            {
                logger.debug(getClass(),"[" + ecuName + "] ETL_Z: for Prod HW " + ecuEtlzZeilen.size() + " rows detected.");
                logEtlZeilen(ecuEtlzZeilen);
            }

            // If no production HW has a row, all TTZ-filtered rows of the vehicle are used
            // instead, so the candidate list then does not depend on the HW list.
            if ( (ecuEtlzZeilen.size() < 1) && (vehTtzEtlzZeilen.size() > 0) )
            {
                ecuEtlzZeilen.addAll(vehTtzEtlzZeilen);
                if (!mtModus)
                {
                    logger.warn(getClass(),"[" + ecuName + "] ETL_Z: ignore Prod HW and try with only the SW entries from ETL-Z with TTZ");
                    logEtlZeilen(ecuEtlzZeilen);
                }
            }
            
            // A Ziel_SW index of 0 or less stops candidate creation.
            if ( (ecuEtlzZeilen.size() > 0) && (iColSw_ETLZ > 0))
            {
                // ohne Nachfolger, die werden erst in der anschliessenden dynamischen Kette eingesetzt
                for (String[] oneRow : ecuEtlzZeilen)
                {
                    String sEtlRow = oneRow[0];
                    // Rows become candidates without FG-KZ (-1) and with operator index 0, which
                    // createNewSwCandidate ignores, so ETL-Z never sets the updatable flag.
                    // Several rows with the same Ziel_SW merge into one candidate.
                    createNewSwCandidate(allSwKandidaten, oneRow, iColSw_ETLZ, iColZgs_ETLZ, -1, iColCff, iColDiaZ, 0, iColWeg, iColSwDs_ETLZ, iColKomment, sEtlRow);
                }
            }

        
            // alle Kandidaten in der Liste
            String sCandsOutput = "";
            // -52 means no production software candidate could be derived; no chain is stored on
            // the ECU in that case.
            if ( (allSwKandidaten == null) || (allSwKandidaten.size() < 1) )
            {
                if (mtModus && (!bMtLogEitrag))
                {
                    addMtLogBuffer("ETL_Z: keine PROD SW-candidates");
                    bMtLogEitrag = true;
                }
                else
                {
                    logger.error(getClass(), "[" + ecuName + "] ETL_Z: ERROR > can't get the PROD SW-candidates from ETLs");
                }
                return -52;
            }
            else
            {
                // sCandsOutput is built once, from the ETL-Z candidates only; the split resolution
                // later uses contains on it to tell production software from successors found only
                // in ETL-E.
                for (VpItecSwCandidate unoCand : allSwKandidaten)
                {
                    if (unoCand != null)
                        sCandsOutput += unoCand.getSachnummerAsString() + " ";
                }
                logger.info(getClass(), "[" + ecuName + "] ETL_Z: count of PROD SW-candidates: " + allSwKandidaten.size() + "<br>" + sCandsOutput);
            }
            

            // ab hier startet die Verkettung der Softwares ueber die Nachfolger aus ETL-E
            ArrayList<String[]> ecuEtleZeilen = new ArrayList<String[]>();
            ArrayList<String[]> tempEtleZeilen = new ArrayList<String[]>();
            ArrayList<VpItecSwKette> ecuSwKetten = new ArrayList<VpItecSwKette>();
            VpItecSwKette oneKette = null;
            
            // Spalten nummern vorher fuer Kandidatenpruefung holen
            int iColOldSw = etl_e.getColumnNumberForHeadname(etle_SwSnr);
            int iColSw = etl_e.getColumnNumberForHeadname(etle_ZielSw);
            int iColZgs = etl_e.getColumnNumberForHeadname(etle_ZielZgs);
            int iColPgKzE = etl_e.getColumnNumberForHeadname(etle_FgKz);
            if (iColPgKzE < 0)
                iColPgKzE = etl_e.getColumnNumberForHeadname(etle_PgKz);
            
            // From here on iColCff, iColWeg and iColKomment refer to ETL-E columns, because new
            // candidates are now created from ETL-E rows.
            iColCff = etl_e.getColumnNumberForHeadname(etle_CffFile);
            int iColDiaE = etl_e.getColumnNumberForHeadname(etle_DiagSnr);
            int iColOperator = etl_e.getColumnNumberForHeadname(etle_Operator);
            iColWeg = etl_e.getColumnNumberForHeadname(etle_Flashweg);
            int iColSwDs = etl_e.getColumnNumberForHeadname(etle_SwDsKenner);
            iColKomment = etl_e.getColumnNumberForHeadname(etle_Kommentar);

            // ETL-E is narrowed only by ECU qualifier and plant, not by vehicle BM or codes.
            ecuEtleZeilen = etl_e.getRowsWithEntrysInColname(etle_zeilen, etle_EcuQualifier, ecuName, true);
            
            // Plants eingrenzen, gibt es welche definiert ?
            ArrayList<String[]> plantZeilen = etl_e.getRowsWithOutEntrysStartBy(ecuEtleZeilen, 0, "W");
            if ( (vehicle.getPlantIds() != null) && (vehicle.getPlantIds().size() > 0) )
            {
                for (String plant : vehicle.getPlantIds()) 
                    plantZeilen.addAll(etl_e.getRowsWithEntrysStartBy(ecuEtleZeilen, 0, plant));
                ecuEtleZeilen = plantZeilen;
            }

            
            if (!mtModus)
            {
                logger.debug(getClass(), "[" + ecuName + "] ETL_E: after ECU filtering: '" + ecuName + "' are " + ecuEtleZeilen.size() + " rows detected.");
            }            
            
            
            int icount = 0;
            
            
            if (allSwKandidaten != null)
            {
                // Candidates are scanned by index because chain building can append new candidates
                // to allSwKandidaten; candidates reported as reserved for a chain are skipped.
                while (icount < allSwKandidaten.size())
                {
                    VpItecSwCandidate hwSwCandidate = allSwKandidaten.get(icount);
                    if ( (hwSwCandidate != null) && (hwSwCandidate.isThisCandidateAsReservedForKette() == false) )
                    {
                        // Each new chain starts at an unreserved candidate; the do-loop then
                        // appends successors one at a time, with hwSwCandidate as the current end
                        // of the chain.
                        oneKette = new VpItecSwKette(hwSwCandidate);
                        
                        VpItecSwCandidate newSwCandidate = null;
                        do
                        {
                            newSwCandidate = null;
                            String swSnr = hwSwCandidate.getSachnummerAsString();
                            
                            // alle Nachfolger-SW zu diesem Kandidat
                            tempEtleZeilen = etl_e.getRowsWithEntrysInCol(ecuEtleZeilen, iColOldSw, swSnr, true);
                            // Rows naming the candidate as its own successor are dropped, so the
                            // chain cannot loop on itself.
                            tempEtleZeilen = etl_e.getRowsWithoutEntrysInCol(tempEtleZeilen, iColSw, swSnr, true);
                            
                            String[] oneRow = null;
                            if (tempEtleZeilen != null && tempEtleZeilen.size() > 0)
                            {
                                if (!mtModus)
                                {
                                    logger.debug(getClass(), "[" + ecuName + "] ETL_E: for SW: '" +
                                            swSnr + "' are "+ tempEtleZeilen.size() + " ETL-E rows detected.");                        
                                    logEtlZeilen(tempEtleZeilen);
                                }
                            
                                // versuche die Kette weiterhin aufzubauen
                                ArrayList<String> aNachfolgerSw = etl_e.removeDuplicatesInCol(tempEtleZeilen, iColSw);
                                // More than one distinct successor is a split. The loops below try
                                // to choose exactly one row into oneRow, or set bAbbruchKette and
                                // leave oneRow null so the chain ends at this software.
                                if (aNachfolgerSw.size() > 1)
                                {
                                    logger.info(getClass(), "[" + ecuName + "] SW-Ketten: SW-Split detected on the SW " + swSnr);
                                    
                                    // SW-Split: es wird versucht, genau einen Nachfolger zu bestimmen
                                    boolean bStammfreigabeErkannt = false;
                                    boolean bProdStandErkannt = false;
                                    boolean bAbbruchKette = false;
                                    int iTtzVon = 0;
                                    // iTtzVon and iTtzBis hold the bounds of the successor chosen
                                    // so far; iTtzVon -1 marks a chosen successor without a usable
                                    // range, which the code handles like an ET successor.
                                    int iTtzBis = 0;
                                    
                                    for (String oneSnr : aNachfolgerSw)
                                    {
                                        if ( (oneSnr != null) && (oneSnr.length() > 0) )
                                        {
                                            for (String [] etleZeile : tempEtleZeilen)
                                            {
                                                if (oneSnr.equalsIgnoreCase(etleZeile[iColSw]))
                                                {
                                                    // Nachfolger ohne Eintrag in ETL-Z ist eine Stammfreigabe, davon ist nur eine zulaessig
                                                    if (etl_z.isRowWithEntryInColPresent(etlzZeilenForEcu, iColSw_ETLZ, oneSnr, true) < 0)
                                                    {
                                                        // Only one successor without its own ETL-Z row is
                                                        // allowed; a second one aborts the split.
                                                        if (bStammfreigabeErkannt)
                                                        {
                                                            oneRow = null;
                                                            bAbbruchKette = true;
                                                            logger.warn(getClass(), "[" + ecuName + "] SW-Ketten: can't release SW-Split on the SW " +
                                                                    swSnr + "! More at one successor FW as STAMMFREIGABE detected!");
                                                            break;
                                                        }
                                                        
                                                        oneRow = etleZeile;
                                                        bStammfreigabeErkannt = true;
                                                    }
                                                    // Once a Stammfreigabe was picked, the TTZ
                                                    // comparison is skipped for the remaining rows, so
                                                    // that successor stays chosen unless a second
                                                    // Stammfreigabe aborts.
                                                    if (!bStammfreigabeErkannt)
                                                    {
                                                        // The youngest TTZ of the successor is looked up in
                                                        // the vehicle-filtered ETL-Z rows of this ECU; a
                                                        // null result means the row is not considered here.
                                                        String tempTtz = etl_z.getJungstTtzWithEntrysInCol(vehEtlzZeilen, iColTtz, iColSwDs_ETLZ, iColSw_ETLZ, oneSnr, true);
                                                        if (tempTtz != null)
                                                        {
                                                            String[] sTtzBereich = null;
                                                            if (tempTtz.length() > 0)
                                                            {
                                                                // A range such as "100-200" splits into lower bound
                                                                // 100 and upper bound 200.
                                                                sTtzBereich = tempTtz.split("\\-");
                                                            }
                                                            
                                                            if (oneRow == null)
                                                            {
                                                                oneRow = etleZeile;
                                                                // The first successor with a TTZ value is taken as
                                                                // is. Its bounds are stored only when the range has
                                                                // two parts and is not the default range, otherwise
                                                                // iTtzVon becomes -1; if the bounds do not parse,
                                                                // they keep their previous values.
                                                                if ( (sTtzBereich != null) && (sTtzBereich.length > 1) && (!tempTtz.equalsIgnoreCase("20100101-99991231")) )
                                                                {
                                                                    try
                                                                    {
                                                                        iTtzVon = Integer.parseInt(sTtzBereich[0]);
                                                                        iTtzBis = Integer.parseInt(sTtzBereich[1]);
                                                                    }
                                                                    catch (NumberFormatException e)
                                                                    {
                                                                    }
                                                                }
                                                                else
                                                                {
                                                                    iTtzVon = -1;
                                                                }
                                                            }
                                                            else
                                                            {
                                                                if ( (sTtzBereich != null) && (sTtzBereich.length > 1) && (!tempTtz.equalsIgnoreCase("20100101-99991231")) )
                                                                {
                                                                    // es gibt bereits einen Nachfolger und ein zweiter wird gefunden
                                                                    try
                                                                    {
                                                                        bProdStandErkannt = false;
                                                                        // When the new successor is a production candidate
                                                                        // and the chosen one is not, production wins, and
                                                                        // bProdStandErkannt then suppresses the bound
                                                                        // comparison below.
                                                                        if ( (sCandsOutput != null) && (oneRow != null) && (oneRow[iColSw] != null) )
                                                                        {
                                                                            if (sCandsOutput.contains(etleZeile[iColSw]) && (!sCandsOutput.contains(oneRow[iColSw])))
                                                                            {
                                                                                // If the chosen successor had no range, the
                                                                                // production successor is linked in directly: the
                                                                                // current chain is either merged into the chain this
                                                                                // successor heads, or the successor is appended to
                                                                                // the current chain.
                                                                                if (iTtzVon == -1)
                                                                                {
                                                                                    // bisheriger Nachfolger ist ET-SW, neuer Nachfolger ist Prod-SW
                                                                                    newSwCandidate = createNewSwCandidate(allSwKandidaten, etleZeile, iColSw, iColZgs, iColPgKzE, iColCff, iColDiaE, iColOperator, iColWeg, iColSwDs, iColKomment, etleZeile[0]);
                                                                                    VpItecSwKette addKette = getSwKetteWithFirstSwCandidate(ecuSwKetten, newSwCandidate);
                                                                                    if (addKette != null)
                                                                                    {
                                                                                        oneKette.sortSwKette();

                                                                                        // aktuelle Kette mit der vorhandenen Kette zusammenfuegen, beginnend mit der hinteren Software
                                                                                        VpItecSwCandidate tempCand = newSwCandidate;
                                                                                        // Merging walks the current chain from its end and
                                                                                        // adds pairs into addKette. Example: current chain
                                                                                        // c1 c2 c3 and head N give the pairs (c3,N), (c2,c3)
                                                                                        // and (c1,c2), so addKette then runs c1 c2 c3 N.
                                                                                        for (int i=oneKette.getSwKette().size(); i>0; i--)
                                                                                        {
                                                                                            hwSwCandidate = oneKette.getSwKette().get(i-1);
                                                                                            addKette.addNewSwPair(hwSwCandidate, newSwCandidate);
                                                                                            newSwCandidate = hwSwCandidate;
                                                                                        }
                                                                                        // alte Kette verwerfen, neue nehmen
                                                                                        oneKette = addKette;
                                                                                        hwSwCandidate = tempCand;
                                                                                        tempCand = null;
                                                                                        newSwCandidate = null;
                                                                                        oneKette.sortSwKette();
                                                                                        
                                                                                    }
                                                                                    else
                                                                                    {
                                                                                        oneKette.addNewSwPair(hwSwCandidate, newSwCandidate);
                                                                                        hwSwCandidate = newSwCandidate;
                                                                                        newSwCandidate = null;

                                                                                    }
                                                                                    logger.debug(getClass(), "[" + ecuName + "] SW-Ketten #1: SW-Split for Prod-SW and ET-SW detected -> " +  
                                                                                                    " ET-SW '" + oneRow[iColSw] + "' will be a follower of Prod-SW '" + etleZeile[iColSw] + "' !");
                                                                                }
                                                                                else
                                                                                {
                                                                                    // neuen Nachfolger uebernehmen, als Prod-Stand erkannt
                                                                                    oneRow = etleZeile;
                                                                                    // Otherwise the production successor replaces the
                                                                                    // chosen row and its bounds are stored.
                                                                                    iTtzVon = Integer.parseInt(sTtzBereich[0]);
                                                                                    iTtzBis = Integer.parseInt(sTtzBereich[1]);

                                                                                    bProdStandErkannt = true;
                                                                                }
                                                                            }
                                                                        }
                                                                        
                                                                        // The new successor replaces the chosen one when its
                                                                        // lower bound is larger, or equal with a larger
                                                                        // upper bound. Example: chosen 100-200, new 150-300
                                                                        // is taken; chosen 150-300, new 100-200 is not;
                                                                        // identical ranges abort the split. A chosen
                                                                        // successor without a range is kept here.
                                                                        if ( (!bProdStandErkannt) && (iTtzVon != -1) )
                                                                        {
                                                                            if ( (iTtzVon >= Integer.parseInt(sTtzBereich[0])) && ( (iTtzVon != Integer.parseInt(sTtzBereich[0])) || (iTtzBis >= Integer.parseInt(sTtzBereich[1])) ) )
                                                                            {
                                                                                if ( (iTtzVon == Integer.parseInt(sTtzBereich[0])) && (iTtzBis == Integer.parseInt(sTtzBereich[1])) )
                                                                                {
                                                                                    // gleiches TTZ bei mehreren Nachfolgern, Split nicht aufloesbar
                                                                                    oneRow = null;
                                                                                    bAbbruchKette = true;
                                                                                    logger.warn(getClass(), "[" + ecuName + "] SW-Ketten: can't release SW-Split on the SW " +
                                                                                            swSnr + "! More at one FW successors with same TTZ value detected!");
                                                                                    break;
                                                                                }
                                                                            }
                                                                            else
                                                                            {
                                                                                // Nachfolger mit frueherem TTZ uebernehmen
                                                                                oneRow = etleZeile;
                                                                                iTtzVon = Integer.parseInt(sTtzBereich[0]);
                                                                                iTtzBis = Integer.parseInt(sTtzBereich[1]);
                                                                            }
                                                                        }
                                                                    }
                                                                    catch (NumberFormatException e)
                                                                    {
                                                                        // TTZ nicht auswertbar, somit bleibt es beim bisherigen Nachfolger
                                                                    }
                                                                }
                                                                else
                                                                {
                                                                    // Two successors without a usable range, such as two
                                                                    // ET successors, cannot be told apart and abort the
                                                                    // split.
                                                                    if (iTtzVon == -1)
                                                                    {
                                                                        // mehrere ET-Nachfolger, Split nicht aufloesbar
                                                                        oneRow = null;
                                                                        bAbbruchKette = true;
                                                                        logger.warn(getClass(), "[" + ecuName + "] SW-Ketten: can't release SW-Split on the SW " +
                                                                                swSnr + "! More at one ET-FW successors detected!");
                                                                        break;
                                                                    }

                                                                    // When the chosen successor is a production
                                                                    // candidate and the new rangeless one is not, the
                                                                    // chosen one is linked into the chain at once and
                                                                    // the new row becomes the pending successor, so the
                                                                    // rangeless software follows the production
                                                                    // software.
                                                                    if ((!sCandsOutput.contains(etleZeile[iColSw])) && sCandsOutput.contains(oneRow[iColSw]))
                                                                    {
                                                                        // neuer Ausgangskandidat
                                                                        newSwCandidate = createNewSwCandidate(allSwKandidaten, oneRow, iColSw, iColZgs, iColPgKzE, iColCff, iColDiaE, iColOperator, iColWeg, iColSwDs, iColKomment, oneRow[0]);
                                                                        logger.debug(getClass(), "[" + ecuName + "] SW-Ketten #2: SW-Split for ET-SW and Prod-SW detected -> " +  
                                                                                        " ET-SW '" + etleZeile[iColSw] + "' will be a follower of Prod-SW '" + oneRow[iColSw] + "' !");
                                                                        
                                                                        VpItecSwKette addKette = getSwKetteWithFirstSwCandidate(ecuSwKetten, newSwCandidate);
                                                                        if (addKette != null)
                                                                        {
                                                                            // aktuelle Kette mit der vorhandenen Kette zusammenfuegen, beginnend mit der hinteren Software
                                                                            oneKette.sortSwKette();
                                                                            for (int i=oneKette.getSwKette().size(); i>0; i--)
                                                                            {
                                                                                hwSwCandidate = oneKette.getSwKette().get(i-1);
                                                                                addKette.addNewSwPair(hwSwCandidate, newSwCandidate);
                                                                                newSwCandidate = hwSwCandidate;
                                                                            }
                                                                            // alte Kette verwerfen, neue nehmen
                                                                            addKette.sortSwKette();
                                                                            oneKette = addKette;
                                                                        }
                                                                        hwSwCandidate = newSwCandidate;
                                                                        oneRow = etleZeile;
                                                                        newSwCandidate = null;
                                                                        continue;
                                                                    }

                                                                    // Otherwise the rangeless successor replaces the
                                                                    // chosen one and iTtzVon is set to -1.
                                                                    oneRow = etleZeile;
                                                                    iTtzVon = -1;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        

                                        // Split nicht aufloesbar, Kette hier beenden
                                        if (bAbbruchKette)
                                            break;
                                    }
                                    
                                    if (oneRow != null)
                                    {
                                        logger.info(getClass(), "[" + ecuName + "] SW-Ketten: SW-Split released " + swSnr + 
                                                " -> " + oneRow[iColSw]);
                                    }
                                }
                                else
                                {
                                    // Es gab nur einen Nachfolger
                                    hwSwCandidate.setSplitStart(false);
                                    // With a single successor, the first matching row is used
                                    // directly.
                                    hwSwCandidate.setLastNachfolgerIndex(0);
                                    oneRow = tempEtleZeilen.get(0);
                                }

                            }
                            
                            // A chosen row becomes a candidate and is linked behind hwSwCandidate,
                            // unless it closes a cycle or already heads another chain.
                            if (oneRow != null)
                            {
                                String sEtlRow = oneRow[0];
                                // createNewSwCandidate returns the known candidate for an snr, so
                                // a successor that already starts another chain shows up as
                                // reserved here.
                                newSwCandidate = createNewSwCandidate(allSwKandidaten, oneRow, iColSw, iColZgs, iColPgKzE, iColCff, iColDiaE, iColOperator, iColWeg, iColSwDs, iColKomment, sEtlRow);
                                if (newSwCandidate != null)
                                {
                                    if (newSwCandidate.isThisCandidateAsReservedForKette() == true)
                                    {
                                        // Kandidat beginnt bereits eine andere Kette, dann beide zusammenfuehren
                                        VpItecSwKette addKette = getSwKetteWithFirstSwCandidate(ecuSwKetten, newSwCandidate);
                                        if (addKette != null)
                                        {
                                            oneKette.sortSwKette();

                                            // aktuelle Kette mit der vorhandenen Kette zusammenfuegen, beginnend mit der hinteren Software
                                            for (int i=oneKette.getSwKette().size(); i>0; i--)
                                            {
                                                hwSwCandidate = oneKette.getSwKette().get(i-1);
                                                addKette.addNewSwPair(hwSwCandidate, newSwCandidate);
                                                newSwCandidate = hwSwCandidate;
                                            }
                                            // alte Kette verwerfen, neue nehmen
                                            oneKette = null;
                                            newSwCandidate = null;
                                            addKette.sortSwKette();
                                        }
                                        else
                                        {
                                            // Endlosverkettung erkennen
                                            if (oneKette.contains(newSwCandidate))
                                            {
                                                // A reserved successor already inside the current
                                                // chain means the successors form a cycle, so the
                                                // chain stops before repeating it.
                                                logger.warn(getClass(), "[" + ecuName + "] SW-Ketten: endless SW-chaining detected  on SW candidate " + newSwCandidate.getSachnummerAsString() + 
                                                                " -> " + oneKette.getSachnummerKetteWithSwDsType());
                                                newSwCandidate = null;
                                            }
                                        }
                                    }

                                    if ((oneKette != null) && (newSwCandidate != null))
                                    {
                                        // ohne Eintrag in ETL-Z ist der Kandidat eine Stammfreigabe
                                        boolean isInEntz = etl_z.foundEntryInCol(newSwCandidate.getSachnummerAsString(), iColSw_ETLZ);
                                        newSwCandidate.setStammfreigabe(!isInEntz);

                                        oneKette.addNewSwPair(hwSwCandidate, newSwCandidate);
                                        hwSwCandidate = newSwCandidate;
                                    }
                                }
                            }
                        }
                        while ( (newSwCandidate != null) );

                        
                        if (oneKette != null)
                        {
                            // The chain is sorted before the duplicate check, and ergebnis becomes
                            // 1 even when an equal chain was already stored.
                            oneKette.sortSwKette();
                            if (!ecuSwKetten.contains(oneKette))
                                ecuSwKetten.add(oneKette);
                            else
                                logger.debug(getClass(), "[" + ecuName + "] SW-Ketten: can't add a new FW-Kette! " + "The FW-Kette '" 
                                                   + oneKette.getSachnummerKette() + "' is already added.");

                            ergebnis = 1;
                        }

                        // After a chain is built the scan restarts at index 1 (0 here, then
                        // incremented), since new candidates may have been added; the loop
                        // therefore ends only when every candidate from index 1 on reports itself
                        // as reserved.
                        icount = 0;
                    }
                    
                    
                    // naechster Kandidat
                    icount++;
                }
            }
            
            
            // jetzt die Kandidaten innerhalb der ganzen Ketten bewerten
            ArrayList<VpItecSwKette> newSwKetten = new ArrayList<VpItecSwKette>();
            
            // For the rating, this ECU's ETL-Z rows are filtered by BM only: no codes, no date
            // column and no hard flag.
            ArrayList<String[]> etlzZeilenForEcuBm = etl_z.getRowsForVehicleInclAggregate(etlzZeilenForEcu, etlz_Bm, null, null, vehicle, false, sTtzVorgabe);
            
            for (VpItecSwKette swKette : ecuSwKetten)
            {
                // Per-chain state while walking candidates in chain order: maxAltFound marks the
                // first candidate whose ETL-Z rows list the actual HW, or the last serial HW when
                // the actual HW is ET; bKetteBruch a non-updatable release after it; fdokFound the
                // first documented snr; actSwFound the first snr present in the ECU.
                boolean maxAltFound = false;
                boolean toJoung = false;
                boolean bKetteBruch = false;
                boolean fdokFound = false;
                boolean actSwFound = false;
                boolean passtForHw = false;
                
                // FG-KZ list of the last candidate that had ETL-Z rows; a following Stammfreigabe
                // without FG-KZ of its own inherits it.
                ArrayList<String> vorgPgKz = null;

                ArrayList<VpItecSwCandidate> swCandList = swKette.getSwKette();
                if ( (swCandList != null) && (swCandList.size() > 0) )
                {
                    for (VpItecSwCandidate oneCand : swCandList)
                    {
                        // alle PgKz bestimmen
                        String candSnr = oneCand.getSachnummerAsString();
                        tempEtleZeilen = etl_e.getRowsWithEntrysInColname(ecuEtleZeilen, etle_ZielSw, candSnr, true);

                        // ETL-E rows of the candidate add FG-KZ values and diagnosis snrs only
                        // when an FG-KZ column exists, and diagnosis snrs only when their index is
                        // greater than 0.
                        if (iColPgKzE >= 0)
                        {
                            String sPgKz = "";
                            String sDia = "";
                            for (String[] etleZeile : tempEtleZeilen)
                            {
                                sPgKz = etleZeile[iColPgKzE];
                                if ( (sPgKz != null) && (sPgKz.length() > 0) )
                                    oneCand.addPgKz(sPgKz);
                                
                                if (iColDiaE > 0)
                                    sDia = etleZeile[iColDiaE];
                                if ( (sDia != null) && (sDia.length() > 0) )
                                    oneCand.addDiagSnrAsString(sDia);
                            }
                        }
                        
                        
                        ArrayList<String[]> etlzZeilenForSwCand = etl_z.getRowsWithEntrysInColname(etlzZeilenForEcuBm, etlz_ZielSw, candSnr, true);
                        // A candidate without rows under the BM filter is a Stammfreigabe only if
                        // the unfiltered ECU rows lack it too; otherwise it is left as it is.
                        if ( (etlzZeilenForSwCand == null) || (etlzZeilenForSwCand.size() <= 0) )
                        {
                            // Kandidat ohne ETL-Z Eintrag ist eine Stammfreigabe
                            if (etl_z.isRowWithEntryInColPresent(etlzZeilenForEcu, iColSw_ETLZ, oneCand.getSachnummerAsString(), true) < 0)
                            {
                                // A Stammfreigabe that is not updatable breaks the chain.
                                oneCand.setStammfreigabe(true);
                                
                                // ohne eigene FG-KZ werden die des Vorgaengers uebernommen
                                if ( (oneCand.getPgKzsAsString() != null) && (oneCand.getPgKzsAsString().length() > 0) )
                                    logger.debug(getClass(),"FG-KZ list for 'Stammfreigabe' " + candSnr + ": " + oneCand.getPgKzsAsString());
                                else
                                    oneCand.setAllPgKz(vorgPgKz);
                                
                                // nicht updatefaehige Freigabe gilt als Kettenbruch
                                if (!oneCand.isUpdatetable())
                                    bKetteBruch = true;
                            }
                        }
                        else
                        {
                            // FG-KZ und Diagnose-Snr aus ETL-Z uebernehmen
                            for (String[] row : etlzZeilenForSwCand)
                            {
                                // A one-character FG-KZ is prefixed with the HW_SNR of its row: HW
                                // "4711" and FG-KZ "B" give "4711B"; longer values are taken
                                // unchanged.
                                if ( (row != null) && (row.length > iColHwSnr) && (row.length > iColPgKz) &&
                                        (row[iColPgKz] != null) && (row[iColPgKz].length() > 0) )
                                {
                                    String oneFgKz = "";
                                    if (row[iColPgKz].length() > 1)
                                        oneFgKz = row[iColPgKz];
                                    else
                                        oneFgKz = row[iColHwSnr] + row[iColPgKz];
                                    oneCand.addPgKz(oneFgKz);
                                }

                                String sDia = "";
                                if (iColDiaZ > 0)
                                    sDia = row[iColDiaZ];
                                // Diagnosis snrs from ETL-Z are not added while mtModus is on.
                                if ( (sDia != null) && (sDia.length() > 0) && (!mtModus) )
                                    oneCand.addDiagSnrAsString(sDia);
                            }

                            if (!mtModus)
                            {
                                logger.debug(getClass(), "FG-KZ list for " + candSnr + ": " + oneCand.getPgKzsAsString());
                                logger.debug(getClass(), "Diagnose-Snr list for " + candSnr + ": " + oneCand.getAllDiagSnrAsString());
                            }

                            // zu aktueller HW gefunden ?
                            vorgPgKz = oneCand.getAllPgKz();
                            // Once the maximum-age candidate was found, a later non-updatable
                            // candidate breaks the chain.
                            if ((maxAltFound == true) && (toJoung == false) && (oneCand.isUpdatetable() != true))
                                bKetteBruch = true;
                            
                            // passtForHw is carried over while candidates are updatable; a
                            // non-updatable candidate, or one following a candidate that did not
                            // fit, must list the actual HW in its own ETL-Z rows.
                            if ( (oneCand.isUpdatetable() != true) || (passtForHw != true) )
                                passtForHw = (etl_z.isRowWithEntryInColPresent(etlzZeilenForSwCand, iColHwSnr, sHw, true) >= 0);

                            if (maxAltFound == false)
                            {
                                if (etl_z.isRowWithEntryInColPresent(etlzZeilenForSwCand, iColHwSnr, sHw, true) >= 0)
                                {
                                    // Finding the actual HW in the candidate's rows also sets
                                    // passtForHw.
                                    maxAltFound = true;
                                    passtForHw = true;
                                }
                                else
                                {
                                    // ohne Treffer zur aktuellen HW nach der letzten Serien-HW vor einer ET-HW suchen
                                    if (ecuData.isActualHwEtHW())
                                    {
                                        // For an actual ET HW, the serial HW stored by
                                        // getHwListForEcu stands in; it sets maxAltFound but not
                                        // passtForHw.
                                        VpTruckSachnummerData lastSerHw = ecuData.getLastSerieHwBeforeEt();
                                        if (lastSerHw != null)
                                        {
                                            if (etl_z.isRowWithEntryInColPresent(etlzZeilenForSwCand, iColHwSnr, lastSerHw.getSachnummer(), true) >= 0)
                                            {
                                                maxAltFound = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        
                        // Every candidate starts valid here; the checks below may clear it again.
                        oneCand.setValid(!toJoung);
                        if ((fdokFound == true) && (bKetteBruch == true))
                            oneCand.setValid(false);
                        
                        // fdokFound is updated only after the break check above, so a chain break
                        // invalidates candidates from the one after the first documented snr on;
                        // the ECU's actual snr is set valid again below.
                        if ( ecuData.isSnrAsVeDocSnrdocumented(oneCand.getSachnummer()) )
                        {
                            fdokFound = true;
                            oneCand.setAsFdokStand(true);
                        }
                        else
                        {
                            oneCand.setAsFdokStand(false);
                        }

                        oneCand.setOkForActHW(passtForHw);
                        
                        // Only candidates up to and including the first snr found in the ECU get
                        // setSwAsActInEcu: that one gets true, those before it false, and later
                        // ones are left as they are.
                        if (actSwFound == false)
                        {
                            if (ecuData.isSnrInEcu(oneCand.getSachnummer()))
                            {
                                actSwFound = true;

                                if ((fdokFound == true) && (bKetteBruch == true))
                                    oneCand.setValid(true);
                            }
                            oneCand.setSwAsActInEcu(actSwFound);
                        }

                        
                        // alle ZP-Paras des Kandidaten ermitteln
                        ArrayList<String[]> ecuEtlzpParas = etl_zp.getRowsWithEntrysInCol(ecuEtlzpZeilen, iColZielSw, oneCand.getSachnummerAsString(), true);
                        // Each candidate collects its ZP parameters together with their
                        // compatibility marker; rows with an out-of-range column index are
                        // skipped.
                        if (ecuEtlzpParas != null)
                        {
                            for (String[] zpRow : ecuEtlzpParas)
                            {
                                if ( (iColZPar >= zpRow.length) || (iColZPar <= 0) || 
                                        (iColZPkomp >= zpRow.length) || (iColZPkomp <= 0))
                                    continue;
                                
                                oneCand.addNewZpSachnummer(zpRow[iColZPar], zpRow[iColZPkomp]);
                            }

                            String zps = "";
                            if (oneCand.getAllZpSnrs() != null)
                            {
                                for (VpTruckSachnummerData zpSnr : oneCand.getAllZpSnrs())
                                {
                                    if (zpSnr != null)
                                        zps = zps + " " + zpSnr.getKompatibilitaet() + zpSnr.getSachnummer();
                                }
                            }
                            if (zps.length() > 0)
                                logger.debug(getClass(), "[" + ecuName + "] ETL_ZP: for SW candidate: '" + oneCand.getSachnummerAsString() +
                                                "' are folowing ZPs detected: " + zps);
                        }
                    }
                }
                
                // All candidates before the first documented snr in chain order are made invalid;
                // the loop stops at that snr.
                if (fdokFound == true)
                {
                    for (VpItecSwCandidate oneCand : swCandList)
                    {
                        // alle Kandidaten vor dem VeDoc-Stand sind ungueltig
                        if ( !ecuData.isSnrAsVeDocSnrdocumented(oneCand.getSachnummer()))
                            oneCand.setValid(false);
                        else
                            break;
                    }
                }
                
                
                // When a maximum-age candidate exists, candidates that fit the actual HW are set
                // valid until the first valid candidate is met, and a candidate that is actually
                // in the ECU stays valid even if it does not fit the HW.
                passtForHw = false;
                boolean validCandFound = false;

                // es muss mindestens ein Kandidat gültig sein
                if (maxAltFound == true)
                {
                    for (VpItecSwCandidate oneCand : swCandList)
                    {
                        passtForHw = oneCand.isOkForActHW();
                        if ( (validCandFound == false) && (passtForHw) )
                            oneCand.setValid(passtForHw);
                        
                        if (oneCand.isValid())
                            validCandFound = true;


                        // aktueller SW-Stand in der ECU bleibt gueltig
                        if ( (oneCand.isOkForActHW() != true) && (oneCand.isSwActInEcu() == true) )
                            oneCand.setValid(true);
                    }
                }


                // Every chain is kept regardless of its rating.
                newSwKetten.add(swKette);
            }
            
            int iCount = 1;
            if (newSwKetten != null)
            {
                logger.debug(getClass(), "[" + ecuName + "] detected FW_KETTE count: " + Integer.toString(newSwKetten.size()));
                if (newSwKetten.size() > 0)
                {
                    for (VpItecSwKette kette : newSwKetten)
                    {
                        logger.debug(getClass(), "[" + ecuName + "] detected FW_KETTE_" + 
                                Integer.toString(iCount) + ": " + kette.getSachnummerKetteWithSwDsType());
                        iCount++;
                    }
                }
            }
            // The chains are stored on the ECU before removeDoubleKetten, which reads them from
            // there and writes back only the non-duplicate ones; the released list logged below is
            // reread from the ECU.
            ecuData.setSwKetten(newSwKetten);

            newSwKetten = removeDoubleKetten(ecuData);
            
            
            ecuSwKetten = ecuData.getSwKetten();
            iCount = 1;
            if (ecuSwKetten != null)
            {
                logger.debug(getClass(), "[" + ecuName + "] released FW_KETTE count: " + Integer.toString(ecuSwKetten.size()));
                if (ecuSwKetten.size() > 0)
                {
                    for (VpItecSwKette kette : ecuSwKetten)
                    {
                        logger.info(getClass(), "[" + ecuName + "] released FW_KETTE_" + 
                                Integer.toString(iCount) + ": " + kette.getSachnummerKetteWithSwDsType());
                        iCount++;
                    }
                }
            }
        }

        allSwKandidaten = null;
        return ergebnis;
    }

    
    
    
    // entfernt Duplikate die beim Fusionieren der Ketten entstehen
    private ArrayList<VpItecSwKette> removeDoubleKetten(VpTruckEcuData ecuData)
    {
        ArrayList<VpItecSwKette> erg = new ArrayList<VpItecSwKette>();
        // Works on the chains stored on the ECU and replaces them with the chains not marked
        // duplicate; it returns null only when the ECU holds no chain list, which is then left
        // unchanged.
        ArrayList<VpItecSwKette> newSwKetten = ecuData.getSwKetten();

    
        
        if (newSwKetten == null)
            return null;

        for (VpItecSwKette kette1 : newSwKetten)
        {
            String firstSwCand1 = "";
            if (kette1.getFirstSwCandidate() != null)
                firstSwCand1 = kette1.getFirstSwCandidate().getSachnummerAsString();
            ArrayList<VpItecSwCandidate> zusamCands1 = kette1.getZusammenfuehrungKandidaten();

            // Only chains with a first candidate and a non-empty list of merge candidates take
            // part, and two chains with the same first snr are never compared.
            if ( (kette1.isDuplikat() == false) && (firstSwCand1 != null) && (firstSwCand1.length() > 0) &&
                    (zusamCands1 != null) && (zusamCands1.size() > 0) )
            {
                for (VpItecSwKette kette2 : newSwKetten)
                {
                    boolean ketteFound = false;
                    String firstSwCand2 = "";

                    if (kette2.getFirstSwCandidate() != null)
                        firstSwCand2 = kette2.getFirstSwCandidate().getSachnummerAsString();
                    ArrayList<VpItecSwCandidate> zusamCands2 = kette2.getZusammenfuehrungKandidaten();

                    if ( (kette2.isDuplikat() == false) && (firstSwCand2 != null) && (firstSwCand2.length() > 0) &&
                            (!firstSwCand1.equalsIgnoreCase(firstSwCand2)) &&
                            (zusamCands2 != null) && (zusamCands2.size() > 0) )
                    {
                        // es sind zwei unterschiedliche Ketten
                        for (VpItecSwCandidate cand1 : zusamCands1)
                        {
                            // Two chains overlap when a merge candidate of the first chain is
                            // contained in the second; one of them is then marked duplicate.
                            if ((cand1 != null) && (kette2.contains(cand1)))
                            {
                                // doppelte Kette gefunden: behalte die Kette mit VeDoc-Snr, sonst die mit Snr aus der ECU
                                ArrayList<VpTruckSachnummerData> vedocSnrs = ecuData.getVeDocEcuSnrs();
                                ArrayList<VpTruckSachnummerData> actSnrs = ecuData.getActualEcuSnrs();

                                String sKette1 = kette1.getSachnummerKette();
                                String sKette2 = kette2.getSachnummerKette();
                                
                                if ( (sKette1 != null) && (sKette2 != null) )
                                {
                                    // The decision goes through the documented snrs first and then
                                    // the ECU's actual snrs: the first snr that occurs in either
                                    // chain's snr string keeps that chain and marks the other,
                                    // with the first chain checked before the second. If no snr
                                    // occurs in either, both stay.
                                    if (vedocSnrs != null)
                                    {
                                        for (VpTruckSachnummerData snr : vedocSnrs)
                                        {
                                            if ( (snr != null) && (snr.getSachnummer() != null) && (snr.getSachnummer().length() > 0))
                                            {
                                                if (sKette1.contains(snr.getSachnummer()))
                                                {
                                                    kette2.setDuplikat(true);
                                                    ketteFound = true;
                                                    
                                                    logger.debug(getClass(), "[" + ecuData.getEcuQualifier()
                                                     +"]Merged  FW-Kette without VeDoc-Snr will be removed: " + sKette2);
                                                    break;
                                                }
                                                else if ((ketteFound == false) && (sKette2.contains(snr.getSachnummer())) )
                                                {
                                                    kette1.setDuplikat(true);
                                                    ketteFound = true;

                                                    logger.debug(getClass(), "[" + ecuData.getEcuQualifier() + 
                                                            "] Merged FW-Kette without VeDoc-Snr will be removed: " + sKette1);
                                                    break;
                                                }
                                            }
                                        }
                                    }

                                    if ((ketteFound == false) && (actSnrs != null) )
                                    {
                                        for (VpTruckSachnummerData snr : actSnrs)
                                        {
                                            if ( (snr != null) && (snr.getSachnummer() != null) && (snr.getSachnummer().length() > 0))
                                            {
                                                if (sKette1.contains(snr.getSachnummer()))
                                                {
                                                    kette2.setDuplikat(true);
                                                    ketteFound = true;
                                                    
                                                    logger.debug(getClass(), "[" + ecuData.getEcuQualifier()
                                                     +"] Merged FW-Kette without Snr from ECU will be removed: " + sKette2);
                                                    break;
                                                }
                                                else if ((ketteFound == false) && (sKette2.contains(snr.getSachnummer())) )
                                                {
                                                    kette1.setDuplikat(true);
                                                    ketteFound = true;

                                                    logger.debug(getClass(), "[" + ecuData.getEcuQualifier() + 
                                                        "] Merged FW-Kette without Snr from ECU will be removed: " + sKette1);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (ketteFound)
                                break;
                        }
                    }
                    // Once the outer chain is marked duplicate, it is not compared any further.
                    if (kette1.isDuplikat())
                        break;
                }
            }
        }

        for (VpItecSwKette kette1 : newSwKetten)
        {
            if (kette1.isDuplikat() == false)
                erg.add(kette1);
        }
        
        ecuData.setSwKetten(erg);
        
        return erg;
    }
    
    

    // Erstellt die Abhaengigkeiten zu anderen ECUs (ETL-MS und ETL-MH)
    // Rueckgabe: < 0   Fehler
    //          == 0   keine neuen Dependencies
    //          > 0   Anzahl der relevanten Dependencies
    public int createDependencies(VpTruckRequestData vpRequestData)
    {
        if (vpRequestData == null)
            return -1;
        
        int iCount = 0;
        // The reload list is emptied on each call, so getToBeReloadedEcus returns only the ECUs
        // found during this call, while notEtlRelatedEcus is kept across calls.
        toBeReloadedEcus = new ArrayList<VpTruckEcuData>();
        
        // ECUs are numbered from 1 to getSize inclusive.
        for (int i=1; i<=vpRequestData.getSize(); i++)
        {
            VpTruckEcuData ecu = vpRequestData.getEcuDataByEcuNumber(i);
            String ecuName = null;
            if (ecu != null)
            {
                ecuName = ecu.getEcuQualifier();
                ArrayList<VpItecSwKette> ecuSwKetten = ecu.getSwKetten();

                // Only ECUs with stored chains are checked, and only candidates marked valid by
                // createEtlItecSwKetten get dependencies.
                if ( (ecuSwKetten != null) && (ecuSwKetten.size() > 0) )
                {
                    ArrayList<String[]> ecuEtlMsZeilen = etl_ms.getRowsWithEntrysInColname(etlms_zeilen, etlms_EcuQualifier, ecuName, true);
                    ArrayList<String[]> ecuEtlMhZeilen = etl_mh.getRowsWithEntrysInColname(etlmh_zeilen, etlmh_EcuQualifier, ecuName, true);

                    // Spaltennummern holen
                    int iMsColMSw = etl_ms.getColumnNumberForHeadname(etlms_MZielSw);
                    int iMsColMEcu = etl_ms.getColumnNumberForHeadname(etlms_MEcuQualifier);
                    etl_ms.getColumnNumberForHeadname(etlms_Kommentar);
                    int iMhColMHw = etl_mh.getColumnNumberForHeadname(etlmh_MZielHw);
                    int iMhColMEcu = etl_mh.getColumnNumberForHeadname(etlmh_MEcuQualifier);
                    etl_mh.getColumnNumberForHeadname(etlmh_Kommentar);

                    for (VpItecSwKette swKette : ecuSwKetten)
                    {
                        ArrayList<VpItecSwCandidate> swCandList = swKette.getSwKette();
                        if ( (swCandList != null) && (swCandList.size() > 0) )
                        {
                            for (VpItecSwCandidate oneCand : swCandList)
                            {
                                if ( (oneCand.getSachnummerAsString() != null) && (oneCand != null) && (oneCand.isValid()) )
                                {
                                    ArrayList<String[]> swEtlMsZeilen = etl_ms.getRowsWithEntrysInColname(ecuEtlMsZeilen, etlms_ZielSw, oneCand.getSachnummerAsString(), true);
                                    if (swEtlMsZeilen != null && swEtlMsZeilen.size() > 0)
                                    {
                                        for (String [] msRow : swEtlMsZeilen)
                                        {
                                            // bereits vorhandene Abhaengigkeit ignorieren
                                            if (oneCand.isDepsSnrNew(msRow[iMsColMSw], oneCand.getAllMsSnrs()))
                                            {
                                                // getDependentEcuData returns null for a new ECU
                                                // that is relevant but not in the request; its
                                                // dependency is then not added at this point, and
                                                // the ECU is queued in toBeReloadedEcus.
                                                VpTruckEcuData mEcu = getDependentEcuData(msRow[iMsColMEcu], vpRequestData);
                                                VpTruckSachnummerData snr
                                                    = new VpTruckSachnummerData(msRow[iMsColMSw], VpTruckSachnummerData.SNR_IS_SW);
                                                
                                                if ( (mEcu != null) && (snr.isSnrValide()) )
                                                {
                                                    VpItecExtDependency extDep = new VpItecExtDependency(snr, mEcu);
                                                    // Dependencies on ECUs flagged unavailable are
                                                    // stored but marked not relevant and are not
                                                    // counted; only relevant ETL-MS dependencies run
                                                    // checkDependency.
                                                    if (mEcu.bEcuUnavalible)
                                                        extDep.setRelevant(false);
                                                    else
                                                    {
                                                        extDep.setRelevant(true);
                                                        extDep.checkDependency();
                                                        iCount++;
                                                    }
                                                    // The dependency is attached to the candidate
                                                    // whether it is relevant or not.
                                                    oneCand.addNewDependency(extDep);
                                                }
                                            }
                                        }
                                    }

                                    ArrayList<String[]> swEtlMhZeilen = etl_mh.getRowsWithEntrysInColname(ecuEtlMhZeilen, etlmh_ZielSw, oneCand.getSachnummerAsString(), true);
                                    if (swEtlMhZeilen != null && swEtlMhZeilen.size() > 0)
                                    {
                                        for (String [] mhRow : swEtlMhZeilen)
                                        {
                                            // bereits vorhandene Abhaengigkeit ignorieren
                                            if (oneCand.isDepsSnrNew(mhRow[iMhColMHw], oneCand.getAllMhSnrs()))
                                            {
                                                // ETL-MH rows follow the same path with a HW snr as
                                                // the required item; checkDependency is not called
                                                // for them.
                                                VpTruckEcuData mEcu = getDependentEcuData(mhRow[iMhColMEcu], vpRequestData);
                                                VpTruckSachnummerData snr
                                                    = new VpTruckSachnummerData(mhRow[iMhColMHw], VpTruckSachnummerData.SNR_IS_HW);
                                                
                                                if ( (mEcu != null) && (snr.isSnrValide()) )
                                                {
                                                    VpItecExtDependency extDep = new VpItecExtDependency(snr, mEcu);
                                                    if (mEcu.bEcuUnavalible)
                                                        extDep.setRelevant(false);
                                                    else
                                                    {
                                                        extDep.setRelevant(true);
                                                        iCount++;
                                                    }
                                                    oneCand.addNewDependency(extDep);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }    
        
        // The count covers relevant MS and MH dependencies of all ECUs; 0 can also mean that the
        // dependent ECUs are only queued for reload.
        return iCount;
    }
    
    
    // liefert die abhaengige ECU aus dem Request, oder erzeugt einen neuen ECU-Datensatz dafuer
    private VpTruckEcuData getDependentEcuData(String sEcu, VpTruckRequestData vpRequestData)
    {
        VpTruckEcuData mEcu = null;        
        if ( (sEcu == null) || (vpRequestData == null) )
            return mEcu;
                
        // A matching ECU already in the request is returned directly, compared case-insensitively
        // by qualifier.
        for (int i=1; i<=vpRequestData.getSize(); i++)
        {
            mEcu = vpRequestData.getEcuDataByEcuNumber(i);
            if (mEcu != null)
            {
                // wenn schon vorhandene ECU, dann direkt zurueckkehren
                if (sEcu.equalsIgnoreCase(mEcu.getEcuQualifier()))
                    return mEcu;
                else
                    mEcu = null;
            }
        }
        
        VpTruckVehicleData vpVehData = vpRequestData.getVehicleData();
        // Without vehicle data, an unknown ECU yields null and nothing is queued.
        if (mEcu == null && vpVehData != null)
        {
            // zuerst die Liste der nicht relevanten ECUs durchsuchen
            if (notEtlRelatedEcus == null)
                notEtlRelatedEcus = new ArrayList<VpTruckEcuData>();
            // ECUs created earlier are reused: an unavailable ECU from notEtlRelatedEcus, or a
            // queued one from toBeReloadedEcus. A queued ECU is thus returned on its second
            // request within a call, and its dependency is then added.
            for (VpTruckEcuData nrEcu : notEtlRelatedEcus)
            {
                if (sEcu.equalsIgnoreCase(nrEcu.getEcuQualifier()))
                        return nrEcu;
            }
            
            
            // dann die Liste der nachzuladenden ECUs
            if (toBeReloadedEcus == null)
                toBeReloadedEcus = new ArrayList<VpTruckEcuData>();

            for (VpTruckEcuData nrEcu : toBeReloadedEcus)
            {
                if (sEcu.equalsIgnoreCase(nrEcu.getEcuQualifier()))
                        return nrEcu;
            }

            
            // neuen ECU-Datensatz erzeugen
            IsFlashwareList aFwSnr = new IsFlashwareList();
            aFwSnr.clear();
            // A new ECU record gets fixed context values, the qualifier taken from the table, and
            // is marked dependent.
            VpTruckEcuContextData contextData 
                    = new VpTruckEcuContextData("", "DiagV1", "DioV1", "HwVer1", "SwVer1", 
                            "Supplier1", false, false, 0, aFwSnr, 0, "0.00.000");

            VpTruckAuthoringData authdata = new VpTruckAuthoringData(
                                sEcu, 
                                true, true, 0, 0, false);
            mEcu = new VpTruckEcuData(contextData, authdata);

            mEcu.setECU_Dependent(true);
            
            // checkEcuRelevanz decides what happens next: a non-relevant ECU is flagged
            // unavailable, remembered and returned; a relevant one is queued for reload and null
            // is returned.
            if (!checkEcuRelevanz(vpRequestData, sEcu))
            {
                // nicht relevante ECU merken
                mEcu.bEcuUnavalible = true;
                notEtlRelatedEcus.add(mEcu);
                return mEcu;
            }
            else
            {
                // relevante ECU muss nachgeladen werden
                toBeReloadedEcus.add(mEcu);
                return null;
            }
        }
        
        return mEcu;
    }

    
    /**
     * Finds or creates the candidate for the snr in column iColSw and merges the row's FG-KZ,
     * diagnosis snr and operator into it. A negative iColSw or an invalid snr yields null; other
     * column indices below 0 are not read, except iColZgs, which has to point into the row.
     */
    private VpItecSwCandidate createNewSwCandidate(ArrayList<VpItecSwCandidate> allSwKandidaten,
            String[] oneRow, int iColSw, int iColZgs, int iColPgKz, int iColCff, int iColDia, 
            int iColOperator, int iColWeg, int iColSwDs, int iColKomment, String sEtlRow)
    {
        if (iColSw < 0)
            return null;
        
        VpTruckSachnummerData vpSnr = new VpTruckSachnummerData(oneRow[iColSw], VpTruckSachnummerData.SNR_IS_SW);
        if ((vpSnr == null) || (!vpSnr.isSnrValide()))
            return null;
        
        // Lookup by snr, case-insensitive; only a new candidate takes Cff, Flashweg,
        // SW-/DS-Kenner, comment, ZGS and the first cell from this row.
        VpItecSwCandidate newCandidat = getKnownSwCandidate(allSwKandidaten, vpSnr);
        if (newCandidat == null)
        {
            // noch unbekannter Kandidat
            String sCff = "";
            String sWeg = "";
            String sSwDs = "";
            String sKomment = "";

            if (iColCff >= 0)
                sCff = oneRow[iColCff];
            
            if (iColWeg >= 0)
                sWeg = oneRow[iColWeg];

            if (iColSwDs >= 0)
                sSwDs = oneRow[iColSwDs];
            
            if (iColKomment >= 0)
                sKomment = oneRow[iColKomment];
            
            // Without a ZGS of at least three characters, it is cut from the CFF name as the three
            // characters before the last four: "ABC123_004.cff" gives "004".
            String sZgs = oneRow[iColZgs];

            // ohne ZGS wird diese aus dem Namen der CFF-Datei genommen
            if ( ((sZgs == null) || (sZgs.length() < 3)) && ((sCff != null) && sCff.length() > 7) )
                sZgs = sCff.substring(sCff.length() - 7, sCff.length() - 4);

            // vpSnr gets its final ZGS before the candidate is built, and the new candidate is
            // appended to allSwKandidaten, which lets the chain loop find it later.
            vpSnr.setZgs(sZgs);
            
            newCandidat = new VpItecSwCandidate(vpSnr, sCff, sWeg, sSwDs, sKomment, sEtlRow);
        
            allSwKandidaten.add(newCandidat);
        }

        // FG-KZ and diagnosis snr are added on every call, also for a known candidate, so each row
        // with the same snr contributes its values.
        String sPgKz = "";
        if (iColPgKz >= 0)
        {
            sPgKz = oneRow[iColPgKz];
            newCandidat.addPgKz(sPgKz);
        }
        
        String sDia = "";
        if (iColDia >= 0)
        {
            sDia = oneRow[iColDia];
            newCandidat.addDiagSnrAsString(sDia);
        }

        // An operator index of 0 or below leaves the flag alone; otherwise the row passed in last
        // decides, with "07" making the candidate not updatable.
        if (iColOperator > 0)
        {
            String sOperator = oneRow[iColOperator];
            if ( (sOperator == null) || (!sOperator.equalsIgnoreCase("07")) )
            {
                // Operator-Feld leer oder nicht 07 -> updatefaehig
                newCandidat.setAsUpdatetable(true);
            }
            else
            {
                newCandidat.setAsUpdatetable(false);    // Freigabe mit 07 Operator
            }
        }

        return newCandidat;
    }
    
    
    // ermittelt den Kandidat welcher bereits erstellt ist
    private VpItecSwCandidate getKnownSwCandidate(ArrayList<VpItecSwCandidate> aCandidates, VpTruckSachnummerData swSnr)
    {
        if (aCandidates == null)
            aCandidates = new ArrayList<VpItecSwCandidate>();        
        
        if (swSnr == null)
            return null;
        
        // Linear search comparing snr strings case-insensitively; the first match is returned.
        for (VpItecSwCandidate oneCand : aCandidates)
        {
            String snr = oneCand.getSachnummerAsString();
            String snrCand = swSnr.getSachnummer();
            
            if ( (snr != null) && snr.equalsIgnoreCase(snrCand) )
                return oneCand;
        }
        
        return null;
    }
    
    
    // ermittelt die Kette, deren erster Kandidat dem uebergebenen Kandidaten entspricht
    private VpItecSwKette getSwKetteWithFirstSwCandidate(ArrayList<VpItecSwKette> swKetten, VpItecSwCandidate swCandidate)
    {
        if ( (swKetten == null) || (swKetten.size() < 1) || (swCandidate == null) )
            return null;
        
        // Only a chain whose first candidate has the same snr, compared case-insensitively, is
        // returned; a candidate further inside a chain does not count.
        String sSnr = swCandidate.getSachnummerAsString();
        if ( (sSnr == null) || (sSnr.length() < 1) )
            return null;
        
        for (VpItecSwKette oneKette : swKetten)
        {
            ArrayList<VpItecSwCandidate> swCandidates = oneKette.getSwKette();
            if ( (swCandidates != null) && (swCandidates.size() > 0) )
            {
                VpItecSwCandidate oneCand = swCandidates.get(0);           // nur ersten Kandidat betrachten
                if ( (oneCand != null) && (sSnr.equalsIgnoreCase(oneCand.getSachnummerAsString())) )
                    return oneKette;
            }
        }
        
        return null;
    }
    
    
    // Erstellt die Fitlisten aus den gemeinsamen gueltigen FG-KZ aller SW-Ketten und bewertet diese
    // Rueckgabe: 1 bewertet, 0 ohne Bewertung, -1 keine Ketten, -52 keine gueltige FG-KZ Liste
    public int createEtlItecFitlisten(VpTruckEcuData ecuData, VpTruckVehicleData vehicle)
    {
        // Returns 1 when at least one fit list got a weight, 0 when none did, -1 without chains,
        // -52 without a common FG-KZ and -100 for missing inputs. It needs the chains that
        // createEtlItecSwKetten stored on the ECU.
        int ergebnis = 0;
        if (ecuData == null)
        {
            logger.error(getClass(), "ITEC-Methode::createEtlItecFitlisten not possible, VpTruckEcuData is NULL!");
            return -100;
        }
                
        if (vehicle == null)
        {
            logger.error(getClass(), "ITEC-Methode::createEtlItecFitlisten not possible, VpTruckVehicleData is NULL!");
            return -100;
        }

        String ecuName = ecuData.getEcuQualifier();

        ArrayList<VpItecSwKette> swKetten = ecuData.getSwKetten();
        ArrayList<String> validPgKzList = null;
        if ( (swKetten == null) || (swKetten.size() < 1) )
        {
            return -1;
        }
        else
        {
            // 1. erstmal die FG-KZ ermitteln, die fuer ALLE Ketten gueltig sind
            for (VpItecSwKette oneKette : swKetten)
            {
                // The intersection starts with the first chain's list and shrinks with each
                // further chain; a null list from a chain is ignored. Example: [A,B], [B,C] and
                // [b,D] leave [b], in the spelling of the later list.
                validPgKzList = mergePgKzLists(validPgKzList, oneKette.getValidPgKzValues()); 
            }

            if ( (validPgKzList == null) || (validPgKzList.size() < 1) )
            {
                if (mtModus)
                    addMtLogBuffer("kein gemeinsamer g\u00fcltiger FG-KZ m\u00f6glich");
                else
                    logger.error(getClass(), "[" + ecuName + "] ITEC-Methode::createEtlItecFitlisten negative, can't create valid FG-KZ list");
                
                return -52;
            }
        }

        if (!mtModus)
            logger.debug(getClass(), "[" + ecuName + "] ITEC-Methode::createEtlItecFitlisten - valid FG-KZ List: " + validPgKzList.toString());
        

        // 2. dann die Fitlisten erstellen
        VpItecFitlistArray allFitlisten = ecuData.getFitlistArray();
        // Fit lists are added to those already on the ECU, or to a new array when there are none.
        if (allFitlisten == null)
            allFitlisten = new VpItecFitlistArray();
        for (String fgkz : validPgKzList)
        {
            swKetten.size();

            // Liste aus Kandidatenlisten, pro Kette in der Liste ein Eintrag
            ArrayList<ArrayList<VpItecSwCandidate>> pgkzCandidates = new ArrayList<ArrayList<VpItecSwCandidate>>();
            for (VpItecSwKette oneKette : swKetten)
            {
                // For each FG-KZ, every chain contributes its candidates carrying that value;
                // chains without such candidates are left out of the input.
                ArrayList<VpItecSwCandidate> aCand = oneKette.getAllCandidatesFromFgKzValue(fgkz);
                if ( (aCand != null) && (aCand.size() > 0) )
                    pgkzCandidates.add(aCand);
            }

            ArrayList<VpItecFitlist> fitlisten = new ArrayList<VpItecFitlist>();
            // addNewFitList fills fitlisten from the per-chain candidate lists; the result is
            // reduced by getUpdateableFitlists before it is added.
            allFitlisten.addNewFitList(pgkzCandidates, 0, 0, fgkz, fitlisten);

            int iCount1 = fitlisten.size();
            fitlisten = getUpdateableFitlists(fitlisten, swKetten);
            int iCount2 = fitlisten.size();
            if (iCount1 > iCount2)
                logger.debug(getClass(), "[" + ecuName + "] ITEC-Methode::createEtlItecFitlisten - Reduction of Fitlists due to 07 operator from " + 
                                    Integer.toString(iCount1) + " to " + Integer.toString(iCount2));
            
            // If the 07 filter removed every fit list of an FG-KZ, this is logged as an error, but
            // the method continues with the next FG-KZ.
            if ((iCount1 > 0) && (iCount2 == 0))
            {
                String s2 = "No Fittings due to 07 operator available! <br>Check VeDoc and actual ECU SW-partnumbers";
                logger.error(getClass(), "[" + ecuName + "] ITEC-Methode::createEtlItecFitlisten - " + s2);
            }

            allFitlisten.addAllFitlist(fitlisten);
        }
        
        // 3. Fitlisten gewichten
        for (VpItecFitlist fit : allFitlisten.getFitlisten())
        {
            // Weight of a fit list: its start weight plus, for every candidate, its position in
            // its chain and that chain's getLastPgKzIndex for this FG-KZ. Example: candidates at
            // positions 2 and 0 with index values 1 and 3 add 2+1+0+3 = 6.
            String pgkz = fit.getFg_kz();
            int iWichtung = fit.getWichtung();
            if ( (fit != null) && (fit.getFg_kz() != null) && (fit.getSwKandidaten() != null) )
            {
                for (VpItecSwCandidate cand : fit.getSwKandidaten())
                {
                    for (VpItecSwKette oneKette : swKetten)
                    {
                        if ( (oneKette != null) && oneKette.contains(cand) )
                        {
                            ArrayList<VpItecSwCandidate> swKette = oneKette.getSwKette();
                            if (swKette != null)
                            {
                                iWichtung += swKette.indexOf(cand);     // je weiter hinten in der Kette, desto hoeher
                                iWichtung += oneKette.getLastPgKzIndex(pgkz);
                                fit.setWichtung(iWichtung);
                                ergebnis = 1;
                            }
                        }
                    }
                }
            }
        }
        
        // Sorted once all weights are set, then stored on the ECU.
        allFitlisten.sortFitListen();
        ecuData.setFitlistArray(allFitlisten);

        
        // Logs each fit list with its weight, FG-KZ and each snr with its SW-/DS-Kenner.
        for (VpItecFitlist fit : allFitlisten.getFitlisten())
        {
            String sFittings = "";
            int iWichtung = fit.getWichtung();
            String sFgKz = fit.getFg_kz();
            if ( (fit != null) && (fit.getSwKandidaten() != null) && (sFgKz != null))
            {
                for (VpItecSwCandidate cand : fit.getSwKandidaten())
                {
                    if (cand != null)
                    {
                        String sSnr = cand.getSachnummerAsString();
                        String sKenner = cand.getSwDsKenner();
                        if (sSnr == null)
                            sSnr = "NULL";
                        if (sKenner == null)
                            sKenner = "NULL";
                        
                        if (sFittings.length() > 0)
                            sFittings += cand.getSachnummerAsString() + "(" + cand.getSwDsKenner() + ") ";
                        else
                            sFittings = cand.getSachnummerAsString() + "(" + cand.getSwDsKenner() + ") ";
                    }
                }
                
                if (!mtModus)
                    logger.debug(getClass(), "[" + ecuName + "] ITEC-Methode: FITLIST" + 
                             Integer.toString(iWichtung) + "_" + sFgKz + "=" + sFittings);
            }
        }
        
        
        return ergebnis;
    }

    
    // entfernt Fitlisten mit Kandidaten, vor denen in der Kette eine nicht updatefaehige 07-Freigabe liegt
    private ArrayList<VpItecFitlist> getUpdateableFitlists( ArrayList<VpItecFitlist> fitlisten, ArrayList<VpItecSwKette> swKetten)
    {
        ArrayList<VpItecFitlist> ergebnis = new ArrayList<VpItecFitlist>();
        if ( (fitlisten != null) && (fitlisten.size() > 0) )
        {
            for (VpItecFitlist fit : fitlisten)
            {
                boolean fitValid = true;
                if ( (fit != null) && (fit.getSwKandidaten() != null) )
                {
                    for (VpItecSwCandidate cand : fit.getSwKandidaten())
                    {
                        for (VpItecSwKette oneKette : swKetten)
                        {
                            if ( (oneKette != null) && oneKette.contains(cand) )
                            {
                                ArrayList<VpItecSwCandidate> swKette = oneKette.getSwKette();
                                if ( swKette != null)
                                {
                                    boolean op07Found = false;
                                    boolean actSwFound = false;
                                    boolean hwStartFound = false;
                                    
                                    // Walks the chain from its start to the fit candidate:
                                    // hwStartFound turns true at the first candidate fitting the
                                    // actual HW, actSwFound at the first one present in the ECU
                                    // from there on, op07Found at a valid non-updatable one after
                                    // both. Example: chain S1 (fits HW, in ECU), S2 (valid, 07),
                                    // S3 drops fit lists with S2 or S3 and keeps one with S1.
                                    for (VpItecSwCandidate candKette : swKette)
                                    {
                                        if (candKette != null)
                                        {
                                            if ( (candKette.isValid() == true) && (candKette.isUpdatetable() != true) &&
                                                    (hwStartFound == true) && (actSwFound == true) )
                                                op07Found = true;
                                            
                                            if (candKette.isOkForActHW() == true)
                                                hwStartFound = true;
                                            
                                            if ( (op07Found != true) && (candKette.isSwActInEcu() == true) && (hwStartFound == true))
                                                actSwFound = true;

                                            // bis zum Kandidaten der Fitliste pruefen
                                            if (!candKette.equals(cand))
                                                continue;
                                            
                                            if (op07Found)
                                                fitValid = false;
                                            
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        
                        // A single dropped candidate drops the whole fit list.
                        if (fitValid == false)
                            break;  
                    }
                    
                    if (fitValid)
                        ergebnis.add(fit);
                }
            }
        }
        
        return ergebnis;
    }
    
    
    // ermittelt die Schnittmenge zweier FG-KZ-Listen
    private ArrayList<String> mergePgKzLists(ArrayList<String> mainPgKzList, ArrayList<String> addPgKzList)
    {
        // With no first list, the second list itself is returned, not a copy.
        if (mainPgKzList == null)
        {
            mainPgKzList = addPgKzList;
            return mainPgKzList;
        }        
        if (addPgKzList == null)
        {
            return mainPgKzList;
        }

        ArrayList<String> ergList = new ArrayList<String>();
        
        // Case-insensitive intersection keeping the spelling and order of addPgKzList; a value
        // that occurs twice in either list is added once per matching pair.
        for (String newPgKz : addPgKzList)
        {
            for (String mainPgKz : mainPgKzList)
            {
                if ( (newPgKz != null) && (mainPgKz != null) && (newPgKz.equalsIgnoreCase(mainPgKz)) )
                    ergList.add(newPgKz);
            }
        }
        // The old main list is emptied before the new one is returned, so callers must not keep
        // using it.
        mainPgKzList.clear();
        return ergList;
    }
    
    
    // prüft ob die angeforderte ECU für das Fzg relevant ist
    public boolean checkEcuRelevanz(VpTruckRequestData vpRequestData, String sEcuName)
    {
        boolean ergebnis = false;
        
        if (vpRequestData == null)
            return ergebnis;

        VpTruckVehicleData vpVehData = vpRequestData.getVehicleData();
        if (vpVehData == null)
            return ergebnis;

        String sTtzVorgabe = "";
        // If the ECU is in the request, its TTZ default is refreshed from the reference table
        // first, which changes the ECU data as a side effect; for an ECU not in the request the
        // TTZ default stays empty.
        VpTruckEcuData ecu = vpRequestData.getEcuDataByEcuName(sEcuName);
        if (ecu != null)
        {
            setRealTtzForEcu(ecu, vpVehData);
            if (ecu.getTtzVorgabe() != null)
                sTtzVorgabe = ecu.getTtzVorgabe();
        }
        
        ArrayList<String[]> vehEtlzZeilen = etl_z.getRowsWithEntrysInColname(etlz_zeilen, etlz_EcuQualifier, sEcuName, true);
        vehEtlzZeilen = etl_z.getRowsWithEntrysInColname(vehEtlzZeilen, etlz_Lenk, vpVehData.getLenkung(), false);
        // Relevant means at least one ETL-Z row of the qualifier survives the steering filter and
        // the vehicle filter with BM, codes, Datum and the hard flag set.
        vehEtlzZeilen = etl_z.getRowsForVehicleInclAggregate(vehEtlzZeilen, etlz_Bm, etlz_Codes, etlz_Datum, vpVehData, true, sTtzVorgabe);
        if (vehEtlzZeilen.size() > 0)
            ergebnis = true;
        
        return ergebnis;
    }
    
    

    
    // erstellt simulierte ECU-Datensaetze aus ETL-Z fuer das Fahrzeug
    public int createEcuSimulationsData(VpTruckRequestData vpRequestData, boolean bEcusSimulieren)
    {
        // Returns the number of ECUs added, 0 when bEcusSimulieren is false, and -100 for a
        // missing request or missing vehicle data.
        int ergebnis = 0;
        
        if (vpRequestData == null)
        {
            logger.error(getClass(), "ETL not possible, VpTruckRequestData is NULL!");
            return -100;
        }

        VpTruckVehicleData vpVehData = vpRequestData.getVehicleData();
        if (vpVehData == null)
        {
            logger.error(getClass(), "ETL not possible, VpTruckVehicleData is NULL!");
            return -100;
        }

        
        // Alle Spalten die gebraucht werden
        int iColHw_ETLZ;
        int iColEcu_ETLZ;
        
        ArrayList<String[]> vehEtlzZeilen = null;
        

        // ECU-Generierung: welche ECU HW-Snr theoretisch zum Fahrzeug gehoeren
        if (bEcusSimulieren)
        {
            // ETL-Z anhand Lenkung, BM, Codes und TTZ filtern
            vehEtlzZeilen = etl_z.getRowsWithEntrysInColname(etlz_zeilen, etlz_Lenk, vpVehData.getLenkung(), false);
            // All ECU qualifiers are considered: ETL-Z is filtered only by steering and by vehicle
            // BM, codes and Datum with the hard flag and an empty TTZ default.
            vehEtlzZeilen = etl_z.getRowsForVehicleInclAggregate(vehEtlzZeilen, etlz_Bm, etlz_Codes, etlz_Datum, vpVehData, true, "");
                
            if (!mtModus)
                logger.debug(getClass(), "ETL_Z for Simulation of all ECUs: after Vehicle filtering (BM, Lenk, Code, TTZ): " + vehEtlzZeilen.size() + " rows detected.");
            
            iColHw_ETLZ = etl_z.getColumnNumberForHeadname(etlz_HwSnr);
            iColEcu_ETLZ = etl_z.getColumnNumberForHeadname(etlz_EcuQualifier);
            
            String addingEcus = "";
            for (String[] oneRow : vehEtlzZeilen)
            {
                String stemp = oneRow[iColHw_ETLZ] + oneRow[iColEcu_ETLZ];
                // Each HW and qualifier pair is added once; the pairs seen so far are kept in one
                // string and tested with contains. Example: rows (H1, EcuA) twice and (H2, EcuA)
                // give two simulated ECUs.
                if (!addingEcus.contains(stemp))
                {
                    IsFlashwareList aFwSnr = new IsFlashwareList();
                    aFwSnr.clear();
                    
                    String sEcuName = oneRow[iColEcu_ETLZ];
                    String sHwSnr = oneRow[iColHw_ETLZ];
                    if ( (sEcuName != null) && (sHwSnr != null) )
                    {
                        // The simulated ECU carries the HW snr followed by "_000" as its first
                        // context value and fixed values otherwise; it is appended to the request.
                        VpTruckEcuContextData contextData 
                                = new VpTruckEcuContextData(sHwSnr + "_000", "DiagV1", "DioV1", "HwVer1", "SwVer1", 
                                        "Supplier1", false, false, 0, aFwSnr, 0, "0.00.000");

                        VpTruckAuthoringData authdata = new VpTruckAuthoringData(sEcuName, true, true, 0, 0, false);

                        
                        VpTruckEcuData newEcuData =  new VpTruckEcuData(contextData, authdata);

                        // ecu in Liste uebernehmen
                        vpRequestData.add(newEcuData);
                        
                        ergebnis++;

                        if (!mtModus)
                            logger.debug(getClass(), "Simulation-ECU will be created. EcuName='" + sEcuName + "' HW=[" + sHwSnr + "]");
                        addingEcus += "." + sHwSnr + sEcuName;
                    }
                }
            }
        }
        
        
        return ergebnis;
    }
    

    // liefert die nachzuladenden ECUs
    public ArrayList<VpTruckEcuData> getToBeReloadedEcus()
    {
        // Returns the live list, which createDependencies replaces on each call; it is null when
        // the constructor loaded no directory and createDependencies was never called.
        return toBeReloadedEcus;
    }


    private ArrayList<VpTruckSachnummerData> convertCffListToVpSnrList(ArrayList<String> aCffs)
    {
        ArrayList<VpTruckSachnummerData> ergebnis = null;
        if ( (aCffs != null) && (aCffs.size() > 0) )
        {
            ergebnis = new ArrayList<VpTruckSachnummerData>();
            for (String sCff : aCffs)
            {
                String s1 = getSnrZgsFromCffPath(sCff);
                if (s1.length() > 0)
                {
                    VpTruckSachnummerData vpSnr = new VpTruckSachnummerData(s1, VpTruckSachnummerData.SNR_IS_SW);
                    ergebnis.add(vpSnr);
                }
            }
        }

        return ergebnis;
    }


    // liefert den Dateinamen ohne Endung aus dem zweiten Teil des CFF-Pfads
    private String getSnrZgsFromCffPath(String sCffPath)
    {
        if ( (sCffPath == null) || (sCffPath.length() < 10) )
            return "";

        String ergebnis = "";
        String[] as1 = sCffPath.split("\\\\");
        if ( (as1 != null) && (as1.length > 1) )
        {
            as1 = as1[1].split("\\.");
            if ( (as1 != null) && (as1.length > 0) )
                ergebnis = as1[0];
        }

        return ergebnis;
    }


    private ArrayList<String> getStringArrayFromColumn(ArrayList<String[]> zeilen, int iCol)
    {
        ArrayList<String> ergebnis = new ArrayList<String>();
        if ( (zeilen != null) && (zeilen.size() > 0) )
        {
            for (String[] sz : zeilen)
            {
                if ( (sz.length > iCol) && (sz[iCol] != null) )
                    ergebnis.add(sz[iCol]);
            }
        }

        return ergebnis;
    }
    
    
    /**
     * True only when at least one ETL-Z file was found in the RCD directory.
     */
    public boolean isRcdLoaded()
    {
        return bRcdLoaded;
    }
    
    
    public boolean isMtModus()
    {
        return mtModus;
    }


    /**
     * Switching on also calls logger.tidyUp; switching off keeps the collected messages.
     */
    public void setMtModus(boolean mtModus)
    {
        if (mtModus)
            logger.tidyUp();

        this.mtModus = mtModus;
    }

    
    // gibt die Zeilen als HTML-Tabelle ins Debug-Log aus
    private void logEtlZeilen(ArrayList<String[]> ecuEtlZeilen)
    {
        // Builds one HTML table string of all rows for the debug log. Null cells are left out, so
        // later cells of that row shift left; nothing is logged in mtModus, although the string is
        // still built.
        if ( (ecuEtlZeilen == null) || (ecuEtlZeilen.size() == 0))
            return;
        
        String sRow = "<table cellspacing=\"5\" border=\"0\" bordercolor=\"#339933\">";
        for (String[] row : ecuEtlZeilen)
        {
            if (row != null)
            {
                sRow += "<tr>";
                for (String zelle : row)
                {
                    if (zelle != null)
                        sRow += "<td>" + zelle + "</td>";
                }
            }
            sRow += "</tr>";
        }
        sRow += "</table>";
        
        if (!mtModus)
            logger.debug(getClass(),  sRow);
    }
    

    /**
     * Creates the buffer on first use, so messages added after clearMtBuffer start a new list.
     */
    private void addMtLogBuffer(String sLog)
    {
        if (mtLogBuffer == null)
            mtLogBuffer = new ArrayList<String>();
        
        mtLogBuffer.add(sLog);
    }
    
    
    /**
     * Joins messages with " - ": ["A", "B"] gives "A - B"; an empty or null buffer gives "".
     */
    public String getMtBufferAsString()
    {
        String sErg = "";
        if ( (mtLogBuffer != null) && (mtLogBuffer.size() > 0) )
        {
            for (String sLog : mtLogBuffer)
            {
                if (sErg.length() > 0)
                    sErg += " - ";
                sErg += sLog;
            }
        }
        
        return sErg;
    }


    /**
     * Drops the buffer; getMtBuffer returns null until the next message arrives.
     */
    public void clearMtBuffer()
    {
        mtLogBuffer = null;
    }


    /**
     * Returns the live list, not a copy, or null.
     */
    public ArrayList<String> getMtBuffer()
    {
        return mtLogBuffer;
    }


    // erstellt die benoetigten Ecu Retrofit-Datensaetze aus ETL-P anhand der Retrofit-Codes und der Fdok-Daten
    public int createEcuRetrofitData(VpTruckRequestData vpRequestData, boolean bCreateEcuData)
    {
        // Returns 1 once retrofit parameters were set on an ECU, -40 when an ETL-P ECU could not
        // be matched and nothing was set before, 0 when nothing applied, and -100 for a missing
        // request, missing vehicle data or missing retrofit codes.
        int ergebnis = 0;
        
        if (vpRequestData == null)
        {
            logger.error(getClass(), "ETL not possible, VpTruckRequestData is NULL!");
            return -100;
        }

        VpTruckVehicleData vpVehData = vpRequestData.getVehicleData();
        if (vpVehData == null)
        {
            logger.error(getClass(), "ETL not possible, VpTruckVehicleData is NULL!");
            return -100;
        }

        String sAllCode = vpRequestData.getRetrofitCode();
        if ( (sAllCode == null) || (sAllCode.length() < 1) )
        {
            logger.error(getClass(), "No retrofit codes in request, retrofit mode is not possible");
            return -100;
        }

        
        ArrayList<String[]> vehEtlpZeilen = new ArrayList<String[]>();
        
        // alle Software-Zeilen
        ArrayList<String[]> swEtlpZeilen = etl_p.getRowsWithEntrysInColname(etlp_zeilen, etlp_ParaTyp, "SW", true);
        

        // jeden Code einzeln auswerten
        int iCodeCol = etl_p.getColumnNumberForHeadname(etlp_Codes);
        // Retrofit codes arrive joined by '|'. Each code selects the "P" rows whose Para_Codes
        // match it and are not empty; the hits of all codes are pooled, so a row matching two
        // codes appears twice, and the pool is then filtered by vehicle BM, codes and Datum
        // without the hard flag.
        String[] allCode = sAllCode.split("\\|"); 
        for (String code : allCode)
        {
            ArrayList<String[]> vehEtlpCodeZeilen = etl_p.getRowsWithEntrysInColname(etlp_zeilen, etlp_ParaTyp, "P", false);
            vehEtlpCodeZeilen = etl_p.getRowsWithEntrysInCol(vehEtlpCodeZeilen, iCodeCol, code, false);
            vehEtlpCodeZeilen = etl_p.getRowsWithoutEntrysInCol(vehEtlpCodeZeilen, iCodeCol, "", true);
            
            if ( (vehEtlpCodeZeilen != null) && (vehEtlpCodeZeilen.size() > 0) )
                vehEtlpZeilen.addAll(vehEtlpCodeZeilen);
        }
        if (!mtModus)
        {
            logger.debug(getClass(), "[" + sAllCode + "] ETL_P: " + vehEtlpZeilen.size() + " rows related for retrofit code.");
            logEtlZeilen(vehEtlpZeilen);
        }
        
        
        // Ergebnis nach Fahrzeug, BM, Code und TTZ filtern
        vehEtlpZeilen = etl_p.getRowsForVehicleInclAggregate(vehEtlpZeilen , etlp_Bm, etlp_Codes, etlp_Datum, vpVehData, false, "");
        if (!mtModus)
        {
            logger.debug(getClass(), "[" + sAllCode + "] ETL_P: after filtering for BM, Code, TTZ: '" + vehEtlpZeilen.size() + " rows detected.");
            logEtlZeilen(vehEtlpZeilen);
        }

        
        // Spaltennummern
        int iEcuCol = etl_p.getColumnNumberForHeadname(etlp_EcuQualifier);
        int iSnrCol = etl_p.getColumnNumberForHeadname(etlp_ParaSnr);
        int iZgsCol = etl_p.getColumnNumberForHeadname(etlp_ParaZgs);
        int iDiagCol = etl_p.getColumnNumberForHeadname(etlp_DiaSnr);

        // Each distinct ECU qualifier among the parameter rows is handled on its own.
        ArrayList<String> ecuList = etl_p.removeDuplicatesInCol(vehEtlpZeilen, iEcuCol);
        if ( (ecuList != null) && (vpRequestData.getFdokData() != null) && (vpRequestData.getFdokData().getAllFdokEcus() != null) )
        {
            // ECU-Datensaetze aus Fdok uebernehmen, deren ECU-Qualifier in ETL-P vorkommt
            for (String sgKurz : ecuList)
            {
                // First pass: an ECU from the Fdok data whose qualifier occurs in ETL-P is added
                // to the request when bCreateEcuData is set and the request holds no ECU of that
                // name yet.
                if ( (sgKurz != null) && (sgKurz.length() > 0))
                {
                    for (VpTruckEcuData ecu : vpRequestData.getFdokData().getAllFdokEcus())
                    {
                        if ( (ecu != null) && (sgKurz.equalsIgnoreCase(ecu.getEcuQualifier())) )
                        {
                            // The request is checked by name first, so an ECU already present is
                            // not added a second time.
                            VpTruckEcuData ecuData = vpRequestData.getEcuDataByEcuName(sgKurz);
                            if (ecuData == null)
                            {
                                ecuData = ecu;
                                if (bCreateEcuData)
                                {
                                    vpRequestData.add(ecuData);
                                    logger.info(getClass(), "[" + sgKurz + "] creating new ECU data for ECU-Qualifier from ETL-P '" + ecu.getEcuQualifier() + "'");
                                }
                            }
                        }
                    }
                }
            }
            
            for (String sgKurz : ecuList)
            {
                if ( (sgKurz != null) && (sgKurz.length() > 0))
                {
                    boolean ecuErmittelt = false;
                    
                    // alle Parameterzeilen der ECU
                    ArrayList<String[]> paraEcuEtlpZeilen = etl_p.getRowsWithEntrysInCol(vehEtlpZeilen, iEcuCol, sgKurz, true);
                    logEtlZeilen(paraEcuEtlpZeilen);
                    
                    // und alle SW fuer diese ECU
                    ArrayList<String[]> swEcuEtlpZeilen = etl_p.getRowsWithEntrysInCol(swEtlpZeilen, iEcuCol, sgKurz, true);
                    // The ECU's software snrs come from the SW rows, which are not filtered by
                    // code or vehicle.
                    ArrayList<String> ecuSwList = etl_p.removeDuplicatesInCol(swEcuEtlpZeilen, iSnrCol);
                    
                    if ( (ecuSwList != null) && (ecuSwList.size() > 0) )
                    {
                        // Fdok-ECU suchen, bei der eine der SW dokumentiert ist
                        for (VpTruckEcuData ecu : vpRequestData.getFdokData().getAllFdokEcus())
                        {
                            if (ecu == null)
                                continue;

                            VpTruckEcuData ecuData = vpRequestData.getEcuDataByEcuName(sgKurz);
                            
                            // Each software snr is built with ZGS "000" and checked with
                            // isSnrAsVeDocSnrdocumented on the Fdok ECU; on a match the parameters
                            // go to the request ECU of that qualifier, or to the Fdok ECU when the
                            // request has none.
                            for (String snr : ecuSwList)
                            {
                                VpTruckSachnummerData vpsnr = new VpTruckSachnummerData(snr, "000", VpTruckSachnummerData.SNR_IS_SW);

                                if (ecu.isSnrAsVeDocSnrdocumented(vpsnr))
                                {
                                    ecuErmittelt = true;
                                    if (ecuData == null)
                                    {
                                        ecuData = ecu;
                                        if (bCreateEcuData)
                                        {
                                            vpRequestData.add(ecuData);
                                            logger.info(getClass(), "[" + sgKurz + "] creating new ECU data for ECU-Qualifier '" + ecu.getEcuQualifier() + "'");
                                        }
                                    }
                                    
                                    // Diagnose-Snr zu dieser SW ermitteln
                                    ArrayList<String[]> diagEcuEtlpZeilen = etl_p.getRowsWithEntrysInCol(swEcuEtlpZeilen, iSnrCol, snr, true);
                                    ArrayList<String> ecuDiagList = etl_p.removeDuplicatesInCol(diagEcuEtlpZeilen, iDiagCol);
                                    
                                    // RETRO-Daten setzen
                                    String sVpResultNewParaAsString = ecuData.getVpResultParaAsString();
                                    if (sVpResultNewParaAsString == null)
                                        sVpResultNewParaAsString = "";

                                    
                                    // noch nicht vorhandene Diagnose-Snr hinzufuegen
                                    if ( (ecuDiagList != null) && (ecuDiagList.size() > 0) )
                                    {
                                        for (String dia : ecuDiagList)
                                        {
                                            if ((dia != null) )
                                            {
                                                VpTruckSachnummerData diaSnr
                                                        = new VpTruckSachnummerData(dia, VpTruckSachnummerData.SNR_IS_DIAG);
                                                
                                                // A diagnosis snr from the SW rows that the ECU
                                                // lacks is appended to its actual snrs, and the
                                                // parameter rows pointing to it are added first;
                                                // ergebnis becomes 1 only in this case.
                                                if (!ecuData.isSnrZgsInEcu(diaSnr))
                                                {
                                                    ArrayList<VpTruckSachnummerData> snrs = ecuData.getActualEcuSnrs();
                                                    if (snrs == null)
                                                        snrs = new ArrayList<VpTruckSachnummerData>();
                                                    
                                                    snrs.add(diaSnr);
                                                    logger.info(getClass(), "[" + sgKurz + "] add new ECU Dia-Snr '" + dia + "'");

                                                    ecuData.setActualEcuSnrs(snrs);

                                                    
                                                    // und alle Para die auf diese Dia verweisen
                                                    ArrayList<String[]> ecuEtlpParaZeilen = etl_p.getRowsWithEntrysInCol(paraEcuEtlpZeilen, iDiagCol, dia, true);
                                                    if ( (ecuEtlpParaZeilen != null) && (ecuEtlpParaZeilen.size() > 0) )
                                                    {
                                                        for (String[] par : ecuEtlpParaZeilen)
                                                        {
                                                            if ((par != null) && (par.length > 0))
                                                            {
                                                                // Parameters are written as snr_ZGS; here the ZGS is
                                                                // taken as it stands, while the general step below
                                                                // uses "001" for an empty ZGS.
                                                                String sPar = par[iSnrCol] + "_" + par[iZgsCol];

                                                                if (!sVpResultNewParaAsString.contains(sPar))
                                                                {
                                                                    if (sVpResultNewParaAsString.length() > 0)
                                                                        sVpResultNewParaAsString = sVpResultNewParaAsString + "|" + sPar;
                                                                    else
                                                                        sVpResultNewParaAsString = sPar;
                                                                }
                                                            }
                                                        }

                                                        ergebnis = 1;
                                                    }
                                                }
                                            }
                                        }
                                    }


                                    // alle Parameter der ECU uebernehmen
                                    if ( (paraEcuEtlpZeilen != null) && (paraEcuEtlpZeilen.size() > 0) )
                                    {
                                        for (String[] par : paraEcuEtlpZeilen)
                                        {
                                            if ((par != null) && (par.length > 0))
                                            {
                                                String sZgs = par[iZgsCol];
                                                if ( (sZgs == null) || (sZgs.length() < 1) )
                                                    sZgs = "001";
                                                
                                                String sPar = par[iSnrCol] + "_" + sZgs;

                                                // Existing result parameters are kept and new
                                                // entries appended with '|', skipping any already
                                                // contained as a substring.
                                                if (!sVpResultNewParaAsString.contains(sPar))
                                                {
                                                    if (sVpResultNewParaAsString.length() > 0)
                                                        sVpResultNewParaAsString = sVpResultNewParaAsString + "|" + sPar;
                                                    else
                                                        sVpResultNewParaAsString = sPar;
                                                }
                                            }
                                        }
                                    }
                                    // Both result strings get the same list; status 1 and method
                                    // RETROFIT mark the ECU as handled.
                                    ecuData.setVpResultEcuParas(sVpResultNewParaAsString, sVpResultNewParaAsString);
                                    ecuData.setVpStatusEcu(1);
                            
                                    ecuData.setVpMethode("RETROFIT");
                                    logger.info(getClass(), "[" + ecuData.getEcuQualifier() + "] detected retrofit parameters: " + sVpResultNewParaAsString);
                                }
                            }
                        }

                        if (!ecuErmittelt)
                            logger.warn(getClass(), "[" + sgKurz + "] Cant detect ECU-Software in ETL-P from VeDoc data.");
                    }
                    
                    // Without any matching software, the parameters go to a request ECU of that
                    // qualifier if one exists; otherwise ergebnis becomes -40 unless it is already
                    // set, and the next ECU is handled.
                    if (! ecuErmittelt)
                    {
                        // keine SW ermittelt, dann alle Parameter fuer eine vorhandene ECU uebernehmen
                        VpTruckEcuData ecuData = vpRequestData.getEcuDataByEcuName(sgKurz);
                        if (ecuData == null)
                        {
                            logger.error(getClass(), "[" + sgKurz + "] No ETL_P rows with VeDoc ECU name detected. ECU-Qualifier can't defined");
                            if (ergebnis == 0)
                                ergebnis = -40;
                            continue;
                        }
                        logger.debug(getClass(), "[" + sgKurz + "] No ETL_P rows with any SW-Snr detected, Target Diagnosis can't detected. Put all Parameters");
                        
                        if ( (paraEcuEtlpZeilen != null) && (paraEcuEtlpZeilen.size() > 0) )
                        {
                            // RETRO-Daten setzen
                            String sVpResultNewParaAsString = ecuData.getVpResultParaAsString();
                            if (sVpResultNewParaAsString == null)
                                sVpResultNewParaAsString = "";

                            for (String[] par : paraEcuEtlpZeilen)
                            {
                                if ((par != null) && (par.length > 0))
                                {
                                    String sZgs = par[iZgsCol];
                                    // An empty ZGS becomes "001".
                                    if ( (sZgs == null) || (sZgs.length() < 1) )
                                        sZgs = "001";
                                    
                                    String sPar = par[iSnrCol] + "_" + sZgs;

                                    if (!sVpResultNewParaAsString.contains(sPar))
                                    {
                                        if (sVpResultNewParaAsString.length() > 0)
                                            sVpResultNewParaAsString = sVpResultNewParaAsString + "|" + sPar;
                                        else
                                            sVpResultNewParaAsString = sPar;
                                    }
                                }
                            }

                            ecuData.setVpResultEcuParas(sVpResultNewParaAsString, sVpResultNewParaAsString);
                            ecuData.setVpStatusEcu(1);

                            ergebnis = 1;

                            ecuData.setVpMethode("RETROFIT");
                            logger.info(getClass(), "[" + ecuData.getEcuQualifier() + "] detected retrofit parameters: " + sVpResultNewParaAsString);
                        }
                    }
                }
            }
        }
        
        return ergebnis;
    }


    /**
     * Sets the vehicle's plant ids from the map rows and returns true when at least one id was
     * found. createEtlItecSwKetten narrows ETL-E rows by these ids, so whether this runs first
     * changes the rows that method reads.
     */
    public boolean createPlantId(VpTruckVehicleData vehData)
    {
        boolean ergebnis = false;
        ArrayList<String> aPlantIds = new ArrayList<String>();
        ArrayList<String[]> plantZeilen = new ArrayList<String[]>();
        
        if ( (plant_map != null) && (plant_map.getRowCount() > 0) && (vehData != null) && (vehData.getFinAin() != null)  )
        {
            // erstmal nach WMI
            plantZeilen = plant_map.getRowsWithEntrysInCol(plant_map_zeilen, 1, vehData.getWhc(), true);
            if (!mtModus)
            {
                logger.debug(getClass(),  "[" + vehData.getFinAin() + "] Plant-Map: after filtering for WMI: (" + vehData.getWhc() + 
                                ") '" + plantZeilen.size() + " rows detected.");
                logEtlZeilen(plantZeilen);
            }

            // dann nach FIN[11]
            String s11 = "";
            // The FIN character at index 10, the eleventh, is used only for FINs longer than 11
            // characters; otherwise column 2 is filtered with an empty value.
            if (vehData.getFinAin().length() > 11)
                s11 = vehData.getFinAin().substring(10, 11);
            
            plantZeilen = plant_map.getRowsWithEntrysInCol(plantZeilen, 2, s11, true);
            if (!mtModus)
            {
                logger.debug(getClass(),  "[" + vehData.getFinAin() + "] Plant-Map: after filtering for FIN[11] (" + s11 + ") : '" + plantZeilen.size() + " rows detected.");
                logEtlZeilen(plantZeilen);
            }

            // Werke sammeln und am Fahrzeug setzen
            for (String[] row : plantZeilen)
            {
                // Column 3 holds plant ids joined by '|'; rows with three or fewer cells or an
                // empty column 3 are skipped, and each id is kept once. Example: rows with "W1|W2"
                // and "W2" give [W1, W2].
                if ( (row.length <= 3) || (row[3] == null) || (row[3].length() <= 0))
                    continue;
                
                String[] werke = row[3].split("\\|");
                if (werke != null)
                {
                    for (String werk : werke)
                    {
                        if (!aPlantIds.contains(werk))
                            aPlantIds.add(werk);
                    }
                }
            }
        }
        
        if ( (aPlantIds.size() > 0) )
            ergebnis = true;

        // The list is written even when empty, replacing any earlier plant ids on the vehicle.
        vehData.setPlantIds(aPlantIds);
        logger.info(getClass(),  "[" + vehData.getFinAin() + "] Plant-ID List: " + vehData.getPlantIds().toString());
        return ergebnis;
    }
}

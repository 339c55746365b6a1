package com.ixtatia.fusoko.truck.vp.util;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckAggregateData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.log4j.Logger;

/** Klasse zum Einlesen und Bearbeiten der CSV-Koordinatendatei aus dem GUI
 */
public class VpTruckCsvReader implements VpTruckConstantsIfc{
    /** Logger fuer Log-Ausgaben */
    static final Logger LOGGER = Logger.getLogger(VpTruckCsvReader.class);
    /** Temporaere ArrayList aller eingelesenen CSV-Dateien */
    private ArrayList<File> csvFiles = null;
    /** Temporaere ArrayList aller eingelesenen CSV-Zeilen */
    private ArrayList<String[]> zeilen = null;
    /** Timestamp für das Einlesen der CSV-Datei */
    private String timStampReadFile;
    /** Timestamp für das Erzeugen der Liste aller CFF-Eintraege */
    private String timStampReadCffs;
    
    /**Konstruktor fuer den CSV-Reader
     * @param datei CSV-Datei, die eingelesen werden soll
     * @param colCount Mindestanzahl an Spalten fuer die CSV-Datei
     */
    public VpTruckCsvReader (File datei, int colCount){
        //Ausgabe-Arrayliste initialisieren
        this.zeilen = new ArrayList<String[]>();
        this.csvFiles = new ArrayList<File>();
        // Every stored row has the form [file name + " " + line number, field 1, field 2, ...].
        // Column indexes used elsewhere in this class count that tag as column 0, so the first CSV
        // field is column 1. The first file keeps its first line, which later serves as the header
        // row at zeilen.get(0).
        addCsvFile(datei, colCount, false);
    }

    /** Liest eine CSV-Datei ein
     * @param datei CSV-Datei, die eingelesen werden soll
     * @param colCount Mindestanzahl an Spalten fuer die CSV-Datei
     * @param ignoreFirstRow erste Zeile der Datei nicht uebernehmen
     */
      public void addCsvFile (File datei, int colCount, boolean ignoreFirstRow){
          //Filereader und BufferedReader fuer Inputfile initialisieren
         FileReader myFile = null;
         BufferedReader buff = null;
         // A null or missing file is skipped without a log entry and leaves zeilen unchanged.
         if ((datei != null) && (datei.exists())){
             try {
                 // The file is listed in csvFiles before reading, so it stays listed even when
                 // reading fails.
                 csvFiles.add(datei);
                 //Starten und Lesen der Coordinatendatei
                 // Start- und Endzeit ermitteln
                 long before = System.currentTimeMillis();
                 myFile = new FileReader(datei);
                 buff = new BufferedReader(myFile);
                 String zeile = ".";
                 int iLine = 0;
                 while ((zeile = buff.readLine())!= null){
                     //Inputdatei zeilenweise einlesen und in String[] abspeichern
                     // letze Spalte enthält die ganze Restzeile
                     String[] hArray = zeile.split(";", colCount);
                     if (hArray != null){
                         // Every physical line is counted, including a skipped first row and empty
                         // lines, so the number in column 0 matches the line in the file.
                         iLine++;
                         // A line with fewer fields than colCount keeps this colCount-sized array.
                         // With colCount 5, "a;b" becomes ["x.csv 2", "a", "b", null, null]. A
                         // full line gets one extra slot instead: with colCount 3, "a;b;c" becomes
                         // ["x.csv 2", "a", "b", "c"].
                         String[] sCopy = new String[colCount];
                         if (colCount <= hArray.length){
                             // Zielarray 1 mehr lang als Quellzeile, wg. Reservieren von 
                             //einer Spalte fuer die Quelldatei / Zeilennummer
                             sCopy = new String[hArray.length+1];
                         }
                         // Jetzt: Hilfsarray nach sCopy uebertragen
                         // Je Zeile eine Spalte reservieren fuer Dateinamen / Zeilennummer
                         try{
                             System.arraycopy(hArray, 0, sCopy, 1, hArray.length);
                             // in sCopy[0] den Dateinamen und die Zeilenummer reinschreiben
                             sCopy[0] = datei.getName()+" "+Integer.toString(iLine);
                             // Only line 1 of this file is skipped. Used when further files with
                             // the same header are appended, so the header stays the single row at
                             // index 0.
                             if ((iLine < 2) && (ignoreFirstRow)){
                                 //die erste Zeile ignorieren
                             }else{
                                 zeilen.add(sCopy);
                            }
                         }catch(IndexOutOfBoundsException iobe){
                             LOGGER.error("Exception while Copy of a CSV-Line: "+iobe.toString());
                         }
                     }
                 }
                 long after = System.currentTimeMillis();
                 long runningTime = (after - before);
                 // The row count logged here is the total of all files read so far, not just this
                 // one.
                 timStampReadFile    = "CSV-Datei '"+datei.getName()+"' eingelesen. Zeilen: "+Integer.toString(zeilen.size())+". Dauer: "+Long.toString(runningTime)+"ms";
                 LOGGER.debug(timStampReadFile);
             }catch (IOException e){
                 LOGGER.error("Exception beim Einlesen der CSV-Datei '"+datei.getAbsolutePath()+"': "+e.toString());
             }finally{
                 try{
                     if (buff != null){
                         buff.close();
                     }else if (myFile != null){
                         myFile.close();
                     }
                 }catch (IOException ioe){
                     LOGGER.error("Exception beim Schliessen der CSV-Datei '"+datei.getAbsolutePath()+"': "+ioe.toString());
                 }
             }
         }
     }
     
       /** Schreibt alle Zeilen von Arrayliste in eine CSV-Datei
       * @param datei Datei in die Zeilen geschrieben werden sollen
       * @param alleZeilen Werte, die geschrieben werden sollen
       * @param erase Datei erst loeschen
       */
     public boolean writeCsvFile (File datei, ArrayList<String[]> alleZeilen, boolean erase){
         boolean ergebnis = true;
         FileWriter writer = null;
         try {
             // With a null file nothing is written and true is returned.
             if (datei != null){
                 // ggf. Datei erstmal loeschen
                 if ((datei.exists()) && (erase)){
                    // The file is deleted before the rows are checked, so with erase a null or
                    // empty list only deletes the file and returns false.
                    datei.delete();
                }
                if (alleZeilen != null){
                    if (alleZeilen.size()<1)return false;
                }else{
                    // wenn zeilen NULL sind, dann nur loeschen
                    return false;
                }
                if (!datei.exists()){ 
                    datei.createNewFile();
                }
                // The writer appends, so without erase new rows follow the existing content.
                writer = new FileWriter(datei, true);
                // Schleife fuer alle Datensaetze
                String sRow;
                for (String[] row : alleZeilen){
                    sRow = "";
                    // Jetzt Schleife fuer alle Zellen je Zeile
                    boolean firstCol = true;
                    boolean firstField = true;
                    // Column 0, the file/line tag, is never written back. Null cells, the padding
                    // of a short line, are left out with no separator, so ["x.csv 1", "a", null,
                    // null] becomes "a". An empty cell keeps its column: ["x.csv 1", "", "b"]
                    // becomes ";b".
                    for (String s1 : row){
                        // Erste Spalte ist die Nummer von Datei/Zeile, 
                        // die wird nicht zurueckgeschrieben
                        if (!firstCol){
                            if (s1 != null){
                                if (!firstField){
                                    sRow = sRow.concat(";").concat(s1);
                                }else{
                                    sRow = s1;
                                }
                                firstField = false;
                            }
                        }else{
                            // aber first Cell auf false setzen,
                            // wird nur bei der ersten Spalte jeder Zeile gemacht 
                            firstCol = false;
                        }
                    }
                    writer.write(sRow);
                    // The line end is the platform separator, not a fixed CRLF or LF.
                    writer.write(System.getProperty("line.separator"));
                }
            }
            if (writer != null){
                writer.flush();
            }
        }catch(IOException e){
            e.printStackTrace();
            // Any IOException while creating or writing gives false. Rows written before it stay
            // in the file.
            ergebnis = false;
        }finally{
            if (writer != null){
                try{
                    writer.close();
                }catch(IOException ioe){
                    ergebnis = false;
                }
            }
        }
        return ergebnis;
    }

    /** Liefert die Anzahl der gelesenen und bearbeiteten Input-Zeilen
     * @return int mit der Anzahl an gefundenen / bearbeiteten Datensaetzen
     */
    public int getRowCount(){
        // -1 only after setAllRows(null). A reader that read nothing returns 0.
        int i = -1;
        if (zeilen != null){
            i = zeilen.size();
        }
        return i;
    }

    /** Liefert alle Datensaetze als ArrayList<String[]>
     * @return ArrayList<String[]> mit allen Datensaetze
     */
    public ArrayList<String[]> getAllRows(){
        // This is the live list, not a copy. Changes by the caller also change the header and
        // later lookups.
        return zeilen;
    }

    /** Setzt das komplette Zeilen-Array auf das uebergebene Array
     * @param allRows ArrayList mit den zu setzenden Datensaetze
     */
    public void setAllRows(ArrayList<String[]> allRows){
        this.zeilen = null;
        this.zeilen = allRows;
    }

    /** Liefert alle Datensaetze als ArrayList<String> zurueck,
     * die auf *.cff enden
     * auf welcher Spalte die CFFs stehen, wird automatisch ermittelt
     * @return ArrayList<String> Liste aller CFF-Eintraege
     */
    public ArrayList<String> getAllCffEntries(){
        ArrayList<String> ergebnis = new ArrayList<String>();
        if ((this.zeilen != null) && (zeilen.size() > 0)){
            // Start- und Endzeit ermitteln
            long before = System.currentTimeMillis();
            int i = -1;
            // Schleife fuer alle Datensaetze
            for (String[] as : zeilen){
                if (i < 0){
                    // The CFF column is taken from the first row that has any cell containing
                    // ".cff" in any case, and is then fixed for all later rows. Earlier rows are
                    // skipped. Column 0 is searched too, so a source file name containing ".cff"
                    // makes the file/line tag the result.
                    i = getColForCFF(as);
                }
                if (i >= 0){
                    // die zutreffende Spalte uebernehmen
                    String cff = as[i];
                    // Nur hinzufuegen, wenn nicht schon drin
                    if (!ergebnis.contains(cff)){
                        ergebnis.add(cff);
                    }
                }
            }
            long after = System.currentTimeMillis();
            long runningTime = (after - before);
            this.timStampReadCffs    = "CFF-Eintraege aufgelistet. Anzahl: "+Integer.toString(ergebnis.size())+". Dauer: "+Long.toString(runningTime)+"ms";
            this.LOGGER.info(timStampReadCffs);
        }
        return ergebnis;
    }
    
    /** Gibt den Zeitstempel der Lesen der CSV-Datei zurueck
     * @return String mit Zeitstempel */
    public String getTimeStampReadFile(){
        return timStampReadFile;
    }

    /** Gibt den Zeitstempel der Erzeugen der CFF-Liste zurueck
     * @return String mit Zeitstempel */
    public String getTimeStampReadCffs(){
        return timStampReadCffs;
    }

    /** liefert die Spaltennummer fuer eine Zeile,
     * in der die CFF-Eintragung steht
     * (Spalte, in der die Eintragung '.cff' enthaelt)
     * @param row Zeile, mit ermittelnden CFF-Spalte
     * @return int mit Nummer der CFF-Spalte, -1 im Fehlerfall
     */
    private int getColForCFF(String[] row){
        int erg = -1;
        if ((row != null) && (row.length > 0)){
            erg = 0;
            // Schleife fuer alle Spalten
            for (String s1 : row){
                if (s1 != null){
                    // The returned index counts the file/line tag as column 0, matching the stored
                    // row layout.
                    if (s1.toUpperCase().contains(".CFF")){
                        return erg;
                    }
                }
                erg++;
            }
            // Wenn nicht gefunden, dann -1
            erg = -1;
        }
        return erg;
    }

    /** Liefert alle Datensaetze, in denen ein bestimmter String vorkommt
     * @param alleZeilen ArrayList mit allen Zeilen, in denen gesucht wird
     * @param col Spalte, in der die gesuchten Eintragungen stehen sollen
     * @param entry String, in dessen Anwesenheit in der Spalte gefiltert wird
     * @param exactly soll auf genaue Uebereinstimmung geprueft werden 
     * @return ArrayList<String[]> mit allen Datensaetzen, die entsprechend gefiltert wurden
     */
    public ArrayList<String[]> getRowsWithEntrysInCol(ArrayList<String[]> alleZeilen, int col, String entry, boolean exactly){
        ArrayList<String[]> ergebnis = new ArrayList<String[]>();
        String s1 = "";
        String s2 = "";
        if ((alleZeilen != null) && (alleZeilen.size() > 0) && (entry != null) && (col >= 0)){
            s2 = entry.toUpperCase();
            // Schleife fuer alle Datensaetze
            for (String[] as : alleZeilen){
                // wenn Spalte groesser oder gleich der zu pruefenden Spalte
                // und Spalteninhalt <> null
                if ((as.length > col) && (as[col] != null)){
                    if (exactly){
                        // je Datensatz das zu pruefende Element
                        // mit dem uebergebenen String vergleichen
                        if (as[col].equalsIgnoreCase(entry)){
                            // wenn das Element gleich dem uebergebenen String ist,
                            // dann Datensatz in die Antwort aufnehmen
                            ergebnis.add(as);
                        }
                    }else{
                        // je Datensatz das zu pruefende Element nehmen
                        // ins Uppercase konvertieren
                        // und mit dem uebergebenen String Vergleichen
                        s1 = as[col].toUpperCase();
                        // In non-exact mode an empty cell or "*" acts as a wildcard and always
                        // matches. For entry "ab", the cells "xABy", "" and "*" all match.
                        if ((s1.contains(s2)) || (s1.length() == 0) || (s1.equalsIgnoreCase("*"))){
                            // wenn das Element den uebergebenen String enthaelt,
                            // leer oder '*' ist, dann Datensatz in die Antwort aufnehmen
                            ergebnis.add(as);
                        }
                    }
                }
            }
        }
        return ergebnis;
    }

    /** Liefert alle Datensaetze, in denen ein bestimmter String vorkommt
     * @param alleZeilen ArrayList mit allen Zeilen, in denen gesucht wird
     * @param col Spalte, in der die gesuchten Eintragungen stehen sollen
     * @param entry String, mit dem die Eintragungen beginnen sollen
     * @return ArrayList<String[]> mit allen Datensaetzen, die entsprechend gefiltert wurden
     */
    public ArrayList<String[]> getRowsWithEntrysStartBy(ArrayList<String[]> alleZeilen, int col, String entry){
        ArrayList<String[]> ergebnis = new ArrayList<String[]>();
        if ((alleZeilen != null) && (alleZeilen.size() > 0) && (entry != null) && (col >= 0)){
            String s2 = entry.toUpperCase();
            // Schleife fuer alle Datensaetze
            for (String[] as : alleZeilen){
                // wenn Spalte groesser oder gleich der zu pruefenden Spalte
                // und Spalteninhalt <> null
                if ((as.length > col) && (as[col] != null)){
                    // The prefix comparison is case-sensitive. Used with col 0 it filters on the
                    // source file name in the tag.
                    if (as[col].startsWith(entry)){
                        ergebnis.add(as);
                    }
                }
            }
        }
        return ergebnis;
    }

    /** Liefert alle Datensaetze, die NICHT mit einem bestimmten String beginnen
     * @param alleZeilen ArrayList mit allen Zeilen, in denen gesucht wird
     * @param col Spalte, in der die gesuchten Eintragungen stehen sollen
     * @param entry String, mit dem die Eintragungen nicht beginnen sollen
     * @return ArrayList<String[]> mit allen Datensaetzen, die entsprechend gefiltert wurden
     */
    public ArrayList<String[]> getRowsWithOutEntrysStartBy(ArrayList<String[]> alleZeilen, int col, String entry){
        ArrayList<String[]> ergebnis = new ArrayList<String[]>();
        if ((alleZeilen != null) && (alleZeilen.size() > 0) && (entry != null) && (col >= 0)){
            String s2 = entry.toUpperCase();
            // Schleife fuer alle Datensaetze
            for (String[] as : alleZeilen){
                // wenn Spalte groesser oder gleich der zu pruefenden Spalte
                // und Spalteninhalt <> null
                if ((as.length > col) && (as[col] != null)){
                    // Rows with a null cell in col are in neither this result nor that of
                    // getRowsWithEntrysStartBy.
                    if (!as[col].startsWith(entry)){
                      //  das Datensaetze uebernehmen
                        ergebnis.add(as);
                    }
                }
            }
        }
        return ergebnis;
    }


    /**getJungstTtzWithEntrysInCol
     * Liefert
     * 1.) die TTZ der ersten passenden Zeile als String zurueck,
     *   wenn diese keine TTZ, die Standard-TTZ oder einen '-ET'-Status hat
     * 2.) Wenn es keine solche Zeile gibt, dann erzeugt die Funktion
     *   einen TTZ-String aus den TTZ von / bis der Zeilen
     *   und liefert den zurueck.
     * Dabei wird die juengste TTZ von / bis als Ergebnis gewaehlt
     * 
     * @param alleZeilen ArrayList mit allen Zeilen, in denen gesucht wird
     * @param colDatum VP: Spalte mit TTZ-Eintragungen in den Zeilen
     * @param colSwDs VP: Spalte fuer Status der passenden Zeile
     * @param entryCol Spalte, in der die gesuchten Eintraegen stehen sollen
     * @param entry Eintrag, der in den ausgewaehlten Zeilen gefiltert wird
     * @param exactly soll auf genaue Uebereinstimmung geprueft werden
     * @return String mit dem gefundenen Datenstring,
     * null, im Fehlerfall
     */
    public String getJungstTtzWithEntrysInCol(ArrayList<String[]> alleZeilen,
            int colDatum, int colSwDs, int entryCol, String entry, boolean exactly){
        // Ergebnis-ArrayList initialisieren
        ArrayList<String[]> tmpArray = getRowsWithEntrysInCol(alleZeilen, entryCol, entry, exactly);
        // TTZ-Texte fuer ermittelten Ergebnis
        String ttzVon = "0";
        String ttzBis = "0";
        if ((tmpArray != null) && (tmpArray.size() > 0)){
            for(String[] as : tmpArray){
                if ((as.length > colDatum) && (as[colDatum] != null)){
                    // leere TTZ, Standard-TTZ oder '-ET'-Status:
                    // dann ist das die passende Antwort
                    if ((as[colDatum].length() < 1) || (as[colDatum].equalsIgnoreCase("20100101-99991231"))
                      || ((as[colSwDs] != null) && (as[colSwDs].contains("-ET")))){
                        if ((as[colSwDs] != null) && (as[colSwDs].contains("-ET"))){
                            // This writes into the row array shared with alleZeilen, so the
                            // caller's row now holds the standard TTZ as well.
                            as[colDatum] = "20100101-99991231";
                        }
                        return as[colDatum];
                    }
                    // sonst die juengste TTZ von / bis merken
                    String[] ttzBereich = as[colDatum].split("\\-");
                    try{
                        if (ttzBereich.length > 1){
                            if (Integer.parseInt(ttzBereich[0]) > Integer.parseInt(ttzVon)){
                                ttzVon = ttzBereich[0];
                            }
                            if (Integer.parseInt(ttzBereich[1]) > Integer.parseInt(ttzBis)){
                                ttzBis = ttzBereich[1];
                            }
                        }
                    }catch(NumberFormatException nfe){
                        //nicht numerische TTZ ignorieren
                    }
                }
            }
            // ermittelte TTZ von-bis zusammenbauen und zurueckliefern
            return ttzVon+"-"+ttzBis;
        }else{
            // null only when no row passed the entry filter, including null or empty input.
            return null;
        }
    }

    /** Liefert alle Datensaetze, in denen ein bestimmter String NICHT vorkommt
     * @param alleZeilen ArrayList mit allen Zeilen, in denen gesucht wird
     * @param col Spalte, in der die gesuchten Eintraegen stehen sollen
     * @param entry String, in dessen Anwesenheit in der Spalte gefiltert wird
     * @param exactly soll auf genaue Uebereinstimmung geprueft werden 
     * @return ArrayList<String[]> mit allen Datensaetzen, die entsprechend gefiltert wurden
     */
    public ArrayList<String[]> getRowsWithoutEntrysInCol(ArrayList<String[]> alleZeilen, int col, String entry, boolean exactly){
        ArrayList<String[]> ergebnis = new ArrayList<String[]>();
        String s1 = "";
        String s2 = "";
        if ((alleZeilen != null) && (alleZeilen.size() > 0) && (entry != null) && (col >= 0)){
            s2 = entry.toUpperCase();
            // Schleife fuer alle Datensaetze
            for (String[] as : alleZeilen){
                // wenn Spalte groesser oder gleich der zu pruefenden Spalte
                // und Spalteninhalt <> null
                if ((as.length > col) && (as[col] != null)){
                    if (exactly){
                        // je Datensatz das zu pruefende Element
                        // mit dem uebergebenen String vergleichen
                        if (!as[col].equalsIgnoreCase(entry)){
                            // wenn das Element ungleich dem uebergebenen String ist,
                            // dann Datensatz in die Antwort aufnehmen
                            ergebnis.add(as);
                        }
                    }else{
                        // je Datensatz das zu pruefende Element nehmen
                        // ins Uppercase konvertieren
                        // und mit dem uebergebenen String Vergleichen
                        s1 = as[col].toUpperCase();
                        // This is the exact complement of getRowsWithEntrysInCol for non-null
                        // cells. Empty and "*" cells are excluded here because they match there.
                        if (!s1.contains(s2) && !(s1.length() == 0) && !(s1.equalsIgnoreCase("*"))){
                            // wenn das Element den uebergebenen String nicht enthaelt,
                            // nicht leer und nicht '*' ist, dann Datensatz in die Antwort aufnehmen
                            ergebnis.add(as);
                        }
                    }
                }
            }
        }
        return ergebnis;
    }

    /** Liefert eine Zeile, in der ein bestimmter String vorkommt
     * Gefundene Zeilen werden dabei aus der ArrayList geloescht
     * @param alleZeilen ArrayList mit allen Zeilen, in denen gesucht wird
     * @param col Spalte, in der die gesuchten Eintraegen stehen sollen
     * @param entry String, in dessen Anwesenheit in der Spalte gefiltert wird
     * @param exactly soll auf genaue Uebereinstimmung geprueft werden 
     * @return String[] mit zuletzt gefundenem Datensatz, null, wenn nichts gefunden wurde
     */
    public String[] getAndKillRowWithEntryInCol(ArrayList<String[]> alleZeilen, int col, String entry, boolean exactly){
        String[] ergebnis = null;
        String s1 = "";
        String s2 = "";
        if ((alleZeilen != null) && (alleZeilen.size() > 0) && (entry != null) && (col >= 0)){
            s2 = entry.toUpperCase();
            // Schleife fuer alle Datensaetze
            for (int i = 0;i < alleZeilen.size();i++) {
                String[] as = alleZeilen.get(i);
                // wenn Spalte groesser oder gleich der zu pruefenden Spalte
                // und Spalteninhalt <> null
                if ((as.length > col) && (as[col] != null)){
                    if (exactly){
                        // je Datensatz das zu pruefende Element
                        // mit dem uebergebenen String vergleichen
                        if (as[col].equalsIgnoreCase(entry)){
                            // wenn das Element gleich dem uebergebenen String ist,
                            // dann Datensatz in die Antwort aufnehmen
                            ergebnis = as;
                            // Matching rows are removed from the caller's list, and the loop goes
                            // on after a match, so the row returned is the last one matched.
                            alleZeilen.remove(i);
                            i--;
                        }
                    }else{
                        // je Datensatz das zu pruefende Element nehmen
                        // ins Uppercase konvertieren
                        // und mit dem uebergebenen String Vergleichen
                        s1 = as[col].toUpperCase();
                        // Unlike getRowsWithEntrysInCol, an empty cell matches here but "*" does
                        // not.
                        if ((s1.contains(s2)) || (s1.length() == 0)){
                            // wenn das Element den uebergebenen String enthaelt,
                            // dann Datensatz in die Antwort aufnehmen
                            ergebnis = as;
                            alleZeilen.remove(i);
                            i--;
                        }
                    }
                }
            }
        }
        return ergebnis;
    }

    /** liefert den Index der ersten Zeile in der ArrayList,
     * in der ein bestimmter String vorkommt
     * @param alleZeilen ArrayList mit allen Zeilen, in denen gesucht wird
     * @param col Spalte, in der die gesuchten Eintraegen stehen sollen
     * @param entry String, in dessen Anwesenheit in der Spalte gefiltert wird
     * @param exactly soll auf genaue Uebereinstimmung geprueft werden 
     * @return int mit dem Index der gesuchten Zeile, sonst (-1)
     */
    public int isRowWithEntryInColPresent(ArrayList<String[]> alleZeilen, int col, String entry, boolean exactly){
        int ergebnis = -1;
        String s1 = "";
        String s2 = "";
        if ((alleZeilen != null) && (alleZeilen.size() > 0) && (entry != null) && (col >= 0)){
            s2 = entry.toUpperCase();
            // Schleife fuer alle Datensaetze
            for (int i = 0;i < alleZeilen.size();i++) {
                String[] as = alleZeilen.get(i);
                // wenn Spalte groesser oder gleich der zu pruefenden Spalte
                // und Spalteninhalt <> null
                if ((as.length > col) && (as[col] != null)){
                    if (exactly){
                        // je Datensatz das zu pruefende Element
                        // mit dem uebergebenen String vergleichen
                        if (as[col].equalsIgnoreCase(entry)){
                            // wenn das Element gleich dem uebergebenen String ist,
                            // dann Index mit der Antwort zurueckliefern
                            return i;
                        }
                    }else{
                        // je Datensatz das zu pruefende Element nehmen
                        // ins Uppercase konvertieren
                        // und mit dem uebergebenen String Vergleichen
                        s1 = as[col].toUpperCase();
                        // Same matching rule as getAndKillRowWithEntryInCol: an empty cell
                        // matches, "*" does not. The first matching index is returned.
                        if ((s1.contains(s2)) || (s1.length() == 0)){
                            // wenn das Element den uebergebenen String enthaelt,
                            // dann Index zurueckliefern
                            return i;
                        }
                    }
                }
            }
        }
        return ergebnis;
    }
        
    /** liefert alle Zeilen der alleZeilen-ArrayList,
     * in denen die Zeilen in der outZeilen-ArrayList
     * NICHT vorkommen
     * @param alleZeilen ArrayList mit allen originalen *.cff-Zeilen
     * @param outZeilen ArrayList mit allen Zeilen, die ausgewählt wurden
     * @return ArrayList<String[]> mit verbleibender Zeilen
     */
    private ArrayList<String[]> getRestRows(ArrayList<String[]> alleZeilen,
        ArrayList<String[]> outZeilen){
        ArrayList<String[]> ergebnis = new ArrayList<String[]>();
        boolean treffer = false;
        if ((alleZeilen != null) && (alleZeilen.size() > 0)){
            if ((outZeilen != null) && (outZeilen.size() >= 1)){
                // Schleife fuer alle Datensaetze
                for (String[] as : alleZeilen){
                    // je Datensatz wird geprueft,
                    // beginnt in der outZeilen-ArrayList eine Zeile
                    // mit demselben String
                    // dann ist der Treffer-Marker an
                    if (as[0] != null){
                        for(String[] os : outZeilen){
                            // Rows are matched only by the file/line tag in column 0,
                            // case-insensitive. A row counts as taken when the same source line
                            // appears in outZeilen, whatever its other cells hold.
                            treffer = as[0].equalsIgnoreCase(os[0]);
                            if (treffer){
                                break;
                            }
                        }
                    }
                    // wenn Marker nicht gesetzt ist,
                    // dann Datensatz übernehmen
                    if (treffer == false){
                        ergebnis.add(as);
                    }
                }
            }else{
                // wenn keine outZeilen uebergeben wurden,
                // dann alle alleZeilen zurueckliefern
                ergebnis = alleZeilen;
            }
        }
        return ergebnis;
    }
    
    /** Liefert alle Datensaetze, in denen ein bestimmter String vorkommt
     * als Kombination aus Spaltenname und Spaltennummer
     * @param alleZeilen ArrayList mit allen Zeilen, in denen gesucht wird
     * @param colname Spaltenname, in der die gesuchten Eintraegen stehen sollen
     * @param entry String, in dessen Anwesenheit in der Spalte gefiltert wird
     * @param exactly soll auf genaue Uebereinstimmung geprueft werden 
     * @return ArrayList<String[]> mit allen Datensaetzen, die entsprechend gefiltert wurden
     */
    public ArrayList<String[]> getRowsWithEntrysInColname(ArrayList<String[]> alleZeilen, String colname, String entry, boolean exactly){
        //Spaltennummer anhand der Spaltenueberschrift ermitteln
        int iCol = this.getColumnNumberForHeadname(colname);
        // An unknown column name gives -1, which getRowsWithEntrysInCol answers with an empty
        // list.
        return getRowsWithEntrysInCol(alleZeilen, iCol, entry, exactly);
    }
    
    /** Liefert alle Datensaetze, die fuer ein Fahrzeug
     * und dessen eingetragenen Aggregate relevant sind
     * TTZ-Behandlung bei Aggregaten mit BM-Neuvergabe:
     *   Es werden bei den Aggregaten zunaechst nur die Zeilen
     *     mit gleicher BM ermittelt
     *   Die TTZ wird in zwei Schritten geprueft:
     *   -Im ersten Schritt werden Zeilen mit gleicher TTZ
     *      wie die TTZ des Fahrzeugs gesucht
     *   -Im zweiten Schritt werden dann im Restbestand
     *      die Zeilen mit passender BM und TTZ gesucht
     *  
     * @param alleZeilen ArrayList mit allen Zeilen,
     *   in denen gesucht wird
     * @param sColBm Spalte, in der die BMSs in den alleZeilen stehen
     * @param sColCode Spalte, in der die Codeleiste steht
     * @param sColTTZ Spalte, in der die TTZ steht
     * @param vehData Fahrzeugdaten mit allen eingetragenen Aggregaten
     * @param ttzHart TTZ auf Datensaetze mit hartem Wert filtern?
     * @param ttzVorgabe TTZ, die fuer alle Aggregate gilt und vorgegeben wird
     *     ansonsten: TTZ, die gefiltert wird.
     *     Wenn '' oder 'null', dann TTZ des VehData wird verwendet.
     * @return ArrayList<String[]> mit allen fuer das Fahrzeug
     *     (inkl. Code + TTZ prüfenden) Datensaetzen
     */
    public ArrayList<String[]> getRowsForVehicleInclAggregate(ArrayList<String[]> alleZeilen,
        String sColBm, String sColCode, String sColTTZ, VpTruckVehicleData vehData, boolean ttzHart,
        String ttzVorgabe){
        ArrayList<String[]> ergebnis = new ArrayList<String[]>();
        if ((alleZeilen != null) && (alleZeilen.size() >= 1)
          && (vehData != null)){
            // Column numbers come from the header row of this reader's own zeilen, not from
            // alleZeilen. An unknown name gives -1.
            int iColBm = this.getColumnNumberForHeadname(sColBm);
            int iColTtz = -1;
            if ((sColTTZ != null) && (sColTTZ.length() > 0)){
                iColTtz = this.getColumnNumberForHeadname(sColTTZ);
            }
            //Zunaechst alle Datensaetze, die nicht mit 'W' anfangen
            ArrayList<String[]> plantZeilen = getRowsWithOutEntrysStartBy(alleZeilen, 0, "W");
            //Plantspezifische Zeilen suchen, wenn es PlantIds gibt
            if ((vehData.getPlantIds() != null) && (vehData.getPlantIds().size() > 0)){
                //Schleife fuer alle PlantIds
                for (String plant : vehData.getPlantIds()){
                    plantZeilen.addAll(getRowsWithEntrysStartBy(alleZeilen, 0, plant));
                }
            }else{
                // Without plant ids all rows are used, including those from "W" files.
                plantZeilen = alleZeilen;
            }
            //BM des Fahrzeugs im Doku-Format holen
            String sBmDoku = vehData.getBmDokuFormat();
            // The BM match is non-exact: the cell must contain sBmDoku in any case, or be empty or
            // "*".
            ergebnis = getRowsWithEntrysInCol(plantZeilen, iColBm, sBmDoku, false);
            // auf die Zulassungs-TTZ pruefen
            if (iColTtz > 0){
                String sTtz = vehData.getTtz();
                // A non-empty ttzVorgabe replaces the vehicle's TTZ.
                if ((ttzVorgabe != null) && (ttzVorgabe.length() > 0)){
                    sTtz = ttzVorgabe;
                }
                ergebnis = getRowsForTtzRangeInCol(ergebnis, iColTtz, sTtz, ttzHart);
            }
            // auf die Codeleiste pruefen
            //Variable fuer Prüfcode zusammenbauen
            String sCgBgCode = vehData.getCgBgCodes();
            if (sCgBgCode == null){sCgBgCode = "";}
            if (sCgBgCode.length() > 0){
                //Trenner vor die Sondercodes setzen
                sCgBgCode = "|"+sCgBgCode;
            }
            if ((sColCode != null) && (sColCode.length() > 0)){
                String sVehCodeleiste = vehData.getCodes()+sCgBgCode;
                // An unknown code column name makes getRowsForCodeleiste return an empty list, so
                // every row is dropped.
                ergebnis = getRowsForCodeleiste(ergebnis, sColCode, sVehCodeleiste);
            }
            //Noch verbleibende Zeilen, die nicht zum Fahrzeug passen
            ArrayList<String[]> restZeilen = getRestRows(plantZeilen, ergebnis);
            //Aus den verbleibenden Zeilen solche Zeilen,
            // die zu den Aggregate-BMs passen
            //Aggregatedaten aus den Fahrzeugdaten holen
            ArrayList<VpTruckAggregateData> allAggregates = vehData.getVehicleAggregates();
            // Jetzt eine Schleife mit Aggregatedaten,
            // wenn denn welche da sind
            if ((allAggregates != null) && (allAggregates.size() > 0)){
                //String mit allen Codes der Aggregate
                String sAllAggrCodes = "";
                // Null or empty aggregate codes are left out. "C1" and "C2" give "C1|C2".
                for (VpTruckAggregateData aggr : allAggregates){
                    if ((aggr != null) && (aggr.getCodes() != null)
                      && (aggr.getCodes().length() > 0)){
                        if (sAllAggrCodes.length() > 0){
                            sAllAggrCodes = sAllAggrCodes+"|"+aggr.getCodes();
                        }else{
                            sAllAggrCodes = aggr.getCodes();
                        }
                    }
                }
                //Schleife fuer alle Aggregate
                for (VpTruckAggregateData aggr : allAggregates){
                    ArrayList<String[]> tmpAggrOhneTtz = new ArrayList<String[]>();
                    tmpAggrOhneTtz = getRowsWithEntrysInCol(restZeilen, iColBm, aggr.getBmDokuFormat(), false);
                    //zunaechst die Codeleiste. Gemeinsam: Veh+Aggr+CgBgCode
                    String sCodeleiste = vehData.getCodes()+sCgBgCode;
                    //Codes aller Aggregate anhaengen
                    sCodeleiste = sCodeleiste+"|"+sAllAggrCodes;
                    if ((sColCode != null) && (sColCode.length() > 0)){
                        tmpAggrOhneTtz = getRowsForCodeleiste(tmpAggrOhneTtz, sColCode, sCodeleiste);
                    }
                    ArrayList<String[]> tmpAggr = tmpAggrOhneTtz;
                    //Gleich die TTZ
                    if (iColTtz > 0){
                        // Entweder nimmt man nur die TTZ des Aggregats,
                        // im Fall von Neuvergabe nimmt man die TTZ der Zulassung
                        String sTtz = aggr.getTTZ();
                        // A reman aggregate or one without its own TTZ uses the vehicle's TTZ. A
                        // non-empty ttzVorgabe then overrides both.
                        if ((sTtz == null) || (sTtz.length() < 1) || (aggr.isRemanAggrgat())){
                            sTtz = vehData.getTtz();
                        }
                        if ((ttzVorgabe != null) && (ttzVorgabe.length() > 0)){
                            sTtz = ttzVorgabe;
                        }
                        tmpAggr = getRowsForTtzRangeInCol(tmpAggrOhneTtz, iColTtz, sTtz, ttzHart);
                    }
                    //Nur wenn noch Zeilen uebrig geblieben sind
                    if (tmpAggr.size() > 0){
                        // Rows are appended per aggregate, so a row can be added once for each
                        // aggregate whose BM it matches.
                        ergebnis.addAll(tmpAggr);
                    }
                }
            }
        }
        return ergebnis;
    }
    
    /** Liefert Ja oder Nein zurueck,
     * ob ein bestimmter String
     * in einer bestimmten Spalte vorkommt
     * @param entry String, nach dem in der Spalte gesucht wird
     * @param iCol Spalte, die gesucht wird
     * @return boolean true/false action
     */
    public boolean foundEntryInCol(String entry, int iCol){
        if ((zeilen != null) && (zeilen.size() >= 1)){
            if ((entry != null) && (entry.length() >= 1)){
                // Schleife fuer alle Datensaetze
                for (String[] as : zeilen){
                    // The search covers this reader's own rows including the header, so an entry
                    // equal to a column name is found.
                    if (as.length > iCol){
                        if ((as[iCol] != null) && (as[iCol].equalsIgnoreCase(entry))){
                            return true;
                        }
                    }
                }
            }else{
                // wenn ein leerer String uebergeben wurde,
                // dann True zurueckliefern
                return true;
            }
        }else{
            return false;
        }
        return false;
    }

    /** liefert eine ArrayList mit allen verschiedenen Werten aus einer bestimmten Spalte zurueck
     * @param alleZeilen ArrayList mit allen anzuzeigenden Ergebniszeilen
     * @param iCol int mit der Spaltennummer, in der die Eintragungen auf Doppelung geprueft werden sollen
     * @return ArrayList mit allen verschiedenen Eintraegen der Spalte.
     */
    public ArrayList<String> removeDuplicatesInCol(ArrayList<String[]> alleZeilen, int iCol){
        ArrayList<String> ergebnis = new ArrayList<String>();
        // Hilfsmap wg. de-Duplications
        HashMap<String, String> tempMap = new HashMap<String, String>();
        String s1 = "";
        if ((alleZeilen != null) && (alleZeilen.size() > 0) && (iCol >= 0)){
            // Schleife fuer alle Datensaetze
            for (String[] as : alleZeilen){
                // bei allen Datensaetzen wird die Spalte ins UPPERCASE gewandelt
                if ((as.length > iCol) && (as[iCol] != null)){
                    s1 = as[iCol].toUpperCase();
                    if ((s1 != null) && (s1.length() > 0)){
                        //Wert dazu fuegen, wenn noch nicht drin
                        if (!tempMap.containsKey(s1)){
                            tempMap.put(s1, as[iCol]);
                        }
                    }
                }
            }
            //jetzt MAP ohne Doppelungen in Ergebnis-Liste uebertragen
            for (String currentKey : tempMap.keySet()){
                ergebnis.add(tempMap.get(currentKey));
            }
        }
        return ergebnis;
    }

    /** liefert alle Datensaetze, in denen ein bestimmter 
     * Zeitstempel in der ZGS-Spalte vorkommt
     * @param alleZeilen ArrayList mit allen Zeilen, in denen gesucht wird
     * @param col Spaltennummer, in der die gesuchten Eintraegen stehen sollen
     * @param Zgs String im Format yyyymmdd, in dessen Anwesenheit in Spalte filtern
     * @return ArrayList<String[]> gefilterten Datensaetzen
     */
    public ArrayList<String[]> getRowsForZgsRangeInCol(ArrayList<String[]> alleZeilen, int col, String Zgs){
        ArrayList<String[]> ergebnis = new ArrayList<String[]>();
        String s1 = "";
        if ((alleZeilen != null) && (alleZeilen.size() > 0) && (Zgs != null) && (col >= 0)){
            // Schleife fuer alle Datensaetze
            for (String[] as : alleZeilen){
                // wenn Spaltennummer >= der Zugriffsspalte und
                // Wert in der Spalte <> null
                if ((as.length > col) && (as[col] != null)){
                    // bei allen Datensaetzen wird die ZGS-Spalte ins UPPERCASE gewandelt
                    s1 = as[col].toUpperCase();
                    boolean bPasst = true;
                    // An empty cell always passes.
                    if ((s1 != null) && (s1.length() > 0)){
                        // schneiden wg. von-bis-Aufbau yyyymmdd-yyyymmdd
                        // oder nur yyyymmdd
                        String azgs[] = s1.split("\\-");
                        int iZgs1 = 0;
                        int iZgs2 = 0;
                        //Parameter der Methode wird als int geparsed
                        int iZgs = Integer.parseInt(Zgs);
                        try{
                        if (azgs.length > 0){
                            iZgs1 = Integer.parseInt(azgs[0]);
                            iZgs2 = iZgs1;
                            if (azgs.length > 1){
                                iZgs2 = Integer.parseInt(azgs[1]);
                            }
                            if ((iZgs < iZgs1)
                              || (iZgs > iZgs2)){
                                // Dann nicht passend und verwerfen
                                bPasst = false;
                            }
                        }
                        }catch(NumberFormatException nfe){
                            //nicht numerische ZGS verwerfen
                            bPasst = false;
                        }
                    }
                    if (bPasst){
                        ergebnis.add(as);
                    }
                }
            }
        }
        return ergebnis;
    }

    /** liefert alle Datensaetze, deren TTZ-Bereich in der TTZ-Spalte
     * zur uebergebenen TTZ passt
     * mit einer Variable, ob es hart ist oder nur gegen das Bis-Datum geprueft wird
     * @param alleZeilen ArrayList mit allen Zeilen, in denen gesucht wird
     * @param col Spaltennummer, in der die gesuchten Eintraegen stehen sollen
     * @param sTtz String im Format yyyymmdd, mit dem verglichen wird
     * @param ttzHart bei true muss TTZ dazwischen passen, bei false nur bis
     * @return ArrayList<String[]> gefilterten Datensaetzen
     */
    public ArrayList<String[]> getRowsForTtzRangeInCol(ArrayList<String[]> alleZeilen, int col, String sTtz, boolean ttzHart){
        ArrayList<String[]> ergebnis = new ArrayList<String[]>();
        String s1 = "";
        if ((alleZeilen != null) && (alleZeilen.size() > 0)){
            if ((sTtz != null) && (col >= 0)){
                // Schleife fuer alle Datensaetze
                for (String[] as : alleZeilen){
                    // wenn Spaltennummer >= der Zugriffsspalte
                    if ((as.length > col)){
                        // bei allen Datensaetzen wird die TTZ-Spalte ins UPPERCASE gewandelt
                        s1 = (as[col] != null) ? as[col].toUpperCase() : null;
                        boolean bPasst = true;
                        if ((s1 != null) && (s1.length() > 0)){
                            try{
                                String attz[] = s1.split("\\-");
                                int iTtzAb = 0;
                                int iTtzBis = 0;
                                //Parameter der Methode wird als int geparsed
                                int iTtz = Integer.parseInt(sTtz);
                                if (attz.length > 0){
                                    if (attz[0].length() > 0){
                                        iTtzAb = Integer.parseInt(attz[0]);
                                    }else{
                                        iTtzAb = 0;
                                    }
                                    if ((attz.length > 1) && (attz[1].length() > 0)){
                                        iTtzBis = Integer.parseInt(attz[1]);
                                    }else{
                                        // A missing end date means an open end: "20100101" or
                                        // "20100101-" is treated as 20100101-99991231. A missing
                                        // start, as in "-20121231", counts as 0.
                                        iTtzBis = 99999999;
                                    }
                                    // Prüfungen auf ttz von-bis
                                    if (ttzHart){
                                        // With ttzHart the start date is exclusive and the end
                                        // date inclusive: for "20100101-20121231", 20100101 is
                                        // rejected, 20100102 and 20121231 pass. Without ttzHart
                                        // only the end date is checked, so any earlier TTZ passes.
                                        if ((iTtz <= iTtzAb)
                                          || (iTtz > iTtzBis)){
                                            // Dann nicht passend und verwerfen
                                            bPasst = false;
                                        }                                    
                                    }else{
                                        // oder weich
                                        if ((iTtz > iTtzBis)){
                                            bPasst = false;
                                        }
                                    }
                                }
                            }catch(NumberFormatException nfe){
                                //zur Sicherheit: verwerfen
                                bPasst = false;
                            }
                        }
                        if (bPasst){
                            ergebnis.add(as);
                        }
                    }
                }
            }else{
                // wenn die TTZ null ist
                // oder die Spalte <0 ist,
                // dann alles zurueckgeben
                ergebnis = alleZeilen;
            }
        }
        return ergebnis;
    }
    
    /** liefert true wenn der heutige Tag innerhalb der TTZ liegt
     * @param alleZeilen ArrayList mit allen Zeilen, in denen gesucht wird
     * @param col Spaltennummer, in der die gesuchten Eintraegen stehen sollen
     * @return boolean true/false action
     */
    public boolean checkNowInTtz(ArrayList<String[]> alleZeilen, int col){
        
        // With no rows, a null list or a negative col, the result is true.
        boolean ergebnis = true;
        String s1 = "";
        // Today is formatted in the default time zone as yyyyMMdd, so it compares as a number with
        // TTZ dates.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date dt = new Date();
        String jetzt = sdf.format(dt);
        if ((alleZeilen != null) && (alleZeilen.size() > 0) && (jetzt != null) && (col >= 0)){
            ergebnis = false;
            // Schleife fuer alle Datensaetze
            for (String[] as : alleZeilen){
                // wenn Spaltennummer >= der Zugriffsspalte
                if ((as.length > col)){
                    // bei allen Datensaetzen wird die TTZ-Spalte ins UPPERCASE gewandelt
                    s1 = (as[col] != null) ? as[col].toUpperCase() : null;
                    if ((s1 != null)){
                        if (s1.length() == 0){
                            // bei leerem String: Okay, also true zurueckgeben
                            return true;
                        }
                        try{
                            String attz[] = s1.split("\\-");
                            int iTtzAb = 0;
                            //aktuelles Datum wird als int geparsed
                            int iJetzt = Integer.parseInt(jetzt);
                            if (attz.length > 0){
                                if (attz[0].length() > 0){
                                    iTtzAb = Integer.parseInt(attz[0]);
                                }else{
                                    iTtzAb = 0;
                                }
                                // Prüfungen auf ttz von
                                if ((iJetzt >= iTtzAb)){
                                    // Dann passend
                                    ergebnis = true;
                                    return true;
                                }
                            }
                        }catch(NumberFormatException nfe){
                            //zur Sicherheit: verwerfen
                            return false;
                        }
                    }
                }
            }
        }
        return ergebnis;
    }

    /** Liefert alle Datensaetze,
     * in denen die Codeleiste passt
     * @param alleZeilen ArrayList mit allen Zeilen,
     *   in denen gesucht wird
     * @param colname Spalte, in der die Codeleiste steht
     * @param codeleiste im Fahrzeug
     * @return ArrayList<String[]> mit allen gefilterten Datensaetzen
     */
    public ArrayList<String[]> getRowsForCodeleiste(ArrayList<String[]> alleZeilen, 
       String colname, String codeleiste){
        ArrayList<String[]> ergebnis = new ArrayList<String[]>();
        if ((alleZeilen != null) && (alleZeilen.size() > 0)){
            //Spaltennummer anhand der Spaltenueberschrift ermitteln
            int iCol = this.getColumnNumberForHeadname(colname);
            // An unknown column name gives an empty result rather than the input.
            if ((codeleiste != null) && (iCol >= 0)){
                //wenn die Codeleiste leer ist, dann alles zurueckliefern
                if (codeleiste.length() == 0){
                    // An empty codeleiste returns the caller's list itself, unfiltered.
                    return alleZeilen;
                }
                // Schleife fuer alle Datensaetze
                for (String[] as : alleZeilen){
                  // wenn Spaltennummer >= der Zugriffsspalte und
                  // Wert in der Spalte <> null
                  if ((as.length > iCol) && (as[iCol] != null)){
                      VpTruckCodeParser codeParser
                        = new VpTruckCodeParser(as[iCol].toUpperCase(), codeleiste.toUpperCase());
                      if ((codeParser != null) && (codeParser.isValid())){
                          //nur wenn die Codebedingung gueltig ist
                          if (codeParser.getErgebnis()){
                              //Codebedingung erfuellt, Datensatz uebernehmen
                              ergebnis.add(as);
                          }
                      }
                  }
              }
          }
      }
      return ergebnis;
  }
    /** liefert die Spaltennummer (ab 0 hochgezaehlt) fuer einen bestimmten Spaltennamen in der ersten Zeile
    * @param headname Inhalt, nachdem hier gesucht wird
    * @return int mit der Spaltennummer, -1 im Fehlerfall
    */
    public int getColumnNumberForHeadname(String headname){
        if ((zeilen != null) && (zeilen.size() >= 1)
          && (headname != null)){
            //erste Zeile der Werte nehmen
            String[] firstRow = zeilen.get(0);
            int iCol = 0;
            if ((firstRow != null) && (firstRow.length > 0)){
                // Schleife fuer alle Spalten
                for (String zelle : firstRow){
                    // The match ignores case and the first matching column wins. The index counts
                    // the file/line tag as 0, so the first CSV field is column 1.
                    if (headname.equalsIgnoreCase(zelle)){
                        return iCol;
                    }
                    iCol++;
                }
            }
            LOGGER.error("ETL has wrong format: can't find Column '"+headname+"'");
            return -1;
        }else{
            // No rows or a null name give -1 without a log entry.
            return -1;
        }
    }
 }

/*
 * Decodes a 2900-byte cycle log, plus an optional 1900-byte second log, into 100 drive-cycle and
 * 100 park-cycle elements. Each element is filled from bit fields by piecewise decoders that
 * expand compact codes into values. The constructor runs everything in a fixed order: drive log,
 * park log, date and odometer transfer between paired elements, the optional load-balance shift, a
 * park load-limit check, and finally a background thread that writes both lists to CSV files.
 * Abnormality checks run while each element is parsed. An element's index is recorded in a
 * per-type list when the element passes isValidElement and its duration is not too short.
 */
package com.ixtatia.fusoko.batterydiag.data.v12;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.batterydiag.data.v12.DriveCycleElement12V.DRIVEABNORMALITY;
import com.ixtatia.fusoko.batterydiag.data.v12.ParkCycleElement12V.PARKABNORMALITY;
import com.ixtatia.fusoko.batterydiag.exception.CycleLogDataInvalid;
import com.ixtatia.fusoko.batterydiag.gui.SelectionPanel.DATA;
import com.ixtatia.fusoko.common.BitRangeExtractor;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds both cycle lists as parallel sequences of MAX_ELEMENTS entries, where drive element i and
 * park element i are paired by position for date and odometer transfer.
 */
public class CycleLogData12V extends AbstractBatteryData {

    static final Logger LOGGER = LogManager.getLogger(CycleLogData12V.class);
    
    /**
     * Element count per plane in every log; the plane offsets in parseDriveLog and parseParkLog
     * (steps of 200 and 400 bytes) and the hard-coded index 99 in shiftLoadBalance and
     * isValidElement all assume it is 100.
     */
    public static final int MAX_ELEMENTS = 100;
    
    /**
     * Park charge balances strictly above this value get LOAD_BALANCE_POSSIBLY_IMPLAUSIBLE in the
     * constructor; e.g. a decoded balance of 30 is flagged, 20 is not.
     */
    public static final int LOAD_LIMIT = 20;
    
    /**
     * Filled by parseParkLog in index order, so list position equals element index.
     */
    private final List<ParkCycleElement12V> parkCycleData = new ArrayList<ParkCycleElement12V>(MAX_ELEMENTS);
    
    private final List<DriveCycleElement12V> driveCycleData = new ArrayList<DriveCycleElement12V>(MAX_ELEMENTS);
    
    /**
     * Indices of flagged park elements, excluding index 99 and elements whose duration is too
     * short; handed out only as copies.
     */
    private final List<Integer> abnormalParkData = new ArrayList<Integer>();
    
    /**
     * Indices of flagged drive elements, excluding index 0 and elements whose duration is too
     * short.
     */
    private final List<Integer> abnormalDriveData = new ArrayList<Integer>();
    
    /**
     * True exactly when a second log was supplied; passed to each element's CSV line builder.
     */
    private final boolean isBND2;

    private final boolean hasDDP;

    private final boolean isHybrid;
    
    private final boolean isElectric;
    
    private final boolean isDiesel;
                    
    /**
     * Throws CycleLogDataInvalid unless cycleLog has exactly 2900 bytes and cycleLog2 is either
     * null or exactly 1900 bytes. shiftLoadbalance selects the park balance rotation, and
     * isElectric is handed to every drive element.
     */
    public CycleLogData12V(final byte[] cycleLog, final byte[] cycleLog2,  final boolean shiftLoadbalance, final boolean isHybrid, final boolean isElectric, final boolean isDiesel, final boolean hasDDP) throws CycleLogDataInvalid {
        
        // Guarded so the hex dumps are only built when debug logging is on.
        if(LOGGER.isDebugEnabled()) {
            LOGGER.debug("Parsing cycleLog = " + FuSoKoCommon.toHexChars(cycleLog, false));
            
            if(cycleLog2 != null) {
                LOGGER.debug("Parsing cycleLog2 = " + FuSoKoCommon.toHexChars(cycleLog2, false));
            }
        }
        
        // The flags are assigned before the length checks, so they are already set on the instance
        // passed to the exception.
        this.isHybrid = isHybrid;
        
        this.isElectric = isElectric;
        
        this.isDiesel = isDiesel;
        
        this.isBND2 = (cycleLog2 != null);
        
        this.hasDDP = hasDDP;
                 
        if(cycleLog == null || cycleLog.length != 2900) {
            throw new CycleLogDataInvalid(this, "Invalid length for cycle log data! length = " + (cycleLog != null? cycleLog.length : "null"));
        }
        if(cycleLog2 != null && cycleLog2.length != 1900) {
            throw new CycleLogDataInvalid(this, "Invalid length for cycle log 2 data! length = " + cycleLog2.length);
        }
        
        // The first log splits into a 1200-byte drive part (planes of 2, 4, 4 and 2 bytes per
        // element, i.e. 200+400+400+200) and a 1700-byte park part (four 4-byte planes of 400
        // bytes and one 1-byte plane of 100).
        byte[] driveCycleLog = new byte[1200];
        byte[] parkCycleLog = new byte[1700];
        
        System.arraycopy(cycleLog, 0, driveCycleLog, 0, 1200);
        System.arraycopy(cycleLog, 1200, parkCycleLog, 0, 1700);
        
        byte[] driveCycleLog2 = null;
        byte[] parkCycleLog2 = null;
        
        if(cycleLog2 != null) {            
            // Second drive log: four 4-byte planes of 400 bytes plus one 2-byte plane of 200
            // bytes, 1800 in total. The park part takes one byte per element from offset 1800.
            driveCycleLog2 = new byte[1800];
            parkCycleLog2 = new byte[100];
            
            System.arraycopy(cycleLog2, 0, driveCycleLog2, 0, 1800);
            System.arraycopy(cycleLog2, 1800, parkCycleLog2, 0, 100);
        }
        // Order matters: both lists must be complete before transferMissingData pairs them, and
        // the park dates it reads are set in parseParkLog.
        parseDriveLog(driveCycleLog, driveCycleLog2);
        parseParkLog(parkCycleLog, parkCycleLog2);
        transferMissingData();
        
        // The shift runs after findAbnormalities, so LOAD_BALANCE flags reflect the unshifted
        // balances, while the LOAD_LIMIT check below sees the shifted ones.
        if (shiftLoadbalance) {
            shiftLoadBalance();
        }
        
        // Lastbilanz im Park > LoadLimit
        for (ParkCycleElement12V element : parkCycleData) {
            if (element.getChargeBalance() > CycleLogData12V.LOAD_LIMIT) {
                element.addAbnormality(ParkCycleElement12V.PARKABNORMALITY.LOAD_BALANCE_POSSIBLY_IMPLAUSIBLE);
            }
        }
        
        // Started last, once both lists are fully built; the constructor returns without waiting
        // for the files, and the elapsed time is only logged.
        Thread thread = new Thread("CSV-Writer"){
            public void run() {
                long startTime = System.currentTimeMillis();
                writeCSV();
                long duration = System.currentTimeMillis() - startTime;
                
                LOGGER.info("Writing park.csv and drive.csv took[ms]: " + duration);
            };
        };
        thread.start();
    }
    
    /**
     * Writes park.csv and then drive.csv into the temp folder: one header line, then one line per
     * element. It does nothing when the temp folder is null. An I/O error on the park file is only
     * logged, and the drive file is still attempted.
     */
    void writeCSV() {
        File tempFolder = FuSoKoCommon.getTempFolder();
        if(tempFolder != null) {
            LOGGER.info("Writing park.csv");
            File parkCSV = new File(tempFolder, "park.csv");
            
            FileOutputStream fos = null;
            OutputStreamWriter osw = null;
            BufferedWriter out = null;
            int numParkElements = getNumParkElements();
            try {
                fos = new FileOutputStream(parkCSV);
                osw = new OutputStreamWriter(fos, "UTF-8");
                out = new BufferedWriter(osw);
    
                String line = "\"XD-Index\";\"RD-Index\";" + ParkCycleElement12V.getCSVHeader();
                out.write(line);
                out.newLine();
                
                for(int i=0;i<numParkElements; i++) {
                    // XD-Index counts up from 1 while RD-Index counts down to 1: with 100
                    // elements, element 0 gets 1 and 100, and element 99 gets 100 and 1.
                    line = "\"" + (i+1) + "\";\"" + (numParkElements-i) + "\";" + getParkElementAt(i).getCSVLine(isBND2);
                    out.write(line);
                    out.newLine();
                }
                out.flush();
                
                LOGGER.info("Wrote file " + parkCSV.getAbsolutePath());
            }
            catch(FileNotFoundException fnfex) {
                LOGGER.error("Failed to write file!", fnfex);
            }
            catch(IOException ioex) {
                LOGGER.error("Failed to write file!", ioex);
            }
            finally {
                // Closed outermost first; the same three variables are reused for the drive file
                // below.
                close(out);
                close(osw);
                close(fos);
            }
            
            LOGGER.info("Writing drive.csv");
            File driveCSV = new File(tempFolder, "drive.csv");
            
            int numDriveElements = getNumDriveElements();
            try {
                fos = new FileOutputStream(driveCSV);
                osw = new OutputStreamWriter(fos, "UTF-8");
                out = new BufferedWriter(osw);
    
                String line = "XD-Index;RD-Index;" + DriveCycleElement12V.getCSVHeader();
                out.write(line);
                out.newLine();
                
                for(int i=0;i<numDriveElements; i++) {
                    line = "\"" + (i+1) + "\";\"" + (numDriveElements-i) + "\";" + getDriveElementAt(i).getCSVLine(isBND2);
                    out.write(line);
                    out.newLine();
                }
                out.flush();
                
                LOGGER.info("Wrote file " + driveCSV.getAbsolutePath());
            }
            catch(FileNotFoundException fnfex) {
                LOGGER.error("Failed to write file!", fnfex);
            }
            catch(IOException ioex) {
                LOGGER.error("Failed to write file!", ioex);
            }
            finally {
                close(out);
                close(osw);
                close(fos);
            }
        
        }
    }
   
    /**
     * Builds MAX_ELEMENTS park elements. Each element takes four bytes at i*4 in each of the four
     * 400-byte planes and one byte at 1600+i. When parkLog2 is present, it adds one more byte per
     * element.
     */
    private void parseParkLog(final byte[] parkLog, final byte[] parkLog2) {
        
        for(int i=0;i<MAX_ELEMENTS;i++) {
            byte[] parkCycleMem1 = new byte[1];
            byte[] parkCycleMem2 = new byte[4];
            byte[] parkCycleMem3 = new byte[4];
            byte[] parkCycleMem4 = new byte[4];
            byte[] parkCycleMem5 = new byte[4];
            byte[] parkCycleMem6 = new byte[1];
            
            // Planes lie in reverse numbering: mem5 comes first in the buffer and mem1 last; e.g.
            // element 3 reads mem5 from bytes 12..15 and mem1 from byte 1603.
            System.arraycopy(parkLog, 0+i*4, parkCycleMem5, 0, 4);
            System.arraycopy(parkLog, 400+i*4, parkCycleMem4, 0, 4);
            System.arraycopy(parkLog, 800+i*4, parkCycleMem3, 0, 4);
            System.arraycopy(parkLog, 1200+i*4, parkCycleMem2, 0, 4);
            System.arraycopy(parkLog, 1600+i, parkCycleMem1, 0, 1);
            
            ParkCycleElement12V element = new ParkCycleElement12V();
            element.setIndex(i);
            
            // Byte 0 of mem1 is the signed charge balance code and mem2 packs the timestamp. mem3
            // holds six 5-bit percentage fields at bits 0 to 25 and two flags in byte 3.
            element.setChargeBalance(parseChargeBalancePark(parkCycleMem1[0]));
            element.setDate(parseDate(parkCycleMem2));
            element.setParkLight(parse5BitPercentInteger(parkCycleMem3, 0));
            element.setSideLight(parse5BitPercentInteger(parkCycleMem3, 5));
            element.setCarLocked(parse5BitPercentInteger(parkCycleMem3, 10));
            element.setCanActive(parse5BitPercentInteger(parkCycleMem3, 15));
            element.setHazardWarningFlasher(parse5BitPercentInteger(parkCycleMem3, 20));
            element.setDoorOpen(parse5BitPercentInteger(parkCycleMem3, 25));
            
            element.setDiagUnitConnected(isBitSet(parkCycleMem3[3], 6));
            element.setBusKeepAwakeUnitDetected(isBitSet(parkCycleMem3[3], 7));
            
            
            element.setParkHeating(parse5BitPercentInteger(parkCycleMem4, 0));
            element.setUnder12Volt(parse5BitPercentFloat(parkCycleMem4, 5));
            element.setUnder12_3Volt(parse5BitPercentFloat(parkCycleMem4, 10));
            element.setKl15C(parse5BitPercentInteger(parkCycleMem4, 15));
            element.setKl15R(parse5BitPercentInteger(parkCycleMem4, 20));
            element.setKl15(parse5BitPercentInteger(parkCycleMem4, 25));
            
            element.setUnderVoltageEvent(isBitSet(parkCycleMem4[0], 6));
            element.setStallCurrentSwitch(isBitSet(parkCycleMem4[0], 7));
    
            element.setUnderVoltageProtectionActive(isBitSet(parkCycleMem4[3], 6));
            element.setQuiescentCurrentShutoff(isBitSet(parkCycleMem4[3], 7));
            
            // mem5 carries two 8-bit stall current codes at bits 0 and 8 and the 16-bit duration
            // field at bit 16.
            element.setStallCurrentBeforeVoltage(parseStallCurrentVoltage(parkCycleMem5, 0));
            element.setStallCurrentAfterVoltage(parseStallCurrentVoltage(parkCycleMem5, 8));
            element.setDuration(parseParkDuration(parkCycleMem5));
            
            // Without a second log, mem6 stays a single zero byte and these three fields keep
            // their defaults.
            if(parkLog2 != null) {
                System.arraycopy(parkLog2, 0+i, parkCycleMem6, 0, 1);
                element.setPositiveLoadPark(parsePositiveLoadPark(parkCycleMem6));
                element.setChargedDuringPark(isBitSet(parkCycleMem6[0], 6));
                element.seteHeadOrPreCondDuringPark(isBitSet(parkCycleMem6[0], 7));
            }
            
            // The raw plane bytes are kept on the element alongside the decoded values.
            element.setParkCycleMem1(parkCycleMem1);
            element.setParkCycleMem2(parkCycleMem2);
            element.setParkCycleMem3(parkCycleMem3);
            element.setParkCycleMem4(parkCycleMem4);
            element.setParkCycleMem5(parkCycleMem5);
            element.setParkCycleMem6(parkCycleMem6);
            
            // Runs before the element joins the list and before shiftLoadBalance, so it sees the
            // unshifted charge balance.
            findAbnormalities(element, i);
            
            parkCycleData.add(element);
        }
    }
    
    /**
     * Flags a park element when a percentage field, scaled by park duration, exceeds a fixed
     * limit. It also flags it when the average charge rate falls below a duration-dependent limit.
     * Example: a duration of 600 with canActive 15 gives 15*600/100 = 90 > 60, so CAN_ACTIVE is
     * added.
     */
    private void findAbnormalities(final ParkCycleElement12V element, final int index) {
        int parkDuration = element.getParkDurationInMinutes();
        
        if( element.getCanActive() * parkDuration / 100.0f > 60.0f ) {
            element.addAbnormality(PARKABNORMALITY.CAN_ACTIVE);
        }
        
        if( element.getParkLight() * parkDuration / 100.0f > 300.0f ) {
            element.addAbnormality(PARKABNORMALITY.PARKING_LIGHTS_ON);
        }
        
        if( element.getSideLight() * parkDuration / 100.0f > 60.0f ) {
            element.addAbnormality(PARKABNORMALITY.SIDE_LIGHTS_ON);
        }
        
        if( element.getHazardWarningFlasher() * parkDuration / 100.0f > 60.0f ) {
            element.addAbnormality(PARKABNORMALITY.SIDE_LIGHTS_ON);
        }
        
        if( element.getKl15() * parkDuration / 100.0f > 30.0f ) {
            element.addAbnormality(PARKABNORMALITY.KL15_ON);
        }
        
        if( element.getKl15R() * parkDuration / 100.0f > 60.0f ) {
            element.addAbnormality(PARKABNORMALITY.KL15R_ON);
        }
        
        if( element.getParkHeating() * parkDuration / 100.0f > 60.0f ) {
            element.addAbnormality(PARKABNORMALITY.PARK_HEATING_ON);
        }
        
        /**
        Betrachtungsdauer     Schwellwert Stromaufnahme
        Parkdauer <= 10 Min   20 A
        10 Min < Parkdauer  <= 60 Min   5 A
        Parkdauer > 60 Min    1 A
        */
        
        float averageCurrent = element.getChargeBalance()/(parkDuration/60.0f);
        
        // averageCurrent divides the balance by the duration over 60, and exactly one of the three
        // ranges below matches any duration. Example: duration 120 and balance -3 give -3/2 = -1.5
        // < -1, so LOAD_BALANCE is added and the stored threshold is -1*2 = -2.0.
        if(parkDuration <= 10) {
            if(averageCurrent < -20.0f) {
                element.addAbnormality(PARKABNORMALITY.LOAD_BALANCE);
            }
            // The stored threshold is the limit rate times duration/60, i.e. the balance below
            // which the element is flagged; e.g. duration 6 gives -20*0.1 = -2.0.
            element.setChargeBalanceThreshold(-20.0f * (parkDuration/60.0f));
        }
        if(parkDuration > 10 && parkDuration <= 60) {
            if(averageCurrent < -5.0f) {
                element.addAbnormality(PARKABNORMALITY.LOAD_BALANCE);
            }
            element.setChargeBalanceThreshold(-5.0f * (parkDuration/60.0f));
        }
        if(parkDuration > 60) {
            if(averageCurrent < -1.0f) {
                element.addAbnormality(PARKABNORMALITY.LOAD_BALANCE);
            }
            element.setChargeBalanceThreshold(-1.0f * (parkDuration/60.0f));
        }
            
        
        // Index 99 is never recorded; elements that are too short keep their flags but are not
        // listed.
        if(element.hasAbnormalities() && isValidElement(index, DATA.PARKCYCLE)) {
            if(!element.isDurationTooShort()) {
                abnormalParkData.add(index);
            }
        }
    }
    
    /**
     * Flags a drive element when its charging level is below 75 and its balance below -2, and adds
     * one abnormality per stop veto set by parseStopVetos. Example: level 50.0 with balance -3.5
     * adds CHARGE_BALANCE_NEGATIVE, while level 75.0 does not.
     */
    private void findAbnormalities(final DriveCycleElement12V element, final int index) {
        if( element.getBatteryChargingLevel() <75.0f  && element.getChargeBalance() < -2.0f) {
            element.addAbnormality(DRIVEABNORMALITY.CHARGE_BALANCE_NEGATIVE);
        }
        List<DriveCycleElement12V.StopVeto> stopVetos = element.getStopVetos();
        for(DriveCycleElement12V.StopVeto veto: stopVetos) {
            switch (veto) {
                case ERROR:
                    element.addAbnormality(DRIVEABNORMALITY.STOP_VETO_ERROR);
                    break;
                case LIN_ERROR:
                    element.addAbnormality(DRIVEABNORMALITY.STOP_VETO_LIN_ERROR);
                    break;
                case POWER_SUPPLY:
                    element.addAbnormality(DRIVEABNORMALITY.STOP_VETO_POWER_SUPPLY);
                    break;
                case BATTERY:
                    element.addAbnormality(DRIVEABNORMALITY.STOP_VETO_BATTERY);
                    break;
                case ENVIRONEMENT:
                    element.addAbnormality(DRIVEABNORMALITY.STOP_VETO_ENVIRONEMENT);
                    break;
                // parseStopVetos only adds the five values handled above, so this branch is
                // reached only by a StopVeto added elsewhere.
                default:
                    LOGGER.error("Unknown veto: " + veto);
                    break;
            }
        }
        
        // Index 0 is never recorded; elements that are too short keep their flags but are not
        // listed.
        if(element.hasAbnormalities() && isValidElement(index, DATA.DRIVECYLCLE)) {
            if(!element.isDurationTooShort()) {
                abnormalDriveData.add(index);
            }
        }
    }
    
    /**
     * Takes the 16-bit field at bit 16 and multiplies it by 60; e.g. 30 becomes 1800.
     */
    private int parseParkDuration(final byte[] b) {
        int val = (int)BitRangeExtractor.extractBitRange(b, 16, 16);
        
        return val * 60;
    }
    
    /**
     * Turns the 8-bit code into a magnitude i = 256 - raw (1..256), maps it piecewise and returns
     * it negated. Examples: raw 200 gives i 56 and -0.056; raw 56 gives i 200 and -2.0; raw 0
     * gives i 256 and -70.0.
     */
    private float parseStallCurrentVoltage(final byte[] b, final int pos) {
        int i = (int)BitRangeExtractor.extractBitRange(b, pos, 8);
        i = Math.abs(i - 256);
        float val = 0.0f;
        if(i >= 100 && i < 190) {
            val = 0.1f + (i - 100)*0.01f;
        }
        else if(i >= 190 && i < 230) {
            val = 1.0f + (i - 190)*0.1f;
        }
        else if(i >= 230) {
            val = 5.0f + (i - 230)*2.5f;
        }
        else if(i < 100) {
            val = i / 1000.0f;
        }
        val *= -1;
        return val;
    }
    
    /**
     * Unpacks minute (6 bits), hour (5), day (5), month (4, 1-based) and year (7, offset from
     * 2000) and builds the date in the default time zone. GregorianCalendar is lenient by default,
     * so values such as month 0 or day 0 roll into neighbouring months instead of throwing.
     */
    private Date parseDate(final byte[] b) {
        int min = (int)BitRangeExtractor.extractBitRange(b, 0, 6);
        int hour = (int)BitRangeExtractor.extractBitRange(b, 6, 5);
        int day = (int)BitRangeExtractor.extractBitRange(b, 11, 5);
        int month = (int)BitRangeExtractor.extractBitRange(b, 16, 4);
        int year = (int)BitRangeExtractor.extractBitRange(b, 20, 7);

        Calendar calendar = new GregorianCalendar(2000 + year, month - 1, day, hour, min);
        return new Date(calendar.getTimeInMillis());
    }
    
    /**
     * The byte's sign becomes the result's sign. The magnitude maps in three ranges: below 20 in
     * steps of 0.5, 20..39 as i-10, and 40 upward in steps of 10. Examples: 7 gives 3.5, 25 gives
     * 15, -45 gives -80; widening to int first makes -128 give -910.
     */
    private float parseChargeBalancePark(final byte b) {
        int i = Math.abs((int)b);
        float val = 0.0f;
        if(i >= 20 && i < 40) {
            val = (float)(i - 10);
        }
        else if(i >= 40) {
            val = (float)((i - 37) * 10);
        }
        else if(i < 20) {
            val = i / 2.0f;
        }

        if(b < 0) {
            val *= -1;
        }
        return val;
    }
    
    /**
     * Uses the same three-range mapping as the park charge balance, but on an unsigned 6-bit
     * field, so the result is never negative; e.g. 50 gives 130 and 63 gives 260.
     */
    private float parsePositiveLoadPark(final byte[] b) {
        int i = (int)BitRangeExtractor.extractBitRange(b, 0, 6);
        float val = 0.0f;
        if(i >= 20 && i < 40) {
            val = (float)(i - 10);
        }
        else if(i >= 40) {
            val = (float)((i - 37) * 10);
        }
        else if(i < 20) {
            val = i / 2.0f;
        }
                
        return val;
    }
    
    /**
     * Builds MAX_ELEMENTS drive elements from the four first-log planes and, when present, the
     * five second-log planes; element i reads 2 bytes at i*2 or 4 bytes at i*4 within each plane.
     */
    private void parseDriveLog(final byte[] driveLog, final byte[] driveCycleLog2) {
        for(int i=0;i<MAX_ELEMENTS;i++) {
            byte[] driveCycleMem1 = new byte[2];
            byte[] driveCycleMem2 = new byte[4];
            byte[] driveCycleMem3 = new byte[4];
            byte[] driveCycleMem4 = new byte[2];
            byte[] driveCycleMem5 = new byte[4];
            byte[] driveCycleMem6 = new byte[4];
            byte[] driveCycleMem7 = new byte[4];
            byte[] driveCycleMem8 = new byte[4];
            byte[] driveCycleMem9 = new byte[2];
            
    
            System.arraycopy(driveLog, 0+i*2, driveCycleMem1, 0, 2);
            System.arraycopy(driveLog, 200+i*4, driveCycleMem2, 0, 4);
            System.arraycopy(driveLog, 600+i*4, driveCycleMem3, 0, 4);
            System.arraycopy(driveLog, 1000+i*2, driveCycleMem4, 0, 2);

            DriveCycleElement12V element = new DriveCycleElement12V(isElectric);
            element.setIndex(i);
            
            // An element whose four first-log slices are all zero is marked as a default cycle;
            // second-log bytes take no part in this test.
            if(isByteArrayWithZeroOnly(driveCycleMem1) && 
               isByteArrayWithZeroOnly(driveCycleMem2) && 
               isByteArrayWithZeroOnly(driveCycleMem3) && 
               isByteArrayWithZeroOnly(driveCycleMem4)){
                element.setIsDefaultCycle(true);
            } else {
                element.setIsDefaultCycle(false);
            }
            
            // Byte 1 of mem1 is the signed balance code and byte 0 the unsigned duration code.
            element.setChargeBalance(parseChargeBalanceDrive(driveCycleMem1[1]));
            element.setDuration(parseDuration(driveCycleMem1[0]));
            
            element.setOdo(parseOdo(driveCycleMem2));
            element.setBatteryTempStart(parseBatteryTemp(driveCycleMem2));
            element.setBatteryType(parseBatteryType(driveCycleMem2));
            // mem2 shares its bits among odometer (0..19), start temperature (20..24), battery
            // type (30..31) and the stop veto flags read from byte 0.
            parseStopVetos(element, driveCycleMem2[0]);
            
            element.setGm1Active(parse5BitPercentInteger(driveCycleMem3, 0));
            element.setStopStartAvailable(parse5BitPercentInteger(driveCycleMem3, 5));
            element.setAutomaticStop(parse5BitPercentInteger(driveCycleMem3, 10));
            element.setRpmIncreased(parse5BitPercentInteger(driveCycleMem3, 15));
            element.setMaxStopLevel(parseStopLevel(driveCycleMem3, 20));
            element.setAverageStopLevel(parseStopLevel(driveCycleMem3, 25));
            
            // mem4 holds the resistance in bits 0..6, a 5-bit charging level from bit 7, and two
            // flags in byte 0.
            element.setInternalBatteryResistanceStart(parseInternalBatteryResistance(driveCycleMem4));
            element.setBatteryChargingLevel(parse5BitPercentFloat(driveCycleMem4, 7));
            element.setHeModusActive(isBitSet(driveCycleMem4[0], 4));
            element.setEcoSwitchPressed(isBitSet(driveCycleMem4[0], 5));
            
            // Without a second log, mem5 to mem9 stay zero-filled and are still stored on the
            // element below.
            if(driveCycleLog2 != null) {     

                System.arraycopy(driveCycleLog2, 0+i*4, driveCycleMem5, 0, 4);
                System.arraycopy(driveCycleLog2, 400+i*4, driveCycleMem6, 0, 4);
                System.arraycopy(driveCycleLog2, 800+i*4, driveCycleMem7, 0, 4);
                System.arraycopy(driveCycleLog2, 1200+i*4, driveCycleMem8, 0, 4);   
                System.arraycopy(driveCycleLog2, 1600+i*2, driveCycleMem9, 0, 2);  

                // mem5: starter resistance in bits 0..6, ground strap in 7..12, two 6-bit voltages
                // at 13 and 19, a percentage at 25 and two flags in byte 3.
                element.setStarterResistance(parseStarterResitance(driveCycleMem5));
                element.setGroundStrapResistance(parseGroundStrapResistance(driveCycleMem5));
                element.setMinBatAutoStop(parseVoltageAutoStop(driveCycleMem5, 13));
                element.setMinConsumerAutoStop(parseVoltageAutoStop(driveCycleMem5, 19));
                element.setEpcActive(parse5BitPercentInteger(driveCycleMem5, 25));
                element.setSocOrAgingValidationActive(isBitSet(driveCycleMem5[3], 6));
                element.setLisbFullCharged(isBitSet(driveCycleMem5[3], 7));

                // mem6 and mem7 mix the three percentage decoders, the temperature formula and the
                // stop/start counter; detailed vetos come from byte 3 of mem7.
                element.setGeneratorAttends(parse5BitPercentIntegerAlgo2(driveCycleMem6, 0));
                element.setVoltageLow(parse5BitPercentFloat(driveCycleMem6, 5));
                element.setVoltageMedium(parse5BitPercentFloat(driveCycleMem6, 10));
                element.setVoltageHigh(parse5BitPercentFloat(driveCycleMem6, 15));
                element.setInternalBatteryResistanceValid(parse5BitPercentIntegerAlgo2(driveCycleMem6, 20));
                element.setMaxLoadStartFromAutoStop(parseMaxLoad(driveCycleMem6));

                element.setTempEnvEngineOn(parseTemperature(driveCycleMem7, 0));
                element.setTempEnvEngineOff(parseTemperature(driveCycleMem7, 5));
                element.setSocEngineOff(parse5BitPercentFloat(driveCycleMem7, 10));
                element.setStopStartCounter(parseStopStartCounter(driveCycleMem7));
                element.setTempBatteryEngineOff(parseTemperature(driveCycleMem7, 20));
                parseDetailedStopVetos(element, driveCycleMem7[3]);
                element.setDpfRegeneration(isBitSet(driveCycleMem7[3], 7));
                
                // mem8 packs three DTC entries in bits 0..20 and the negative balance in bits
                // 21..27.
                parseDtcsEntries(element, driveCycleMem8);
                
                element.setChargeBalanceNegative(parseChargeBalanceNegative(driveCycleMem8));
                element.setOverVoltage(isBitSet(driveCycleMem8[3], 4));
                element.setUnderVoltage(isBitSet(driveCycleMem8[3], 5));
                element.setMinSocDrive(parse5BitPercentFloat(driveCycleMem9, 0));
                element.setMaxSocDrive(parse5BitPercentFloat(driveCycleMem9, 5));
                
                
            }
            
            element.setDriveCycleMem1(driveCycleMem1);
            element.setDriveCycleMem2(driveCycleMem2);
            element.setDriveCycleMem3(driveCycleMem3);
            element.setDriveCycleMem4(driveCycleMem4);
            element.setDriveCycleMem5(driveCycleMem5);
            element.setDriveCycleMem6(driveCycleMem6);
            element.setDriveCycleMem7(driveCycleMem7);
            element.setDriveCycleMem8(driveCycleMem8);
            element.setDriveCycleMem9(driveCycleMem9);
            
            
            // As with park elements, the check runs before start dates are transferred from the
            // park list.
            findAbnormalities(element, i);
                    
            driveCycleData.add(element);
        }
    }
    
    /**
     * Returns a non-negative magnitude from a 7-bit code: below 100 in tenths, 100..119 as val-90,
     * and from 120 in steps of 10. Examples: 50 gives 5.0, 105 gives 15, 125 gives 80.
     */
    private float parseChargeBalanceNegative(final byte[] b) {
        float val = (float)BitRangeExtractor.extractBitRange(b, 21, 7);
        if(val < 100.0f) {
            return val / 10.0f;
        }
        else if(val >= 100.0f && val < 120.0f) {
            return val - 90.0f;
        }
        else {
            return (val - 117.0f) * 10;
        }
    }
    
    /**
     * Always adds three DTC entries, each a 5-bit index followed by a 2-bit speed index, at bits
     * 0, 7 and 14; all-zero entries are added too.
     */
    private void parseDtcsEntries(final DriveCycleElement12V element, final byte[] b) {
        int idx1 = (int)BitRangeExtractor.extractBitRange(b, 0, 5);
        int speedIdx1 = (int)BitRangeExtractor.extractBitRange(b, 5, 2);
        element.addDtc(new DriveCycleElement12V.DtcEntry(idx1, speedIdx1));
        
        int idx2 = (int)BitRangeExtractor.extractBitRange(b, 7, 5);
        int speedIdx2 = (int)BitRangeExtractor.extractBitRange(b, 12, 2);
        element.addDtc(new DriveCycleElement12V.DtcEntry(idx2, speedIdx2));
        
        int idx3 = (int)BitRangeExtractor.extractBitRange(b, 14, 5);
        int speedIdx3 = (int)BitRangeExtractor.extractBitRange(b, 19, 2);
        element.addDtc(new DriveCycleElement12V.DtcEntry(idx3, speedIdx3));
    }
    
    /**
     * Bits 1 to 6 each add one detailed veto; bit 0 is not read here, and bit 7 is read separately
     * by the caller.
     */
    private void parseDetailedStopVetos(final DriveCycleElement12V element, final byte b) {
        
        if(isBitSet(b, 1)) {
            element.addDetailedStopVeto(DriveCycleElement12V.StopVetoDetailed.BATTERY_VOLTAGE_COND);
        }
        if(isBitSet(b, 2)) {
            element.addDetailedStopVeto(DriveCycleElement12V.StopVetoDetailed.SOC_COND);
        }
        if(isBitSet(b, 3)) {
            element.addDetailedStopVeto(DriveCycleElement12V.StopVetoDetailed.DYN_RESISTANCE_COND);
        }
        if(isBitSet(b, 4)) {
            element.addDetailedStopVeto(DriveCycleElement12V.StopVetoDetailed.START_VOLTAGE_COND);
        }
        if(isBitSet(b, 5)) {
            element.addDetailedStopVeto(DriveCycleElement12V.StopVetoDetailed.CONSUMER_VOLTAGE_COND);
        }
        if(isBitSet(b, 6)) {
            element.addDetailedStopVeto(DriveCycleElement12V.StopVetoDetailed.BACKUP_BATTTERY_FAILURE);
        }
    }
    
    /**
     * Counts below 10 are exact; above that each step adds 5, so 15 gives 35 and the 5-bit maximum
     * 31 gives 115.
     */
    private int parseStopStartCounter(final byte[] b) {
        int val = (int)BitRangeExtractor.extractBitRange(b, 15, 5);
        if(val < 10) {
            return val;
        }
        else {
            return (val - 10) * 5 + 10;
        }
    }
    
    /**
     * Each step adds 3 to a base of -25, so the 5-bit range covers -25 to 68; e.g. 15 gives 20.
     */
    private int parseTemperature(final byte[] b, final int pos) {
        int val = (int)BitRangeExtractor.extractBitRange(b, pos, 5);
        return (val * 3) - 25;
    }
    
    /**
     * 4 bits at bit 25 times 15, giving 0 to 225.
     */
    private int parseMaxLoad(final byte[] b) {
        int val = (int)BitRangeExtractor.extractBitRange(b, 25, 4);
        return val * 15;
    }
    
    /**
     * Three ranges: 0..4 in steps of 10 (0..40), 5..10 in steps of 5 (50..75), and 11..31 in steps
     * of 1 (80..100). E.g. 8 gives 65 and 20 gives 89.
     */
    private int parse5BitPercentIntegerAlgo2(final byte[] b, final int pos) {
        int val = (int)BitRangeExtractor.extractBitRange(b, pos, 5);
        
        if(val < 5) {
            return val*10;
        }
        else if(val >= 5 && val < 11) {
            return 50 + (val - 5) * 5;
        }
        else {
            return 80 + (val - 11);
        }
    }
    
    /**
     * A 6-bit code in tenths above 6.0, so 0..63 maps to 6.0..12.3; e.g. 60 gives 12.0.
     */
    private float parseVoltageAutoStop(final byte[] b, final int pos) {
        float val = BitRangeExtractor.extractBitRange(b, pos, 6);
        
        return val/10.0f + 6.0f;
    }

    /**
     * 6 bits at bit 7 in tenths, giving 0.0 to 6.3.
     */
    private float parseGroundStrapResistance(final byte[] b) {
        float val = BitRangeExtractor.extractBitRange(b, 7, 6);
        
        return val/10.0f;
    }
    
    /**
     * 7 bits in fifths above 5.0, so 0..127 gives 5.0..30.4.
     */
    private float parseStarterResitance(final byte[] b) {
        float val = BitRangeExtractor.extractBitRange(b, 0, 7);
        
        return val / 5.0f + 5.0f;
    }
    
    /**
     * Top two bits of the 32-bit field: 1 and 2 map to the two known types, and 0 and 3 to
     * UNKNOWN.
     */
    private DriveCycleElement12V.BATTERYTYPE parseBatteryType(final byte[] b) {
        int val = (int)BitRangeExtractor.extractBitRange(b, 30, 2);
        
        if(val == 1) {
            return DriveCycleElement12V.BATTERYTYPE.PB;
        }
        else if(val == 2) {
            return DriveCycleElement12V.BATTERYTYPE.LI;
        }

        return DriveCycleElement12V.BATTERYTYPE.UNKNOWN;
    }
    
    /**
     * 7 bits in tenths, giving 0.0 to 12.7.
     */
    private float parseInternalBatteryResistance(final byte[] b) {
        int val = (int)BitRangeExtractor.extractBitRange(b, 0, 7);
        return val / 10.0f;
    }
    
    /**
     * Raw 5-bit value 0..31, returned without scaling.
     */
    private int parseStopLevel(final byte[] b, final int pos) {
        return (int)BitRangeExtractor.extractBitRange(b, pos, 5);
    }
    
    /**
     * Bits 1 to 5 of byte 0 of mem2 each add one veto; bits 0, 6 and 7 are ignored here.
     */
    private void parseStopVetos(final DriveCycleElement12V element, final byte b) {
        if(isBitSet(b, 1)) {
            element.addStopVeto(DriveCycleElement12V.StopVeto.ERROR);
        }
        if(isBitSet(b, 2)) {
            element.addStopVeto(DriveCycleElement12V.StopVeto.LIN_ERROR);
        }
        if(isBitSet(b, 3)) {
            element.addStopVeto(DriveCycleElement12V.StopVeto.POWER_SUPPLY);
        }
        if(isBitSet(b, 4)) {
            element.addStopVeto(DriveCycleElement12V.StopVeto.BATTERY);
        }
        if(isBitSet(b, 5)) {
            element.addStopVeto(DriveCycleElement12V.StopVeto.ENVIRONEMENT);
        }
    }
    
    /**
     * Same formula as parseTemperature, fixed at bit 20.
     */
    private int parseBatteryTemp(final byte[] b) {
        int val = (int)BitRangeExtractor.extractBitRange(b, 20, 5);
        
        return (val * 3) - 25; 
    }
    
    /**
     * Unsigned 20-bit field, so at most 1048575.
     */
    private int parseOdo(final byte[] b) {
        return (int)BitRangeExtractor.extractBitRange(b, 0, 20);
    }
    
    /**
     * Maps the unsigned code in four ranges: 0..59 as is, 60..113 in steps of 10 from 60, 114..163
     * in steps of 60 from 600, and 164..255 in steps of 600 from 3600. Examples: 70 gives 160, 120
     * gives 960, 170 gives 7200 and 255 gives 58200; transferDates treats the result as seconds.
     */
    private int parseDuration(final byte b) {
        int i = ((int)b) & 0xFF;
        int val = 0;
        if(i >= 60 && i < 114) {
            val = 60 + (i - 60)*10;
        }
        else if(i >= 114 && i < 164) {
            val = 600 + (i - 114)*60;
        }
        else if(i >= 164) {
            val = 3600 + (i - 164)*600;
        }
        else {
            val = i;
        }
        
        return val;
    }
    
    /**
     * Signed like the park balance but on a finer scale: below 100 in tenths, 100..119 as i-90,
     * and from 120 in steps of 10. Examples: 50 gives 5.0, -110 gives -20, 125 gives 80.
     */
    private float parseChargeBalanceDrive(final byte b) {
        int i = Math.abs((int)b);
        float val = 0.0f;
        if(i >= 100 && i < 120) {
            val = i - 90.0f;
        }
        else if(i >= 120) {
            val = (i - 117) * 10.0f;
        }
        else if(i < 100) {
            val = i / 10.0f;
        }

        if(b < 0) {
            val *= -1;
        }
        return val;
    }
    
    /**
     * 0..19 are returned as is, 20..23 step by 5 and 24..31 by 10, so 27 gives 70 and 31 gives
     * 110.
     */
    private int parse5BitPercentInteger(final byte[] b, final int pos) {
        int val = (int)BitRangeExtractor.extractBitRange(b, pos, 5);
        
        if(val < 20) {
            return val;
        }
        else if(val >= 20 && val < 24) {
             return 20 + (val - 20) * 5; // 20% .. 35%
        }
        else {
            return 40 + (val - 24) * 10; //40% .. 110%
        }
    }
    /**
     * Linear in 32 steps of 3.125, so 16 gives 50.0 and 31 gives 96.875.
     */
    private float parse5BitPercentFloat(final byte[] b, final int pos) {
        int val = (int)BitRangeExtractor.extractBitRange(b, pos, 5); // 2^5 = 32
        return (float)(val * 3.125);
    }
    
    /**
     * Dates flow from park to drive elements and odometer readings from drive to park, pairing
     * elements by list position; both lists must already be filled.
     */
    private void transferMissingData() {
        transferDates();
        transferOdo();
    }
    
    private void transferDates() {
        // Aus den ermittelten Parkdauern und Zeitstempeln der Parkintervallen werden die Zeitstempel der Fahrzyklen berechnet.
        Iterator<ParkCycleElement12V> parkCycle = parkCycleData.iterator();
        for(DriveCycleElement12V driveCycleElement: driveCycleData) {
            if(parkCycle.hasNext()) {
                ParkCycleElement12V parkCycleElement = parkCycle.next();
                // Drive i starts at its park partner's timestamp minus its own duration in
                // seconds; e.g. a park date of 12:00 and a duration of 960 give 11:44. The int
                // product stays in range because durations top out at 58200.
                Date startDate = new Date(parkCycleElement.getDate().getTime() - (driveCycleElement.getDuration() * 1000));
                driveCycleElement.setDate(startDate);
            }
        }
    }
    
    /**
     * Park i takes the odometer of drive i; both lists hold MAX_ELEMENTS entries, so every park
     * element receives a value.
     */
    private void transferOdo() {
        Iterator<DriveCycleElement12V> driveCycle = driveCycleData.iterator();
        for(ParkCycleElement12V parkCycleElement: parkCycleData) {
            if(driveCycle.hasNext()) {
                DriveCycleElement12V driveCycleElement = driveCycle.next();
                parkCycleElement.setOdo(driveCycleElement.getOdo());
            }
            
        }
    }
    
    /**
     * Valid indices run from 0 to size-1; anything else throws from List.get.
     */
    public ParkCycleElement12V getParkElementAt(final int idx) {
        return parkCycleData.get(idx);
    }
    
    public DriveCycleElement12V getDriveElementAt(final int idx) {
        return driveCycleData.get(idx);
    }
    
    public int getNumDriveElements() {
        return driveCycleData.size();
    }
    
    public int getNumParkElements() {
        return parkCycleData.size();
    }
    
    /**
     * Returns copies, so callers cannot change the stored indices.
     */
    public List<Integer> getAbnormalParkData() {
        return new ArrayList<Integer>(abnormalParkData);
    }
    
    public List<Integer> getAbnormalDriveData() {
        return new ArrayList<Integer>(abnormalDriveData);
    }
    
    public boolean hasAbnormalDriveData() {
        return !abnormalDriveData.isEmpty();
    }
    
    public boolean hasAbnormalParkData() {
        return !abnormalParkData.isEmpty();
    }
    
    /**
     * Like the other series getters, returns a new list with one entry per element, in element
     * order.
     */
    public List<Float> getDriveLoadBalances() {
        List<Float> all = new ArrayList<Float>(driveCycleData.size());
        for(DriveCycleElement12V element: driveCycleData) {
            all.add(element.getChargeBalance());
        }
        return all;
    }
    
    public List<Integer> getDriveDurationTimes() {
        List<Integer> all = new ArrayList<Integer>(driveCycleData.size());
        for(DriveCycleElement12V element: driveCycleData) {
            all.add(element.getDriveDurationInMinutes());
        }
        return all;
    }
    
    /**
     * Distance for drive i is its odometer minus that of drive i+1, with 0 appended for the last,
     * so the list keeps the element count; e.g. readings 1500 and 1420 give 80. For an empty list
     * the result is a single 0.
     */
    public List<Integer> getDriveDistanceTraveled() {
        int size = driveCycleData.size();
        List<Integer> all = new ArrayList<Integer>(size);
        for(int i=0;i<size-1;i++) {
            DriveCycleElement12V element0 = driveCycleData.get(i);
            DriveCycleElement12V element1 = driveCycleData.get(i+1);
            all.add(element0.getOdo() - element1.getOdo());
        }
        all.add(0);
        return all;
    }
    
    public List<Float> getDriveInternalBatteryResistances() {
        List<Float> all = new ArrayList<Float>(driveCycleData.size());
        for(DriveCycleElement12V element: driveCycleData) {
            all.add(element.getInternalBatteryResistanceStart());
        }
        return all;
    }
    
    public List<Float> getDriveBatteryChargingLevels() {
        List<Float> all = new ArrayList<Float>(driveCycleData.size());
        for(DriveCycleElement12V element: driveCycleData) {
            all.add(element.getBatteryChargingLevel());
        }
        return all;
    }
    
    public List<Float> getParkLoadBalances() {
        List<Float> all = new ArrayList<Float>(parkCycleData.size());
        for(ParkCycleElement12V element: parkCycleData) {
            all.add(element.getChargeBalance());
        }
        return all;
    }
    
    public List<Integer> getParkDurationTimes() {
        List<Integer> all = new ArrayList<Integer>(parkCycleData.size());
        for(ParkCycleElement12V element: parkCycleData) {
            all.add(element.getParkDurationInMinutes());
        }
        return all;
    }
    
    /**
     * Collects each park element's first plane bytes; shiftLoadBalance reads this list.
     */
    public List<byte[]> getPCM1s() {
        List<byte[]> all = new ArrayList<byte[]>(parkCycleData.size());
        for(ParkCycleElement12V element: parkCycleData) {
            all.add(element.getParkCycleMem1());
        }
        return all;
    }

    public boolean isBND2() {
        return isBND2;
    }

    public boolean hasDDP() {
        return hasDDP;
    }

    public boolean isHybrid() {
        return isHybrid;
    }
    
    public boolean isElectric() {
        return isElectric;
    }
    
    public boolean isDiesel() {
        return isDiesel;
    }
    
    /* works around a bug in the SAM software: each park load balance is moved one element forward, the last one wraps to the first */
    private void shiftLoadBalance() {
        LOGGER.info("Shifting park load balances due to a bug in the SAM Software");
        
        int i = 0;
        
        // Both lists are snapshotted before the loop, so each element receives its predecessor's
        // original value rather than one already shifted; using index 99 as the wrap source
        // assumes MAX_ELEMENTS is 100.
        List<Float> loadValues = getParkLoadBalances();
        List<byte[]> pcm1Values = getPCM1s();
        
        for(ParkCycleElement12V element: parkCycleData) {
            
            if (i == 0) {
                element.setChargeBalance(loadValues.get(99));
                element.setParkCycleMem1(pcm1Values.get(99));
            } else {
                element.setChargeBalance(loadValues.get(i-1));
                element.setParkCycleMem1(pcm1Values.get(i-1));
            }
            
            i++;
        }

    }
    
    /**
     * Drive element 0 and park element 99 are excluded; every other index, and any other DATA
     * value, counts as valid. The same exclusion applies when abnormal indices are recorded.
     */
    public boolean isValidElement(final int idx, final DATA dataDisplayed) {
        if(dataDisplayed == DATA.DRIVECYLCLE) {
            if(idx == 0) {
                return false;
            }
            return true;
        }
        else if(dataDisplayed == DATA.PARKCYCLE) {
            if(idx == 99) {
                return false;
            }
            return true;
        }
        return true;
    }
    
    /**
     * Absolute values keep negative bytes from cancelling positive ones; e.g. {1, -1} sums to 2,
     * not 0, and -128 counts as 128.
     */
    private static boolean isByteArrayWithZeroOnly (byte[] bytes) {
        int result =0;
        
        for (int i=0; i < bytes.length; i++) {
            result = result + Math.abs(bytes[i]);
        }
        if(result == 0) {
            return true;
        } else {
            return false;
        }
    }

}

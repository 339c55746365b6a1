/*
 * Captures raw Ethernet traffic from the diagnostic device's network into a pcap file. run() gets
 * the first three octets of the device IP from getHostAddress, which uses the SD Connect lookup or
 * the legacy lookup depending on the registered SDConnectService. getNetworkInterface then picks
 * the first local pcap interface whose address starts with that prefix. Every packet is written to
 * a timestamped file in the logging folder until another thread calls breakLoop. The volatile
 * handle and dumper are shared between the capturing thread and the caller of breakLoop.
 */
package com.ixtatia.fusoko.common.can;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.legacyvci.LegacyVCIException;
import com.ixtatia.fusoko.legacyvci.LegacyVCINative;
import com.ixtatia.fusoko.legacyvci.LegacyVCIStruct;
import com.ixtatia.fusoko.stdcontext.StdValuesUtil;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.sdconnect.SDConnectService;
import com.beltefen.indiaes.service.sdconnect.toolkit.SDConnectServiceImpl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.pcap4j.core.BpfProgram;
import org.pcap4j.core.NotOpenException;
import org.pcap4j.core.PcapAddress;
import org.pcap4j.core.PcapDumper;
import org.pcap4j.core.PcapHandle;
import org.pcap4j.core.PcapNativeException;
import org.pcap4j.core.PcapNetworkInterface;
import org.pcap4j.core.Pcaps;

import sddcdi.cjni.Address;
import sddcdi.cjni.LanParameters;
import sddcdi.cjni.VCIStructEx;
import sddcdi.cjni.apiToolkitAPI;

public class PcapDumpLoop implements Runnable {

    private static final Logger LOGGER = LogManager.getLogger(PcapDumpLoop.class);

    /**
     * A negative count makes PcapHandle.loop run until breakLoop or an error instead of stopping
     * after a fixed number of packets.
     */
    private static final int COUNT = -1;

    private static final int READ_TIMEOUT = 10; // [ms]

    /**
     * Up to 64 KiB of each packet is kept, which covers a full Ethernet frame.
     */
    private static final int SNAPLEN = 64 * 1024; // [bytes]

    /**
     * Written by run() on the capture thread and read by breakLoop() on another thread; volatile
     * so the reader sees the current object or null.
     */
    private volatile PcapHandle handle = null;

    private volatile PcapDumper dumper = null;

    public static String legacyVCIGetIPAddress() {
        try {
            final LegacyVCIStruct vciStruct = LegacyVCINative.getLegacyVCIStruct(false);
            final String vciIP = vciStruct.getIPAddress();

            final Pattern pattern = Pattern.compile("(\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})\\.(\\d{1,3})");
            final Matcher matcher = pattern.matcher(vciIP);
            if (!matcher.matches()) {
                return "192.168.171";
            }

            LOGGER.debug("LegacyVCI ip=" + vciIP + " -> " + matcher.group(1));
            return matcher.group(1);
        } catch (final LegacyVCIException e) {
            LOGGER.info("Failed to get VCIStruct", e);
        }

        return "192.168.171";
    }

    /**
     * Reads the selected VCI through the toolkit only when the toolkit is available, initialised
     * and reports 0. A non-matching address is returned whole. Any missing step falls back to
     * "172.29.127".
     */
    public static String sdconnectGetIPAddress() {

        if (apiToolkitAPI.isAvailable() && (apiToolkitAPI.DCDIToolkitIsInitialised() != 0)) {
            final VCIStructEx vciStructEx = new VCIStructEx();

            final int errorCode = apiToolkitAPI.DCDIToolkitGetSelectedVCIEx(1, vciStructEx);
            if (errorCode == 0) {
                final LanParameters lan = vciStructEx.getEthernetAccess();
                if (lan != null) {
                    final Address adr = lan.getAddress();
                    if (adr != null) {
                        final String ip = adr.getIpAdress();
                        final Pattern pattern = Pattern.compile("(\\d{1,3}\\.\\d{1,3}\\.\\d{1,3})\\.(\\d{1,3})");
                        final Matcher matcher = pattern.matcher(ip);
                        if (matcher.matches()) {
                            return matcher.group(1);
                        } else {
                            // Pattern matching failed so return the IP address as-is
                            return adr.getIpAdress();
                        }
                    }
                }
            }
        }

        // Return a default address if everything else failed
        return "172.29.127";
    }

    /**
     * Returns null when the service is missing or is neither implementation, which makes run()
     * skip capturing.
     */
    public static final String getHostAddress() {
        try {
            final SDConnectService vciService = ((SDConnectService) IntegrationFrameManager.getInstance().getService("SDConnectService"));
            final String toString = vciService.toString();
            if ((vciService instanceof SDConnectServiceImpl) || ((toString != null) && toString.contains("SDConnectServiceImpl"))) {
                return sdconnectGetIPAddress();
            } else if ((toString != null) && toString.contains("LegacyVCIServiceImpl")) {
                return legacyVCIGetIPAddress();
            } else {
                LOGGER.info("SDConnectService is neither SDConnectServiceImpl nor LegacyVCIServiceImpl");
            }
        } catch (final ServiceNotFoundException e) {
            LOGGER.info("SDConnectService not found", e);
        }

        return null;
    }

    public static final PcapNetworkInterface getNetworkInterface() {
        final String hostAddress = getHostAddress();
        if (hostAddress == null) {
            return null;
        }

        try {
            for (final PcapNetworkInterface pif : Pcaps.findAllDevs()) {
                for (final PcapAddress paddr : pif.getAddresses()) {
                    final String hostAddress2 = paddr.getAddress().getHostAddress();
                    if (hostAddress2.startsWith(hostAddress)) {
                        return pif;
                    }
                }
            }
        } catch (final PcapNativeException e) {
            LOGGER.error("Failed to list network interfaces", e);
        }
        return null;
    }

    /**
     * Copies the volatile fields to locals so the open checks and breakLoop act on the same
     * objects even if run() clears the fields meanwhile. Does nothing until the dumper is open, so
     * callers must retry, as stopPCAPMonitoring does.
     */
    public void breakLoop() {
        final PcapHandle localHandle = handle;
        final PcapDumper localDumper = dumper;
        if ((localHandle != null) && localHandle.isOpen() && (localDumper != null) && localDumper.isOpen()) {
            try {
                localHandle.breakLoop();
            } catch (final NotOpenException e) {
                LOGGER.debug("This shouldn't have happend (because handle.isIopen() was true)", e);
            }
        }
    }

    @Override
    public void run() {
        final PcapNetworkInterface nif = getNetworkInterface();
        if (nif != null) {
            LOGGER.info("Start sniffing on " + nif.getName() + "(" + nif.getDescription() + ")");
            try {
                handle = nif.openLive(SNAPLEN, PcapNetworkInterface.PromiscuousMode.PROMISCUOUS, READ_TIMEOUT);

                handle.setFilter("", BpfProgram.BpfCompileMode.OPTIMIZE);
                final Date currentTime = Calendar.getInstance().getTime();
                final File directory = FuSoKoCommon.getLogggingFolder();
                // The folder must exist before dumpOpen creates the file in it.
                Files.createDirectories(Paths.get(directory.getAbsolutePath()));
                final StringBuilder logFilePath = new StringBuilder();

                logFilePath.append(directory.getAbsolutePath());
                logFilePath.append("/");
                logFilePath.append("EthernetTrace_");
                // The name is built as EthernetTrace_ plus the FIN value, then _yyyyMMdd_HHmmss of
                // the start time, then .pcap.
                logFilePath.append(StdValuesUtil.getFinUserValue("UNKNOWN_VIN_FIN"));
                logFilePath.append((new SimpleDateFormat("_yyyyMMdd_HHmmss")).format(currentTime));
                logFilePath.append(".pcap");
                dumper = handle.dumpOpen(logFilePath.toString());

                try {
                    // Blocks here; breakLoop makes loop throw InterruptedException, which is the
                    // normal end of a capture.
                    handle.loop(COUNT, dumper);
                } catch (final InterruptedException e) {
                    // Clears the interrupt flag instead of passing it on, since the interruption
                    // came from breakLoop.
                    Thread.interrupted();
                }
            } catch (PcapNativeException | NotOpenException | IOException e) {
                LOGGER.error("PCAP Error", e);
            } finally {
                // The dumper is closed before the handle it came from; nulling both tells
                // breakLoop no capture is open.
                if ((dumper != null) && dumper.isOpen()) {
                    dumper.close();
                    dumper = null;
                }
                if ((handle != null) && handle.isOpen()) {
                    handle.close();
                    handle = null;
                }
            }
        }
        LOGGER.info("Done");
    }
}

package com.ixtatia.fusoko.support.dp1;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDHexService;
import asam.d.MCDInterface;
import asam.d.MCDLogicalLink;
import asam.d.MCDProject;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import caesar.asam.d.MCDObjectsFactory;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.ExecTimer;
import com.ixtatia.fusoko.common.FuSoKoComm;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Thread implementation for ping support of DP1: check of the ECUs in the configuration file
 */
public class DP1PingThread extends Thread {
  /**
   * Thread name is "DP1" followed by the logical link name, so each ping thread can be told apart
   * in thread dumps and logs.
   */
  private static final Logger LOGGER = LogManager.getLogger(DP1PingThread.class);

  private final MCDProject mcdProject;
  private final String logicalLinkName;
  private final MCDInterface mcdInterface;

  /**
   * Source of the ECUs to ping. The loop below takes ECUs from it until getNext returns null.
   */
  private final DP1ConfigReader.SynchronizedEcuIterator synchronizedEcuIterator;

  /**
   * Byte array PDU to be sent and understood by the ECUs to check if they are available.
   */
  private static final byte[] PDU = new byte[]{0x10, 0x01};

  /**
   * Constructs thread instance.
   * @param synchronizedEcuIterator the iterator that provides access to the ECUs of the configuration file
   * @param mcdProject the project for creation of logical links for the ping
   * @param logicalLinkName the logial link name to be created
   * @param mcdInterface the interface for the logical link, if null, the interface is not set
   */
  public DP1PingThread(DP1ConfigReader.SynchronizedEcuIterator synchronizedEcuIterator,
                       MCDProject mcdProject,
                       String logicalLinkName,
                       MCDInterface mcdInterface) {

    super("DP1" + logicalLinkName);

    this.synchronizedEcuIterator = synchronizedEcuIterator;
    this.mcdProject = mcdProject;
    this.logicalLinkName = logicalLinkName;
    this.mcdInterface = mcdInterface;
  }

  @Override
  public void run() {

    MCDLogicalLink mcdLogicalLink = null;
    try {
      LOGGER.debug("Creating logical link: " + logicalLinkName);

      // A null interface falls back to creating the link by name alone.
      if (mcdInterface != null) {
        mcdLogicalLink = mcdProject.createLogicalLinkByNameAndInterface(logicalLinkName, mcdInterface);
      } else {
        mcdLogicalLink = mcdProject.createLogicalLinkByName(logicalLinkName);
      }
      LOGGER.info("Logical link created: " + logicalLinkName);

      // Start and stop communication primitives, removed again when the ping is reset.
      MCDDiagComPrimitive mcdComPrimitiveStart = mcdLogicalLink.createDiagComPrimitiveByType(1201);
      MCDDiagComPrimitive mcdComPrimitiveStop  = mcdLogicalLink.createDiagComPrimitiveByType(1202);

      // The link is opened and taken online before any primitive is executed on it.
      mcdLogicalLink.open();
      mcdLogicalLink.gotoOnline();

      // Primitive for setting the communication parameters:
      final MCDDiagComPrimitive comParams = mcdLogicalLink.createDiagComPrimitiveByType(1193);
      final MCDRequestParameters requestParams = comParams.getRequest().getRequestParameters();

      final MCDRequestParameter comParamReq = requestParams.getItemByName("CP_REQUEST_CANIDENTIFIER");
      final MCDRequestParameter comParamRes = requestParams.getItemByName("CP_RESPONSE_CANIDENTIFIER");
      final MCDRequestParameter comParamRetry = requestParams.getItemByName("CP_REQREPCOUNT");
      final MCDRequestParameter comParamAdressMode  = requestParams.getItemByName("CP_ADDRESSMODE");

      // Request repeat count of 1 for the ping:
      final MCDValue valueByte = MCDObjectsFactory.createMCDValueInstance();
      valueByte.setUint8((short) 1);
      comParamRetry.setValue(valueByte);

      // First run applies only the repeat count. The identifiers and address mode are set per ECU
      // and applied again below.
      comParams.executeSync();

      // PDU:
      final MCDHexService hexService = (MCDHexService) mcdLogicalLink.createDiagComPrimitiveByName("#RtGen_HEXSERVICE");
      final MCDRequest request = hexService.getRequest();

      // PDU: Ping normal request.Fixed for all ECUs:
      final MCDValue bytearray = MCDObjectsFactory.createMCDValueInstance();

      // Each ECU taken from the iterator is pinged once by this thread. The loop ends on the first
      // null.
      DP1Ecu dp1Ecu = synchronizedEcuIterator.getNext();
      while (dp1Ecu != null) {

        ExecTimer timer = new ExecTimer();

        final byte[] requestIDBytes = dp1Ecu.getRequestID();
        String requestIDString = FuSoKoCommon.toHexChars(requestIDBytes, true);
        LOGGER.info("Start Ping for requestID: " + requestIDString);
        // The hex text is read as a base-16 number; for example, "7E0" gives 2016.
        final long requestID = Long.parseLong(requestIDString, 16);

        MCDValue valueUint32 = MCDObjectsFactory.createMCDValueInstance();
        MCDValue valueString = MCDObjectsFactory.createMCDValueInstance();
        valueUint32.setUint32(requestID);

        comParamReq.setValue(valueUint32);

        valueString.setUnicode2string("AM_NORMAL");

        // The same two-byte PDU is entered for every ECU.
        bytearray.setBytefield(PDU);
        request.enterPDU(bytearray);

        final byte[] responseIDBytes = dp1Ecu.getResponseID();
        String responseIDString = FuSoKoCommon.toHexChars(responseIDBytes, true);
        final long responseID = Long.parseLong(responseIDString, 16);

        comParamAdressMode.setValue(valueString);
        valueUint32.setUint32(responseID);
        comParamRes.setValue(valueUint32);

        // Re-executing the parameter primitive applies this ECU's request and response identifiers
        // before the hex service sends the PDU.
        comParams.executeSync();
        MCDResult result = hexService.executeSync();

        if (!result.hasError()) {

          // Only the first response is read.
          final byte[] respMessage = result.getResponses().getItemByIndex(0L).getResponseMessage().getBytefield();

          if (respMessage[0] == 0x7F) {
            dp1Ecu.setIst(true);
          } else {
            dp1Ecu.setIst(true);
          }
        } else {
          MCDError error = result.getError();

          LOGGER.info("Ecu: " + dp1Ecu.getIdentifier() + " Request id " + requestIDString + " not available reason: " + FuSoKoComm.mcdErrorToString(error));

          // Any error result marks the ECU as not available. The reason is logged above.
          dp1Ecu.setIst(false);
        }
        LOGGER.info("Ping for requestId: " + requestIDString + " took[ms]: " + timer.currentExecTimeMillis());
        dp1Ecu = synchronizedEcuIterator.getNext();
      }
      // Reset ping:
      mcdLogicalLink.close();
      // The link is closed before its primitives and the link itself are removed from the project.
      mcdLogicalLink.removeDiagComPrimitive(mcdComPrimitiveStart);
      mcdLogicalLink.removeDiagComPrimitive(mcdComPrimitiveStop);
      mcdLogicalLink.removeDiagComPrimitive(comParams);
      mcdProject.removeLogicalLink(mcdLogicalLink);

    } catch (MCDException e) {
      // An MCDException at any step ends this thread's run; it is logged and the link is released.
      LOGGER.error("Ping failed!", e);
      if (mcdLogicalLink != null) {
        releaseLink(mcdLogicalLink);
      }
    }
  }

  private void releaseLink(MCDLogicalLink link) {
    try {
      link.close();
    } catch (MCDException e) {
      LOGGER.debug("Closing logical link failed: " + logicalLinkName, e);
    }
    try {
      mcdProject.removeLogicalLink(link);
    } catch (MCDException e) {
      LOGGER.debug("Removing logical link failed: " + logicalLinkName, e);
    }
  }
}

package com.ixtatia.fusoko.ping;

import com.ixtatia.fusoko.common.MCDDataTypes;
import com.ixtatia.fusoko.common.UnsupportedParameterException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class is used to connect additional IO Services to the identification Service for ping
 */
public abstract class AbstractAdditionalService {


    private final static Logger LOGGER = LogManager.getLogger(AbstractAdditionalService.class);
    protected byte[] requestPdu;
    /**
     * -1 and 0xFF are "not set" markers. isValid rejects the service until setPos and setType have
     * both stored real values.
     */
    protected int pos = -1;
    protected int length;
    protected int type = 0xFF;

    /**
     * @return the pos
     */
    public int getPos() {
        return pos;
    }

    /**
     * @param pos_ the pos to set
     */
    public void setPos(String pos_) {
        // Integer.decode accepts hex, '#' and octal forms, e.g. "0x1A" gives 26. An unparsable
        // string only logs, and pos keeps its previous value. A null string is not caught here.
        try {
            Integer val = Integer.decode(pos_);
            this.pos = val;
        } catch (NumberFormatException e) {
            LOGGER.error("Illegal pos: " + pos_, e);
        }
        if (this.pos < 0) {
            LOGGER.warn("Problematic pos: " + this.pos);
        }
    }

    /**
     * @return the length
     */
    public int getLength() {
        return length;
    }

    /**
     * @param length_ the length to set
     */
    public void setLength(String length_) {
        try {
            Integer val = Integer.decode(length_);
            this.length = val;
        } catch (NumberFormatException e) {
            LOGGER.error("Illegal length: " + length_, e);
        }
        // data type 22 may have no length
        if (this.length < 1 && 22 != type) {
            LOGGER.warn("Problematic length: " + this.length);
        }
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @param type_ the type to set
     *
     * @throws UnsupportedParameterException when the data type is not supported
     */
    public void setType(String type_) throws UnsupportedParameterException {
        type = MCDDataTypes.getDataType(type_);
    }

    /**
     * @return the requestPdu
     */
    public byte[] getRequestPdu() {
        return requestPdu;
    }

    /**
     * @param requestPdu_ the requestPdu to set
     */
    public void setRequestPdu(String requestPdu_) {
        this.requestPdu = PingUtil.getByteArray(requestPdu_);
    }

    /**
     * Checks that everything provided is okay and the AddIdent parameters can be used to ping
     *
     * @return whether the AddIdent parameters are valid
     */
    public boolean isValid() {

        // Valid needs a non-empty PDU, a set type and pos >= 0. Length is not checked.
        return !(requestPdu == null || requestPdu.length < 1 || type == 0xFF || pos < 0);
    }

}

/*
 * Collects the SecOc check outcome for one diog name. It records which logical links need a
 * set-time job or showed tick-count, shared-hash or default-shared-hash problems, along with the
 * job's exception or error and any data read along the way. Each problem is recorded by storing a
 * logical-link name, and the matching has-method tests that field for null. Name and byte-array
 * getters return an empty string or empty array instead of null, except getBackendCertificate and
 * the two exception getters. Tick-count and shared-hash recorders write a semicolon-separated
 * manual log entry only on request, while the default-shared-hash recorder always writes one.
 */
package com.ixtatia.fusoko.ping;

import asam.d.MCDError;
import asam.d.MCDException;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.FuSoKoComm;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3d;

public class CheckSecOcEcuResult
{
    private final String diogName;
    /**
     * Each name field also acts as a flag: non-null means the requirement or problem was recorded,
     * and a later add call replaces the earlier name.
     */
    private String  setTimeJobLLName;
    private String  tickCountLLName;
    private String  sharedHashLLName;
    private String  defaultSharedHashLLName;
    
    /**
     * Both this field and the next are set together by addSetTimeJobExceptionOrError; passing
     * nulls clears both.
     */
    private MCDException setTimeJobException;
    /**
     * Holds the MCDError converted by FuSoKoComm.convertToException for the CORE implementor, so
     * an error can be reported as an MCDException like the caught exception.
     */
    private MCDException setTimeJobErrorAsException;
    
    private String localSharedHash;
    private byte[] localTickCount;
    
    private byte[] pduKeyCheckSum;
    private byte[] backendCertificate;
    
    public CheckSecOcEcuResult(String diogName)
    {
        this.diogName = diogName;
    }
    
    public void addRequiredSetTimeJob(String llName)
    {
        this.setTimeJobLLName = llName;
    }
    
    public void addSetTimeJobExceptionOrError(MCDException exception, MCDError error)
    {
        this.setTimeJobException = exception;
        this.setTimeJobErrorAsException = error != null ? FuSoKoComm.convertToException(ICAsam3d.Implementor.CORE, error) : null;
    }

    public String getSetTimeJobLLName()
    {
        if(this.setTimeJobLLName==null)
        {
            return "";
        }
        return this.setTimeJobLLName;
    }
    
    public boolean requiresSetTimeJob()
    {
        if(this.setTimeJobLLName!=null)
        {
            return true;
        }
        return false;
    }

    public boolean hasSetTimeJobException()
    {
        if(this.setTimeJobException!=null)
        {
            return true;
        }
        return false;
    }

    public boolean hasSetTimeJobError()
    {       
        if(this.setTimeJobErrorAsException!=null)
        {
            return true;
        }
        return false;
    }
    
    public MCDException getSetTimeJobException()
    {
        return this.setTimeJobException;
    }
    
    public MCDException getSetTimeJobErrorAsException()
    {
        return this.setTimeJobErrorAsException;
    }

    public String getDiogName()
    {
        return this.diogName;
    }
    
    /**
     * The tick count passed in is only logged, not kept; the entry joins PingUtil.getLoggingVIN(),
     * the diog name, the tag TickCount and the bytes in hex with semicolons.
     */
    public void addTickCountError(String tickCountLLName, byte[] vsmTickCount, boolean withAquaLog)
    {
        this.tickCountLLName = tickCountLLName;

        if (withAquaLog)
        {
            FuSoKoCommon.logManually("SecOcCheck", "ProblemDetected", String.format("%s;%s;%s;%s",
                    PingUtil.getLoggingVIN(),
                    this.diogName,
                    "TickCount",
                    FuSoKoCommon.toHexChars(vsmTickCount)));
        }
    }
    
    public boolean hasTickCountError()
    {
        if(this.tickCountLLName!=null)
        {
            return true;
        }
        return false;
    }
    
    public String getTickCountLLName()
    {
        if(this.tickCountLLName==null)
        {
            return "";
        }
        return this.tickCountLLName;
    }

    public boolean hasLocalSharedHash()
    {
        if(this.localSharedHash!=null)
        {
            return true;
        }
        return false;
    }
    
    /**
     * Passing null leaves hasLocalSharedHash false and makes getLocalSharedHash return an empty
     * string.
     */
    public void addLocalSharedHash(String localSharedHash)
    {
        this.localSharedHash = localSharedHash;
    }
    
    public String getLocalSharedHash()
    {
        if(this.localSharedHash==null)
        {
            return "";
        }
        return this.localSharedHash;
    }
    
    /**
     * Neither hash is stored here; with withAquaLog, the entry lists both in hex after the tag
     * SharedHashMismatch.
     */
    public void addSharedHashError(String sharedHashLLName, byte[] vsmHash, byte[] localHash, boolean withAquaLog)
    {
        this.sharedHashLLName = sharedHashLLName;
        if (withAquaLog)
        {
            FuSoKoCommon.logManually("SecOcCheck", "ProblemDetected",
                    String.format("%s;%s;%s;VSMHash: %s;LocalHash: %s",
                            PingUtil.getLoggingVIN(),
                            this.diogName,
                            "SharedHashMismatch",
                            FuSoKoCommon.toHexChars(vsmHash),
                            FuSoKoCommon.toHexChars(localHash)));
        }
    }
    
    public boolean hasSharedHashError()
    {
        if(this.sharedHashLLName!=null)
        {
            return true;
        }
        return false;
    }

    public String getSharedHashLLName()
    {
        if(this.sharedHashLLName==null)
        {
            return "";
        }
        return this.sharedHashLLName;
    }
    
    /**
     * The array is kept by reference. hasPDUKeyCheckSum is true even for an empty array, while
     * getPDUKeyCheckSum substitutes an empty array only when nothing was stored.
     */
    public void addPDUKeyCheckSum(byte[] responsePDU)
    {
        this.pduKeyCheckSum = responsePDU;
    }
    
    public void addBackendCertificate(byte[] cert)
    {
    	this.backendCertificate = cert;
    }

    public boolean hasBackendCertificate()
    {
        if(this.backendCertificate!=null)
        {
            return true;
        }
        return false;
    }
    
    /**
     * May return null, unlike the other byte-array getters, so check hasBackendCertificate first.
     */
    public byte[] getBackendCertificate()
    {
        return this.backendCertificate;
    }

    public boolean hasPDUKeyCheckSum()
    {
        if(this.pduKeyCheckSum!=null)
        {
            return true;
        }
        return false;
    }
    
    public byte[] getPDUKeyCheckSum()
    {
        if(this.pduKeyCheckSum==null)
        {
            return new byte[0];
        }
        return this.pduKeyCheckSum;
    }

    public boolean isDefaultSharedHash()
    {
        if(this.defaultSharedHashLLName!=null)
        {
            return true;
        }
        return false;
    }
    
    public String getDefaultSharedHashLLName()
    {
        if(this.defaultSharedHashLLName==null)
        {
            return "";
        }
        return this.defaultSharedHashLLName;
    }
    
    /**
     * Unlike the other problem recorders, this one always writes the log entry, with no
     * withAquaLog switch.
     */
    public void addDefaultSharedHashError(String llName)
    {
        this.defaultSharedHashLLName = llName;
        FuSoKoCommon.logManually("SecOcCheck", "ProblemDetected", String.format("%s;%s;%s",
                PingUtil.getLoggingVIN(),
                this.diogName,
                "DefaultSharedHash"));
    }

    public boolean hasLocalTickCount()
    {
        if(this.localTickCount!=null)
        {
            return true;
        }
        return false;
    }
    
    public void addLocalTickCount(byte[] localTickCount)
    {
        this.localTickCount = localTickCount;
    }
    
    public byte[] getLocalTickCount()
    {
        if(this.localTickCount==null)
        {
            return new byte[0];
        }
        return this.localTickCount;
    }
}

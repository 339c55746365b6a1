/*
 * Extends the exception folder so that each MCD exception is first normalized through MCDJobError
 * before it becomes an application exception. Three transport failures that MCDJobError recognizes
 * become Asam3dODXBadGatewayException directly. Other recognized errors are rewrapped with the
 * normalized codes and handed to the inherited translation, and unrecognized ones are passed to it
 * unchanged.
 */
package com.ixtatia.fusoko.asam3d;

import asam.d.MCDException;

import com.ixtatia.exception.Asam3dODXBadGatewayException;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.core.asam3d.Asam3dExceptionFolder;
import com.teradyne.ds.gradex.core.asam3d.Asam3dExceptionMap;
import com.teradyne.ds.gradex.core.asam3d.Asam3dMCDException;
import com.teradyne.ds.gradex.core.asam3d.exception.Asam3dApplicationException;
import com.teradyne.ds.gradex.core.asam3d.utils.ErrorHandler;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Asam3dExceptionFolderEx extends Asam3dExceptionFolder {

	final static Logger LOGGER = LogManager.getLogger(Asam3dExceptionFolderEx.class);
    protected Nucleus createNucleus()
    {
        return new Asam3dExceptionFolderExNucleus();
    }

    @Override
    public String getMyXmlTag()
    {
        return "Asam3dExceptionFolderEx";
    }
    
    @Override
	protected Asam3dExceptionMap findAsam3dExceptionMap(MCDException e)
	{
		return super.findAsam3dExceptionMap(e);
	}
    
    @Override
    public Asam3dApplicationException translate(MCDException e, String newException)
    {
    	MCDJobError mcdJobErr = new MCDJobError(e.getError()); 
    	
        if(mcdJobErr.isValid())
        {
        	// Only the constructor branches for code 0xd090 with vendor code 0x101 set these extra
        	// codes, so only those errors take the bad-gateway path. Its message is newException
        	// followed by "; " and the matched description.
        	if((mcdJobErr.getXtraVendorCode() == 900000)
        			|| (mcdJobErr.getXtraVendorCode() == 4001000)
        			|| (mcdJobErr.getXtraVendorCode() == 4000007))
        		return new Asam3dODXBadGatewayException(ErrorHandler.getExceptionMessage((new StringBuilder()).append(newException).append("; ").append(mcdJobErr.getVendorCodeDescription()).toString(), e), e, newException);
            
        	MCDException newE = new Asam3dMCDException(e.getMessage(),mcdJobErr);
        	// Keeps the original exception reachable as the cause of the rewrapped one.
        	newE.initCause(e);
        	return super.translate(newE, newException);
        }
        else
        {
        	return super.translate(e, newException);
        }
    }
}

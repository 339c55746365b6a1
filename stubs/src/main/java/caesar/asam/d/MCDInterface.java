// Stand-in for the diagnostic server (CAESAR flavour of the ASAM MCD-3D API): MCDInterface (IO controls go through execIOCtrl_c).
package caesar.asam.d;

import asam.d.MCDException;
import asam.d.MCDValue;
import asam.d.MCDValues;

public interface MCDInterface extends asam.d.MCDInterface, MCDObject
{
	MCDValues execIOCtrl_c(String ioCtrlName, MCDValue inputData, long inputDataItemType, long outputDataSize) throws MCDException;
}

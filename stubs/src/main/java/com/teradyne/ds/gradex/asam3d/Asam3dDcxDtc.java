// Stand-in for the host runtime (CAESAR asam3d layer): a DTC of the Daimler flavour.
package com.teradyne.ds.gradex.asam3d;

public class Asam3dDcxDtc extends Asam3dDtc
{
}

// Stand-in for the host runtime (CAESAR asam3d layer): the base variant of an ECU.
package com.teradyne.ds.gradex.asam3d;

public class Asam3dEcuBase extends Asam3dEcu
{
}

// Stand-in for the host runtime (CAESAR asam3d layer): a variant of an ECU.
package com.teradyne.ds.gradex.asam3d;

public class Asam3dEcuVariant extends Asam3dEcu
{
}

// Stand-in for the host runtime (CAESAR asam3d layer): the VCI of a vehicle interface (holds its battery PID).
package com.teradyne.ds.gradex.asam3d;

public class Asam3dVci extends Asam3dObject
{
}

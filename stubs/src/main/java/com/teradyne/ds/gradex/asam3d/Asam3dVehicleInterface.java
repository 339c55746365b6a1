// Stand-in for the host runtime (CAESAR asam3d layer): the vehicle interface of a server (holds its VCI).
package com.teradyne.ds.gradex.asam3d;

public class Asam3dVehicleInterface extends Asam3dObject
{
}

// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDInterfaceResource.
package asam.d;

public interface MCDInterfaceResource extends MCDNamedObject
{
}

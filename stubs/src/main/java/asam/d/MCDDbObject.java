// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbObject.
package asam.d;

public interface MCDDbObject extends MCDNamedObject
{
}

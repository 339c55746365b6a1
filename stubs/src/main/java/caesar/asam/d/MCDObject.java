// Stand-in for the diagnostic server (CAESAR flavour of the ASAM MCD-3D API): MCDObject.
package caesar.asam.d;

public interface MCDObject extends asam.d.MCDObject
{
}

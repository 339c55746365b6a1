// Stand-in for the diagnostic server (CAESAR flavour of the ASAM MCD-3D API): MCDResponseParameter.
package caesar.asam.d;

public interface MCDResponseParameter extends asam.d.MCDResponseParameter, MCDObject
{
}

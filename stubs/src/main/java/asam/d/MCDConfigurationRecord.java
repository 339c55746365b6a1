// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDConfigurationRecord.
package asam.d;

public interface MCDConfigurationRecord extends MCDNamedObject
{
}

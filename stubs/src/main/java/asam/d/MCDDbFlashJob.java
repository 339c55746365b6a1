// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbFlashJob.
package asam.d;

public interface MCDDbFlashJob extends MCDDbObject
{
}

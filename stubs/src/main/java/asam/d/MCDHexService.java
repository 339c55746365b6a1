// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDHexService.
package asam.d;

public interface MCDHexService extends MCDDiagService
{
}

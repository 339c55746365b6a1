// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDResultState.
package asam.d;

public interface MCDResultState extends MCDObject
{
	int getExecutionState() throws MCDException;
}

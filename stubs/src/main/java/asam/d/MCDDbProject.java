// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbProject.
package asam.d;

public interface MCDDbProject extends MCDDbObject
{
	void loadNewECUMEM(String ecuMemName, boolean permanent) throws MCDException;
}

// Stand-in for the diagnostic server (ASAM MCD-3D API): MCDDbEcuBaseVariant.
package asam.d;

public interface MCDDbEcuBaseVariant extends MCDDbObject
{
	MCDDbEcuVariants getDbEcuVariants() throws MCDException;
}

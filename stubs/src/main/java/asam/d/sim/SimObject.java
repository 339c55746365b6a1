// Stand-in for the diagnostic server: what every simulated MCD object has (type, names, parent).
package asam.d.sim;

import asam.d.MCDObject;

public abstract class SimObject implements asam.d.MCDNamedObject
{
	private final int objectType;
	private final String shortName;
	private final String longName;
	private final MCDObject parent;

	protected SimObject(int objectType, String shortName, String longName, MCDObject parent)
	{
		this.objectType = objectType;
		this.shortName = shortName;
		this.longName = longName != null ? longName : shortName;
		this.parent = parent;
	}

	@Override
	public int getObjectType()
	{
		return objectType;
	}

	@Override
	public String getShortName()
	{
		return shortName;
	}

	@Override
	public String getLongName()
	{
		return longName;
	}

	public MCDObject getParent()
	{
		return parent;
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "[" + shortName + "]";
	}
}

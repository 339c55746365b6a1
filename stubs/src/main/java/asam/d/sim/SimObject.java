// Stand-in for the diagnostic server: what every simulated MCD object has (type, names).
package asam.d.sim;

public abstract class SimObject implements asam.d.MCDNamedObject
{
	private final int objectType;
	private final String shortName;
	private final String longName;

	protected SimObject(int objectType, String shortName, String longName)
	{
		this.objectType = objectType;
		this.shortName = shortName;
		this.longName = longName != null ? longName : shortName;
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

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "[" + shortName + "]";
	}
}

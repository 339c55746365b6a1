// Stand-in for the diagnostic server: the list behind every MCD collection.
package asam.d.sim;

import java.util.ArrayList;
import java.util.List;

import asam.d.MCDException;
import asam.d.MCDNamedObject;

public class SimList<T>
{
	protected final List<T> items;

	public SimList(List<? extends T> items)
	{
		this.items = new ArrayList<>(items);
	}

	public int getObjectType()
	{
		return 0;
	}

	public long getCount()
	{
		return items.size();
	}

	protected T item(long index) throws MCDException
	{
		if (index < 0 || index >= items.size())
		{
			throw SimError.exception("Index out of range: " + index + " (count " + items.size() + ")");
		}
		return items.get((int) index);
	}

	/** @return the item (a named object) whose short name is the name */
	protected T byName(String name) throws MCDException
	{
		for (T i : items)
		{
			if (((MCDNamedObject) i).getShortName().equals(name))
			{
				return i;
			}
		}
		throw SimError.exception("No item named " + name);
	}
}

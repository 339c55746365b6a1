// Stand-in for the diagnostic server: the MCD collections, each a list of its items.
package asam.d.sim;

import java.util.Collections;
import java.util.List;

import asam.d.*;

public final class SimCollections
{
	private SimCollections()
	{
	}

	public static class Values extends SimList<MCDValue> implements MCDValues
	{
		/**
		 * Always empty in this stub, so the count is 0 and every index throws; a real server's
		 * value collection can carry the values a call returns.
		 */
		public Values()
		{
			super(Collections.emptyList());
		}

		@Override
		public MCDValue getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}
	}

	public static class Interfaces extends SimList<MCDInterface> implements MCDInterfaces
	{
		public Interfaces(List<? extends MCDInterface> items)
		{
			super(items);
		}

		@Override
		public MCDInterface getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}
	}

	public static class AccessKeys extends SimList<MCDAccessKey> implements MCDAccessKeys
	{
		public AccessKeys(List<? extends MCDAccessKey> items)
		{
			super(items);
		}

		@Override
		public MCDAccessKey getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}
	}

	public static class Responses extends SimList<MCDResponse> implements MCDResponses
	{
		public Responses(List<? extends MCDResponse> items)
		{
			super(items);
		}

		@Override
		public MCDResponse getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}
	}

	public static class Results extends SimList<MCDResult> implements MCDResults
	{
		public Results(List<? extends MCDResult> items)
		{
			super(items);
		}

		@Override
		public MCDResult getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}
	}

	public static class ResponseParameters extends SimList<MCDResponseParameter> implements MCDResponseParameters
	{
		/**
		 * Always empty in this stub, unlike a real server's response, which holds the parameters
		 * it decoded.
		 */
		public ResponseParameters()
		{
			super(Collections.emptyList());
		}

		@Override
		public MCDResponseParameter getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}

		@Override
		public MCDResponseParameter getItemByName(String name) throws MCDException
		{
			return byName(name);
		}
	}

	public static class InterfaceResources extends SimList<MCDInterfaceResource> implements MCDInterfaceResources
	{
		public InterfaceResources(List<? extends MCDInterfaceResource> items)
		{
			super(items);
		}

		@Override
		public MCDInterfaceResource getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}
	}

	/** getItemByName is the instance's (SimDb.VehicleInformation: the links of the simulation table). */
	public abstract static class DbLogicalLinks extends SimList<MCDDbLogicalLink> implements MCDDbLogicalLinks
	{
		/**
		 * Holds no items here, so getCount gives 0 and getItemByIndex throws even where
		 * getItemByName finds a link; a real database's collection lists its links.
		 */
		public DbLogicalLinks()
		{
			super(Collections.emptyList());
		}

		@Override
		public MCDDbLogicalLink getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}
	}

	public static class DbDiagComPrimitives extends SimList<MCDDbDiagComPrimitive> implements MCDDbDiagComPrimitives
	{
		public DbDiagComPrimitives(List<? extends MCDDbDiagComPrimitive> items)
		{
			super(items);
		}

		@Override
		public MCDDbDiagComPrimitive getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}
	}

	public static class DbLocations extends SimList<MCDDbLocation> implements MCDDbLocations
	{
		public DbLocations(List<? extends MCDDbLocation> items)
		{
			super(items);
		}

		@Override
		public MCDDbLocation getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}
	}

	public static class DbEcuVariants extends SimList<MCDDbEcuVariant> implements MCDDbEcuVariants
	{
		public DbEcuVariants(List<? extends MCDDbEcuVariant> items)
		{
			super(items);
		}

		@Override
		public MCDDbEcuVariant getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}

		@Override
		public MCDDbEcuVariant getItemByName(String name) throws MCDException
		{
			return byName(name);
		}
	}

	public static class DbSpecialDataGroups extends SimList<MCDDbSpecialDataGroup> implements MCDDbSpecialDataGroups
	{
		public DbSpecialDataGroups(List<? extends MCDDbSpecialDataGroup> items)
		{
			super(items);
		}

		@Override
		public MCDDbSpecialDataGroup getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}
	}

	public static class DbRequestParameters extends SimList<MCDDbRequestParameter> implements MCDDbRequestParameters
	{
		public DbRequestParameters(List<? extends MCDDbRequestParameter> items)
		{
			super(items);
		}

		@Override
		public MCDDbRequestParameter getItemByName(String name) throws MCDException
		{
			return byName(name);
		}

		@Override
		public String[] getNames() throws MCDException
		{
			String[] names = new String[items.size()];
			for (int i = 0; i < names.length; i++)
			{
				names[i] = items.get(i).getShortName();
			}
			return names;
		}
	}

	public static class AsciiStrings extends SimList<String> implements MCDDatatypeAsciiStrings
	{
		public AsciiStrings(List<String> items)
		{
			super(items);
		}

		@Override
		public String getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}
	}
}

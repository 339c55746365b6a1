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
		public Values(List<? extends MCDValue> items)
		{
			super(items);
		}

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

		public Interfaces()
		{
			super(Collections.emptyList());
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

		public AccessKeys()
		{
			super(Collections.emptyList());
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

		public Responses()
		{
			super(Collections.emptyList());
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

		public Results()
		{
			super(Collections.emptyList());
		}

		@Override
		public MCDResult getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}
	}

	public static class ResponseParameters extends SimList<MCDResponseParameter> implements MCDResponseParameters
	{
		public ResponseParameters(List<? extends MCDResponseParameter> items)
		{
			super(items);
		}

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
			for (MCDResponseParameter i : items)
			{
				if (i.getShortName().equals(name))
				{
					return i;
				}
			}
			throw SimError.exception("No item named " + name);
		}
	}

	public static class InterfaceResources extends SimList<MCDInterfaceResource> implements MCDInterfaceResources
	{
		public InterfaceResources(List<? extends MCDInterfaceResource> items)
		{
			super(items);
		}

		public InterfaceResources()
		{
			super(Collections.emptyList());
		}

		@Override
		public MCDInterfaceResource getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}
	}

	public static class DbLogicalLinks extends SimList<MCDDbLogicalLink> implements MCDDbLogicalLinks
	{
		public DbLogicalLinks(List<? extends MCDDbLogicalLink> items)
		{
			super(items);
		}

		public DbLogicalLinks()
		{
			super(Collections.emptyList());
		}

		@Override
		public MCDDbLogicalLink getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}

		@Override
		public MCDDbLogicalLink getItemByName(String name) throws MCDException
		{
			for (MCDDbLogicalLink i : items)
			{
				if (i.getShortName().equals(name))
				{
					return i;
				}
			}
			throw SimError.exception("No item named " + name);
		}
	}

	public static class DbDiagComPrimitives extends SimList<MCDDbDiagComPrimitive> implements MCDDbDiagComPrimitives
	{
		public DbDiagComPrimitives(List<? extends MCDDbDiagComPrimitive> items)
		{
			super(items);
		}

		public DbDiagComPrimitives()
		{
			super(Collections.emptyList());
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

		public DbLocations()
		{
			super(Collections.emptyList());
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

		public DbEcuVariants()
		{
			super(Collections.emptyList());
		}

		@Override
		public MCDDbEcuVariant getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}

		@Override
		public MCDDbEcuVariant getItemByName(String name) throws MCDException
		{
			for (MCDDbEcuVariant i : items)
			{
				if (i.getShortName().equals(name))
				{
					return i;
				}
			}
			throw SimError.exception("No item named " + name);
		}
	}

	public static class DbFlashDataBlocks extends SimList<MCDDbFlashDataBlock> implements MCDDbFlashDataBlocks
	{
		public DbFlashDataBlocks(List<? extends MCDDbFlashDataBlock> items)
		{
			super(items);
		}

		public DbFlashDataBlocks()
		{
			super(Collections.emptyList());
		}

		@Override
		public MCDDbFlashDataBlock getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}
	}

	public static class DbFlashSegments extends SimList<MCDDbFlashSegment> implements MCDDbFlashSegments
	{
		public DbFlashSegments(List<? extends MCDDbFlashSegment> items)
		{
			super(items);
		}

		public DbFlashSegments()
		{
			super(Collections.emptyList());
		}

		@Override
		public MCDDbFlashSegment getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}
	}

	public static class DbSpecialDataGroups extends SimList<MCDDbSpecialDataGroup> implements MCDDbSpecialDataGroups
	{
		public DbSpecialDataGroups(List<? extends MCDDbSpecialDataGroup> items)
		{
			super(items);
		}

		public DbSpecialDataGroups()
		{
			super(Collections.emptyList());
		}

		@Override
		public MCDDbSpecialDataGroup getItemByIndex(long index) throws MCDException
		{
			return item(index);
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

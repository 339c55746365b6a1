// Stand-in for the diagnostic server's database side. There is no ODX/CAESAR database here: the
// database objects carry names and access keys only, and every list of database content
// (services, flash sessions, SDGs, variants) is empty.
package asam.d.sim;

import asam.d.MCDAccessKey;
import asam.d.MCDDbDiagComPrimitives;
import asam.d.MCDDbEcuVariants;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDDbLocation;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDDbProject;
import asam.d.MCDDbRequest;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDDbVehicleInformation;
import asam.d.MCDException;

import com.teradyne.ds.launcher.Program;

public final class SimDb
{
	private SimDb()
	{
	}

	public static class LogicalLink extends SimObject implements MCDDbLogicalLink
	{
		private final MCDAccessKey accessKey;

		public LogicalLink(String name, MCDAccessKey accessKey)
		{
			super(1283, name, name);
			this.accessKey = accessKey;
		}

		@Override
		public MCDDbLocation getDbLocation()
		{
			return new Location(accessKey);
		}
	}

	public static class Location extends SimObject implements MCDDbLocation
	{
		private final MCDAccessKey accessKey;

		public Location(MCDAccessKey accessKey)
		{
			super(1284, accessKey.toString(), accessKey.toString());
			this.accessKey = accessKey;
		}

		@Override
		public MCDAccessKey getAccessKey()
		{
			return accessKey;
		}

		@Override
		public asam.d.MCDDbEcu getDbECU()
		{
			final Location self = this;
			return new asam.d.MCDDbEcu()
			{
				@Override
				public int getObjectType()
				{
					return 1291;
				}

				@Override
				public String getShortName()
				{
					return accessKey.toString();
				}

				@Override
				public String getLongName()
				{
					return accessKey.toString();
				}

				@Override
				public asam.d.MCDDbLocations getDbLocations()
				{
					return new SimCollections.DbLocations(java.util.Collections.singletonList(self));
				}
			};
		}

		@Override
		public MCDDbDiagComPrimitives getDbDiagComPrimitivesByType(int type)
		{
			return new SimCollections.DbDiagComPrimitives();
		}

		@Override
		public MCDDbFlashSessions getDbFlashSessions()
		{
			return new MCDDbFlashSessions()
			{
				@Override
				public int getObjectType()
				{
					return 1285;
				}

				@Override
				public long getCount()
				{
					return 0;
				}

				@Override
				public MCDDbFlashSession getItemByIndex(long index) throws MCDException
				{
					throw SimError.exception("No flash session " + index);
				}

				@Override
				public MCDDbFlashSession getDbFlashSessionByFlashKey(String flashKey) throws MCDException
				{
					throw SimError.exception("No flash session for key " + flashKey);
				}
			};
		}

		@Override
		public MCDDbSpecialDataGroups getDbSDGs()
		{
			return new SimCollections.DbSpecialDataGroups();
		}
	}

	public static class DiagComPrimitive extends SimObject implements asam.d.MCDDbDiagComPrimitive
	{
		public DiagComPrimitive(String name)
		{
			super(1286, name, name);
		}

		@Override
		public MCDDbRequest getDbRequest() throws MCDException
		{
			throw SimError.exception("No database request for " + getShortName());
		}
	}

	/** The vehicle information: its logical links are the ones the simulation table names. */
	public static class VehicleInformation extends SimObject implements MCDDbVehicleInformation
	{
		public VehicleInformation(String name)
		{
			super(1287, name, name);
		}

		@Override
		public MCDDbLogicalLinks getDbLogicalLinks()
		{
			return new SimCollections.DbLogicalLinks()
			{
				@Override
				public MCDDbLogicalLink getItemByName(String name) throws MCDException
				{
					if (!Program.hasLink(name))
					{
						throw SimError.exception("No logical link " + name + " in the vehicle information");
					}
					return new LogicalLink(name, SimAccessKey.forLink(name));
				}
			};
		}
	}

	public static class Project extends SimObject implements MCDDbProject
	{
		public Project(String name)
		{
			super(1288, name, name);
		}

		@Override
		public void loadNewECUMEM(String ecuMemName, boolean permanent) throws MCDException
		{
			throw SimError.exception("No ECU-MEM database " + ecuMemName);
		}
	}

	public static MCDDbEcuVariants noVariants()
	{
		return new SimCollections.DbEcuVariants();
	}
}

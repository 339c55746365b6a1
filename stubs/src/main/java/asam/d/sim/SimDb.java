// Stand-in for the diagnostic server's database side. There is no ODX/CAESAR database here: the
// database objects carry names and access keys, and what a logical link NAME's settings give:
// its ECU variant (asam.link.NAME.variant), whose location holds one SDG per setting
// asam.link.NAME.sdg.SEMANTIC (an element of that semantic information, the value its content),
// and its gateway address (asam.link.NAME.lga, e.g. 0x10), the default value of the request
// parameter of its protocol primitive (type 1171) named as the server's database names it
// (CAESAR: CP_LOGICAL_ADDRESS_GATEWAY; Softing: CP_DoIPLogicalGatewayAddress for a
// UDS_Ethernet_DoIP protocol, else CP_LogicalAddressGateway). Services and flash sessions are empty.
package asam.d.sim;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import asam.d.MCDAccessKey;
import asam.d.MCDDbDiagComPrimitives;
import asam.d.MCDDbEcuVariant;
import asam.d.MCDDbEcuVariants;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDDbLocation;
import asam.d.MCDDbLogicalLink;
import asam.d.MCDDbLogicalLinks;
import asam.d.MCDDbProject;
import asam.d.MCDDbRequest;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbRequestParameters;
import asam.d.MCDDbSpecialData;
import asam.d.MCDDbSpecialDataElement;
import asam.d.MCDDbSpecialDataGroup;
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
		private final boolean caesar;

		public LogicalLink(String name, MCDAccessKey accessKey, boolean caesar)
		{
			super(1283, name, name);
			this.accessKey = accessKey;
			this.caesar = caesar;
		}

		@Override
		public MCDDbLocation getDbLocation()
		{
			return new Location(getShortName(), accessKey, caesar);
		}
	}

	public static class Location extends SimObject implements MCDDbLocation
	{
		private final String link;
		private final MCDAccessKey accessKey;
		private final boolean caesar;

		/** @param caesar whether the location is in the CAESAR server's database, else the Softing server's */
		public Location(String link, MCDAccessKey accessKey, boolean caesar)
		{
			super(1284, accessKey.toString(), accessKey.toString());
			this.link = link;
			this.accessKey = accessKey;
			this.caesar = caesar;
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
		public MCDDbDiagComPrimitives getDbDiagComPrimitivesByType(int type) throws MCDException
		{
			String lga = Program.getSetting("asam.link." + link + ".lga");
			if (type != 1171 || lga == null)
			{
				return new SimCollections.DbDiagComPrimitives(Collections.emptyList());
			}
			String name = caesar ? "CP_LOGICAL_ADDRESS_GATEWAY"
					: accessKey.getString().contains("UDS_Ethernet_DoIP") ? "CP_DoIPLogicalGatewayAddress" : "CP_LogicalAddressGateway";
			SimValue value = new SimValue(11);
			value.setUint32(Long.decode(lga.trim()));
			return new SimCollections.DbDiagComPrimitives(Collections.singletonList(new DiagComPrimitive("#RtGen_1171", new RequestParameter(name, value))));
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
			List<MCDDbSpecialDataGroup> sdgs = new ArrayList<>();
			for (Map.Entry<String, String> s : Program.getSettings("asam.link." + link + ".sdg.").entrySet())
			{
				sdgs.add(new SpecialDataGroup(new SpecialData(s.getKey(), s.getValue())));
			}
			return new SimCollections.DbSpecialDataGroups(sdgs);
		}
	}

	public static class DiagComPrimitive extends SimObject implements asam.d.MCDDbDiagComPrimitive
	{
		private final List<RequestParameter> parameters;

		public DiagComPrimitive(String name, RequestParameter... parameters)
		{
			super(1286, name, name);
			this.parameters = List.of(parameters);
		}

		/** @return the request: its parameters; a primitive without parameters has none in the database */
		@Override
		public MCDDbRequest getDbRequest() throws MCDException
		{
			if (parameters.isEmpty())
			{
				throw SimError.exception("No database request for " + getShortName());
			}
			return new Request(getShortName(), parameters);
		}
	}

	public static class Request extends SimObject implements MCDDbRequest
	{
		private final List<RequestParameter> parameters;

		Request(String name, List<RequestParameter> parameters)
		{
			super(1293, name, name);
			this.parameters = parameters;
		}

		@Override
		public MCDDbRequestParameters getDbRequestParameters()
		{
			return new SimCollections.DbRequestParameters(parameters);
		}
	}

	public static class RequestParameter extends SimObject implements MCDDbRequestParameter
	{
		private final asam.d.MCDValue defaultValue;

		public RequestParameter(String name, asam.d.MCDValue defaultValue)
		{
			super(1294, name, name);
			this.defaultValue = defaultValue;
		}

		@Override
		public asam.d.MCDValue getDefaultValue()
		{
			return defaultValue;
		}
	}

	/** A special data element: its semantic information and its content. */
	public static class SpecialData extends SimObject implements MCDDbSpecialDataElement
	{
		private final String content;

		public SpecialData(String semanticInformation, String content)
		{
			super(1295, semanticInformation, semanticInformation);
			this.content = content;
		}

		@Override
		public String getSemanticInformation()
		{
			return getShortName();
		}

		@Override
		public String getContent()
		{
			return content;
		}
	}

	/** A special data group of one element, with the element's semantic information. */
	public static class SpecialDataGroup extends SimList<MCDDbSpecialData> implements MCDDbSpecialDataGroup
	{
		private final SpecialData element;

		public SpecialDataGroup(SpecialData element)
		{
			super(Collections.singletonList(element));
			this.element = element;
		}

		@Override
		public String getSemanticInformation()
		{
			return element.getSemanticInformation();
		}

		@Override
		public MCDDbSpecialData getItemByIndex(long index) throws MCDException
		{
			return item(index);
		}
	}

	/** An ECU variant: its one database location is the link's. */
	public static class EcuVariant extends SimObject implements MCDDbEcuVariant
	{
		private final Location location;

		public EcuVariant(String name, Location location)
		{
			super(1296, name, name);
			this.location = location;
		}

		@Override
		public asam.d.MCDDbLocations getDbLocations()
		{
			return new SimCollections.DbLocations(Collections.singletonList(location));
		}
	}

	/** The vehicle information: its logical links are the ones the simulation table names. */
	public static class VehicleInformation extends SimObject implements MCDDbVehicleInformation
	{
		private final boolean caesar;

		public VehicleInformation(String name, boolean caesar)
		{
			super(1287, name, name);
			this.caesar = caesar;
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
					return new LogicalLink(name, SimAccessKey.forLink(name), caesar);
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

	/** @return the ECU variants of the Softing server's database at the location: the variant selected, if any */
	public static MCDDbEcuVariants variants(String variant, Location location)
	{
		return new SimCollections.DbEcuVariants(variant == null ? Collections.emptyList() : Collections.singletonList(new EcuVariant(variant, location)));
	}
}

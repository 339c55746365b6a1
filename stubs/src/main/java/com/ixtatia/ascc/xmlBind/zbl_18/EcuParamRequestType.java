// Stand-in for the backend client: an ECU with its software and coding in a request (schema zbl_18).
package com.ixtatia.ascc.xmlBind.zbl_18;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EcuParamRequestType")
public class EcuParamRequestType
{
	private String calID;
	private String cbfRevision;
	private byte[] compressedVcdList;
	private String cvn;
	private List<SoftwareRequestType> dataRecords;
	private String diagPartNumber;
	private String diagVersion;
	private String diagZgs;
	private String diogenesName;
	private String hardwarePartNumber;
	private String hardwareZgs;
	private List<SoftwareRequestType> softwares;
	private List<VcdRequestType> vcds;
	private List<ParameterRequestType> ecuParameters;
	private String idCode;
	private boolean createEcuWithoutProductionData;
	private boolean dataRecordsDelta;
	private boolean parametersDelta;
	private boolean softwaresDelta;

	public String getCalID()
	{
		return calID;
	}

	public String getCbfRevision()
	{
		return cbfRevision;
	}

	public byte[] getCompressedVcdList()
	{
		return compressedVcdList;
	}

	public String getCvn()
	{
		return cvn;
	}

	/** @return the live list: what is added to it belongs to this object */
	public List<SoftwareRequestType> getDataRecords()
	{
		if (dataRecords == null)
		{
			dataRecords = new ArrayList<>();
		}
		return dataRecords;
	}

	public String getDiagPartNumber()
	{
		return diagPartNumber;
	}

	public String getDiagVersion()
	{
		return diagVersion;
	}

	public String getDiagZgs()
	{
		return diagZgs;
	}

	public String getDiogenesName()
	{
		return diogenesName;
	}

	public String getHardwarePartNumber()
	{
		return hardwarePartNumber;
	}

	public String getHardwareZgs()
	{
		return hardwareZgs;
	}

	/** @return the live list: what is added to it belongs to this object */
	public List<SoftwareRequestType> getSoftwares()
	{
		if (softwares == null)
		{
			softwares = new ArrayList<>();
		}
		return softwares;
	}

	/** @return the live list: what is added to it belongs to this object */
	public List<VcdRequestType> getVcds()
	{
		if (vcds == null)
		{
			vcds = new ArrayList<>();
		}
		return vcds;
	}

	/** @return the live list: what is added to it belongs to this object */
	public List<ParameterRequestType> getEcuParameters()
	{
		if (ecuParameters == null)
		{
			ecuParameters = new ArrayList<>();
		}
		return ecuParameters;
	}

	public String getIdCode()
	{
		return idCode;
	}

	public boolean isCreateEcuWithoutProductionData()
	{
		return createEcuWithoutProductionData;
	}

	public boolean isDataRecordsDelta()
	{
		return dataRecordsDelta;
	}

	public boolean isParametersDelta()
	{
		return parametersDelta;
	}

	public boolean isSoftwaresDelta()
	{
		return softwaresDelta;
	}
}

// Stand-in for the backend client: an ECU as the backend documents it (schema zbl_191).
package com.ixtatia.ascc.xmlBind.zbl_191;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseEcuResponseType")
public abstract class BaseEcuResponseType
{
	private String calID;
	private String cbfRevision;
	private byte[] compressedVcdList;
	private String cvn;
	private List<SoftwareResponseType> dataRecords;
	private String diagPartNumber;
	private String diagVersion;
	private String diagZgs;
	private String diogenesName;
	private String hardwarePartNumber;
	private String hardwareZgs;
	private List<SoftwareResponseType> softwares;
	private List<VcdResponseType> vcds;
	private List<ParameterResponseType> ecuParameters;
	private String idCode;
	private String serialNumber;
	private String dateOfFirstAfterSalesAccess;
	private String lastModificationDate;
	private String sgKurz;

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
	public List<SoftwareResponseType> getDataRecords()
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
	public List<SoftwareResponseType> getSoftwares()
	{
		if (softwares == null)
		{
			softwares = new ArrayList<>();
		}
		return softwares;
	}

	/** @return the live list: what is added to it belongs to this object */
	public List<VcdResponseType> getVcds()
	{
		if (vcds == null)
		{
			vcds = new ArrayList<>();
		}
		return vcds;
	}

	/** @return the live list: what is added to it belongs to this object */
	public List<ParameterResponseType> getEcuParameters()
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

	public String getSerialNumber()
	{
		return serialNumber;
	}

	public String getDateOfFirstAfterSalesAccess()
	{
		return dateOfFirstAfterSalesAccess;
	}

	public String getSgKurz()
	{
		return sgKurz;
	}

	public String getLastModificationDate()
	{
		return lastModificationDate;
	}
}

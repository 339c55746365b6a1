// Stand-in for the backend client: an ECU as the backend documents it (schema zbl_185).
package com.ixtatia.ascc.xmlBind.zbl_185;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BaseEcuResponseType")
public abstract class BaseEcuResponseType
{
	private String cbfRevision;
	private byte[] compressedVcdList;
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
	private String sgKurz;
	private String dateOfFirstAfterSalesAccess;
	private String lastModificationDate;

	public String getCbfRevision()
	{
		return cbfRevision;
	}

	public void setCbfRevision(String cbfRevision)
	{
		this.cbfRevision = cbfRevision;
	}

	public byte[] getCompressedVcdList()
	{
		return compressedVcdList;
	}

	public void setCompressedVcdList(byte[] compressedVcdList)
	{
		this.compressedVcdList = compressedVcdList;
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

	public void setDiagPartNumber(String diagPartNumber)
	{
		this.diagPartNumber = diagPartNumber;
	}

	public String getDiagVersion()
	{
		return diagVersion;
	}

	public void setDiagVersion(String diagVersion)
	{
		this.diagVersion = diagVersion;
	}

	public String getDiagZgs()
	{
		return diagZgs;
	}

	public void setDiagZgs(String diagZgs)
	{
		this.diagZgs = diagZgs;
	}

	public String getDiogenesName()
	{
		return diogenesName;
	}

	public void setDiogenesName(String diogenesName)
	{
		this.diogenesName = diogenesName;
	}

	public String getHardwarePartNumber()
	{
		return hardwarePartNumber;
	}

	public void setHardwarePartNumber(String hardwarePartNumber)
	{
		this.hardwarePartNumber = hardwarePartNumber;
	}

	public String getHardwareZgs()
	{
		return hardwareZgs;
	}

	public void setHardwareZgs(String hardwareZgs)
	{
		this.hardwareZgs = hardwareZgs;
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

	public void setIdCode(String idCode)
	{
		this.idCode = idCode;
	}

	public String getSerialNumber()
	{
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber)
	{
		this.serialNumber = serialNumber;
	}

	public void setSgKurz(String sgKurz)
	{
		this.sgKurz = sgKurz;
	}

	public String getDateOfFirstAfterSalesAccess()
	{
		return dateOfFirstAfterSalesAccess;
	}

	public void setDateOfFirstAfterSalesAccess(String dateOfFirstAfterSalesAccess)
	{
		this.dateOfFirstAfterSalesAccess = dateOfFirstAfterSalesAccess;
	}

	public String getLastModificationDate()
	{
		return lastModificationDate;
	}

	public void setLastModificationDate(String lastModificationDate)
	{
		this.lastModificationDate = lastModificationDate;
	}
}

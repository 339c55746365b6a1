// Stand-in for the backend client: what the workshop read from an ECU (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import java.util.ArrayList;
import java.util.List;

public class EcuContextDto
{
	private String ecuName;
	private String cbfVersion;
	private String calId;
	private String cvn;
	private String diagPartNumber;
	private String diagVersion;
	private String hwPartNumber;
	private String serialNumber;
	private List<PartNumberDto> flashwarePartNumbers;

	public String getEcuName()
	{
		return ecuName;
	}

	public void setEcuName(String ecuName)
	{
		this.ecuName = ecuName;
	}

	public void setCbfVersion(String cbfVersion)
	{
		this.cbfVersion = cbfVersion;
	}

	public void setCalId(String calId)
	{
		this.calId = calId;
	}

	public void setCvn(String cvn)
	{
		this.cvn = cvn;
	}

	public void setDiagPartNumber(String diagPartNumber)
	{
		this.diagPartNumber = diagPartNumber;
	}

	public void setDiagVersion(String diagVersion)
	{
		this.diagVersion = diagVersion;
	}

	public void setHwPartNumber(String hwPartNumber)
	{
		this.hwPartNumber = hwPartNumber;
	}

	public void setSerialNumber(String serialNumber)
	{
		this.serialNumber = serialNumber;
	}

	public EcuContextDto addFlashwarePartNumbersItem(PartNumberDto item)
	{
		if (flashwarePartNumbers == null)
		{
			flashwarePartNumbers = new ArrayList<>();
		}
		flashwarePartNumbers.add(item);
		return this;
	}
}

// Stand-in for the backend client: what the workshop read from an ECU, for an ad-hoc order (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import java.util.List;

public class AdHocEcuContextDto
{
	private String ecuName;
	private String calId;
	private String cvn;
	private String serialNumber;
	private String diagVersion;
	private String cbfVersion;
	private PartNumberDto diagPartNumber;
	private PartNumberDto hwPartNumber;
	private List<PartNumberDto> flashwarePartNumbers;

	public void setEcuName(String ecuName)
	{
		this.ecuName = ecuName;
	}

	public void setCalId(String calId)
	{
		this.calId = calId;
	}

	public void setCvn(String cvn)
	{
		this.cvn = cvn;
	}

	public void setSerialNumber(String serialNumber)
	{
		this.serialNumber = serialNumber;
	}

	public void setDiagVersion(String diagVersion)
	{
		this.diagVersion = diagVersion;
	}

	public void setCbfVersion(String cbfVersion)
	{
		this.cbfVersion = cbfVersion;
	}

	public void setDiagPartNumber(PartNumberDto diagPartNumber)
	{
		this.diagPartNumber = diagPartNumber;
	}

	public void setHwPartNumber(PartNumberDto hwPartNumber)
	{
		this.hwPartNumber = hwPartNumber;
	}

	public void setFlashwarePartNumbers(List<PartNumberDto> flashwarePartNumbers)
	{
		this.flashwarePartNumbers = flashwarePartNumbers;
	}
}

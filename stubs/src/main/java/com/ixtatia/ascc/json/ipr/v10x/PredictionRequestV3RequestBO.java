// Stand-in for the backend client: request of the prediction service: model series, km, DTCs, complaints, feature/environment/EEPROM data, versions, vehicle and outlet (IPR v10x); JSON.
package com.ixtatia.ascc.json.ipr.v10x;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import java.util.List;

public class PredictionRequestV3RequestBO implements IServiceRequest
{
	private String aquaLogfileName;
	private String fKmReadingNum;
	private String fDiagnosevariante;
	private String fBr;
	private List<String> fEcuFc;
	private List<String> fCustomerComplaints;
	private String vehicleId;
	private String workshopId;
	private String type;
	private Boolean test;
	private String codeSwMbnumberId1;
	private String swVersion;
	private String dataVersion;
	private String serialnumber;
	private List<Feature> additionalFeatures;
	private List<Feature> fErrorEnv;
	private List<Feature> eepromData;

	public void setAquaLogfileName(String aquaLogfileName)
	{
		this.aquaLogfileName = aquaLogfileName;
	}

	public void setFKmReadingNum(String fKmReadingNum)
	{
		this.fKmReadingNum = fKmReadingNum;
	}

	public void setFDiagnosevariante(String fDiagnosevariante)
	{
		this.fDiagnosevariante = fDiagnosevariante;
	}

	public void setFBr(String fBr)
	{
		this.fBr = fBr;
	}

	public void setFEcuFc(List<String> fEcuFc)
	{
		this.fEcuFc = fEcuFc;
	}

	public void setFCustomerComplaints(List<String> fCustomerComplaints)
	{
		this.fCustomerComplaints = fCustomerComplaints;
	}

	public void setVehicleId(String vehicleId)
	{
		this.vehicleId = vehicleId;
	}

	public void setWorkshopId(String workshopId)
	{
		this.workshopId = workshopId;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setTest(Boolean test)
	{
		this.test = test;
	}

	public void setCodeSwMbnumberId1(String codeSwMbnumberId1)
	{
		this.codeSwMbnumberId1 = codeSwMbnumberId1;
	}

	public void setSwVersion(String swVersion)
	{
		this.swVersion = swVersion;
	}

	public void setDataVersion(String dataVersion)
	{
		this.dataVersion = dataVersion;
	}

	public void setSerialnumber(String serialnumber)
	{
		this.serialnumber = serialnumber;
	}

	public void setAdditionalFeatures(List<Feature> additionalFeatures)
	{
		this.additionalFeatures = additionalFeatures;
	}

	public void setFErrorEnv(List<Feature> fErrorEnv)
	{
		this.fErrorEnv = fErrorEnv;
	}

	public void setEepromData(List<Feature> eepromData)
	{
		this.eepromData = eepromData;
	}
}

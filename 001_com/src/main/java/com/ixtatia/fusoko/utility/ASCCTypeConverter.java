/*
 * Maps JAXB-bound ECU descriptions from the schema packages zbl_15, zbl_18, zbl_182, zbl_183,
 * zbl_185 and zbl_191 onto the Ecu container, and maps an Ecu back onto the zbl_185 response type.
 * Each convertToEcu overload builds a new Ecu, copies scalar fields and fills its data-record,
 * software and VCD lists through the element converters, which convert parameters inside each VCD.
 * The reverse path nests the same way through the response-type converters. fileToEcu unmarshals a
 * file with the zbl_18 bindings, then with the zbl_15 bindings, and dispatches on the payload type
 * to one of four convertToEcu overloads. Its cached context and unmarshaller are the only shared
 * state.
 */
package com.ixtatia.fusoko.utility;

import com.ixtatia.ascc.xmlBind.zbl_15.EcuRequestType;
import com.ixtatia.ascc.xmlBind.zbl_15.EcuResponseType;
import com.ixtatia.ascc.xmlBind.zbl_15.ParameterRequestType;
import com.ixtatia.ascc.xmlBind.zbl_15.ParameterResponseType;
import com.ixtatia.ascc.xmlBind.zbl_15.SoftwareRequestType;
import com.ixtatia.ascc.xmlBind.zbl_15.SoftwareResponseType;
import com.ixtatia.ascc.xmlBind.zbl_15.VcdRequestType;
import com.ixtatia.ascc.xmlBind.zbl_15.VcdResponseType;
import com.ixtatia.ascc.xmlBind.zbl_18.DoRedocEcuInfoRequestType;
import com.ixtatia.ascc.xmlBind.zbl_18.EcuParamRequestType;
import com.ixtatia.ascc.xmlBind.zbl_18.GetEcuInfoResponseType;
import com.ixtatia.ascc.xmlBind.zbl_18.ObjectFactory;
import com.ixtatia.fusoko.datacontainer.Ecu;
import com.ixtatia.fusoko.datacontainer.EcuParameterType;
import com.ixtatia.fusoko.datacontainer.EcuSoftwareType;
import com.ixtatia.fusoko.datacontainer.EcuVCDType;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.UnmarshalException;
import jakarta.xml.bind.Unmarshaller;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.glassfish.jaxb.runtime.v2.JAXBContextFactory;

/**
 * Holds only static methods. There is one overload per schema package because each package brings
 * its own class for the same element, so Java picks the converter from the argument's declared
 * type at compile time.
 */
public class ASCCTypeConverter {
	
	/**
	 * Used only by fileToEcu, to report a file that does not exist; JAXB failures are printed with
	 * printStackTrace instead.
	 */
	static final Logger LOGGER = Logger.getLogger(ASCCTypeConverter.class);
	
	
	/**
	 * Converts a zbl_15 request ECU, and fileToEcu uses it for a zbl_15 DoRedocEcuInfoRequest
	 * payload. Besides the fields shared with the response overloads it copies CALID, CVN and the
	 * four flags, but sets no ID code and no serial number. A null argument fails with a
	 * NullPointerException at the first getter.
	 */
	public static Ecu convertToEcu(EcuRequestType ert) {
		Ecu ecu = new Ecu();
		ecu.setCALID(ert.getCalID());
		ecu.setCBFRevision(ert.getCbfRevision());
		ecu.setCompressedVcdList(ert.getCompressedVcdList());
		ecu.setCVN(ert.getCvn());
		
		// Data records use the same software element type as softwares, so both lists go through
		// convertToEcuSoftwareType. Items are appended to the list the Ecu returns, in source
		// order: two source records give two EcuSoftwareType entries, first to first.
		List<EcuSoftwareType> ecuDataRecords = ecu.getDataRecords();
		List<SoftwareRequestType> dataRecords = ert.getDataRecords();
		for(SoftwareRequestType srt : dataRecords) {
			ecuDataRecords.add(convertToEcuSoftwareType(srt));
		}
		
		ecu.setDiagPartNumber(ert.getDiagPartNumber());
		ecu.setDiagVersion(ert.getDiagVersion());
		ecu.setDiagZGS(ert.getDiagZgs());
		ecu.setDiogenesName(ert.getDiogenesName());
		ecu.setHardwarePartNumber(ert.getHardwarePartNumber());
		ecu.setHardwareZgs(ert.getHardwareZgs());
		
		List<EcuSoftwareType> ecuSoftwares = ecu.getSoftwares();
		List<SoftwareRequestType> softwares = ert.getSoftwares();
		for(SoftwareRequestType srt : softwares) {
			ecuSoftwares.add(convertToEcuSoftwareType(srt));
		}
		// Each VCD is converted with its parameters nested inside it. One VCD holding three
		// parameters becomes one EcuVCDType whose parameter list has three EcuParameterType
		// entries. A null element in a source list fails inside the element converter with a
		// NullPointerException.
		List<EcuVCDType> ecuVcds = ecu.getVcds();
		List<VcdRequestType> vcds = ert.getVcds();
		for(VcdRequestType vrt : vcds) {
			ecuVcds.add(convertToEcuVcdType(vrt));
		}
		
		// The flags are copied last. None of the response overloads in this class copy them, so
		// only request conversions carry them into the Ecu.
		ecu.setCreateEcuWithoutProductionData(ert.isCreateEcuWithoutProductionData());
		ecu.setDataRecordsDelta(ert.isDataRecordsDelta());
		ecu.setParametersDelta(ert.isParametersDelta());
		ecu.setSoftwaresDelta(ert.isSoftwaresDelta());
		return ecu;
	}
	/**
	 * Converts a zbl_15 response ECU and is the target of fileToEcu's zbl_15 GetEcuInfoResponse
	 * branch. Unlike the request overloads it copies the date of first after-sales access. It
	 * copies no CALID, CVN, ID code, last modification date, serial number or flags, so those keep
	 * whatever a new Ecu holds.
	 */
	public static Ecu convertToEcu(EcuResponseType ert) {
		Ecu ecu = new Ecu();
		ecu.setCBFRevision(ert.getCbfRevision());
		ecu.setCompressedVcdList(ert.getCompressedVcdList());
		
		List<EcuSoftwareType> ecuDataRecords = ecu.getDataRecords();
		List<SoftwareResponseType> dataRecords = ert.getDataRecords();
		for(SoftwareResponseType srt : dataRecords) {
			ecuDataRecords.add(convertToEcuSoftwareType(srt));
		}
		
		ecu.setDiagPartNumber(ert.getDiagPartNumber());
		ecu.setDiagVersion(ert.getDiagVersion());
		ecu.setDiagZGS(ert.getDiagZgs());
		ecu.setDiogenesName(ert.getDiogenesName());
		ecu.setHardwarePartNumber(ert.getHardwarePartNumber());
		ecu.setHardwareZgs(ert.getHardwareZgs());
		ecu.setDateOfFirstAfterSalesAccess(ert.getDateOfFirstAfterSalesAccess());
		
		List<EcuSoftwareType> ecuSoftwares = ecu.getSoftwares();
		List<SoftwareResponseType> softwares = ert.getSoftwares();
		for(SoftwareResponseType srt : softwares) {
			ecuSoftwares.add(convertToEcuSoftwareType(srt));
		}
		List<EcuVCDType> ecuVcds = ecu.getVcds();
		List<VcdResponseType> vcds = ert.getVcds();
		for(VcdResponseType vrt : vcds) {
			ecuVcds.add(convertToEcuVcdType(vrt));
		}
		return ecu;
	}
	/**
	 * Converts a zbl_18 parameter request ECU, reached from fileToEcu for a zbl_18
	 * DoRedocEcuInfoRequest payload. It copies what the zbl_15 request overload copies and adds
	 * the ID code. The fully qualified list element types select the zbl_18 overloads of the
	 * element converters.
	 */
	public static Ecu convertToEcu(EcuParamRequestType ert) {
		Ecu ecu = new Ecu();
		ecu.setCALID(ert.getCalID());
		ecu.setCBFRevision(ert.getCbfRevision());
		ecu.setCompressedVcdList(ert.getCompressedVcdList());
		ecu.setCVN(ert.getCvn());
		
		List<EcuSoftwareType> ecuDataRecords = ecu.getDataRecords();
		List<com.ixtatia.ascc.xmlBind.zbl_18.SoftwareRequestType> dataRecords = ert.getDataRecords();
		for(com.ixtatia.ascc.xmlBind.zbl_18.SoftwareRequestType srt : dataRecords) {
			ecuDataRecords.add(convertToEcuSoftwareType(srt));
		}
		
		ecu.setDiagPartNumber(ert.getDiagPartNumber());
		ecu.setDiagVersion(ert.getDiagVersion());
		ecu.setDiagZGS(ert.getDiagZgs());
		ecu.setDiogenesName(ert.getDiogenesName());
		ecu.setHardwarePartNumber(ert.getHardwarePartNumber());
		ecu.setHardwareZgs(ert.getHardwareZgs());
		
		List<EcuSoftwareType> ecuSoftwares = ecu.getSoftwares();
		List<com.ixtatia.ascc.xmlBind.zbl_18.SoftwareRequestType> softwares = ert.getSoftwares();
		for(com.ixtatia.ascc.xmlBind.zbl_18.SoftwareRequestType srt : softwares) {
			ecuSoftwares.add(convertToEcuSoftwareType(srt));
		}
		List<EcuVCDType> ecuVcds = ecu.getVcds();
		List<com.ixtatia.ascc.xmlBind.zbl_18.VcdRequestType> vcds = ert.getVcds();
		for(com.ixtatia.ascc.xmlBind.zbl_18.VcdRequestType vrt : vcds) {
			ecuVcds.add(convertToEcuVcdType(vrt));
		}
		
		// ECU parameters are read but not mapped onto the Ecu
		ert.getEcuParameters();
		
		ecu.setIdCode(ert.getIdCode());
		
		ecu.setCreateEcuWithoutProductionData(ert.isCreateEcuWithoutProductionData());
		ecu.setDataRecordsDelta(ert.isDataRecordsDelta());
		ecu.setParametersDelta(ert.isParametersDelta());
		ecu.setSoftwaresDelta(ert.isSoftwaresDelta());
		return ecu;
		
	}
	/**
	 * Converts a zbl_182 parameter request ECU with the same field set as the zbl_18 request
	 * overload, using the zbl_182 element converters.
	 */
	public static Ecu convertToEcu(com.ixtatia.ascc.xmlBind.zbl_182.EcuParamRequestType ert) {
		Ecu ecu = new Ecu();
		ecu.setCALID(ert.getCalID());
		ecu.setCBFRevision(ert.getCbfRevision());
		ecu.setCompressedVcdList(ert.getCompressedVcdList());
		ecu.setCVN(ert.getCvn());
		
		List<EcuSoftwareType> ecuDataRecords = ecu.getDataRecords();
		List<com.ixtatia.ascc.xmlBind.zbl_182.SoftwareRequestType> dataRecords = ert.getDataRecords();
		for(com.ixtatia.ascc.xmlBind.zbl_182.SoftwareRequestType srt : dataRecords) {
			ecuDataRecords.add(convertToEcuSoftwareType(srt));
		}
		
		ecu.setDiagPartNumber(ert.getDiagPartNumber());
		ecu.setDiagVersion(ert.getDiagVersion());
		ecu.setDiagZGS(ert.getDiagZgs());
		ecu.setDiogenesName(ert.getDiogenesName());
		ecu.setHardwarePartNumber(ert.getHardwarePartNumber());
		ecu.setHardwareZgs(ert.getHardwareZgs());
		
		List<EcuSoftwareType> ecuSoftwares = ecu.getSoftwares();
		List<com.ixtatia.ascc.xmlBind.zbl_182.SoftwareRequestType> softwares = ert.getSoftwares();
		for(com.ixtatia.ascc.xmlBind.zbl_182.SoftwareRequestType srt : softwares) {
			ecuSoftwares.add(convertToEcuSoftwareType(srt));
		}
		List<EcuVCDType> ecuVcds = ecu.getVcds();
		List<com.ixtatia.ascc.xmlBind.zbl_182.VcdRequestType> vcds = ert.getVcds();
		for(com.ixtatia.ascc.xmlBind.zbl_182.VcdRequestType vrt : vcds) {
			ecuVcds.add(convertToEcuVcdType(vrt));
		}
		
		// ECU parameters are read but not mapped onto the Ecu
		ert.getEcuParameters();
		
		ecu.setIdCode(ert.getIdCode());
		
		ecu.setCreateEcuWithoutProductionData(ert.isCreateEcuWithoutProductionData());
		ecu.setDataRecordsDelta(ert.isDataRecordsDelta());
		ecu.setParametersDelta(ert.isParametersDelta());
		ecu.setSoftwaresDelta(ert.isSoftwaresDelta());
		return ecu;
		
	}
	/**
	 * Converts a zbl_185 parameter request ECU. It copies the zbl_18 request field set and adds
	 * the serial number, which is written last.
	 */
	public static Ecu convertToEcu(com.ixtatia.ascc.xmlBind.zbl_185.EcuParamRequestType ert) {
		Ecu ecu = new Ecu();
		ecu.setCALID(ert.getCalID());
		ecu.setCBFRevision(ert.getCbfRevision());
		ecu.setCompressedVcdList(ert.getCompressedVcdList());
		ecu.setCVN(ert.getCvn());
		
		List<EcuSoftwareType> ecuDataRecords = ecu.getDataRecords();
		List<com.ixtatia.ascc.xmlBind.zbl_185.SoftwareRequestType> dataRecords = ert.getDataRecords();
		for(com.ixtatia.ascc.xmlBind.zbl_185.SoftwareRequestType srt : dataRecords) {
			ecuDataRecords.add(convertToEcuSoftwareType(srt));
		}
		
		ecu.setDiagPartNumber(ert.getDiagPartNumber());
		ecu.setDiagVersion(ert.getDiagVersion());
		ecu.setDiagZGS(ert.getDiagZgs());
		ecu.setDiogenesName(ert.getDiogenesName());
		ecu.setHardwarePartNumber(ert.getHardwarePartNumber());
		ecu.setHardwareZgs(ert.getHardwareZgs());
		
		List<EcuSoftwareType> ecuSoftwares = ecu.getSoftwares();
		List<com.ixtatia.ascc.xmlBind.zbl_185.SoftwareRequestType> softwares = ert.getSoftwares();
		for(com.ixtatia.ascc.xmlBind.zbl_185.SoftwareRequestType srt : softwares) {
			ecuSoftwares.add(convertToEcuSoftwareType(srt));
		}
		List<EcuVCDType> ecuVcds = ecu.getVcds();
		List<com.ixtatia.ascc.xmlBind.zbl_185.VcdRequestType> vcds = ert.getVcds();
		for(com.ixtatia.ascc.xmlBind.zbl_185.VcdRequestType vrt : vcds) {
			ecuVcds.add(convertToEcuVcdType(vrt));
		}
		
		// ECU parameters are read but not mapped onto the Ecu
		ert.getEcuParameters();
		
		ecu.setIdCode(ert.getIdCode());
		
		ecu.setCreateEcuWithoutProductionData(ert.isCreateEcuWithoutProductionData());
		ecu.setDataRecordsDelta(ert.isDataRecordsDelta());
		ecu.setParametersDelta(ert.isParametersDelta());
		ecu.setSoftwaresDelta(ert.isSoftwaresDelta());
		ecu.setSerialNumber(ert.getSerialNumber());
		return ecu;
		
	}
	/**
	 * Converts a zbl_185 response ECU. It copies the response field set plus the last modification
	 * date, ID code and serial number, but no CALID, CVN or flags.
	 */
	public static Ecu convertToEcu(com.ixtatia.ascc.xmlBind.zbl_185.EcuResponseType ert) {
		Ecu ecu = new Ecu();
		ecu.setCBFRevision(ert.getCbfRevision());
		ecu.setCompressedVcdList(ert.getCompressedVcdList());
		
		List<EcuSoftwareType> ecuDataRecords = ecu.getDataRecords();
		List<com.ixtatia.ascc.xmlBind.zbl_185.SoftwareResponseType> dataRecords = ert.getDataRecords();
		for(com.ixtatia.ascc.xmlBind.zbl_185.SoftwareResponseType srt : dataRecords) {
			ecuDataRecords.add(convertToEcuSoftwareType(srt));
		}
		
		ecu.setDiagPartNumber(ert.getDiagPartNumber());
		ecu.setDiagVersion(ert.getDiagVersion());
		ecu.setDiagZGS(ert.getDiagZgs());
		ecu.setDiogenesName(ert.getDiogenesName());
		ecu.setHardwarePartNumber(ert.getHardwarePartNumber());
		ecu.setHardwareZgs(ert.getHardwareZgs());
		ecu.setDateOfFirstAfterSalesAccess(ert.getDateOfFirstAfterSalesAccess());
		ecu.setLastModificationDate(ert.getLastModificationDate());
		
		List<EcuSoftwareType> ecuSoftwares = ecu.getSoftwares();
		List<com.ixtatia.ascc.xmlBind.zbl_185.SoftwareResponseType> softwares = ert.getSoftwares();
		for(com.ixtatia.ascc.xmlBind.zbl_185.SoftwareResponseType srt : softwares) {
			ecuSoftwares.add(convertToEcuSoftwareType(srt));
		}
		List<EcuVCDType> ecuVcds = ecu.getVcds();
		List<com.ixtatia.ascc.xmlBind.zbl_185.VcdResponseType> vcds = ert.getVcds();
		for(com.ixtatia.ascc.xmlBind.zbl_185.VcdResponseType vrt : vcds) {
			ecuVcds.add(convertToEcuVcdType(vrt));
		}
		
		// ECU parameters are read but not mapped onto the Ecu
		ert.getEcuParameters();
		
		ecu.setIdCode(ert.getIdCode());
		
		ecu.setDateOfFirstAfterSalesAccess(ert.getDateOfFirstAfterSalesAccess());
		ecu.setLastModificationDate(ert.getLastModificationDate());
		ecu.setSerialNumber(ert.getSerialNumber());
		return ecu;
	}

	/**
	 * Converts a zbl_191 parameter request ECU; its field set matches the zbl_185 request
	 * overload, serial number included.
	 */
	public static Ecu convertToEcu(com.ixtatia.ascc.xmlBind.zbl_191.EcuParamRequestType ert) {
		Ecu ecu = new Ecu();
		ecu.setCALID(ert.getCalID());
		ecu.setCBFRevision(ert.getCbfRevision());
		ecu.setCompressedVcdList(ert.getCompressedVcdList());
		ecu.setCVN(ert.getCvn());
		
		List<EcuSoftwareType> ecuDataRecords = ecu.getDataRecords();
		List<com.ixtatia.ascc.xmlBind.zbl_191.SoftwareRequestType> dataRecords = ert.getDataRecords();
		for(com.ixtatia.ascc.xmlBind.zbl_191.SoftwareRequestType srt : dataRecords) {
			ecuDataRecords.add(convertToEcuSoftwareType(srt));
		}
		
		ecu.setDiagPartNumber(ert.getDiagPartNumber());
		ecu.setDiagVersion(ert.getDiagVersion());
		ecu.setDiagZGS(ert.getDiagZgs());
		ecu.setDiogenesName(ert.getDiogenesName());
		ecu.setHardwarePartNumber(ert.getHardwarePartNumber());
		ecu.setHardwareZgs(ert.getHardwareZgs());
		
		List<EcuSoftwareType> ecuSoftwares = ecu.getSoftwares();
		List<com.ixtatia.ascc.xmlBind.zbl_191.SoftwareRequestType> softwares = ert.getSoftwares();
		for(com.ixtatia.ascc.xmlBind.zbl_191.SoftwareRequestType srt : softwares) {
			ecuSoftwares.add(convertToEcuSoftwareType(srt));
		}
		List<EcuVCDType> ecuVcds = ecu.getVcds();
		List<com.ixtatia.ascc.xmlBind.zbl_191.VcdRequestType> vcds = ert.getVcds();
		for(com.ixtatia.ascc.xmlBind.zbl_191.VcdRequestType vrt : vcds) {
			ecuVcds.add(convertToEcuVcdType(vrt));
		}
		
		// ECU parameters are read but not mapped onto the Ecu
		ert.getEcuParameters();
		
		ecu.setIdCode(ert.getIdCode());
		
		ecu.setCreateEcuWithoutProductionData(ert.isCreateEcuWithoutProductionData());
		ecu.setDataRecordsDelta(ert.isDataRecordsDelta());
		ecu.setParametersDelta(ert.isParametersDelta());
		ecu.setSoftwaresDelta(ert.isSoftwaresDelta());
		ecu.setSerialNumber(ert.getSerialNumber());
		return ecu;
		
	}
	/**
	 * Converts a zbl_191 response ECU. Among the response overloads, only this one also copies
	 * CALID and CVN, alongside the dates, ID code and serial number.
	 */
	public static Ecu convertToEcu(com.ixtatia.ascc.xmlBind.zbl_191.EcuResponseType ert) {
		Ecu ecu = new Ecu();
		ecu.setCBFRevision(ert.getCbfRevision());
		ecu.setCompressedVcdList(ert.getCompressedVcdList());
		
		List<EcuSoftwareType> ecuDataRecords = ecu.getDataRecords();
		List<com.ixtatia.ascc.xmlBind.zbl_191.SoftwareResponseType> dataRecords = ert.getDataRecords();
		for(com.ixtatia.ascc.xmlBind.zbl_191.SoftwareResponseType srt : dataRecords) {
			ecuDataRecords.add(convertToEcuSoftwareType(srt));
		}
		
		ecu.setDiagPartNumber(ert.getDiagPartNumber());
		ecu.setDiagVersion(ert.getDiagVersion());
		ecu.setDiagZGS(ert.getDiagZgs());
		ecu.setDiogenesName(ert.getDiogenesName());
		ecu.setHardwarePartNumber(ert.getHardwarePartNumber());
		ecu.setHardwareZgs(ert.getHardwareZgs());
		ecu.setDateOfFirstAfterSalesAccess(ert.getDateOfFirstAfterSalesAccess());
		ecu.setLastModificationDate(ert.getLastModificationDate());
		ecu.setCALID(ert.getCalID());
		ecu.setCVN(ert.getCvn());
		
		List<EcuSoftwareType> ecuSoftwares = ecu.getSoftwares();
		List<com.ixtatia.ascc.xmlBind.zbl_191.SoftwareResponseType> softwares = ert.getSoftwares();
		for(com.ixtatia.ascc.xmlBind.zbl_191.SoftwareResponseType srt : softwares) {
			ecuSoftwares.add(convertToEcuSoftwareType(srt));
		}
		List<EcuVCDType> ecuVcds = ecu.getVcds();
		List<com.ixtatia.ascc.xmlBind.zbl_191.VcdResponseType> vcds = ert.getVcds();
		for(com.ixtatia.ascc.xmlBind.zbl_191.VcdResponseType vrt : vcds) {
			ecuVcds.add(convertToEcuVcdType(vrt));
		}
		
		// ECU parameters are read but not mapped onto the Ecu
		ert.getEcuParameters();
		
		ecu.setIdCode(ert.getIdCode());
		
		ecu.setDateOfFirstAfterSalesAccess(ert.getDateOfFirstAfterSalesAccess());
		ecu.setLastModificationDate(ert.getLastModificationDate());
		ecu.setSerialNumber(ert.getSerialNumber());
		return ecu;
	}
	/**
	 * Converts a zbl_18 response ECU; fileToEcu calls it for a zbl_18 GetEcuInfoResponse payload.
	 * It copies both dates and the ID code, but no serial number, CALID, CVN or flags.
	 */
	public static Ecu convertToEcu(com.ixtatia.ascc.xmlBind.zbl_18.EcuResponseType ert) {
		Ecu ecu = new Ecu();
		ecu.setCBFRevision(ert.getCbfRevision());
		ecu.setCompressedVcdList(ert.getCompressedVcdList());
		
		List<EcuSoftwareType> ecuDataRecords = ecu.getDataRecords();
		List<com.ixtatia.ascc.xmlBind.zbl_18.SoftwareResponseType> dataRecords = ert.getDataRecords();
		for(com.ixtatia.ascc.xmlBind.zbl_18.SoftwareResponseType srt : dataRecords) {
			ecuDataRecords.add(convertToEcuSoftwareType(srt));
		}
		
		ecu.setDiagPartNumber(ert.getDiagPartNumber());
		ecu.setDiagVersion(ert.getDiagVersion());
		ecu.setDiagZGS(ert.getDiagZgs());
		ecu.setDiogenesName(ert.getDiogenesName());
		ecu.setHardwarePartNumber(ert.getHardwarePartNumber());
		ecu.setHardwareZgs(ert.getHardwareZgs());
		ecu.setDateOfFirstAfterSalesAccess(ert.getDateOfFirstAfterSalesAccess());
		ecu.setLastModificationDate(ert.getLastModificationDate());
		
		List<EcuSoftwareType> ecuSoftwares = ecu.getSoftwares();
		List<com.ixtatia.ascc.xmlBind.zbl_18.SoftwareResponseType> softwares = ert.getSoftwares();
		for(com.ixtatia.ascc.xmlBind.zbl_18.SoftwareResponseType srt : softwares) {
			ecuSoftwares.add(convertToEcuSoftwareType(srt));
		}
		List<EcuVCDType> ecuVcds = ecu.getVcds();
		List<com.ixtatia.ascc.xmlBind.zbl_18.VcdResponseType> vcds = ert.getVcds();
		for(com.ixtatia.ascc.xmlBind.zbl_18.VcdResponseType vrt : vcds) {
			ecuVcds.add(convertToEcuVcdType(vrt));
		}
		
		// ECU parameters are read but not mapped onto the Ecu
		ert.getEcuParameters();
		
		ecu.setIdCode(ert.getIdCode());
		
		ecu.setDateOfFirstAfterSalesAccess(ert.getDateOfFirstAfterSalesAccess());
		ecu.setLastModificationDate(ert.getLastModificationDate());
		
		return ecu;
	}
	/**
	 * Converts a zbl_182 response ECU with the same field set as the zbl_18 response overload.
	 */
	public static Ecu convertToEcu(com.ixtatia.ascc.xmlBind.zbl_182.EcuResponseType ert) {
		Ecu ecu = new Ecu();
		ecu.setCBFRevision(ert.getCbfRevision());
		ecu.setCompressedVcdList(ert.getCompressedVcdList());
		
		List<EcuSoftwareType> ecuDataRecords = ecu.getDataRecords();
		List<com.ixtatia.ascc.xmlBind.zbl_182.SoftwareResponseType> dataRecords = ert.getDataRecords();
		for(com.ixtatia.ascc.xmlBind.zbl_182.SoftwareResponseType srt : dataRecords) {
			ecuDataRecords.add(convertToEcuSoftwareType(srt));
		}
		
		ecu.setDiagPartNumber(ert.getDiagPartNumber());
		ecu.setDiagVersion(ert.getDiagVersion());
		ecu.setDiagZGS(ert.getDiagZgs());
		ecu.setDiogenesName(ert.getDiogenesName());
		ecu.setHardwarePartNumber(ert.getHardwarePartNumber());
		ecu.setHardwareZgs(ert.getHardwareZgs());
		ecu.setDateOfFirstAfterSalesAccess(ert.getDateOfFirstAfterSalesAccess());
		ecu.setLastModificationDate(ert.getLastModificationDate());
		
		List<EcuSoftwareType> ecuSoftwares = ecu.getSoftwares();
		List<com.ixtatia.ascc.xmlBind.zbl_182.SoftwareResponseType> softwares = ert.getSoftwares();
		for(com.ixtatia.ascc.xmlBind.zbl_182.SoftwareResponseType srt : softwares) {
			ecuSoftwares.add(convertToEcuSoftwareType(srt));
		}
		List<EcuVCDType> ecuVcds = ecu.getVcds();
		List<com.ixtatia.ascc.xmlBind.zbl_182.VcdResponseType> vcds = ert.getVcds();
		for(com.ixtatia.ascc.xmlBind.zbl_182.VcdResponseType vrt : vcds) {
			ecuVcds.add(convertToEcuVcdType(vrt));
		}
		
		// ECU parameters are read but not mapped onto the Ecu
		ert.getEcuParameters();
		
		ecu.setIdCode(ert.getIdCode());
		
		ecu.setDateOfFirstAfterSalesAccess(ert.getDateOfFirstAfterSalesAccess());
		ecu.setLastModificationDate(ert.getLastModificationDate());
		
		return ecu;
	}
	/**
	 * Converts a zbl_183 response ECU with the same field set as the zbl_18 response overload.
	 * This class has no zbl_183 request overload.
	 */
	public static Ecu convertToEcu(com.ixtatia.ascc.xmlBind.zbl_183.EcuResponseType ert) {
		Ecu ecu = new Ecu();
		ecu.setCBFRevision(ert.getCbfRevision());
		ecu.setCompressedVcdList(ert.getCompressedVcdList());
		
		List<EcuSoftwareType> ecuDataRecords = ecu.getDataRecords();
		List<com.ixtatia.ascc.xmlBind.zbl_183.SoftwareResponseType> dataRecords = ert.getDataRecords();
		for(com.ixtatia.ascc.xmlBind.zbl_183.SoftwareResponseType srt : dataRecords) {
			ecuDataRecords.add(convertToEcuSoftwareType(srt));
		}
		
		ecu.setDiagPartNumber(ert.getDiagPartNumber());
		ecu.setDiagVersion(ert.getDiagVersion());
		ecu.setDiagZGS(ert.getDiagZgs());
		ecu.setDiogenesName(ert.getDiogenesName());
		ecu.setHardwarePartNumber(ert.getHardwarePartNumber());
		ecu.setHardwareZgs(ert.getHardwareZgs());
		ecu.setDateOfFirstAfterSalesAccess(ert.getDateOfFirstAfterSalesAccess());
		ecu.setLastModificationDate(ert.getLastModificationDate());
		
		List<EcuSoftwareType> ecuSoftwares = ecu.getSoftwares();
		List<com.ixtatia.ascc.xmlBind.zbl_183.SoftwareResponseType> softwares = ert.getSoftwares();
		for(com.ixtatia.ascc.xmlBind.zbl_183.SoftwareResponseType srt : softwares) {
			ecuSoftwares.add(convertToEcuSoftwareType(srt));
		}
		List<EcuVCDType> ecuVcds = ecu.getVcds();
		List<com.ixtatia.ascc.xmlBind.zbl_183.VcdResponseType> vcds = ert.getVcds();
		for(com.ixtatia.ascc.xmlBind.zbl_183.VcdResponseType vrt : vcds) {
			ecuVcds.add(convertToEcuVcdType(vrt));
		}
		
		// ECU parameters are read but not mapped onto the Ecu
		ert.getEcuParameters();
		
		ecu.setIdCode(ert.getIdCode());
		
		ecu.setDateOfFirstAfterSalesAccess(ert.getDateOfFirstAfterSalesAccess());
		ecu.setLastModificationDate(ert.getLastModificationDate());
		
		return ecu;
	}
	/**
	 * Copies part number, priority and ZGS from a zbl_18 software request element into a new
	 * EcuSoftwareType. Each convertToEcuSoftwareType overload copies these same three fields in
	 * this order, and only the source class differs. No value is parsed, checked or converted
	 * here.
	 */
	public static EcuSoftwareType convertToEcuSoftwareType(com.ixtatia.ascc.xmlBind.zbl_18.SoftwareRequestType srt) {
		EcuSoftwareType ecuSoftwareType = new EcuSoftwareType();
		ecuSoftwareType.setPartNumber(srt.getPartNumber());
		ecuSoftwareType.setPriority(srt.getPriority());
		ecuSoftwareType.setZgs(srt.getZgs());
		return ecuSoftwareType;
	}
	
	/**
	 * Three-field copy for a zbl_18 software response element. It serves both the data records and
	 * the softwares of a zbl_18 response.
	 */
	public static EcuSoftwareType convertToEcuSoftwareType(com.ixtatia.ascc.xmlBind.zbl_18.SoftwareResponseType srt) {
		EcuSoftwareType ecuSoftwareType = new EcuSoftwareType();
		ecuSoftwareType.setPartNumber(srt.getPartNumber());
		ecuSoftwareType.setPriority(srt.getPriority());
		ecuSoftwareType.setZgs(srt.getZgs());
		return ecuSoftwareType;
	}
	/**
	 * Three-field copy for a zbl_182 software request element, used by the zbl_182 request
	 * overload of convertToEcu.
	 */
	public static EcuSoftwareType convertToEcuSoftwareType(com.ixtatia.ascc.xmlBind.zbl_182.SoftwareRequestType srt) {
		EcuSoftwareType ecuSoftwareType = new EcuSoftwareType();
		ecuSoftwareType.setPartNumber(srt.getPartNumber());
		ecuSoftwareType.setPriority(srt.getPriority());
		ecuSoftwareType.setZgs(srt.getZgs());
		return ecuSoftwareType;
	}
	/**
	 * Three-field copy for a zbl_185 software request element.
	 */
	public static EcuSoftwareType convertToEcuSoftwareType(com.ixtatia.ascc.xmlBind.zbl_185.SoftwareRequestType srt) {
		EcuSoftwareType ecuSoftwareType = new EcuSoftwareType();
		ecuSoftwareType.setPartNumber(srt.getPartNumber());
		ecuSoftwareType.setPriority(srt.getPriority());
		ecuSoftwareType.setZgs(srt.getZgs());
		return ecuSoftwareType;
	}
	/**
	 * Three-field copy for a zbl_191 software request element.
	 */
	public static EcuSoftwareType convertToEcuSoftwareType(com.ixtatia.ascc.xmlBind.zbl_191.SoftwareRequestType srt) {
		EcuSoftwareType ecuSoftwareType = new EcuSoftwareType();
		ecuSoftwareType.setPartNumber(srt.getPartNumber());
		ecuSoftwareType.setPriority(srt.getPriority());
		ecuSoftwareType.setZgs(srt.getZgs());
		return ecuSoftwareType;
	}
	/**
	 * Three-field copy for a zbl_182 software response element.
	 */
	public static EcuSoftwareType convertToEcuSoftwareType(com.ixtatia.ascc.xmlBind.zbl_182.SoftwareResponseType srt) {
		EcuSoftwareType ecuSoftwareType = new EcuSoftwareType();
		ecuSoftwareType.setPartNumber(srt.getPartNumber());
		ecuSoftwareType.setPriority(srt.getPriority());
		ecuSoftwareType.setZgs(srt.getZgs());
		return ecuSoftwareType;
	}
	/**
	 * Three-field copy for a zbl_183 software response element.
	 */
	public static EcuSoftwareType convertToEcuSoftwareType(com.ixtatia.ascc.xmlBind.zbl_183.SoftwareResponseType srt) {
		EcuSoftwareType ecuSoftwareType = new EcuSoftwareType();
		ecuSoftwareType.setPartNumber(srt.getPartNumber());
		ecuSoftwareType.setPriority(srt.getPriority());
		ecuSoftwareType.setZgs(srt.getZgs());
		return ecuSoftwareType;
	}
	/**
	 * Three-field copy for a zbl_185 software response element; convertToSoftwareResponseType
	 * performs the reverse mapping.
	 */
	public static EcuSoftwareType convertToEcuSoftwareType(com.ixtatia.ascc.xmlBind.zbl_185.SoftwareResponseType srt) {
		EcuSoftwareType ecuSoftwareType = new EcuSoftwareType();
		ecuSoftwareType.setPartNumber(srt.getPartNumber());
		ecuSoftwareType.setPriority(srt.getPriority());
		ecuSoftwareType.setZgs(srt.getZgs());
		return ecuSoftwareType;
	}
	/**
	 * Three-field copy for a zbl_191 software response element.
	 */
	public static EcuSoftwareType convertToEcuSoftwareType(com.ixtatia.ascc.xmlBind.zbl_191.SoftwareResponseType srt) {
		EcuSoftwareType ecuSoftwareType = new EcuSoftwareType();
		ecuSoftwareType.setPartNumber(srt.getPartNumber());
		ecuSoftwareType.setPriority(srt.getPriority());
		ecuSoftwareType.setZgs(srt.getZgs());
		return ecuSoftwareType;
	}
	/**
	 * Three-field copy for a zbl_15 software request element, used by the zbl_15 request overload
	 * of convertToEcu.
	 */
	public static EcuSoftwareType convertToEcuSoftwareType(SoftwareRequestType srt) {
		EcuSoftwareType ecuSoftwareType = new EcuSoftwareType();
		ecuSoftwareType.setPartNumber(srt.getPartNumber());
		ecuSoftwareType.setPriority(srt.getPriority());
		ecuSoftwareType.setZgs(srt.getZgs());
		return ecuSoftwareType;
	}
	/**
	 * Three-field copy for a zbl_15 software response element.
	 */
	public static EcuSoftwareType convertToEcuSoftwareType(SoftwareResponseType srt) {
		EcuSoftwareType ecuSoftwareType = new EcuSoftwareType();
		ecuSoftwareType.setPartNumber(srt.getPartNumber());
		ecuSoftwareType.setPriority(srt.getPriority());
		ecuSoftwareType.setZgs(srt.getZgs());
		return ecuSoftwareType;
	}
	/**
	 * Converts a zbl_15 VCD request. It copies the name, then appends one EcuParameterType per
	 * source parameter in source order. An empty parameter list adds nothing, so the VCD keeps
	 * only what a new EcuVCDType holds.
	 */
	public static EcuVCDType convertToEcuVcdType(VcdRequestType vrt) {
		EcuVCDType vcd = new EcuVCDType();
		vcd.setName(vrt.getName());
		List<EcuParameterType> ecuParameters = vcd.getParameters();
		List<ParameterRequestType> parameters = vrt.getParameters();
		for(ParameterRequestType parameter : parameters) {
			ecuParameters.add(convertToEcuParameterType(parameter));
		}
		return vcd;
	}
	/**
	 * Same name-and-parameters conversion for a zbl_15 VCD response. Each convertToEcuVcdType
	 * overload follows this pattern and differs only in the parameter element class.
	 */
	public static EcuVCDType convertToEcuVcdType(VcdResponseType vrt) {
		EcuVCDType vcd = new EcuVCDType();
		vcd.setName(vrt.getName());
		List<EcuParameterType> ecuParameters = vcd.getParameters();
		List<ParameterResponseType> parameters = vrt.getParameters();
		for(ParameterResponseType parameter : parameters) {
			ecuParameters.add(convertToEcuParameterType(parameter));
		}
		return vcd;
	}
	/**
	 * zbl_18 VCD request; its parameters go through the zbl_18 request overload of
	 * convertToEcuParameterType.
	 */
	public static EcuVCDType convertToEcuVcdType(com.ixtatia.ascc.xmlBind.zbl_18.VcdRequestType vrt) {
		EcuVCDType vcd = new EcuVCDType();
		vcd.setName(vrt.getName());
		List<EcuParameterType> ecuParameters = vcd.getParameters();
		List<com.ixtatia.ascc.xmlBind.zbl_18.ParameterRequestType> parameters = vrt.getParameters();
		for(com.ixtatia.ascc.xmlBind.zbl_18.ParameterRequestType parameter : parameters) {
			ecuParameters.add(convertToEcuParameterType(parameter));
		}
		return vcd;
	}
	/**
	 * zbl_18 VCD response; its parameters go through the zbl_18 response overload of
	 * convertToEcuParameterType.
	 */
	public static EcuVCDType convertToEcuVcdType(com.ixtatia.ascc.xmlBind.zbl_18.VcdResponseType vrt) {
		EcuVCDType vcd = new EcuVCDType();
		vcd.setName(vrt.getName());
		List<EcuParameterType> ecuParameters = vcd.getParameters();
		List<com.ixtatia.ascc.xmlBind.zbl_18.ParameterResponseType> parameters = vrt.getParameters();
		for(com.ixtatia.ascc.xmlBind.zbl_18.ParameterResponseType parameter : parameters) {
			ecuParameters.add(convertToEcuParameterType(parameter));
		}
		return vcd;
	}
	/**
	 * zbl_182 VCD request with its parameters.
	 */
	public static EcuVCDType convertToEcuVcdType(com.ixtatia.ascc.xmlBind.zbl_182.VcdRequestType vrt) {
		EcuVCDType vcd = new EcuVCDType();
		vcd.setName(vrt.getName());
		List<EcuParameterType> ecuParameters = vcd.getParameters();
		List<com.ixtatia.ascc.xmlBind.zbl_182.ParameterRequestType> parameters = vrt.getParameters();
		for(com.ixtatia.ascc.xmlBind.zbl_182.ParameterRequestType parameter : parameters) {
			ecuParameters.add(convertToEcuParameterType(parameter));
		}
		return vcd;
	}
	/**
	 * zbl_185 VCD request with its parameters.
	 */
	public static EcuVCDType convertToEcuVcdType(com.ixtatia.ascc.xmlBind.zbl_185.VcdRequestType vrt) {
		EcuVCDType vcd = new EcuVCDType();
		vcd.setName(vrt.getName());
		List<EcuParameterType> ecuParameters = vcd.getParameters();
		List<com.ixtatia.ascc.xmlBind.zbl_185.ParameterRequestType> parameters = vrt.getParameters();
		for(com.ixtatia.ascc.xmlBind.zbl_185.ParameterRequestType parameter : parameters) {
			ecuParameters.add(convertToEcuParameterType(parameter));
		}
		return vcd;
	}
	/**
	 * zbl_191 VCD request with its parameters.
	 */
	public static EcuVCDType convertToEcuVcdType(com.ixtatia.ascc.xmlBind.zbl_191.VcdRequestType vrt) {
		EcuVCDType vcd = new EcuVCDType();
		vcd.setName(vrt.getName());
		List<EcuParameterType> ecuParameters = vcd.getParameters();
		List<com.ixtatia.ascc.xmlBind.zbl_191.ParameterRequestType> parameters = vrt.getParameters();
		for(com.ixtatia.ascc.xmlBind.zbl_191.ParameterRequestType parameter : parameters) {
			ecuParameters.add(convertToEcuParameterType(parameter));
		}
		return vcd;
	}
	/**
	 * zbl_182 VCD response with its parameters.
	 */
	public static EcuVCDType convertToEcuVcdType(com.ixtatia.ascc.xmlBind.zbl_182.VcdResponseType vrt) {
		EcuVCDType vcd = new EcuVCDType();
		vcd.setName(vrt.getName());
		List<EcuParameterType> ecuParameters = vcd.getParameters();
		List<com.ixtatia.ascc.xmlBind.zbl_182.ParameterResponseType> parameters = vrt.getParameters();
		for(com.ixtatia.ascc.xmlBind.zbl_182.ParameterResponseType parameter : parameters) {
			ecuParameters.add(convertToEcuParameterType(parameter));
		}
		return vcd;
	}
	/**
	 * zbl_183 VCD response with its parameters.
	 */
	public static EcuVCDType convertToEcuVcdType(com.ixtatia.ascc.xmlBind.zbl_183.VcdResponseType vrt) {
		EcuVCDType vcd = new EcuVCDType();
		vcd.setName(vrt.getName());
		List<EcuParameterType> ecuParameters = vcd.getParameters();
		List<com.ixtatia.ascc.xmlBind.zbl_183.ParameterResponseType> parameters = vrt.getParameters();
		for(com.ixtatia.ascc.xmlBind.zbl_183.ParameterResponseType parameter : parameters) {
			ecuParameters.add(convertToEcuParameterType(parameter));
		}
		return vcd;
	}
	/**
	 * zbl_185 VCD response with its parameters; convertToVcdResponseType performs the reverse
	 * mapping.
	 */
	public static EcuVCDType convertToEcuVcdType(com.ixtatia.ascc.xmlBind.zbl_185.VcdResponseType vrt) {
		EcuVCDType vcd = new EcuVCDType();
		vcd.setName(vrt.getName());
		List<EcuParameterType> ecuParameters = vcd.getParameters();
		List<com.ixtatia.ascc.xmlBind.zbl_185.ParameterResponseType> parameters = vrt.getParameters();
		for(com.ixtatia.ascc.xmlBind.zbl_185.ParameterResponseType parameter : parameters) {
			ecuParameters.add(convertToEcuParameterType(parameter));
		}
		return vcd;
	}
	/**
	 * zbl_191 VCD response with its parameters.
	 */
	public static EcuVCDType convertToEcuVcdType(com.ixtatia.ascc.xmlBind.zbl_191.VcdResponseType vrt) {
		EcuVCDType vcd = new EcuVCDType();
		vcd.setName(vrt.getName());
		List<EcuParameterType> ecuParameters = vcd.getParameters();
		List<com.ixtatia.ascc.xmlBind.zbl_191.ParameterResponseType> parameters = vrt.getParameters();
		for(com.ixtatia.ascc.xmlBind.zbl_191.ParameterResponseType parameter : parameters) {
			ecuParameters.add(convertToEcuParameterType(parameter));
		}
		return vcd;
	}
	/**
	 * Copies seven fields (meaning, name, part number, type, unit, value and ZGS) from a zbl_15
	 * parameter request into a new EcuParameterType. Each convertToEcuParameterType overload
	 * copies the same seven fields in the same order, with no parsing or checking of the value.
	 */
	public static EcuParameterType convertToEcuParameterType(ParameterRequestType parameter) {
		EcuParameterType ecuParameter = new EcuParameterType();
		ecuParameter.setMeaning(parameter.getMeaning());
		ecuParameter.setName(parameter.getName());
		ecuParameter.setPartNumber(parameter.getPartNumber());
		ecuParameter.setTypeOf(parameter.getTypeOf());
		ecuParameter.setUnit(parameter.getUnit());
		ecuParameter.setValue(parameter.getValue());
		ecuParameter.setZgs(parameter.getZgs());
		return ecuParameter;
	}
	/**
	 * Seven-field copy for a zbl_15 parameter response.
	 */
	public static EcuParameterType convertToEcuParameterType(ParameterResponseType parameter) {
		EcuParameterType ecuParameter = new EcuParameterType();
		ecuParameter.setMeaning(parameter.getMeaning());
		ecuParameter.setName(parameter.getName());
		ecuParameter.setPartNumber(parameter.getPartNumber());
		ecuParameter.setTypeOf(parameter.getTypeOf());
		ecuParameter.setUnit(parameter.getUnit());
		ecuParameter.setValue(parameter.getValue());
		ecuParameter.setZgs(parameter.getZgs());
		return ecuParameter;
	}
	/**
	 * Seven-field copy for a zbl_18 parameter request.
	 */
	public static EcuParameterType convertToEcuParameterType(com.ixtatia.ascc.xmlBind.zbl_18.ParameterRequestType parameter) {
		EcuParameterType ecuParameter = new EcuParameterType();
		ecuParameter.setMeaning(parameter.getMeaning());
		ecuParameter.setName(parameter.getName());
		ecuParameter.setPartNumber(parameter.getPartNumber());
		ecuParameter.setTypeOf(parameter.getTypeOf());
		ecuParameter.setUnit(parameter.getUnit());
		ecuParameter.setValue(parameter.getValue());
		ecuParameter.setZgs(parameter.getZgs());
		return ecuParameter;
	}
	/**
	 * Seven-field copy for a zbl_18 parameter response.
	 */
	public static EcuParameterType convertToEcuParameterType(com.ixtatia.ascc.xmlBind.zbl_18.ParameterResponseType parameter) {
		EcuParameterType ecuParameter = new EcuParameterType();
		ecuParameter.setMeaning(parameter.getMeaning());
		ecuParameter.setName(parameter.getName());
		ecuParameter.setPartNumber(parameter.getPartNumber());
		ecuParameter.setTypeOf(parameter.getTypeOf());
		ecuParameter.setUnit(parameter.getUnit());
		ecuParameter.setValue(parameter.getValue());
		ecuParameter.setZgs(parameter.getZgs());
		return ecuParameter;
	}
	/**
	 * Seven-field copy for a zbl_182 parameter request.
	 */
	public static EcuParameterType convertToEcuParameterType(com.ixtatia.ascc.xmlBind.zbl_182.ParameterRequestType parameter) {
		EcuParameterType ecuParameter = new EcuParameterType();
		ecuParameter.setMeaning(parameter.getMeaning());
		ecuParameter.setName(parameter.getName());
		ecuParameter.setPartNumber(parameter.getPartNumber());
		ecuParameter.setTypeOf(parameter.getTypeOf());
		ecuParameter.setUnit(parameter.getUnit());
		ecuParameter.setValue(parameter.getValue());
		ecuParameter.setZgs(parameter.getZgs());
		return ecuParameter;
	}
	/**
	 * Seven-field copy for a zbl_185 parameter request.
	 */
	public static EcuParameterType convertToEcuParameterType(com.ixtatia.ascc.xmlBind.zbl_185.ParameterRequestType parameter) {
		EcuParameterType ecuParameter = new EcuParameterType();
		ecuParameter.setMeaning(parameter.getMeaning());
		ecuParameter.setName(parameter.getName());
		ecuParameter.setPartNumber(parameter.getPartNumber());
		ecuParameter.setTypeOf(parameter.getTypeOf());
		ecuParameter.setUnit(parameter.getUnit());
		ecuParameter.setValue(parameter.getValue());
		ecuParameter.setZgs(parameter.getZgs());
		return ecuParameter;
	}
	/**
	 * Seven-field copy for a zbl_191 parameter request.
	 */
	public static EcuParameterType convertToEcuParameterType(com.ixtatia.ascc.xmlBind.zbl_191.ParameterRequestType parameter) {
		EcuParameterType ecuParameter = new EcuParameterType();
		ecuParameter.setMeaning(parameter.getMeaning());
		ecuParameter.setName(parameter.getName());
		ecuParameter.setPartNumber(parameter.getPartNumber());
		ecuParameter.setTypeOf(parameter.getTypeOf());
		ecuParameter.setUnit(parameter.getUnit());
		ecuParameter.setValue(parameter.getValue());
		ecuParameter.setZgs(parameter.getZgs());
		return ecuParameter;
	}
	/**
	 * Seven-field copy for a zbl_182 parameter response.
	 */
	public static EcuParameterType convertToEcuParameterType(com.ixtatia.ascc.xmlBind.zbl_182.ParameterResponseType parameter) {
		EcuParameterType ecuParameter = new EcuParameterType();
		ecuParameter.setMeaning(parameter.getMeaning());
		ecuParameter.setName(parameter.getName());
		ecuParameter.setPartNumber(parameter.getPartNumber());
		ecuParameter.setTypeOf(parameter.getTypeOf());
		ecuParameter.setUnit(parameter.getUnit());
		ecuParameter.setValue(parameter.getValue());
		ecuParameter.setZgs(parameter.getZgs());
		return ecuParameter;
	}
	/**
	 * Seven-field copy for a zbl_183 parameter response.
	 */
	public static EcuParameterType convertToEcuParameterType(com.ixtatia.ascc.xmlBind.zbl_183.ParameterResponseType parameter) {
		EcuParameterType ecuParameter = new EcuParameterType();
		ecuParameter.setMeaning(parameter.getMeaning());
		ecuParameter.setName(parameter.getName());
		ecuParameter.setPartNumber(parameter.getPartNumber());
		ecuParameter.setTypeOf(parameter.getTypeOf());
		ecuParameter.setUnit(parameter.getUnit());
		ecuParameter.setValue(parameter.getValue());
		ecuParameter.setZgs(parameter.getZgs());
		return ecuParameter;
	}
	/**
	 * Seven-field copy for a zbl_185 parameter response; convertToParameterResponseType performs
	 * the reverse mapping.
	 */
	public static EcuParameterType convertToEcuParameterType(com.ixtatia.ascc.xmlBind.zbl_185.ParameterResponseType parameter) {
		EcuParameterType ecuParameter = new EcuParameterType();
		ecuParameter.setMeaning(parameter.getMeaning());
		ecuParameter.setName(parameter.getName());
		ecuParameter.setPartNumber(parameter.getPartNumber());
		ecuParameter.setTypeOf(parameter.getTypeOf());
		ecuParameter.setUnit(parameter.getUnit());
		ecuParameter.setValue(parameter.getValue());
		ecuParameter.setZgs(parameter.getZgs());
		return ecuParameter;
	}
	/**
	 * Seven-field copy for a zbl_191 parameter response.
	 */
	public static EcuParameterType convertToEcuParameterType(com.ixtatia.ascc.xmlBind.zbl_191.ParameterResponseType parameter) {
		EcuParameterType ecuParameter = new EcuParameterType();
		ecuParameter.setMeaning(parameter.getMeaning());
		ecuParameter.setName(parameter.getName());
		ecuParameter.setPartNumber(parameter.getPartNumber());
		ecuParameter.setTypeOf(parameter.getTypeOf());
		ecuParameter.setUnit(parameter.getUnit());
		ecuParameter.setValue(parameter.getValue());
		ecuParameter.setZgs(parameter.getZgs());
		return ecuParameter;
	}
	/**
	 * Builds a zbl_185 response from an Ecu, the reverse of the zbl_185 response overload of
	 * convertToEcu. It also copies SgKurz, which no convertToEcu overload in this class fills, and
	 * it copies no CALID, CVN or flags. Lists are filled by appending to the lists the new
	 * response object returns, in the Ecu's order.
	 */
	public static com.ixtatia.ascc.xmlBind.zbl_185.EcuResponseType convertToEcuResponseType(Ecu ecu) {
		com.ixtatia.ascc.xmlBind.zbl_185.EcuResponseType ert = new com.ixtatia.ascc.xmlBind.zbl_185.EcuResponseType();
		ert.setCbfRevision(ecu.getCbfRevision());
		ert.setCompressedVcdList(ecu.getCompressedVcdList());
		ert.setDateOfFirstAfterSalesAccess(ecu.getDateOfFirstAfterSalesAccess());
		ert.setDiagPartNumber(ecu.getDiagPartNumber());
		ert.setDiagVersion(ecu.getDiagVersion());
		ert.setDiagZgs(ecu.getDiagZgs());
		ert.setDiogenesName(ecu.getDiogenesName());
		ert.setHardwarePartNumber(ecu.getHardwarePartNumber());
		ert.setHardwareZgs(ecu.getHardwareZgs());
		ert.setIdCode(ecu.getIdCode());
		ert.setLastModificationDate(ecu.getLastModificationDate());
		ert.setDateOfFirstAfterSalesAccess(ecu.getDateOfFirstAfterSalesAccess());
		ert.setSerialNumber(ecu.getSerialNumber());
		ert.setSgKurz(ecu.getSgKurz());
		// Data records and softwares both go through convertToSoftwareResponseType, mirroring how
		// convertToEcu maps both onto EcuSoftwareType.
		List<com.ixtatia.ascc.xmlBind.zbl_185.SoftwareResponseType> dataRecords = ert.getDataRecords();
		List<EcuSoftwareType> ecuDataRecords = ecu.getDataRecords();
		for(EcuSoftwareType software : ecuDataRecords) {
			dataRecords.add(convertToSoftwareResponseType(software));
		}
		List<com.ixtatia.ascc.xmlBind.zbl_185.SoftwareResponseType> softwares = ert.getSoftwares();
		List<EcuSoftwareType> ecuSoftwares = ecu.getSoftwares();
		for(EcuSoftwareType software : ecuSoftwares) {
			softwares.add(convertToSoftwareResponseType(software));
		}
		List<com.ixtatia.ascc.xmlBind.zbl_185.VcdResponseType> vcds = ert.getVcds();
		List<EcuVCDType> ecuVcds = ecu.getVcds();
		// Each VCD carries its parameters along. An Ecu with one VCD of two parameters yields one
		// VcdResponseType with two ParameterResponseType entries.
		for(EcuVCDType ecuVcd : ecuVcds) {
			vcds.add(convertToVcdResponseType(ecuVcd));
		}
		return ert;
	}
	/**
	 * Reverse of the software converters: copies part number, priority and ZGS into a new zbl_185
	 * software response element.
	 */
	public static com.ixtatia.ascc.xmlBind.zbl_185.SoftwareResponseType convertToSoftwareResponseType(EcuSoftwareType ecuSoftware) {
		com.ixtatia.ascc.xmlBind.zbl_185.SoftwareResponseType srt = new com.ixtatia.ascc.xmlBind.zbl_185.SoftwareResponseType();
		srt.setPartNumber(ecuSoftware.getPartNumber());
		srt.setPriority(ecuSoftware.getPriority());
		srt.setZgs(ecuSoftware.getZgs());
		return srt;
	}

	/**
	 * Copies the same three fields into a zbl_182 software request element. It is the only reverse
	 * converter here that targets the request side and the zbl_182 package.
	 */
	public static com.ixtatia.ascc.xmlBind.zbl_182.SoftwareRequestType convertToSoftwareRequestType(EcuSoftwareType ecuSoftware) {
		com.ixtatia.ascc.xmlBind.zbl_182.SoftwareRequestType srt = new com.ixtatia.ascc.xmlBind.zbl_182.SoftwareRequestType();
		srt.setPartNumber(ecuSoftware.getPartNumber());
		srt.setPriority(ecuSoftware.getPriority());
		srt.setZgs(ecuSoftware.getZgs());
		return srt;
	}
	/**
	 * Copies the VCD name, then appends one zbl_185 parameter response per EcuParameterType in
	 * order. A VCD with no parameters yields a response with none added.
	 */
	public static com.ixtatia.ascc.xmlBind.zbl_185.VcdResponseType convertToVcdResponseType(EcuVCDType ecuVCD) {
		com.ixtatia.ascc.xmlBind.zbl_185.VcdResponseType vrt = new com.ixtatia.ascc.xmlBind.zbl_185.VcdResponseType();
		vrt.setName(ecuVCD.getName());
		List<com.ixtatia.ascc.xmlBind.zbl_185.ParameterResponseType> parameters = vrt.getParameters();
		List<EcuParameterType> ecuParameters = ecuVCD.getParameters();
		for(EcuParameterType ecuParameter : ecuParameters) {
			parameters.add(convertToParameterResponseType(ecuParameter));
		}
		return vrt;
	}
	/**
	 * Reverse of the parameter converters: copies the seven fields into a new zbl_185 parameter
	 * response, with no conversion of the value.
	 */
	public static com.ixtatia.ascc.xmlBind.zbl_185.ParameterResponseType convertToParameterResponseType(EcuParameterType ecuParameter) {
		com.ixtatia.ascc.xmlBind.zbl_185.ParameterResponseType prt = new com.ixtatia.ascc.xmlBind.zbl_185.ParameterResponseType();
		prt.setMeaning(ecuParameter.getMeaning());
		prt.setName(ecuParameter.getName());
		prt.setPartNumber(ecuParameter.getPartNumber());
		prt.setTypeOf(ecuParameter.getTypeOf());
		prt.setUnit(ecuParameter.getUnit());
		prt.setValue(ecuParameter.getValue());
		prt.setZgs(ecuParameter.getZgs());
		return prt;
	}
	
	/**
	 * Unmarshaller for the zbl_18 bindings. It is created on the first fileToEcu call that gets
	 * past the file check and is reused afterwards. JAXB unmarshallers are not meant for
	 * concurrent use, so it is read and written only inside the synchronized fileToEcu.
	 */
	static Unmarshaller marshaller_fileToEcu;
	/**
	 * Context for the zbl_18 ObjectFactory, built once and then reused. The unmarshaller above is
	 * created from it, so the context must be set before the unmarshaller.
	 */
	static JAXBContext jbcontext_fileToEcu;
	
	/**
	 * Reads an ECU description from an XML file and returns it as an Ecu, or null. Null means the
	 * file does not exist, neither schema yielded one of the four recognised payloads, or JAXB
	 * threw. Static synchronization serializes every call because the cached unmarshaller is
	 * shared.
	 */
	public static synchronized Ecu fileToEcu(File f, String strDiogName) {
		try {
			// A missing file is logged and ends the call before any JAXB setup, so the caches stay
			// as they were.
			if (f.exists() == false) {
                LOGGER.error("Error reading file!");
                return null;
            }

			// A new factory object is made on every call. It serves the first context build and
			// the zbl_15 fallback context.
			JAXBContextFactory factory = new JAXBContextFactory();
	
			// Built with the zbl_18 ObjectFactory as the only bound class and no extra properties.
			// If this throws, the outer catch handles it and the field stays null, so the next
			// call tries again.
			if (jbcontext_fileToEcu==null)
				jbcontext_fileToEcu = factory.createContext(new Class[]{ObjectFactory.class}, Collections.emptyMap());
			
			// Created from the cached context only once; later calls reuse this instance.
			if (marshaller_fileToEcu==null) marshaller_fileToEcu = jbcontext_fileToEcu.createUnmarshaller();
			// A file that the zbl_18 bindings cannot read (a zbl_15 root element, or a malformed
			// file) goes on to the zbl_15 attempt, as does a result that is not one of the two
			// zbl_18 types checked below.
			Object obj;
			// Only an UnmarshalException is turned into null here. Any other JAXBException skips
			// the zbl_15 attempt, ends in the outer catch and makes the method return null.
			try {
				obj = marshaller_fileToEcu.unmarshal(f);
			} catch (UnmarshalException e) {
				obj = null;
			}
		
			// With JAXB, a root declared through an ObjectFactory element factory comes back
			// wrapped in a JAXBElement, so only the wrapped value is checked. A result that is not
			// wrapped skips both checks and goes to the zbl_15 attempt.
			if (obj instanceof JAXBElement<?>) {	
				 JAXBElement<?> je = (JAXBElement<?>) obj;
				 obj = je.getValue();
				
				 // A zbl_18 GetEcuInfoResponse is converted from its ecu element with the zbl_18
				 // response overload. If getEcu returns null, convertToEcu throws a
				 // NullPointerException, which is not a JAXBException, so it reaches the caller.
				 if (obj instanceof GetEcuInfoResponseType) {
		    		GetEcuInfoResponseType drei = (GetEcuInfoResponseType) obj;
		    			    		
		    		com.ixtatia.ascc.xmlBind.zbl_18.EcuResponseType xmlecu = drei.getEcu();
		    		
		    		Ecu ecu = convertToEcu(xmlecu);
		    		return ecu; 
		    	}

		    	// A zbl_18 DoRedocEcuInfoRequest carries an EcuParamRequestType, converted with
		    	// the zbl_18 request overload. The result therefore has an ID code and flags but
		    	// no after-sales date.
		    	if (obj instanceof DoRedocEcuInfoRequestType) {
		    		DoRedocEcuInfoRequestType drei = (DoRedocEcuInfoRequestType) obj;
		    			    		
		    		EcuParamRequestType xmlecu = drei.getEcu();
		    		
		    		Ecu ecu = convertToEcu(xmlecu);
		    		return ecu; 
		    	}
			}
			
			// fall back to the older zbl_15 schema
			JAXBContext jbcontext15 = factory.createContext(new Class[]{com.ixtatia.ascc.xmlBind.zbl_15.ObjectFactory.class},
					Collections.emptyMap());
			// The zbl_15 context and its unmarshaller are kept local, so the cached static fields
			// keep the zbl_18 context for later calls. When this path runs, the file is read and
			// parsed a second time.
			Unmarshaller marshaller15 = jbcontext15.createUnmarshaller();
			// This second parse has no catch of its own. An UnmarshalException, being a
			// JAXBException, goes to the outer catch and the method returns null. A file whose
			// root belongs to neither schema ends this way after failing both attempts.
			obj = marshaller15.unmarshal(f);
			
			// Same unwrapping as in the zbl_18 branch, checked against the zbl_15 payload classes.
			if (obj instanceof JAXBElement<?>) {	
				 JAXBElement<?> je = (JAXBElement<?>) obj;
				 obj = je.getValue();
				
				 // A zbl_15 GetEcuInfoResponse goes through the zbl_15 response overload, which
				 // leaves the ID code, last modification date and serial number unset.
				 if (obj instanceof com.ixtatia.ascc.xmlBind.zbl_15.GetEcuInfoResponseType) {
		    		com.ixtatia.ascc.xmlBind.zbl_15.GetEcuInfoResponseType drei = (com.ixtatia.ascc.xmlBind.zbl_15.GetEcuInfoResponseType) obj;
		    			    		
		    		EcuResponseType xmlecu = drei.getEcu();
		    		
		    		Ecu ecu = convertToEcu(xmlecu);
		    		return ecu; 
		    	}

		    	// A zbl_15 DoRedocEcuInfoRequest goes through the zbl_15 request overload, which
		    	// copies CALID, CVN and the flags but no ID code.
		    	if (obj instanceof com.ixtatia.ascc.xmlBind.zbl_15.DoRedocEcuInfoRequestType) {
		    		com.ixtatia.ascc.xmlBind.zbl_15.DoRedocEcuInfoRequestType drei = (com.ixtatia.ascc.xmlBind.zbl_15.DoRedocEcuInfoRequestType) obj;
		    			    		
		    		EcuRequestType xmlecu = drei.getEcu();
		    		
		    		Ecu ecu = convertToEcu(xmlecu);
		    		return ecu; 
		    	}
			}
			
			// Reached only when the zbl_15 result matched neither payload type. Control then falls
			// to the final return of null.
			jbcontext_fileToEcu.createUnmarshaller();
			
		} catch (JAXBException e) {
			// Failures from context creation or from either parse are printed to standard error
			// instead of going to the logger, and the method then returns null.
			e.printStackTrace();
		}
		// The caller gets the same null for a missing file, an unrecognised payload and a JAXB
		// failure, and cannot tell these cases apart.
		return null;
	}
}

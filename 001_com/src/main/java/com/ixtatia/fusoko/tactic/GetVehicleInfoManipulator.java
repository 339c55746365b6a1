/*
 * Editor-time setup for a GetVehicleInfo tactic. On initialise it builds a fixed tree of
 * persistent children: three top-level strings (FIN, AIN, AINType) and seven folders (VehicleData,
 * Statistics, ErrorMessage, CPweb, Debug, Gui, ServiceInfo). Most leaves are made with the static
 * helpers of ContainerTacticSupportManipulatorASCC, which create each variable and add it to the
 * folder passed in. getInsertClasses always returns an empty set.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.gradex.array.ArrayListBean;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.util.HashSet;
import java.util.Set;

public class GetVehicleInfoManipulator extends
        ContainerTacticSupportManipulatorASCC {

    @Override
    public Set getInsertClasses(final EditContext context) {
        // A new, empty set is built on every call.
        final Set insertClasses = new HashSet();
        return insertClasses;
    }

    @Override
    public void initialise(EditContext context) {
        // The atom is cast before the superclass initialisation runs, so an atom of the wrong type
        // fails at once with a ClassCastException.
        GetVehicleInfo gvi = (GetVehicleInfo) atom;
        super.initialise(context);

        // Selectable Folder Element
        StringVariableAtom svaFIN = new StringVariableAtom();
        // A separate "FIN" string is also created inside VehicleData; the two are distinct atoms
        // in different parents.
        svaFIN.setIdentifier("FIN");
        svaFIN.setPersistent(true);
        svaFIN.setDefaultValue("");

        StringVariableAtom svaAIN = new StringVariableAtom();
        svaAIN.setIdentifier("AIN");
        svaAIN.setPersistent(true);
        svaAIN.setDefaultValue("");

        StringVariableAtom svaAINTYPE = new StringVariableAtom();
        svaAINTYPE.setIdentifier("AINType");
        svaAINTYPE.setPersistent(true);
        svaAINTYPE.setDefaultValue("");

        //VehicleData Element
        SimpleInternalFolder sifVehicleData = new SimpleInternalFolder();
        sifVehicleData.setIdentifier("VehicleData");
        sifVehicleData.setPersistent(true);
        // Each call creates a persistent string with default value "" and adds it to the folder.
        // Passing null for the enable argument skips both enable branches, so these variables are
        // not bound to any enabling flag.
        createStringVariable("FIN", sifVehicleData, null);
        createStringVariable("VIN", sifVehicleData, null);
        createStringVariable("Status", sifVehicleData, null);
        createStringVariable("Codes", sifVehicleData, null);
        createStringVariable("TTZ", sifVehicleData, null);
        createStringVariable("maxSpeed", sifVehicleData, null);
        createStringVariable("unit", sifVehicleData, null);
        createStringVariable("caesarNumber", sifVehicleData, null);

        ArrayListBean albEcus = new ArrayListBean();
        albEcus.setIdentifier("Ecus");
        albEcus.setPersistent(true);
        // Both lists are typed to StringVariableAtom and added to VehicleData next to its eight
        // plain strings.
        albEcus.setTypeValue(StringVariableAtom.class);
        sifVehicleData.add(albEcus);

        ArrayListBean albAggregates = new ArrayListBean();
        albAggregates.setIdentifier("Aggregates");
        albAggregates.setPersistent(true);
        albAggregates.setTypeValue(StringVariableAtom.class);
        sifVehicleData.add(albAggregates);

        //ErrorMessages Folder
        SimpleInternalFolder sifError = new SimpleInternalFolder();
        sifError.setIdentifier("ErrorMessage");
        sifError.setPersistent(true);
        createStringVariable("Message", sifError, null);
        createStringVariable("MessageCode", sifError, null);
        createStringVariable("MessageSource", sifError, null);

        //Statistics Folder
        SimpleInternalFolder sifStatistics = new SimpleInternalFolder();
        sifStatistics.setIdentifier("Statistics");
        sifStatistics.setPersistent(true);
        createStringVariable("Category", sifStatistics , null);
        createStringVariable("Series", sifStatistics , null);
        createStringVariable("Modeldesignation", sifStatistics, null);

        SimpleInternalFolder sifCPweb = new SimpleInternalFolder();
        sifCPweb.setIdentifier("CPweb");
        sifCPweb.setPersistent(true);
        // The literal true is autoboxed to a Boolean default. Because a SimpleInternalFolder is
        // passed, the helper's folder branch adds the variable.
        createBooleanVariable("Online", sifCPweb, true);
        // createFileVariable sets no default value, unlike the string and integer helpers.
        createFileVariable("CPwebFile", sifCPweb, null);

        //Debug Folder
        SimpleInternalFolder sifDebug = new SimpleInternalFolder();
        sifDebug.setIdentifier("Debug");
        sifDebug.setPersistent(true);
        // Each Boolean flag sits next to a file variable, but the file variables are created with
        // a null enable argument, so nothing in this tree links a flag to its file.
        createBooleanVariable("ReadFromFile", sifDebug, false);
        createFileVariable("ReadFile", sifDebug, null);
        createBooleanVariable("WriteToFile", sifDebug, false);
        createFileVariable("WriteFile", sifDebug, null);

        //Gui Folder
        SimpleInternalFolder sifGui = new SimpleInternalFolder();
        sifGui.setIdentifier("Gui");
        sifGui.setPersistent(true);
        createBooleanVariable("ShowGui", sifGui, true);

        //ServiceInformation Folder
        SimpleInternalFolder sifServiceInfo = new SimpleInternalFolder();
        sifServiceInfo.setIdentifier("ServiceInfo");
        sifServiceInfo.setPersistent(true);
        createStringVariable("ServiceID", sifServiceInfo, null);
        createStringVariable("ExecutionDate", sifServiceInfo, null);
        createStringVariable("ServiceVersion", sifServiceInfo, null);

        // Every folder is fully populated before it is attached to the tactic. Statistics is added
        // before ErrorMessage, even though it was built after it.
        gvi.add(svaFIN);
        gvi.add(svaAIN);
        gvi.add(svaAINTYPE);

        gvi.add(sifVehicleData);
        gvi.add(sifStatistics);
        gvi.add(sifError);
        gvi.add(sifCPweb);
        gvi.add(sifDebug);
        gvi.add(sifGui);
        gvi.add(sifServiceInfo);
    }
}

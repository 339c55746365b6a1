package com.ixtatia.fusoko.support.can;

import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Holds the references authored on a CAN function helper atom.
 */
public class CANFunctionHelperNucleus extends ContainerNucleus {

    /**
     * All five fields are untyped references. They are saved with writeReference and loaded back
     * positionally, so their order is part of the stored format.
     */
    private Object ecuShortTest;
    private Object functionEcuTool;
    private Object symptomMapWeigth;
    private Object folderForSymptopMaps;
    private Object pingConfigFile;
    
    
    /**
     * Get the value of EcuShortTest 
     * @return value of EcuShortTest 
     */
    public Object getEcuShortTest() {
        return ecuShortTest;
    }
    
    /**
     * Set the value of EcuShortTest 
     * @param newEcuShortTest  new value of EcuShortTest 
     * @return old value of EcuShortTest 
     */
    public Object setEcuShortTest(Object newEcuShortTest) {
        Object prev = ecuShortTest;
        ecuShortTest = newEcuShortTest;
        return prev;
    }

    /**
     * Get the value of FunctionEcuTool 
     * @return value of FunctionEcuTool 
     */
    public Object getFunctionEcuTool() {
        return functionEcuTool;
    }

    /**
     * Set the value of FunctionEcuTool 
     * @param newFunctionEcuTool  new value of FunctionEcuTool 
     * @return old value of FunctionEcuTool 
     */
    public Object setFunctionEcuTool(Object newFunctionEcuTool) {
        Object prev = functionEcuTool;
        functionEcuTool = newFunctionEcuTool;
        return prev;
    }

    /**
     * Get the value of SymptomMapWeigth 
     * @return value of SymptomMapWeigth 
     */
    public Object getSymptomMapWeigth() {
        return symptomMapWeigth;
    }

    /**
     * Set the value of SymptomMapWeigth 
     * @param newSymptomMapWeigth  new value of SymptomMapWeigth 
     * @return old value of SymptomMapWeigth 
     */
    public Object setSymptomMapWeigth(Object newSymptomMapWeigth) {
        Object prev = symptomMapWeigth;
        symptomMapWeigth = newSymptomMapWeigth;
        return prev;
    }

    /**
     * Get the value of FolderForSymptopMaps 
     * @return value of FolderForSymptopMaps 
     */
    public Object getFolderForSymptopMaps() {
        return folderForSymptopMaps;
    }

    /**
     * Set the value of FolderForSymptopMaps 
     * @param newFolderForSymptopMaps  new value of FolderForSymptopMaps 
     * @return old value of FolderForSymptopMaps 
     */
    public Object setFolderForSymptopMaps(Object newFolderForSymptopMaps) {
        Object prev = folderForSymptopMaps;
        folderForSymptopMaps = newFolderForSymptopMaps;
        return prev;
    }

    /**
     * Get the value of PingConfigFile 
     * @return value of PingConfigFile 
     */
    public Object getPingConfigFile() {
        return pingConfigFile;
    }

    /**
     * Set the value of PingConfigFile 
     * @param newPingConfigFile  new value of PingConfigFile 
     * @return old value of PingConfigFile 
     */
    public Object setPingConfigFile(Object newPingConfigFile) {
        Object prev = pingConfigFile;
        pingConfigFile = newPingConfigFile;
        return prev;
    }

    /**
     * The five references follow the container data in a fixed order that readObject reads back.
     * Adding, removing or reordering a field needs both methods changed together, and models saved
     * before such a change would load into the wrong fields.
     */
    @Override
    public void writeObject( ModelOutput output, GrAtom owner ) throws IOException {
        super.writeObject( output, owner );
        writeReference( output, owner,ecuShortTest );
        writeReference( output, owner,functionEcuTool );
        writeReference( output, owner,symptomMapWeigth );
        writeReference( output, owner,folderForSymptopMaps );
        writeReference( output, owner,pingConfigFile );

    }

    /**
     * Must read the fields in exactly the order writeObject writes them.
     */
    @Override
    public void readObject( ModelInput input, GrAtom owner ) throws IOException {
        super.readObject( input, owner );
        ecuShortTest= input.readObject( Object.class );
        functionEcuTool= input.readObject( Object.class );
        symptomMapWeigth= input.readObject( Object.class );
        folderForSymptopMaps= input.readObject( Object.class );
        pingConfigFile= input.readObject( Object.class );

    }
    
}

package com.ixtatia.fusoko.truckVpStarter;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Klasse zur Vorbereitung der Einbindung als Tactic in Grape-Struktur
 * 
 */
public class VpTruckStartNucleus extends ContainerTacticSupportNucleus {

	/**
	 * Each field holds the referenced variable object set by the tactic, not the string or file
	 * value. Each is null until set or read.
	 */
	private Object Sparte;

    private Object TestVIN;
    
    private Object FlashRelease;
    
    private Object finLog;
    

    
    
    public VpTruckStartNucleus() {
    }
    
    /**
     * Access the Sparte property. The statemachineSparte property printet die
     * vorzugebende Sparte der statemachine.
     */
    public Object getSparte() { return(Sparte); }
    
    /**
     * Set the Sparte property. The statemachineSparte property printet die
     * vorzugebende Sparte der statemachine.
     */
    public Object setSparte(Object Sparte)
    {
    	// Returns the previous value so VpTruckStart can fire a property change with old and new
    	// values.
    	Object old = this.Sparte;
        this.Sparte = Sparte;
        return (old);
    }
    
    /**
     * Access the test VIN property. The test value property is used to print the
     * TEST_VIN.
     */
    public Object getTestVIN() { return(TestVIN); }
    
    /**
     * Set the test VIN property. The test value property is used to print the
     * TEST_VIN.
     */
    public Object setTestVIN(Object TestVIN)
    {
    	Object old = this.TestVIN;
        this.TestVIN = TestVIN;
        return (old);
    }
    
    
    /**
     * Access the Flash-Release property. 
     */
    public Object getFlashRelease() { return(FlashRelease); }
    
    /**
     * Set the Flash-Release property. 
     */
    public Object setFlashRelease(Object FlashRelease)
    {
    	Object old = this.FlashRelease;
        this.FlashRelease = FlashRelease;
        return (old);
    }
    
    /**
     * Access the finLog property. 
     */
    public Object getFinLog() { return(finLog); }
    
    /**
     * Set the finLog property. 
     */
    public Object setFinLog(Object finLog)
    {
    	Object old = this.finLog;
        this.finLog = finLog;
        return (old);
    }
    
    /**
     * Write and read order must stay identical, with superclass data first and then Sparte,
     * TestVIN, FlashRelease, finLog. Changing only one method shifts every later field of a stored
     * model.
     */
    public void writeObject(ModelOutput out, GrAtom owner) throws IOException {
        super.writeObject(out, owner);
        writeReference(out, owner, Sparte);
        writeReference(out, owner, TestVIN);
        writeReference(out, owner, FlashRelease);
        writeReference(out, owner, finLog);
    }

    public void readObject(ModelInput in, GrAtom owner) throws IOException {
        super.readObject(in, owner);
        // Must mirror writeObject exactly, in the same order.
        Sparte = in.readObject(Object.class);
        TestVIN = in.readObject(Object.class);
        FlashRelease = in.readObject(Object.class);
        finLog = in.readObject(Object.class);
        
    }

}

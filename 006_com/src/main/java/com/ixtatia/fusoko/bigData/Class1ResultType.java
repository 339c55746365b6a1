/*
 * Defines one shared tactic result type, registered under the key "Class1", with a display name
 * and a design name. Both Java deserialization and the model reader resolve back to that one
 * instance, so a result type read from a stream is the same object as the constant.
 */
package com.ixtatia.fusoko.bigData;

import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.AbstractTacticResultType;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;
import com.teradyne.ds.io.PersistentModel;
import com.teradyne.ds.io.ReadResolver;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.io.Serializable;

public class Class1ResultType extends AbstractTacticResultType implements Serializable, PersistentModel, ReadResolver{

    private static final long serialVersionUID = -3171768540471115392L;
    
    
    /**
     * A singleton instance of this class.
     */
    public static final Class1ResultType class1ResultType = new Class1ResultType();

    
    
    /**
     * The constructor is private, so the public constant is the only instance created in code; the
     * super call passes the "Class1" key to the base result type.
     */
    private Class1ResultType() {
        super("Class1");
    }
    
    
    /**
     * Java serialization calls this after reading and swaps the freshly built copy for the shared
     * instance.
     */
    private Object readResolve() throws ObjectStreamException {
        return class1ResultType;
    }
    
    public MessageModel getName() {
        return new SimpleMessage("Class1");
    }
    
    
    public String getDesignName() {
        return "Class 1 Result";
    }
    
    
    /**
     * This does the same for model streams: whatever was read, the shared instance is returned.
     */
    public Object readResolve(ModelInput in) {
        return class1ResultType;
    }
    
    
    public void readObject(ModelInput in) throws IOException {
        // nothing to do here - this is a singleton class
    }
    
    
    public void writeObject(ModelOutput out) throws IOException {
        // nothing to do here - this is a singleton class
    }
}

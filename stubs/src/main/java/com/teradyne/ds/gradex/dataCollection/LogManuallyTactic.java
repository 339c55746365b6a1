// Stand-in for the host runtime (data collection): logs one entry "function;item;value" (the
// localised texts of its three message references) to the data collection log (the log4j logger
// of this class) and completes with the default result.
package com.teradyne.ds.gradex.dataCollection;

import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticSupport;

import org.apache.log4j.Logger;

public class LogManuallyTactic extends TacticSupport {

    private static final Logger LOGGER = Logger.getLogger(LogManuallyTactic.class);

    public static final String PROPERTY_FUNCTION = "function";
    public static final String PROPERTY_ITEM = "item";
    public static final String PROPERTY_VALUE = "value";

    @Override
    protected Nucleus createNucleus() {
        return new LogManuallyTacticNucleus();
    }

    private LogManuallyTacticNucleus nucleus() {
        return (LogManuallyTacticNucleus) getNucleus();
    }

    public Object getFunction() {
        return nucleus().getFunction();
    }

    public void setFunction(Object function) {
        Object old = nucleus().setFunction(function);
        firePropertyChange(PROPERTY_FUNCTION, old, function);
    }

    public Object getItem() {
        return nucleus().getItem();
    }

    public void setItem(Object item) {
        Object old = nucleus().setItem(item);
        firePropertyChange(PROPERTY_ITEM, old, item);
    }

    public Object getValue() {
        return nucleus().getValue();
    }

    public void setValue(Object value) {
        Object old = nucleus().setValue(value);
        firePropertyChange(PROPERTY_VALUE, old, value);
    }

    private String text(Object ref) {
        MessageModel m = getRefObject(ref, MessageModel.class);
        return m == null ? null : m.getLocalisedString();
    }

    @Override
    public void execute(TacticContext context, TacticListener listener) throws Exception {
        LOGGER.info(new LogManuallyData(this, text(getFunction()), text(getItem()), text(getValue())));
        listener.tacticComplete(defaultResult);
    }
}

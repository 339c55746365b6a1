/*
 * A tactic that looks up a configured code in the component map of the session's
 * ActiveSchematicService and reports the outcome through three referenced variables. execute
 * resolves the session and the service, then reads the dwdCode property. It writes two flags and a
 * name through writeResult, and on each normally returning path it finishes by calling
 * tacticComplete with defaultResult. Property values live in CheckDWDCodeNucleus. The accessors
 * here delegate to it and fire change events under the PROPERTY_ constants, which the bean info
 * also uses.
 */
package com.ixtatia.fusoko.datacard.aspu;

import com.ixtatia.activeschematic.ActiveSchematicService;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.StringVariable;

import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CheckDWDCode extends ContainerTacticSupport implements ComponentChild
{
    private static final Logger LOGGER = LogManager.getLogger(CheckDWDCode.class);
    /**
     * When this key is the only entry in the component map, the service produced nothing but an
     * error result.
     */
    private static final String ERROR_COMPONENT_KEY = "ErrorComponent";

    /**
     * These names are shared with the bean info descriptors and must match the getter and setter
     * pairs below.
     */
    public static final String PROPERTY_DWDCODE = "dwdCode";
    public static final String PROPERTY_CODEAVAILABLE = "codeAvailable";
    public static final String PROPERTY_DWDRESULTAVAILABLE = "dwdResultAvailable";
    public static final String PROPERTY_DWDNAME = "dwdName";

    @Override
    protected Nucleus createNucleus()
    {
        return new CheckDWDCodeNucleus();
    }

    @Override
    public CheckDWDCodeNucleus getNucleus()
    {
        return (CheckDWDCodeNucleus) super.getNucleus();
    }

    @Override
    public String getXmlTag()
    {
        return "CheckDWDCode";
    }

    @Override
    public void execute(TacticContext context, TacticListener listener)
    {
        // Each early exit writes false, false and an empty name, then completes with the same
        // defaultResult as the success path. Callers can tell the outcomes apart only by the
        // written variables.
        final Session session = getSession();
        if(session == null)
        {
            LOGGER.error("No session available for: " + getUrlString());
            //Write the default failed result
            writeResult(false, false, "");
            listener.tacticComplete(defaultResult);
            return;
        }

        final ActiveSchematicService service = session.getService(ActiveSchematicService.class);
        if(service == null)
        {
            LOGGER.error("ActiveSchematicService not available for: " + getUrlString());
            //Write the default failed result
            writeResult(false, false, "");
            listener.tacticComplete(defaultResult);
            return;
        }
        final String dwdCode = StringObjectPropertyDescriptor.getString(this, PROPERTY_DWDCODE);
        // A missing code and an empty code are both treated as "no code".
        if(dwdCode == null || "".equals(dwdCode))
        {
            LOGGER.error("No dwdCode provided: " + getUrlString());
            //Write the default failed result
            writeResult(false, false, "");
            listener.tacticComplete(defaultResult);
            return;
        }

        final boolean serviceEnabled = service.isActiveSchematicAvailale();
        // When the service reports itself available, the result sets dwdResultAvailable to true
        // unless only the error component came back. Otherwise all outputs are false or empty.
        if(serviceEnabled)
        {
            final Map<String,ActiveSchematicService.Component> components = service.getComponents("");
            // Example: a map holding only ErrorComponent gives false and false. A map holding
            // ErrorComponent plus one other entry is not treated as an error and goes on to the
            // lookup.
            final boolean isError = components.size() == 1 && components.containsKey(ERROR_COMPONENT_KEY);
            if(isError)
            {
                LOGGER.info("Only error result available: " + getUrlString());
                writeResult(false, false, "");
            }
            else
            {
                // Exact key first, then the code upper-cased with the default locale. So "ab12"
                // finds a key "AB12", but a key "ab12" is found only by an exact match.
                ActiveSchematicService.Component comp = components.get(dwdCode);
                //try for upper case
                if(comp == null)
                {
                    comp = components.get(dwdCode.toUpperCase());
                }
                if(comp != null)
                {
                    // The name written comes from the component, not from the configured code.
                    writeResult(true, true, comp.getName());
                }
                else
                {
                    // The service answered but the code is unknown, so the result is true, false
                    // and an empty name.
                    writeResult(true, false, "");
                }
            }
        }
        else
        {
            LOGGER.info("ActiveSchematicsService is not enabled: " + getUrlString());
            writeResult(false, false, "");
        }
        listener.tacticComplete(defaultResult);
    }

    /**
     * Each output is written only when getRefObject yields a variable of the expected type. A null
     * result leaves that output unchanged instead of failing, so unset references are simply
     * skipped.
     */
    private void writeResult(boolean dwdAvailable, boolean codeAvailable, String dwdName)
    {
        final BooleanVariable dwdAvailableVar = getRefObject(getDwdResultAvailable(), BooleanVariable.class);
        if(dwdAvailableVar != null)
        {
            dwdAvailableVar.setBooleanValue(dwdAvailable);
        }
        final BooleanVariable codeAvailableVar = getRefObject(getCodeAvailable(), BooleanVariable.class);
        if(codeAvailableVar != null)
        {
            codeAvailableVar.setBooleanValue(codeAvailable);
        }

        final StringVariable dwdNameVar = getRefObject(getDwdName(), StringVariable.class);
        if(dwdNameVar != null)
        {
            dwdNameVar.setStringValue(dwdName);
        }
    }


    public Object getDwdCode()
    {
        return getNucleus().getDwdCode();
    }

    /**
     * The nucleus returns the previous value, so the event carries both old and new values. The
     * same holds for every setter below.
     */
    public void setDwdCode(Object dwdCode)
    {
        final Object old = getNucleus().setDwdCode(dwdCode);
        firePropertyChange(PROPERTY_DWDCODE, old, dwdCode);
    }

    public Object getCodeAvailable()
    {
        return getNucleus().getCodeAvailable();
    }

    public void setCodeAvailable(Object codeAvailable)
    {
        final Object old = getNucleus().setCodeAvailable(codeAvailable);
        firePropertyChange(PROPERTY_CODEAVAILABLE, old, codeAvailable);
    }

    public Object getDwdResultAvailable()
    {
        return getNucleus().getDwdResultAvailable();
    }

    public void setDwdResultAvailable(Object dwdResultAvailable)
    {
        final Object old = getNucleus().setDwdResultAvailable(dwdResultAvailable);
        firePropertyChange(PROPERTY_DWDRESULTAVAILABLE, old, dwdResultAvailable);
    }
    public Object getDwdName()
    {
        return getNucleus().getDwdName();
    }

    public void setDwdName(Object dwdName)
    {
        final Object old = getNucleus().setDwdName(dwdName);
        firePropertyChange(PROPERTY_DWDNAME, old, dwdName);
    }
}

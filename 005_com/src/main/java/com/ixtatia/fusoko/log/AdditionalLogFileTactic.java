/*
 * A tactic that, when run, starts or stops a named additional log through a service looked up by
 * name, and then reports completion. Its action, log directory and log name are kept in an
 * AdditionalLogFileTacticNucleus and are set through bean properties that fire change events.
 * execute turns the directory into a File and the name into a String through the property
 * descriptor helpers and checks both. It logs an error instead of acting when the authoring is
 * incomplete, the service is missing or the action is unknown. On every path the listener is then
 * told the tactic is complete.
 */
package com.ixtatia.fusoko.log;

import com.ixtatia.fusoko.common.log.AdditionalLogService;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.beans.FileObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * @see com.teradyne.ds.gradex.tactic.ContainerTacticSupport
 * @see com.teradyne.ds.gradex.component.ComponentChild
 */
public class AdditionalLogFileTactic extends ContainerTacticSupport implements ComponentChild

{
    private static final Logger LOGGER = LogManager.getLogger(AdditionalLogFileTactic.class);

    /**
     * The values 0 and 1 match the positions of START and STOP in the action descriptor's tags, so
     * changing one requires changing the other.
     */
    public static final int ACTION_START = 0;

    public static final int ACTION_STOP = 1;

    public static final String PROPERTY_ACTION = "action";

    public static final String PROPERTY_LOGDIRECTORY = "logDirectory";

    public static final String PROPERTY_LOGNAME = "logName";

    public AdditionalLogFileTactic()
    {
        super();
    }

    protected Nucleus createNucleus()
    {
        return new AdditionalLogFileTacticNucleus();
    }

    public String getXmlTag()
    {
        return "AdditionalLogFileTactic";
    }

    public MessageModel getDescription()
    {
        String description = "AdditionalLogFileTactic";
        // Any other stored value produces the UNKNOWN ACTION suffix rather than an error; for
        // example, action 2 gives "AdditionalLogFileTactic - UNKNOWN ACTION".
        switch (getAction())
        {
            case ACTION_START:
                description += " - START";
                break;
            case ACTION_STOP:
                description += " - STOP";
                break;
            default:
                description += " - UNKNOWN ACTION";
                break;
        }

        return new SimpleMessage(description);
    }

    /**
     * Starts or stops the named additional log via the AdditionalLogService, then completes.
     */
    @Override
    public void execute(TacticContext context, TacticListener listener)
    {
        // Directory and name are checked before the action, so a stop also needs a directory, even
        // though stopLog takes only the name.
        File logDirectory = getLogDirectoryAsFile();
        String logName = getLogNameAsString();
        int action = getAction();
        // An empty name counts as missing, just as a null directory does; for example, the name ""
        // with any directory goes to the incomplete-authoring branch.
        if ((logDirectory != null) && (logName != null) && !"".equals(logName))
        {
            // The lookup can yield null when no such service is registered; that case only logs an
            // error.
            AdditionalLogService logService = IntegrationFrameManager.getInstance().getServiceSafe("AdditionalLogService", AdditionalLogService.class);
            if (logService != null)
            {
                if (action == ACTION_START)
                {
                    LOGGER.info("Starting log: " + logName);
                    logService.startLog(logDirectory, logName);
                }
                else if (action == ACTION_STOP)
                {
                    LOGGER.info("Stopping log: " + logName);
                    logService.stopLog(logName);
                }
                else
                {
                    LOGGER.error("Unkown action: " + action + " URL: " + getUrlString());
                }
            }
            else
            {
                LOGGER.error("No additional Log service available");
            }
        }
        else
        {
            LOGGER.error("Incomplete authoring - dir: " + logDirectory + " logName: " + logName + " URL: " + getUrlString());
        }
        // Reached after success and after every error branch, so a misconfigured tactic still
        // completes with defaultResult instead of leaving the listener waiting.
        listener.tacticComplete(defaultResult);
    }

    public int getAction()
    {
        return ((AdditionalLogFileTacticNucleus) getNucleus()).getAction();
    }

    public void setAction(int action)
    {
        // The old value comes from the nucleus setter, as it does for the other two properties.
        int old = ((AdditionalLogFileTacticNucleus) getNucleus()).setAction(action);
        firePropertyChange(PROPERTY_ACTION, old, action);
    }

    /**
     * Returns the raw stored value; getLogDirectoryAsFile converts it to a File through the
     * descriptor helper.
     */
    public Object getLogDirectory()
    {
        return ((AdditionalLogFileTacticNucleus) getNucleus()).getLogDirectory();
    }

    public File getLogDirectoryAsFile()
    {
        return FileObjectPropertyDescriptor.getFile(this, PROPERTY_LOGDIRECTORY);
    }

    public void setLogDirectory(Object logDirectory)
    {
        Object old = ((AdditionalLogFileTacticNucleus) getNucleus()).setLogDirectory(logDirectory);
        firePropertyChange(PROPERTY_LOGDIRECTORY, old, logDirectory);
    }

    public Object getLogName()
    {
        return ((AdditionalLogFileTacticNucleus) getNucleus()).getLogName();
    }

    /**
     * The counterpart of getLogDirectoryAsFile for the name, giving the String that execute checks
     * for null and emptiness.
     */
    private String getLogNameAsString()
    {
        return StringObjectPropertyDescriptor.getString(this, PROPERTY_LOGNAME);
    }

    public void setLogName(Object logName)
    {
        Object old = ((AdditionalLogFileTacticNucleus) getNucleus()).setLogName(logName);
        firePropertyChange(PROPERTY_LOGNAME, old, logName);
    }
};

/*
 * Acts as a switch in exception handling. When run, it looks up the result for the exception the
 * context is currently handling, using the per-exception results it inherits, and reports one
 * shared default result when there is no such result. generateResults lists every outcome the
 * switch can report, and the default stays in that list so that execute's fallback is always a
 * known result. Saving and loading go through ExceptionSwitchTacticNucleus, and editing goes
 * through the companion manipulator.
 */
package com.ixtatia.exception.handling.tactic;

import com.ixtatia.exception.handling.AbstractExceptionSupport;
import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.switchTactic.ResultType;
import com.teradyne.ds.gradex.tactic.SimpleTacticResult;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ExceptionSwitchTactic extends AbstractExceptionSupport
{
    /**
     * The single shared default outcome, of a result type named "result"; execute and
     * generateResults both use this same instance.
     */
    private static final ResultType defaultSwitchResultType = new ResultType("result", Res.get(2697, 0));
    private static final TacticResult defaultSwitchResult = new SimpleTacticResult(defaultSwitchResultType);

    private static final Logger LOGGER = LogManager.getLogger(AbstractExceptionSupport.class);

    public ExceptionSwitchTactic()
    {
    }

    /* (non-Javadoc)
     * @see com.teradyne.ds.gradex.exception.ExceptionSupport#getHandledExceptionClasses()
     */
    public Collection getHandledExceptionClasses()
    {
        return getStaticHandledExceptionClasses();
    }

    protected Nucleus createNucleus()
    {
        return new ExceptionSwitchTacticNucleus();
    }

    @Override
    public String getXmlTag()
    {
        return "ExceptionSwitchTactic";
    }

    /**
     * @see com.teradyne.ds.gradex.tactic.BasicTactic#execute(com.teradyne.ds.gradex.tactic.TacticContext, com.teradyne.ds.gradex.tactic.TacticListener)
     */
    public void execute(TacticContext ctx, TacticListener listener)
    {
        ExceptionEvent ee = ctx.getHandlingException();
        // Each path calls tacticComplete exactly once. The default result is reported when the
        // context has no exception to handle or when the lookup returns null for the exception.
        if ( ee != null )
        {
            TacticResult ehTR = getResultForException(ee.getException(), Boolean.TRUE);
            if ( ehTR != null )
                listener.tacticComplete(ehTR);
            else
                listener.tacticComplete(defaultSwitchResult);
        }
        else
        {
            listener.tacticComplete(defaultSwitchResult);
        }
    }

    protected TacticResult[] generateResults()
    {
        ArrayList<TacticResult> al = getExceptionResults();
        // The default is appended last, after the per-exception results.
        al.add(defaultSwitchResult);
        return al.toArray(new TacticResult[al.size()]);
    }

}

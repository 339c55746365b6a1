// Stand-in for the host runtime (functions): a function: a tactic with arguments (its argument
// children) whose other enabled child tactics are its body. A call binds the arguments' values for
// the run of the body.
package com.teradyne.ds.gradex.function;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.List;
import java.util.Map;

public class FunctionModel extends ContainerTacticSupport {

    private List<FunctionArgument> arguments() {
        return getContents(FunctionArgument.class);
    }

    public int getArgCount() {
        return arguments().size();
    }

    public FunctionArgument getArgument(int index) {
        return arguments().get(index);
    }

    public FunctionCall createFunctionCall() {
        return new FunctionCall(this);
    }

    /** Runs the body with the call's argument values bound. */
    public void execute(TacticContext context, TacticListener listener, FunctionCall call) throws Exception {
        for (Map.Entry<FunctionArgument, Object> e : call.getValues().entrySet()) {
            e.getKey().bind(e.getValue());
        }
        execute(context, new TacticListener() {
            @Override
            public void tacticComplete(TacticResult result) {
                unbind(call);
                listener.tacticComplete(result);
            }

            @Override
            public void tacticException(ExceptionEvent event) {
                unbind(call);
                listener.tacticException(event);
            }
        });
    }

    private static void unbind(FunctionCall call) {
        for (FunctionArgument a : call.getValues().keySet()) {
            a.bind(null);
        }
    }
}

// Stand-in for the host runtime (parallel observer): runs its enabled child tactics at the same
// time (one thread each) and completes once all have: with the first exception if one failed, else
// with the default result.
package com.teradyne.ds.gradex.parallelObserver;

import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class ParallelObserverTactic extends ContainerTacticSupport {

    @Override
    public void execute(TacticContext context, TacticListener listener) {
        List<TacticModel> children = getEnabledContents(TacticModel.class);
        if (children.isEmpty()) {
            listener.tacticComplete(defaultResult);
            return;
        }
        AtomicInteger open = new AtomicInteger(children.size());
        AtomicReference<ExceptionEvent> failure = new AtomicReference<>();
        TacticListener each = new TacticListener() {
            @Override
            public void tacticComplete(TacticResult result) {
                done();
            }

            @Override
            public void tacticException(ExceptionEvent event) {
                failure.compareAndSet(null, event);
                done();
            }

            private void done() {
                if (open.decrementAndGet() == 0) {
                    if (failure.get() != null) {
                        listener.tacticException(failure.get());
                    } else {
                        listener.tacticComplete(defaultResult);
                    }
                }
            }
        };
        for (TacticModel child : children) {
            Thread t = new Thread(() -> {
                try {
                    child.execute(context, each);
                } catch (Exception e) {
                    each.tacticException(new ExceptionEvent(child, e));
                }
            }, "parallel-" + getIdentifier());
            t.setDaemon(true);
            t.start();
        }
    }
}

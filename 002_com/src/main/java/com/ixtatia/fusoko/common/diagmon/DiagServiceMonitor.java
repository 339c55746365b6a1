/*
 * Fans out start and stop notifications of the diagnosis service from one shared instance to
 * registered listeners. The extension-point classes call this instance. It is itself a listener
 * and forwards each call to a snapshot of its list, in registration order. The list is the only
 * shared state and is guarded by synchronizing on it. Starting also looks up initialiser
 * extensions and logs their classes.
 */
package com.ixtatia.fusoko.common.diagmon;

import com.teradyne.ds.gradex.asam3d.Asam3dVciInterfaceInitialiser;
import com.teradyne.gradex.asam3d.provider.ExtensionPoint;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DiagServiceMonitor implements DiagServiceListener {
    private static final Logger LOGGER = LogManager.getLogger(DiagServiceMonitor.class);

    /**
     * Created eagerly when the class loads, so getInstance never returns null and all callers
     * share one listener list.
     */
    private static final DiagServiceMonitor INSTANCE = new DiagServiceMonitor();

    /**
     * @return The global instance.
     */
    public static DiagServiceMonitor getInstance() {
        return INSTANCE;
    }

    private final List<DiagServiceListener> listeners = new ArrayList<>();

    /**
     * {@inheritDoc}
     */
    @Override
    public void diagserviceStarted() {
        final List<DiagServiceListener> copy;
        // The snapshot is taken under the lock and iterated outside it, so a listener may add or
        // remove listeners inside its callback. Such changes apply from the next notification.
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        LOGGER.debug("diagserviceStarted - listeners: " + copy.size());
        for (final DiagServiceListener l : copy) {
            l.diagserviceStarted();
        }
        LOGGER.debug("diagserviceStarted informed all listeners - current listeners: " + listeners.size());
        // The instances found are only logged, and this lookup runs after every listener in the
        // snapshot has been told.
        List<Asam3dVciInterfaceInitialiser> extensions =
                ExtensionPoint.<Asam3dVciInterfaceInitialiser>getInstances(Asam3dVciInterfaceInitialiser.class,
                        "com.teradyne.gradex.asam3d.daimler.core",
                "asam3dVciInterfaceInitialiser",
                "initialiser", "class", true);
        for (Asam3dVciInterfaceInitialiser extension : extensions) {
            LOGGER.debug("Asam3dVciInterfaceInitialiser class:" + extension.getClass().getName());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void diagserviceStopped() {
        final List<DiagServiceListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        LOGGER.debug("diagserviceStopped (" + copy.size() + " listeners)");
        for (final DiagServiceListener l : copy) {
            l.diagserviceStopped();
        }
        LOGGER.debug("diagserviceStopped informed all - current listeners: " + listeners.size());
    }

    /**
     * Adds a given listener. As the class iterates over a working copy of the listeners list, add and remove events
     * should be safe to execute.
     * 
     * @param l
     *            The listener.
     */
    public final void addListener(final DiagServiceListener l) {
        // Removing before adding keeps at most one entry per equal listener. Re-adding a listener
        // moves it to the end of the notification order.
        synchronized (listeners) {
            // ensure beans are only added once to the list
            listeners.remove(l);
            listeners.add(l);
        }
    }

    /**
     * Removes a listener.
     * 
     * @param l
     *            The listener.
     */
    public final void removeListener(final DiagServiceListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }
}

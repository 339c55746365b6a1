// Stand-in for the host runtime (status display): the session's status display service; there is
// no status bar here, so it keeps (and logs) whether the vehicle status is being monitored, and
// prints the battery voltage the status bar would show (see continueMonitoring).
package com.teradyne.ds.gradex.service.statusDisplay;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.teradyne.ds.launcher.Program;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SimpleStatusDisplayService implements StatusDisplayService {

    private static final Logger LOGGER = LogManager.getLogger(SimpleStatusDisplayService.class);

    /** The shell's setting naming the status panel configuration (a StatusDisplayTactic). */
    public static final String SETTING_STATUS_PANEL = "system.india.statusdisplay";
    /** The shell service that reads the battery voltage: getBatteryVoltage(listener). */
    public static final String BATTERY_SERVICE = "BatteryMonitoringService";

    private volatile boolean monitoring = true;
    private final AtomicBoolean batteryShown = new AtomicBoolean();

    @Override
    public void stopMonitoring() {
        monitoring = false;
        LOGGER.info("Vehicle status monitoring stopped");
    }

    /**
     * When the shell has a status panel configuration and a battery monitoring service, the status
     * bar shows the battery voltage: each reading (listener update(status, mV, ms)) is printed as
     * "status bar: battery MV mV (status S, D ms)", and the service reads again while monitoring.
     */
    @Override
    public void continueMonitoring() {
        monitoring = true;
        LOGGER.info("Vehicle status monitoring continued");
        if (Program.getSetting(SETTING_STATUS_PANEL) != null && batteryShown.compareAndSet(false, true)) {
            showBatteryVoltage();
        }
    }

    /** @return whether the vehicle status is being monitored (initially true) */
    public boolean isMonitoring() {
        return monitoring;
    }

    private void showBatteryVoltage() {
        Object service = IntegrationFrameManager.getInstance().getServiceSafe(BATTERY_SERVICE, Object.class);
        Method get = null;
        for (Method m : service == null ? new Method[0] : service.getClass().getMethods()) {
            if (m.getName().equals("getBatteryVoltage") && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInterface()) {
                get = m;
            }
        }
        if (get == null) {
            batteryShown.set(false);
            return;
        }
        Class<?> type = get.getParameterTypes()[0];
        Object listener = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, m, args) -> {
            switch (m.getName()) {
                case "update":
                    System.out.println("status bar: battery " + args[1] + " mV (status " + args[0] + ", " + args[2] + " ms)");
                    boolean again = monitoring && (Integer) args[0] >= 0;
                    batteryShown.set(again);
                    return again;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                default:
                    return "status bar battery listener";
            }
        });
        try {
            get.invoke(service, listener);
        } catch (ReflectiveOperationException e) {
            batteryShown.set(false);
            LOGGER.error("Cannot ask " + BATTERY_SERVICE + " for the battery voltage", e);
        }
    }
}

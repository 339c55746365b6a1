/*
 * Declares the session service that answers questions about ECUs by diog name, ECU object or URL:
 * display names, enabled state, runtime URLs and navigation to an ECU component. The map and
 * helper atom passed to setECUMap feed the other lookups, so they are set before those lookups are
 * used. SERVICE_SELECTOR identifies the service by this interface.
 */
package com.ixtatia.fusoko.xdmopf.data;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.service.Service;
import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

import java.util.List;

public interface ECUHelperService extends Service {
    @SuppressWarnings("hiding")
    final static ServiceSelector SERVICE_SELECTOR = new SimpleServiceSelector(ECUHelperService.class);

    ECUMap getECUMap();

    /**
     * Replaces the ECU map, the atom used to resolve references and the ODX flag in one call.
     */
    void setECUMap(ECUMap ecuMap, GrAtom ecuHelper, boolean isODX);

    String getLongNameForECU(final String diogName, final ECU.Type type);

    String getPartNameForECU(final String diogName, ECU.Type type);

    void navigateTo(final String diogName, final SwingPresentation presentation, final PresenterSupport support);

    void navigateTo(final String diogName, final SwingPresentation presentation, final PresenterSupport support,
            ECUCallback finished);

    void navigateTo(ECU ecu, ECU.Type ecuType, SwingPresentation presentation);

    List<ECU> getAllEcusForDiogName(String diogName);

    List<ECU> getAllEcusForDiogName(String diogName, ECU.Type ecuType);

    ECU getFirstEnabledEcuForDiogName(String diogName);

    String getRuntimeEcuURL(ECU ecu);

    ECU getECUFromURL(String sourceURL);

    boolean isECUEnabled(ECU ecu);

    boolean isODX();
}

/*
 * Implements the ECU helper service on top of an ECUMap and a helper atom set by setECUMap.
 * Lookups by diog name take the ECU list from the map and turn each ECU URL into a runtime URL for
 * the active data format. That URL, with a fragment appended, is resolved against the session
 * root. The enabled state found at fragment #SG decides which ECU wins for names and navigation,
 * and navigation shows the chosen ECU's component in the Swing presentation.
 */
package com.ixtatia.fusoko.xdmopf.data;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.diagmon.DiagServiceListener;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.TargetNotFoundException;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.exception.AbortListener;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.presentation.swing.SwingPresentation;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.service.AbstractService;
import com.teradyne.ds.net.UrlUtilities;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ECUHelperServiceImpl extends AbstractService implements ECUHelperService, DiagServiceListener {
    private static final Logger LOGGER = LogManager.getLogger(ECUHelperServiceImpl.class);

    /**
     * All three fields are set together by setECUMap. The lookups by diog name read ecuMap without
     * a null check, so setECUMap has to run before them, while getECUFromURL returns null until
     * then.
     */
    private ECUMap ecuMap;
    private GrAtom ecuHelperAtom;
    private boolean isODX;

    @Override
    public void diagserviceStarted() {
    }

    @Override
    public void diagserviceStopped() {
    }

    @Override
    public ECUMap getECUMap() {
        return this.ecuMap;
    }

    @Override
    public void setECUMap(final ECUMap ecuMap, final GrAtom ecuHelper, final boolean isODX) {
        this.ecuMap = ecuMap;
        this.ecuHelperAtom = ecuHelper;
        this.isODX = isODX;
    }

    @Override
    public final String getRuntimeEcuURL(final ECU ecu) {
        // In GMF mode a trailing xml in any case becomes gmf, so "ecus/a.XML" turns into
        // "ecus/a.gmf". A URL that does not end in xml is returned unchanged, and other formats
        // use the stored URL as is.
        if (FuSoKoCommon.DATA_FORMAT.GMF == FuSoKoCommon.getDataFormat()) {
            // Map to GMF objects
            return ecu.ecuURL.replaceAll("(?i)xml$", "gmf");
        } else {
            // Map to XML objects
            return ecu.ecuURL;
        }
    }

    /**
     * Walks the diog name's ECUs of the wanted type and resolves each runtime URL plus
     * relUrlString to a MessageModel. The first enabled ECU with a message wins at once; otherwise
     * the first message found is used, and with none the diog name is returned. Example: A
     * disabled and B enabled, both with messages, gives B's text; if both are disabled it gives
     * A's.
     */
    private String getNameInternal(final String diogName, final String relUrlString, final ECU.Type ecuType) {
        final ECUMap ecuMap = getECUMap();
        final List<ECU> ecus = ecuMap.getDiogECUs(diogName);

        MessageModel firstMessage = null;
        for (final ECU ecu : ecus) {
            if (ecu.type != ecuType) {
                continue;
            }
            final MessageModel message = getObjectFromURL(getRuntimeEcuURL(ecu) + relUrlString, MessageModel.class);
            if (message != null) {
                if (firstMessage == null) {
                    firstMessage = message;
                }
                if (isECUEnabled(ecu)) {
                    return message.getLocalisedString();
                }
            } else {
                // An unresolved message is only logged, and the loop goes on to the next ECU.
                LOGGER.error("Broken authoring - Link does not point to a MessageModel: " + getRuntimeEcuURL(ecu)
                        + relUrlString);
            }
        }

        if (firstMessage != null) {
            return firstMessage.getLocalisedString(); // if no ECU with Status enabled could have been found, return first
                                                      // result
        }
        LOGGER.warn("Name not found returning the diogName: " + diogName);
        return diogName; // fallback to diog name - better than nothing
    }

    @Override
    public boolean isECUEnabled(final ECU ecu) {
        if (ecu != null) {
            // An ECU counts as enabled only when its #SG fragment resolves to an enabled atom; a
            // null ECU or an unresolved fragment yields false.
            final GrAtom atom = getObjectFromURL(getRuntimeEcuURL(ecu) + "#SG", GrAtom.class);
            if (atom != null) {
                return atom.isEnabled();
            }
        }
        return false;
    }

    /**
     * Resolves url against the session root, first as session content of the requested type and
     * then through the helper atom's reference lookup. Returns null if there is no session or
     * helper atom, if neither lookup yields an object, or, after logging, if the URL is malformed
     * or the target is not found.
     */
    private final <T> T getObjectFromURL(final String url, final Class<T> clazz) {
        final Session session = getSession();
        if (session != null && ecuHelperAtom != null) {
            try {

                final URL targetXml = new URL(session.getRoot(), url);
                // A missing file is only logged; the lookups below still run.
                if (!new File(UrlUtilities.decode(targetXml.getPath())).exists()) {
                    LOGGER.error("Broken Link - File does not exist: " + url);
                }
                Object o = Base.getContent(session, targetXml);
                if (o != null && clazz.isAssignableFrom(o.getClass())) {
                    return clazz.cast(o);
                }
                o = ecuHelperAtom.getRefObject(targetXml, clazz);
                if (o != null && clazz.isAssignableFrom(clazz)) {
                    return clazz.cast(o);
                }
            } catch (MalformedURLException | TargetNotFoundException e) {
                LOGGER.error("Broken Link - Object does not exist: " + url, e);
            }
        }
        return null;
    }

    @Override
    public String getLongNameForECU(final String diogName, final ECU.Type ecuType) {
        // The two name lookups differ only in the fragment path, whose spaces are percent-encoded
        // as %20.
        return getNameInternal(diogName, "#Bedatung/Namen/Name%20Kurz%20Lang%20Bauteil",
                ecuType);
    }

    @Override
    public String getPartNameForECU(final String diogName, ECU.Type ecuType) {
        return getNameInternal(diogName, "#Bedatung/Namen/Name%20Bauteil",
                ecuType);
    }

    @Override
    public void navigateTo(final String diogName, final SwingPresentation presentation,
            final PresenterSupport sender) {
        // Calls the navigation directly on the calling thread with no callback, unlike the
        // overload below, which switches to the work thread.
        navigateToInternal(diogName, presentation, sender, null);
    }

    @Override
    public void navigateTo(final String diogName, final SwingPresentation presentation,
            final PresenterSupport sender, final ECUCallback finished) {
        // Run the navigation on the work thread
        if (WorkUtilities.isWorkThread()) {
            navigateToInternal(diogName, presentation, sender, finished);
        } else {
            // Off the work thread the navigation is queued with runLater, so this method returns
            // before navigation has happened and the callback runs later.
            WorkUtilities.runLater(() -> navigateToInternal(diogName, presentation, sender, finished),
                    6, false);
        }
    }

    private void navigateToInternal(final String diogName, final SwingPresentation presentation,
            final PresenterSupport sender, final ECUCallback finished) {
        final ECUMap ecuMap = getECUMap();
        final List<ECU> ecus = ecuMap.getDiogECUs(diogName);

        ECU targetECU = null;
        ECU alternativeTargetECU = null;
        // The first enabled ECU of type ECU ends the search. Each enabled ECU of another type
        // overwrites alternativeTargetECU, so the last one is kept. Example: LIN1 enabled, LIN2
        // enabled and ECU disabled leads to LIN2.
        for (final ECU ecu : ecus) {
            if (isECUEnabled(ecu)) {
                if (ecu.type == ECU.Type.ECU) {
                    targetECU = ecu;// if enabled, just take the first ECU which is enabled
                    break;
                } else {
                    alternativeTargetECU = ecu;// if no enabled can be found, take one of the LIN ECUs
                }
            }
        }
        if (targetECU == null && alternativeTargetECU != null) {
            LOGGER.info("Only LIN found for this diogName: " + diogName + " try to jump to: "
                    + getRuntimeEcuURL(alternativeTargetECU));
            targetECU = alternativeTargetECU;
        }

        if (targetECU != null) {
            final String ecuCompURL = getRuntimeEcuURL(targetECU);
            final Component ecuComp = getObjectFromURL(ecuCompURL, Component.class);
            if (ecuComp != null) {
                // The callback gets the runtime URL only once the component has resolved, right
                // before navigation starts.
                if (finished != null) {
                    finished.beforeNavigate(ecuCompURL);
                }
                LOGGER.info("Navigating to Component: " + ecuCompURL);
                presentation.navigate(ecuComp.getUrl(), 0, new AbortListener() {
                    @Override
                    public void abortComplete() {
                    }

                    @Override
                    public void abortVetoed() {
                    }

                });
                return; // all good
            }
        }

        // Reached when no ECU of the diog name is enabled or when its component could not be
        // resolved.
        LOGGER.error("ECU not found: " + diogName);
    }

    @Override
    public void navigateTo(final ECU ecu, final ECU.Type ecuType, final SwingPresentation presentation) {
        if (WorkUtilities.isWorkThread()) {
            navigateToInternal(ecu, ecuType, presentation);
        } else {
            WorkUtilities.runLater(() -> navigateToInternal(ecu, ecuType, presentation),
                    6, false);
        }

    }

    /**
     * Navigates straight to the given ECU's component without checking whether it is enabled.
     */
    private void navigateToInternal(final ECU ecu, final ECU.Type ecuType, final SwingPresentation presentation) {
        final String ecuCompURL = getRuntimeEcuURL(ecu);
        final Component ecuComp = getObjectFromURL(ecuCompURL, Component.class);
        if (ecuComp != null) {
            LOGGER.info("Navigating to Component: " + ecuCompURL);
            presentation.navigate(ecuComp.getUrl(), 0, new AbortListener() {
                @Override
                public void abortComplete() {
                }

                @Override
                public void abortVetoed() {
                }

            });
        } else {
            LOGGER.error("ECU not found: " + ecu.ecuShortcutID);
        }
    }

    @Override
    public List<ECU> getAllEcusForDiogName(final String diogName) {
        final ECUMap ecuMap = getECUMap();
        // For a known diog name this is the map's own stored list, so changes to it also change
        // the map; an unknown name gives a new empty list.
        final List<ECU> ecus = ecuMap.getDiogECUs(diogName);
        return ecus;
    }

    @Override
    public List<ECU> getAllEcusForDiogName(final String diogName, final ECU.Type ecuType) {
        return getAllEcusForDiogName(diogName).stream().filter(ecu -> ecu.type == ecuType)
                .collect(Collectors.toList());
    }

    @Override
    public ECU getECUFromURL(final String sourceURL) {
        if (ecuMap != null) {
            // Matches the URL exactly against the stored ecuURL keys, which are not rewritten for
            // GMF.
            return ecuMap.getUrlECU(sourceURL);
        }
        return null;
    }

    @Override
    public boolean isODX() {
        return isODX;
    }

    @Override
    public ECU getFirstEnabledEcuForDiogName(final String diogName) {
        // Only ECUs of type ECU are checked, in map order, and the result is null when none is
        // enabled.
        final List<ECU> ecus = getAllEcusForDiogName(diogName, ECU.Type.ECU);
        for (final ECU ecu : ecus) {
            if (isECUEnabled(ecu)) {
                return ecu;
            }
        }
        return null;
    }
}

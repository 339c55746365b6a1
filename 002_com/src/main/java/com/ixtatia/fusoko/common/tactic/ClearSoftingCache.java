/*
 * Clears the static ASAM cache as a tactic step unless the session is in a critical state. In
 * either case it then completes with the default result, so the flow moves on. It has no
 * properties of its own beyond the container's.
 */
package com.ixtatia.fusoko.common.tactic;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.core.asam3d.Asam3dCache;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ClearSoftingCache extends ContainerTacticSupport implements ComponentChild {

    private static final Logger LOGGER = LogManager.getLogger(ClearSoftingCache.class);

    /**
     * Create a new Nucleus.
     * 
     * @return Nucleus
     */
    @Override
    protected Nucleus createNucleus() {
        return new ClearSoftingCacheNucleus();
    }

    /**
     * Get the tag name used to identify the container in the XML.
     * 
     * @return String identifying the container tag
     */
    @Override
    public String getXmlTag() {
        return "DAI-ClearSoftingCache";
    }

    @Override
    public void execute(final TacticContext context, final TacticListener listener) {
        // In a critical state the clear is skipped and only logged; the reported outcome is the
        // same as after a clear.
        if (FuSoKoCommon.isCriticalState(getSession())) {
            LOGGER.info(new StringBuilder("Critical State - Skipped clear cache. URL: ").append(getUrlString()).toString());
        } else {
            // clearAll is a static call, so it is not limited to this tactic's session or URL.
            Asam3dCache.clearAll();
            LOGGER.info(new StringBuilder("Softing Cache cleared. URL: ").append(getUrlString()).toString());
        }
        listener.tacticComplete(this.defaultResult);
    }

}

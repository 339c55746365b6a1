package com.ixtatia.fusoko.entry;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Super class for non-persistent tactics. If no URL is available, a URL is generated
 * from the owner's URL and the tactic's identifier.
 */
public abstract class AbstractTactic extends ContainerTacticSupport
{
    private static final Logger LOGGER = LogManager.getLogger(AbstractTactic.class);

    public AbstractTactic(final String s2kID)
    {
        setIdentifier(s2kID);
        //Don't save tactics type of this!
        setPersistent(false);
    }

    /**
     * A URL from the superclass always wins; the generated one is only a fallback. The result can
     * still be null.
     */
    @Override
    public final URL getUrl()
    {
        final URL url = super.getUrl();
        if (url != null) return url;
        return generateFakeUrl();
    }

    @Override
    public final URL getUrl(Object from)
    {
        final URL url = super.getUrl(from);
        if (url != null) return url;
        return generateFakeUrl();
    }

    /**
     * Builds "<owner URL string>/<identifier>". For example, an owner string ending in ".../a" and
     * the identifier "t1" give ".../a/t1". It returns null when there is no owner or the joined
     * string is not a valid URL.
     */
    private URL generateFakeUrl()
    {
        final GrAtom owner = getOwner();
        if (owner != null) {
            final String ownerUrl = owner.getUrlString();
            final String fakedAtomUrl = ownerUrl + "/" + getIdentifier();
            try {
                final URL testUrl = new URL(fakedAtomUrl);
                return testUrl;
            } catch (MalformedURLException e) {
                LOGGER.error("Failed to create URL for executor!", e);
            }
        }

        // Also reached after a MalformedURLException, so that case logs two errors.
        LOGGER.error("Failed to create fake url!");
        return null;
    }

    @Override
    public String getXmlTag()
    {
        //this class should only be used as super class anyway
        return "";
    }

}

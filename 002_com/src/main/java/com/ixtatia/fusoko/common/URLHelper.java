package com.ixtatia.fusoko.common;

import com.ixtatia.FuSoKoCommon;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrFolder;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.base.features.Resource;

import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Utility class to retrieve repositories path information of a Gradex atom
 */
public class URLHelper {

    // reference to log4j
    private static final Logger LOGGER = LogManager.getLogger(URLHelper.class);
    /**
     * Built once on first use from the repository URL and then reused. It is never rebuilt, even
     * if init found no session or repository.
     */
    private static Pattern pattern = null;

    /**
     * The repository URL is quoted so it matches literally and case-insensitively. A missing
     * session or repository only logs an error, and the pattern is still compiled, from an empty
     * URL.
     */
    private static final void init() {
	Session s = FuSoKoCommon.getSession();
	String url = "";

	if (s != null) {
	    Object obj = s.getRepository();
	    if (obj instanceof GrFolder) {
		GrFolder repo = (GrFolder) obj;
		url = repo.getUrlString();
	    } else {
		LOGGER.error("No repository found", new Exception("TRACE ONLY"));
	    }
	} else {
	    LOGGER.error("No session found!", new Exception("TRACE ONLY"));
	}

	pattern = Pattern.compile(new StringBuilder("(?i)").append(Pattern.quote(url)).toString());
	LOGGER.info(new StringBuilder("Initialized with RepositoryURL: ").append(url).toString());
    }

    private static String getRelativeURLString(GrAtom atom) {
	if (atom != null) {
	    if (pattern == null) {
		init();
	    }

	    String url = atom.getUrlString();
	    synchronized (pattern) {
		// Removes every occurrence of the repository URL, not only a leading one.
		return pattern.matcher(url).replaceAll("");
	    }
	}

	LOGGER.error("No atom provided", new Exception("TRACE ONLY"));
	return "";
    }

    /**
     * Returns the URL String as a url relative to the gradex repository.
     * 
     * @param atom
     *        the atom to get the relative url for
     * @param format
     *        the format or null
     * @return a string representation of the relative URL
     */
    public static String getRelativeURLString(GrAtom atom, FuSoKoCommon.DATA_FORMAT format) {

	// Only GMF turns the first .xml into .gmf. Every other format, null included, turns the first
	// .gmf into .xml.
	if (format == FuSoKoCommon.DATA_FORMAT.GMF) {
	    return getRelativeURLString(atom).replaceFirst("(?i)\\.xml", ".gmf");
	}

	return getRelativeURLString(atom).replaceFirst("(?i)\\.gmf", ".xml");
    }

    /**
     * Return a string representation of the relative URL of a gradex resource.
     * If the path is used to store data then this method should be used.
     * 
     * @param resource
     *        the resource to get the relative url for
     * @param format
     *        the format or null
     * @return a string representation of the relative URL
     */
    public static String getRelativeURLString2(Resource resource, FuSoKoCommon.DATA_FORMAT format) {
	if (format == FuSoKoCommon.DATA_FORMAT.GMF) {
	    return getRelativeURLString2(resource).replaceFirst("(?i)\\.xml", ".gmf");
	}

	return getRelativeURLString2(resource).replaceFirst("(?i)\\.gmf", ".xml");
    }

    /**
     * Return a string representation of the relative URL of a gradex atom
     * without any additional stuff.
     * 
     * @param atom
     *        the atom to get the relative url for
     * @param format
     *        the format or null
     * @return a string representation of the relative URL
     */
    public static String getRelativeComponentURL(GrAtom atom, FuSoKoCommon.DATA_FORMAT format) {
	String url = getRelativeURLString(atom, format);

	String[] urltokens = url.split("#");
	// split drops trailing empty strings, so a URL of just "#" yields an empty array and is
	// returned as is. For example, "a/b.xml#x" gives "a/b.xml".
	if (urltokens.length > 0) {
	    return urltokens[0];
	}

	return url;
    }

    private static String getRelativeURLString2(Resource resource) {
	// A null or non-GrAtom resource is logged and yields an empty string.
	if (resource instanceof GrAtom) {
	    GrAtom atom = (GrAtom) resource;
	    return getRelativeURLString(atom);
	}

	LOGGER.error(new StringBuilder("Resource is not a GrAtom: ").append(resource).toString(),
		new Exception("TRACE ONLY")); //$NON-NLS-1$ //$NON-NLS-2$
	return "";
    }

    /**
     * Gets the relative component URL2.
     * 
     * @param resource
     *        the resource
     * @param format
     *        the format
     * @return the relative component url
     */
    public static String getRelativeComponentURL2(Resource resource, FuSoKoCommon.DATA_FORMAT format) {
	String url = getRelativeURLString2(resource, format);

	String[] urltokens = url.split("#");
	if (urltokens.length > 0) {
	    return urltokens[0];
	}

	return url;
    }
}

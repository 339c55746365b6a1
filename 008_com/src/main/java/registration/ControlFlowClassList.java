/*
 * Supplies two resource bundles for the requested locale, the controlflow bundle first and the
 * author bundle second.
 */
package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * List of framework supplied resource bundles.
 */
public final class ControlFlowClassList implements IResourceBundleSource {

	/**
	 * ResourceBundle.getBundle throws MissingResourceException if either bundle cannot be found.
	 */
	public ResourceBundle[] getBundles(final Locale locale) {
		return new ResourceBundle[] {
			      ResourceBundle.getBundle("com.ixtatia.fusoko.controlflow", locale),
			      ResourceBundle.getBundle("com.ixtatia.fusoko.controlflow_author", locale)
		};
	}
}

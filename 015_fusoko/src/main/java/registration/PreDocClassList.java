package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Resource bundles of the truck pre-documentation (PreDoc) tactics and the SWRT flashware download.
 */
public final class PreDocClassList implements IResourceBundleSource {

	public ResourceBundle[] getBundles(final Locale locale) {
		return new ResourceBundle[] {
				ResourceBundle.getBundle("com.ixtatia.fusoko.preDoc", locale),
				ResourceBundle.getBundle("com.ixtatia.fusoko.preDoc_author", locale)
		};
	}
}

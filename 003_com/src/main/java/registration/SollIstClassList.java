package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 *
 * Stellt die klasseneigene Implementation getBundles bereit.
 *
 */
public final class SollIstClassList implements IResourceBundleSource
{
	/**
	 * <p>Lädt die Resouces bzw. die Beschriftungen der GUI-Komponenten</p>
	 */
	@Override
	public ResourceBundle[] getBundles(Locale locale)
	{
		// Both bundles use the same locale. getBundle throws MissingResourceException if either
		// base name cannot be found.
		return new ResourceBundle[] {
			ResourceBundle.getBundle("com.ixtatia.fusoko.sollIst", locale),
			ResourceBundle.getBundle("com.ixtatia.fusoko.sollIst_author", locale)
        };
	}
}

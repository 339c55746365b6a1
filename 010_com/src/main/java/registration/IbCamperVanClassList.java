/*
 * Supplies two locale-specific resource bundles, a main one and its author companion, through the
 * bundle source interface.
 */
package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

public class IbCamperVanClassList implements IResourceBundleSource {

    @Override
    public ResourceBundle[] getBundles(Locale locale) {
        // getBundle throws MissingResourceException if either bundle cannot be found, even after
        // falling back through parent locales.
        return new ResourceBundle[]{
            ResourceBundle.getBundle("com.ixtatia.fusoko.ibCamperVan", locale),
            ResourceBundle.getBundle("com.ixtatia.fusoko.ibCamperVan_author", locale)};
    }
}

/*
 * Supplies the resource bundles of the IResourceBundleSource interface by loading two fixed bundle
 * base names for the requested locale.
 */
package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

public class XDmopfClassList implements IResourceBundleSource {

    @Override
    public ResourceBundle[] getBundles(Locale aLocale) {
        // ResourceBundle.getBundle throws MissingResourceException when either base name cannot be
        // found, so no partial array is returned.
        return new ResourceBundle[]{
                ResourceBundle.getBundle("com.ixtatia.fusoko.xdmopf", aLocale),
                ResourceBundle.getBundle("com.ixtatia.fusoko.xdmopf_author", aLocale),
                // add more supplier and/or third party resource bundles here
        };
    }
}

/*
 * Supplies two localized resource bundles for a requested locale through the IResourceBundleSource
 * interface.
 */
package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

public class BatteryDiag2ClassList implements IResourceBundleSource {

    @Override
    public ResourceBundle[] getBundles(Locale locale) {
        // Each getBundle call falls back through parent locales and throws
        // MissingResourceException if its base name cannot be found.
        return new ResourceBundle[]{ResourceBundle.getBundle("com.ixtatia.fusoko.batteryDiag2", locale),
                ResourceBundle.getBundle("com.ixtatia.fusoko.batteryDiag2_author", locale)};
    }

}

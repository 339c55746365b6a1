/*
 * Supplies three resource bundles, each loaded for the requested locale, through the
 * IResourceBundleSource interface.
 */
package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

public class BatteryDiag3ClassList implements IResourceBundleSource {

    @Override
    public ResourceBundle[] getBundles(Locale locale) {
        // getBundle throws MissingResourceException when a base name cannot be found, so one
        // missing bundle fails the whole call; the array keeps this fixed order.
        return new ResourceBundle[] {
            ResourceBundle.getBundle("com.ixtatia.fusoko.batterydiag3.BatteryDiag3", locale),
            ResourceBundle.getBundle("com.ixtatia.fusoko.batterydiag3.BatteryDiag3_author", locale),
            ResourceBundle.getBundle("com.ixtatia.fusoko.batterydiag3.BatteryDiag3_custom", locale),
        };
    }


}

/*
 * Loads the batteryDiag and batteryDiag_author resource bundles for a requested locale through
 * IResourceBundleSource.
 */
package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

public final class BatteryDiagClassList implements IResourceBundleSource {

  @Override
  public ResourceBundle[] getBundles(Locale locale) {
    // If either bundle is missing, getBundle throws MissingResourceException, so a partial array
    // is never returned.
    return new ResourceBundle[] {
      ResourceBundle.getBundle("com.ixtatia.fusoko.batteryDiag", locale),
      ResourceBundle.getBundle("com.ixtatia.fusoko.batteryDiag_author",locale)
    };
  }
}

/*
 * Supplies the common resource bundles for a requested locale.
 */
package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

public class CommonClassList  implements IResourceBundleSource{
  public ResourceBundle[] getBundles(Locale locale) {
    // The common bundle comes before its _author variant, and any missing bundle makes getBundle
    // throw MissingResourceException.
    return new ResourceBundle[] { 
    		ResourceBundle.getBundle("com.ixtatia.fusoko.common", locale),
    		ResourceBundle.getBundle("com.ixtatia.fusoko.common_author", locale)
    };
  }
}

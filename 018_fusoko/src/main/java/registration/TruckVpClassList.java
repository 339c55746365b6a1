package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The texts of the truck VP tactics (VP start, state machine screens, code rule test, exf decoding).
 */
public class TruckVpClassList implements IResourceBundleSource {

    @Override
    public ResourceBundle[] getBundles(Locale locale) {
        return new ResourceBundle[]{ResourceBundle.getBundle("com.ixtatia.fusoko.truckVp", locale)};
    }
}

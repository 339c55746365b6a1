package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This is a registration of the input topologyView 
 * The class implements the interface IResourceBundleSource from teradyne api
 */
public final class TopologyViewClassList implements IResourceBundleSource {

    @Override
    public ResourceBundle[] getBundles(Locale locale) {
        // Returns the base bundle first, then the author bundle. getBundle throws
        // MissingResourceException if either cannot be found.
        return new ResourceBundle[] {
                ResourceBundle.getBundle("com.ixtatia.fusoko.topologyView", locale),
                ResourceBundle.getBundle("com.ixtatia.fusoko.topologyView_author", locale) };
    }

}

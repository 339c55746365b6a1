/*
 * Returns two resource bundles for the given locale: the bigData bundle and its _author variant.
 * ResourceBundle.getBundle throws if either cannot be found.
 */
package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

public final class BigDataClassList implements IResourceBundleSource
{
    public ResourceBundle[] getBundles(Locale locale) 
    {
        return new ResourceBundle[] { 
        	ResourceBundle.getBundle("com.ixtatia.fusoko.bigData", locale),
        	ResourceBundle.getBundle("com.ixtatia.fusoko.bigData_author", locale)
        	};
	}
}

/*
 * Supplies the three LimpHomeReaction resource bundles (base, author and custom) for the given
 * locale, in that fixed order; ResourceBundle.getBundle throws MissingResourceException when one
 * cannot be found.
 */
package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

public class LimpHomeReactionClassList implements IResourceBundleSource {

    public ResourceBundle[] getBundles(Locale locale) {
        return new ResourceBundle[] {
                ResourceBundle.getBundle("com.ixtatia.fusoko.lhr.LimpHomeReaction", locale), //$NON-NLS-1$
                ResourceBundle.getBundle("com.ixtatia.fusoko.lhr.LimpHomeReaction_author", locale), //$NON-NLS-1$
                ResourceBundle.getBundle("com.ixtatia.fusoko.lhr.LimpHomeReaction_custom", locale) //$NON-NLS-1$
        };
    }
}

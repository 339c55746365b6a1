package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Texts of the data card atoms and tactics (DataCardTactic, DataCardResult, DataCardValuesTactic,
 * CallASPUCheck, CheckDWDCode).
 */
public final class DataCardClassList implements IResourceBundleSource
{
	@Override
	public ResourceBundle[] getBundles(Locale locale)
	{
		return new ResourceBundle[] {
			ResourceBundle.getBundle("com.ixtatia.fusoko.datacard.DataCard", locale)
		};
	}
}

/*
 * Supplies two locale-specific resource bundles through the bundle source interface and registers
 * three tactic classes with the shared class registry.
 */
package registration;

import com.ixtatia.fusoko.tactic.GetUserInfo;
import com.ixtatia.fusoko.tactic.GetVehicleInfo;
import com.ixtatia.fusoko.tactic.SupportPackageTruckCreator;
import com.teradyne.ds.IResourceBundleSource;
import com.teradyne.ds.gradex.base.ClassRegistry;

import java.util.Locale;
import java.util.ResourceBundle;

public class codingClassList
  implements IResourceBundleSource
{
  public ResourceBundle[] getBundles(Locale l)
  {
    // ResourceBundle.getBundle throws MissingResourceException when either base name has no match
    // for the locale or its fallbacks.
    return new ResourceBundle[] { ResourceBundle.getBundle("com.ixtatia.fusoko.initialStartup.commonTruck.coding", l), ResourceBundle.getBundle("com.ixtatia.fusoko.initialStartup.commonTruck.coding_author",l)} ;
  }
  
  /**
   * Static and separate from getBundles, so a caller must invoke it itself.
   */
  public static void registerClasses()
  {
	  ClassRegistry.registerClass(GetVehicleInfo.class);
	  ClassRegistry.registerClass(GetUserInfo.class);
	  ClassRegistry.registerClass(SupportPackageTruckCreator.class);
  }
}

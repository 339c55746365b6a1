/*
 * Supplies, for a requested locale, the resource bundles of six tactic, file, DoIP and MCD classes
 * through the IResourceBundleSource interface. Each class contributes a base bundle followed by
 * its _author and _custom variants, giving eighteen bundles in all.
 */
package registration;

import com.teradyne.ds.IResourceBundleSource;

import java.util.Locale;
import java.util.ResourceBundle;

public class CommonTacticsClassList implements IResourceBundleSource{
 /**
  * Every bundle is loaded eagerly on each call, so a single missing base name aborts the whole
  * lookup with MissingResourceException rather than returning a partial array.
  */
 public ResourceBundle[] getBundles(Locale locale) {
   // Entries stay grouped in triples of base, _author and _custom in a fixed order, so a new class
   // should add all three of its names together to keep that pattern.
   return new ResourceBundle[] { 
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.tactic.DoipTactic", locale),
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.tactic.DoipTactic_author", locale),
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.tactic.DoipTactic_custom", locale),	  
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.tactic.CurrentSessionTactic", locale),
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.tactic.CurrentSessionTactic_author", locale),
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.tactic.CurrentSessionTactic_custom", locale),	  
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.tactic.CurrentInterfaceTactic", locale),
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.tactic.CurrentInterfaceTactic_author", locale),
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.tactic.CurrentInterfaceTactic_custom", locale),	  
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.file.FlashFolderGCTactic", locale),
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.file.FlashFolderGCTactic_author", locale),
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.file.FlashFolderGCTactic_custom", locale),
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.doip.ISODoIPGW", locale),
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.doip.ISODoIPGW_author", locale),
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.doip.ISODoIPGW_custom", locale),		   
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.mcd.SoftingSDGValue", locale),
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.mcd.SoftingSDGValue_author", locale),
		   ResourceBundle.getBundle("com.ixtatia.fusoko.common.mcd.SoftingSDGValue_custom", locale)
   	};
 }
}

/*
 * Describes DebugSymptomEnabler as a bean: the name comes from entry 1 of resource block CLSID,
 * the group is GROUP_TACTIC_MISC, and two preferred properties are added to those inherited from
 * GrAtomBeanInfo. Property labels and descriptions come from entries 2 to 5 of the same block.
 */
package com.ixtatia.fusoko.xdmopf.symptom;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.beans.BooleanPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class DebugSymptomEnablerBeanInfo extends GrAtomBeanInfo {

  private static final int CLSID = 10393;

  private static final ApplicationLogger LOGGER =
      ApplicationLogger.getLogger(DebugSymptomEnablerBeanInfo.class);

  @Override
  public PropertyDescriptor[] getPropertyDescriptors() {
    // If building a descriptor throws, the failure is logged and null is returned, so no property
    // list is offered.
    try {
      return addPropertyDescriptors(
          super.getPropertyDescriptors(),
          new PropertyDescriptor[] {
            new SymptomSelectionFolderPropertyDescriptor(getBeanClass()),
            new NewSymptomValuePropertyDescriptor(getBeanClass())
          });
    } catch (Exception e) {
      LOGGER.warn("Error adding property descriptors", e);
      return null;
    }
  }

  @Override
  protected Class<DebugSymptomEnabler> getBeanClass() {
    return DebugSymptomEnabler.class;
  }

  @Override
  public BeanDescriptor getBeanDescriptor() {
    BeanDescriptor bd = super.getBeanDescriptor(Res.get(CLSID, 1));
    bd.setValue("BeanGroup1", GROUP_TACTIC_MISC);
    return bd;
  }

  /**
   * Folder property. setReferenceClass limits the referenced object to InternalFolder, the same
   * type that execute resolves.
   */
  private static class SymptomSelectionFolderPropertyDescriptor extends ObjectPropertyDescriptor {

    SymptomSelectionFolderPropertyDescriptor(Class<DebugSymptomEnabler> beanClass)
        throws Exception {
      super(DebugSymptomEnabler.PROPERTY_SYMPTOMSELECTIONFOLDER, beanClass);
      setDisplayName(Res.get(CLSID, 2));
      setShortDescription(Res.get(CLSID, 3));
      setPreferred(true);
      setMandatory(0);
      setReferenceClass(InternalFolder.class);
    }
  }

  /**
   * Boolean property for the value that execute writes into every symptom variable.
   */
  private static class NewSymptomValuePropertyDescriptor extends BooleanPropertyDescriptor {
    NewSymptomValuePropertyDescriptor(Class<DebugSymptomEnabler> beanClass) throws Exception {
      super(DebugSymptomEnabler.PROPERTY_NEWSYMPTOMVALUE, beanClass);
      setDisplayName(Res.get(CLSID, 4));
      setShortDescription(Res.get(CLSID, 5));
      setPreferred(true);
      setMandatory(0);
    }
  }
}

/*
 * Describes the editable properties of TopologyViewItem for the bean property framework. Seven
 * nested descriptor classes each bind one property name to its display name and short description
 * from the resource table keyed by CLSID, and set the preferred flag, a mandatory level and either
 * an accepted referenced class or a file-only chooser. getPropertyDescriptors appends the name
 * descriptor and these seven to the superclass descriptors. getBeanDescriptor takes the bean's
 * display text from resource key 1 and tags it with the authoring group.
 */
package com.ixtatia.fusoko.topologyView;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.atom.AbstractFolder;
import com.teradyne.ds.gradex.beans.FileObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.ObjectPropertyDescriptor;
import com.teradyne.ds.gradex.beans.StringObjectPropertyDescriptor;
import com.teradyne.ds.gradex.callTips.CallTipsTactic;
import com.teradyne.ds.gradex.callWis.CallWisTactic;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class TopologyViewItemBeanInfo extends ContainerTacticSupportBeanInfo
{

    // ---------------------------------------------------------------------------------------------
    // Private/Protected Members
    // ---------------------------------------------------------------------------------------------

    private static final int CLSID = 10370;

    /**
     * Folder reference property accepting only AbstractFolder instances; it has mandatory level 0,
     * like the two tactic references and the bus string, while the file properties and the short
     * test tool use level 1.
     */
    private static class DiogNameFolderPropertyDescriptor extends ObjectPropertyDescriptor
    {
        DiogNameFolderPropertyDescriptor (Class<TopologyViewItem> beanClass) throws Exception
        {
            super ("diogNameFolder", beanClass);
            setDisplayName (Res.get (CLSID, 2));
            setShortDescription (Res.get (CLSID, 3));
            setPreferred (true);
            setMandatory (0);
            setReferenceClass (AbstractFolder.class);
        }
    }
    
    /**
     * File property, mode 0, whose chooser is set to FILES_ONLY so a directory cannot be picked;
     * resource keys 6 and 7 supply its label and tooltip text.
     */
    private static class GlobalBusConfigurationPropertyDescriptor extends FileObjectPropertyDescriptor
    {
        GlobalBusConfigurationPropertyDescriptor (Class<TopologyViewItem> beanClass) throws Exception
        {
            super ("globalBusConfiguration", beanClass);
            setDisplayName (Res.get (CLSID, 6));
            setShortDescription (Res.get (CLSID, 7));
            setPreferred (true);
            setMandatory (1);
            setMode (0);
            setFileSelectionMode (FILES_ONLY);
        }
    }
    /**
     * Configured exactly like globalBusConfiguration except for the property name and resource
     * keys 8 and 9.
     */
    private static class BrBlacklistPropertyDescriptor extends FileObjectPropertyDescriptor
    {
        BrBlacklistPropertyDescriptor (Class<TopologyViewItem> beanClass) throws Exception
        {
            super ("brBlacklist", beanClass);
            setDisplayName (Res.get (CLSID, 8));
            setShortDescription (Res.get (CLSID, 9));
            setPreferred (true);
            setMandatory (1);
            setMode (0);
            setFileSelectionMode (FILES_ONLY);
        }
    }
    /**
     * Reference property restricted to ShortTestTool objects and given mandatory level 1, unlike
     * the other plain object references here.
     */
    private static class ShortTestToolPropertyDescriptor extends ObjectPropertyDescriptor
    {
        ShortTestToolPropertyDescriptor (Class<TopologyViewItem> beanClass) throws Exception
        {
            super ("shortTestTool", beanClass);
            setDisplayName (Res.get (CLSID, 10));
            setShortDescription (Res.get (CLSID, 11));
            setPreferred (true);
            setMandatory (1);
            setReferenceClass (ShortTestTool.class);
        }
    }
    /**
     * Reference restricted to CallWisTactic; resource keys 14 and 15, so keys 12 and 13 are not
     * used by any descriptor in this class.
     */
    private static class WisTacticPropertyDescriptor extends ObjectPropertyDescriptor
    {
        WisTacticPropertyDescriptor (Class<TopologyViewItem> beanClass) throws Exception
        {
            super ("wisTactic", beanClass);
            setDisplayName (Res.get (CLSID, 14));
            setShortDescription (Res.get (CLSID, 15));
            setPreferred (true);
            setMandatory (0);
            setReferenceClass (CallWisTactic.class);
        }
    }
    
    /**
     * Reference restricted to CallTipsTactic; same settings as wisTactic apart from the accepted
     * class and keys 16 and 17.
     */
    private static class TipsTacticPropertyDescriptor extends ObjectPropertyDescriptor
    {
        TipsTacticPropertyDescriptor (Class<TopologyViewItem> beanClass) throws Exception
        {
            super ("tipsTactic", beanClass);
            setDisplayName (Res.get (CLSID, 16));
            setShortDescription (Res.get (CLSID, 17));
            setPreferred (true);
            setMandatory (0);
            setReferenceClass (CallTipsTactic.class);
        }
    }
    /**
     * Plain string property with no reference class, so no object type is checked for it.
     */
    private static class ObdConnectorBusPropertyDescriptor extends StringObjectPropertyDescriptor
    {
        ObdConnectorBusPropertyDescriptor (Class<TopologyViewItem> beanClass) throws Exception
        {
            super ("obdConnectorBus", beanClass);
            setDisplayName (Res.get (CLSID, 18));
            setShortDescription (Res.get (CLSID, 19));
            setPreferred (true);
            setMandatory (0);
        }
    }    
    
    /**
     * Used only to record a failure while building the descriptor array.
     */
    private static final ApplicationLogger LOGGER = ApplicationLogger
            .getLogger (TopologyViewItemBeanInfo.class);

    // ---------------------------------------------------------------------------------------------
    // Overridden methods
    // ---------------------------------------------------------------------------------------------

    @Override
    public PropertyDescriptor[] getPropertyDescriptors ()
    {
        try
        {
            // Superclass descriptors come first and these eight follow in the listed order; the
            // whole array is built before addPropertyDescriptors runs, so one failing constructor
            // stops every descriptor from being added.
            return addPropertyDescriptors (super.getPropertyDescriptors (), new PropertyDescriptor[] {
                createNameDescriptor (),
                new DiogNameFolderPropertyDescriptor (getBeanClass ()),
                new GlobalBusConfigurationPropertyDescriptor (getBeanClass ()),
                new BrBlacklistPropertyDescriptor (getBeanClass ()),
                new ShortTestToolPropertyDescriptor (getBeanClass ()),
                new WisTacticPropertyDescriptor (getBeanClass ()),
                new TipsTacticPropertyDescriptor (getBeanClass ()),
                new ObdConnectorBusPropertyDescriptor (getBeanClass ())
                
            });
        }
        catch (Exception e)
        {
            // Any descriptor constructor may throw because each declares Exception; the failure is
            // logged as a warning instead of being propagated.
            LOGGER.warn ("Error adding property descriptors", e);
            // Callers get null rather than a partial list, so code using the result must handle a
            // null array.
            return null;
        }
    }

    /**
     * Passed to every nested descriptor; being protected, a subclass can override it to point the
     * same descriptors at another bean class.
     */
    protected Class<TopologyViewItem> getBeanClass ()
    {
        return TopologyViewItem.class;
    }

    @Override
    public BeanDescriptor getBeanDescriptor ()
    {
        final BeanDescriptor bd = getBeanDescriptor (Res.get (CLSID, 1));
        // The BeanGroup1 attribute places this bean in the authoring group.
        bd.setValue ("BeanGroup1", GROUP_AUTHORING);
        return bd;
    }

}

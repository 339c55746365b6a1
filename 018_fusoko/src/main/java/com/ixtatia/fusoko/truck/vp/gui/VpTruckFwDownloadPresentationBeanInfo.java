/*
 * Lets the bean tooling describe the firmware download presentation. getBeanClass,
 * getBeanDescriptor and getPropertyDescriptors each answer from base-class helpers. The tactic
 * therefore appears in the authoring group, with a label from the string resource for CLSID and
 * only the inherited properties.
 */
package com.ixtatia.fusoko.truck.vp.gui;

import com.teradyne.ds.Res;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportBeanInfo;
import com.teradyne.ds.util.ApplicationLogger;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * Bean info object for the <code>VpTruckFwDownloadPresentation</code> class.
 */
public class VpTruckFwDownloadPresentationBeanInfo
extends ContainerTacticSupportBeanInfo
{

/** GUI string identification class ID. */
private static final int CLSID = 15057;
private static final ApplicationLogger LOGGER = ApplicationLogger.getLogger(VpTruckFwDownloadPresentationBeanInfo.class);

/** Class ctor */
public VpTruckFwDownloadPresentationBeanInfo()
{
    super();
}

/** Get bean class */
@Override
protected Class<VpTruckFwDownloadPresentation> getBeanClass()
{
    return (VpTruckFwDownloadPresentation.class);
}

/** Get bean descriptor */
@Override
public BeanDescriptor getBeanDescriptor()
{
    BeanDescriptor bd = getBeanDescriptor(Res.get(CLSID, 1));
    bd.setValue("BeanGroup1", GROUP_AUTHORING);
    return (bd);
}

/** Define property descriptors */
@Override
public PropertyDescriptor[] getPropertyDescriptors()
{
    PropertyDescriptor[] desc = null;

    try
    {
        // The empty array means this bean declares no extra properties beyond those of
        // ContainerTacticSupport.
        desc = addPropertyDescriptors(super.getPropertyDescriptors(),
                                      new PropertyDescriptor[]{});
    }
    catch (Exception e)
    {
        // A failure is only logged as a warning, so callers receive null rather than an array.
        LOGGER.warn("Error adding property descriptors", e);
    }

    return (desc);
}


}

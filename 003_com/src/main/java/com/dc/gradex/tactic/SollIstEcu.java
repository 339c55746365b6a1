/*
 * Models one ECU entry as a container. Its soll, ist and contactInKT flags live in three boolean
 * child atoms looked up by identifier, while its name, index, expressions, base reference and GUI
 * flag are kept in a SollIstEcuNucleus. Getters read the nucleus or the child. Setters write the
 * nucleus, take back the replaced value and fire a property change with the old and new values.
 * Reference fields are resolved to typed objects through getRefObject, and the flag and name
 * lookups log a failed lookup and answer it with a fixed fallback instead of throwing. The owning
 * SollIstCAN is found among the parents, not stored.
 */
package com.dc.gradex.tactic;

import com.teradyne.ds.gradex.asam3d.Asam3dEcuBase;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.ifc.asam3d.ICAdditionalFCInformation;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.variant.terms.Expression;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SollIstEcu extends ContainerAtom implements PresenterModel, ICAdditionalFCInformation
{
    private static final Logger LOGGER = LogManager.getLogger(SollIstEcu.class);


    public static final String ROW1 = "Row1";
    public static final String ROW2 = "Row2";

    /**
     * These are the property names fired in change events, and each matches a getter and setter
     * pair below. SollIstEcuBeanInfo builds its descriptors from the same constants.
     */
    public static final String PROPERTY_SHOWINGUI = "showInGUI";
    public static final String PROPERTY_ECUNAME = "ECUName";
    public static final String PROPERTY_SOLLISTCAN = "SollIstCAN";
    public static final String PROPERTY_SOLLISTCAN_GETTER = "getSollIstCAN";
    public static final String PROPERTY_ISTEXPRESSION = "istExpression";
    public static final String PROPERTY_SOLLEXPRESSION = "sollExpression";
    public static final String PROPERTY_ASAM3DECUBASE = "Asam3dEcuBase";
    public static final String PROPERTY_IDX = "idx";

    /**
     * Identifiers of the three boolean children. SollIstEcuManipulator creates the children with
     * these ids and checks them in this order.
     */
    public static final String IST = "ist";
    public static final String SOLL = "soll";
    public static final String CONTACT_IN_KT = "contactInKT";

    /**
     * Fallbacks returned when a child is missing or undefined. The manipulator also uses them as
     * the first values of new children.
     */
    public static final boolean DEFAULT_IST_VALUE = false;
    public static final boolean DEFAULT_SOLL_VALUE = true;
    public static final boolean DEFAULT_CONTACT_IN_KT_VALUE = true;


    protected Nucleus createNucleus()
    {
        return new SollIstEcuNucleus();
    }

    public String getXmlTag()
    {
        return "SOLLISTECU";
    }

    /**
     * Only an enabled child with id ist is updated. If none is found, the call logs an error and
     * changes nothing, and the caller gets no exception.
     */
    public void setIstValue(boolean bool)
    {
        BooleanVariableAtom istValue = (BooleanVariableAtom) getEnabledContentItem(IST, false);

        if (istValue != null)
        {
            istValue.setBooleanValue(bool);
        }
        else
        {
            LOGGER.error("SollIstECU has no enabled child with id=" + IST + ". URL: " + getUrlString());
        }
    }

    public void setSollValue(boolean bool)
    {
        BooleanVariableAtom sollValue = (BooleanVariableAtom) getEnabledContentItem(SOLL, false);

        if (sollValue != null)
        {
            sollValue.setBooleanValue(bool);
        }
        else
        {
            LOGGER.error("SollIstECU has no enabled child with id=" + SOLL + ". URL: " + getUrlString());
        }
    }

    public void setContactInKTValue(boolean bool)
    {
        BooleanVariableAtom contactInKTValue = (BooleanVariableAtom) getEnabledContentItem(CONTACT_IN_KT, false);

        if (contactInKTValue != null)
        {
            contactInKTValue.setBooleanValue(bool);
        }
        else
        {
            LOGGER.error("SollIstECU has no enabled child with id=" + CONTACT_IN_KT + ". URL: " + getUrlString());
        }
    }

    /**
     * Returns the soll child's value. If the child is missing or its value is null, it logs an
     * error and returns true. For example, a soll child left undefined reads as true.
     */
    public boolean getSollValue()
    {
        BooleanVariable sollValue = (BooleanVariable) getEnabledContentItem(SOLL, false);

        if (sollValue != null)
        {
            Boolean sollBoolean = sollValue.getBooleanValue();
            if (sollBoolean != null)
            {
                return sollBoolean;
            }
            else
            {
                LOGGER.error("SollIstECU child with id=" + SOLL + " has an undefined BooleanValue. URL: " + getUrlString());
                return DEFAULT_SOLL_VALUE;
            }
        }
        else
        {
            LOGGER.error("SollIstECU has no enabled child with id=" + SOLL + ". URL: " + getUrlString());
            return DEFAULT_SOLL_VALUE;
        }
    }

    /**
     * Uses the same lookup as getSollValue, but both failure cases fall back to false. A missing
     * ist child therefore reads as false rather than true.
     */
    public boolean getIstValue()
    {
        BooleanVariable istValue = (BooleanVariable) getEnabledContentItem(IST, false);

        if (istValue != null)
        {
            Boolean istBoolean = istValue.getBooleanValue();
            if (istBoolean != null)
            {
                return istBoolean;
            }
            else
            {
                LOGGER.error("SollIstECU child with id=" + IST + " has an undefined BooleanValue. URL: " + getUrlString());
                return DEFAULT_IST_VALUE;
            }
        }
        else
        {
            LOGGER.error("SollIstECU has no enabled child with id=" + IST + ". URL: " + getUrlString());
            return DEFAULT_IST_VALUE;
        }
    }

    /**
     * A missing or undefined contactInKT child falls back to true.
     */
    public boolean getContactInKTValue()
    {
        BooleanVariable contactInKTValue = (BooleanVariable) getEnabledContentItem(CONTACT_IN_KT, false);

        if (contactInKTValue != null)
        {
            Boolean contactInKTBoolean = contactInKTValue.getBooleanValue();
            if (contactInKTBoolean != null)
            {
                return contactInKTBoolean;
            }
            else
            {
                LOGGER.error("SollIstECU child with id=" + CONTACT_IN_KT + " has an undefined BooleanValue. URL: " + getUrlString());
                return DEFAULT_CONTACT_IN_KT_VALUE;
            }
        }
        else
        {
            LOGGER.error("SollIstECU has no enabled child with id=" + CONTACT_IN_KT + ". URL: " + getUrlString());
            return DEFAULT_CONTACT_IN_KT_VALUE;
        }
    }


    /* ECUName - URL of MessageModel */
    public Object getECUName()
    {
        return ((SollIstEcuNucleus) getNucleus()).getECUName();
    }

    public void setECUName(Object ecuname)
    {
        Object old = ((SollIstEcuNucleus) getNucleus()).setECUName(ecuname);
        firePropertyChange(PROPERTY_ECUNAME, old, ecuname);
    }

    /* ECUName as String of the referenced MessageModel. If ECU Name (im Tool) is not set,
     * takes the SollIstEcu identifier as replacement */
    public String getECUNameAsLocalisedString()
    {

        // Two cases fall back to the identifier: no ECU name is stored, or the stored reference
        // does not resolve to a MessageModel. Both cases are logged.
        if (getECUName() == null)
        {
            LOGGER.error("Mandatory field ECU Name not set. Defaulting to ID. URL = " + getUrlString());
            return getIdentifier();
        }

        MessageModel model = getRefObject(getECUName(), MessageModel.class);

        if (model == null)
        {
            LOGGER.error("Couldn't get localized message for ECU name. Defaulting to ID. URL = " + getUrlString());
            return getIdentifier();
        }
        else
        {
            return model.getLocalisedString();
        }
    }

    /* ECUName - returns the referenced MessageModel. If ECU Name is not set, the inherited name is used instead */
    public MessageModel getECUNameAsMessageModel()
    {
        Object ecuName = getECUName();
        if (ecuName == null)
        {
            // Uses the inherited getName because this class overrides getName to call this method;
            // calling the override here would recurse without end.
            return super.getName();
        }
        // Unlike getECUNameAsLocalisedString, an unresolved reference is not replaced here;
        // whatever getRefObject yields is returned.
        return getRefObject(ecuName, MessageModel.class);

    }

    /* Referenz auf das 3DBase Object. Ist ggf. nicht gesetzt. */
    @Deprecated
    public Object getAsam3dEcuBase()
    {
        return ((SollIstEcuNucleus) getNucleus()).getAsam3dEcuBase();
    }

    /* Referenz auf das 3DBase Object. Ist ggf. nicht gesetzt. */
    @Deprecated
    public Asam3dEcuBase getAsam3dEcuBaseAsAsam3dEcuBase()
    {
        // A missing reference returns null before any lookup is made.
        Object value = getAsam3dEcuBase();
        if (value == null)
        {
            return null;
        }
        return getRefObject(value, Asam3dEcuBase.class);
    }

    /* Referenz auf das 3DBase Object. Ist ggf. nicht gesetzt. */
    @Deprecated
    public void setAsam3dEcuBase(Object asam3dEcuBase)
    {
        Object old = ((SollIstEcuNucleus) getNucleus()).setAsam3dEcuBase(asam3dEcuBase);
        firePropertyChange(PROPERTY_ASAM3DECUBASE, old, asam3dEcuBase);
    }


    public int getIdx()
    {
        return ((SollIstEcuNucleus) getNucleus()).getIdx();
    }

    public void setIdx(int idx)
    {
        // The int old and new values are boxed for the property change event.
        int old = ((SollIstEcuNucleus) getNucleus()).setIdx(idx);
        firePropertyChange(PROPERTY_IDX, old, idx);
    }

    public Integer getIdxAsInteger()
    {
        // Boxes the index for callers that need an Integer.
        return getIdx();
    }

    public SollIstCAN getSollIstCAN()
    {
        // Not held in the nucleus: the value is looked up among the parents, so it follows where
        // the ECU sits in the tree.
        return getParent(SollIstCAN.class);
    }

    public Object getIstExpression()
    {
        return ((SollIstEcuNucleus) getNucleus()).getIstExpression();
    }

    public Expression getIstExpressionAsExpression()
    {
        return getRefObject(getIstExpression(), Expression.class);
    }

    public void setIstExpression(Object istExpression)
    {
        Object old = ((SollIstEcuNucleus) getNucleus()).setIstExpression(istExpression);
        firePropertyChange(PROPERTY_ISTEXPRESSION, old, istExpression);
    }

    public Object getSollExpression()
    {
        return ((SollIstEcuNucleus) getNucleus()).getSollExpression();
    }


    public Expression getSollExpressionAsExpression()
    {
        return getRefObject(getSollExpression(), Expression.class);
    }

    public void setSollExpression(Object sollExpression)
    {
        Object old = ((SollIstEcuNucleus) getNucleus()).setSollExpression(sollExpression);
        firePropertyChange(PROPERTY_SOLLEXPRESSION, old, sollExpression);
    }

    /**
     * The displayed name is the ECU name message, or the inherited name when no ECU name is set.
     */
    @Override
    public MessageModel getName()
    {
        return getECUNameAsMessageModel();
    }

    public Object getShowInGUI()
    {
        return ((SollIstEcuNucleus) getNucleus()).getShowInGUI();
    }

    /**
     * Missing, unresolved or undefined values all count as visible. A null reference gives true
     * silently, while an unresolved reference or a null Boolean gives true with an error logged.
     * Only a resolved BooleanValue holding false returns false.
     */
    public boolean getShowInGUIAsBoolean()
    {
        Object o = getShowInGUI();

        if (o == null)
        {
            return true;
        }

        BooleanValue bool = getRefObject(o, BooleanValue.class);
        if (bool == null)
        {
            LOGGER.error("Property showInGUI is broken. URL:" + getUrlString());
            return true;
        }
        Boolean value = bool.getBooleanValue();

        if (value == null)
        {
            LOGGER.error("Property showInGUI is does provide a Boolean. URL:" + getUrlString());
            return true;
        }
        else
        {
            return value;
        }

    }

    public void setShowInGUI(Object showInGUI)
    {
        Object old = ((SollIstEcuNucleus) getNucleus()).setShowInGUI(showInGUI);
        firePropertyChange(PROPERTY_SHOWINGUI, old, showInGUI);
    }

}

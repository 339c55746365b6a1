package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.service.highlighting.Highlightable;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.Immutable;
import com.teradyne.ds.gradex.value.list.ListItem;

/**
 * The class atom 'PingEcuVariant'.
 */

public class PingEcuVariant
    extends GrAtom
    implements ComponentChild, BooleanVariable, ListItem, Highlightable, Immutable
{


    /**
     * @see com.teradyne.ds.gradex.atom.GrAtom#createNucleus
     */
    protected Nucleus
    createNucleus()
    {
        return new PingEcuVariantNucleus();
    }

    /**
     * @see com.teradyne.ds.gradex.atom.TreeObject#getXmlTag
     */
    public String
    getXmlTag()
    {
        return "DAI-PingEcuVariant";
    }

    /**
     *
     * @see com.teradyne.ds.gradex.value.BooleanVariable#getBooleanValue
     */
    @Override
	public Boolean
    getBooleanValue()
    {
        // The selection is held by the enclosing PingEcu, not by this atom, so a variant outside
        // any PingEcu reads as false.
        final PingEcu pingEcu = (PingEcu) getAncestor( PingEcu.class);

        if( pingEcu != null)
        {
            // True only when this variant's identifier equals the selected item identifier of the
            // PingEcu.
            return pingEcu.getSelectedItemIdentifier().equals( getIdentifier());
        }

        return false;
    }

    /**
     * @see com.teradyne.ds.gradex.value.BooleanVariable#setBooleanValue
     */
    @Override
    public void
    setBooleanValue(
        final Boolean booleanValue)
    {
        // Nothing is stored here. Listeners are only notified when the requested value differs
        // from the derived one, and a null argument counts as a change.
        final Boolean oldBooleanValue = getBooleanValue();

        if( !oldBooleanValue.equals( booleanValue))
        {
            notifyChange( oldBooleanValue, booleanValue);
        }
    }

    /**
     * @see com.teradyne.ds.gradex.value.Variable#clearValue
     */
    public void
    clearValue()
    {
        // nothing to do, value not stored in atom
    }

    /**
     * Set a boolean value.
     *
     * @see com.teradyne.ds.gradex.value.Variable#setValue
     */
    public void
    setValue(
        final Object value)
    {
        // Non-Boolean values, including null, are ignored.
        if( value instanceof Boolean)
        {
            setBooleanValue( (Boolean) value);
        }
    }

    /**
     * @see com.teradyne.ds.gradex.value.Variable#getValue
     */
    public Object
    getValue()
    {
        return getBooleanValue();
    }

    /**
     * Notify propertyChangeListeners about changes of a variable.
     *
     * @param oldBooleanValue The old boolean value.
     * @param newBooleanValue The new boolean value.
     */
    public void
    notifyChange(
        final Boolean oldBooleanValue,
        final Boolean newBooleanValue)
    {
        firePropertyChange( "booleanValue", oldBooleanValue, newBooleanValue);
        // Highlighting is announced with every value change.
        firePropertyChange( "highlighted");
    }

    /**
     * These components cannot be edited in Compass
     */
    public boolean isImmutable()
    {
        return true;
    }

}

package com.ixtatia.fusoko.ibCamperVan.indiaSchnittstelle;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;
import com.teradyne.ds.gradex.authoring.PresenterBooleanFieldItem;
import com.teradyne.ds.gradex.authoring.PresenterListItemBean;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.message.SimpleMessage;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;
import com.teradyne.ds.gradex.variant.terms.Expression;

import java.lang.reflect.InvocationTargetException;

import org.apache.log4j.Logger;

public class Create
{
    private static Logger LOGGER = Logger.getLogger(Create.class);

    /**
     * Create a shortcut
     * 
     * @param id
     * @return created shortcut
     */
    public static GrShortcut CreateShortcut(String id)
    {
        // Create shortcut
        GrShortcut sc = GrShortcut.create();
        sc.setIdentifier(id);

        return sc;
    }

    /**
     * Create a BooleanVariableAtom
     * 
     * @param id
     * @return BooleanVariableAtom
     */
    public static BooleanVariableAtom CreateBooleanVariable(String id)
    {
        // Create the BooleanVariableAtom
        BooleanVariableAtom boolVA = new BooleanVariableAtom();
        boolVA.setIdentifier(id);

        return boolVA;
    }

    /**
     * Create a Boolean Field
     * 
     * @param id
     * @return PresenterBooleanFieldItem
     */
    public static PresenterBooleanFieldItem CreateBooleanField(String id)
    {
        // Create boolean field
        PresenterBooleanFieldItem boolField = new PresenterBooleanFieldItem();
        boolField.setIdentifier(id);

        return boolField;
    }

    /**
     * Create a StringVariableAtom
     * 
     * @param id
     * @return StringVariableAtom
     */
    public static StringVariableAtom CreateStringVariableAtom(String id)
    {
        // Create the StringVariableAtom
        StringVariableAtom strVarAtom = new StringVariableAtom();
        strVarAtom.setIdentifier(id);

        return strVarAtom;
    }

    /**
     * Create a List Item
     * 
     * @param id
     * @param textValue
     * @return PresenterListItemBean
     */
    public static PresenterListItemBean CreateListItem(String id, String textValue)
    {
        // Create List Item
        PresenterListItemBean listItemBean = new PresenterListItemBean();
        listItemBean.setIdentifier(id);
        // The plain text is wrapped in a SimpleMessage; the other factories here set only the
        // identifier.
        listItemBean.setText(new SimpleMessage(textValue));

        return listItemBean;
    }

    /**
     * Create an Expression
     * 
     * @param id
     * @return Expression
     */
    public static Expression CreateExpression(String id)
    {
        // Create Expression
        Expression expr = new Expression();
        expr.setIdentifier(id);

        return expr;
    }

    /**
     * Builds an instance of theClass and sets its identifier. Returns null if construction fails
     * or if the result is not a GrAtom.
     */
    public static <T> T createXDObject(Class<T> theClass, String theID)
    {
        T newObject = null;

        try
        {
            // Needs a public no-argument constructor; any reflection failure is printed and ends
            // in the null check below.
            newObject = theClass.getConstructor().newInstance();
        }
        catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e)
        {
            e.printStackTrace();
        }

        // Fehlerbehandlung
        if (newObject == null)
        {
            LOGGER.error("Create.CreateNewObject: Fehler beim Erstellen des neuen Objects vom Typ " + theClass.toString());
            return null;
        }
        LOGGER.debug("Create.CreateNewObject: Neues Object: " + newObject.toString());

        // Prüfen, ob newObject ein GrAtom ist
        if (newObject instanceof GrAtom)
            ((GrAtom) newObject).setIdentifier(theID);
        else
        {
            // The instance has already been built at this point, so its constructor has run even
            // though it is discarded here.
            LOGGER.error("Create.CreateNewObject: Object der Klasse " + newObject.getClass().toString() + "ist kein GrAtom!");
            return null;
        }

        return newObject;
    }


    /**
     * Create a Component
     * 
     * @param id
     * @return Component
     */
    @Deprecated
    public static Component CreateComponent(String id)
    {
        // Create Component
        Component compBean = new Component();
        compBean.setIdentifier(id);

        return compBean;
    }
}

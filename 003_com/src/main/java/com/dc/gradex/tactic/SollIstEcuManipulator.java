/*
 * Sets up and validates SollIstEcu atoms. initialise gives a new ECU its three boolean children
 * with fixed ids, persistence and default values, and getInsertClasses lets further boolean
 * variables be inserted. check verifies the three children by position. Under a simple CAN parent,
 * it also checks that both expressions are supplied.
 */
package com.dc.gradex.tactic;

import com.teradyne.ds.gradex.atom.ContainerAtomManipulator;
import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class SollIstEcuManipulator extends ContainerAtomManipulator
{
    public Set getInsertClasses(EditContext context)
    {
        Set set = super.getInsertClasses(context);

        // Adds the classes that ClassRegistry returns for BooleanVariableAtom to the set the base
        // class returned.
        set.addAll(ClassRegistry.getClasses(BooleanVariableAtom.class));

        return set;
    }

    public void initialise(EditContext context)
    {
        super.initialise(context);

        SollIstEcu sollIstEcu = (SollIstEcu) atom;

        // Children are added in the order ist, soll, contactInKT, which is the order check expects
        // when it reads them back.
        BooleanVariableAtom ist = new BooleanVariableAtom();
        BooleanVariableAtom soll = new BooleanVariableAtom();
        BooleanVariableAtom contactInKT = new BooleanVariableAtom();

        ist.setIdentifier(SollIstEcu.IST);
        soll.setIdentifier(SollIstEcu.SOLL);
        contactInKT.setIdentifier(SollIstEcu.CONTACT_IN_KT);

        ist.setPersistent(true);
        soll.setPersistent(true);
        contactInKT.setPersistent(true);

        sollIstEcu.add(ist);
        sollIstEcu.add(soll);
        sollIstEcu.add(contactInKT);

        // Both a default and a current value are set; ist starts false, while soll and contactInKT
        // start true.
        ist.setDefaultValue(SollIstEcu.DEFAULT_IST_VALUE);
        soll.setDefaultValue(SollIstEcu.DEFAULT_SOLL_VALUE);
        contactInKT.setDefaultValue(SollIstEcu.DEFAULT_CONTACT_IN_KT_VALUE);

        ist.setBooleanValue(SollIstEcu.DEFAULT_IST_VALUE);
        soll.setBooleanValue(SollIstEcu.DEFAULT_SOLL_VALUE);
        contactInKT.setBooleanValue(SollIstEcu.DEFAULT_CONTACT_IN_KT_VALUE);

    }

    public void check()
    {
        super.check();

        SollIstEcu ecu = (SollIstEcu) atom;
        Collection<BooleanVariableAtom> booleanChilds = ecu.getContents(BooleanVariableAtom.class);

        // Exactly three boolean children are required. With two or four, only SOLLIST_28 is
        // reported, and the id and expression checks are skipped.
        if (booleanChilds.size() == 3)
        {
            Iterator<BooleanVariableAtom> it = booleanChilds.iterator();

            // Ids are checked by position, so the right three ids in another order still produce
            // errors. For example, soll first and ist second gives both SOLLIST_23 and SOLLIST_24.
            BooleanVariableAtom first = it.next();
            BooleanVariableAtom second = it.next();
            BooleanVariableAtom third = it.next();

            if (!SollIstEcu.IST.equals(first.getIdentifier()))
            {
                addError("SOLLIST_23", "First boolean: Please use id = ist");
            }

            if (!SollIstEcu.SOLL.equals(second.getIdentifier()))
            {
                addError("SOLLIST_24", "Second boolean: Please use id = soll");
            }

            if (!SollIstEcu.CONTACT_IN_KT.equals(third.getIdentifier()))
            {
                addError("SOLLIST_25", "Third boolean: Please use id = contactInKT");
            }

            // A simple CAN parent needs both expressions set, and each missing one gives its own
            // error.
            if (ecu.getSollIstCAN().getSimpleCAN())
            {

                if (ecu.getSollExpression() == null)
                {
                    addError("SOLLIST_26",
                            "Parent is a simple CAN with no Soll / Ist support. Please supply a sollExpression");
                }
                if (ecu.getIstExpression() == null)
                {
                    addError("SOLLIST_27",
                            "Parent is a simple CAN with no Soll / Ist support. Please supply a istExpression");
                }

            }
        }
        else
        {
            addError("SOLLIST_28", "Must have three childs of type boolean variable");
        }
    }
}

/*
 * Builds the Ecore model of XentryTexts.xml once, in a static initializer, through SpecPackage.
 * The root holds one container each for composite, India and string texts, and each container
 * holds a list of its entries. Composite texts carry an id, a name and a list of components, each
 * of which holds a refId. India texts carry two strings and two integers, and string texts carry
 * an id and a value. The accessor classes look features up by these same name strings, so a
 * renamed feature must be renamed in both places.
 */
package com.ixtatia.fusoko.batterydiag3.xml.xentrytexts;

import com.ixtatia.fusoko.batterydiag3.xml.SpecPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The EPackage of XentryTexts.xml: root element {@code <xentryTexts>}.
 */
public final class XentrytextsPackage {

    public static final String eNAME = "xentrytexts";
    public static final String eNS_URI = "http://www.ixtatia.com/fusoko/batterydiag3/xentrytexts";

    public static final EClass XENTRY_TEXTS;
    public static final EPackage eINSTANCE;

    static {
        SpecPackage p = new SpecPackage(eNAME, eNS_URI);
        EClass root = p.eClass(XentryTexts.class);
        EClass compositeTexts = p.eClass(CompositeTexts.class);
        EClass compositeText = p.eClass(CompositeText.class);
        EClass component = p.eClass(Component.class);
        EClass indiaTexts = p.eClass(IndiaTexts.class);
        EClass indiaText = p.eClass(IndiaText.class);
        EClass stringTexts = p.eClass(StringTexts.class);
        EClass stringText = p.eClass(StringText.class);
        EcorePackage e = EcorePackage.eINSTANCE;

        // The last argument is false for the three features that XentryTexts reads with get, and
        // true for every feature that the container classes and CompositeText read with getList.
        p.containment(root, "compositeTexts", compositeTexts, false);
        p.containment(root, "indiaTexts", indiaTexts, false);
        p.containment(root, "stringTexts", stringTexts, false);
        p.containment(compositeTexts, "compositeText", compositeText, true);
        p.attribute(compositeText, "id", e.getEString());
        p.attribute(compositeText, "name", e.getEString());
        p.containment(compositeText, "component", component, true);
        p.attribute(component, "refId", e.getEString());
        p.containment(indiaTexts, "indiaText", indiaText, true);
        p.attribute(indiaText, "id", e.getEString());
        p.attribute(indiaText, "textBlockId", e.getEInt());
        p.attribute(indiaText, "defaultText", e.getEString());
        p.attribute(indiaText, "parameterCount", e.getEInt());
        p.containment(stringTexts, "stringText", stringText, true);
        p.attribute(stringText, "id", e.getEString());
        p.attribute(stringText, "value", e.getEString());

        XENTRY_TEXTS = root;
        eINSTANCE = p.getEPackage();
    }

    private XentrytextsPackage() {
    }
}

/*
 * Builds the Ecore model of XentryDisplay.xml once, in a static initializer. The root contains one
 * components element, which contains a list of components. Each component has id, name and boolean
 * display attributes, plus a single data reference and a single text reference that each hold a
 * refId. The resource class uses XENTRY_DISPLAY as its root type, and the accessor classes look
 * features up by the same name strings used here.
 */
package com.ixtatia.fusoko.batterydiag3.xml.xentrydisplay;

import com.ixtatia.fusoko.batterydiag3.xml.SpecPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The EPackage of XentryDisplay.xml: root element {@code <xentryDisplay>}.
 */
public final class XentrydisplayPackage {

    public static final String eNAME = "xentrydisplay";
    public static final String eNS_URI = "http://www.ixtatia.com/fusoko/batterydiag3/xentrydisplay";

    public static final EClass XENTRY_DISPLAY;
    public static final EPackage eINSTANCE;

    static {
        // Every EClass is created before any feature names it as a containment type.
        SpecPackage p = new SpecPackage(eNAME, eNS_URI);
        EClass root = p.eClass(XentryDisplay.class);
        EClass components = p.eClass(DisplayComponents.class);
        EClass component = p.eClass(DisplayComponent.class);
        EClass reference = p.eClass(Reference.class);
        EcorePackage e = EcorePackage.eINSTANCE;

        p.containment(root, "displayComponents", components, false);
        p.containment(components, "displayComponent", component, true);
        p.attribute(component, "id", e.getEString());
        p.attribute(component, "name", e.getEString());
        p.attribute(component, "display", e.getEBoolean());
        p.containment(component, "data", reference, false);
        p.containment(component, "text", reference, false);
        p.attribute(reference, "refId", e.getEString());

        XENTRY_DISPLAY = root;
        eINSTANCE = p.getEPackage();
    }

    private XentrydisplayPackage() {
    }
}

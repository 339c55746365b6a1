package com.ixtatia.fusoko.batterydiag3.xml.quantifications;

import com.ixtatia.fusoko.batterydiag3.xml.SpecPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The EPackage of Quantifications.xml: root element {@code <quantifications>}.
 */
public final class QuantificationsPackage {

    public static final String eNAME = "quantifications";
    public static final String eNS_URI = "http://www.ixtatia.com/fusoko/batterydiag3/quantifications";

    public static final EClass QUANTIFICATIONS;
    public static final EPackage eINSTANCE;

    static {
        SpecPackage p = new SpecPackage(eNAME, eNS_URI);
        EClass root = p.eClass(Quantifications.class);
        EClass header = p.eClass(Header.class);
        EClass comment = p.eClass(Comment.class);
        EClass documentReference = p.eClass(DocumentReference.class);
        EClass quantification = p.eClass(Quantification.class);
        EClass enums = p.eClass(Enums.class);
        EClass enumCase = p.eClass(Enum.class);
        EClass values = p.eClass(Values.class);
        EClass value = p.eClass(Value.class);
        EcorePackage e = EcorePackage.eINSTANCE;

        p.containment(root, "header", header, false);
        p.containment(root, "quantification", quantification, true);
        p.attribute(header, "version", e.getEString());
        p.containment(header, "comment", comment, false);
        p.containment(header, "documentReference", documentReference, false);
        p.attribute(comment, "text", e.getEString());
        p.attribute(documentReference, "name", e.getEString());
        p.attribute(documentReference, "date", e.getEString());
        p.attribute(documentReference, "version", e.getEString());
        p.attribute(quantification, "id", e.getEString());
        p.attribute(quantification, "name", e.getEString());
        p.attribute(quantification, "type", e.getEString());
        p.containment(quantification, "enums", enums, false);
        p.containment(quantification, "values", values, false);
        p.containment(enums, "enum", enumCase, true);
        p.attribute(enumCase, "case", e.getEInt());
        p.attribute(enumCase, "value", e.getEString());
        p.attribute(enumCase, "description", e.getEString());
        p.containment(values, "value", value, true);
        p.attribute(values, "unit", e.getEString());
        p.attribute(values, "digits", e.getEInt());
        p.attribute(value, "min", e.getEDouble());
        p.attribute(value, "max", e.getEDouble());
        p.attribute(value, "res", e.getEDouble());
        p.attribute(value, "off", e.getEDouble());

        QUANTIFICATIONS = root;
        eINSTANCE = p.getEPackage();
    }

    private QuantificationsPackage() {
    }
}

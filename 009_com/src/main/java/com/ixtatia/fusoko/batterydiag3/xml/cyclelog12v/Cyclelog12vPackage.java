package com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v;

import com.ixtatia.fusoko.batterydiag3.xml.SpecPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The EPackage of the 12 V cyclelog specs: root element {@code <cyclelog12v>}.
 */
public final class Cyclelog12vPackage {

    public static final String eNAME = "cyclelog12v";
    public static final String eNS_URI = "http://www.ixtatia.com/fusoko/batterydiag3/cyclelog12v";

    public static final EClass CYCLELOG12V;
    public static final EPackage eINSTANCE;

    static {
        SpecPackage p = new SpecPackage(eNAME, eNS_URI);
        EClass root = p.eClass(Cyclelog12v.class);
        EClass header = p.eClass(Header.class);
        EClass comment = p.eClass(Comment.class);
        EClass documentReference = p.eClass(DocumentReference.class);
        EClass memoryBlocks = p.eClass(MemoryBlocks.class);
        EClass memoryBlock = p.eClass(MemoryBlock.class);
        EClass memoryLocation = p.eClass(MemoryLocation.class);
        EClass quantification = p.eClass(QuantificationReference.class);
        EcorePackage e = EcorePackage.eINSTANCE;

        p.containment(root, "header", header, false);
        p.containment(root, "memoryBlocks", memoryBlocks, false);
        p.attribute(header, "version", e.getEString());
        p.containment(header, "comment", comment, false);
        p.containment(header, "documentReference", documentReference, false);
        p.attribute(comment, "text", e.getEString());
        p.attribute(documentReference, "name", e.getEString());
        p.attribute(documentReference, "date", e.getEString());
        p.attribute(documentReference, "version", e.getEString());
        p.attribute(memoryBlocks, "totalLength", e.getEInt());
        p.attribute(memoryBlocks, "dataSetCount", e.getEInt());
        p.attribute(memoryBlocks, "blockCount", e.getEInt());
        p.attribute(memoryBlocks, "blockLength", e.getEInt());
        p.attribute(memoryBlocks, "offset", e.getEInt());
        p.containment(memoryBlocks, "memoryBlock", memoryBlock, true);
        p.attribute(memoryBlock, "position", e.getEInt());
        p.containment(memoryBlock, "memoryLocation", memoryLocation, true);
        p.attribute(memoryLocation, "id", e.getEString());
        p.attribute(memoryLocation, "name", e.getEString());
        p.attribute(memoryLocation, "description", e.getEString());
        p.attribute(memoryLocation, "startBit", e.getEInt(), true);
        p.attribute(memoryLocation, "bitLength", e.getEInt(), true);
        p.containment(memoryLocation, "quantification", quantification, false);
        p.attribute(quantification, "refId", e.getEString());

        CYCLELOG12V = root;
        eINSTANCE = p.getEPackage();
    }

    private Cyclelog12vPackage() {
    }
}

/*
 * Typed root of XentryTexts.xml with three single children, one each for composite, India and
 * string texts; each getter casts the value stored under its feature name.
 */
package com.ixtatia.fusoko.batterydiag3.xml.xentrytexts;

import com.ixtatia.fusoko.batterydiag3.xml.SpecObject;

/**
 * Root of XentryTexts.xml.
 */
public class XentryTexts extends SpecObject {

    public CompositeTexts getCompositeTexts() {
        return (CompositeTexts) get("compositeTexts");
    }

    public IndiaTexts getIndiaTexts() {
        return (IndiaTexts) get("indiaTexts");
    }

    public StringTexts getStringTexts() {
        return (StringTexts) get("stringTexts");
    }
}

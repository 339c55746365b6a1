/*
 * Holds one composite text: its id and name are fixed at construction, and its list of parts
 * starts empty and can be replaced as a whole through setTextList.
 */
package com.ixtatia.fusoko.batterydiag3.spec.xentrytext;

import java.util.ArrayList;
import java.util.List;

/**
 * A composite text of XentryTexts.xml: the texts it is put together from, in order.
 */
public class Composite implements IComposite {

    private final String id;
    private final String name;
    /**
     * getTextList returns this list itself, so changes made through it show in the composite.
     */
    private List<IText> textList = new ArrayList<>();


    public Composite(final String id, final String name) {
        this.id = id;
        this.name = name;
    }


    @Override
    public String getId() {
        return id;
    }


    @Override
    public String getName() {
        return name;
    }


    @Override
    public List<IText> getTextList() {
        return textList;
    }


    @Override
    public void setTextList(final List<IText> textList) {
        this.textList = textList;
    }
}

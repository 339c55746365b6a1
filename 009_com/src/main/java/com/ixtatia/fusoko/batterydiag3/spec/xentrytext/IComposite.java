/*
 * Named, identified group that holds a replaceable list of IText entries.
 */
package com.ixtatia.fusoko.batterydiag3.spec.xentrytext;

import java.util.List;

public interface IComposite {

    public String getName();


    public String getId();


    public List<IText> getTextList();


    public void setTextList(final List<IText> textList);
}

// Stand-in for the host runtime (text blocks): an atom holding the parts (messages, hyperlinks) of
// a text shown in a presenter.
package com.teradyne.ds.gradex.textblock;

import com.teradyne.ds.gradex.atom.ContainerAtom;

public class TextBlockContainerAtom extends ContainerAtom {
}

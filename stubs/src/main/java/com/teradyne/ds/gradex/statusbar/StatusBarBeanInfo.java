// Stand-in for the host runtime (status bar): bean properties of status bar items.
package com.teradyne.ds.gradex.statusbar;

import com.teradyne.ds.gradex.atom.GrAtomBeanInfo;

public class StatusBarBeanInfo extends GrAtomBeanInfo {

    @Override
    protected Class<?> getBeanClass() {
        return StatusBar.class;
    }
}

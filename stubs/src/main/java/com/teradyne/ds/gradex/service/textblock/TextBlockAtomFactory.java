// Stand-in for the host runtime (text blocks): the session service that makes text block atoms.
package com.teradyne.ds.gradex.service.textblock;

import com.teradyne.ds.gradex.service.ServiceSelector;
import com.teradyne.ds.gradex.service.SimpleServiceSelector;

public interface TextBlockAtomFactory {

    ServiceSelector SERVICE_SELECTOR = new SimpleServiceSelector(TextBlockAtomFactory.class);
}

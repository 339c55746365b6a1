// Stand-in for the host runtime (value atoms): a file value.
package com.teradyne.ds.gradex.value;

import java.io.File;

public interface FileValue extends Value {

    File getFileValue();
}

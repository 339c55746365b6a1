// Stand-in for the host runtime (value atoms): a file that can be set.
package com.teradyne.ds.gradex.value;

import java.io.File;

public interface FileVariable extends FileValue, Variable {

    void setFileValue(File value);
}

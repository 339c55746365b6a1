// Stand-in for the host runtime (diagnosis trees): bean properties of exception data nodes with an
// integer code.
package com.teradyne.ds.gradex.diagTree;

public class IntegerExceptionDataNodeBeanInfo extends TreeNodeBeanInfo {

}

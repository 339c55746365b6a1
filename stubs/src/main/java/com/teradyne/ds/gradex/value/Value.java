// Stand-in for the host runtime (value atoms): anything that has a value. getValue() is also the
// launcher's uniform way to print a value atom (see ValueFormat).
package com.teradyne.ds.gradex.value;

public interface Value {

    Object getValue();
}

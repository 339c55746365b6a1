// Stand-in for the host runtime (value atoms): a file variable atom; a text value is a path, a
// relative one taken from the working directory (the host gives absolute files).
package com.teradyne.ds.gradex.value.file;

import com.teradyne.ds.gradex.value.FileVariable;
import com.teradyne.ds.gradex.value.VariableAtom;

import java.io.File;

public class FileVariableAtom extends VariableAtom implements FileVariable {

    public static final String PROPERTY_FILEVALUE = "fileValue";

    @Override
    protected Object convert(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof File) {
            return ((File) value).getAbsoluteFile();
        }
        String s = value.toString();
        return s.isEmpty() ? null : new File(s).getAbsoluteFile();
    }

    @Override
    protected String getTypedPropertyName() {
        return PROPERTY_FILEVALUE;
    }

    @Override
    public File getFileValue() {
        return (File) getValue();
    }

    @Override
    public void setFileValue(File value) {
        setValue(value);
    }
}

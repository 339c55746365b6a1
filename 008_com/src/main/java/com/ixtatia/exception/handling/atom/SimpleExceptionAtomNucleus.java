/*
 * Persistent state of a SimpleExceptionAtom: its exception class, which is written and read after
 * the inherited nucleus data.
 */
package com.ixtatia.exception.handling.atom;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class SimpleExceptionAtomNucleus extends Nucleus
{

  private Class exceptionClass;

  public Class getExceptionClass()
  {
    return exceptionClass;
  }

  public Class setExceptionClass(Class exceptionClass)
  {
    // Returns the previous class so the atom can fire a property change with both the old and the
    // new value.
    Class old = this.exceptionClass;
    this.exceptionClass = exceptionClass;
    return old;
  }

  public void writeObject(ModelOutput out, GrAtom owner) throws IOException
  {
    super.writeObject(out, owner);

    out.writeClass(exceptionClass);
  }

  public void readObject(ModelInput in, GrAtom owner) throws IOException
  {
    super.readObject(in, owner);

    exceptionClass = in.readClass();
  }

}

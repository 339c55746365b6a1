/*
 * Stores the tactic's three property values and persists them with the model. Each setter replaces
 * null or an empty String with the matching default from the tactic. Each setter also returns the
 * previous value, which the tactic uses to fire its change event. writeObject and readObject
 * handle the fields in the same order after the base state, and that order must stay in step.
 */
package com.ixtatia.fusoko.tactic;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class SupportPackageTruckCreatorNucleus
		extends
		ContainerTacticSupportNucleus
{
  /**
   * The fields are typed Object because a value may be a literal String or a reference to another
   * model object, which the tactic resolves when it executes.
   */
  private Object item;
  private Object function;
  private Object supportPackage;

  public Object getItem()
  {
    return item;
  }

  public Object setItem( Object item )
  {
    Object old = this.item;
    // For example, setItem(null) and setItem("") both store "Default". A non-String object is
    // stored unchanged, even if it later resolves to an empty value.
    if( ( item != null ) && ( !( ( item instanceof String ) && ( ( ( String )item ).equals( "" ) ))) )
    {
      this.item = item;
    }
    else
    {
      this.item = new String( SupportPackageTruckCreator.DEFAULT_ITEM );
    }
    return old;
  }
  public Object getFunction()
  {
    return function;
  }

  public Object setFunction( Object function )
  {
    Object old = this.function;
    if( ( function != null ) && ( !( ( function instanceof String ) && ( ( ( String )function ).equals( "" ) ))) )
    {
      this.function = function;
    }
    else
    {
      this.function = new String(  SupportPackageTruckCreator.DEFAULT_FUNCTION );
    }
    return old;
  }
  public Object getSupportPackage()
  {
    return supportPackage;
  }

  public Object setSupportPackage( Object supportPackage )
  {
    Object old = this.supportPackage;
    if( ( supportPackage != null ) && ( !( ( supportPackage instanceof String ) && ( ( ( String )supportPackage ).equals( "" ) ))) )
    {
      this.supportPackage = supportPackage;
    }
    else
    {
      this.supportPackage = new String(  SupportPackageTruckCreator.DEFAULT_PAKETNAME );
    }
    return old;
  }
  
  @Override
  public void writeObject( ModelOutput out, GrAtom owner ) throws IOException
  {
    super.writeObject( out, owner );
    // The order is item, function, supportPackage; readObject must read the values back in this
    // same order.
    writeReference( out, owner, item );
    writeReference( out, owner, function );
    writeReference( out, owner, supportPackage );
  }

  @SuppressWarnings("unchecked")
  @Override
  public void readObject( ModelInput in, GrAtom owner ) throws IOException
  {
    super.readObject( in, owner );
    // Reading bypasses the setters, so no default is substituted here; the tactic's
    // getPropertyAsString still falls back if a value resolves to null or "".
    item = in.readObject( Object.class );
    function = in.readObject( Object.class );
    supportPackage = in.readObject( Object.class );
  }
}

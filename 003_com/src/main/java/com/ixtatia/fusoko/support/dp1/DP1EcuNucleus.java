package com.ixtatia.fusoko.support.dp1;

import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

/**
 * Nucleus for DP1Ecu.
 */
public class DP1EcuNucleus extends ContainerNucleus {

  /** Reference to the ECU name message. */
  private Object ecuName;

  /** Store of requestID. */
  private byte[] requestID;

  /** Store of responseID. */
  private byte[] responseID;

  /**
   * Gets the member variable 'ecuName'.
   * 
   * @return the member variable 'ecuName'.
   */
  public Object getEcuName() {
    return ecuName;
  }

  /**
   * Sets the member variable 'ecuName'.
   * 
   * @param ecuName the ecuName to set
   * @return Object - the previous value of 'ecuName'.
   */
  public Object setEcuName(final Object ecuName) {
    final Object oEcuName = this.ecuName;
    this.ecuName = ecuName;
    return oEcuName;
  }

  /**
   * Gets the member variable 'requestID'.
   * 
   * @return the member variable 'requestID'.
   */
  public byte[] getRequestID() {
    // Arrays are copied on the way in and on the way out, so callers cannot change a stored ID
    // through a shared array.
    return (requestID == null) ? null : requestID.clone();
  }

  /**
   * Sets the member variable 'requestID'.
   * 
   * @param requestID the requestID to set
   * @return byte[] - the previous value of 'requestID'.
   */
  public byte[] setRequestID(final byte[] requestID) {
    // The previous array is returned as it is; it is no longer stored, so no copy is made.
    final byte[] oRequestID = this.requestID;
    this.requestID = (requestID == null) ? null : requestID.clone();
    return oRequestID;
  }

  /**
   * Gets the member variable 'responseID'.
   * 
   * @return the member variable 'responseID'.
   */
  public byte[] getResponseID() {
    return (responseID == null) ? null : responseID.clone();
  }

  /**
   * Sets the member variable 'responseID'.
   * 
   * @param responseID the responseID to set
   * @return byte[] - the previous value of 'responseID'.
   */
  public byte[] setResponseID(final byte[] responseID) {
    final byte[] oResponseID = this.responseID;
    this.responseID = (responseID == null) ? null : responseID.clone();
    return oResponseID;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.teradyne.ds.gradex.atom.ContainerNucleus#writeObject(com.teradyne.ds.io.ModelOutput,
   * com.teradyne.ds.gradex.atom.GrAtom)
   */
  @Override
  public void writeObject(final ModelOutput out, final GrAtom atom) throws IOException {
    super.writeObject(out, atom);
    // Write order must match readObject: superclass data, the ecuName reference, requestID, then
    // responseID.
    writeReference(out, atom, ecuName);
    out.writeObject(requestID);
    out.writeObject(responseID);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.teradyne.ds.gradex.atom.ContainerNucleus#readObject(com.teradyne.ds.io.ModelInput,
   * com.teradyne.ds.gradex.atom.GrAtom)
   */
  @Override
  public void readObject(final ModelInput in, final GrAtom atom) throws IOException {
    super.readObject(in, atom);
    // Read in writeObject's order; the arrays are stored as read, without copying.
    ecuName = in.readObject(Object.class);
    requestID = (byte[]) in.readObject();
    responseID = (byte[]) in.readObject();
  }
}

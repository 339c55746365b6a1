/*
 * Holds fourteen untyped references alongside the state inherited from
 * ContainerTacticSupportNucleus, and persists them through the framework's model streams. Each
 * reference has a getter and a setter; the setter swaps in the new value and hands back the one it
 * replaced. writeObject emits the inherited state first and then every reference in a fixed order.
 * readObject consumes the inherited state and then the same references in the same order, so the
 * two methods must always be changed together.
 */
package com.ixtatia.fusoko.ibCamperVan;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class IbCamperVanNucleus
    extends ContainerTacticSupportNucleus
{
    /**
     * The fields are typed as Object, so nothing here checks what kind of value is stored; the
     * kind matters only to callers that fetch and cast it. Each field is null until a setter or
     * readObject fills it.
     */
    private Object pathToConfig;
    private Object operationEnum;
    private Object stationenEnum;
    private Object xDKitID;
    private Object rmhModellEnum;
    private Object sonderAusstattungFolder;
    private Object oemName;
    private Object ibAblaufComponent;
    private Object infoFolder;
    private Object fin;
    private Object codeFolder;
    private Object ibStationTemplateComponent;
    private Object ibSchrittTemplateComponent;
    private Object sgSchnittstelleOrdner;

    public Object getPathToConfig() {
        return pathToConfig;
    }

    /**
     * Returns the previous value rather than void. For example, calling it with A while the field
     * holds null returns null and stores A; a second call with B returns A and stores B. Every
     * setter below follows the same swap-and-return pattern.
     */
    public Object setPathToConfig(Object pathToConfig) {
        Object old = this.pathToConfig;
        this.pathToConfig = pathToConfig;
        return old;
    }

    public Object getOperationEnum() {
        return operationEnum;
    }

    public Object setOperationEnum(Object operationEnum) {
        Object old = this.operationEnum;
        this.operationEnum = operationEnum;
        return old;
    }

    public Object getStationenEnum() {
        return stationenEnum;
    }

    public Object setStationenEnum(Object stationenEnum) {
        Object old = this.stationenEnum;
        this.stationenEnum = stationenEnum;
        return old;
    }

    public Object getXDKitID() {
        return xDKitID;
    }

    public Object setXDKitID(Object xDKitID) {
        Object old = this.xDKitID;
        this.xDKitID = xDKitID;
        return old;
    }

    public Object getRmhModellEnum() {
        return rmhModellEnum;
    }

    public Object setRmhModellEnum(Object rmhModellEnum) {
        Object old = this.rmhModellEnum;
        this.rmhModellEnum = rmhModellEnum;
        return old;
    }

    public Object getSonderAusstattungFolder() {
        return sonderAusstattungFolder;
    }

    public Object setSonderAusstattungFolder(Object sonderAusstattungFolder) {
        Object old = this.sonderAusstattungFolder;
        this.sonderAusstattungFolder = sonderAusstattungFolder;
        return old;
    }

    public Object getOemName() {
        return oemName;
    }

    public Object setOemName(Object oemName) {
        Object old = this.oemName;
        this.oemName = oemName;
        return old;
    }

    public Object getIbAblaufComponent() {
        return ibAblaufComponent;
    }

    public Object setIbAblaufComponent(Object ibAblaufComponent) {
        Object old = this.ibAblaufComponent;
        this.ibAblaufComponent = ibAblaufComponent;
        return old;
    }

    public Object getInfoFolder() {
        return infoFolder;
    }

    public Object setInfoFolder(Object infoFolder) {
        Object old = this.infoFolder;
        this.infoFolder = infoFolder;
        return old;
    }

    public Object getFin() {
        return fin;
    }

    public Object setFin(Object fin) {
        Object old = this.fin;
        this.fin = fin;
        return old;
    }

    public Object getCodeFolder() {
        return codeFolder;
    }

    public Object setCodeFolder(Object codeFolder) {
        Object old = this.codeFolder;
        this.codeFolder = codeFolder;
        return old;
    }

    public Object getIbStationTemplateComponent() {
        return ibStationTemplateComponent;
    }

    public Object setIbStationTemplateComponent(Object ibStationTemplateComponent) {
        Object old = this.ibStationTemplateComponent;
        this.ibStationTemplateComponent = ibStationTemplateComponent;
        return old;
    }

    public Object getIbSchrittTemplateComponent() {
        return ibSchrittTemplateComponent;
    }

    public Object setIbSchrittTemplateComponent(Object ibSchrittTemplateComponent) {
        Object old = this.ibSchrittTemplateComponent;
        this.ibSchrittTemplateComponent = ibSchrittTemplateComponent;
        return old;
    }

    public Object getSgSchnittstelleOrdner() {
        return sgSchnittstelleOrdner;
    }

    public Object setSgSchnittstelleOrdner(Object sgSchnittstelleOrdner) {
        Object old = this.sgSchnittstelleOrdner;
        this.sgSchnittstelleOrdner = sgSchnittstelleOrdner;
        return old;
    }

    @Override
    public void writeObject(ModelOutput out, GrAtom owner)
        throws IOException
    {
        // The inherited data goes out first so that readObject, which also delegates to its
        // superclass before anything else, finds the stream positioned at the first reference.
        super.writeObject(out, owner);
        // Each reference is written at a fixed position, from pathToConfig first to
        // sgSchnittstelleOrdner fourteenth. Reordering, adding or removing a line here without the
        // matching change in readObject would shift every later value into the wrong field when
        // the stream is read back.
        writeReference(out, owner, pathToConfig);
        writeReference(out, owner, operationEnum);
        writeReference(out, owner, stationenEnum);
        writeReference(out, owner, xDKitID);
        writeReference(out, owner, rmhModellEnum);
        writeReference(out, owner, sonderAusstattungFolder);
        writeReference(out, owner, oemName);
        writeReference(out, owner, ibAblaufComponent);
        writeReference(out, owner, infoFolder);
        writeReference(out, owner, fin);
        writeReference(out, owner, codeFolder);
        writeReference(out, owner, ibStationTemplateComponent);
        writeReference(out, owner, ibSchrittTemplateComponent);
        writeReference(out, owner, sgSchnittstelleOrdner);
    }

    @Override
    public void readObject(ModelInput in, GrAtom owner)
        throws IOException
    {
        // This must run before the field reads, mirroring writeObject, because the inherited state
        // comes ahead of the fourteen references in the stream.
        super.readObject(in, owner);
        // Values are read back purely by position, one call per field, in exactly the order
        // writeObject wrote them. Each one is requested as Object, so the field receives whatever
        // type the stream yields.
        pathToConfig = in.readObject(Object.class);
        operationEnum = in.readObject(Object.class);
        stationenEnum = in.readObject(Object.class);
        xDKitID = in.readObject(Object.class);
        rmhModellEnum = in.readObject(Object.class);
        sonderAusstattungFolder = in.readObject(Object.class);
        oemName = in.readObject(Object.class);
        ibAblaufComponent = in.readObject(Object.class);
        infoFolder = in.readObject(Object.class);
        fin = in.readObject(Object.class);
        codeFolder = in.readObject(Object.class);
        ibStationTemplateComponent = in.readObject(Object.class);
        ibSchrittTemplateComponent = in.readObject(Object.class);
        sgSchnittstelleOrdner = in.readObject(Object.class);
    }

}

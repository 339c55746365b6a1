/*
 * Runs one configurable operation per execution as a container tactic. execute builds a
 * FuSoKoSchnittstelle from this tactic, stops with failure if its check fails, then chooses an
 * Operations method by the text of the operation enumeration and reports pass or fail to the
 * listener. All property values are held in an IbCamperVanNucleus created by createNucleus. Each
 * getter reads from that nucleus, and each setter stores there and fires a property change under
 * the matching PROPERTY_ name. One Operations instance is created on the first dispatch and reused
 * by later executions, so any state it keeps carries across calls.
 */
package com.ixtatia.fusoko.ibCamperVan;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.ibCamperVan.indiaSchnittstelle.FuSoKoSchnittstelle;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;

import org.apache.log4j.Logger;

public class IbCamperVan extends ContainerTacticSupport implements ComponentChild{
    
    private static Logger LOGGER = Logger.getLogger(IbCamperVan.class);

    /**
     * Property names used by the descriptors in IbCamperVanBeanInfo and by the change events fired
     * in the setters below. Under JavaBeans naming each value matches a get/set pair in this
     * class; for example "xDKitID" pairs with getXDKitID/setXDKitID. Renaming a constant therefore
     * also means renaming its accessors.
     */
    public static final String PROPERTY_PATHTOCONFIG = "pathToConfig";
    public static final String PROPERTY_OPERATIONENUM = "operationEnum";
    public static final String PROPERTY_STATIONENENUM = "stationenEnum";
    public static final String PROPERTY_XDKITID = "xDKitID";
    public static final String PROPERTY_RMHMODELLENUM = "rmhModellEnum";
    public static final String PROPERTY_SONDERAUSSTATTUNGFOLDER = "sonderAusstattungFolder";
    public static final String PROPERTY_OEMNAME = "oemName";
    public static final String PROPERTY_IBABLAUFCOMPONENT = "ibAblaufComponent";
    public static final String PROPERTY_INFOFOLDER = "infoFolder";
    public static final String PROPERTY_FIN = "fin";
    public static final String PROPERTY_CODEFOLDER = "codeFolder";
    public static final String PROPERTY_IBSTATIONTEMPLATECOMPONENT = "ibStationTemplateComponent";
    public static final String PROPERTY_IBSCHRITTTEMPLATECOMPONENT = "ibSchrittTemplateComponent";
    public static final String PROPERTY_SGSCHNITTSTELLEORDNER = "sgSchnittstelleOrdner";
    
    /**
     * Operation names compared with the enumeration's string value in execute. The comparison is
     * exact and case-sensitive, so each must equal the enumeration entry's text; any other text
     * falls to the default branch and fails.
     */
    private static final String OP_INIT = "Init";
    private static final String OP_PARSE = "Parse";
    private static final String OP_HOLESTATIONEN = "Hole_Station";
    private static final String OP_SETZENIVFEHLER = "Setze_niV_Fehler";
    private static final String OP_RUECKSETZENIVFEHLER = "Setze_niV_Fehler_zurueck";
    private static final String OP_CREATESTATIONENUM = "Hole_relevante_Stationen";
    private static final String OP_SPEICHERN = "Speichern";
	private static final String OP_PRUEFECODE = "Pruefe_Code";
	private static final String OP_CREATECONFIGFOLDER = "Erstelle_Config_Ordner";
    private static final String OP_DISABLESCNDEPENDENCIES = "Deaktiviere_Dependencies";
    
    
    /**
     * Every getter and setter casts getNucleus() to IbCamperVanNucleus, so this must keep
     * returning that type.
     */
    protected Nucleus createNucleus(){
        return new IbCamperVanNucleus();
    }
    
    /**
     * @return The XML tag to use for this tactic
     */
    public String getXmlTag() {
        return "IbCamperVan";
    }
    
    /**
     * Starts true and is cleared in execute only when the common data format is GMF. Nothing in
     * this class sets it back to true, so once cleared it stays false for this instance.
     */
    public boolean isXML = true;
    /**
     * Rebuilt from this tactic at the start of every execute, so it reflects the property values
     * current at that moment.
     */
    private FuSoKoSchnittstelle xdSchnittstelle = null;
    /**
     * Created lazily on the first execute that reaches the dispatch, then kept for the life of
     * this tactic.
     */
    private Operations operation = null;
    
    public IbCamperVan(){
        
    }
    
    @Override
    public void execute(TacticContext context, TacticListener listener) {
        LOGGER.info("IBCamperVan execute() STARTED");
        // The interface object is built from this tactic's own properties; a failed check ends the
        // run with failResult before any operation or format check.
        xdSchnittstelle = new FuSoKoSchnittstelle(this);
        if(!xdSchnittstelle.checkPassed()){
            LOGGER.error("execute(): Fehlende Objekte in xdSchnittstelle -> Bedatung prüfen, siehe logfile!");
            listener.tacticComplete(failResult);
            return;
        }
        
        // Only the GMF format changes anything here; for any other format isXML keeps its current
        // value.
        if(FuSoKoCommon.getDataFormat()==FuSoKoCommon.DATA_FORMAT.GMF){
            LOGGER.debug("Datenformat GMF");
            isXML = false;
        }
        
        // A missing operation enumeration takes the outer else and fails. Every path that returns
        // normally calls tacticComplete exactly once.
        if(xdSchnittstelle.getOperationEnum()!=null){
        
        LOGGER.info("IBCamperVan execute(): Operation: "+xdSchnittstelle.getOperationEnum().getStringValue());
        //Abhängig von Operation verschiedene Schritte ausführen
        if(operation==null){
            operation = new Operations();
        }
        // Each case turns the boolean from Operations into passResult or failResult. For example,
        // the text "Pruefe_Code" runs pruefeCode and reports pass only when it returns true.
        switch(xdSchnittstelle.getOperationEnum().getStringValue()){
        
        case OP_INIT:        
            if(operation.init(xdSchnittstelle)){
                LOGGER.debug("operation.init okay");
                listener.tacticComplete(passResult);
            }
            else{
                LOGGER.error("operation.init ERROR");
                listener.tacticComplete(failResult);
            }
            break;
            
        case OP_HOLESTATIONEN:            
            if(operation.holeStationen(xdSchnittstelle)){
                listener.tacticComplete(passResult);
            }
            else{
                listener.tacticComplete(failResult);
            }            
            break;
            
        case OP_PARSE:
            if(operation.parse(xdSchnittstelle)){
                LOGGER.debug("operation.parse okay");
                listener.tacticComplete(passResult);
            }
            else{
                LOGGER.error("operation.parse ERROR");
                listener.tacticComplete(failResult);
            }
            break;
            
        case OP_SPEICHERN:
            if(operation.speichern(xdSchnittstelle)){
                listener.tacticComplete(passResult);
            }
            else{
                listener.tacticComplete(failResult);
            }            
            break;
            
        case OP_SETZENIVFEHLER:
            if(operation.disableNiVFehler(xdSchnittstelle)){
                listener.tacticComplete(passResult);
            }
            else{
                listener.tacticComplete(failResult);
            }            
            break;
            
        case OP_RUECKSETZENIVFEHLER:
            if(operation.enableNiVFehler(xdSchnittstelle)){
                listener.tacticComplete(passResult);
            }
            else{
                listener.tacticComplete(failResult);
            }            
            break;
            
        case OP_CREATESTATIONENUM:
            if(operation.createIBStationenEnum(xdSchnittstelle)){
                listener.tacticComplete(passResult);
            }
            else{
                listener.tacticComplete(failResult);
            }            
            break;
            
        case OP_DISABLESCNDEPENDENCIES:
            if(operation.disableDependencies(xdSchnittstelle)){
                listener.tacticComplete(passResult);
            }
            else{
                listener.tacticComplete(failResult);
            }            
            break;
            
        case OP_PRUEFECODE:
            if(operation.pruefeCode(xdSchnittstelle)){
                listener.tacticComplete(passResult);
            }
            else{
                listener.tacticComplete(failResult);
            }            
            break;
            
        case OP_CREATECONFIGFOLDER:
            // Unlike the other cases, this one passes Operations only the configuration path taken
            // from the interface, not the interface itself.
            if(operation.copyConfigFile(xdSchnittstelle.getConfigPath())){
                listener.tacticComplete(passResult);
            }
            else{
                listener.tacticComplete(failResult);
            }            
            break;
            
        // Unknown operation text fails without calling any Operations method.
        default: 
            listener.tacticComplete(failResult);        
        }
        }
        else{
            listener.tacticComplete(failResult);
        }
        
    }
    
    @Override
    public TacticResult[] getResults() {        
        // Lists both results execute can report, fail first, then pass.
        return new TacticResult[]{failResult, passResult};
    }
    
    /* GETTER and SETTER
     * 
     */
    
    public Object getPathToConfig(){
        // All getters return the nucleus value untyped; the descriptors in IbCamperVanBeanInfo
        // state what kind of object each property refers to.
        return ((IbCamperVanNucleus)getNucleus()).getPathToConfig();
    }
    
    public void setPathToConfig(Object pathToConfig){
        // The nucleus setter returns the previous value, which is passed on as old so listeners
        // see both old and new. Every setter below follows the same pattern.
        Object old = ((IbCamperVanNucleus)getNucleus()).setPathToConfig(pathToConfig);
        firePropertyChange(PROPERTY_PATHTOCONFIG, old, pathToConfig);
    }
    
    public Object getOperationEnum(){
        return ((IbCamperVanNucleus)getNucleus()).getOperationEnum();
    }
    
    public void setOperationEnum(Object operationEnum){
        Object old = ((IbCamperVanNucleus)getNucleus()).setOperationEnum(operationEnum);
        firePropertyChange(PROPERTY_OPERATIONENUM, old, operationEnum);
    }
    
    public Object getStationenEnum(){
        return ((IbCamperVanNucleus)getNucleus()).getStationenEnum();
    }
    
    public void setStationenEnum(Object stationenEnum){
        Object old = ((IbCamperVanNucleus)getNucleus()).setStationenEnum(stationenEnum);
        firePropertyChange(PROPERTY_STATIONENENUM, old, stationenEnum);
    }
    
    /**
     * The accessor names keep the capital X and D of the property name "xDKitID"; that spelling is
     * what lets the property name resolve to this pair.
     */
    public Object getXDKitID(){
        return ((IbCamperVanNucleus)getNucleus()).getXDKitID();
    }
    
    public void setXDKitID(Object xDKitID){
        Object old = ((IbCamperVanNucleus)getNucleus()).setXDKitID(xDKitID);
        firePropertyChange(PROPERTY_XDKITID, old, xDKitID);
    }
    
    public Object getRmhModellEnum(){
        return ((IbCamperVanNucleus)getNucleus()).getRmhModellEnum();
    }
    
    public void setRmhModellEnum(Object rmhModellEnum){
        Object old = ((IbCamperVanNucleus)getNucleus()).setRmhModellEnum(rmhModellEnum);
        firePropertyChange(PROPERTY_RMHMODELLENUM, old, rmhModellEnum);
    }
    
    public Object getSonderAusstattungFolder(){
        return ((IbCamperVanNucleus)getNucleus()).getSonderAusstattungFolder();
    }
    
    public void setSonderAusstattungFolder(Object sonderAusstattungFolder){
        Object old = ((IbCamperVanNucleus)getNucleus()).setSonderAusstattungFolder(sonderAusstattungFolder);
        firePropertyChange(PROPERTY_SONDERAUSSTATTUNGFOLDER, old, sonderAusstattungFolder);
    }        
    
    public Object getOemName(){
        return ((IbCamperVanNucleus)getNucleus()).getOemName();
    }
    
    public void setOemName(Object oemName){
        Object old = ((IbCamperVanNucleus)getNucleus()).setOemName(oemName);
        firePropertyChange(PROPERTY_OEMNAME, old, oemName);
    }
    
    public Object getIbAblaufComponent(){
        return ((IbCamperVanNucleus)getNucleus()).getIbAblaufComponent();
    }
    
    public void setIbAblaufComponent(Object ibAblaufComponent){
        Object old = ((IbCamperVanNucleus)getNucleus()).setIbAblaufComponent(ibAblaufComponent);
        firePropertyChange(PROPERTY_IBABLAUFCOMPONENT, old, ibAblaufComponent);
    }
    
    public Object getInfoFolder(){
        return ((IbCamperVanNucleus)getNucleus()).getInfoFolder();
    }
    
    public void setInfoFolder(Object infoFolder){
        Object old = ((IbCamperVanNucleus)getNucleus()).setInfoFolder(infoFolder);
        firePropertyChange(PROPERTY_INFOFOLDER, old, infoFolder);
    }
    
    public Object getFin(){
        return ((IbCamperVanNucleus)getNucleus()).getFin();
    }
    
    public void setFin(Object fin){
        Object old = ((IbCamperVanNucleus)getNucleus()).setFin(fin);
        firePropertyChange(PROPERTY_FIN, old, fin);
    }        
    
    public Object getCodeFolder(){
        return ((IbCamperVanNucleus)getNucleus()).getCodeFolder();
    }
    
    public void setCodeFolder(Object codeFolder){
        Object old = ((IbCamperVanNucleus)getNucleus()).setCodeFolder(codeFolder);
        firePropertyChange(PROPERTY_CODEFOLDER, old, codeFolder);
    }
    
    public Object getIbStationTemplateComponent(){
        return ((IbCamperVanNucleus)getNucleus()).getIbStationTemplateComponent();
    }
    
    public void setIbStationTemplateComponent(Object ibStationTemplateComponent){
        Object old = ((IbCamperVanNucleus)getNucleus()).setIbStationTemplateComponent(ibStationTemplateComponent);
        firePropertyChange(PROPERTY_IBSTATIONTEMPLATECOMPONENT, old, ibStationTemplateComponent);
    }
    
    public Object getIbSchrittTemplateComponent(){
        return ((IbCamperVanNucleus)getNucleus()).getIbSchrittTemplateComponent();
    }
    
    public void setIbSchrittTemplateComponent(Object ibSchrittTemplateComponent){
        Object old = ((IbCamperVanNucleus)getNucleus()).setIbSchrittTemplateComponent(ibSchrittTemplateComponent);
        firePropertyChange(PROPERTY_IBSCHRITTTEMPLATECOMPONENT, old, ibSchrittTemplateComponent);
    }   
    
    /**
     * Declared in the BeanInfo with SimpleInternalFolder as its reference class, but like every
     * getter here it returns the value untyped.
     */
    public Object getSgSchnittstelleOrdner(){
        return ((IbCamperVanNucleus)getNucleus()).getSgSchnittstelleOrdner();
    }
    
    public void setSgSchnittstelleOrdner(Object sgSchnittstelleOrdner){
        Object old = ((IbCamperVanNucleus)getNucleus()).setSgSchnittstelleOrdner(sgSchnittstelleOrdner);
        firePropertyChange(PROPERTY_SGSCHNITTSTELLEORDNER, old, sgSchnittstelleOrdner);
    }  
  
}

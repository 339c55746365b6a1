package com.ixtatia.fusoko.truckVpStarter;

import com.ixtatia.ascc.xmlBind.zbl_191.AggregateResponseType;
import com.ixtatia.ascc.xmlBind.zbl_191.EcuResponseType;
import com.ixtatia.ascc.xmlBind.zbl_191.GetVehicleInfoResponseBO;
import com.ixtatia.diagnosisplatform.INetwork;
import com.ixtatia.diagnosisplatform.exceptions.JavaWrapperException;
import com.ixtatia.diagnosisplatform.exceptions.NetworkCoreException;
import com.ixtatia.fusoko.common.DPAPIHelper;
import com.ixtatia.fusoko.truck.vp.datacontainer.TruckEventLogger;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuContextData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckEcuData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckFdokData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckRequestData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckResponseData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckSachnummerData;
import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckVehicleData;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.FlashwareIdIfc;
import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsFlashwareList;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckCallbackIfc;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckStateRunnerIfc;
import com.ixtatia.fusoko.truck.vp.statemachine.VpTruckStateRunnerImpl;
import com.ixtatia.fusoko.truck.vp.util.VpTruckAsccAccess;
import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.exception.ServiceNotFoundException;
import com.beltefen.indiaes.service.interfaces.userinfo.UserInformationException;
import com.beltefen.indiaes.service.interfaces.userinfo.UserInformationService;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterListener;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.FileVariable;
import com.teradyne.ds.gradex.value.StringVariable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Tactic für das Triggern eines VPs-Online für einen Steuergeräteflash.
 * 
 * Über die Sparte wird ein SG übergeben, zusätzlich muss eine Fahrgestellnr übergeben werden.
 * 
 */

public class VpTruckStart extends ContainerTacticSupport implements PresenterModel, Executable, PresenterListener
																	, VpTruckConstantsIfc,  VpTruckCallbackIfc {

    /** Interface für den Zugriff auf den Logger */
    private static final TruckEventLogger logger = TruckEventLogger.getInstance();

	/** Zwischenspeicher für die Parameter der execute-Methode */
    private TacticContext	myTacticContext;
	private TacticListener	myTacticListener;
	
	/**
	 * Filled by execute from the referenced property variables. Each is "" or null until then, and
	 * null after dispose.
	 */
	private String sSparte 	= "";
	private String sVin 	= "";
	private String sVpoRelease = "";
	private File fFinLog = null;
	
	/** Propertyname für die VIN */
	public static final String PROPERTY_VIN = "TestVIN";
    /** Propertyname für die Sparte */
    public static final String PROPERTY_SPARTE = "Sparte";
    /** Propertyname für den Release fuer einen Flash */
    public static final String PROPERTY_FLASHRELEASE = "FlashRelease";
	/** Propertyname für das FIN-File */
	public static final String PROPERTY_FINLOG = "finLog";

	
    /** Erzeugt den Nucleus */
    protected Nucleus createNucleus() {
        // The property accessors cast getNucleus() to VpTruckStartNucleus, so this must keep
        // returning that type.
        return new VpTruckStartNucleus();
    }

	
    /*-------------------------------------------------------------------------
                MODIFIZIERTE METHODEN VON GRAPE-ONE-STRUKTUR

			Die folgenden Methoden werden zur Einbindung in die GRAPE-ONE-
			Struktur benötigt
     -------------------------------------------------------------------------*/


    /** Generiere den Tacticnamen für die XML-Datei */
	public String getXmlTag() {
		return "VPTRUCK-START";
	}


    /** AKTIONEN ZUM START DES VPs-ONLINE */
	public void execute(TacticContext tacticContext, TacticListener listener) {

		// Zwischenspeichern der Parameter für spätere Verwendung
        myTacticContext    = tacticContext;
	    // Stored first because tacticComplete and every callback below report through
	    // myTacticListener.
	    myTacticListener   = listener;
	    
	    
	    // Get TacticsPropertySheet Values
	    
	    // Sparte
        Object oSparte = getSparte();
        // This local shadows the field. The batch loop below reads it, and the field gets the same
        // value. An unset or non-string variable leaves "".
        String sSparte = "";
        StringVariable sparteVariable = getRefObject(oSparte, StringVariable.class);
        if (sparteVariable != null) {
        	sSparte = sparteVariable.getStringValue();
        }
        this.sSparte = sSparte;

        // VIN
        Object oVin = getTestVIN();
        String sVin = "";
        StringVariable vinVariable = getRefObject(oVin, StringVariable.class);
        if (vinVariable != null) {
        	sVin = vinVariable.getStringValue();
        }
        this.sVin = sVin;
        
        // Flash-Release
        Object oFlashRelease = getFlashRelease();
        String sFlashRelease = "";
        StringVariable flashReleaseVariable = getRefObject(oFlashRelease, StringVariable.class);
        if (flashReleaseVariable != null) {
            sFlashRelease = flashReleaseVariable.getStringValue();
        }
        sVpoRelease = sFlashRelease;
        
		// FinLog-File
        Object oFinLog = getFinLog();
        // Stays null when no file variable is referenced.
        File finLog = null;
        FileVariable finLogVariable = getRefObject(oFinLog, FileVariable.class);
        if (finLogVariable != null) {
        	finLog = finLogVariable.getFileValue();
        }
        this.fFinLog = finLog;
        
        
        //                                   TESTS FUER DEN RETROFIT
        //
        // Abfrage ob Work oder Retrofit: beginnt der Release in sVpoRelease nicht mit einer Ziffer,
        // ist es ein Retrofit.
        boolean retrofitMode = false;
        // Retrofit only if the release has at least two characters and its first one is not a
        // digit. "R1" means retrofit; "1R" does not, and a single "R" does not either.
        if (sVpoRelease != null && sVpoRelease.length() > 1) {
			String firstChar = sVpoRelease.substring(0,1);
			try {
				// Only the first character is parsed. The number itself is discarded.
				Integer.parseInt(firstChar);
			} catch (NumberFormatException e) {
				retrofitMode = true;
			}
		}
        
        // Batch-Modus (mehrere VINs getrennt durch '|'): passende Steuergeraete je VIN ins Eventlog schreiben
        // ---------------------------------------------------------------------------------
        if ((sVin != null) && (sVin.contains("|") )) {
        	
        	// "|" is escaped because split takes a regex. "A|B" gives ["A","B"]. Trailing empty
        	// pieces are dropped, but "A||B" still yields an empty VIN that is sent to ASCC.
        	String[] vins = sVin.split("\\|");

    		VpTruckAsccAccess ascc = new VpTruckAsccAccess();
    		String erg = "";
    		
    		if (vins != null) {
            	for (String vin : vins) {
            		
            		// 1. Fahrzeuginfo per ASCC holen
					GetVehicleInfoResponseBO vehInfo = ascc.asccGetVehicleInfo(vin, null, null, "LKW");
					
					if (vehInfo != null) {
						
						List<AggregateResponseType> aggrs = vehInfo.getAggregates();
						
	            		if (aggrs != null) {
	            			
	            			// 2. Aggregate der FIN durchlaufen
	            			for (AggregateResponseType agg: aggrs ) {
	            				
	            				if (agg!= null) {
	            				
	            					// 3. In Aggregate allen Steuergeraete suchen
				            		List<EcuResponseType> ecudata = agg.getEcus();
				            		
				            		if (ecudata != null) {

				            			// 4. Vergleiche DiagName mit der Sparte
					            		for (EcuResponseType ecu:ecudata) {
					            			
					            			if (ecu != null) {
					            			
						            			if (ecu.getDiogenesName() != null) {
						            				if (ecu.getDiogenesName().startsWith(sSparte)) {
									            		// One line per matching ECU. For VIN A and ECU name
									            		// B this appends "A;B<br>". Matching is by prefix:
									            		// an empty Sparte matches every named ECU.
									            		erg += vin + ";"  + ecu.getDiogenesName()  + "<br>";
									            	}
					            				}
					            			}
					            		}
				            		}
				            	}
	            		    }
						}
					
					}
            	}
            } 
            // Erzeuge File mit Ausgabe
            File f = new File("C:/Temp/eventlog.html");
            logger.createEventLogFile(f, true);
        	logger.info(this.getClass(), erg);
            
            // Reports the batch result to the container.
            tacticComplete(defaultResult);
            return;
        } 
        
        
        if (retrofitMode) {
        	// Retrofit -> VP direkt starten
        	
        	String sErr="";
        	// Returns null when the system is offline, no user is logged in, ASCC gives no data,
        	// or VIN/Sparte are implausible. The tactic then completes and no VP is started.
        	VpTruckRequestData vpRequestData = initVpRequestData(sErr);
        	if (vpRequestData == null) {
        		tacticComplete(defaultResult);
        		return;
        	}
    		
    		// Set after initVpRequestData, so these override it. In particular AutorenKey changes
    		// from true to false on this path.
    		vpRequestData.setOnlineUseCaseVP(true);
    		vpRequestData.setGuiOffFlag(false);
    		vpRequestData.setAutorenKey(false);
    		// Retro-Mode
    		vpRequestData.setVpUseCaseRetrofit(retrofitMode);
    		// The whole release string, including its leading non-digit, becomes the retrofit
    		// code.
    		vpRequestData.setRetrofitCode(sVpoRelease);
    		
    		VpTruckStateRunnerIfc vpTruckStateRunnerIfc = new VpTruckStateRunnerImpl();
    		// This tactic is passed as the callback, so the VP result comes back through
    		// setVpResponse.
    		vpTruckStateRunnerIfc.startVp(tacticContext, listener, vpRequestData, this);
        } else {
	        // VPTRUCKSTART-Einsteig
	        // Einstieg in die GUI
	        Presentation presentation = myTacticContext.getPresentation();
			SimplePresenterListener simplePresenterListener = new SimplePresenterListener(presentation, this, myTacticListener);
			// On this path the tactic completes only when the presenter calls notifyResult or
			// presenterException, not at the end of execute.
			presentation.addPresenterModel(this, simplePresenterListener);
		}
        
	} // end execute
	
	
	

		
	/**
	 * Zugriff auf die zwischengespeicherten Parameter der execute-Methode
	 */
	public TacticContext	getTacticContext()	{ return myTacticContext; 	}
	public TacticListener	getTacticListener()	{ return myTacticListener;	}
	
	/**
	 * Before execute the listener is null, so a result reported then is dropped.
	 */
	public void tacticComplete(TacticResult tacticResult) {
		// Get Container Listener and pass this result ...
		if (null != myTacticListener) 
	        myTacticListener.tacticComplete(tacticResult);
	}
	
	/**
	 * This and the two presenter callbacks all report defaultResult. The container cannot tell an
	 * exception from a normal end.
	 */
	public void tacticException(ExceptionEvent exceptionEvent) {
		// Generate a normal result, or we could generate an
		// "Exception Result" if we had one ...
		tacticComplete(defaultResult);
	}
	
	public void notifyResult(PresenterResultEvent resultEvent) {
		// Generate a normal result ...
		tacticComplete(defaultResult);
	}
	
	public void presenterException(ExceptionEvent exceptionEvent) {
		// Generate a normal result
		tacticComplete(defaultResult);
	}
	

    /** Gibt den belegten Speicher für GC frei */
    public void dispose()
    {
        // After dispose the *AsString getters return null rather than "".
        sSparte = null;
        sVin = null;
        sVpoRelease = null;
        fFinLog = null;
    }



    /**
     * Access the statemachineSparte property. The statemachineSparte property printet die
     * vorzugebende Sparte der statemachine.
     */
    public Object getSparte() { 
        // Returns the referenced variable object, not the string. execute resolves it through
        // getRefObject.
        return((VpTruckStartNucleus )getNucleus()).getSparte(); 
    }

    /**
     * Set the statemachineSparte property.
     * The statemachineSparte property printet die
     * vorzugebende Sparte der statemachine.
     */
    public void setSparte(Object Sparte) { 
        Object old = ((VpTruckStartNucleus )getNucleus()).setSparte(Sparte); 
        // The nucleus returns the previous value, so listeners receive both the old and the new
        // value.
        firePropertyChange(PROPERTY_SPARTE, old, Sparte);
    }

    /**
     * Access the TestVIN property. The test value property is used to print the
     * TEST_VIN.
     */
    public Object getTestVIN() {
        return((VpTruckStartNucleus )getNucleus()).getTestVIN(); 
    }

    /**
     * Set the TestVIN property.  The test value property is used to print the
     * TEST_VIN.
     */
    public void setTestVIN(Object TestVIN) {
        Object old = ((VpTruckStartNucleus )getNucleus()).setTestVIN(TestVIN);
        firePropertyChange(PROPERTY_VIN, old, TestVIN);
    }
    
    
    /**
     * Access the finLog property. 
     */
    public Object getFinLog() {
        return((VpTruckStartNucleus )getNucleus()).getFinLog(); 
    }

    /**
     * Set the FinLog property.  
     */
    public void setFinLog(Object finLog) {
        Object old = ((VpTruckStartNucleus )getNucleus()).setFinLog(finLog);
        firePropertyChange(PROPERTY_FINLOG, old, finLog);
    }
    
  
    
    /**
     * Access the FlashVpoRelease property. 
     */
    public Object getFlashRelease() {
        return((VpTruckStartNucleus )getNucleus()).getFlashRelease(); 
    }

    /**
     * Set the FlashVpoRelease property.
     */
    public void setFlashRelease(Object vpoRelease) {
        Object old = ((VpTruckStartNucleus )getNucleus()).setFlashRelease(vpoRelease);
        firePropertyChange(PROPERTY_FLASHRELEASE, old, vpoRelease);
    }
    
    
    /**
     * Liefert die VIN als String
     * @return - FIN-String
     */
    public String getVinAsString() {
    	return this.sVin;
    }
    
    /**
     * Liefert die Sparte als String
     * @return - Sparte-String
     */
    public String getSparteAsString() {
    	return this.sSparte;
    }
    
    /**
     * Liefert den VPO-Release als String
     * @return - Release-String
     */
    public String getVpoReleaseAsString() {
    	return this.sVpoRelease;
    }

    /**
     * Liefert die FIN-Datei als File
     * @return - FIN-Datei
     */
    public File getFinLogAsFile() {
    	return this.fFinLog;
    }
    
    /**
     * setzt  die FIN-Datei 
     */
    public void setFinLogFileAsFile(File finlog) {
        // The file is stored only if a file variable is referenced. Otherwise fFinLog keeps its
        // current value.
        Object oFinLog = getFinLog();
        FileVariable finLogVariable = getRefObject(oFinLog, FileVariable.class);
        if (finLogVariable != null) {
        	finLogVariable.setFileValue(finlog);
        	// Read back from the variable so the field and the property agree.
        	this.fFinLog = finLogVariable.getFileValue();
        }
    }
    
    /*-------------------------------------------------------------------------
			Initialisieren der VpTruckRequestData
			                            --------------------
			Import aus der API
	-------------------------------------------------------------------------*/
    
    /** Initialisiert und vervollständigt die Klasse vpRequestData setzt
     * 
     * VIN   - Fahrgestellnummer
     * Sparte - Sparteninformation
     * 
     * Ablauf in folgender Reihenfolge:
     * 	1. Aufruf des ASCC
     * 	2. Extrahieren der relevanten Fahrzeugdaten und Ablegen im Datencontainer FDOK
     * 	3. Plausiblitätsprüfung der FIN und der Sparte
     * 	4. Befüllen und vervollständigen des VPRequestContainers
	 * 	5. Rückgabe Datencontainer vpRequestData mit allen notwendigen Daten
     * 
     * @param sErrMsg    - Fehlertext für Logging
     * @return vpRequestData  - Datencontainer Fahrzeug Ecu 
     */
	public VpTruckRequestData initVpRequestData(String sErrMsg) {


		VpTruckRequestData vpRequestData = null;
		int		iState = 0;
		String sErrCode=""; String sErrSource=""; String sErrText="";
		// Java passes the reference by value, so these assignments never change the caller's
		// string. Errors reach only the logger.
		sErrMsg = "";
		
	    	
	    	// Erzeugen des Containers
			vpRequestData = new VpTruckRequestData();
			vpRequestData.setOnlineUseCaseVP(true);
			
			boolean online = false;
			boolean userOnline = false;
			
		    // ONLINE abfrage DPAPI -------------------------------------
		    try {
		        // Both this DPAPI check and the user check below must be true. An exception in
		        // either leaves its flag false, and the method returns null.
		        Optional<INetwork> optional = DPAPIHelper.getNetwork();

		        if (optional.isPresent()) {
		        	// When DPAPI is absent, online stays false.
		        	online = optional.get().getNetworkConnectivityStatusIndicator();
		        } else {
		        	logger.warn(this.getClass(), "DPAPI not available");
		        }
		    } catch (NetworkCoreException e) {
		        e.printStackTrace();
		    } catch (JavaWrapperException e) {
		        e.printStackTrace();
		    }
		    
		    // ONLINE abfrage IzFA -------------------------------------
		    try {
		        UserInformationService userInfoService = (UserInformationService) 
		                IntegrationFrameManager.getInstance().getService("UserInformationService");
		        userOnline = userInfoService.isUserLoggedIn();
		    } catch (ServiceNotFoundException e) {
		        e.printStackTrace();
		    } catch (UserInformationException e) {
		        e.printStackTrace();
		    }
			
	    // Hole über Ascc Infos zur FIN
	    if (online == true && userOnline == true)  {
		    VpTruckAsccAccess myAscc = new VpTruckAsccAccess();
			// The return value is ignored. The response is read from myAscc afterwards, so this
			// call must come before readVehicleAsccData.
			myAscc.asccGetVehicleInfo(sVin, "", "", sSparte);    // ASCC wird gestartet
			
			// Fdok-Daten aus XML-Daten eröffnen
			VpTruckFdokData veDocData = VpTruckAsccAccess.readVehicleAsccData(myAscc.getLastVehicleResponse());
		
			if ( veDocData == null ) {
	        	// ASCC error details are collected only when no FDOK data could be built.
	        	iState = myAscc.getRespstate();
 	        	sErrCode  = myAscc.getsAsccErrorCode();
 	        	sErrSource = myAscc.getsAsccErrorSource();
 	        	sErrText  = myAscc.getsAsccErrorText();
 	   			sErrMsg = "ASCC-Request negativ! \n" +  Integer.toString( iState ) + "\n" + sErrCode + ": "+ sErrText + "\n" + "{" + sErrSource + "}";  
 	        	logger.error(this.getClass(), sErrMsg); 
		        return null;
			}

			// Extrahiere die FIN intern aus den veDocDaten - nur diese besitzt Gültigkeit für VP
			String sFin = veDocData.getFinInternal();
			
			// Erzeuge VehicleContainerData
			VpTruckVehicleData vpTruckVehicleData = new VpTruckVehicleData(sSparte, sFin);
	   			   
			// Plausibilitätsabfrage VehicleData FinAin/Sparte
			if (  ( !vpTruckVehicleData.isVpTruckVehicleDataOK() ) ) {
				sErrMsg = "Eingabedaten VIN und/oder Sparte unplausibel! \n Prüfung 'vpTruckVehicleData.isVpTruckVehicleDataOK()' ist negativ. FIN überprüfen.";
				sErrMsg += "\n\n Eingabe-VIN: " + vpTruckVehicleData.getFinAin();  
				sErrMsg += "\n Eingabe-Sparte: " + vpTruckVehicleData.getSparte();
				logger.error(this.getClass(), sErrMsg); 
				return null; // VP kann unter diesen Bedingungen nicht sinnvoll gestartet werden!
			}
			
			// Parameterlisten aus ASCC in Container schreiben...
			vpTruckVehicleData.setCodes(veDocData.getSACodeleiste());
			vpTruckVehicleData.setTtz(veDocData.getTtz());
			vpTruckVehicleData.setDiebKZ(veDocData.getDiebskz());
			vpTruckVehicleData.setVehicleAggregates(veDocData.getVehicleAggregates());
			
			// Befülle FdokData Sachnummernliste jedes einzelnen FDOK Ecus voll
			ArrayList<VpTruckEcuData> ecus = veDocData.getAllFdokEcus();
			if (ecus != null) {
				for (VpTruckEcuData ecu : ecus) {
					// Per ECU the list holds the hardware number first, then each non-null
					// flashware id that passes isSnrValide. The hardware number skips that check.
					// One HW plus three FW ids with one invalid gives a list of 3.
					ArrayList<VpTruckSachnummerData> allSnrs = new ArrayList<VpTruckSachnummerData> ();	

					// Hardware-Sachnummer einfuegen
					VpTruckEcuContextData ecuCont = ecu.getEcuContextData();
					VpTruckSachnummerData hw = new VpTruckSachnummerData(ecuCont.getMbSnr(), VpTruckSachnummerData.SNR_IS_HW);	
					
					allSnrs.add(hw);
					
					// Softare-Sachnummern aus ASCC holen
					IsFlashwareList fwList = ecuCont.getFwSnr();
				    if (fwList != null) {

				    	FlashwareIdIfc[] fwArray = fwList.getFwIdAsArray();
				    	if (fwArray != null) {
				    		
				    	    for (FlashwareIdIfc fw : fwArray) {
		            		
				    	    	String fwZgs = fw.getFlashwareId();
				    	    	if (fwZgs != null) {
				    	    		
			            			VpTruckSachnummerData snr = new VpTruckSachnummerData(fwZgs, VpTruckSachnummerData.SNR_IS_SW);	
			        				if (snr.isSnrValide()) allSnrs.add(snr);
				    	    	}
		            		}
				    	}
		            } 						
		            // Replaces whatever list the ECU had before.
		            ecu.setVeDocEcuSnrs(allSnrs);
				}
			}
			
			// Befülle sonstiges
			vpRequestData.setVehicleData(vpTruckVehicleData);
			vpRequestData.setFdokData(veDocData);
			
			// Benutzeroberfläche darf angezeigt werden
			vpRequestData.setGuiOffFlag(false);
			// The retrofit path in execute resets this to false afterwards.
			vpRequestData.setAutorenKey(true);
		
			return vpRequestData;
		} else {
			sErrMsg = "Das System oder User ist nicht online!";  
		    sErrMsg += "\n\n User soll sich bitte anmelden";
			logger.error(this.getClass(), sErrMsg); 
			return null; // VP kann unter diesen Bedingungen nicht sinnvoll gestartet werden!
		}
	
	} // end initVpRequestData


	@Override
	public VpTruckRequestData getVpEcuTool(String sEcuDiogName) {
		// nicht verwenden, wird nicht benoetigt
		return null;
	}


	@Override
	public void setVpResponse(VpTruckResponseData vpResponseData) {
		// A null response clears the log file. Otherwise the response's file is taken and written
		// back into the referenced FileVariable.
		if (vpResponseData == null) {
			// Fehler  VPO
			fFinLog = null;
		} else {
			// VPO-Log-File uebernehmen
			fFinLog = vpResponseData.getFinLogFile();
			setFinLogFileAsFile(fFinLog);
		}
	}
 
    
} // end public class VpTruckStart

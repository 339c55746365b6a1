package com.ixtatia.fusoko.truck.vp.gui;

import com.ixtatia.fusoko.truck.vp.datacontainer.VpTruckSachnummerData;
import com.ixtatia.fusoko.truck.vp.ifcs.VpTruckConstantsIfc;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.presentation.Presentation;
import com.teradyne.ds.gradex.presentation.PresenterModel;
import com.teradyne.ds.gradex.presentation.SimplePresenterListener;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.Executable;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Presenter model for the firmware download screen: firmware lists, extensions and the error texts
 * shown to the user.
 */
public class VpTruckFwDownloadPresentation extends ContainerTacticSupport implements PresenterModel, Executable, VpTruckConstantsIfc {

	private String sErrMsg = "";
	private String sFailXdText = "";
	private ArrayList<VpTruckSachnummerData> newFwList;
	private ArrayList<VpTruckSachnummerData> optionalFwList;
	private ArrayList<String> fwExtensions;
	private Properties vpTruckProps = null;
	private String strCffPathFbv = "";
	private boolean bItecMethode = false;

	private String sHeader = "";
	private String sErrors="";	
	
	@Override
	protected Nucleus createNucleus() {
		return new VpTruckFwDownloadPresentationNucleus();
	}

	@Override
	public String getXmlTag() {
		return "VPTRUCK-FWDOWNLOAD";
	}

	@Override
	public void execute(TacticContext tacticContext, TacticListener tacticListener) {
		Presentation p = tacticContext.getPresentation();
		SimplePresenterListener simplePresenterListener = new SimplePresenterListener(p, this, tacticListener);
		p.addPresenterModel(this, simplePresenterListener);
	}

	/**
	 * @return the newFwList
	 */
	public ArrayList<VpTruckSachnummerData> getNewFwList() {
		return newFwList;
	}

	/**
	 * @param fw the newFw to set
	 */
	public void addNewFwForDownload(VpTruckSachnummerData fw) {
		// A null entry is ignored, and the list is not created in that case.
		if (fw == null) {
			return;
		}
		if (newFwList == null) {
			newFwList = new ArrayList<VpTruckSachnummerData>();
		}
		newFwList.add(fw);
	}

	/**
	 * @param fws the list of newFw to set
	 */
	public void addNewFwsForDownload(ArrayList<VpTruckSachnummerData> fws) {
		// The list is created even when fws is null, so getNewFwList returns non-null after this
		// call.
		if (newFwList == null) {
			newFwList = new ArrayList<VpTruckSachnummerData>();
		}
		if (fws != null) {
			for (VpTruckSachnummerData fw : fws) {
				// Bulk adds keep only non-null entries whose isSw() is true. The single add
				// accepts any non-null entry.
				if ((fw != null) && (fw.isSw())) {
					newFwList.add(fw);
				}
			}
		}
	}

	/**
	 * @param fwList the newFwList to set
	 */
	public void setNewFwList(ArrayList<VpTruckSachnummerData> fwList) {
		this.newFwList = fwList;
	}

	/**
	 * @return the optionalFwList
	 */
	public ArrayList<VpTruckSachnummerData> getOptionalFwList() {
		return optionalFwList;
	}

	/**
	 * @param fw the optionalFw to set
	 */
	public void addOptionalFwForDownload(VpTruckSachnummerData fw) {
		// Unlike the bulk add, this takes the entry as given, without a null or isSw() check.
		if (optionalFwList == null) {
			optionalFwList = new ArrayList<VpTruckSachnummerData>();
		}
		optionalFwList.add(fw);
	}

	/**
	 * @param fws the list of optionalFw to set
	 */
	public void addOptionalFwsForDownload(ArrayList<VpTruckSachnummerData> fws) {
		if (optionalFwList == null) {
			optionalFwList = new ArrayList<VpTruckSachnummerData>();
		}
		if (fws != null) {
			for (VpTruckSachnummerData fw : fws) {
				if ((fw != null) && (fw.isSw())) {
					optionalFwList.add(fw);
				}
			}
		}
	}

	/**
	 * @param fwList the optionalFwList to set
	 */
	public void setOptionalFwList(ArrayList<VpTruckSachnummerData> fwList) {
		this.optionalFwList = fwList;
	}

	/**
	 * @return the extension
	 */
	public ArrayList<String> getExtensions() {
		return fwExtensions;
	}

	/**
	 * @param ext the extension to set
	 */
	public void addFwExtension(String ext) {
		if (fwExtensions == null) {
			fwExtensions = new ArrayList<String>();
		}
		// Duplicates are matched ignoring case, so "BIN" is skipped after "bin". A null ext
		// bypasses the check and is appended.
		if (ext != null) {
			for (String tmp : fwExtensions) {
				if ((tmp != null) && (tmp.equalsIgnoreCase(ext))) {
					// extension already in list
					return;
				}
			}
		}
		fwExtensions.add(ext);
	}

	/**
	 * @param exts the exts to set
	 */
	public void setExtensions(ArrayList<String> exts) {
		this.fwExtensions = exts;
	}

	public void setErrMsg(String sErrMsg, String sFailXdText) {
		this.sErrMsg = sErrMsg;
		this.sFailXdText = sFailXdText;
	}

	public String getFailXdText() {
		return this.sFailXdText;
	}

	public String getErrMsg() {
		return this.sErrMsg;
	}

	/**
	 * @return the strCffPathFbv
	 */
	public String getCffPathFbv() {
		return strCffPathFbv;
	}

	/**
	 * @param strCffPathFbv the strCffPathFbv to set
	 */
	public void setCffPathFbv(String strCffPathFbv) {
		this.strCffPathFbv = strCffPathFbv;
	}

	/**
	 * @return the bItecMethode
	 */
	public boolean isItecMethode() {
		return bItecMethode;
	}

	/**
	 * @param bItecMethode the bItecMethode to set
	 */
	public void setItecMethode(boolean bItecMethode) {
		this.bItecMethode = bItecMethode;
	}

	/**
	 * @return the sHeader
	 */
	public String getHeader() {
		return sHeader;
	}

	/**
	 * @param sHeader the sHeader to set
	 */
	public void setHeader(String sHeader) {
		this.sHeader = sHeader;
	}

	/**
	 * @return the vpTruckProps
	 */
	public Properties getVpTruckProps() {
		return vpTruckProps;
	}

	/**
	 * @param vpTruckProps the vpTruckProps to set
	 */
	public void setVpTruckProps(Properties vpTruckProps) {
		this.vpTruckProps = vpTruckProps;
	}

	/**
	 * To be used to view error messages in the popup.
	 * @param errText
	 * @return msgText
	 */
	public String addErrors(String errText) {
		// A null set through setsErrors is reset to empty before appending.
		if (sErrors==null) {
            sErrors = "";
        }
		if (errText==null) {
			return sErrors;
		}
		
	    // The duplicate check is a substring match, so "Disk" is skipped when "Disk missing" is
	    // already present.
	    if( !sErrors.contains(errText)) {        	
	    	if (sErrors.length() > 0) {
	    		// Entries are joined with an HTML line break for the popup: adding "A" then "B"
	    		// gives "A <br>B".
	    		sErrors = sErrors + " <br>" + errText;
        	} else {
        		sErrors = errText;
        	}
	     }
	    return sErrors;
	}
	
	/**
	 * To be used to view error messages in the popup.
	 * @return sErrors
	 */
	public String getErrors() {
	    return sErrors;
	}
	/**
	 * To be used to view error messages in the popup.
	 * @param sErrors String with error message.
	 */
	public void setsErrors(String sErrors) {
		this.sErrors = sErrors;
	}	
	
}

package com.ixtatia.fusoko.truck.vp.ifcs;

import com.ixtatia.fusoko.truck.vp.datacontainer.flashware.IsVpSdflashPath;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;

import java.io.File;
import java.util.Properties;

/**
 * The Interface VpTruckDataStoreIfc.
 */
public interface VpTruckDataStoreIfc {

	/**
	 * Releases whatever the store holds at the end of a run.
	 */
	public void tidyUp();

	/**
	 * The tactic context and listener come from startVp; they stay null until they are set.
	 */
	public void setTacticContext(TacticContext tacticContext);

	public TacticContext getTacticContext();

	public TacticListener getTacticListener();

	public void setTacticListener(TacticListener tacticListener);

	/**
	 * Sets the vp truck properties.
	 * 
	 * @param oProp the new vp truck properties
	 */
	void setVpTruckProperties(Properties oProp);

	/**
	 * Gets the vp truck properties.
	 * 
	 * @return the vp truck properties
	 */
	Properties getVpTruckProperties();

	/**
	 * Gets the finlog file.
	 * 
	 * @return the finlog file
	 */
	public File getFinlogFile();

	public void setFinlogFile(File finlogFile);

	public void setSdFlashPath(IsVpSdflashPath sdFlashPath);

	public IsVpSdflashPath getSdFlashPath();

	/**
	 * Pairs with getLastEcuSectionNmb, which returns the stored value.
	 */
	public void setLastEcuSectionNmb(int lastEcuSectionNmb);

	public  int getLastEcuSectionNmb();	

	/**
	 * The abstract store starts this as an empty string, not null.
	 */
	public String getRootPath();

	public void setRootPath(String rootPath);

}

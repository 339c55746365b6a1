/*
 * A customer complaint of type "wemComplaint" that can be neither deleted nor refined, and that
 * reports its own id as its Spass id.
 */
package com.ixtatia.fusoko.lhr.wem;

import com.teradyne.ds.gradex.customercomplaint.service.CustomerComplaint;

public class WEMComplaint extends CustomerComplaint {

	public WEMComplaint(String id) {
		super(id);
	}
	
	@Override
	public boolean isDeletable() {
		return false;
	}

	@Override
	public boolean isRefinable() {
		return false;
	}
	
	@Override
	public String getSpassId() {
		return id;
	}

	@Override
	public String getType() {
		return "wemComplaint";
	}
}

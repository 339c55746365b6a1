/*
 * A container atom whose three active-children lookups all delegate to the enabled-contents
 * queries, so disabled contents are left out of every answer. It uses a plain ContainerNucleus,
 * writes the fixed XML tag below, and reports GrAtom as its model type.
 */
package com.ixtatia.fusoko.entry.hints;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.ContainerNucleus;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Model;

import java.util.Collection;

public class AdditionalSecurityHintContent extends ContainerAtom implements InternalFolder {

	@Override
	protected Nucleus createNucleus() {
		return new ContainerNucleus();
	}

	@Override
	public String getXmlTag() {
		return "DAI-AdditionalSecurityHintContent";
	}

	@Override
	public <T, F extends T> Collection<T> getActiveChildren(Class<F> clzz) {
		Collection<T> c = this.<T, F> getEnabledContents(clzz);
		return c;
	}

	@Override
	public <T> T getActiveChild(MatchContext<T> matchContext, Class<T> clzz) {
		// The result of getEnabledContentItem is cast unchecked to T, so a type mismatch only
		// shows up where the caller uses the value.
		return (T) getEnabledContentItem(matchContext, clzz);
	}

	@Override
	public <T, F extends T> Collection<T> getActiveChildren(MatchContext<T> matchContext, Class<F> clzz) {
		return this.<T, F> getEnabledContents(matchContext, clzz);
	}

	@Override
	public Class<? extends Model> getType() {
		return GrAtom.class;
	}
}

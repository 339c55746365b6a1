// Stand-in for the host runtime (atom tree): a folder inside a model (getEnabledContentItem with
// searchFolders looks into these). Its active children are its enabled children.
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.gradex.base.Model;

import java.util.Collection;
import java.util.List;

public interface InternalFolder
{
	/** Chooses among candidate children (e.g. by the vehicle's variant). */
	interface MatchContext<T>
	{
		boolean matches(T candidate);
	}

	/** @return the children that are instances of the type */
	<T> List<T> getContents(Class<? extends T> type);

	/** @return the enabled children that are instances of the type */
	<T, F extends T> Collection<T> getActiveChildren(Class<F> type);

	/** @return the enabled children of the type that the match context accepts */
	<T, F extends T> Collection<T> getActiveChildren(MatchContext<T> matchContext, Class<F> type);

	/** @return the first enabled child of the type that the match context accepts, or null */
	<T> T getActiveChild(MatchContext<T> matchContext, Class<T> type);

	/** @return the type of the folder's children */
	Class<? extends Model> getType();
}

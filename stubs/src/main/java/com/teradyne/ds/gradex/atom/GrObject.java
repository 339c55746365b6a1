// Stand-in for the host runtime (atom tree): an object that belongs to a session.
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.gradex.base.Session;

public interface GrObject
{
	Session getSession();

	void setSession(Session session);
}

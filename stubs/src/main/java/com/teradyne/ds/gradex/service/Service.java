// Stand-in for the host runtime (session services): marker of a service kept by a session.
package com.teradyne.ds.gradex.service;

public interface Service {
}

/*
 * Wraps the static diagnosis-platform accessors in Optional, so callers handle an absent network,
 * diagnosis or platform object without null checks. Each call queries its accessor afresh.
 */
package com.ixtatia.fusoko.common;

import com.ixtatia.diagnosisplatform.DiagnosisAPI;
import com.ixtatia.diagnosisplatform.IDiagnosis;
import com.ixtatia.diagnosisplatform.INetwork;
import com.ixtatia.diagnosisplatform.IPlatform;
import com.ixtatia.diagnosisplatform.NetworkAPI;
import com.ixtatia.diagnosisplatform.PlatformAPI;

import java.util.Optional;

/**
 * Optional wrapper helper methods to access Interfaces The main use case is to
 * avoid null
 *
 */
public class DPAPIHelper {

    /**
     * Empty exactly when NetworkAPI returns null; the other two methods follow the same rule.
     */
    public static final Optional<INetwork> getNetwork() {
        return Optional.ofNullable(NetworkAPI.getNetwork());
    }

    public static final Optional<IDiagnosis> getDiagnosis() {
        return Optional.ofNullable(DiagnosisAPI.getDiagnosis());
    }

    public static final Optional<IPlatform> getPlatform() {
        return Optional.ofNullable(PlatformAPI.getPlatform());
    }
}

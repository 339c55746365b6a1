/*
 * Callback that result panels use to navigate to a guided test, to a symptom hint, or to one diog
 * of a hint.
 */
package com.ixtatia.fusoko.bigData.xrd;

public interface NavigateListener {

    public void navigateTo(XRDGuidedTest xrdGuidedTest);

    public void navigateToSymptom(XRDSsusHint xrdSsusHint);

    public void navigateToDiogname(XRDSsusHint xrdSsusHint, String diogName);

}

/*
 * Turns tests into display entries for a guided test list, each pairing a TestModel with the text
 * to show. Entries come from a weighted tactic, from every DTC in a container whose tactic is a
 * TestModel, or as a single closing "done" entry. The text is the tactic's localised name,
 * followed in parentheses by a message atom when one is found at a component URL plus the
 * "#Bedatung/Namen/Name%20Bauteil" fragment. All fields are final and set once in the
 * constructors, and isDoneLabel lets the list tell the done entry apart from real tests.
 */
package com.ixtatia.fusoko.xdmopf.symptom;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.URLHelper;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.dtcReader.common.DtcContainer;
import com.teradyne.ds.gradex.dtcReader.common.DtcResult;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDcxDtc;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.symptom.WeightedTactic;
import com.teradyne.ds.gradex.tactic.DocumentTestTactic;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TestModel;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * An entry in a list of guided tests.
 */
class GuidedTest {
    
    /**
     * May be null only for an entry built from a weighted tactic without a tactic; the done entry
     * carries a placeholder instead.
     */
    public final TestModel tactic;
    public final String displayText;

    /**
     * Is a "done" test and indicates that all tests were shown.
     */
    public final boolean isDoneLabel;

    /**
     * Constructor from weighted tactic object.
     */
    private GuidedTest(WeightedTactic weighted) {
        super();
        this.tactic = weighted.getTactic();
        if (this.tactic != null) {
            String relativeUrl = URLHelper.getRelativeComponentURL((GrAtom) this.tactic,
                    FuSoKoCommon.getDataFormat());
            MessageModel bauteil = FuSoKoCommon.getAtomFromUrl(
                    relativeUrl + "#Bedatung/Namen/Name%20Bauteil", MessageModel.class, false); // NOPMD
            // When the tactic's own component has no such message, the component of the first term
            // is tried instead; with no terms the name is shown alone.
            if (bauteil == null && weighted.getTerms().size() > 0) {
                // no bauteil, use the component of the first term as fallback
                try {
                    String tacticUrl = URLHelper.getRelativeComponentURL((GrAtom) weighted.getTerms().iterator().next(),
                            FuSoKoCommon.getDataFormat());
                    bauteil = FuSoKoCommon.getAtomFromUrl(tacticUrl + "#Bedatung/Namen/Name%20Bauteil",
                            MessageModel.class, false); 
                } catch (NoSuchElementException e) {
                    // no terms available, keep the name without bauteil
                }
            }
            // Example: tactic name "Check relay" and message "Pump" give "Check relay (Pump)".
            if (bauteil != null) {
                this.displayText = this.tactic.getName().getLocalisedString() + " ("
                        + bauteil.getLocalisedString() + ")";
            } else {
                this.displayText = this.tactic.getName().getLocalisedString();
            }
        } else {
            // A weighted entry without a tactic gets an empty text rather than failing on the name
            // lookup.
            this.displayText = "";
        }
        this.isDoneLabel = false;
    }
    
    /**
     * Constructor from tactic and DTC pair (see {@link #buildFromContainer(DtcContainer)}).
     */
    public GuidedTest(String relativeEcuURL, final TestModel tactic, final String dtc, final String diognesName) {
        super();
        this.tactic = tactic;
        final MessageModel bauteil =
                FuSoKoCommon.getAtomFromUrl(relativeEcuURL + "#Bedatung/Namen/Name%20Bauteil",
                        MessageModel.class, false);
        // With the message found, the DTC follows it, e.g. "Check relay (Pump - P0123)"; otherwise
        // diognesName takes its place, e.g. "Check relay (ECU1 - P0123)".
        if (bauteil != null) {
            this.displayText =
                    this.tactic.getName().getLocalisedString() + " (" + bauteil.getLocalisedString() + " - "
                            + dtc + ")";
        } else {
            this.displayText =
                    this.tactic.getName().getLocalisedString() + " (" + diognesName + " - " + dtc
                            + ")";
        }
        this.isDoneLabel = false;
    }
    
    /**
     * Constructor for done message.
     */
    private GuidedTest(String doneMessage) {
        super();
        this.displayText = doneMessage;
        // The done entry still gets a tactic, so code that reads tactic does not meet null on this
        // entry.
        DocumentTestTactic doc = new DocumentTestTactic();
        doc.setIdentifier("Fake");
        doc.setPersistent(false);
        this.tactic = doc;
        // This indicates the "done" test item
        this.isDoneLabel = true;
    }
    
    /**
     * Build the special "done" test entry.
     */
    public static GuidedTest buildDone(String doneMessage) {
        return new GuidedTest(doneMessage);
    }

    /**
     * Build from weighted tactic object.
     */
    public static GuidedTest build(WeightedTactic weighted) {
        return new GuidedTest(weighted);
    }

    /**
     * Build a list of tests for a given DTC container.
     */
    public static List<GuidedTest> buildFromContainer(DtcContainer dtcContainer) {
        List<GuidedTest> tests = new ArrayList<GuidedTest>();
        final String diognesName = dtcContainer.getDiogenesName();
        // The ECU URL is resolved once and shared by every DTC entry; if it is empty, no entry is
        // built and the result is an empty list.
        String relativeEcuURL = URLHelper.getRelativeComponentURL(dtcContainer.getNavigationTarget(),
                FuSoKoCommon.getDataFormat());
        for (DtcResult dtcResult : dtcContainer.getDtcs()) {
            ICAsam3dDcxDtc dtc = dtcResult.getDtcAtom();
            TacticModel tactic = dtc.getTactic();
            // DTCs whose tactic is not a TestModel, a null tactic included, are skipped; the
            // remaining entries keep the container's order.
            if (tactic instanceof TestModel && !relativeEcuURL.isEmpty()) {
                tests.add(new GuidedTest(relativeEcuURL, (TestModel) tactic, dtc.getIdentifier(),
                        diognesName));
            }
        }
        return tests;
    }
}

/*
 * Validates a SmallEcuProt during checking. check first resolves the call-services and
 * presentation folder references and adds an error to the tactic for each one that is missing.
 * When both resolve, it builds serviceId.paramId keys for the presentations with getPresMap and
 * for the call-service tactics' positive responses with getServicePresSet. It then reports every
 * presentation whose key has no match, filing the error on the presentation folder. Separately, if
 * a hex format enumeration is referenced, each of its list items is checked against
 * SmallEcuProt.HEX_FORMAT, and errors are filed on the enumeration.
 */
package com.ixtatia.fusoko.log;

import com.teradyne.ds.gradex.asam3d.Asam3dCallServiceTactic;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.Manipulator;
import com.teradyne.ds.gradex.core.asam3d.exception.Asam3dApplicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dResponse;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dResponseParameter;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dResponseParameterSupport;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;
import com.teradyne.ds.gradex.service.customizer.CustomizerService;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.list.ListItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SmallEcuProtManipulator extends ContainerTacticSupportManipulator {
    @SuppressWarnings("deprecation")
    private static final Logger LOGGER = LogManager.getLogger(SmallEcuProtManipulator.class);

    @Override
    public void check() {
        // atom is the inherited target of this manipulator; the cast assumes it is a SmallEcuProt.
        SmallEcuProt tactic = (SmallEcuProt) atom;
        // A null result from getRefObject counts as a missing folder; both missing-folder errors
        // can be raised in the same check.
        SimpleInternalFolder tacticsFolder = tactic.getRefObject(tactic.getCallServicesFolder(), SimpleInternalFolder.class);
        SimpleInternalFolder presFolder = tactic.getRefObject(tactic.getPresentationFolder(), SimpleInternalFolder.class);
        if (tacticsFolder == null) {
            addError(DefaultCheckError.createError("SmallEcuProt_3", atom, "Needs CallServices folder", 4, 1));
        }

        if (presFolder == null) {
            addError(DefaultCheckError.createError("SmallEcuProt_4", atom, "Needs Presentation folder", 4, 1));
        }
        CustomizerService cs = null;
        // The cross-check needs both folders, so when either is missing only the missing-folder
        // errors are reported.
        if (tacticsFolder != null && presFolder != null) {
            List<ICAsam3dResponseParameterSupport> presentations = presFolder.getContents(ICAsam3dResponseParameterSupport.class);
            List<Asam3dCallServiceTactic> tactics = tacticsFolder.getContents(Asam3dCallServiceTactic.class);
            Set<String> servicePresSet = getServicePresSet(tactics);
            Map<String, ICAsam3dResponseParameterSupport> presMap = getPresMap(presentations);
            // Example: a call service with identifier ReadData whose positive response has
            // parameter Speed yields key ReadData.Speed. A presentation of parameter Temp under
            // that service yields ReadData.Temp, finds no match and is flagged.
            for (Map.Entry<String, ICAsam3dResponseParameterSupport> entry : presMap.entrySet()) {
                if (!servicePresSet.contains(entry.getKey())) {
                    // The customizer service is looked up lazily and then reused, so a check that
                    // reports nothing on other atoms never fetches it.
                    if (cs == null) {
                        cs = (CustomizerService) Base.getDevelopmentEnvironment().getService(CustomizerService.serviceSelector);
                    }
                    // The error is filed on the presentation folder through that folder's own
                    // Manipulator, not on this tactic.
                    Manipulator m = (Manipulator) cs.createCustomizer(presFolder, Manipulator.class);
                    m.addError(DefaultCheckError.createError("SmallEcuProt_1", presFolder, new StringBuilder("Presentation ").append(entry.getKey()).append(" is not backed by any call service").toString(), 4, 1));
                }
            }
        }
        EnumerationVariableAtom enumFormat = tactic.getRefObject(tactic.getHexFormat(), EnumerationVariableAtom.class);
        // the hex format reference is optional
        if (enumFormat != null) {
            // Allowed identifiers are the toString forms of the HEX_FORMAT constants, and matching
            // is exact string equality.
            Set<String> allowedChildIDs = List.of(SmallEcuProt.HEX_FORMAT.values()).stream().map(Object::toString).collect(Collectors.toSet());
            for (ListItem item : enumFormat.getChildren(ListItem.class)) {
                if (!allowedChildIDs.contains(item.getIdentifier())) {
                    if (cs == null) {
                        cs = (CustomizerService) Base.getDevelopmentEnvironment().getService(CustomizerService.serviceSelector);
                    }
                    Manipulator m = (Manipulator) cs.createCustomizer(enumFormat, Manipulator.class);
                    m.addError(DefaultCheckError.createError("SmallEcuProt_2", enumFormat, new StringBuilder("Unsupported Hex Format: ").append(item.getIdentifier()).toString(), 10, 1));
                }
            }
        }
    }

    /**
     * Keys each presentation as serviceId.paramId. Presentations with no service are left out and
     * so are never flagged, and a later presentation with the same key replaces an earlier one,
     * giving at most one error per key.
     */
    private Map<String, ICAsam3dResponseParameterSupport> getPresMap(List<ICAsam3dResponseParameterSupport> presentations) {
        Map<String, ICAsam3dResponseParameterSupport> presMap = new HashMap<>();
        for (ICAsam3dResponseParameterSupport param : presentations) {
            ICAsam3dDiagComPrimitive service = param.getAsam3dService();
            if (service != null) {
                presMap.put(new StringBuilder(String.valueOf(service.getIdentifier())).append(".").append(param.getIdentifier()).toString(), param);
            }
        }
        return presMap;
    }

    /**
     * Collects serviceId.paramId keys only from positive responses, and only from parameters
     * implementing ICAsam3dResponseParameterSupport, building them the same way getPresMap does so
     * the two sets can be compared.
     */
    private Set<String> getServicePresSet(List<Asam3dCallServiceTactic> tactics) {
        Set<String> servicePresSet = new HashSet<>();
        for (Asam3dCallServiceTactic tactic : tactics) {
            ICAsam3dDiagComPrimitive service = tactic.getService();
            if (service != null) {
                for (ICAsam3dResponse response : service.getAsam3dResponses()) {
                    try {
                        if (response.isPositiveResponse()) {
                            for (ICAsam3dResponseParameter param : response.getResponseParameters()) {
                                if (param instanceof ICAsam3dResponseParameterSupport) {
                                    servicePresSet.add(new StringBuilder(String.valueOf(service.getIdentifier())).append(".").append(((ICAsam3dResponseParameterSupport) param).getIdentifier()).toString());
                                }
                            }
                        }
                    } catch (Asam3dApplicationException e) {
                        // A response that throws is logged and skipped while the loop goes on, so
                        // presentations backed only by that response are then reported as
                        // unbacked.
                        LOGGER.error("Failed to check response", e);
                    }
                }
            }
        }
        return servicePresSet;
    }
}

/*
 * Checks a Ping atom for consistency with its parsed configuration and with fixed allowed values.
 * For non-template atoms the configuration is parsed, then each configured ECU must exist in the
 * ECU folder as a PingEcu whose variants match the configured ones plus three virtual ones, and in
 * the in-model folder as a boolean atom. The business unit must be one of three fixed names, and
 * each advanced DTC option item must name a constant of the option enum.
 */
package com.ixtatia.fusoko.ping;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.service.checking.DefaultCheckError;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.list.ListItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PingManipulator extends ContainerTacticSupportManipulator 
{

	@Override
	public void check() 
	{
		// Base checks run first so their errors are reported even when parsing fails below.
		super.check();

		final Ping ping = (Ping) atom;
		if (!Base.isTemplate(ping)) 
		{
			VehicleInfos vehicleInfos;
			try 
			{
				// A parse failure adds one error and returns, which also skips the business unit
				// and DTC option checks further down.
				vehicleInfos = ping.parseConfig(false);
			} 
			catch (ParsePingConfigFailed e) 
			{
				addError(DefaultCheckError.createError("SOLLIST_2", ping, "Config file is missing or invalid", 4, 0));
				return;
			}
			
			final SimpleInternalFolder ecusFolder = ping.getPingEcusFolder();
			// A null parse result skips the folder checks without an error.
			if(ecusFolder != null && vehicleInfos != null)
			{
				checkEcuFolder(ecusFolder, vehicleInfos);
			}
			
			final SimpleInternalFolder ecuInModelFolder = ping.getPingEcuInModelFolder();
			if(ecuInModelFolder != null && vehicleInfos != null)
			{
			    checkEcuInModelFolder(ecuInModelFolder, vehicleInfos);
			}
		}
		
		// The match is exact, so a unit differing only in case or spacing is reported as unknown.
		if (!List.of("Mercedes Benz Cars", "Mercedes Benz Trucks", "Freightliner").contains(ping.getEcuIdentBusinessUnit())) {
		  addError(DefaultCheckError.createError("SOLLIST_30", ping,
		      "Unknown ECU Ident Business unit: " + ping.getEcuIdentBusinessUnit() +
		      ". Known units are Mercedes Benz Cars, Mercedes Benz Trucks, Freightliner", 15, 2));
		}
		
		// With no referenced enumeration nothing is checked; otherwise each item whose identifier
		// is not an exact enum constant name adds its own error.
		final EnumerationVariableAtom advancedOption = ping.getRefObject(ping.getAdvancedDTCOption(), EnumerationVariableAtom.class);
		if (advancedOption != null) {
		  for (ListItem item : advancedOption.getItems()) {
	      try {
            PingOptions.AdvancedDTCOption.valueOf(item.getIdentifier());
          } catch (IllegalArgumentException e) {
            addError(DefaultCheckError.createError("SOLLIST_31", ping, "Unknown Advanced DTC Option: " + item.getIdentifier(), 15, 1));
          }
		  }
		}
	}

    /**
     * Only configured ECUs are looked up; a child that is absent or not a PingEcu gets an error on
     * the folder, while extra children in the folder are not reported.
     */
    private void checkEcuFolder(final SimpleInternalFolder ecusFolder, final VehicleInfos vehicleInfos) 
    {
        final Map<String, ECU> allEcus = vehicleInfos.getAllEcus();

        for (final Map.Entry<String, ECU> ecu : allEcus.entrySet()) 
        {
            GrAtom pingEcu = ecusFolder.findChild(ecu.getKey());
            if (!(pingEcu instanceof PingEcu)) 
            {
                getCheckContext().addError(ecusFolder, DefaultCheckError.createError("SOLLIST_4", ecusFolder, "Missing PingEcu: " + ecu.getKey(), 10, 1));
            } 
            else 
            {
                checkVariants((PingEcu) pingEcu, ecu.getValue());
            }
        }
    }

    /**
     * Same lookup as checkEcuFolder, but each configured ECU must be a boolean atom; extra
     * children are not reported.
     */
    private void checkEcuInModelFolder(final SimpleInternalFolder ecuInModelFolder, final VehicleInfos vehicleInfos)
    {
        final Map<String, ECU> allEcus = vehicleInfos.getAllEcus();
        
        for (final String ecuName : allEcus.keySet())
        {
            GrAtom pingEcu = ecuInModelFolder.findChild(ecuName);
            if (!(pingEcu instanceof BooleanVariableAtom))
            {
                getCheckContext().addError(ecuInModelFolder, DefaultCheckError.createError("SOLLIST_3", ecuInModelFolder, "Missing PingEcu: " + ecuName, 10, 1));
            }
        }
    }

    /**
     * Compares variant names both ways. Example: config variants {A} and PingEcu variants {A, B}:
     * B is not among {A, NOCOMM, UNKNOWN_VARIANT, NOT_TRIED}, giving one SOLLIST_6 error, and each
     * missing virtual variant gives a SOLLIST_5 error.
     */
    private void checkVariants(final PingEcu pingEcu, final ECU ecu) 
    {
        final List<PingEcuVariant> pingEcuVariants = pingEcu.getContents(PingEcuVariant.class);
        final List<Variant> variants = ecu.getVariants();
        
        final Set<String> pingEcuVariantNames = new HashSet<>(); // all variants for the given pingECU
        final Set<String> variantNames = new HashSet<>(); // all variants for the vehicleproject

        for (PingEcuVariant pingEcuVariant : pingEcuVariants) 
        {
            String variantName = pingEcuVariant.getIdentifier();
            pingEcuVariantNames.add(variantName);
        }
        
        // Virtual variants count as configured, so every PingEcu must contain them and holding
        // them is never reported as extra.
        variants.addAll(getVirtualVariants());
        
        for (Variant variant : variants) 
        {
            String variantName = variant.getName();
            variantNames.add(variantName);
            if (!pingEcuVariantNames.contains(variantName)) 
            {
                getCheckContext().addError(pingEcu, DefaultCheckError.createError("SOLLIST_5", pingEcu, "Missing variant: " + variantName, 10, 1));
            }
        }
        
        for (String variantName : pingEcuVariantNames) 
        {
            if (!variantNames.contains(variantName)) 
            {
                getCheckContext().addError(pingEcu, DefaultCheckError.createError("SOLLIST_6", pingEcu, "Variant '" + variantName + "' is not available in config file!", 10, 1));
            }
        }
    }

    /**
     * Builds a new list on each call with three variants, all with NONE ambiguity and false flags,
     * differing only in name.
     */
    private static List<Variant> getVirtualVariants() {
         final ArrayList<Variant> virtualVariants = new ArrayList<>(); 
         Variant virtualVariant = new Variant(Variant.AMBIGUOUSITY.NONE, false, false, false);
        virtualVariant.setName("NOCOMM");
        virtualVariants.add(virtualVariant);
        virtualVariant = new Variant(Variant.AMBIGUOUSITY.NONE, false, false, false);
        virtualVariant.setName("UNKNOWN_VARIANT");
        virtualVariants.add(virtualVariant);
        virtualVariant = new Variant(Variant.AMBIGUOUSITY.NONE, false, false, false);
        virtualVariant.setName("NOT_TRIED");
        virtualVariants.add(virtualVariant);
        return virtualVariants;
    }
}

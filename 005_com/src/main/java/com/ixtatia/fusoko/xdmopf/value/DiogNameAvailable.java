/*
 * A boolean value atom whose value is computed again on every read. First it finds the diog names
 * of the ECU that ECUHelperService resolves from this component's relative XML URL. It then asks
 * PingService about those names. The int type, held in DiogNameAvailableNucleus, selects the test.
 * DATACARD asks whether any name is in Vedoc. Any other value asks whether the list is available
 * in the vehicle. If a service is missing, the result falls back to false or to an empty list.
 */
package com.ixtatia.fusoko.xdmopf.value;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.URLHelper;
import com.ixtatia.fusoko.services.ping.PingService;
import com.ixtatia.fusoko.xdmopf.data.ECU;
import com.ixtatia.fusoko.xdmopf.data.ECUHelperService;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.value.BooleanValue;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DiogNameAvailable extends GrAtom implements ComponentChild, BooleanValue
{
    private static final Logger LOGGER = LogManager.getLogger( DiogNameAvailable.class);

    /**
     * Property name fired by setType; it matches the "type" property described in
     * DiogNameAvailableBeanInfo.
     */
    public static final String PROPERTY_TYPE = "type"; //$NON-NLS-1$

    /**
     * The nucleus stores ordinals, 0 for VEHICLE_PROJECT and 1 for DATACARD, so reordering these
     * constants would change the meaning of stored values.
     */
    public enum TYPE {
        VEHICLE_PROJECT, DATACARD;
    }


    @Override
    protected Nucleus createNucleus()
    {
        return new DiogNameAvailableNucleus();
    }


    @Override
    public String getXmlTag()
    {
        return "DiogNameAvailable"; //$NON-NLS-1$
    }


    @Override
    public Boolean getBooleanValue()
    {
        int systemsType = getType();

        Optional<PingService> pingService = FuSoKoCommon.getDiagSessionService( getSession(), PingService.SERVICE_SELECTOR, PingService.class);
        if ( pingService.isPresent()) {

            // Example: with type 1 and names [A, B], the loop returns TRUE as soon as one name is
            // in Vedoc, and FALSE if neither is or the list is empty.
            if ( systemsType == TYPE.DATACARD.ordinal()) {
                Iterator<String> iter = getDiognames().iterator();
                while ( iter.hasNext()) {
                    String diogName = iter.next();
                    if ( pingService.get().isDiognameInVedoc( diogName)) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            }

            // Type 0, or any int other than 1, falls through to this check, which hands over the
            // whole list at once.
            return pingService.get().isAvailableInVehicle( getDiognames());
        }

        LOGGER.error( "PingService not available - Defaulting to false");
        return Boolean.FALSE;
    }


    /**
     * Package-private so that DiogNameAvailableManipulator can check the list; it returns an empty
     * list when ECUHelperService is absent or no ECU matches the URL.
     */
    List<String> getDiognames()
    {
        String relativeURL = URLHelper.getRelativeComponentURL( this, FuSoKoCommon.DATA_FORMAT.XML);

        Optional<ECUHelperService> ecuHelperService = FuSoKoCommon.getDiagSessionService( getSession(), ECUHelperService.SERVICE_SELECTOR, ECUHelperService.class);
        if ( ecuHelperService.isPresent()) {
            ECU ecu = ecuHelperService.get().getECUFromURL( relativeURL);
            if ( ecu != null) {
                return ecu.diogNames;
            }
        }

        return Collections.emptyList();
    }

    
    /**
     * Generic value readers go through getBooleanValue, so each read also triggers the service
     * lookups.
     */
    @Override
    public Object getValue()
    {
        return getBooleanValue();
    }

    
    public int getType()
    {
        return ((DiogNameAvailableNucleus)getNucleus()).getType();
    }


    public void setType( int type)
    {
        // The nucleus hands back the previous value so that listeners receive both the old and the
        // new int.
        int old = ((DiogNameAvailableNucleus)getNucleus()).setType(type);
        firePropertyChange(PROPERTY_TYPE, old, type);
    }
}

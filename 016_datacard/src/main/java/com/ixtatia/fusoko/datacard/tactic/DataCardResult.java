package com.ixtatia.fusoko.datacard.tactic;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.datacard.DatacardResultService;
import com.ixtatia.fusoko.datacard.VehicleDataCard;
import com.ixtatia.fusoko.services.ping.PingService;
import com.ixtatia.fusoko.stdcontext.IContextFolder;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.InternalFolder;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.service.configuration.Configurable;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Innate tactic to store vehicle data card fin(or vin)
 */
public class DataCardResult extends GrAtom implements ComponentChild, Configurable {
        private static final Logger LOGGER = LogManager.getLogger(DataCardResult.class);

        /**
         * These names must match the BeanInfo descriptors and the accessors below, because
         * firePropertyChange and the descriptors both use them.
         */
        public static final String PROPERTY_SACODESFOLDER = "saCodesFolder";
        public static final String PROPERTY_ECULISTFOLDER = "ecuListFolder";
        public static final String PROPERTY_NUMDATACARDECUS = "numDataCardEcus";

        /**
         * The nucleus holds the raw references and is what gets persisted.
         */
        protected Nucleus createNucleus() {
                return new DataCardResultNucleus();
        }

        public String getXmlTag() {
                return "DataCardResult";
        }

        /**
         * Received the information to handleSuccess the vehicle
         *
         * @param vehicleDataCard
         */
        public void vehicleDataCardReceived(VehicleDataCard vehicleDataCard) {
                // Both the values and their status must be non-null; a null status throws at the
                // comparison below.
                String status = vehicleDataCard.getDataCardValues().getStatus();
                // numEcus may be null; every write below checks it first.
                IntegerVariableAtom numEcus = getRefObject(getNumDataCardEcus(), IntegerVariableAtom.class);

                // A scrapped vehicle sets the ECU count to 0 and marks the request FAILED. Its
                // card is never handed to the ping or result services.
                if (status.equals("scrapped")) {
                        LOGGER.info("Dicarding Datacard from Scrapped vehicle: " + vehicleDataCard.getFinOrVin());
                        if (numEcus != null) {
                                numEcus.setIntegerValue(0);
                        }
                        vehicleDataCardFailed();
                } else { // datacard is not for scrapped vehicle
                        LOGGER.info("Saving datacard values for vehicle to Ping Service: " + vehicleDataCard.getFinOrVin());
                        Optional<PingService> pingService = FuSoKoCommon.getDiagSessionService(getSession(), PingService.SERVICE_SELECTOR, PingService.class);
                        // A missing service is skipped silently, and the ECU count is still
                        // written below.
                        if (pingService.isPresent()) { // put the ecu list in ping service
                                pingService.get().setVedocEcuList(vehicleDataCard.getDataCardValues().getEcuList());
                        }

                        LOGGER.info("Saving datacard values for vehicle to Datacard Result: " + vehicleDataCard.getFinOrVin());
                        Optional<DatacardResultService> service = FuSoKoCommon.getDiagSessionService(getSession(), DatacardResultService.SERVICE_SELECTOR, DatacardResultService.class);
                        if (service.isPresent()) { // if Datacard Result Service is present, set result
                                // The result service receives the card before the ECU count is
                                // written to the model.
                                service.get().setDatacardResult(vehicleDataCard);
                        }

                        if (numEcus != null) {
                                // The ECU list must be non-null; an empty list writes 0.
                                int ecuSize = vehicleDataCard.getDataCardValues().getEcuList().size();
                                LOGGER.info("Saving number of ECUs to: " + numEcus.getUrlString() + " with: " + numEcus);
                                numEcus.setIntegerValue(ecuSize); // write number of ecus to model
                        }
                }
        }

        /**
         * Received the information which failed.
         */
        public void vehicleDataCardFailed() {
                // Without the service this does nothing, so the failure is not recorded anywhere.
                Optional<DatacardResultService> service = FuSoKoCommon.getDiagSessionService(getSession(), DatacardResultService.SERVICE_SELECTOR, DatacardResultService.class);
                if (service.isPresent()) { // if Datacard Result Service is present, set FAILED
                        service.get().setRequestState(DatacardResultService.RequestState.FAILED);
                }
        }

        /**
         * Sets DataCardResultService state to running
         */
        public void vehicleDataCardRunning() {
                // Without the service this does nothing.
                Optional<DatacardResultService> service = FuSoKoCommon.getDiagSessionService(getSession(), DatacardResultService.SERVICE_SELECTOR, DatacardResultService.class);
                if (service.isPresent()) { // if Datacard Result Service is present, set RUNNING
                        service.get().setRequestState(DatacardResultService.RequestState.RUNNING);
                }
        }


        /**
         * @return current request state or NOT_AVAILABLE if the Datacard Result Service is not available
         */
        public DatacardResultService.RequestState getRequestState() {
                Optional<DatacardResultService> service = FuSoKoCommon.getDiagSessionService(getSession(), DatacardResultService.SERVICE_SELECTOR, DatacardResultService.class);
                if (service.isPresent()) {
                        DatacardResultService.RequestState state = service.get().getRequestState();
                        // A null state from the service is also reported as NOT_AVAILABLE.
                        if (state != null) {
                                return state;
                        }
                }
                return DatacardResultService.RequestState.NOT_AVAILABLE;
        }

        /**
         * Gets the value of saCodesFolder as a IContextFolder.
         *
         * @return the value of saCodesFolder as a IContextFolder. May be null.
         */
        public IContextFolder getSaCodesFolderAsFolder() {
                // The reference class set in the BeanInfo descriptor is IContextFolder, which
                // matches this cast.
                return getRefObject(getSaCodesFolder(),
                                IContextFolder.class);
        }

        /**
         * Gets the value of saCodesFolder.
         *
         * @return the value of saCodesFolder. May be null.
         */
        public Object getSaCodesFolder() {
                return ((DataCardResultNucleus) getNucleus()).getSaCodesFolder();
        }

        /**
         * Sets the value of saCodesFolder.
         *
         * @param saCodesFolder
         *            the new value of saCodesFolder. May be null.
         */
        public void setSaCodesFolder(Object saCodesFolder) {
                // The nucleus setter returns the previous value, so the change event carries both
                // the old and new values.
                Object old = ((DataCardResultNucleus) getNucleus())
                                .setSaCodesFolder(saCodesFolder);
                firePropertyChange(PROPERTY_SACODESFOLDER, old, saCodesFolder);
        }

        /**
         * Gets the value of ecuListFolder.
         *
         * @return the value of ecuListFolder. May be null.
         */
        public Object getEcuListFolder() {
                return ((DataCardResultNucleus) getNucleus()).getEcuListFolder();
        }

        /**
         * Sets the value of ecuListFolder.
         *
         * @param ecuListFolder
         *            the new value of ecuListFolder. May be null.
         */
        public void setEcuListFolder(Object ecuListFolder) {
                Object old = ((DataCardResultNucleus) getNucleus())
                                .setEcuListFolder(ecuListFolder);
                firePropertyChange(PROPERTY_ECULISTFOLDER, old, ecuListFolder);
        }

        /**
         * Gets the value of ecuListFolder as a InternalFolder.
         *
         * @return the value of ecuListFolder as a InternalFolder. May be null.
         */
        public InternalFolder getEcuListFolderAsFolder() {
                // The descriptor restricts this reference to InternalFolder, which matches this
                // cast.
                return getRefObject(getEcuListFolder(),
                                InternalFolder.class);
        }

        /**
         * Gets the value of numDataCardEcus.
         *
         * @return the value of numDataCardEcus. May be null.
         */
        public Object getNumDataCardEcus() {
                return ((DataCardResultNucleus) getNucleus()).getNumDataCardEcus();
        }

        /**
         * Sets the value of numDataCardEcus.
         *
         * @param numDataCardEcus
         *            the new value of numDataCardEcus. May be null.
         */
        public void setNumDataCardEcus(Object numDataCardEcus) {
                // The descriptor restricts this reference to IntegerVariableAtom, which is the
                // type vehicleDataCardReceived casts it to.
                Object old = ((DataCardResultNucleus) getNucleus())
                                .setNumDataCardEcus(numDataCardEcus);
                firePropertyChange(PROPERTY_NUMDATACARDECUS, old, numDataCardEcus);
        }
}

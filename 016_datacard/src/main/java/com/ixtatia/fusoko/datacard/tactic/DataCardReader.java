/*
 * Starts one datacard lookup for a FIN or VIN and reports the outcome to a DataCardResult.
 * callServer marks the result RUNNING, starts a timer and passes processResponse to
 * DatacardService.getVehicleInfo as the listener; processResponse later reads the settled state
 * and calls vehicleDataCardReceived on READY or vehicleDataCardFailed otherwise. callServer has to
 * run first because the timer is only created there.
 */
package com.ixtatia.fusoko.datacard.tactic;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.common.ExecTimer;
import com.ixtatia.fusoko.datacard.DatacardResponse;
import com.ixtatia.fusoko.datacard.DatacardService;
import com.ixtatia.fusoko.datacard.DatacardServiceException;
import com.ixtatia.fusoko.datacard.VehicleDataCard;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Worker for the response of the vehicle data card
 */
public final class DataCardReader {
        private static final Logger LOGGER = LogManager.getLogger(DataCardReader.class);

        private final String finUserValue;
        private final DataCardResult dataCardResultBean;
        /**
         * Created by callServer and read by processResponse to log how long the request took.
         */
        private ExecTimer timer;

        private DataCardReader(String finUserValue, DataCardResult dataCardResultBean) {
                this.finUserValue = finUserValue;
                this.dataCardResultBean = dataCardResultBean;
        }

        /**
         *
         * @param finUserValue
         *            The fin or vin of the vehicle
         * @param dataCardResultBean
         * @return DataCardReader
         */
        public static DataCardReader createReader(String finUserValue, DataCardResult dataCardResultBean) {
                return new DataCardReader(finUserValue, dataCardResultBean);
        }

        /**
         * Performs the call to the Server regarding FIN
         * @param forceServerCall if true call always server service, if false look into datacard cache and then call service
         *
         */
        public boolean callServer(boolean forceServerCall) {
                // Returns true once the request has been handed to the service, not when it
                // finishes; false means no service was found or it threw DatacardServiceException.
                dataCardResultBean.vehicleDataCardRunning(); // update request state
                timer = new ExecTimer();
                try {
                        LOGGER.info("Get vehicle info for " + finUserValue);
                        Optional<DatacardService> service = FuSoKoCommon.getDiagSessionService(DatacardService.SERVICE_SELECTOR, DatacardService.class);
                        if (service.isPresent()) {
                                service.get().getVehicleInfo(finUserValue, this::processResponse, forceServerCall);
                                return true;
                        } else {
                                LOGGER.error("Datacard Service not found");
                        }
                } catch (DatacardServiceException e) {
                        LOGGER.error("Datacard Service failed", e);
                }
                return false;
        }

        private void processResponse(DatacardResponse response) {
                long responseTime = timer.currentExecTimeMillis();
                LOGGER.info("Call took[ms]: " + responseTime);

                // The cast expects the service to answer with a VehicleDataCard such as
                // VehicleDataCardImpl; any other type throws ClassCastException.
                VehicleDataCard vehicleDataCard = (VehicleDataCard) response;

                // A timeout of -1 makes this a plain read with no waiting; listeners only run
                // after a state transition, so the state here is normally already settled.
                DatacardService.Reason state = response.getResponseState(-1);
                LOGGER.info("DATACARD RESPONSE STATE: " + state);

                if (state == DatacardService.Reason.READY) {
                        dataCardResultBean.vehicleDataCardReceived(vehicleDataCard);
                } else {
                        LOGGER.error("Getting VehicleDataCard failed! Reason: " + state);
                        dataCardResultBean.vehicleDataCardFailed();
                }
        }
}

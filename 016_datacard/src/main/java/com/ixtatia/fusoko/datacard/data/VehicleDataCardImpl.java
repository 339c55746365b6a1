/*
 * Carries the result of a datacard request for one FIN or VIN, adding the fetched values and a
 * fixed expiry to the shared response state. isOutdated compares the clock with that expiry so a
 * cached card can be dropped, and resultIsForFinOrVin checks whether the stored values answer a
 * given identifier.
 */
package com.ixtatia.fusoko.datacard.data;

import com.ixtatia.fusoko.datacard.VehicleDataCard;
import com.ixtatia.fusoko.datacard.tactic.DataCardValues;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Implementation of {@link VehicleDataCard}
 */
public class VehicleDataCardImpl extends AbstractDatacardResponse implements VehicleDataCard {
        private static final Logger LOGGER = LogManager.getLogger(VehicleDataCardImpl.class);
        /**
         * 4 × 60 × 60 = 14,400 seconds, added to the construction time to give timeValid.
         */
        private static final long MAX_AGE_IN_SEC = 4 * 60 * 60L; // 4 hours
        private final String finOrVin;
        private DataCardValues dataCardValues;
        private final Instant timeValid;

        public VehicleDataCardImpl(final String finOrVin) {
                this.finOrVin = Objects.requireNonNull(finOrVin);

                // Expiry counts from object creation, not from when values arrive, so time spent
                // pending uses up part of the four hours.
                this.timeValid = Instant.now().plus(MAX_AGE_IN_SEC, ChronoUnit.SECONDS);
        }

        @Override
        public String getFinOrVin() {
                return finOrVin;
        }

        public boolean isOutdated() {
                // Strictly after: at exactly timeValid the card still counts as current.
                boolean outdated = Instant.now().isAfter(timeValid);

                if (outdated) {
                        LOGGER.info("Result is outdated for vinOrFin: " + finOrVin + " result: " + this.toString());
                }

                return outdated;
        }

        /**
         * True when values are present and the request matches either the identifier this card was
         * created with or the FIN or VIN inside the values; with no values the result is false,
         * and a mismatch logs a warning and then the error line.
         */
        public boolean resultIsForFinOrVin(String requestedFinOrVin) {
                if (finOrVin.equals(requestedFinOrVin) && dataCardValues != null) { // request via vin or fin and vin or fin is requested
                        return true;
                }

                if (dataCardValues != null) { // checks if requested fin/vin is the same as result
                        if (requestedFinOrVin.equals(dataCardValues.getFin())
                                        || requestedFinOrVin.equals(dataCardValues.getVin())) {
                                return true;
                        } else {
                                LOGGER.warn("Result does not match finOrVin: " + requestedFinOrVin + " result: " + this.toString());
                        }
                }

                LOGGER.error("No Datacard Values available, but should be for requestedFinOrVin: " + requestedFinOrVin);
                return false;
        }

        /**
         *
         * @param dataCardValues
         *            the dataCardValues to set
         */
        public void setDataCardValues(DataCardValues dataCardValues) {
                this.dataCardValues = dataCardValues;
        }

        /**
         * @return the dataCardValues
         */
        @Override
        public DataCardValues getDataCardValues() {
                synchronized (lock) {
                        return dataCardValues;
                }
        }

        @Override
        public String toString() {
                StringBuilder builder = new StringBuilder();
                builder.append("VehicleDataCardImpl [finOrVin=");
                builder.append(finOrVin);
                builder.append(", dataCardValues=");
                builder.append(dataCardValues);
                builder.append(", timeValid=");
                builder.append(timeValid);
                builder.append("]");
                return builder.toString();
        }
}

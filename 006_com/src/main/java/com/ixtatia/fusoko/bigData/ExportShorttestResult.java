/*
 * Exports the trouble codes collected by a short-test tool into a semicolon-separated UTF-8 text
 * file. The tactic's three properties (tool reference, output file and mileage quantity) live in
 * its nucleus and are reached through the getters and setters. execute resolves those properties
 * and passes the tool's container list to exportFile. exportFile writes a header and then calls
 * exportDtcs for each container, which writes one line per trouble code. The elapsed time is
 * logged, and the listener receives the default result whether or not a file was written.
 */
package com.ixtatia.fusoko.bigData;

import com.beltefen.indiaes.iframe.IntegrationFrameManager;
import com.beltefen.indiaes.iframe.vehiclecontext.VehicleContext;
import com.beltefen.indiaes.iframe.vehiclecontext.fin.Fin;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.beans.FileObjectPropertyDescriptor;
import com.teradyne.ds.gradex.dtcReader.common.DtcContainer;
import com.teradyne.ds.gradex.dtcReader.common.DtcResult;
import com.teradyne.ds.gradex.dtcReader.shortTestTool.ShortTestTool;
import com.teradyne.ds.gradex.quantity.QuantityValueObject;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.quantity.Quantity;
import com.teradyne.ds.quantity.QuantityValue;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.log4j.Logger;

public class ExportShorttestResult extends ContainerTacticSupport
{
    
    private final static Logger LOGGER = Logger.getLogger( ExportShorttestResult.class );
    
    public static final String PROPERTY_SHORTTESTTOOL      = "shorttestTool";
    public static final String PROPERTY_OUTFILE = "outFile";
    public static final String PROPERTY_MILEAGE  = "mileage";
    
    
    /**
     * Supplies the nucleus that stores this tactic's property values; every getter and setter
     * below casts getNucleus() to this type.
     */
    @Override
    protected Nucleus createNucleus() {
        return new ExportShorttestResultNucleus();
    }

    
    @Override
    public String getXmlTag() {
        return "ExportShorttestResult";
    }
    

    
    @Override
    public void execute(TacticContext context, TacticListener listener) {
        final long start = System.currentTimeMillis();
        final ShortTestTool stt = getRefObject(getShorttestTool(), ShortTestTool.class);
        final File file = FileObjectPropertyDescriptor.getFile(this, PROPERTY_OUTFILE);
        // This literal goes into the mileage column when no mileage object is referenced or it has
        // no quantity. Otherwise it is replaced by the string form of the quantity's nominal
        // value.
        String mileage = "-2km";
        final QuantityValueObject qValueObj = getRefObject(getMileage(), QuantityValueObject.class);
        if (qValueObj != null) {
            final Quantity quantity = qValueObj.getQuantityValue();
            if (quantity != null) {
                final QuantityValue qVal = quantity.getNominalValue();
                mileage = qVal.getValueAsString();
            }
        }

        // If no tool or no file is configured, nothing is written, but the tactic still completes
        // below.
        if (stt != null && file != null) {
            final List<DtcContainer> list = stt.getDtcContainerList();
            exportFile(list, file, mileage);
        }
        final long end = System.currentTimeMillis();
        LOGGER.info("Writing Shorttest result took[ms]: " + (end -start));
        // I/O failures during the export are only logged inside exportFile, so they do not stop
        // the listener from being told the tactic is complete.
        listener.tacticComplete(defaultResult);
    }
    
    private void exportFile(final List<DtcContainer> list, final File file, String mileage) {
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;

        BufferedWriter out = null;
        try {
            // Passing false truncates any existing file instead of appending to it.
            fos = new FileOutputStream(file, false);
            osw = new OutputStreamWriter(fos, "UTF-8");
                    
            out = new BufferedWriter(osw);
            // The seven header columns match, in order, the seven fields that exportDtcs appends
            // to each line.
            out.write("FIN;Modell;Laufleistung;DiogenesName;Fehlercode;Status;Event");
            out.newLine();
            // Without a vehicle context only the header line is written. With a context but no
            // FIN, both identification columns read UNKNOWN.
            VehicleContext vehicleContext = IntegrationFrameManager.getInstance().getVehicleContext();
            if (vehicleContext != null) {
                Fin contextfin = vehicleContext.getFin();
                
                String fin = "UNKNOWN";
                String model = "UNKNOWN";
                if (contextfin != null) {
                    fin = contextfin.getFinValue();
                    model = contextfin.getModel();
                }
                for (DtcContainer container : list) {
                    exportDtcs(out, container, mileage, fin, model);
                }
            }
            // Pushes the buffered lines to the file before the finally block closes the writers.
            out.flush();
        }  catch (FileNotFoundException e) {
            LOGGER.error("Failed to write shorttest result", e);
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("Failed to write shorttest result", e);
        } catch (IOException e) {
            LOGGER.error("Failed to write shorttest result", e);
        } finally {
            // Closing the buffered writer also closes the stream writer and file stream beneath
            // it. Closing osw separately covers the case where the BufferedWriter was never
            // created.
            close(out);
            close(osw);
        }

    }
    
    /**
     * Writes one line per DTC in the container; a container with no DTCs adds nothing. Example:
     * fin F, model M, mileage 120, name N, and identifier P1 stored but not active, with no event,
     * gives the line F;M;120;N;P1;S;false.
     */
    private void exportDtcs(final BufferedWriter out, DtcContainer container, String mileage, String fin, String model) throws IOException {
        final List<DtcResult> dtcs = container.getDtcs();
        if (dtcs.isEmpty() ) {
            return;
        }
        String diogName = container.getDiogenesName();
        for (DtcResult dtc : dtcs) {
            String status = "";
            // The checks run from most to least specific, so a code that is both active and stored
            // gets AS, not S. A code that matches none of the three gets an empty status column.
            if (dtc.getStatus().isActiveAndStored()) {
                status = "AS";
            } else if (dtc.getStatus().isStored()) {
                status = "S";
            } else if (dtc.getStatus().isPresent()) {
                status = "A";
            }
            StringBuilder buf = new StringBuilder();
            buf.append(fin);
            buf.append(";");
            buf.append(model);
            buf.append(";");
            buf.append(mileage);
            buf.append(";");
            buf.append(diogName);
            buf.append(";");
            // The last column is the event flag, printed as true or false.
            buf.append(dtc.getIdentifier() + ";" + status +";" + dtc.getStatus().isEvent());
            out.write(buf.toString());
            out.newLine();
        }

    }
    
    /**
     * Failures on close are ignored so that the second close in exportFile still runs.
     */
    private void close(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException f) {
            }
        }
    }
    
    
    public Object getShorttestTool()
    {
        return((ExportShorttestResultNucleus) getNucleus()).getShorttestTool();
    }

    
    public void setShorttestTool(Object shorttestTool)
    {
        // The nucleus setter returns the previous value, which the change event needs as its old
        // value.
        Object old = ((ExportShorttestResultNucleus) getNucleus()).setShorttestTool(shorttestTool);
        firePropertyChange(PROPERTY_SHORTTESTTOOL, old, shorttestTool);
    }
    
    public Object getOutFile()
    {
        return((ExportShorttestResultNucleus) getNucleus()).getOutFile();
    }
    
    public void setOutFile(Object outFile)
    {
        Object old = ((ExportShorttestResultNucleus) getNucleus()).setOutFile(outFile);
        firePropertyChange(PROPERTY_OUTFILE, old, outFile);
    }
    
    public Object getMileage()
    {
        return((ExportShorttestResultNucleus) getNucleus()).getMileage();
    }
    
    public void setMileage(Object mileage)
    {
        Object old = ((ExportShorttestResultNucleus) getNucleus()).setMileage(mileage);
        firePropertyChange(PROPERTY_MILEAGE, old, mileage);
    }
}

/*
 * Shows a LimpHomeReaction to the user: present checks the atom's two reference properties, maps
 * the error-matrix-type string to an ErrorMatrixType, loads WEM messages through a WEMWorker and
 * finds the owning ECU component in the atom's tree path. It then reads the calibration-name
 * bytes, first ensuring communication when the value is an ICAsam3dNumberResponseParameter, and
 * parses them into a LimpHomeReactionModel. The filled model is passed to showGUI on the Swing
 * event thread, which wraps a LimpHomeReactionGUI in a control pane whose OK button reports an
 * empty result. Missing or wrong input is reported through presenterException and ends present
 * early.
 */
package com.ixtatia.fusoko.lhr;

import com.ixtatia.fusoko.common.FuSoKoComm;
import com.ixtatia.fusoko.lhr.data.CalibrationNameData;
import com.ixtatia.fusoko.lhr.data.ErrorMatrixType;
import com.ixtatia.fusoko.lhr.data.ICalibration;
import com.ixtatia.fusoko.lhr.data.LimpHomeReactionModel;
import com.ixtatia.fusoko.lhr.exception.CalibrationNameDataException;
import com.ixtatia.fusoko.lhr.exception.CalibrationNameReadException;
import com.ixtatia.fusoko.lhr.exception.IncompleteDataException;
import com.ixtatia.fusoko.lhr.gui.LimpHomeReactionGUI;
import com.ixtatia.fusoko.lhr.wem.WEMWorker;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.exception.ApplicationException;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.exception.ControlFlowException;
import com.teradyne.ds.gradex.exception.DisabledTargetException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.paramtype.ICAsam3dNumberResponseParameter;
import com.teradyne.ds.gradex.presentation.PresenterResultEvent;
import com.teradyne.ds.gradex.presentation.controls.BrowserPresenterControlPane;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlEvent;
import com.teradyne.ds.gradex.presentation.controls.PresenterControlListener;
import com.teradyne.ds.gradex.presentation.controls.indiacontrols.BrowserPresenterControlPaneInDia;
import com.teradyne.ds.gradex.presentation.swing.presenters.PresenterSupport;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.ByteArrayValue;
import com.teradyne.ds.gradex.value.Value;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.awt.BorderLayout;
import java.util.Map;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class LimpHomeReactionSwingPresenter extends PresenterSupport
{
    private static final Logger LOGGER = Logger.getLogger(LimpHomeReactionSwingPresenter.class );
    /**
     * @return the model being presented.
     */
    public LimpHomeReaction getPresenterModel()
    {
        return (LimpHomeReaction)getModel();
    }

    @Override
    protected void present() throws ApplicationException
    {

        LimpHomeReaction limpHomeReaction = getPresenterModel();

        // A null result is reported as a possibly undefined parameter and stops presentation
        // before any communication.
        ByteArrayValue calibrationNameRead = limpHomeReaction.getCalibrationNameReadVal();
        if (calibrationNameRead == null)
        {
            presenterException(new IncompleteDataException(limpHomeReaction, "Possible undefined Parameter: calibrationNameRead"));
            return;
        }
        // isValid only reports whether the atom's enable flag is true; a disabled value is logged
        // but still used.
        LOGGER.debug("calibrationNameRead: " + isValid(calibrationNameRead));

        StringVariableAtom errorMatrixType = limpHomeReaction.getErrorMatrixTypeVal();
        if (errorMatrixType == null)
        {
            presenterException(new IncompleteDataException(limpHomeReaction, "Possible undefined Parameter: errorMatrixType"));
            return;
        }
        LOGGER.debug("errorMatrixType: " + isValid(errorMatrixType));

        ErrorMatrixType emt = null;
        // Only the eight listed strings are accepted. Anything else, for example "13_2", is
        // reported as wrongly defined and presentation stops, so emt is never null after the
        // switch.
        switch (errorMatrixType.getStringValue())
        {
            case "13_1":
                emt = ErrorMatrixType.EVA2_EDR13;
                break;
            case "14_1":
                emt = ErrorMatrixType.EVA2_EDR14;
                break;
            case "16_1":
                emt = ErrorMatrixType.EVA2_EDR16;
                break;
            case "17_1":
                emt = ErrorMatrixType.EVA2_EDR17;
                break;
            case "18_1":
                emt = ErrorMatrixType.EVA2_EDR18;
                break;
            case "5_4":
                emt = ErrorMatrixType.EVA15_EDR54;
                break;
            case "6_4":
                emt = ErrorMatrixType.EVA15_EDR64;
                break;
            case "7_3":
                emt = ErrorMatrixType.EVA15_EDR73;
                break;
            default:
                presenterException(new IncompleteDataException(limpHomeReaction, "Possible wrong defined: errorMatrixType"));
                return;
        }
        LOGGER.debug("errorMatrixType: " + emt.toString());

        // The WEM messages are loaded before the ECU lookup, so they are fetched even when
        // presentation then stops for a missing component.
        WEMWorker wem = new WEMWorker();
        Map<String, String> wemMessages = wem.getWemMessages();
        LOGGER.debug("Number of WEM-Messages found: " + wemMessages.size());

        final Component ecuComponent = getEcuComponent(limpHomeReaction);
        if (ecuComponent == null)
        {
            presenterException(new IncompleteDataException(limpHomeReaction, "No owning ECU component found"));
            return;
        }
        LOGGER.debug("Owning ECU component: " + Base.getIdentifier(ecuComponent));

        try
        {
            // Failures while reading or parsing the calibration data are reported through
            // presenterException instead of propagating; theModel is fully set up before the
            // lambda captures it.
            LimpHomeReactionModel theModel = createModel(calibrationNameRead);
            theModel.setErrorMatrixType(emt);
            theModel.setWemMessages(wemMessages);
            theModel.setEcuComponent(ecuComponent);
            theModel.setTacticContext(getPresentation().getTacticContext());
            // Swing components must be created on the event dispatch thread, so showGUI is queued
            // there rather than called directly.
            SwingUtilities.invokeLater( () -> showGUI(theModel));
        } catch (CalibrationNameReadException | CommunicationException | ControlFlowException e)
        {
            presenterException(e);
        }
    }

    private Component getEcuComponent(LimpHomeReaction limpHomeReaction)
    {
        // Walks the path from the root and returns the first Component found, which is the one
        // nearest the root; a null path or a path with no Component yields null.
        TreePath treePath = limpHomeReaction.getTreePath();

        if (treePath != null)
            for (Object o : treePath.getPath())
                if (o instanceof com.teradyne.ds.gradex.component.Component)
                    return (Component) o;
        return null;
    }

    private boolean isValid(Value cnrData)
    {
        // Returns true only for an atom whose enable object exists and holds TRUE; non-atom
        // values, a missing enable object and a null flag all give false.
        if (cnrData instanceof GrAtom)
        {
            GrAtom dataAtom = (GrAtom) cnrData;
           BooleanValue enableObject = dataAtom.getEnableObject();
           if (enableObject != null)
           {
               Boolean isEnabled = enableObject.getBooleanValue();
               if (isEnabled != null && Boolean.TRUE.equals(isEnabled))
                   return true;
           }
        }
        return false;
    }


    private LimpHomeReactionModel createModel(ByteArrayValue cnrParam) throws CalibrationNameReadException, CommunicationException, ControlFlowException, DisabledTargetException, CalibrationNameDataException
    {
        // Communication is ensured before reading, because getByteArray observes a response
        // parameter's bytes through FuSoKoComm.
        if (cnrParam instanceof ICAsam3dNumberResponseParameter)
            ensureCommStarted((ICAsam3dNumberResponseParameter) cnrParam);

        byte[] cnrDataLog = getByteArray(cnrParam);

        // Only a null array is rejected here; an empty array passes on to parsing.
        if (cnrDataLog == null) {
            throw new CalibrationNameDataException(this, "Not supported data length, should not be '0'");
        }
        LOGGER.debug("calibrationNameRead: " + cnrDataLog.length);

        return parseByteArrays(cnrDataLog);
    }

    private void ensureCommStarted(ICAsam3dNumberResponseParameter param) throws CommunicationException, ControlFlowException
    {
        ICAsam3dDiagComPrimitive service = param.getAsam3dService();
        if (service != null)
        {
            // Starts communication on the service's link within the current tactic context,
            // passing the reaction atom along.
            FuSoKoComm.ensureCommStartedEx(service.getAsam3dLink(), getContext().getTacticContext(), getPresenterModel());
        } else
        {
            // Without a service the problem is only logged, and reading still goes ahead in
            // getByteArray.
            LOGGER.error("Service is null! For param: " + param.asContainerAtom().getUrlString());
        }
    }

    private byte[] getByteArray(ByteArrayValue byteArrayValue) throws DisabledTargetException, CommunicationException, ControlFlowException
    {
        // Response parameters are read through communication; any other ByteArrayValue returns its
        // stored bytes directly.
        if (byteArrayValue instanceof ICAsam3dNumberResponseParameter)
            return getByteArrayByResponseParameter((ICAsam3dNumberResponseParameter) byteArrayValue);
        else
            return byteArrayValue.getByteArrayValue();
    }

    private byte[] getByteArrayByResponseParameter(ICAsam3dNumberResponseParameter responseParameter) throws DisabledTargetException, CommunicationException, ControlFlowException
    {
        return FuSoKoComm.observeByteField(responseParameter, getPresentation().getTacticContext(), getPresenterModel());
    }

    private LimpHomeReactionModel parseByteArrays(final  byte[] cnrDataLog) throws CalibrationNameDataException
    {
        // Only the CalibrationNameData construction is timed, and the elapsed milliseconds go to
        // the info log.
        final long startTime = System.currentTimeMillis();
        ICalibration calibrationNameData = new CalibrationNameData(cnrDataLog);
        LOGGER.info("Parsing data took[ms]: " + (System.currentTimeMillis() - startTime));
        return new LimpHomeReactionModel(calibrationNameData);
    }

    private void showGUI(LimpHomeReactionModel theModel)
    {
        // OK is enabled and the notOk action does nothing, so only OK leads to notifyResult.
        BrowserPresenterControlPane controlPane = new BrowserPresenterControlPaneInDia(this);
        controlPane.setOkEnabled(true);
        controlPane.setOkVisible(0);
        controlPane.addPresenterControlListener(new PresenterControlListener()
        {
            @Override
            public void okAction(PresenterControlEvent event)
            {
                // The event carries a null result because the reaction produces no result value;
                // here this is the anonymous listener, not the presenter.
                notifyResult(new PresenterResultEvent(this, null)); //NO Result required
            }

            @Override
            public void notOkAction(PresenterControlEvent event)
            {
            }
        });
        // The GUI fills the centre of the control pane, and the pane then becomes this presenter's
        // content.
        controlPane.add(new LimpHomeReactionGUI(theModel), BorderLayout.CENTER);
        addContent(controlPane);
    }
}

/*
 * Tactic step that sets Boolean variables in a folder to true or false depending on whether their
 * identifier appears in a list of strings. execute resolves the folder and list references held in
 * SetVehicleInfosFromVedocNucleus. getDiogNames then turns the list's enabled string entries into
 * a set of names, and setEcuBools writes each BooleanVariableAtom in the folder before the
 * listener is told the step completed. If either reference resolves to null, nothing is written
 * and an exception event goes to the listener.
 */
package com.ixtatia.fusoko.ping.vedoc;

import com.teradyne.ds.gradex.array.ArrayListBean;
import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.cost.Cost;
import com.teradyne.ds.gradex.exception.ApplicationDataException;
import com.teradyne.ds.gradex.exception.ExceptionEvent;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticListener;
import com.teradyne.ds.gradex.tactic.TacticModel;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SetVehicleInfosFromVedoc extends GrAtom implements ComponentChild, TacticModel 
{
	private static final Logger LOGGER = LogManager.getLogger(SetVehicleInfosFromVedoc.class);
	/**
	 * Read once at class load, so a later change to the log level does not affect these trace
	 * lines. It also skips building the trace strings when trace is off.
	 */
	private static final boolean TRACE = LOGGER.isTraceEnabled();

	@Override
	protected Nucleus createNucleus() 
	{
		return new SetVehicleInfosFromVedocNucleus();
	}

	@Override
	public String getXmlTag()
	{
		return "SetVehicleInfosFromVedoc";
	}

	@Override
	public void execute(TacticContext context, TacticListener listener) 
	{
		final ContainerAtom ecusFolder = getRefObject(getEcusFolder(), ContainerAtom.class);
		final ArrayListBean ecusList = getRefObject(getEcusList(), ArrayListBean.class);
		// Both references must resolve. Otherwise no Boolean is touched and the listener gets an
		// exception instead of a result.
		if (ecusFolder != null && ecusList != null)
		{	
			LOGGER.info("Applying ecuList: " + ecusList.getUrlString() + " to ecusFolder: " + ecusFolder.getUrlString());
			final Set<String> diogNames = getDiogNames(ecusList);
			setEcuBools(ecusFolder, diogNames);
			// Completion is reported with defaultResult, the same result that getDisabledResult
			// returns.
			listener.tacticComplete(this.defaultResult);
		}
		else
		{
			LOGGER.error("Use checker - Incomplete authoring: " + getUrlString());
			listener.tacticException(new ExceptionEvent(this,  new ApplicationDataException(this,"EcusFolder or EcuList not set")));
		}
	}

	private void setEcuBools(ContainerAtom ecusFolder, Set<String> diogNames) 
	{
		// Every atom returned is overwritten: names found in the set become TRUE and all others
		// become FALSE, so nothing set by an earlier run survives. Matching is exact and
		// case-sensitive on the identifier.
		final Collection<BooleanVariableAtom> ecuAtoms = ecusFolder.getContents(BooleanVariableAtom.class);
		for (BooleanVariableAtom ecuBool : ecuAtoms)
		{
			if (diogNames.contains(ecuBool.getIdentifier()))
			{
				ecuBool.setBooleanValue(Boolean.TRUE);
				if (TRACE) LOGGER.trace("Setting ecu: " + ecuBool.getIdentifier() + " to TRUE");
			}
			else
			{
				ecuBool.setBooleanValue(Boolean.FALSE);
				if (TRACE) LOGGER.trace("Setting ecu: " + ecuBool.getIdentifier() + " to FALSE");
			}
		}
	}

	/**
	 * Collects the text before the first semicolon of each enabled string entry, and duplicates
	 * collapse in the set. For example, entries ECU1;a;b and ECU1;c add ECU1 only once.
	 */
	private Set<String> getDiogNames(ArrayListBean ecusList) 
	{
		final Set<String> diogNames = new HashSet<String>();
		final Collection<StringValue> ecus = ecusList.getEnabledContents(StringValue.class);
		for (StringValue ecu : ecus)
		{
			final String value = ecu.getStringValue();
			if (value == null || "".equals(value))
			{
				LOGGER.warn("Ignoring empty value from: " + ((GrAtom) ecu).getUrlString());
			}
			else
			{
				// split drops trailing empty strings. A value made only of semicolons, such as ;;,
				// yields no tokens and is logged as illegal, while ;x yields an empty first token
				// and is logged as an empty name.
				final String[] tokens = value.split(";");
				if (tokens.length > 0)
				{
					final String diogName = tokens[0];
					if (diogName.length() > 0)
					{
						diogNames.add(diogName);
					}
					else
					{
						LOGGER.warn("Ignoring empty diog name from value: " + value + " from:  " + ((GrAtom) ecu).getUrlString());
					}
				}
				else
				{
					LOGGER.warn("Ignoring illegal value: " + value + " from: " + ((GrAtom) ecu).getUrlString());
				}
			}
		}
		return diogNames;
	}

	//---------------------------------------------
	// PROPERTY ecusFolder
	//---------------------------------------------
	public static final String PROPERTY_ECUSFOLDER = "ecusFolder";
	public Object /*<ContainerAtom>*/ getEcusFolder()
	{
		return ((SetVehicleInfosFromVedocNucleus) getNucleus()).getEcusFolder();
	}
	public void setEcusFolder(Object /*<ContainerAtom>*/ ecusFolder)
	{
		final Object old = ((SetVehicleInfosFromVedocNucleus) getNucleus()).setEcusFolder(ecusFolder);
		firePropertyChange(PROPERTY_ECUSFOLDER, old, ecusFolder);
	}

	//---------------------------------------------
	// PROPERTY ecusList
	//---------------------------------------------
	public static final String PROPERTY_ECUSLIST = "ecusList";
	public Object /*<ArrayListBean>*/ getEcusList()
	{
		return ((SetVehicleInfosFromVedocNucleus) getNucleus()).getEcusList();
	}
	public void setEcusList(Object /*<ArrayListBean>*/ ecusList)
	{
		final Object old = ((SetVehicleInfosFromVedocNucleus) getNucleus()).setEcusList(ecusList);
		firePropertyChange(PROPERTY_ECUSLIST, old, ecusList);
	}

	/**
	 * Applies no state of its own and completes at once with the result it was given.
	 */
	@Override	
	public void setModelState(TacticContext context, TacticResult result, TacticListener listener)
	{
		listener.tacticComplete(result);
	}

	@Override
	public TacticModel getContextHelpAsTacticModel()
	{
		return null;
	}

	@Override
	public Cost getCost() 
	{
		return null;
	}

	@Override
	public TacticResult getDisabledResult()
	{
		return this.defaultResult;
	}

	@Override
	public TacticResult[] getResults() 
	{
		return defaultResults;
	}
}

package com.ixtatia.fusoko.tactic;

import com.ixtatia.fusoko.variables.array.StringArray;
import com.beltefen.value.array.ArrayElement;
import com.teradyne.ds.gradex.array.ArrayListBean;
import com.teradyne.ds.gradex.atom.AtomException;
import com.teradyne.ds.gradex.atom.SimpleInternalFolder;
import com.teradyne.ds.gradex.base.Base;
import com.teradyne.ds.gradex.base.WorkUtilities;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupport;
import com.teradyne.ds.gradex.tactic.TacticContext;
import com.teradyne.ds.gradex.tactic.TacticContextThread;
import com.teradyne.ds.gradex.tactic.TacticResult;
import com.teradyne.ds.gradex.util.workmanager.WorkManager;
import com.teradyne.ds.gradex.value.BooleanValue;
import com.teradyne.ds.gradex.value.BooleanVariable;
import com.teradyne.ds.gradex.value.IntegerValue;
import com.teradyne.ds.gradex.value.IntegerVariable;
import com.teradyne.ds.gradex.value.StringValue;
import com.teradyne.ds.gradex.value.StringVariable;
import com.teradyne.ds.gradex.value.bool.BooleanVariableAtom;
import com.teradyne.ds.gradex.value.integer.IntegerVariableAtom;
import com.teradyne.ds.gradex.value.list.EnumerationVariableAtom;
import com.teradyne.ds.gradex.value.string.StringEnumerationAtom;
import com.teradyne.ds.gradex.value.string.StringListItemAtom;
import com.teradyne.ds.gradex.value.string.StringVariableAtom;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Abstract base for PreDoc tactics. It offers typed lookups of child atoms, readers for string,
 * integer and boolean values that work across several interfaces, and accessors for enabled
 * content variables.
 */
@SuppressWarnings("serial")
public abstract class ContainerTacticSupportPreDoc extends ContainerTacticSupport
{

	public ContainerTacticSupportPreDoc()
	{
		super();
	}

	/**
	 * @return Stellt die Ergebnisliste für das PreDoc-Tactic bereit.
	 */
	@Override
	public TacticResult[] getResults()
	{
		// Results are returned in the order fail, default, pass.
		return (new TacticResult[]
		{ failResult, defaultResult, passResult });
	}

	/**
	 * @param strIdentifier identifier des SimpleInternalFolder aus ContainerTactic 
	 * @return gibt den über strIdentifier beeschriebenen SimpleInternalFolder zurück oder null wenn nichts gefunden wurde
	 */
	SimpleInternalFolder getFolder(String strIdentifier)
	{
		// getFolder searches only this container's children. The other finders fall back to this
		// container when folder is null.
		Object o = findChild(strIdentifier);
		SimpleInternalFolder sif = (SimpleInternalFolder) Base.getInstanceOf(o, SimpleInternalFolder.class);
		return sif;
	}

	/**
	 * @param strIdentifier identifier des StringVariableAtom aus folder
	 * @param folder vorgegebener Container der das strIdentifier-Item enthält oder null (=>nimm aktuellen Contatiner)
	 * @return vgebenes Stringuariable zurück oder Null wenn es nicht existiert.
	 */
	StringVariableAtom getStringVariableAtom(String strIdentifier, SimpleInternalFolder folder)
	{
		Object o = null;
		if (folder != null)
		{
			o = folder.findChild(strIdentifier);
		} else
		{
			o = findChild(strIdentifier);
		}

		StringVariableAtom sva = (StringVariableAtom) Base.getInstanceOf(o, StringVariableAtom.class);
		return sva;

	}

	/**
	 * @param strIdentifier identifier des BooleanVariableAtom aus folder
	 * @param folder vorgegebener Container der das strIdentifier-Item enthält oder null (=>nimm aktuellen Contatiner)
	 * @return vgebenes BooleanVariableAtom zurück oder Null wenn es nicht existiert.
	 */
	BooleanVariableAtom getBooleanVariableAtom(String strIdentifier, SimpleInternalFolder folder)
	{
		Object o = null;
		if (folder != null)
		{
			o = folder.findChild(strIdentifier);
		} else
		{
			o = findChild(strIdentifier);
		}

		BooleanVariableAtom bva = (BooleanVariableAtom) Base.getInstanceOf(o, BooleanVariableAtom.class);
		return bva;

	}

	/**
	 * @param strIdentifier identifier des ArrayListBean aus folder
	 * @param folder vorgegebener Container der das strIdentifier-Item enthält oder null (=>nimm aktuellen Contatiner)
	 * @return vgebenes ArrayListBean zurück oder Null wenn es nicht existiert.
	 */
	ArrayListBean getArrayListBean(String strIdentifier, SimpleInternalFolder folder)
	{
		Object o = null;
		if (folder != null)
		{
			o = folder.findChild(strIdentifier);
		} else
		{
			o = findChild(strIdentifier);
		}

		ArrayListBean alb = (ArrayListBean) Base.getInstanceOf(o, ArrayListBean.class);
		return alb;

	}

	/**
	 * @param strIdentifier identifier des StringListItemAtom aus folder
	 * @param folder vorgegebener Container der das strIdentifier-Item enthält oder null (=>nimm aktuellen Contatiner)
	 * @return vgebenes StringListItemAtom zurück oder Null wenn es nicht existiert.
	 */
	StringListItemAtom getStringListItemAtom(String strIdentifier, SimpleInternalFolder folder)
	{
		Object o = null;
		if (folder != null)
		{
			o = folder.findChild(strIdentifier);
		} else
		{
			o = findChild(strIdentifier);
		}

		StringListItemAtom slia = (StringListItemAtom) Base.getInstanceOf(o, StringListItemAtom.class);
		return slia;

	}

	/**
	 * @param strIdentifier identifier des StringEnumerationAtom aus folder
	 * @param folder vorgegebener Container der das strIdentifier-Item enthält oder null (=>nimm aktuellen Contatiner)
	 * @return vgebenes StringEnumerationAtom zurück oder Null wenn es nicht existiert.
	 */
	StringEnumerationAtom getStringEnumerationAtom(String strIdentifier, SimpleInternalFolder folder)
	{
		Object o = null;
		if (folder != null)
		{
			o = folder.findChild(strIdentifier);
		} else
		{
			o = findChild(strIdentifier);
		}
		StringEnumerationAtom sea = (StringEnumerationAtom) Base.getInstanceOf(o, StringEnumerationAtom.class);
		return sea;

	}

	/**
	 * @param ocl
	 * @return Liest den enthaltenen String unabhängig vom Interface, was ihn bietet.
	 */
	String getStringValueFromObject(Object ocl)
	{
		String sErg = "";
		if (ocl instanceof String)
		{
			sErg = (String) ocl;
		} else
		{
			StringVariable svOcl = getRefObject(ocl, StringVariable.class);
			StringValue svalOcl = getRefObject(ocl, StringValue.class);
			if (svOcl != null)
			{
				sErg = svOcl.getStringValue();
			} else if (svalOcl != null)
			{
				sErg = svalOcl.getStringValue();
			} else
			{
				// Returns null here, not "". Callers must handle null, unlike getStringVariable,
				// which yields "".
				sErg = null;
			}
		}
		return sErg;
	}
	
	/**
	 * @param ocl
	 * @param value
	 * Setzt den String abhängig vom Interface, was ihn bietet.
	 */
	void setStringValueFromObject(Object ocl, String value)
	{
		
		if (ocl instanceof String)
		{
			ocl = value;
		} else
		{
			// Only a StringVariable receives the new value. An object that offers just StringValue
			// stays unchanged.
			StringVariable svOcl = getRefObject(ocl, StringVariable.class);
			StringValue svalOcl = getRefObject(ocl, StringValue.class);
			if (svOcl != null)
			{
				svOcl.setStringValue(value);
			}
		}
		return ;
	}
	

	
	/**
	 * @param ocl
	 * @return Liest den enthaltenen Integerwert unabhängig vom Interface, was ihn bietet.
	 */
	int getIntegerValueFromObject(Object ocl)
	{
		// -1 is returned when the object is neither an Integer nor offers an integer interface, so
		// -1 cannot be told apart from a stored -1.
		int iErg = -1;
		if (ocl instanceof Integer)
		{
			iErg = (Integer) ocl;
		} else
		{
			IntegerVariable svOcl = getRefObject(ocl, IntegerVariable.class);
			IntegerValue svalOcl = getRefObject(ocl, IntegerValue.class);
			if (svOcl != null)
			{
				iErg = svOcl.getIntegerValue();
			} else if (svalOcl != null)
			{
				iErg = svalOcl.getIntegerValue();
			}
		}
		return iErg;
	}
	
	/**
	 * @param ocl
	 * @return Liest den enthaltenen Boolean unabhängig vom Interface, was ihn bietet.
	 */
	boolean getBooleanValueFromObject(Object ocl)
	{
		boolean bErg = false;
		// Unlike the String and Integer readers, the interface is tested directly before the
		// reference lookup. False is returned when nothing matches.
		if (ocl instanceof BooleanValue)
		{
			bErg = ((BooleanValue) ocl).getBooleanValue();
		} else
		{
			BooleanVariable bvOcl = getRefObject(ocl, BooleanVariable.class);
			BooleanValue bvalOcl = getRefObject(ocl, BooleanValue.class);
			if (bvOcl != null)
			{
				bErg = bvOcl.getBooleanValue();
			} else if (bvalOcl != null)
			{
				bErg = bvalOcl.getBooleanValue();
			}
		}
		return bErg;
	}
	
	/**
	 * @param Name 
	 * @param sValue
	 * @return gibt an ob das setzen geklappt hat.
	 * Setzt den Stringwert für die übergebene Variable teste enabled oder nicht. Analog getStringVariable
	 */
	boolean setStringVariable(String Name, String sValue)
	{
		boolean erg=false;
		try
		{
			// Every accessor below goes through getEnabledContentItem with true. A missing item
			// gives false or the default without an exception. An AtomException is printed and
			// swallowed.
			StringVariableAtom sva = (StringVariableAtom) getEnabledContentItem(Name, StringVariableAtom.class,true);
			if (sva != null)
			{
				sva.setStringValue(sValue);	
				erg= true;
			}
		} catch (AtomException e)
		{
			e.printStackTrace();
		}	
		return erg;
	}

	/**
	 * @param Name 
	 * @return gibt den enabled String zurück.
	 */
	String getStringVariable(String Name)
	{
		String sValue = "";
		try
		{
			StringVariableAtom sva = (StringVariableAtom) getEnabledContentItem(Name, StringVariableAtom.class,true);
			if (sva != null)
			{
				sValue = sva.getStringValue();
			}
		} catch (AtomException e)
		{
			e.printStackTrace();
		}	
		return sValue;
	}
	
	/**
	 * @param Name 
	 * @param iValue
	 * @return gibt an ob das setzen geklappt hat.
	 * Setzt den Intwert für die übergebene Variable teste enabled oder nicht. Analog getStringVariable
	 */
	boolean setIntegerVariable(String Name, int iValue)
	{
		boolean erg=false;
		try
		{
			IntegerVariableAtom sva = (IntegerVariableAtom) getEnabledContentItem(Name, IntegerVariableAtom.class,true);
			if (sva != null)
			{
				sva.setIntegerValue(iValue);	
				erg= true;
			}
		} catch (AtomException e)
		{
			e.printStackTrace();
		}	
		return erg;
	}
	
	/**
	 * @param Name des BOOlVARIABLE
	 * @param value
	 * @return gibt an ob das setzen geklappt hat.
	 * Setzt den BOOlean für die übergebene Variable teste enabled oder nicht. Analog getStringVariable
	 */
	boolean setBoolVarable(String Name, boolean value)
	{
		boolean erg=false;
		try
		{
			BooleanVariableAtom sva = (BooleanVariableAtom) getEnabledContentItem(Name, BooleanVariableAtom.class,true);
			if (sva != null)
			{
				sva.setBooleanValue(value);	
				erg= true;
			}
		} catch (AtomException e)
		{
			e.printStackTrace();
		}	
		return erg;
	}
	
	/**
	 * @param Name der Variable
	 * @return gibt Boolean der enabled Variable zurück
	 */
	boolean getBoolVariable(String Name)
	{
		boolean erg=false;
		try
		{
			BooleanVariableAtom sva = (BooleanVariableAtom) getEnabledContentItem(Name, BooleanVariableAtom.class,true);
			if (sva != null)
			{
				erg = sva.getBooleanValue();	
			}
		} catch (AtomException e)
		{
			e.printStackTrace();
		}
		return erg;
	}
	
	/**
	 * @param enumName
	 * @param valueName
	 * @return erfolg ? | suche Enumaerationsvariable und setzt valueNane innerhalb der Enumeration als true
	 */
	boolean setEnumerationVariable(String enumName, String valueName)
	{
		boolean erg=false;
		try
		{
			// Only the named child is set to true. Other children of the enumeration are not
			// touched here.
			EnumerationVariableAtom eva = (EnumerationVariableAtom) getEnabledContentItem(enumName, EnumerationVariableAtom.class,true);
			if (eva != null)
			{
				BooleanVariableAtom bva = (BooleanVariableAtom) (Object) eva.findChild(valueName);
				if (bva != null)
				{
					bva.setBooleanValue(true);
				}
				// The result reports only that the enumeration was found, even when valueName
				// names no child.
				erg=true;
			}
		} catch (AtomException e)
		{
			e.printStackTrace();
		}
		return erg;
	}
	
	/**
	 * @param enumName
	 * @param valueName
	 * @return sucht Enumerationsvariable und liefert den Wert von valueName innerhalb der Enumeration
	 */
	boolean getEnumerationVariable(String enumName, String valueName)
	{
		// False both when the child is unset and when the enumeration or child does not exist.
		boolean erg=false;
		
		try
		{
			EnumerationVariableAtom eva = (EnumerationVariableAtom) getEnabledContentItem(enumName, EnumerationVariableAtom.class,true);
			if (eva != null)
			{
				BooleanVariableAtom bva = (BooleanVariableAtom) (Object) eva.findChild(valueName);
				if (bva != null)
				{
					erg = bva.getBooleanValue();
				}

			}
		} catch (AtomException e)
		{
			e.printStackTrace();
		}
		return erg;
	}
	
	/**
	 * @param StringArrayName
	 * @param aValues
	 * @return Startet eine StringArray und schreibt alle Werte da rein
	 */
	boolean setStringArrayValues(String StringArrayName, ArrayList<String> aValues)
	{
		boolean erg = false;
		try
		{
			// The stored array is replaced, not appended to. Each string becomes its own
			// single-element ArrayElement, so ["a","b"] gives two elements.
			StringArray sa = (StringArray) getEnabledContentItem(StringArrayName, StringArray.class, true);
			if (sa != null)
			{
				ArrayList<ArrayElement> array = new ArrayList<ArrayElement>();
				// A null list still stores an empty array and returns true.
				if (aValues != null)
				{
					for (String val : aValues)
					{
						ArrayElement<String> ae = new ArrayElement<String>();
						ae.addFirstElement(val);
						array.add(ae);
					}
				}
				sa.setArray(array);				
				erg = true;
			}
		} catch (AtomException e)
		{
			e.printStackTrace();
		}
		return erg;
	}
	
	/**
	 * @param StringArrayName
	 * @return löscht alle ArrayElemnte aus StringArray.
	 */
	boolean clearStringArrayItems(String StringArrayName)
	{
		boolean erg=false;
		try
		{
			StringArray seva = (StringArray) getEnabledContentItem(StringArrayName, StringArray.class, true);
			if (seva != null)
			{
				// After clear, an empty list is also set explicitly, so the array is empty in both
				// respects.
				seva.clear();
				ArrayList<ArrayElement> array = new ArrayList<ArrayElement>();				
				seva.setArray(array);				
				erg= true;				
			}
		} catch (AtomException e)
		{
			e.printStackTrace();
		}
		return erg;
	}
	
	/**
	 * @param StringListName
	 * @param values
	 * @return löscht alle Elemente aus dem StringArray und setzt alle aus values da rein
	 */
	boolean setStringArray(String StringListName, ArrayList<String> values)
	{
		boolean erg=false;
		
		// The return value comes from the clear step only. The outcome of writing the new values
		// is not reflected.
		erg=clearStringArrayItems(StringListName);
		// With null values the array is left empty after clearing.
		if (values!=null)
		{
			setStringArrayValues(StringListName, values);
		}
		return erg;
	}
	
	/**
	 * @return gibt immer true zurück; setzt derzeit keine Variablen zurück
	 */
	boolean resetResultVariables()
	{
		// Always true; no variable is reset here.
		boolean bResult=true;		
		return bResult;
	}
	
	/**
	 * Builds strRelUrl + ".xml" or ".gmf" + strUri and resolves it against the session root.
	 * Returns null when no tactic context is available or when the URL cannot be formed. Example:
	 * relUrl "doc/a", uri "?id=7" and an own URL containing "India" give "doc/a.xml?id=7".
	 */
	private URL getTargetUrl(String strRelUrl, String strUri)
	{
		boolean isSystemAuthoringIndia = false;

		StringBuffer sbRes = new StringBuffer();
		sbRes.append(strRelUrl);
		String strCmpLink = this.getUrlString().toLowerCase();

		// The own URL is lowercased first, so both checks ignore case. Either substring selects
		// the ".xml" suffix.
		if (strCmpLink.indexOf(".xml") > -1 || strCmpLink.indexOf("india") > -1)
		{
			isSystemAuthoringIndia = true;
		} else
		{
			isSystemAuthoringIndia = false;
		}

		if (isSystemAuthoringIndia)
		{
			sbRes.append(".xml");
		} else
		{
			sbRes.append(".gmf");
		}

		// strUri is appended directly after the suffix with no separator, so it must carry its own
		// leading "?", "#" or "/".
		sbRes.append(strUri);
		String strTargetUrl = sbRes.toString();
		URL context;

		URL urlIbEcuTool = null;

		try
		{
			TacticContext tacticContext = getTacticContext();
			if (null != tacticContext)
			{
				// The relative target is resolved against the session root. A target starting with
				// "/" or a scheme replaces the root's path.
				context = tacticContext.getSession().getRoot();
				urlIbEcuTool = new URL(context, strTargetUrl);
			}
		} catch (MalformedURLException e)
		{
			// fehler bei der URLbildung wird ignoriert
		}

		return urlIbEcuTool;
	}

	/**
	 * Takes the context from the current thread when it is a TacticContextThread. At runtime, a
	 * running WorkManager's context overrides it. Returns null when neither applies.
	 */
	private TacticContext getTacticContext()
	{
		TacticContext c = null;

		Thread t = Thread.currentThread();
		if (t instanceof TacticContextThread)
			c = ((TacticContextThread) t).getTacticContext();

		// im Runtime-Betrieb hat der Kontext des WorkManagers Vorrang
		if (Base.isRuntime())
		{
			WorkManager wm = WorkUtilities.getInstance();
			if (wm.isInWorkManager())
				c = wm.getCurrentTacticContext();
		}
		return c;
	}

}

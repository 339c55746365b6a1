/*
 * Turns a stored reference to a HierarchicalSymptomRef into a breadcrumb of symptom names, as HTML
 * or plain text, by walking up the symptom's ancestors. The reference and an authored depth limit
 * live in a SymptomNameNucleus, and each setter swaps the value there and fires a property change
 * with the old value. getNodes collects the chain from the leaf upward and reverses it, and both
 * build methods join every node after the first; a depth of zero or less means no limit. Locale
 * arguments are accepted but ignored, and the string value is the referenced symptom's identifier,
 * or an empty string when there is no reference.
 */
package com.ixtatia.fusoko.xdmopf.symptom.name;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.Nucleus;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.component.ComponentChild;
import com.teradyne.ds.gradex.hierarchicalSymptoms.HierarchicalSymptomRef;
import com.teradyne.ds.gradex.message.MessageModel;
import com.teradyne.ds.gradex.message.MessageUtilities;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SymptomName extends GrAtom implements ComponentChild, MessageModel
{
    protected Nucleus createNucleus()
    {
        return new SymptomNameNucleus();
    }

    public String getXmlTag()
    {
        return "DAI-SymptomName";
    }

    /**
     * No locales are offered, and the Locale overloads below all fall back to the locale-free
     * versions.
     */
    public Set<Locale> getListOfAvailableLocales()
    {
        return new HashSet<Locale>();
    }

    @Override
    public String getLocalisedHtml(Object context)
    {
        HierarchicalSymptomRef symptomRef = getSymptomRef();
        int maxDepth = getMaxDepthInternal();
        return buildLocalizedHtml(context, symptomRef, maxDepth);
    }

    /**
     * Builds the breadcrumb from the nodes returned by getNodes, skipping index 0. For the chain
     * root > A > B > leaf with no depth limit, the result is "A &gt; B &gt; leaf". A null ref or a
     * ref with no ancestor yields "".
     */
    public final static String buildLocalizedHtml(Object context, HierarchicalSymptomRef symptomRef, int maxDepth)
    {
        if (symptomRef != null)
        {
            List<HierarchicalSymptomRef> symptoms = getNodes(symptomRef, maxDepth);
            StringBuilder buf = new StringBuilder();
            int count = 1;
            for (int size = symptoms.size(); count < size; count++)
            {
                HierarchicalSymptomRef symptom = symptoms.get(count);
                buf.append(symptom.getName().getLocalisedHtml(context));
                // The separator goes only between entries, so the last name is not followed by
                // one.
                if (count + 1 < size)
                {
                    buf.append(" &gt; ");
                }
            }
            return buf.toString();
        }
        return "";
    }

    public String getLocalisedHtml(Object context, Locale locale)
    {
        return getLocalisedHtml(context);
    }

    public String getLocalisedPropertyString()
    {
        return getLocalisedString();
    }

    public String getLocalisedPropertyString(Locale locale)
    {
        return getLocalisedPropertyString();
    }

    public String getLocalisedString()
    {
        HierarchicalSymptomRef symptomRef = getSymptomRef();
        int maxDepth = getMaxDepthInternal();
        return buildLocalizedString(symptomRef, maxDepth);
    }

    /**
     * Plain-text twin of buildLocalizedHtml: it uses the same node list and skips the same first
     * node, but takes names from getLocalisedString and joins them with an unescaped " > ". With
     * maxDepth 2 and the chain root > A > B > leaf, getNodes returns [A, B, leaf] and the result
     * is "B > leaf".
     */
    public final static String buildLocalizedString(HierarchicalSymptomRef symptomRef, int maxDepth)
    {
        if (symptomRef != null)
        {
            List<HierarchicalSymptomRef> symptoms = getNodes(symptomRef, maxDepth);
            StringBuilder buf = new StringBuilder();
            int count = 1;
            for (int size = symptoms.size(); count < size; count++)
            {
                HierarchicalSymptomRef symptom = symptoms.get(count);
                buf.append(symptom.getName().getLocalisedString());
                if (count + 1 < size)
                {
                    buf.append(" > ");
                }
            }
            return buf.toString();
        }
        return "";
    }

    public String getLocalisedString(Locale locale)
    {
        return getLocalisedString();
    }

    public URL getMessageURL()
    {
        return null;
    }

    public URL highlightArguments(Session session)
    {
        return MessageUtilities.highlightHyperlinks(session, getLocalisedHtml(null));
    }

    public String getStringValue()
    {
        HierarchicalSymptomRef symptom = getSymptomRef();
        if (symptom != null)
        {
            return symptom.getIdentifier();
        } else
        {
            return "";
        }
    }

    public Object getValue()
    {
        return getStringValue();
    }

    public Object getHierarchicalSymptomRef()
    {
        return ((SymptomNameNucleus) getNucleus()).getHierarchicalSymptomRef();
    }

    public void setHierarchicalSymptomRef(Object hierarchicalSymptomRef)
    {
        // The nucleus setter returns the previous value, which becomes the event's old value; the
        // literal event name must stay equal to PROPERTY_HIERARCHICALSYMPTOMREF.
        Object old = ((SymptomNameNucleus) getNucleus()).setHierarchicalSymptomRef(hierarchicalSymptomRef);
        firePropertyChange("hierarchicalSymptomRef", old, hierarchicalSymptomRef);
    }

    public HierarchicalSymptomRef getSymptomRef()
    {
        // Resolves the stored reference object through getRefObject as a HierarchicalSymptomRef;
        // callers here treat a null result as no symptom.
        return getRefObject(getHierarchicalSymptomRef(), HierarchicalSymptomRef.class);
    }

    /**
     * Returns the symptom plus up to maxDepth ancestors, topmost first and the given symptom last.
     * symptomRef must not be null, because its ancestor is read straight away.
     */
    public static List<HierarchicalSymptomRef> getNodes(HierarchicalSymptomRef symptomRef, int maxDepth)
    {
        List<HierarchicalSymptomRef> list = new ArrayList<HierarchicalSymptomRef>();
        list.add(symptomRef);
        HierarchicalSymptomRef parent = (HierarchicalSymptomRef) symptomRef.getAncestor(HierarchicalSymptomRef.class);
        int count = 1;
        // count tracks how many ancestors have been added. With maxDepth 1 only the parent is
        // added, so after the reverse the list is [parent, leaf] and the builders show only the
        // leaf's name.
        for (; parent != null && count <= maxDepth; count++)
        {
            list.add(parent);
            parent = (HierarchicalSymptomRef) parent.getAncestor(HierarchicalSymptomRef.class);
        }
        // Reversing puts the topmost collected ancestor at index 0, which both builders skip.
        Collections.reverse(list);
        return list;
    }

    private int getMaxDepthInternal()
    {
        int maxDepthAuthored = getMaxDepth();
        // An authored depth of zero or less, including the 0 that a fresh nucleus holds, means
        // walking to the top of the hierarchy.
        int maxDepth = maxDepthAuthored > 0 ? maxDepthAuthored : Integer.MAX_VALUE;
        return maxDepth;
    }

    public int getMaxDepth()
    {
        return ((SymptomNameNucleus) getNucleus()).getMaxDepth();
    }

    public void setMaxDepth(int maxDepth)
    {
        int old = ((SymptomNameNucleus) getNucleus()).setMaxDepth(maxDepth);
        firePropertyChange("maxDepth",old, maxDepth);
    }

    public final static String PROPERTY_HIERARCHICALSYMPTOMREF = "hierarchicalSymptomRef";
    public final static String PROPERTY_MAXDEPTH = "maxDepth";
}

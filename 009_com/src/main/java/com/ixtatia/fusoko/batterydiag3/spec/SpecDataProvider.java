/*
 * Reads four kinds of parsed EMF XML resources (cycle log, quantifications, display components and
 * texts) and copies their contents into plain data objects and insertion-ordered maps keyed by
 * element id. Every reader method first checks the resource's concrete class, loads it with its
 * own default load options, takes the first root object and walks the model. An IOException from
 * loading is logged, and the method then returns an empty map or a default-constructed object. The
 * class holds no instance state, so its methods can be called in any order. The text and display
 * maps are combined afterwards by insertTextsIntoDisplayIds, which turns displayed entries into
 * data-id-to-text pairs.
 */
package com.ixtatia.fusoko.batterydiag3.spec;

import com.ixtatia.fusoko.batterydiag3.spec.header.HeaderData;
import com.ixtatia.fusoko.batterydiag3.spec.header.IHeaderData;
import com.ixtatia.fusoko.batterydiag3.spec.memorydata.ILocationData;
import com.ixtatia.fusoko.batterydiag3.spec.memorydata.MemoryBlocksData;
import com.ixtatia.fusoko.batterydiag3.spec.memorydata.MemoryLocationData;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.EnumerationData;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.EnumerationQuantity;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.IQuantity;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.LinearFunctionData;
import com.ixtatia.fusoko.batterydiag3.spec.quantification.LinearFunctionQuantity;
import com.ixtatia.fusoko.batterydiag3.spec.xentrydisplay.Display;
import com.ixtatia.fusoko.batterydiag3.spec.xentrydisplay.IDisplay;
import com.ixtatia.fusoko.batterydiag3.spec.xentrytext.Composite;
import com.ixtatia.fusoko.batterydiag3.spec.xentrytext.IComposite;
import com.ixtatia.fusoko.batterydiag3.spec.xentrytext.IText;
import com.ixtatia.fusoko.batterydiag3.spec.xentrytext.Text;
import com.ixtatia.fusoko.batterydiag3.text.TextBlockMapper;
import com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v.Comment;
import com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v.Cyclelog12v;
import com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v.DocumentReference;
import com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v.Header;
import com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v.MemoryBlock;
import com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v.MemoryBlocks;
import com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v.MemoryLocation;
import com.ixtatia.fusoko.batterydiag3.xml.cyclelog12v.util.Cyclelog12vResourceImpl;
import com.ixtatia.fusoko.batterydiag3.xml.quantifications.Enums;
import com.ixtatia.fusoko.batterydiag3.xml.quantifications.Quantification;
import com.ixtatia.fusoko.batterydiag3.xml.quantifications.Quantifications;
import com.ixtatia.fusoko.batterydiag3.xml.quantifications.Value;
import com.ixtatia.fusoko.batterydiag3.xml.quantifications.Values;
import com.ixtatia.fusoko.batterydiag3.xml.quantifications.util.QuantificationsResourceImpl;
import com.ixtatia.fusoko.batterydiag3.xml.xentrydisplay.DisplayComponent;
import com.ixtatia.fusoko.batterydiag3.xml.xentrydisplay.DisplayComponents;
import com.ixtatia.fusoko.batterydiag3.xml.xentrydisplay.XentryDisplay;
import com.ixtatia.fusoko.batterydiag3.xml.xentrydisplay.util.XentrydisplayResourceImpl;
import com.ixtatia.fusoko.batterydiag3.xml.xentrytexts.Component;
import com.ixtatia.fusoko.batterydiag3.xml.xentrytexts.CompositeText;
import com.ixtatia.fusoko.batterydiag3.xml.xentrytexts.CompositeTexts;
import com.ixtatia.fusoko.batterydiag3.xml.xentrytexts.IndiaText;
import com.ixtatia.fusoko.batterydiag3.xml.xentrytexts.IndiaTexts;
import com.ixtatia.fusoko.batterydiag3.xml.xentrytexts.StringText;
import com.ixtatia.fusoko.batterydiag3.xml.xentrytexts.StringTexts;
import com.ixtatia.fusoko.batterydiag3.xml.xentrytexts.XentryTexts;
import com.ixtatia.fusoko.batterydiag3.xml.xentrytexts.util.XentrytextsResourceImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Converts XML data from the XML resources to POJOs. Does not store the parsed XML resource in memory.
 *
 */
public class SpecDataProvider {

    // ******************************************
    // Class constants
    // ******************************************

    private static final Logger LOGGER = LogManager.getLogger(SpecDataProvider.class);

    /**
     * Names of the accepted resource kinds, used only to fill the %s placeholder of the error
     * message below when a method receives a resource of the wrong class.
     */
    private static final String XML_FILE_TYPE_CL = "Cyclelog12v";
    private static final String XML_FILE_TYPE_QT = "Quantifications";
    private static final String XML_FILE_TYPE_XD = "Xentrydisplay";
    private static final String XML_FILE_TYPE_XT = "Xentrytext";
    private static final String XML_FILE_TYPE_IS_NOT_CORRECT = "XML file is not an %s one";

    // ******************************************
    // Constructor
    // ******************************************

    /**
     * Creates a new {@code SpecDataProvider} instance. 
     */
    public SpecDataProvider() {
        super();
    }
    
    // ******************************************
    // Methods
    // ******************************************

    /**
     * Parses the Cyclelog 12v XML file and saves the header data into class {@link HeaderData}.
     * 
     * @param resource the parsed Cyclelog 12v XML file
     * @return the header data
     */
    public IHeaderData getCyclelogHeaderData(final Resource resource) {
        // The instanceof check also rejects null, so a null resource gets the same
        // IllegalArgumentException as a resource of another kind.
        if (!(resource instanceof Cyclelog12vResourceImpl)) {
			throw new IllegalArgumentException(String.format(XML_FILE_TYPE_IS_NOT_CORRECT, XML_FILE_TYPE_CL));
		}

    	Cyclelog12vResourceImpl cl12vResource = (Cyclelog12vResourceImpl)resource;
    	// Loading uses the resource's own default option map, so any load behaviour is configured
    	// on the resource and is not passed in by the caller.
    	Map<Object, Object> defaultLoadOptions = cl12vResource.getDefaultLoadOptions();
    	
		try {
			cl12vResource.load(defaultLoadOptions);
			EList<EObject> contents = cl12vResource.getContents();
			// Assumes the first root object is the Cyclelog12v element; an empty resource makes
			// get(0) throw IndexOutOfBoundsException and a different root type causes a
			// ClassCastException, and neither is caught here.
			Cyclelog12v cyclelog12v = (Cyclelog12v) contents.get(0);
			Header header = cyclelog12v.getHeader();
			Comment comment = header.getComment();
			DocumentReference documentReference = header.getDocumentReference();
			
            // The header version, the comment text and the referenced document's name, date and
            // version are copied as the model returns them, without conversion.
            IHeaderData headerData =
                    new HeaderData(header.getVersion(), comment.getText(), documentReference.getName(),
                            documentReference.getDate(), documentReference.getVersion());
            
            return headerData;
		} catch (IOException e) {
			// Only the message is logged, not the stack trace; the caller gets no exception and
			// receives the default-constructed HeaderData below instead.
			LOGGER.error(e.getMessage());
		}

        return new HeaderData();
    }

    /**
     * Parses the Cyclelog 12v XML file and saves the start values of the memory blocks into class
     * {@link MemoryBlocksData}.
     * 
     * @param resource the parsed Cyclelog 12v XML file
     * @return the memory blocks data
     */
    public MemoryBlocksData getCyclelogMemoryBlocksData(final Resource resource) {
        if (!(resource instanceof Cyclelog12vResourceImpl)) {
			throw new IllegalArgumentException(String.format(XML_FILE_TYPE_IS_NOT_CORRECT, XML_FILE_TYPE_CL));
		}

    	Cyclelog12vResourceImpl cl12vResource = (Cyclelog12vResourceImpl)resource;
    	Map<Object, Object> defaultLoadOptions = cl12vResource.getDefaultLoadOptions();
    	
		try {
			// Same load-then-first-root sequence as getCyclelogHeaderData; each method invokes
			// load itself, so none of them depends on another having run first.
			cl12vResource.load(defaultLoadOptions);
			EList<EObject> contents = cl12vResource.getContents();
			Cyclelog12v cyclelog12v = (Cyclelog12v) contents.get(0);
	    	
	        MemoryBlocks memoryBlocks = cyclelog12v.getMemoryBlocks();
	        // Only the block layout summary is copied here: total length, data set count, block
	        // count, block length and offset. The individual blocks and their locations are read
	        // by getCyclelogLocationData.
	        MemoryBlocksData memoryBlocksData =
	                new MemoryBlocksData(memoryBlocks.getTotalLength(), memoryBlocks.getDataSetCount(),
	                        memoryBlocks.getBlockCount(), memoryBlocks.getBlockLength(), memoryBlocks.getOffset());
	        return memoryBlocksData;
		} catch (IOException e) {
			LOGGER.error(e.getMessage());
		}

        return new MemoryBlocksData();
    }

    /**
     * Parses the Cyclelog 12v XML file and saves the memory position and location values into class
     * {@link MemoryLocationData}.
     * 
     * @param resource the parsed Cyclelog 12v XML file
     * @return the location data
     */
    public Map<String, ILocationData> getCyclelogLocationData(final Resource resource) {
        if (!(resource instanceof Cyclelog12vResourceImpl)) {
			throw new IllegalArgumentException(String.format(XML_FILE_TYPE_IS_NOT_CORRECT, XML_FILE_TYPE_CL));
		}

        // LinkedHashMap keeps locations in document order, block by block; a location id that
        // appears twice keeps its first position in the map but takes the later data, because put
        // replaces the value.
        Map<String, ILocationData> locationData = new LinkedHashMap<String, ILocationData>();  // maps memory location id on ILocationData
    	Cyclelog12vResourceImpl cl12vResource = (Cyclelog12vResourceImpl)resource;
    	Map<Object, Object> defaultLoadOptions = cl12vResource.getDefaultLoadOptions();

		try {
			cl12vResource.load(defaultLoadOptions);
			EList<EObject> contents = cl12vResource.getContents();
			Cyclelog12v cyclelog12v = (Cyclelog12v) contents.get(0);
			MemoryBlocks memoryBlocks = cyclelog12v.getMemoryBlocks();

			EList<MemoryBlock> memoryBlockList = memoryBlocks.getMemoryBlock();
			for (MemoryBlock memBlock : memoryBlockList) {
			    // The position belongs to the enclosing block and is copied into every location of
			    // that block.
			    int position = memBlock.getPosition();
			    EList<MemoryLocation> memoryLocationList = memBlock.getMemoryLocation();
			    for (MemoryLocation memLoc : memoryLocationList) {
			        String memLocId = memLoc.getId();
			        String memLocName = memLoc.getName();
			        String description = memLoc.getDescription();

			        // in 12v XML bitLength / startBit are of type "List of Integer" instead of "Integer"!
			        ILocationData memLocData = new MemoryLocationData(memLocId, memLocName, description, position);
			        // Only the first element of each list is used and any further entries are
			        // ignored; an empty list makes get(0) throw IndexOutOfBoundsException.
			        Integer startBit = memLoc.getStartBit().get(0);
			        Integer bitLength = memLoc.getBitLength().get(0);
			        // Only the reference id of the quantification is stored; this class never
			        // resolves it to an IQuantity.
			        String quantification = memLoc.getQuantification().getRefId();
			        memLocData.setStartBit(startBit);
			        memLocData.setBitLength(bitLength);
			        memLocData.setQuantityRefId(quantification);

			        locationData.put(memLocId, memLocData);
			    }
			}
		} catch (IOException e) {
			LOGGER.error(e.getMessage());
		}

        // If loading failed, the map is empty, because the IOException can only come from load,
        // before anything is added.
        return locationData;
    }

    /**
     * Parses the quantification XML file and saves the header data into class {@link HeaderData}.
     * 
     * @param resource the parsed quantification XML file
     * @return the header data
     */
    public IHeaderData getQuantificationHeaderData(final Resource resource) {
        if (!(resource instanceof QuantificationsResourceImpl)) {
			throw new IllegalArgumentException(String.format(XML_FILE_TYPE_IS_NOT_CORRECT, XML_FILE_TYPE_QT));
		}

    	QuantificationsResourceImpl quantResource = (QuantificationsResourceImpl)resource;
    	Map<Object, Object> defaultLoadOptions = quantResource.getDefaultLoadOptions();
    	
		try {
			quantResource.load(defaultLoadOptions);
			EList<EObject> contents = quantResource.getContents();
			Quantifications quantifications = (Quantifications) contents.get(0);
			// The quantification model has its own Header, Comment and DocumentReference classes,
			// hence the fully qualified names; the extraction mirrors getCyclelogHeaderData.
			com.ixtatia.fusoko.batterydiag3.xml.quantifications.Header header = quantifications.getHeader();
			com.ixtatia.fusoko.batterydiag3.xml.quantifications.Comment comment = header.getComment();
			com.ixtatia.fusoko.batterydiag3.xml.quantifications.DocumentReference documentReference =
			        header.getDocumentReference();
			
            IHeaderData headerData =
                    new HeaderData(header.getVersion(), comment.getText(), documentReference.getName(),
                            documentReference.getDate(), documentReference.getVersion());
            
            return headerData;
		} catch (IOException e) {
			LOGGER.error(e.getMessage());
		}

        return new HeaderData();
    }

    /**
     * Parses the quantification XML file and saves the quantification data into classes
     * {@link EnumerationQuantity} and {@link LinearFunctionQuantity}.
     * 
     * @param resource the parsed quantification XML file
     * @return the quantity data
     */
    public Map<String, IQuantity> getQuantificationData(final Resource resource) {
        if (!(resource instanceof QuantificationsResourceImpl)) {
			throw new IllegalArgumentException(String.format(XML_FILE_TYPE_IS_NOT_CORRECT, XML_FILE_TYPE_QT));
		}
        
        // Maps each quantification id to an EnumerationQuantity or a LinearFunctionQuantity, in
        // document order.
        Map<String, IQuantity> quantityData = new LinkedHashMap<String, IQuantity>();
    	QuantificationsResourceImpl quantResource = (QuantificationsResourceImpl)resource;
    	Map<Object, Object> defaultLoadOptions = quantResource.getDefaultLoadOptions();
    	
		try {
			quantResource.load(defaultLoadOptions);
			EList<EObject> contents = quantResource.getContents();
			Quantifications quantifications = (Quantifications) contents.get(0);

			EList<Quantification> quantificationList = quantifications.getQuantification();
			for (Quantification quantication : quantificationList) {
			    String id = quantication.getId();
			    String name = quantication.getName();
			    String type = quantication.getType();
			    
			    // The type string decides the subclass and is compared exactly, including case; a
			    // quantification of any other type is skipped and does not appear in the map.
			    if (type.equals("enumeration")) {
			        EnumerationQuantity enumQuantity = new EnumerationQuantity(id, name, type);
			        List<EnumerationData> dataList = new ArrayList<EnumerationData>();

			        Enums enums = quantication.getEnums();
			        EList<com.ixtatia.fusoko.batterydiag3.xml.quantifications.Enum> enumList = enums.getEnum();
			        // Each enum entry becomes one EnumerationData holding its case number, value
			        // string and description, and the list keeps document order.
			        for (com.ixtatia.fusoko.batterydiag3.xml.quantifications.Enum enumValue : enumList) {
			            int caseNumber = enumValue.getCase();
			            String value = enumValue.getValue();
			            String description = enumValue.getDescription();
			            
			            EnumerationData data = new EnumerationData(caseNumber, value, description);
			            dataList.add(data);
			        }
			        enumQuantity.setData(dataList);
			        quantityData.put(id, enumQuantity);
			    } else if (type.equals("linear-function")) {
			        LinearFunctionQuantity linFuncQuantity = new LinearFunctionQuantity(id, name, type);
			        List<LinearFunctionData> dataList = new ArrayList<LinearFunctionData>();

			        Values values = quantication.getValues();
			        EList<Value> valueList = values.getValue();
			        // Each Value element describes one range with min, max, res and off, which are
			        // copied as doubles without any validation.
			        for (Value value : valueList) {
			            double min = value.getMin();
			            double max = value.getMax();
			            double res = value.getRes();
			            double off = value.getOff();
			            
			            LinearFunctionData data = new LinearFunctionData(min, max, res, off);
			            dataList.add(data);
			        }
			        
			        // Unit and digits are attributes of the whole Values element, so they are set
			        // once per quantity rather than once per range.
			        String unit = values.getUnit();
			        int digits = values.getDigits();
			        
			        linFuncQuantity.setUnit(unit);
			        linFuncQuantity.setDigits(digits);
			        linFuncQuantity.setData(dataList);
			        
			        // A repeated id replaces the earlier quantity, whichever of the two types
			        // either one has.
			        quantityData.put(id, linFuncQuantity);
			    }
			}
		} catch (IOException e) {
			LOGGER.error(e.getMessage());
		}

        return quantityData;
    }

    /**
     * Parses the display data XML file and saves the display data into class
     * {@link Display}.
     * 
     * @param resource the parsed Xentrydisplay XML file
     * @return the Xentrydisplay data (map of id's and {@link IDisplay}s)
     */
    public Map<String, IDisplay> getXentrydisplayData(final Resource resource) {
        if (!(resource instanceof XentrydisplayResourceImpl)) {
			throw new IllegalArgumentException(String.format(XML_FILE_TYPE_IS_NOT_CORRECT, XML_FILE_TYPE_XD));
		}

        // Display entries are keyed by component id in document order; if an id appears twice, the
        // later entry is kept.
        Map<String, IDisplay> displayData = new LinkedHashMap<String, IDisplay>();
    	XentrydisplayResourceImpl xentrydisplayResource = (XentrydisplayResourceImpl)resource;
    	Map<Object, Object> defaultLoadOptions = xentrydisplayResource.getDefaultLoadOptions();
    	
		try {
			xentrydisplayResource.load(defaultLoadOptions);
			EList<EObject> contents = xentrydisplayResource.getContents();
			XentryDisplay xentrydisplay = (XentryDisplay) contents.get(0);
	    	
	        DisplayComponents displayComponents = xentrydisplay.getDisplayComponents();
	        EList<DisplayComponent> displayComponentList = displayComponents.getDisplayComponent();
	        
	        for (DisplayComponent dispComp : displayComponentList) {
	            String id = dispComp.getId();
	            String name = dispComp.getName();
	            // The isDisplay flag is stored as read; filtering on it happens later, in
	            // insertTextsIntoDisplayIds.
	            boolean isDisplay = dispComp.isDisplay();
	            
	            IDisplay display = new Display(id, name, isDisplay);
	            
	            // Only the reference ids of the data and text elements are kept;
	            // insertTextsIntoDisplayIds later resolves the text reference against the text
	            // map.
	            String dataRefId = dispComp.getData().getRefId();
	            String textRefId = dispComp.getText().getRefId();
	            display.setDataRefId(dataRefId);
	            display.setTextRefId(textRefId);
	            
	            displayData.put(id, display);
	        }
		} catch (IOException e) {
			LOGGER.error(e.getMessage());
		}

        return displayData;
    }

    /**
     * Parses the text data XML file and collects the text data in {@link Composite} objects. Receives all
     * parameter ids (also the refId's of the text elements used within a composite text element), calculates the
     * corresponding parameter texts and inserts them at parameter position within the composite text value.
     * 
     * @param resource the parsed Xentrytext XML file
     * @return the text data (map of id's and insert-parameter-replaced {@link String}s)
     */
    public Map<String, String> getXentrytextsData(final Resource resource) {
        if (!(resource instanceof XentrytextsResourceImpl)) {
			throw new IllegalArgumentException(String.format(XML_FILE_TYPE_IS_NOT_CORRECT, XML_FILE_TYPE_XT));
		}

    	// The first map is the final result, from composite id to fully assembled string. The
    	// second map holds the unresolved composites: the first pass builds it and the second pass
    	// reads it.
    	Map<String, String> parameterReplacedTextData = new LinkedHashMap<String, String>();
        Map<String, IComposite> textData = new LinkedHashMap<String, IComposite>();
    	XentrytextsResourceImpl xentrytextsResource = (XentrytextsResourceImpl)resource;
    	Map<Object, Object> defaultLoadOptions = xentrytextsResource.getDefaultLoadOptions();
    	
		try {
			xentrytextsResource.load(defaultLoadOptions);
			EList<EObject> contents = xentrytextsResource.getContents();
			// The texts root holds three separate lists, and composites refer to IndiaTexts and
			// StringTexts only by id.
			XentryTexts xentrytexts = (XentryTexts) contents.get(0);
			CompositeTexts compositeTexts = xentrytexts.getCompositeTexts();
			IndiaTexts indiaTexts = xentrytexts.getIndiaTexts();
			StringTexts stringTexts = xentrytexts.getStringTexts();
			
	        EList<IndiaText> indiaTextList = indiaTexts.getIndiaText();
	        EList<StringText> stringTextList = stringTexts.getStringText();
	        EList<CompositeText> compositeTextList = compositeTexts.getCompositeText();
	        
	        // First pass: for each composite, resolve every component refId to a Text and keep
	        // component order, because the second pass relies on that order for parameter
	        // positions.
	        for (CompositeText compositeText : compositeTextList) {
	            String id = compositeText.getId();
	            String name = compositeText.getName();
	            IComposite composite = new Composite(id, name);
	            
	            List<IText> textList = new ArrayList<IText>();
	            EList<Component> componentList = compositeText.getComponent();
	            for (Component component : componentList) {
	                // A refId found in neither list is dropped without a placeholder, which moves
	                // later texts one position forward and so changes which texts are used as
	                // parameters.
	                String refId = component.getRefId();
	                boolean hasMatch = false;
	                
	                // first find out whether the refId belongs to an IndiaText ...
	                for (IndiaText indiaText : indiaTextList) {
	                    String indiaTextId = indiaText.getId();
	                    if (indiaTextId.equals(refId)) {
	                        int textBlockId = indiaText.getTextBlockId();
	                        String defaultText = indiaText.getDefaultText();
	                        int parameterCount = indiaText.getParameterCount();
	                        
	                        // TextBlockMapper.getText receives the text block id and the default
	                        // text, and its result is stored as the text value together with the
	                        // declared parameter count.
	                        String value = TextBlockMapper.getText(textBlockId, defaultText);
	                        
	                        textList.add(new Text(indiaTextId, value, parameterCount));
	                        hasMatch = true;
	                        break;
	                    }
	                }
	                
	                // ... otherwise look it up among the StringTexts
	                if (!hasMatch) {
	                	for (StringText stringText : stringTextList) {
	                		String stringTextId = stringText.getId();
	                		if (stringTextId.equals(refId)) {
	                			String value = stringText.getValue();
	                            // String texts are built without a parameter count, and their
	                            // value is used exactly as it appears in the XML.
	                            textList.add(new Text(stringTextId, value));
	                            hasMatch = true;
	                            break;
	                		}
	                	}
	                }
	            }
	            
	            composite.setTextList(textList);
	            textData.put(id, composite);
	        }

	        // insert the following texts as parameter values into texts that take parameters
            Set<Entry<String, IComposite>> entrySet = textData.entrySet();
            for (Entry<String, IComposite> entry : entrySet) {
                String id = entry.getKey();
                IComposite composite = entry.getValue();

                StringBuilder valueBuilder = new StringBuilder();

                List<IText> textList = composite.getTextList();
                for (int i = 0; i < textList.size(); i++) {
                    IText text = textList.get(i);
                    String textValue = text.getValue();
                    int parameterCount = text.getParameterCount();
                    
                    // Example: texts [A with 2 parameters, B, C, D] give A formatted with B and C,
                    // followed by D; with i = 0 the parameter indices are 1 and 2, i becomes 2,
                    // and the loop step moves on to 3.
                    if (parameterCount > 0) {
                        // fill array of parameter which is passed directly as text value
                        String[] parameters = new String[parameterCount];
                        for (int j = 0; j < parameterCount; j++) {  // j: text parameter index
                            int index = i + j + 1;
                            if (index < textList.size()) {
                                IText parameterText = textList.get(index);
                                // A parameter text contributes its raw value; its own parameter
                                // count is not applied, because it is consumed here and then
                                // skipped by the outer loop.
                                String parameterValue = parameterText.getValue();
                                parameters[j] = parameterValue;
                            } else {
                                // When fewer texts follow than the count requires, the missing
                                // parameters are empty strings; for example, [A with 2 parameters,
                                // B] formats A with B and an empty string.
                                parameters[j] = "";
                            }
                        }
                        // TextBlockMapper.getText(String, String[]) inserts the collected
                        // parameters into textValue; only its result is appended.
                        textValue = TextBlockMapper.getText(textValue, parameters);
                    }
                    // Skips the texts just used as parameters, so together with the loop's i++ the
                    // next text examined is the first one not consumed; an index past the end
                    // simply ends the loop.
                    i += parameterCount;
                    valueBuilder.append(textValue);
                }
                
                // The texts of one composite are joined with no separator between them.
                parameterReplacedTextData.put(id, valueBuilder.toString());
            }
		} catch (IOException e) {
			LOGGER.error(e.getMessage());
		}

        // An IOException during load leaves this map empty.
        return parameterReplacedTextData;
    }

    /**
     * Creates and returns a map of the id's of the data variables that are to be displayed including their
     * text. For each displayed entry of {@code xentryDisplayData} with a non-blank text reference id, it is checked
     * whether {@code xentryTextsData} contains a text with that id. Only if so, the text will be referenced by the
     * {@code dataRefId} of the display entry.
     * 
     * @param xentryTextsData the Xentrytext data
     * @param xentryDisplayData the display data
     * @return the mapped data id as a key and the text of it as a value
     */
    public Map<String, String> insertTextsIntoDisplayIds(Map<String, String> xentryTextsData, Map<String, IDisplay> xentryDisplayData) {
    	// Results are keyed by the display entry's dataRefId, not by its own id, so if two
    	// displayed entries share a dataRefId only the later text remains.
    	Map<String, String> displayIdsWithTextMap = new LinkedHashMap<String, String>();
    	
    	Set<Entry<String, IDisplay>> entrySet = xentryDisplayData.entrySet();
    	for (Entry<String, IDisplay> entry : entrySet) {
    		IDisplay displayValue = entry.getValue();
    		boolean isDisplay = displayValue.isDisplay();
    		String dataRefId = displayValue.getDataRefId();
    		String textRefId = displayValue.getTextRefId();
    		
    		// Entries that are hidden, or whose text reference is blank (empty or whitespace
    		// only), are skipped; String.isBlank requires Java 11 or later.
    		if (isDisplay && !textRefId.isBlank()) {
    			// A text reference with no matching key in the text map is dropped without notice,
    			// so the result can hold fewer entries than there are displayed components.
    			if (xentryTextsData.containsKey(textRefId)) {
    				displayIdsWithTextMap.put(dataRefId, xentryTextsData.get(textRefId));
    			}
    		}
    	}
    	
    	// The order follows the display map's iteration order, which is document order when that
    	// map comes from getXentrydisplayData.
    	return displayIdsWithTextMap;
    }
    
}

/*
 * Parses a bus XML file once, in the constructor, and keeps each valid BUS entry as a BusNameMap
 * keyed by its RDN text. Missing child elements get defaults before validation, so only an empty
 * identifier or RDN drops an entry. Each getter looks up that map and returns a fixed fallback
 * when the key is absent: "noName", the key itself, UNDEFINED with an error log, black, or
 * "linear".
 */
package mapping;

import com.ixtatia.FuSoKoCommon;
import com.ixtatia.fusoko.base.TopologyBusType;
import com.google.common.collect.Maps;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class contains all information of network busses of the car component
 * 
 */
public class BusNameMapping {

    private static final Logger   LOGGER  = LogManager.getLogger(BusNameMapping.class);

    /**
     * A later BUS with the same RDN replaces the earlier one, since put overwrites the existing
     * value.
     */
    private final HashMap<String, BusNameMap> mapping = Maps.newHashMap();

    public BusNameMapping(File globalBusXmlFile)
            throws SAXException, IOException, ParserConfigurationException
    {
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        // do not resolve external entities
        dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbFactory.setXIncludeAware(false);
        dbFactory.setExpandEntityReferences(false);
        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
        // A missing or malformed file throws out of the constructor, so no partly filled mapping
        // is ever returned.
        Document document = dBuilder.parse(globalBusXmlFile);

        // Merges adjacent text nodes across the whole tree before any values are read.
        document.getDocumentElement().normalize();

        NodeList eList = document.getElementsByTagName("BUS");
        for (int temp = 0; temp < eList.getLength(); temp++)
        {
            Node eNode = eList.item(temp);

            if (eNode.getNodeType() == Node.ELEMENT_NODE)
            {
                Element eElement = (Element) eNode;

                /*
                 * IDENTIFIER
                 */
                NodeList identifier = eElement.getElementsByTagName("IDENTIFIER");
                // getElementsByTagName searches all descendants of this BUS, not only its direct
                // children, and the first match in document order wins. A missing element gives an
                // empty string, which later makes isValid reject the entry.
                String identifierString = (identifier.getLength() > 0) ? identifier.item(0).getTextContent() : "";

                /*
                 * RDN
                 */
                NodeList rdn = eElement.getElementsByTagName("RDN");
                String rdnString = (rdn.getLength() > 0) ? rdn.item(0).getTextContent() : "";

                /*
                 * DISPLAYNAME
                 */
                NodeList displayName = eElement.getElementsByTagName("DISPLAYNAME");
                String displayNameString = (displayName.getLength() > 0) ? displayName.item(0).getTextContent() : "";

                /*
                 * ITBID
                 */
                NodeList itbId = eElement.getElementsByTagName("ITBID");
                String itbIdString = (itbId.getLength() > 0) ? itbId.item(0).getTextContent() : "";

                /*
                 * TYPE
                 */
                NodeList type = eElement.getElementsByTagName("TYPE");
                String typeString = (type.getLength() > 0) ? type.item(0).getTextContent() : "";

                /*
                 * COLOR
                 */
                NodeList color = eElement.getElementsByTagName("COLOR");
                // The text must be one leading character followed by six hex digits. For example,
                // "#888888" splits into "88", "88" and "88", each 136. A shorter or non-hex value,
                // including an empty COLOR element, throws a runtime exception out of the
                // constructor and stops the whole load.
                String colorString = (color.getLength() > 0) ? color.item(0).getTextContent() : "#888888";
                Color realColor = hex2Rgb(colorString);

                /*
                 * GPRIM
                 */
                NodeList gPrim = eElement.getElementsByTagName("GPRIM");
                // Without a GPRIM element the value is "linear", the same value getBusGPrim
                // returns for an unknown bus.
                String gPrimString = (gPrim.getLength() > 0) ? gPrim.item(0).getTextContent() : "linear";
                
                BusNameMap busNameMap = new BusNameMap(identifierString, rdnString, displayNameString, itbIdString, typeString, realColor, gPrimString);
                // Entries that fail validation are skipped silently, with no log.
                if (busNameMap.isValid())
                {
                    mapping.put(rdnString, busNameMap);    
                }
            }
        }
    }

    /**
     * Get display name of bus RDN
     * 
     * @param identifier bus RDN
     */
    public String getBusDisplayName(String identifier) {
        // The key looked up is the RDN, since the constructor stores entries under rdnString.
        BusNameMap bus = mapping.get(identifier);
        if (bus == null)
        {
            return "noName";
        } else
        {
            return bus.getDisplayName();
        }
    }

    /**
     * Get localized display name of bus RDN
     * 
     * @param rdn bus RDN
     */
    public String getLocalizedBusDisplayName(String rdn) {
        BusNameMap bnm = mapping.get(rdn);
        if (bnm != null)
        {

            // A null or empty ITB id falls back to the raw RDN instead of passing the id to
            // FuSoKoCommon.getTextBlockAsString.
            if (bnm.getItbId() != null && !bnm.getItbId().equals(""))
            {
                return FuSoKoCommon.getTextBlockAsString(bnm.getItbId());
            } else
            {
                return rdn;
            }
        } else
        {
            return rdn;
        }
    }

    /**
     * Get bus type of bus identifier
     * 
     * @param identifier bus identifier
     */
    public TopologyBusType getBusType(String identifier) {
        BusNameMap bus = mapping.get(identifier);
        if (bus == null)
        {
            // Unlike the other getters, a missing bus here is logged as an error before the
            // UNDEFINED fallback is returned.
            LOGGER.error("Unknown bus: " + identifier);
            return TopologyBusType.UNDEFINED;
        } else
        {
            return bus.getType();
        }
    }

    /**
     * Get color of bus identifier
     * 
     * @param identifier bus identifier
     */
    public Color getBusColor(String identifier) {
        BusNameMap bus = mapping.get(identifier);
        if (bus == null)
        {
            return Color.BLACK;
        } else
        {
            return bus.getColor();
        }
    }

    /**
     * Get gPrim of bus identifier
     * 
     * @param identifier bus identifier
     */
    public String getBusGPrim(String identifier) {
        BusNameMap bus = mapping.get(identifier);
        if (bus == null)
        {
            return "linear";
        } else
        {
            return bus.getGPrim();
        }
    }

    /**
     * Convert hexadecimal color into rgb color 
     */
    private Color hex2Rgb(String colorStr) {
        // The first character is skipped without being checked, so "x888888" parses the same as
        // "#888888". Characters after the seventh are ignored.
        return new Color(Integer.valueOf(colorStr.substring(1, 3), 16), Integer.valueOf(colorStr.substring(3, 5), 16),
                Integer.valueOf(colorStr.substring(5, 7), 16));
    }
}

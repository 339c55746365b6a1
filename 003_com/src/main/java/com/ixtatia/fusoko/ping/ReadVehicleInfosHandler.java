/*
 * Builds a VehicleInfos model from an XML document as a SAX handler, using one handler instance
 * per parse. startElement and endElement route every tag to a config or a non-config handler,
 * depending on whether a CONFIG element is open. Open elements are tracked by boolean flags and
 * "current" object fields, which nested elements read to decide where their data goes. Text is
 * gathered in cData and read when a tag closes. Unknown or misplaced tags are passed to
 * fatalError, which DefaultHandler rethrows, so the parse stops. endDocument links DoIP ECU
 * entries to their gateways by address, or sorts the CAN IDs, and then prints the model.
 */
package com.ixtatia.fusoko.ping;

import static com.ixtatia.fusoko.ping.CebasService.CEBAS_TYPE.Backend_CA_Certificate_Identification_Read;
import static com.ixtatia.fusoko.ping.CebasService.CEBAS_TYPE.PDUKeyChecksum;
import static com.ixtatia.fusoko.ping.CebasService.CEBAS_TYPE.SecuredDateTime;
import static com.ixtatia.fusoko.ping.CebasService.CEBAS_TYPE.SharedSecretHash;
import static com.ixtatia.fusoko.ping.CebasService.CEBAS_TYPE.TickCount;

import com.ixtatia.fusoko.common.UnsupportedParameterException;
import com.ixtatia.fusoko.ping.CebasService.CEBAS_TYPE;
import com.ixtatia.fusoko.ping.Variant.AMBIGUOUSITY;
import com.ixtatia.fusoko.ping.VehicleInfos.MetaInfo;
import com.ixtatia.fusoko.ping.topo.Bus;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Class for parsing XML vehicle information
 */
public class ReadVehicleInfosHandler extends DefaultHandler
{
    private static final Logger LOGGER = LogManager.getLogger(ReadVehicleInfosHandler.class);

    /**
     * Attribute names, looked up with Attributes.getValue; matching is exact and case-sensitive.
     */
    private static final String QNAME_TO = "to";
    private static final String QNAME_FROM = "from";
    private static final String QNAME_VALID = "VALID";
    private static final String QNAME_MINRESP = "MINRESP";
    private static final String QNAME_PROTOCOLANZ = "PROTOCOLANZ";
    private static final String QNAME_ECUANZ = "ECUANZ";
    private static final String QNAME_MAXVARIANTENANZ = "MAXVARIANTENANZ";
    private static final String QNAME_AMBIGUOUS = "AMBIGUOUS";
    private static final String QNAME_CANLINK = "CANLINK";
    private static final String QNAME_DOIPLINK = "DOIPLINK";
    private static final String QNAME_NACKRESP = "NACKRESP";
    private static final String QNAME_CEBAS = "CEBAS";
    private static final String QNAME_ETM = "ETM";
    private static final String QNAME_OBD = "OBD";
    private static final String QNAME_NAME = "NAME";
    private static final String QNAME_VALUE = "VALUE";
    private static final String QNAME_ASAMPROTOCOL = "ASAMPROTOCOL";

    /**
     * Element names, compared with the qualified name the parser passes as tagName; matching is
     * case-sensitive.
     */
    private static final String TAG_AQUA = "AQUA";
    private static final String TAG_VEHICLEINFOS = "VEHICLEINFOS";
    private static final String TAG_SIM = "SIM";
    private static final String TAG_READID = "READID";
    private static final String TAG_BOOTNODTC = "BOOTNODTC";
    private static final String TAG_NODTC = "NODTC";
    private static final String TAG_ADRESSE = "ADRESSE";
    private static final String TAG_MASK = "MASK";
    private static final String TAG_VALUE = "VALUE";
    private static final String TAG_REQUEST = "REQUEST";
    private static final String TAG_NAME = "NAME";
    private static final String TAG_RESPONSEID = "RESPONSEID";
    private static final String TAG_REQUESTID = "REQUESTID";
    private static final String TAG_EXTADRESSE = "EXTADRESSE";
    private static final String TAG_LIN = "LIN";
    private static final String TAG_VARIANTE = "VARIANTE";
    private static final String TAG_ECU = "ECU";
    private static final String TAG_PROTOCOL = "PROTOCOL";
    private static final String TAG_HASSERIELLECUS = "HASSERIELLECUS";
    private static final String TAG_CANID = "CANID";
    private static final String TAG_DTCANZ = "DTCANZ";
    private static final String TAG_REQUESTPDU = "REQUESTPDU";
    private static final String TAG_TYPE = "TYPE";
    private static final String TAG_POS = "POS";
    private static final String TAG_LEN = "LEN";
    private static final String TAG_VARLENGTH = "VARLENGTH";
    private static final String TAG_SERVICE = "SERVICE";
    private static final String TAG_FUNCTION = "FUNCTION";
    private static final String TAG_ITEM = "ITEM";
    private static final String TAG_COMPARAMETER = "COMPARAMETER";
    private static final String TAG_COMPARAMETER_ITEM = "COMPARAMETERITEM";
    private static final String TAG_VERSION = "VERSION";
    private static final String TAG_VIN = "VIN";
    private static final String TAG_NOPING = "NOPING";
    private static final String TAG_CONFIG = "CONFIG";
    private static final String TAG_STARTCOMPARAMETER = "STARTCOMPARAMETER";
    private static final String TAG_READCOMPARAMETER = "READCOMPARAMETER";
    private static final String TAG_STARTLINCOMPARAMETER = "STARTLINCOMPARAMETER";
    private static final String TAG_READLINCOMPARAMETER = "READLINCOMPARAMETER";
    private static final String TAG_CHANNELS = "CHANNELS";
    private static final String TAG_BUS = "BUS";
    private static final String TAG_GATEWAY = "GATEWAY";
    private static final String TAG_REQUESTS = "REQUESTS";
    private static final String TAG_RESPONSES = "RESPONSES";
    private static final String TAG_RESPONSE = "RESPONSE";
    private static final String TAG_DOIP = "DOIP";
    private static final String TAG_DOIPGATEWAYADRESSE = "DOIPGATEWAYADRESSE";
    private static final String TAG_DOIPECUADRESSE = "DOIPECUADRESSE";
    private static final String TAG_DOIPLINK = "DOIPLINK";
    private static final String TAG_IDBLOCKINFOS = "IDBLOCKINFOS";
    private static final String TAG_DOIPLIN = "DOIPLIN";
    private static final String TAG_DOIPGATEWAY = "DOIPGATEWAY";
    private static final String TAG_SNR = "SNR";
    private static final String TAG_CHANNELS_GATEWAYS = "CHANNELS_GATEWAYS";
    private static final String TAG_CHANNELS_MEMBERS = "CHANNELS_MEMBERS";
    private static final String TAG_CHANNELS_LINS = "CHANNELS_LINS";
    private static final String TAG_DTCPRESENT = "DTCPRESENT";
    private static final String TAG_MINLEN = "MINLEN";
    private static final String TAG_CEBAS = "CEBAS";
    private static final String TAG_USEECULINK = "USEECULINK";
    private static final String TAG_META = "META";
    private static final String TAG_INFO = "INFO";
    private static final String TAG_SDG = "SDG";

    /**
     * Text of the element being read. It is cleared each time any element opens and grows through
     * characters. End-tag handlers read it.
     */
    private final StringBuilder cData;
    /**
     * Names of the open elements, most recent first. The NAME end tag checks it for an enclosing
     * VARIANTE, ECU or PROTOCOL.
     */
    private final Queue<String> tags;
    private final VehicleInfos vehicleInfos;
    /**
     * Objects created by the most recently opened element of each kind. Nested elements attach
     * data to them, and they stay set after their element closes. A child placed outside its
     * parent would therefore change the previous parent.
     */
    private CanID canID;
    private Protocol protocol;
    private ECU ecu;
    private Variant variante;
    private LIN canLin;
    private ExtAdresse extAdress;
    /**
     * True from LIN start to LIN end. While set, REQUESTID and RESPONSEID text goes into
     * extAdressRequestID and extAdressResponseID instead of the CAN ID.
     */
    private boolean isCANLIN;
    private boolean isDtcAnz;
    /**
     * IDs read inside a LIN, copied onto each EXTADRESSE when it opens. A REQUESTID or RESPONSEID
     * must therefore come before the EXTADRESSE that should use it.
     */
    private String extAdressRequestID;
    private String extAdressResponseID;
    private DtcCountService dtcCountService;
    private VINService vinService;
    private AquaService aquaService;
    private CebasService cebasService;
    private Locator documentLocator;
    /**
     * Flags for open elements, each set by its start tag and cleared by its end tag. Their
     * combinations decide where PROTOCOL, COMPARAMETERITEM, SDG and the service subtags are
     * attached.
     */
    private boolean isECU;
    private boolean isVariante;
    private boolean isComparameter;
    private boolean isExtAdresse;
    private boolean isVINService;
    private boolean isStartComparamter;
    private boolean isStartLinComparamter;
    private boolean isRelaxedComparamter;
    private boolean isRelaxedLinComparamter;
    private boolean isDoipID;
    private boolean isDOIPConfig;
    private boolean isDtcPresent;
    private boolean isMeta;
    /**
     * MINRESP attribute of the open REQUEST, which together with nackResp is consumed and reset to
     * null at the REQUEST end tag.
     */
    private String responseMinLength;
    private boolean isConfig;
    /**
     * Created when CONFIG opens, filled by COMPARAMETERITEMs in its sections, and handed to
     * vehicleInfos when CONFIG closes.
     */
    private ComParameterConfig defaultComParameterConfig;
    private boolean isSimConfig;
    /**
     * BUS attributes kept from the start tag until the end tag supplies the bus text.
     */
    private String busFrom;
    private String busTo;
    private String busValid;
    /**
     * Interns Request objects so that identical REQUEST entries across protocols share one
     * instance.
     */
    private final Map<String, Request> requestsCache;
    /**
     * Byte arrays keyed by their source text, so each distinct VALUE or MASK text is converted
     * only once.
     */
    private final Map<String, byte[]> byteArraysCache;
    /**
     * Tags accepted without any action of their own, checked after every explicit branch has
     * failed.
     */
    private final Set<String> allowedTagsInsideConfig;
    private final Set<String> allowedTagsOutsideConfig;
    /**
     * DoIP ECU entries in document order. Unlike gateways, they are not given to vehicleInfos
     * while parsing; endDocument attaches them to gateways.
     */
    private final List<DoipID> doipIDs;
    private boolean isDoipGatewayID;
    private boolean isDoipLinID;
    private DoipID doipID;
    private DoipLinID doipLinID;
    private DoipGatewayID doipGatewayID;
    private boolean isCANID;
    private String nackResp;
    private AMBIGUOUSITY ambiguousity;
    private DtcPresentService dtcPresentService;
    /**
     * Link lists of the open DOIP, DOIPLIN and DOIPGATEWAY elements. An ECU's DOIPLINK attribute
     * is appended to one of them, and the list is handed to its owner when that element closes.
     */
    private List<String> doipIDLinks;
    private List<String> doipLinIDLinks;
    private List<String> doipGatewayIDLinks;
    /**
     * Working SDG maps, cleared when an ECU or VARIANTE opens and interned through sdgMapCache
     * when it closes.
     */
    private final Map<String, String> ecuSDGs;
    private final Map<String, String> variantSDGs;
    /**
     * Interning table for SDG maps: each key is an immutable copy that also serves as its own
     * value.
     */
    private final Map<Map<String, String>, Map<String, String>> sdgMapCache;
    /**
     * Used only in log and error messages, so a failure names the file being parsed.
     */
    private final String pingFileName;
    private boolean supportsCebas;
    private boolean isOBDonUDSVariant;
    private boolean supportsETM;
    private boolean isRequests;

    /**
     * Ctor.
     *
     * @param fileName the filename
     * @throws IOException if creating the vehicle infos fails
     */
    public ReadVehicleInfosHandler(String fileName) throws IOException
    {
        pingFileName = fileName;
        vehicleInfos = new VehicleInfos(false, fileName);
        // LIFO view over a deque: add pushes to the front, so remove(tagName) in endElement drops
        // the most recently opened element of that name.
        tags = Collections.asLifoQueue(new ArrayDeque<>());
        requestsCache = new HashMap<>();
        byteArraysCache = new HashMap<>();
        // Immutable sets, built once per handler and used for both start and end tags.
        allowedTagsInsideConfig = getAllowedTagsInsideConfig();
        allowedTagsOutsideConfig = getAllowedTagsOutsideConfig();
        doipIDs = new ArrayList<>();
        cData = new StringBuilder(64);
        ecuSDGs = new HashMap<>();
        variantSDGs = new HashMap<>();
        sdgMapCache = new HashMap<>();
    }

    /**
     * Tags inside CONFIG that must be accepted but need no handling of their own. Tags handled
     * explicitly, such as STARTCOMPARAMETER, SIM or DOIP, are absent because their branches
     * already return true.
     */
    private static Set<String> getAllowedTagsInsideConfig()
    {
        return Set.of(TAG_COMPARAMETER_ITEM,
                TAG_REQUESTS,
                TAG_READID,
                TAG_AQUA,
                TAG_RESPONSES,
                TAG_RESPONSE,
                TAG_CHANNELS,
                TAG_CHANNELS_GATEWAYS,
                TAG_CHANNELS_LINS,
                TAG_CHANNELS_MEMBERS,
                TAG_META,
                TAG_INFO);
    }

    /**
     * Tags outside CONFIG that are accepted with no start-tag handling, and possibly no end-tag
     * handling either. Explicitly handled tags such as CANID or LIN are absent because their
     * branches return true.
     */
    private static Set<String> getAllowedTagsOutsideConfig()
    {
        return Set.of(TAG_VEHICLEINFOS,
                TAG_REQUESTID,
                TAG_RESPONSEID,
                TAG_NAME,
                TAG_REQUESTS,
                TAG_VERSION,
                TAG_REQUESTPDU,
                TAG_RESPONSE,
                TAG_TYPE,
                TAG_LEN,
                TAG_VARLENGTH,
                TAG_POS,
                TAG_AQUA,
                TAG_FUNCTION,
                TAG_ITEM,
                TAG_RESPONSES,
                TAG_VALUE,
                TAG_READID,
                TAG_MASK,
                TAG_IDBLOCKINFOS,
                TAG_ECU,
                TAG_PROTOCOL,
                TAG_ADRESSE,
                TAG_COMPARAMETER_ITEM,
                TAG_GATEWAY,
                TAG_HASSERIELLECUS,
                TAG_SNR,
                TAG_BOOTNODTC,
                TAG_NODTC,
                TAG_DOIPGATEWAYADRESSE,
                TAG_DOIPECUADRESSE,
                TAG_DOIPLINK,
                TAG_DTCPRESENT,
                TAG_MINLEN,
                TAG_CEBAS,
                TAG_USEECULINK,
                TAG_NOPING,
                TAG_SDG);
    }

    /**
     * Handles an opening tag inside CONFIG. It returns false only for a tag that is neither
     * handled here nor listed in allowedTagsInsideConfig, and startElement turns that into an
     * Unknown tag error.
     */
    private boolean startElementInsideConfig(String namespaceURI, String localName, String tagName, Attributes atts)
            throws SAXException
    {
        // Section flags, cleared by endElementInsideConfig, that decide which list a following
        // COMPARAMETERITEM joins.
        if (TAG_STARTCOMPARAMETER.equals(tagName))
        {
            isStartComparamter = true;
        }
        else if (TAG_STARTLINCOMPARAMETER.equals(tagName))
        {
            isStartLinComparamter = true;
        }
        else if (TAG_READCOMPARAMETER.equals(tagName))
        {
            isRelaxedComparamter = true;
        }
        else if (TAG_READLINCOMPARAMETER.equals(tagName))
        {
            isRelaxedLinComparamter = true;
        }
        else if (TAG_SIM.equals(tagName))
        {
            isSimConfig = true;
        }
        else if (TAG_COMPARAMETER_ITEM.equals(tagName))
        {
            // The order of the checks gives precedence: start, then LIN start, then read, then LIN
            // read. The SIM and DOIP flags of the enclosing elements are passed through unchanged
            // with each item.
            try
            {
                final ComParameter comParam = buildComParameter(atts);
                if (isStartComparamter)
                {
                    defaultComParameterConfig.addStartComParameter(comParam, isSimConfig, isDOIPConfig);
                }
                else if (isStartLinComparamter)
                {
                    defaultComParameterConfig.addStartLinComParameter(comParam, isSimConfig, isDOIPConfig);
                }
                else if (isRelaxedComparamter)
                {
                    defaultComParameterConfig.addRelaxedComParameter(comParam, isSimConfig, isDOIPConfig);
                }
                else if (isRelaxedLinComparamter)
                {
                    defaultComParameterConfig.addRelaxedLinComParameter(comParam, isSimConfig, isDOIPConfig);
                }
                else
                {
                    // An item directly under CONFIG, or under a section that is not one of the
                    // four parameter sections, is rejected.
                    fatalError(new SAXParseException(
                            "TAG COMPARAMETERITEM is no allowed here - fileName: " + pingFileName, documentLocator));
                }
            }
            catch (UnsupportedParameterException e)
            {
                // buildComParameter throws when name, value or type is missing.
                // DefaultHandler.fatalError rethrows the wrapped exception, which ends the parse.
                fatalError(new SAXParseException("Failed to add comparamter! fileName: " + pingFileName, documentLocator,
                        e));
            }
        }
        else if (TAG_DOIP.equals(tagName))
        {
            isDOIPConfig = true;
        }
        else if (TAG_META.equals(tagName))
        {
            isMeta = true;
        }
        else if (TAG_INFO.equals(tagName) && isMeta)
        {
            // INFO is recorded only inside META. Outside META it falls through to the allowed-set
            // check and is accepted without being stored.
            final MetaInfo info = buildMetaInfo(atts);
            if (info != null)
            {
                vehicleInfos.addMetaInfo(info);
            }
            else
            {
                fatalError(new SAXParseException("Failed to read MetaInfo! fileName: " + pingFileName, documentLocator));
            }
        }
        else
        {
            // Returning false makes startElement report Unknown tag.
            if (allowedTagsInsideConfig.contains(tagName))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Handles every opening tag. It pushes the name onto tags and clears the text buffer. CONFIG
     * switches the handler into config mode with a fresh ComParameterConfig; any other tag is
     * routed by mode, and a false result aborts the parse.
     */
    @Override
    public void startElement(String namespaceURI, String localName, String tagName, Attributes atts) throws SAXException
    {
        tags.add(tagName);
        // Because the buffer is cleared only here, a parent's end tag sees its last child's text
        // plus any text after it, e.g. <A>x<B>y</B>z</A> gives A the text yz. Text values
        // therefore belong in leaf elements.
        cData.setLength(0);
        boolean tagConsumed = false;
        if (TAG_CONFIG.equals(tagName))
        {
            isConfig = true;
            defaultComParameterConfig = new ComParameterConfig();
            tagConsumed = true;
        }
        else if (isConfig)
        {
            tagConsumed = startElementInsideConfig(namespaceURI, localName, tagName, atts);
        }
        else
        {
            tagConsumed = startElementOutsideConfig(namespaceURI, localName, tagName, atts);
        }
        if (!tagConsumed)
        {
            fatalError(
                    new SAXParseException("Unknown tag: " + tagName + " fileName: " + pingFileName, documentLocator));
        }
    }

    /**
     * Handles an opening tag outside CONFIG. Most branches create a model object and attach it to
     * the enclosing object, or set a flag that steers later nested tags. It returns false only for
     * tags unknown here and absent from allowedTagsOutsideConfig.
     */
    private boolean startElementOutsideConfig(String namespaceURI, String localName, String tagName, Attributes atts)
            throws SAXException
    {
        if (TAG_CANID.equals(tagName))
        {
            // The CAN ID is registered with vehicleInfos at once. PROTOCOLANZ is only a capacity
            // hint and is -1 when absent or invalid.
            isCANID = true;
            canID = new CanID(getSizeHint(atts, QNAME_PROTOCOLANZ));
            vehicleInfos.addCanID(canID);
        }
        else if (TAG_HASSERIELLECUS.equals(tagName))
        {
            // Marks the most recently opened CAN ID, so HASSERIELLECUS must follow its CANID start
            // tag.
            vehicleInfos.addSerialCanID(canID);
        }
        else if (TAG_PROTOCOL.equals(tagName))
        {
            // A protocol counts as DoIP when it is opened inside any DoIP container.
            final boolean isDoip = isDoipID || isDoipGatewayID || isDoipLinID;
            protocol = new Protocol(isDoip, getSizeHint(atts, QNAME_ECUANZ));
            // Owner precedence: an ext address inside a CAN ID, then a DoIP LIN nested in a DoIP
            // ECU or gateway, then a gateway, then a DoIP ECU, then a plain CAN ID. For example,
            // PROTOCOL in DOIPLIN in DOIPGATEWAY goes to the LIN entry, not the gateway.
            if (isCANID && isExtAdresse)
            {
                extAdress.addProtocol(protocol);
            }
            else if (isDoipLinID && (isDoipGatewayID || isDoipID))
            {
                doipLinID.addProtocol(protocol);
            }
            else if (isDoipGatewayID)
            {
                doipGatewayID.addProtocol(protocol);
            }
            else if (isDoipID)
            {
                doipID.addProtocol(protocol);
            }
            else if (isCANID)
            {
                canID.addProtocol(protocol);
            }
            else
            {
                fatalError(new SAXParseException(
                        "TAG PROTOCOL is not allowed here: LIN fileName: " + pingFileName, documentLocator));
            }
        }
        else if (TAG_ECU.equals(tagName))
        {
            // An optional DOIPLINK attribute goes into the open container's link list, checking
            // DoIP LIN first, then DoIP ECU, then gateway. A link on an ECU outside all three is
            // fatal.
            final String ecuDoipLink = atts.getValue(QNAME_DOIPLINK);
            if (ecuDoipLink != null)
            {
                if (isDoipLinID)
                {
                    doipLinIDLinks.add(ecuDoipLink);
                }
                else if (isDoipID)
                {
                    doipIDLinks.add(ecuDoipLink);
                }
                else if (isDoipGatewayID)
                {
                    doipGatewayIDLinks.add(ecuDoipLink);
                }
                else
                {
                    fatalError(new SAXParseException(
                            "QNAME DOIPLINK is not allowed here: DOIPLINK fileName: " + pingFileName, documentLocator));
                }
            }
            // True only for an ECU directly inside a gateway, with no DOIP or DOIPLIN open.
            final boolean isDoIPGWEcu = (isDoipGatewayID && !isDoipID && !isDoipLinID);
            isECU = true;
            // The LIN flag is set for ECUs under either a CAN LIN or a DoIP LIN. The attribute
            // values passed may be null.
            ecu = new ECU(isCANLIN | isDoipLinID,
                    getSizeHint(atts, QNAME_MAXVARIANTENANZ),
                    atts.getValue(QNAME_VALID),
                    ecuDoipLink,
                    atts.getValue(QNAME_CANLINK),
                    isDoIPGWEcu,
                    atts.getValue(QNAME_ASAMPROTOCOL));
            // Needs a PROTOCOL opened earlier. The ECU itself is added to vehicleInfos only when
            // its NAME closes.
            protocol.addEcu(ecu);
            // Starts a fresh SDG collection for this ECU. Entries from the previous ECU were
            // interned when it closed.
            ecuSDGs.clear();
        }
        else if (TAG_BUS.equals(tagName))
        {
            // Kept until the BUS end tag, where they are combined with the bus text.
            busFrom = atts.getValue(QNAME_FROM);
            busTo = atts.getValue(QNAME_TO);
            busValid = atts.getValue(QNAME_VALID);
        }
        else if (TAG_REQUESTS.equals(tagName))
        {
            isRequests = true;
        }
        else if (TAG_REQUEST.equals(tagName))
        {
            // REQUEST is accepted only inside REQUESTS. Its MINRESP and NACKRESP are stashed for
            // the end tag, where the request text is read.
            if (isRequests)
            {
                responseMinLength = atts.getValue(QNAME_MINRESP);
                nackResp = atts.getValue(QNAME_NACKRESP);
            }
            else
            {
                fatalError(
                        new SAXParseException("TAG REQUEST is not allowed here - fileName: " + pingFileName,
                                documentLocator));
            }
        }
        else if (TAG_VARIANTE.equals(tagName))
        {
            // Each attribute is optional and maps to a default when missing: NONE for ambiguity
            // and false for the three boolean options.
            isVariante = true;
            ambiguousity = getAmbiguousity(atts.getValue(QNAME_AMBIGUOUS));
            supportsCebas = getSupportsCebas(atts.getValue(QNAME_CEBAS));
            isOBDonUDSVariant = isOBDonUDSVariant(atts.getValue(QNAME_OBD));
            supportsETM = getSupportsETM(atts.getValue(QNAME_ETM));
            variante = new Variant(ambiguousity, supportsCebas, isOBDonUDSVariant, supportsETM);
            // Attached to the most recently opened ECU.
            ecu.addVariant(variante);
            variantSDGs.clear();
        }
        else if (TAG_LIN.equals(tagName))
        {
            // Stays set until LIN closes and changes how REQUESTID, RESPONSEID, EXTADRESSE,
            // COMPARAMETERITEM and ECU are handled.
            isCANLIN = true;
            canLin = new LIN();
            canID.addLin(canLin);
        }
        else if (TAG_EXTADRESSE.equals(tagName))
        {
            // EXTADRESSE is valid only inside LIN. It takes the request and response IDs read
            // earlier in that LIN, so those must come first.
            if (isCANLIN)
            {
                isExtAdresse = true;
                extAdress = new ExtAdresse(getSizeHint(atts, QNAME_PROTOCOLANZ));
                extAdress.setRequestID(extAdressRequestID);
                extAdress.setResponseID(extAdressResponseID);
                canLin.addExtAdresse(extAdress);
            }
            else
            {
                fatalError(new SAXParseException(
                        "TAG EXTADRESSE is not allowed outside TAG LIN fileName: " + pingFileName, documentLocator));
            }
        }
        else if (TAG_DTCANZ.equals(tagName))
        {
            // While set, the following REQUESTPDU, TYPE, POS and LEN go to this service ahead of
            // any other open service.
            isDtcAnz = true;
            dtcCountService = new DtcCountService();
            ecu.setDtcCountService(dtcCountService);
        }
        else if (TAG_VIN.equals(tagName))
        {
            isVINService = true;
            vinService = new VINService();
            ecu.setVINService(vinService);
        }
        else if (TAG_SERVICE.equals(tagName))
        {
            // The CEBAS attribute picks the service kind. Absent gives an AquaService, a known
            // CEBAS_TYPE name gives a CebasService, and an unknown name is fatal inside
            // getCebasType.
            final CEBAS_TYPE cebasType = getCebasType(atts.getValue(QNAME_CEBAS));
            if (cebasType == null)
            {
                aquaService = new AquaService();
                ecu.addAquaService(aquaService);
            }
            else
            {
                cebasService = new CebasService(cebasType);
                ecu.addCebasService(cebasService);
            }
        }
        else if (TAG_READID.equals(tagName))
        {
            // Optional attributes are applied only when present and non-empty. SUPPORTSFINGERPRINT
            // goes through Boolean.valueOf, so any text other than true, ignoring case, is read as
            // false.
            ecu.setReadIDSupported(true);
            final String codeSwIDBlocks = atts.getValue("showCodeSWIDBlock");
            if (codeSwIDBlocks != null && !"".equals(codeSwIDBlocks))
            {
                ecu.setCodeSwIDBlockList(codeSwIDBlocks);
            }
            final String fingerPrint = atts.getValue("SUPPORTSFINGERPRINT");
            if (fingerPrint != null && !"".equals(fingerPrint))
            {
                ecu.setSupportsFingerPrint(Boolean.valueOf(fingerPrint));
            }
            final String diagSpec = atts.getValue("Diagnostic_Specification");
            if (diagSpec != null && !"".equals(diagSpec))
            {
                ecu.setDiagnosticSpecification(diagSpec);
            }
        }
        else if (TAG_BOOTNODTC.equals(tagName))
        {
            // Uses the most recently opened variant, marking it as a boot variant with DTC reading
            // turned off.
            variante.setBootVariant(true);
            variante.setReadDtcSupported(false);
        }
        else if (TAG_NODTC.equals(tagName))
        {
            // Applies to the variant while a VARIANTE is open, otherwise to the current ECU.
            if (isVariante)
            {
                variante.setReadDtcSupported(false);
            }
            else
            {
                ecu.setReadDtcSupported(false);
            }
        }
        else if (TAG_COMPARAMETER.equals(tagName))
        {
            isComparameter = true;
        }
        else if (TAG_NOPING.equals(tagName))
        {
            protocol.setNoPing(true);
        }
        else if (TAG_SDG.equals(tagName))
        {
            // Both flags are set while a VARIANTE inside an ECU is open, so the variant takes
            // precedence. Entries lacking NAME or VALUE are dropped in addSDGToMap.
            if (isVariante)
            {
                addSDGToMap(variantSDGs, atts.getValue(QNAME_NAME), atts.getValue(QNAME_VALUE));
            }
            else if (isECU)
            {
                addSDGToMap(ecuSDGs, atts.getValue(QNAME_NAME), atts.getValue(QNAME_VALUE));
            }
            else
            {
                fatalError(new SAXParseException("TAG SDG is no allowed here - fileName: " + pingFileName,
                        documentLocator));
            }
        }
        else if (TAG_COMPARAMETER_ITEM.equals(tagName))
        {
            try
            {
                // Accepted only inside COMPARAMETER. DoIP containers come first, in the order LIN,
                // ECU, gateway. Otherwise the item goes to the CAN ext address when both
                // ext-address and LIN flags are set, or to the CAN ID when neither is; only these
                // two combinations attach it.
                final ComParameter comParam = buildComParameter(atts);
                if (isComparameter)
                {
                    if (isDoipID || isDoipGatewayID || isDoipLinID)
                    {
                        if (isDoipLinID)
                        {
                            doipLinID.addAdditionalComparameter(comParam);
                        }
                        else if (isDoipID)
                        {
                            doipID.addAdditionalComparameter(comParam);
                        }
                        else
                        {
                            doipGatewayID.addAdditionalComparameter(comParam);
                        }
                    }
                    else if (isExtAdresse && isCANLIN)
                    {
                        extAdress.addAdditionalComparameter(comParam);
                    }
                    else if (!isExtAdresse && !isCANLIN)
                    {
                        canID.addAdditionalComparameter(comParam);
                    }
                }
                else
                {
                    fatalError(new SAXParseException(
                            "TAG COMPARAMETERITEM is no allowed here - fileName: " + pingFileName, documentLocator));
                }
            }
            catch (UnsupportedParameterException e)
            {
                fatalError(new SAXParseException("Failed to add comparamter! fileName: " + pingFileName, documentLocator,
                        e));
            }
        }
        else if (TAG_DOIP.equals(tagName))
        {
            // A new link list is started for this entry. The entry goes into doipIDs and reaches
            // vehicleInfos only through a gateway in endDocument.
            isDoipID = true;
            doipIDLinks = new ArrayList<>();
            doipID = new DoipID(getSizeHint(atts, QNAME_PROTOCOLANZ));
            doipIDs.add(doipID);
        }
        else if (TAG_DOIPLIN.equals(tagName))
        {
            isDoipLinID = true;
            // The BUS attribute is passed as is. A DOIPLIN must sit in exactly one of DOIP or
            // DOIPGATEWAY; being in both or in neither is fatal.
            final String doipLinBus = atts.getValue("BUS");
            doipLinIDLinks = new ArrayList<>();
            doipLinID = new DoipLinID(doipLinBus, getSizeHint(atts, QNAME_PROTOCOLANZ));
            if (isDoipID && !isDoipGatewayID)
            {
                doipID.addLINMember(doipLinID);
            }
            else if (isDoipGatewayID && !isDoipID)
            {
                doipGatewayID.addLINMember(doipLinID);
            }
            else
            {
                fatalError(new SAXParseException("TAG DOIPLIN is no allowed here - fileName: " + pingFileName,
                        documentLocator));
            }
        }
        else if (TAG_DOIPGATEWAY.equals(tagName))
        {
            // Unlike DoIP ECU entries, gateways are registered with vehicleInfos immediately.
            isDoipGatewayID = true;
            doipGatewayIDLinks = new ArrayList<>();
            doipGatewayID = new DoipGatewayID(getSizeHint(atts, QNAME_PROTOCOLANZ));
            vehicleInfos.addDoipGatewayID(doipGatewayID);
        }
        else if (TAG_DTCPRESENT.equals(tagName))
        {
            // While set, MINLEN is allowed and REQUESTPDU can reach this service if no other
            // service is open.
            isDtcPresent = true;
            dtcPresentService = new DtcPresentService();
            ecu.setDtcPresentService(dtcPresentService);
        }
        else if (TAG_MINLEN.equals(tagName))
        {
            // MINLEN's text is applied at its end tag, and only inside DTCPRESENT.
            if (!isDtcPresent)
            {
                fatalError(
                        new SAXParseException("TAG MINLEN is no allowed here - fileName: " + pingFileName,
                                documentLocator));
            }
        }
        else
        {
            // Returning false makes startElement report Unknown tag.
            if (allowedTagsOutsideConfig.contains(tagName))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Compares the value, ignoring case, with each CEBAS_TYPE constant's toString. A null input
     * returns null, which the caller takes to mean a plain AquaService.
     */
    private CEBAS_TYPE getCebasType(String value) throws SAXException
    {
        if (value != null)
        {
            if (TickCount.toString().equalsIgnoreCase(value))
            {
                return TickCount;
            }
            if (SharedSecretHash.toString().equalsIgnoreCase(value))
            {
                return SharedSecretHash;
            }
            if (SecuredDateTime.toString().equalsIgnoreCase(value))
            {
                return SecuredDateTime;
            }
            if (PDUKeyChecksum.toString().equalsIgnoreCase(value))
            {
                return PDUKeyChecksum;
            }
            if (Backend_CA_Certificate_Identification_Read.toString().equalsIgnoreCase(value))
            {
                return Backend_CA_Certificate_Identification_Read;
            }
            // Any other non-null value is fatal, so the final return is reached only for null
            // input.
            fatalError(new SAXParseException("Unknown Cebas Service: " + value + " fileName: " + pingFileName,
                    documentLocator));
        }

        return null;
    }

    /**
     * True for YES in any letter case; false when the attribute is missing or holds any other
     * text.
     */
    private boolean getSupportsCebas(String value) throws SAXException
    {
        if (value != null)
        {
            return "YES".equalsIgnoreCase(value);
        }
        return false;
    }

    /**
     * Same rule as getSupportsCebas: YES in any case is true, and everything else, including a
     * missing attribute, is false.
     */
    private boolean getSupportsETM(String value) throws SAXException
    {
        if (value != null)
        {
            return "YES".equalsIgnoreCase(value);
        }
        return false;
    }

    /**
     * True only for OBDonUDS, ignoring case; a missing attribute gives false.
     */
    private boolean isOBDonUDSVariant(String value) throws SAXException
    {
        if (value != null)
        {
            return "OBDonUDS".equalsIgnoreCase(value);
        }
        return false;
    }

    /**
     * Exact, case-sensitive match for RULE, WHITELIST and TRUE. A missing attribute gives NONE,
     * and any other text, such as lowercase rule, is fatal.
     */
    private AMBIGUOUSITY getAmbiguousity(String value) throws SAXException
    {
        if (value != null)
        {
            if ("RULE".equals(value))
            {
                return AMBIGUOUSITY.RULE;
            }
            if ("WHITELIST".equals(value))
            {
                return AMBIGUOUSITY.WHITELIST;
            }
            if ("TRUE".equals(value))
            {
                return AMBIGUOUSITY.TRUE;
            }
            fatalError(new SAXParseException("Invalid value for QNAME AMBIGUOUS: " + value + " fileName: "
                    + pingFileName, documentLocator));
        }
        return AMBIGUOUSITY.NONE;
    }

    /**
     * These attribute names are lowercase, unlike the uppercase ones used elsewhere. All three are
     * required; otherwise an UnsupportedParameterException is thrown, which both callers turn into
     * a fatal parse error.
     */
    private ComParameter buildComParameter(Attributes atts) throws UnsupportedParameterException
    {
        final String value = atts.getValue("value");
        final String type = atts.getValue("type");
        final String name = atts.getValue("name");
        if (name != null && value != null && type != null)
        {
            return new ComParameter(name, value, type);
        }
        throw new UnsupportedParameterException(
                "Incomplete values for Comparamter! Value: " + value + " type: " + type + " name: " + name);
    }

    /**
     * Returns null and logs when NAME or VALUE is missing. The caller treats null as fatal.
     */
    private MetaInfo buildMetaInfo(Attributes atts)
    {
        String name = atts.getValue(QNAME_NAME);
        String value = atts.getValue(QNAME_VALUE);
        if (name != null && value != null)
        {
            return new MetaInfo(name, value);
        }
        LOGGER.info("Incomplete Meta Info found - name: " + name + " value: " + value);
        return null;
    }

    /**
     * A parser may deliver one text node in several chunks, so each chunk is appended rather than
     * assigned.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException
    {
        cData.append(ch, start, length);
    }

    /**
     * Clears the section flags set in startElementInsideConfig. When CONFIG closes, the collected
     * config goes to vehicleInfos and config mode ends, so later end tags go to the non-config
     * handler.
     */
    private boolean endElementInsideConfig(String namespaceURI, String localName, String tagName) throws SAXException
    {
        if (TAG_CONFIG.equals(tagName))
        {
            vehicleInfos.setComParamConfig(defaultComParameterConfig);
            isConfig = false;
        }
        else if (TAG_STARTCOMPARAMETER.equals(tagName))
        {
            isStartComparamter = false;
        }
        else if (TAG_STARTLINCOMPARAMETER.equals(tagName))
        {
            isStartLinComparamter = false;
        }
        else if (TAG_READCOMPARAMETER.equals(tagName))
        {
            isRelaxedComparamter = false;
        }
        else if (TAG_READLINCOMPARAMETER.equals(tagName))
        {
            isRelaxedLinComparamter = false;
        }
        else if (TAG_SIM.equals(tagName))
        {
            isSimConfig = false;
        }
        else if (TAG_CHANNELS.equals(tagName))
        {
            // The text is stored as simulation channels inside SIM, and as real channels
            // otherwise.
            if (isSimConfig)
            {
                vehicleInfos.setSimCommChannels(cData.toString());
            }
            else
            {
                vehicleInfos.setRealCommChannels(cData.toString());
            }
        }
        else if (TAG_DOIP.equals(tagName))
        {
            isDOIPConfig = false;
        }
        else if (TAG_META.equals(tagName))
        {
            isMeta = false;
        }
        else
        {
            if (allowedTagsInsideConfig.contains(tagName))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Handles every closing tag, dispatched by the current mode. CONFIG's own end tag arrives
     * while isConfig is still true, so the config handler sees it and switches the mode off.
     */
    @Override
    public void endElement(String namespaceURI, String localName, String tagName) throws SAXException
    {
        boolean tagConsumed = false;
        if (isConfig)
        {
            tagConsumed = endElementInsideConfig(namespaceURI, localName, tagName);
        }
        else
        {
            tagConsumed = endElementOutsideConfig(namespaceURI, localName, tagName);
        }
        if (!tagConsumed)
        {
            fatalError(
                    new SAXParseException("Unknown tag: " + tagName + " fileName: " + pingFileName, documentLocator));
        }
        // The name is removed only after handling, so the closing element still counts as open for
        // the tags.contains checks in the NAME branch.
        tags.remove(tagName);
    }

    /**
     * Handles closing tags outside CONFIG. Most branches store cData on an open object or clear
     * the flags and references their start tag set, so later siblings are routed correctly.
     */
    private boolean endElementOutsideConfig(String namespaceURI, String localName, String tagName) throws SAXException
    {
        if (TAG_REQUESTID.equals(tagName))
        {
            // Inside a LIN, the ID is held for the next EXTADRESSE; otherwise it goes directly
            // onto the current CAN ID.
            if (isCANLIN)
            {
                extAdressRequestID = cData.toString();
            }
            else
            {
                canID.setRequestID(cData.toString());
            }
        }
        else if (TAG_RESPONSEID.equals(tagName))
        {
            if (isCANLIN)
            {
                extAdressResponseID = cData.toString();
            }
            else
            {
                canID.setResponseID(cData.toString());
            }
        }
        else if (TAG_NAME.equals(tagName))
        {
            // Precedence among open ancestors is VARIANTE, then ECU, then PROTOCOL. NAME in
            // VARIANTE in ECU in PROTOCOL therefore names the variant. The ECU is added to
            // vehicleInfos when its own NAME closes. NAME outside all three is ignored.
            if (tags.contains(TAG_VARIANTE))
            {
                variante.setName(cData.toString());
            }
            else if (tags.contains(TAG_ECU))
            {
                ecu.setEcuName(cData.toString());
                vehicleInfos.addEcu(ecu);
            }
            else if (tags.contains(TAG_PROTOCOL))
            {
                protocol.setName(cData.toString());
            }
        }
        else if (TAG_GATEWAY.equals(tagName))
        {
            // Marks the current ECU as a gateway.
            ecu.setGateway(true);
        }
        else if (TAG_BUS.equals(tagName))
        {
            try
            {
                // Bus combines the text with the stored attributes, and a NumberFormatException is
                // fatal. The attribute fields are cleared afterwards so the next BUS starts
                // without old values.
                ecu.addBus(new Bus(cData.toString(), busFrom, busTo, busValid));
            }
            catch (NumberFormatException e)
            {
                fatalError(new SAXParseException("Invalid data for Bus: " + cData.toString() + " from: " + busFrom
                        + " to: " + busTo + " fileName: " + pingFileName, documentLocator, e));
            }
            busFrom = null;
            busTo = null;
            busValid = null;
        }
        else if (TAG_REQUESTS.equals(tagName))
        {
            isRequests = false;
        }
        else if (TAG_REQUEST.equals(tagName))
        {
            // This check repeats the start-tag check on isRequests.
            if (!isRequests)
            {
                fatalError(
                        new SAXParseException("TAG REQUEST is not allowed here - fileName: " + pingFileName,
                                documentLocator));
            }
            try
            {
                // MINRESP is required and NACKRESP is optional. The request is interned through
                // getRequestFromCache and added to the most recently opened protocol.
                if (responseMinLength != null)
                {

                    protocol.addRequest(getRequestFromCache(cData.toString(), responseMinLength, nackResp));
                }
                else
                {
                    fatalError(new SAXParseException("Incomplete data for request: " + cData.toString() + " minLength: "
                            + responseMinLength + " nackResp: " + nackResp + " fileName: " + pingFileName,
                            documentLocator));
                }
            }
            catch (NumberFormatException e)
            {
                fatalError(new SAXParseException("Invalid data for request: " + cData.toString() + " minLength: "
                        + responseMinLength + " nackResp: " + nackResp + " fileName: " + pingFileName, documentLocator,
                        e));
            }
            // Reset so the next REQUEST cannot inherit these attributes.
            responseMinLength = null;
            nackResp = null;
        }
        else if (TAG_VALUE.equals(tagName))
        {
            // Each distinct text is converted once, and the array is appended to the open variant.
            variante.addValue(getByteArrayFromCache(cData.toString()));
        }
        else if (TAG_MASK.equals(tagName))
        {
            variante.addMask(getByteArrayFromCache(cData.toString()));
        }
        else if (TAG_ADRESSE.equals(tagName))
        {
            // Stored on the EXTADRESSE opened most recently.
            extAdress.setExtAdresse(cData.toString());
        }
        else if (TAG_LIN.equals(tagName))
        {
            // Only the flag is cleared; the ext-address IDs kept from this LIN remain until a
            // later REQUESTID or RESPONSEID replaces them.
            isCANLIN = false;
        }
        else if (TAG_DTCANZ.equals(tagName))
        {
            // Clearing the flag and the reference lets later service subtags fall through to the
            // next open service.
            isDtcAnz = false;
            dtcCountService = null;
        }
        else if (TAG_VIN.equals(tagName))
        {
            isVINService = false;
            vinService = null;
        }
        else if (TAG_SERVICE.equals(tagName))
        {
            // Both references are cleared so that TYPE, POS and LEN after this SERVICE do not
            // reach it.
            aquaService = null;
            cebasService = null;
        }
        else if (TAG_REQUESTPDU.equals(tagName))
        {
            // The text goes to the first open service in the order DTCANZ, AQUA, CEBAS, VIN,
            // DTCPRESENT. If none is open, the text is dropped.
            if (isDtcAnz)
            {
                dtcCountService.setRequestPdu(cData.toString());
            }
            else if (aquaService != null)
            {
                aquaService.setRequestPdu(cData.toString());
            }
            else if (cebasService != null)
            {
                cebasService.setRequestPdu(cData.toString());
            }
            else if (isVINService)
            {
                vinService.setRequestPdu(cData.toString());
            }
            else if (isDtcPresent)
            {
                dtcPresentService.setRequestPdu(cData.toString());
            }
        }
        else if (TAG_TYPE.equals(tagName))
        {
            // Same order without DTCPRESENT. A setter's UnsupportedParameterException becomes a
            // fatal error.
            try
            {
                if (isDtcAnz)
                {
                    dtcCountService.setType(cData.toString());
                }
                else if (aquaService != null)
                {
                    aquaService.setType(cData.toString());
                }
                else if (cebasService != null)
                {
                    cebasService.setType(cData.toString());
                }
                else if (isVINService)
                {
                    vinService.setType(cData.toString());
                }
            }
            catch (UnsupportedParameterException e)
            {
                fatalError(new SAXParseException("Failed to set type for additional service! fileName: " + pingFileName,
                        documentLocator, e));
            }
        }
        else if (TAG_POS.equals(tagName))
        {
            // Same routing order as TYPE.
            if (isDtcAnz)
            {
                dtcCountService.setPos(cData.toString());
            }
            else if (aquaService != null)
            {
                aquaService.setPos(cData.toString());
            }
            else if (cebasService != null)
            {
                cebasService.setPos(cData.toString());
            }
            else if (isVINService)
            {
                vinService.setPos(cData.toString());
            }
        }
        else if (TAG_LEN.equals(tagName))
        {
            // Same routing order as TYPE. DTCPRESENT takes its length from MINLEN instead.
            if (isDtcAnz)
            {
                dtcCountService.setLength(cData.toString());
            }
            else if (aquaService != null)
            {
                aquaService.setLength(cData.toString());
            }
            else if (cebasService != null)
            {
                cebasService.setLength(cData.toString());
            }
            else if (isVINService)
            {
                vinService.setLength(cData.toString());
            }
        }
        else if (TAG_VARLENGTH.equals(tagName))
        {
            // VARLENGTH is valid only inside an AquaService.
            if (aquaService != null)
            {
                aquaService.setVarLength(true);
            }
            else
            {
                fatalError(new SAXParseException("Tag VARLENGTH not allowed here! fileName: " + pingFileName,
                        documentLocator));
            }
        }
        else if (TAG_FUNCTION.equals(tagName))
        {
            // Only an AquaService records FUNCTION and ITEM.
            aquaService.setFunction(cData.toString());
        }
        else if (TAG_ITEM.equals(tagName))
        {
            aquaService.setItem(cData.toString());
        }
        else if (TAG_VARIANTE.equals(tagName))
        {
            // An interned copy is stored only when the variant collected SDGs. Clearing isVariante
            // sends later NODTC and SDG tags to the ECU.
            if (!variantSDGs.isEmpty())
            {
                variante.setSdgs(getSDGMapFromCache(variantSDGs));
            }
            isVariante = false;
        }
        else if (TAG_ECU.equals(tagName))
        {
            // Same interning as for variants. Clearing isECU makes a later SDG outside any ECU
            // fatal.
            if (!ecuSDGs.isEmpty())
            {
                ecu.setSdgs(getSDGMapFromCache(ecuSDGs));
            }
            isECU = false;
        }
        else if (TAG_COMPARAMETER.equals(tagName))
        {
            // Ends the section in which COMPARAMETERITEM is accepted.
            isComparameter = false;
        }
        else if (TAG_VERSION.equals(tagName))
        {
            ecu.setDbVersion(cData.toString());
        }
        else if (TAG_EXTADRESSE.equals(tagName))
        {
            isExtAdresse = false;
        }
        else if (TAG_CANID.equals(tagName))
        {
            isCANID = false;
        }
        else if (TAG_DOIP.equals(tagName))
        {
            // Hands over the collected links and drops the handler's reference, so the next DOIP
            // starts its own list.
            doipID.setEcuDoipLinks(doipIDLinks);
            isDoipID = false;
            doipIDLinks = null;
        }
        else if (TAG_DOIPGATEWAY.equals(tagName))
        {
            doipGatewayID.setEcuDoipLinks(doipGatewayIDLinks);
            isDoipGatewayID = false;
            doipGatewayIDLinks = null;
        }
        else if (TAG_DOIPLIN.equals(tagName))
        {
            doipLinID.setEcuDoipLinks(doipLinIDLinks);
            isDoipLinID = false;
            doipLinIDLinks = null;
        }
        else if (TAG_DOIPECUADRESSE.equals(tagName))
        {
            // Trimmed text. Owner precedence is DoIP LIN inside DOIP or gateway, then gateway,
            // then DoIP ECU. A NumberFormatException from a setter becomes fatal.
            final String ecuAddr = cData.toString().trim();
            try
            {
                if (isDoipLinID && (isDoipGatewayID || isDoipID))
                {
                    doipLinID.setEcuAddress(ecuAddr);
                }
                else if (isDoipGatewayID)
                {
                    doipGatewayID.setEcuAddress(ecuAddr);
                }
                else if (isDoipID)
                {
                    doipID.setEcuAddress(ecuAddr);
                }
                else
                {
                    fatalError(new SAXParseException(
                            "Tag DOIPECUADRESSE not allowed here! fileName: " + pingFileName, documentLocator));
                }
            }
            catch (NumberFormatException e)
            {
                fatalError(new SAXParseException("Failed to set ecu address - ecuAddr: " + ecuAddr + " fileName: "
                        + pingFileName, documentLocator, e));

            }
        }
        else if (TAG_DOIPGATEWAYADRESSE.equals(tagName))
        {
            // Same owner precedence and error handling as DOIPECUADRESSE. endDocument pairs this
            // gateway address of a DoIP ECU with a gateway's ECU address.
            final String gwAddr = cData.toString().trim();
            try
            {
                if (isDoipLinID && (isDoipGatewayID || isDoipID))
                {
                    doipLinID.setGatewayAddress(gwAddr);
                }
                else if (isDoipGatewayID)
                {
                    doipGatewayID.setGatewayAddress(gwAddr);
                }
                else if (isDoipID)
                {
                    doipID.setGatewayAddress(gwAddr);
                }
                else
                {
                    fatalError(new SAXParseException(
                            "Tag DOIPGATEWAYADRESSE not allowed here! fileName: " + pingFileName, documentLocator));
                }
            }
            catch (NumberFormatException e)
            {
                fatalError(new SAXParseException("Failed to set gateway address - gwAddr: " + gwAddr + " fileName: "
                        + pingFileName, documentLocator, e));
            }
        }
        else if (TAG_DOIPLINK.equals(tagName))
        {
            // Trimmed text, routed with the same precedence as the DoIP address tags.
            final String doipLink = cData.toString().trim();
            if (isDoipLinID && (isDoipGatewayID || isDoipID))
            {
                doipLinID.setDoipLink(doipLink);
            }
            else if (isDoipGatewayID)
            {
                doipGatewayID.setDoipLink(doipLink);
            }
            else if (isDoipID)
            {
                doipID.setDoipLink(doipLink);
            }
            else
            {
                fatalError(new SAXParseException("Tag DOIPLINK not allowed here! fileName: " + pingFileName,
                        documentLocator));
            }
        }
        else if (TAG_DTCPRESENT.equals(tagName))
        {
            // Ends the section in which MINLEN is accepted and clears the service reference.
            isDtcPresent = false;
            dtcPresentService = null;
        }
        else if (TAG_MINLEN.equals(tagName))
        {
            // The text of MINLEN becomes the DTC-present service's length.
            if (isDtcPresent)
            {
                dtcPresentService.setLength(cData.toString());
            }
        }
        else if (TAG_USEECULINK.equals(tagName))
        {
            // Valid only inside a CANID.
            if (isCANID)
            {
                canID.setUseEcuLink(true);
            }
            else
            {
                fatalError(new SAXParseException("Tag USECULINK not allowed here! fileName: " + pingFileName,
                        documentLocator));
            }
        }
        else
        {
            // Returning false makes endElement report Unknown tag.
            if (allowedTagsOutsideConfig.contains(tagName))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Interns Request objects by a key made of the text, the minimum length and the optional NACK
     * value, joined by underscores. For example, request 0102 with minimum 4 and no NACK gives key
     * 0102_4, and a later identical REQUEST returns the same instance. A NumberFormatException
     * from Request goes to the caller.
     */
    private Request getRequestFromCache(String strRequest, String strMinLength, String nackResp)
            throws NumberFormatException
    {
        final StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(strRequest).append('_').append(strMinLength);
        if (nackResp != null)
        {
            keyBuilder.append('_').append(nackResp);
        }
        String key = keyBuilder.toString();
        Request request = requestsCache.get(key);
        if (request == null)
        {
            request = new Request(strRequest, strMinLength, nackResp);
            requestsCache.put(key, request);
        }
        return request;
    }

    /**
     * Equal texts share one array: the returned array is the cached instance itself.
     */
    private byte[] getByteArrayFromCache(String dump)
    {
        byte[] b = byteArraysCache.get(dump);
        if (b == null)
        {
            b = PingUtil.getByteArray(dump);
            byteArraysCache.put(dump, b);
        }
        return b;
    }

    /**
     * Lookup uses Map equality, so a working map whose entries equal an earlier one returns the
     * earlier immutable copy; two variants with {X=1} end up holding one map. Storing a copy is
     * needed because the working map is cleared when the next ECU or VARIANTE opens.
     */
    private Map<String, String> getSDGMapFromCache(Map<String, String> sdgMap)
    {
        Map<String, String> uniqueMap = sdgMapCache.get(sdgMap);
        if (uniqueMap == null)
        {
            uniqueMap = Map.copyOf(sdgMap);
            sdgMapCache.put(uniqueMap, uniqueMap);
        }
        return uniqueMap;
    }

    /**
     * Skips the pair when either part is null. A repeated NAME overwrites the earlier value.
     */
    private void addSDGToMap(Map<String, String> map, String name, String value)
    {
        if (name != null && value != null)
        {
            map.put(name, value);
        }
    }

    /**
     * Returns -1 when the attribute is absent or not an integer. For example, PROTOCOLANZ="abc"
     * logs a warning and gives -1.
     */
    private int getSizeHint(Attributes atts, String qName)
    {
        final String att = atts.getValue(qName);
        if (att != null)
        {
            try
            {
                return Integer.parseInt(att);
            }
            catch (NumberFormatException e)
            {
                LOGGER.warn("Illegal value for qname: " + qName, e);
                return -1;
            }
        }
        return -1;
    }

    /**
     * Completes the model after the last tag. When both DoIP ECU entries and gateways exist, each
     * DoIP ECU is linked to its gateway, gateways are sorted and the DoIP count is stored.
     * Otherwise the CAN IDs are sorted.
     */
    @Override
    public void endDocument() throws SAXException
    {
        if (!doipIDs.isEmpty() && vehicleInfos.hasDoipGatewayIDs())
        {
            final List<DoipGatewayID> gwIDs = vehicleInfos.getDoipGatewayIDs();
            // Gateways are indexed by their ECU address, which DoIP ECU entries refer to as their
            // gateway address.
            final HashMap<Integer, DoipGatewayID> gwIDsMap = new HashMap<>();
            for (DoipGatewayID gwID : gwIDs)
            {
                final Integer key = gwID.getEcuAddress();
                // Two gateways with the same ECU address are fatal; the error names both links.
                final DoipGatewayID oldGwID = gwIDsMap.put(key, gwID);
                if (oldGwID != null)
                {
                    LOGGER.error("Duplicate gwID - OLD: " + oldGwID.getDoipLink() + " NEW: " + gwID.getDoipLink()
                            + " fileName: " + pingFileName);
                    fatalError(new SAXParseException("Duplicate gwID - OLD: " + oldGwID.getDoipLink() + " NEW: "
                            + gwID.getDoipLink() + " fileName: " + pingFileName, documentLocator));
                }
            }
            for (DoipID doipEcuID : doipIDs)
            {
                // Each DoIP ECU joins the gateway whose ECU address equals its gateway address.
                // For example, a gateway with ECU address 0x40 receives a DoipID with gateway
                // address 0x40. A DoIP ECU with no matching gateway is fatal.
                final Integer key = doipEcuID.getGatewayAddress();
                final DoipGatewayID gwID = gwIDsMap.get(key);
                if (gwID != null)
                {
                    gwID.addMember(doipEcuID);
                }
                else
                {
                    LOGGER.error("Couldn't find a gateway for DoipID: " + doipEcuID.getDoipLink() + " gwAddr: 0x"
                            + Integer.toHexString(key.intValue()) + " fileName: " + pingFileName);
                    fatalError(new SAXParseException(
                            "No Gateway found for DoipID: " + doipEcuID.getDoipLink() + " gwAddr: 0x"
                                    + Integer.toHexString(key.intValue()) + " fileName: " + pingFileName,
                            documentLocator));
                }
            }
            vehicleInfos.sortGWs();
            vehicleInfos.setNumberOfDoIPIDs(doipIDs.size());
        }
        else
        {
            // This branch runs when there are no DoIP ECU entries or no gateways.
            vehicleInfos.sortCANIDs();
        }
        // Reports how many distinct SDG maps the interning kept.
        LOGGER.info("Unique SDG Maps: " + sdgMapCache.size());
        sdgMapCache.values().forEach(map -> LOGGER.info("SDGMap: " + map.toString()));
        vehicleInfos.print();
    }

    /**
     * The parser supplies the locator before other events, and every SAXParseException raised here
     * carries it for position information.
     */
    @Override
    public void setDocumentLocator(Locator locator)
    {
        documentLocator = locator;
    }

    /**
     * Returns the same instance the handler fills during parsing. It is complete only after
     * endDocument has run.
     */
    public VehicleInfos getVehicleInfos()
    {
        return vehicleInfos;
    }
}

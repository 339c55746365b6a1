package mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixtatia.fusoko.base.TopologyBusType;

import java.awt.Color;
import java.io.File;

import org.junit.jupiter.api.Test;

/** The bus XML of the topology view (src/test/resources/topology/Bus.xml), looked up by RDN. */
class BusNameMappingTest
{
    @Test
    void busesByRdnWithTheirDefaults() throws Exception
    {
        BusNameMapping mapping = new BusNameMapping(new File("src/test/resources/topology/Bus.xml"));

        assertEquals("CAN C", mapping.getBusDisplayName("DRIVETRAIN"));
        assertEquals(TopologyBusType.FLEXRAY, mapping.getBusType("CHASSIS"));
        assertEquals(new Color(0xC0, 0x40, 0x20), mapping.getBusColor("DRIVETRAIN"));
        // no COLOR: grey, no GPRIM: linear, no ITBID: the long name is the RDN
        assertEquals(new Color(0x88, 0x88, 0x88), mapping.getBusColor("INTERIOR"));
        assertEquals("linear", mapping.getBusGPrim("INTERIOR"));
        assertEquals("INTERIOR", mapping.getLocalizedBusDisplayName("INTERIOR"));
        // a TYPE is matched exactly ("can" is no CAN), a bus without RDN is dropped
        assertEquals(TopologyBusType.UNDEFINED, mapping.getBusType("KLINE"));
        assertEquals("dashed", mapping.getBusGPrim("KLINE"));
        assertEquals("noName", mapping.getBusDisplayName(""));
        // the IDENTIFIER is no key; unknown buses
        assertEquals("noName", mapping.getBusDisplayName("CAN_C"));
        assertEquals(TopologyBusType.UNDEFINED, mapping.getBusType("CAN_C"));
        assertEquals(Color.BLACK, mapping.getBusColor("CAN_C"));
    }
}

// Stand-in for the host runtime (DTC reader): a DTC item of one ECU.
package com.teradyne.ds.gradex.dtcReader.dtcEcuTool;

import com.teradyne.ds.gradex.dtcReader.common.DtcItem;

public class DtcEcuItem extends DtcItem {

}

// Stand-in for the host runtime (DTC reader): a folder of DTC groups of a short test.
package com.teradyne.ds.gradex.dtcReader.shortTestTool;

import com.teradyne.ds.gradex.atom.AbstractFolder;

public class EcuGroupingFolder extends AbstractFolder {
}

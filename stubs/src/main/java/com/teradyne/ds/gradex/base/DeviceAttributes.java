// Stand-in for the host runtime (device): attributes of the diagnosis device (VCI) in use.
package com.teradyne.ds.gradex.base;

public interface DeviceAttributes
{
}

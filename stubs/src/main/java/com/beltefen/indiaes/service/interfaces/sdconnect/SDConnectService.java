// Stand-in for the shell: the service of the selected vehicle communication interface (VCI).
package com.beltefen.indiaes.service.interfaces.sdconnect;

public interface SDConnectService
{
}

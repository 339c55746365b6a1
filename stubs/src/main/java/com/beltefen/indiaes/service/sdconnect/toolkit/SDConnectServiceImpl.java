// Stand-in for the shell: the SDconnect toolkit's VCI service.
package com.beltefen.indiaes.service.sdconnect.toolkit;

import com.beltefen.indiaes.service.interfaces.sdconnect.SDConnectService;

public class SDConnectServiceImpl implements SDConnectService
{
}

// Stand-in for the shell: the TIPS portal plug-in.
package com.beltefen.indiaes.service.interfaces.web.tips;

import com.beltefen.indiaes.service.interfaces.XentryPlugin;

public interface TIPSService extends XentryPlugin
{
}

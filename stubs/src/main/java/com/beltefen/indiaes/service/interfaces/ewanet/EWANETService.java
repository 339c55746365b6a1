// Stand-in for the shell: the workshop information portal plug-in (WIS).
package com.beltefen.indiaes.service.interfaces.ewanet;

import com.beltefen.indiaes.service.interfaces.XentryPlugin;

public interface EWANETService extends XentryPlugin
{
}

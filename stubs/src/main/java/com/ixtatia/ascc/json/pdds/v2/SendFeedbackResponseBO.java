// Stand-in for the backend client: answer of the PreDoc feedback (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import com.ixtatia.ascc.service.catalog.IServiceFunction;

public class SendFeedbackResponseBO implements IServiceFunction
{
}

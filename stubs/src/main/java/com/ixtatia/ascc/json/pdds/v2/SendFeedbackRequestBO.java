// Stand-in for the backend client: request type of the PreDoc feedback (the client sends SendFeedback1RequestBO) (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class SendFeedbackRequestBO implements IServiceRequest
{
}

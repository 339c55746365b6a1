// Stand-in for the backend client: request of the ECU states service (qo v11); JSON.
package com.ixtatia.ascc.json.qo.v11;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

public class EcustateRequestBO implements IServiceRequest
{
}

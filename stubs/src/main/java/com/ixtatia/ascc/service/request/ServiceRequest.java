// Stand-in for the backend client: a service call's request frame (business object, tracking, client, destination, user, company).
package com.ixtatia.ascc.service.request;

import com.ixtatia.ascc.service.catalog.IServiceFunction;
import com.ixtatia.ascc.service.catalog.IServiceRequest;
import com.ixtatia.ascc.xmlBind.common.Client;
import com.ixtatia.ascc.xmlBind.common.ClientSessionTracking;
import com.ixtatia.ascc.xmlBind.common.Destination;
import com.ixtatia.ascc.xmlBind.common.User;

/**
 * T names the request type for the caller only; the frame carries any request business object.
 */
public class ServiceRequest<T extends IServiceFunction>
{
	/** The frame version this client writes and reads. */
	public static final String FRAME_VERSION = "1.0";

	public enum Company
	{
		TRUCK
	}

	private IServiceRequest serviceRequestBO;
	private ClientSessionTracking tracking;
	private Client client;
	private Destination destination;
	private User user;
	private Company company;

	public IServiceRequest getServiceRequestBO()
	{
		return serviceRequestBO;
	}

	public void setServiceRequestBO(IServiceRequest serviceRequestBO)
	{
		this.serviceRequestBO = serviceRequestBO;
	}

	public ClientSessionTracking getTracking()
	{
		return tracking;
	}

	public void setTracking(ClientSessionTracking tracking)
	{
		this.tracking = tracking;
	}

	public Client getClient()
	{
		return client;
	}

	public void setClient(Client client)
	{
		this.client = client;
	}

	/** @return the destination; a request without one gets an empty one that it keeps */
	public Destination getDestination()
	{
		if (destination == null)
		{
			destination = new Destination();
		}
		return destination;
	}

	public void setDestination(Destination destination)
	{
		this.destination = destination;
	}

	public User getUser()
	{
		return user;
	}

	public void setUser(User user)
	{
		this.user = user;
	}

	public Company getCompany()
	{
		return company;
	}

	public void setCompany(Company company)
	{
		this.company = company;
	}

	public String getFrameVersion()
	{
		return FRAME_VERSION;
	}
}

// Stand-in for the backend client: the ticket details of an ad-hoc order (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

public class AdHocDetailsDto
{
	private String kdmKeyword;
	private String screeningListNumber;
	private String ticketNumber;
	private String ticketSystem;

	public void setKdmKeyword(String kdmKeyword)
	{
		this.kdmKeyword = kdmKeyword;
	}

	public void setScreeningListNumber(String screeningListNumber)
	{
		this.screeningListNumber = screeningListNumber;
	}

	public void setTicketNumber(String ticketNumber)
	{
		this.ticketNumber = ticketNumber;
	}

	public void setTicketSystem(String ticketSystem)
	{
		this.ticketSystem = ticketSystem;
	}
}

// Stand-in for the backend client: an aggregate (AIN and type) of the calculateFlashware request (schema vponline_24_truck).
package com.ixtatia.ascc.xmlBind.vponline_24_truck;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AggregateType")
public class AggregateType
{
	private AggregateType.Aggregate aggregate;

	/** @return the aggregate, created on first use, as the request builder fills it in before setting it */
	public AggregateType.Aggregate getAggregate()
	{
		if (aggregate == null)
		{
			aggregate = new AggregateType.Aggregate();
		}
		return aggregate;
	}

	public void setAggregate(AggregateType.Aggregate aggregate)
	{
		this.aggregate = aggregate;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Aggregate
	{
		private String ain;
		private String type;

		public void setAin(String ain)
		{
			this.ain = ain;
		}

		public void setType(String type)
		{
			this.type = type;
		}
	}
}

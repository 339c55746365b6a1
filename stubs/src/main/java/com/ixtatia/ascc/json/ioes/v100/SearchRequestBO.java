// Stand-in for the backend client: request of the IO error DB search (model range, SA codes, ECUs); JSON.
package com.ixtatia.ascc.json.ioes.v100;

import com.ixtatia.ascc.service.catalog.IServiceRequest;

import java.util.List;
import java.util.Objects;

public class SearchRequestBO implements IServiceRequest
{
	private String br;
	private List<String> saCodes;
	private List<ECUData> ecus;

	public String getBr()
	{
		return br;
	}

	public void setBr(String br)
	{
		this.br = br;
	}

	public List<String> getSaCodes()
	{
		return saCodes;
	}

	public void setSaCodes(List<String> saCodes)
	{
		this.saCodes = saCodes;
	}

	public List<ECUData> getEcus()
	{
		return ecus;
	}

	public void setEcus(List<ECUData> ecus)
	{
		this.ecus = ecus;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof SearchRequestBO))
		{
			return false;
		}
		SearchRequestBO other = (SearchRequestBO) o;
		return Objects.equals(br, other.br) && Objects.equals(saCodes, other.saCodes) && Objects.equals(ecus, other.ecus);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(br, saCodes, ecus);
	}
}

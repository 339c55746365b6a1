// Stand-in for the backend client: one ECU of the IO error DB search (diagnosis name and diag ID); JSON.
package com.ixtatia.ascc.json.ioes.v100;

import java.util.Objects;

public class ECUData
{
	private String diogName;
	private String diagID;

	public String getDiogName()
	{
		return diogName;
	}

	public void setDiogName(String diogName)
	{
		this.diogName = diogName;
	}

	public String getDiagID()
	{
		return diagID;
	}

	public void setDiagID(String diagID)
	{
		this.diagID = diagID;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof ECUData && Objects.equals(diogName, ((ECUData) o).diogName) && Objects.equals(diagID, ((ECUData) o).diagID);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(diogName, diagID);
	}
}

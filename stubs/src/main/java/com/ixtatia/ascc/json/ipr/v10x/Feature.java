// Stand-in for the backend client: a key-value pair of the prediction services (features, environment and EEPROM data) (IPR v10x); JSON.
package com.ixtatia.ascc.json.ipr.v10x;

public class Feature
{
	private String key;
	private String value;

	public String getKey()
	{
		return key;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}

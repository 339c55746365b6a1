// Stand-in for the backend client: the task in a request's client block (process, step, mode).
package com.ixtatia.ascc.xmlBind.common;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Task", propOrder = { "process", "step", "mode" })
public class Task
{
	private String process;
	private String step;
	private String mode;

	public void setProcess(String process)
	{
		this.process = process;
	}

	public void setStep(String step)
	{
		this.step = step;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}
}

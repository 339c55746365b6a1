// Stand-in for the backend client: a request's client block (application and task).
package com.ixtatia.ascc.xmlBind.common;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Client", propOrder = { "application", "task" })
public class Client
{
	private Application application;
	private Task task;

	public void setApplication(Application application)
	{
		this.application = application;
	}

	public void setTask(Task task)
	{
		this.task = task;
	}
}

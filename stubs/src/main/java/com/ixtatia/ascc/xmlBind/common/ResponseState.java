// Stand-in for the backend client: the state of an answer (0 is success) with message code, message and source.
package com.ixtatia.ascc.xmlBind.common;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseState", propOrder = { "state", "msgCode", "msg", "msgSource" })
public class ResponseState
{
	private Integer state;
	private String msgCode;
	private String msg;
	private String msgSource;

	public Integer getState()
	{
		return state;
	}

	public void setState(Integer state)
	{
		this.state = state;
	}

	public String getMsgCode()
	{
		return msgCode;
	}

	public void setMsgCode(String msgCode)
	{
		this.msgCode = msgCode;
	}

	public String getMsg()
	{
		return msg;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}

	public String getMsgSource()
	{
		return msgSource;
	}

	public void setMsgSource(String msgSource)
	{
		this.msgSource = msgSource;
	}
}

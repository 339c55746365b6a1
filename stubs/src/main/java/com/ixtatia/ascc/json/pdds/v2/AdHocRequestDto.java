// Stand-in for the backend client: payload of the ad-hoc order: vehicle, causation, order type, ECU contexts (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import java.util.List;
import java.util.Map;

public class AdHocRequestDto
{
	public enum CausationEnum
	{
		ERROR, KDM, RECALL, SPECIAL_CONTROL
	}

	public enum OrderTypeEnum
	{
		FLASH, HW_REPLACEMENT_FACTORY_RESET, HW_REPLACEMENT_RESTORE_STATE, PARAMETER_FACTORY_RESET, PARAMETER_RESTORE_STATE;

		/** @return the text the backend uses for the value */
		public String getValue()
		{
			return name();
		}
	}

	private String relatedOrderUuid;
	private String finOrVin;
	private CausationEnum causation;
	private OrderTypeEnum orderType;
	private AdHocDetailsDto details;
	private Map<String, String> flashAttributes;
	private List<AdHocEcuContextDto> ecuContexts;

	public void setRelatedOrderUuid(String relatedOrderUuid)
	{
		this.relatedOrderUuid = relatedOrderUuid;
	}

	public void setFinOrVin(String finOrVin)
	{
		this.finOrVin = finOrVin;
	}

	public void setCausation(CausationEnum causation)
	{
		this.causation = causation;
	}

	public void setOrderType(OrderTypeEnum orderType)
	{
		this.orderType = orderType;
	}

	public void setDetails(AdHocDetailsDto details)
	{
		this.details = details;
	}

	public void setFlashAttributes(Map<String, String> flashAttributes)
	{
		this.flashAttributes = flashAttributes;
	}

	public void setEcuContexts(List<AdHocEcuContextDto> ecuContexts)
	{
		this.ecuContexts = ecuContexts;
	}
}

// Stand-in for the backend client: the result of one ECU action with the ECU context before and after (PDDS v2); JSON.
package com.ixtatia.ascc.json.pdds.v2;

import java.util.ArrayList;
import java.util.List;

public class EcuActionFeedbackDtoV2
{
	private String ecuActionUuid;
	private Boolean succeeded;
	private EcuContextDto beforeEcuContext;
	private EcuContextDto afterEcuContext;
	private List<DataSetFeedbackDtoV2> dataSetFeedbacks;

	public void setEcuActionUuid(String ecuActionUuid)
	{
		this.ecuActionUuid = ecuActionUuid;
	}

	public void setSucceeded(Boolean succeeded)
	{
		this.succeeded = succeeded;
	}

	public EcuContextDto getBeforeEcuContext()
	{
		return beforeEcuContext;
	}

	public void setBeforeEcuContext(EcuContextDto beforeEcuContext)
	{
		this.beforeEcuContext = beforeEcuContext;
	}

	public EcuContextDto getAfterEcuContext()
	{
		return afterEcuContext;
	}

	public void setAfterEcuContext(EcuContextDto afterEcuContext)
	{
		this.afterEcuContext = afterEcuContext;
	}

	public EcuActionFeedbackDtoV2 addDataSetFeedbacksItem(DataSetFeedbackDtoV2 item)
	{
		if (dataSetFeedbacks == null)
		{
			dataSetFeedbacks = new ArrayList<>();
		}
		dataSetFeedbacks.add(item);
		return this;
	}
}

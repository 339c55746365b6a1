// Stand-in for the host runtime (tactics): a test that only documents (it has nothing to run and
// completes with the default result).
package com.teradyne.ds.gradex.tactic;

public class DocumentTestTactic extends ContainerTacticSupport implements TestModel
{
	private volatile TacticResult result = new SimpleTacticResult(UnknownResultType.unknownResultType);

	@Override
	public void execute(TacticContext context, TacticListener listener)
	{
		result = defaultResult;
		listener.tacticComplete(defaultResult);
	}

	@Override
	public TacticResult getResult()
	{
		return result;
	}

	@Override
	public String getXmlTag()
	{
		return "DocumentTest";
	}
}

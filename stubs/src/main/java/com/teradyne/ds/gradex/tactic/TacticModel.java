// Stand-in for the host runtime (tactics): something that executes and reports to a listener.
package com.teradyne.ds.gradex.tactic;

public interface TacticModel extends com.teradyne.ds.gradex.presentation.PresenterModel
{
	TacticResult passResult = new SimpleTacticResult(PassResultType.passResultType);
	TacticResult failResult = new SimpleTacticResult(FailResultType.failResultType);
	TacticResult defaultResult = new SimpleTacticResult(DefaultResultType.defaultResultType);
	TacticResult continueResult = new SimpleTacticResult(ContinueResultType.continueResultType);
	/** The results of a tactic that only ends with the default result. */
	TacticResult[] defaultResults = { defaultResult };
	/** The results of a test tactic that ends with pass or fail. */
	TacticResult[] testResults = { passResult, failResult };

	/** Executes and then calls exactly one of listener.tacticComplete / listener.tacticException. */
	void execute(TacticContext context, TacticListener listener) throws Exception;

	/** @return the results this tactic may complete with */
	TacticResult[] getResults();

	/** Sets the state of the model after a run and reports the result on (unchanged by default). */
	default void setModelState(TacticContext context, TacticResult result, TacticListener listener)
	{
		listener.tacticComplete(result);
	}

	/** @return the tactic giving help on this one, or null */
	default TacticModel getContextHelpAsTacticModel()
	{
		return null;
	}

	/** @return the cost of running this tactic, or null when unknown */
	default com.teradyne.ds.gradex.cost.Cost getCost()
	{
		return null;
	}

	/** @return the result a disabled tactic stands for (it is skipped) */
	default TacticResult getDisabledResult()
	{
		return defaultResult;
	}
}

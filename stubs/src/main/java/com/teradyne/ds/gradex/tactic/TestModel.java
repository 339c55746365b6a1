// Stand-in for the host runtime (tactics): a tactic that is a test (e.g. a guided test).
package com.teradyne.ds.gradex.tactic;

public interface TestModel extends TacticModel
{
	com.teradyne.ds.gradex.message.MessageModel getName();

	/** @return the result of the test's last run (UnknownResultType before any run) */
	TacticResult getResult();
}

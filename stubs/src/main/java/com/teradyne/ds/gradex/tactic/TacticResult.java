// Stand-in for the host runtime (tactics): the outcome a tactic completes with.
package com.teradyne.ds.gradex.tactic;

public interface TacticResult
{
	TacticResultType getTacticResultType();
}

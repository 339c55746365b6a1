// Stand-in for the host runtime (tactics): a model that can be run directly from the presentation.
package com.teradyne.ds.gradex.tactic;

public interface Executable
{
	void execute(TacticContext context, TacticListener listener) throws Exception;
}

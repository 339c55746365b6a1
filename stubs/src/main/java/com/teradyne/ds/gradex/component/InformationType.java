// Stand-in for the host runtime (components): the kind of information a component tool offers.
package com.teradyne.ds.gradex.component;

public interface InformationType
{
	InformationType getInformationType();

	int getInformationTypeHint();
}

// Stand-in for the shell: the ZenZefi (certificate management) adapter service.
package com.ixtatia.india.zenzefiadapter;

public interface ZenZefiDummyService
{
	boolean isNiceAndShinyOverallState();

	boolean isZenZefiUpdating();

	boolean isCebasPKIRunning();

	boolean isZenZefiRunning();

	boolean userOwnsCebasEnhancedRight();

	boolean userOwnsCebasStandardRight();

	boolean userOwnsFlashRight();

	String activeUserInZenZefi();

	String lastKnownErrorMessage();

	int lastKnownErrorState();
}

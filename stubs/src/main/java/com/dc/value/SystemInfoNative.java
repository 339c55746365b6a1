// Stand-in for the OS drive information (JNI): the drives the settings list
// (system.drives.usb, system.drives.remote, system.drives.cdrom, each a string of drive names
// as the native call returns it); a drive holds a disk when its path exists.
package com.dc.value;

import java.io.File;

import com.teradyne.ds.launcher.Program;

public final class SystemInfoNative
{
	private SystemInfoNative()
	{
	}

	public static String getUSBDrives()
	{
		return Program.getSetting("system.drives.usb", "");
	}

	public static String getRemoteDrives()
	{
		return Program.getSetting("system.drives.remote", "");
	}

	public static String getCDROMDrives()
	{
		return Program.getSetting("system.drives.cdrom", "");
	}

	public static boolean isDiskInDrive(String drive)
	{
		return drive != null && new File(drive).exists();
	}
}

/*
 * Checks once, on the first server tick, logging if the mod's line names a newer version; a failed
 * or skipped check is not retried.
 */
package mods.UpdateChecker;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.EnumSet;
import java.util.logging.Level;

/**
 * Replacement for the update-check library. The update list is read from the address in the system property
 * "updatechecker.url" (none: no check), one "modName version" a line. As a server tick handler it checks once and logs.
 */
public class UpdateChecker implements ITickHandler, Notifier
{
	private final String modName, version;
	private boolean checked;

	public UpdateChecker(String modName, String version)
	{
		this.modName = modName;
		this.version = version;
	}

	public static void checkVersion(String modName, String version, Notifier notifier)
	{
		String address = System.getProperty("updatechecker.url");
		if (address == null)
			return;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(address).openStream())))
		{
			for (String line; (line = in.readLine()) != null;)
			{
				String[] parts = line.trim().split("\\s+");
				if (parts.length == 2 && parts[0].equals(modName) && isNewer(parts[1], version))
				{
					notifier.notifyOnUpdate();
					return;
				}
			}
		}
		catch (Exception ex)
		{
			FMLLog.log(Level.WARNING, ex, "Could not check for updates of " + modName);
		}
	}

	/** Compares dotted numbers part by part. */
	private static boolean isNewer(String latest, String current)
	{
		// Missing parts count as zero: 1.2.1 beats 1.2, and 1.2.0 does not.
		String[] a = latest.split("\\."), b = current.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++)
		{
			int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y)
				return x > y;
		}
		return false;
	}

	@Override
	public void notifyOnUpdate()
	{
		FMLLog.log(Level.INFO, "New update available for " + modName + "!");
	}

	@Override
	public void tickStart(EnumSet<TickType> type, Object... tickData)
	{
		if (!checked)
			checkVersion(modName, version, this);
		checked = true;
	}

	@Override
	public void tickEnd(EnumSet<TickType> type, Object... tickData)
	{
	}

	@Override
	public EnumSet<TickType> ticks()
	{
		return EnumSet.of(TickType.SERVER);
	}

	@Override
	public String getLabel()
	{
		return "UpdateChecker " + modName;
	}
}

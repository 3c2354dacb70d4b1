/*
 * Logs through java.util.logging's "ForgeModLoader" logger.
 */
package cpw.mods.fml.common;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Stand-in for FML's log: the "ForgeModLoader" logger. */
public class FMLLog
{
	private static final Logger log = Logger.getLogger("ForgeModLoader");

	public static void log(Level level, String message)
	{
		log.log(level, message);
	}

	public static void log(Level level, Throwable ex, String message)
	{
		log.log(level, message, ex);
	}

	public static void severe(String message)
	{
		log.log(Level.SEVERE, message);
	}
}

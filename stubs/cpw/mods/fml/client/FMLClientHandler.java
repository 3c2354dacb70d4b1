/*
 * Shows screens on the stub client; the player argument is ignored.
 */
package cpw.mods.fml.client;

import unnamed.atv;
import unnamed.awe;
import unnamed.uf;

/** Stand-in for FML's client handler. */
public class FMLClientHandler
{
	private static final FMLClientHandler instance = new FMLClientHandler();

	public static FMLClientHandler instance()
	{
		return instance;
	}

	public atv getClient()
	{
		return atv.w();
	}

	public void displayGuiScreen(uf player, awe screen)
	{
		atv.w().a(screen);
	}
}

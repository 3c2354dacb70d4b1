package cpw.mods.fml.common.network;

import unnamed.cm;

/** Stand-in for FML's connection handler: a player's login on the server. */
public interface IConnectionHandler
{
	void playerLoggedIn(Player player, cm manager);
}

package mods.Familiars.API.common;

import cpw.mods.fml.common.network.IConnectionHandler;
import cpw.mods.fml.common.network.Player;

import unnamed.cm;
import unnamed.uf;

public class ConnectionHandler implements IConnectionHandler
{
	@Override
	public void playerLoggedIn(Player player, cm manager)
	{
		// The save file is read first, so the unlocks sent next are this player's own.
		FamiliarWatcherServer.readFile((uf) player);
		// The unlock list locks all first; the familiar data then unlocks those that cost nothing.
		FamiliarWatcherServer.sendUnlocksTo(player);
		PacketHandler.sendFamiliarData((uf) player);
	}
}

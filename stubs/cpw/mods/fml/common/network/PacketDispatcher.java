package cpw.mods.fml.common.network;

import java.util.ArrayDeque;
import java.util.Queue;

import unnamed.ea;
import unnamed.jv;

/** Stand-in for FML's packet dispatcher: packets for the server wait in a queue for the host's loop; for a player, on its connection. */
public class PacketDispatcher
{
	public static final Queue<ea> toServer = new ArrayDeque<ea>();

	public static void sendPacketToServer(ea packet)
	{
		// Here it waits until the host drains the queue, while FML hands it to the client's
		// connection instead.
		toServer.add(packet);
	}

	public static void sendPacketToPlayer(ea packet, Player player)
	{
		((jv) player).a.b(packet);
	}
}

package cpw.mods.fml.common.network;

import unnamed.cm;
import unnamed.ea;

/** Stand-in for FML's packet handler. */
public interface IPacketHandler
{
	void onPacketData(cm manager, ea packet, Player player);
}

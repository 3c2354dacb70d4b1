package cpw.mods.fml.common;

import net.minecraft.server.MinecraftServer;

/** Stand-in for FML's common handler: the running server. */
public class FMLCommonHandler
{
	private static final FMLCommonHandler instance = new FMLCommonHandler();

	public static FMLCommonHandler instance()
	{
		return instance;
	}

	public MinecraftServer getMinecraftServerInstance()
	{
		return MinecraftServer.F();
	}
}

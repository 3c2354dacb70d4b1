package cpw.mods.fml.common.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for FML's network annotation: the mod's channels and its packet and connection handlers. */
@Retention(RetentionPolicy.RUNTIME)
public @interface NetworkMod
{
	String[] channels();

	boolean clientSideRequired();

	boolean serverSideRequired();

	Class<? extends IPacketHandler> packetHandler();

	Class<? extends IConnectionHandler> connectionHandler();
}

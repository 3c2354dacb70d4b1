/*
 * Encodes and decodes custom payloads on two channels: Familiars_API_S carries requests to the
 * server, Familiars_API_C updates to a client. Each payload opens with an int type code, and
 * strings go as two-byte chars from writeChars, framed by a length prefix or by terminator
 * characters that each reader must match. Server types: 0 equip, 1 remove, 2 store unlocks, 3
 * experience amount, 4 ability flag; client types: 0 unlock list, 1 lock one name, 2 data sheets,
 * each handed to the proxy.
 */
package mods.Familiars.API.common;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteStreams;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import unnamed.cm;
import unnamed.ea;
import unnamed.uf;

public class PacketHandler implements IPacketHandler
{

	@Override
	public void onPacketData(cm manager, ea packet, Player player)
	{
		// Payloads with no data are dropped before any read.
		if (packet.c == null)
			return;

		// Both channels share this handler; the channel name alone picks the decoder.
		if (packet.a.equals("Familiars_API_S"))
			handleServerPacket(manager, packet, player);

		else if (packet.a.equals("Familiars_API_C"))
			handleClientPacket(manager, packet, player);
	}

	private void handleClientPacket(cm manager, ea packet, Player player)
	{
		ByteArrayDataInput dat = ByteStreams.newDataInput(packet.c);

		switch (dat.readInt())
		{
		case 0:
			// lockAll is called before any unlock call for this packet.
			FamiliarsAPI.proxy.lockAll();
			
			StringBuilder sb = new StringBuilder();
			while (true)
			{
				// Chars before '[' form the last chosen name, then each ';' ends one unlocked name
				// until ']'; e.g. "cat[cat;dog;]" calls lastChoosenFamiliar("cat"), unlock("cat"),
				// unlock("dog"). A payload without ']' makes readChar run past the end and throw.
				char c = dat.readChar();

				if (c == ';')
				{
					FamiliarsAPI.proxy.unlock(sb.toString());
					sb = new StringBuilder();
					continue;
				}
				else if (c == ']')
					break;
				else if (c == '[')
				{
					FamiliarsAPI.proxy.lastChoosenFamiliar(sb.toString());
					sb = new StringBuilder();
					continue;
				}

				sb.append(c);
			}

			break;

		case 1:
			sb = new StringBuilder();
			while (true)
			{
				char c = dat.readChar();

				if (c == ';')
				{
					FamiliarsAPI.proxy.lock(sb.toString());
					break;
				}
				
				sb.append(c);
			}
			break;
			
		case 2:
			sb = new StringBuilder();
			while (true)
			{
				char c = dat.readChar();
				
				if (c == ';')
				{
					// Records are name, ';', boolean, int; the empty name before the final ';'
					// that sendFamiliarData writes ends the loop.
					if (sb.length() > 0) 
					{
						FamiliarsAPI.proxy.setFamiliarData(sb.toString(), dat.readBoolean(), dat.readInt());
						sb = new StringBuilder();
					} else
						break;

					continue;
				}

				sb.append(c);
			}
		}

	}

	private void handleServerPacket(cm manager, ea packet, Player player)
	{
		uf sender = (uf) player;
		ByteArrayDataInput dat = ByteStreams.newDataInput(packet.c);

		switch (dat.readInt())
		{
		case 0:
			// The length counts chars, matching name.length() in sendEquip.
			int length = dat.readInt();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < length; i++)
				sb.append(dat.readChar());

			FamiliarWatcherServer.equip(sb.toString(), sender);

			break;
		case 1:
			FamiliarWatcherServer.removeCurrentFamiliar(sender);
			break;
		case 2:
			// Everything before ']' replaces the stored unlocks string, which is saved at once and
			// later sent back by sendUnlocksTo.
			sb = new StringBuilder();
			while (true)
			{
				char c = dat.readChar();
				
				if (c == ']')
					break;
				
				sb.append(c);			
			}

			FamiliarWatcherServer.getPlayerInfo(sender).unlocks = sb.toString();
			FamiliarWatcherServer.writeFile(sender);

			break;
		case 3:
			// Math.min(0, n) keeps negatives and turns the rest into 0: -5 passes -5, 7 passes 0.
			sender.a(Math.min(0, dat.readInt()));
			break;
			
		case 4:
			// The stored flag is what CommonProxy.useAbility returns for this player.
			FamiliarWatcherServer.getPlayerInfo(sender).abilitiesEnabled = dat.readBoolean();
			break;
		}

	}

	public static void sendEquip(String name)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bytes);

		try
		{
			dos.writeInt(0);
			dos.writeInt(name.length());
			dos.writeChars(name);
		}
		catch (IOException e)
		{
		}

		ea pkt = new ea();
		pkt.a = "Familiars_API_S";
		pkt.c = bytes.toByteArray();
		pkt.b = bytes.size();

		PacketDispatcher.sendPacketToServer(pkt);
	}

	public static void sendRemove()
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bytes);

		try
		{
			dos.writeInt(1);
		}
		catch (IOException e)
		{
		}

		ea pkt = new ea();
		pkt.a = "Familiars_API_S";
		pkt.c = bytes.toByteArray();
		pkt.b = bytes.size();

		PacketDispatcher.sendPacketToServer(pkt);
	}

	public static void sendXPchange(int amount)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bytes);

		try
		{
			dos.writeInt(3);
			dos.writeInt(amount);
		}
		catch (IOException e)
		{
		}

		ea pkt = new ea();
		pkt.a = "Familiars_API_S";
		pkt.c = bytes.toByteArray();
		pkt.b = bytes.size();

		PacketDispatcher.sendPacketToServer(pkt);
	}

	public static void sendFamiliarData(uf player)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bytes);

		try
		{
			dos.writeInt(2);
			for (String familiar : FamiliarWatcherServer.stringToData.keySet())
			{
				FamiliarDataSheet data = FamiliarWatcherServer.stringToData.get(familiar);
				dos.writeChars(familiar + ";");
				dos.writeBoolean(data.enabled);
				dos.writeInt(data.getLevelToUnlock());
			}
			
			// A lone ';' gives the client an empty name, which ends its read loop.
			dos.writeChar(';');
		}
		catch (IOException e)
		{
		}

		ea pkt = new ea();
		pkt.a = "Familiars_API_C";
		pkt.c = bytes.toByteArray();
		pkt.b = bytes.size();

		PacketDispatcher.sendPacketToPlayer(pkt, (Player) player);
	}
	
	public static void sendEnableAbilities(boolean abilitiesEnabled, uf player)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bytes);
		
		try
		{
			// Handled by server type 4, which stores the flag in the sender's PlayerInfo.
			dos.writeInt(4);
			dos.writeBoolean(abilitiesEnabled);
		}
		catch (IOException e)
		{
		}
		
		ea pkt = new ea();
		pkt.a = "Familiars_API_S";
		pkt.c = bytes.toByteArray();
		pkt.b = bytes.size();

		PacketDispatcher.sendPacketToServer(pkt);
	}
}

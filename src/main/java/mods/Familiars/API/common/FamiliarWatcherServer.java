/*
 * Holds the server's familiar registry and per-player familiar state in static fields.
 * registerFamiliar fills four maps linking names, classes and data sheets; equip and
 * removeCurrentFamiliar change a player's current familiar and save it, and onTickInGame re-equips
 * the last chosen one when a player has none. Player records live in one save file, cached whole
 * in lastNbtTagCompound so each write keeps other players' entries. init must run before any
 * per-player call, since it creates the players map.
 */
package mods.Familiars.API.common;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.network.Player;
import cpw.mods.fml.common.registry.EntityRegistry;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import mods.Familiars.API.common.entity.Familiar;

import net.minecraft.server.MinecraftServer;

import unnamed.by;
import unnamed.ci;
import unnamed.ea;
import unnamed.jv;
import unnamed.uf;

public class FamiliarWatcherServer
{
	public static Map<Class, FamiliarDataSheet> classToData = new HashMap<Class, FamiliarDataSheet>();
	public static Map<Class<? extends Familiar>, String> classToString = new HashMap();
	public static Map<String, Class<? extends Familiar>> stringToClass = new HashMap();
	public static Map<String, FamiliarDataSheet> stringToData = new HashMap();

	/**
	 * Entries are made on first lookup by getPlayerInfo and are not removed here.
	 */
	public static Map<uf, PlayerInfo> players;
	public static by lastNbtTagCompound;

	public static void init()
	{
		FamiliarWatcherServer.players = new HashMap<uf, PlayerInfo>();
	}

	public static void onTickInGame()
	{
		for (Object obj : MinecraftServer.F().af().a)
		{
			uf player = (uf) obj;
			PlayerInfo pi = getPlayerInfo(player);
			Familiar fam = pi.currentFamiliar;

			if (player == null)
				continue;

			if (fam != null)
				if (player.ar != fam.ar)
					fam.x();

			if (fam != null && (player.M || fam.M))
				pi.currentFamiliar = null;
			// An empty lastChoosenFamiliar counts as none, since writeFile saves null as an empty
			// string and readFile brings it back that way.
			if (!player.M && pi.currentFamiliar == null && pi.lastChoosenFamiliar != null && !pi.lastChoosenFamiliar.equals(""))
				equip(pi.lastChoosenFamiliar, player);
		}
	}

	public static PlayerInfo getPlayerInfo(uf player)
	{
		if (!players.containsKey(player))
		{
			players.put(player, new PlayerInfo());
		}
		return players.get(player);
	}

	/**
	 * 
	 * @param name the familiar's internal name
	 * @return an instance of the familiar with <name> or null if no familiar could be found
	 */
	public static Familiar createFamiliarByName(String name)
	{
		// An unknown name yields a null class, which createFamiliarByClass turns into a null
		// result.
		return createFamiliarByClass(stringToClass.get(name));
	}

	/**
	 * 
	 * @param familiarClass the internal class of the familiar as a class object 
	 * @return an instance of the familiar with <familiarClass> or null if no familiar could be found
	 */
	public static Familiar createFamiliarByClass(Class<? extends Familiar> familiarClass)
	{

		Familiar entity = null;

		try
		{
			if (familiarClass != null)
			{
				// newInstance needs an accessible no-argument constructor; any failure is printed
				// and null is returned.
				entity = familiarClass.newInstance();
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}

		return entity;
	}

	public static void registerFamiliar(String name, Class<? extends Familiar> familiar, Object mod, int id, FamiliarDataSheet data)
	{
		// A repeated name is only logged: registration goes on and the later class and sheet
		// replace the earlier name mappings.
		if (stringToClass.containsKey(name))
		{
			String message = "A Familiar with the name " + name + " or its class already exists!";
			FMLLog.log(Level.SEVERE, message);
			FMLLog.severe(message);
		}
		classToData.put(familiar, data);
		stringToClass.put(name, familiar);
		stringToData.put(name, data);
		classToString.put(familiar, name);
		// Registered as "Familiar <name>" with the caller's id, tracking range 100, update
		// frequency 5 and no velocity updates.
		EntityRegistry.registerModEntity(familiar, "Familiar " + name, id, mod, 100, 5, false);
	}

	public static void equip(String name, uf player)
	{
		// Removing first also clears lastChoosenFamiliar, so an unknown name leaves the player
		// with no familiar and an empty last choice in the file.
		removeCurrentFamiliar(player);
		Familiar entity = createFamiliarByName(name);
		if (entity != null)
		{
			entity.spawn(player);
			getPlayerInfo(player).currentFamiliar = entity;
			getPlayerInfo(player).lastChoosenFamiliar = name;
		}
		writeFile(player);
	}

	public static void removeCurrentFamiliar(uf player)
	{
		PlayerInfo pi = getPlayerInfo(player);
		if (pi.currentFamiliar != null)
		{
			Familiar fam = pi.currentFamiliar;
			// Clearing the last choice as well stops onTickInGame from equipping this familiar
			// again.
			pi.lastChoosenFamiliar = null;
			pi.currentFamiliar = null;
			fam.x();
			writeFile(player);
		}
	}

	public static void writeFile(uf player)
	{
		try
		{
			// createNewFile does nothing when the file exists; the output stream then truncates it
			// and the whole cached compound is written back.
			File file = new File(getPath());
			file.createNewFile();
			FileOutputStream fileOutput = new FileOutputStream(file);
			if (FamiliarWatcherServer.lastNbtTagCompound == null)
				FamiliarWatcherServer.lastNbtTagCompound = new by();

			by playerList = new by();
			// The existing PlayerList and this player's compound are reused so keys this method
			// does not set are kept.
			if (lastNbtTagCompound.l("PlayerList") != null)
				playerList = lastNbtTagCompound.l("PlayerList");

			by playerNBT = new by();
			if (playerList.l(player.an()) != null)
				playerNBT = playerList.l(player.an());

			playerNBT.a("unlocks", getPlayerInfo(player).unlocks == null ? "" : getPlayerInfo(player).unlocks);
			playerNBT.a("lastFamiliar", getPlayerInfo(player).lastChoosenFamiliar == null ? "" : getPlayerInfo(player).lastChoosenFamiliar);
			playerList.a(player.an(), playerNBT);
			lastNbtTagCompound.a("PlayerList", playerList);
			ci.a(lastNbtTagCompound, fileOutput);
			fileOutput.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void readFile(uf player)
	{
		try
		{
			File file = new File(getPath());
			FileInputStream fileInput = new FileInputStream(file);

			// Replaces the cache with the file's contents so later writes build on what is on
			// disk.
			FamiliarWatcherServer.lastNbtTagCompound = ci.a(fileInput);

			by playerNBT = lastNbtTagCompound.l("PlayerList").l(player.an());
			getPlayerInfo(player).lastChoosenFamiliar = playerNBT.i("lastFamiliar");
			getPlayerInfo(player).unlocks = playerNBT.i("unlocks");

			fileInput.close();
		}
		catch (FileNotFoundException e)
		{
			// A missing or unreadable file is recreated from this player's in-memory data.
			writeFile(player);
		}
		catch (IOException e)
		{
			writeFile(player);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private static String getPath()
	{
		MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
		// When server.K() is true the file sits in a folder named by server.L() under the saves
		// directory; otherwise it goes in the directory server.d returns for L().
		String path = server.d(server.L()) + "/familiarSaveFile.dat";
		if (server.K()) {
			path = server.d("/saves") + "/" + server.L() + "/familiarSaveFile.dat";
		}
		return path;
	}

	public static void sendUnlocksTo(Player player)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bytes);
		uf entityplayer = (uf) player;

		try
		{
			// Layout read by client type 0: last familiar chars, '[', unlocks chars, ']'; e.g.
			// last "cat" and unlocks "cat;dog;" make the client unlock cat and dog and record cat
			// as last chosen.
			dos.writeInt(0);
			dos.writeChars(getPlayerInfo(entityplayer).lastChoosenFamiliar == null ? "" : getPlayerInfo(entityplayer).lastChoosenFamiliar);
			dos.writeChar('[');
			dos.writeChars(getPlayerInfo(entityplayer).unlocks == null ? "" : getPlayerInfo(entityplayer).unlocks);
			dos.writeChar(']');
		}
		catch (IOException e)
		{
		}

		ea pkt = new ea();
		pkt.a = "Familiars_API_C";
		pkt.c = bytes.toByteArray();
		pkt.b = bytes.size();

		PacketDispatcher.sendPacketToPlayer(pkt, player);
	}
	
	public static void lock(uf player, String familiar)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bytes);

		try
		{
			// The client reads up to the first ';', so the name must not contain one.
			dos.writeInt(1);
			dos.writeChars(familiar);
			dos.writeChar(';');
		}
		catch (IOException e)
		{
		}

		ea pkt = new ea();
		pkt.a = "Familiars_API_C";
		pkt.c = bytes.toByteArray();
		pkt.b = bytes.size();

		((jv)player).a.b(pkt);
	}
}

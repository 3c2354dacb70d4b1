/*
 * Drives the mod's lifecycle through the loader's phase events. Pre-init reads the general config
 * (guide item id, ability key code, global ability switch) and then creates the guide item; init
 * registers the server tick handler, runs the proxy's load, adds two guide recipes and registers
 * the projectile entity; post-init applies FamiliarsUnlockables.cfg to the registered data sheets
 * and rewrites it; each server start resets per-player state. configPath, set in pre-init, must
 * exist before the unlockables file is read, and familiars must be registered in
 * FamiliarWatcherServer before post-init for their lines to apply.
 */
package mods.Familiars.API.common;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.EnumSet;
import java.util.logging.Level;

import mods.Familiars.API.common.entity.FamiliarProjectile;
import mods.Familiars.API.common.item.ItemFamGuide;

import net.minecraftforge.common.Configuration;
import net.minecraftforge.common.Property;

import unnamed.yc;
import unnamed.ye;

@Mod(modid = "FamiliarsAPI", name = "Familiars API", version = "1.6.4", dependencies = "before:*")
@NetworkMod(channels = { "Familiars_API_C", "Familiars_API_S" }, clientSideRequired = true, serverSideRequired = true, packetHandler = PacketHandler.class, connectionHandler = ConnectionHandler.class)
public class FamiliarsAPI
{
	public static int guideID = 10101;
	public static yc guide;
	private static String configPath;
	public static boolean abilitiesEnabledGlobal = true;
	// Default key code; the config value replaces it in preInit.
	public static int abilityKey = 35;

	@SidedProxy(clientSide = "mods.Familiars.API.client.ClientProxy", serverSide = "mods.Familiars.API.common.CommonProxy")
	public static CommonProxy proxy;

	@Mod.Instance("FamiliarsAPI")
	public static FamiliarsAPI instance;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event)
	{
		proxy.preInit();
		// Stored for getPath, which postInit reaches through readUnlockables.
		configPath = event.getModConfigurationDirectory().getPath();

		// Starting the configuration file
		Configuration configuration = new Configuration(event.getSuggestedConfigurationFile());

		try
		{
			configuration.load();

			Property prop = configuration.getItem("guideID", FamiliarsAPI.guideID);
			FamiliarsAPI.guideID = prop.getInt(FamiliarsAPI.guideID);

			prop = configuration.get("general", "abilityKey", "35");
			prop.comment = "key-code for enabling/disabling familiars abilities, only affects the player (see http://www.minecraftwiki.net/wiki/Key_codes)";
			// getInt falls back to the current default when the stored text is not an integer.
			FamiliarsAPI.abilityKey = prop.getInt(FamiliarsAPI.abilityKey);

			prop = configuration.get("general", "abilitiesEnabledGlobal", "true");
			prop.comment = "set to false if familiars are only cosmetic and without any function (affects global server)";
			FamiliarsAPI.abilitiesEnabledGlobal = prop.getBoolean(true);

		}
		catch (Exception e)
		{
			FMLLog.log(Level.SEVERE, e, "Familiars API has a problem loading it's configuration");
			FMLLog.severe(e.getMessage());
		}
		finally
		{
			// save the configuration file
			configuration.save();
		}
		
		// Built only after config reading so ItemFamGuide gets the configured guideID.
		FamiliarsAPI.guide = (new ItemFamGuide(FamiliarsAPI.guideID)).b("FamGuide");

	}

	public static String getVersion()
	{
		return "1.6.4";
	}

	public static String getModName()
	{
		return "FamiliarsAPI";
	}

	@Mod.EventHandler
	public void load(FMLInitializationEvent evt)
	{
		TickRegistry.registerTickHandler(new ServerTickHandler(EnumSet.of(
				TickType.SERVER)), Side.SERVER);
		proxy.load();

		// The shaped layout puts X on top, Y, # and Z across the middle and W below, each letter
		// bound to the item after it; the shapeless recipe accepts the same five items anywhere in
		// the grid.
		GameRegistry.addRecipe(new ye(guide, 1), new Object[] { " X ", "Y#Z", " W ", Character.valueOf('X'), yc.bw, Character.valueOf('Y'), yc.bo, Character.valueOf('#'), yc.aN, Character.valueOf('Z'), yc.aZ, Character.valueOf('W'), yc.O });
		GameRegistry.addShapelessRecipe(new ye(guide, 1), new Object[] { yc.bw, yc.bo, yc.aN, yc.aZ, yc.O });
		
		// Register the projectile entity
		EntityRegistry.registerModEntity(FamiliarProjectile.class, "Projectile", 0, this, 160, 5, true);
	}

	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent evt)
	{
		readUnlockables();
	}

	@Mod.EventHandler
	public void serverStarted(FMLServerStartedEvent evt)
	{
		// Recreates the player map on every server start, dropping records from an earlier server
		// in the same process.
		FamiliarWatcherServer.init();
	}

	public static void readUnlockables()
	{
		try
		{
			BufferedReader fileIn = new BufferedReader(new InputStreamReader(new FileInputStream(getPath())));
			String line;

			while ((line = fileIn.readLine()) != null)
			{
				if (line.trim().startsWith("#"))
					continue;

				// Expects name;enabled;cost with no spaces, as createUnlockables writes it:
				// "cat;false;30" disables cat and sets its cost to 30, while lines with another
				// field count or an unregistered name are ignored.
				String[] parts = line.trim().split(";");

				if (parts.length == 3 && FamiliarWatcherServer.stringToData.containsKey(parts[0]))
				{
					FamiliarDataSheet data = FamiliarWatcherServer.stringToData.get(parts[0]);
					// Any text but exactly "true" disables, so " true" with a leading space reads
					// as false.
					data.enabled = parts[1].equals("true");
					data.levelToUnlock = Integer.parseInt(parts[2]);
				}
			}
			
			fileIn.close();
			// Rewriting after the read adds registered familiars missing from the file and drops
			// unknown lines and any comments but the header.
			createUnlockables();	
		}
		catch (FileNotFoundException e)
		{
			createUnlockables();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void createUnlockables()
	{
		try
		{
			PrintWriter fileOut = new PrintWriter(new File(getPath()));

			fileOut.println("# familiarname; true = enabled/false = disabled; XP cost (if 0 then avaiable from beginning)");

			// HashMap order, so the line order in the file is not fixed.
			for (String familiar : FamiliarWatcherServer.stringToData.keySet())
			{
				FamiliarDataSheet data = FamiliarWatcherServer.stringToData.get(familiar);

				fileOut.print(familiar + ";");
				fileOut.print(data.enabled + ";");
				fileOut.println(data.getLevelToUnlock());
			}

			fileOut.close();
		}
		catch (Exception ex)
		{
			System.out.println("Could not create FamiliarsUnlockables.cfg");
			ex.printStackTrace();
		}
	}

	private static String getPath()
	{
		// configPath is null until preInit runs.
		return configPath + "/FamiliarsUnlockables.cfg";
	}

}

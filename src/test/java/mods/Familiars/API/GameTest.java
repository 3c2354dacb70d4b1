/*
 * Base for the game tests. Before each test it clears the static registries and watcher state that
 * an earlier test filled, then starts a new SinglePlayer on a temporary folder. Helpers press
 * guide buttons at fixed screen points, register familiars on both sides as a pack does, and read
 * the save file. Other helpers capture printed text, log messages and model draws, so tests can
 * assert on them.
 */
package mods.Familiars.API;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.common.registry.TickRegistry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import mods.Familiars.API.client.FamiliarWatcherClient;
import mods.Familiars.API.client.gui.FamGuideGui;
import mods.Familiars.API.client.renderer.RenderFamiliar;
import mods.Familiars.API.common.FamiliarDataSheet;
import mods.Familiars.API.common.FamiliarWatcherServer;
import mods.Familiars.API.common.PlayerInfo;
import mods.Familiars.API.common.entity.Familiar;
import mods.Familiars.API.common.entity.FamiliarProjectile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import sample.SinglePlayer;
import unnamed.abw;
import unnamed.bbo;
import unnamed.bgl;
import unnamed.bjo;
import unnamed.by;
import unnamed.ci;
import unnamed.nn;

/** Starts the game as the example does, on a new folder, with the static state that a new process has. */
public abstract class GameTest
{
	/**
	 * These are {x, y} screen points passed to click, so they must follow the guide's layout.
	 */
	static final int[] BACK = { 70, 185 }, EQUIP = { 120, 185 }, PREV = { 185, 185 }, PAGE_PREV = { 215, 185 },
			PAGE_NEXT = { 230, 185 }, NEXT = { 255, 185 }, OPEN = { 200, 185 }, UNLOCK = { 220, 165 };
	static final bjo TEXTURE = new bjo("familiarsapi", "textures/entity/projectile.png");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected SinglePlayer game;

	/** A pack's familiar whose ability fires a projectile along z. */
	public static class Archer extends Familiar
	{
		/**
		 * This is static so a test can read it without holding the entity; restart sets it back to
		 * zero.
		 */
		static int shots;

		public Archer()
		{
		}

		public Archer(abw world)
		{
			super(world);
		}

		@Override
		public void useAbility()
		{
			FamiliarProjectile arrow = new FamiliarProjectile(q, this, 2.0F);
			arrow.z = 0.5D;
			q.d(arrow);
			shots++;
		}
	}

	@Before
	public void restart() throws Exception
	{
		// All of these maps are static and would carry registrations from the last test into the
		// next. They must be cleared before the new SinglePlayer is made, because its constructor
		// registers everything again.
		for (Map<?, ?> map : Arrays.<Map<?, ?>>asList(FamiliarWatcherServer.classToData, FamiliarWatcherServer.classToString,
				FamiliarWatcherServer.stringToClass, FamiliarWatcherServer.stringToData, FamiliarWatcherClient.classToData,
				FamiliarWatcherClient.classToString, FamiliarWatcherClient.stringToClass, FamiliarWatcherClient.stringToData,
				FamGuideGui.familiars, TickRegistry.handlers, EntityRegistry.entities, LanguageRegistry.names, bgl.a.q))
			map.clear();
		FamiliarWatcherServer.lastNbtTagCompound = null;
		FamiliarWatcherClient.currentFamiliar = null;
		FamiliarWatcherClient.lastChoosenFamiliar = "";
		FamiliarWatcherClient.dataRecieved = false;
		FamiliarWatcherClient.abilitiesEnabled = FamiliarWatcherClient.isKeyReleased = true;
		FamGuideGui.names.clear();
		FamGuideGui.lastFamiliarNo = 0;
		GameRegistry.recipes.clear();
		PacketDispatcher.toServer.clear();
		Keyboard.down.clear();
		Mouse.wheel = 0;
		// Cleared so that only a test which sets it has an update list to read.
		System.clearProperty("updatechecker.url");
		Archer.shots = 0;
		// This is built last: its constructor runs the mod's start-up and the sample pack, which
		// refill the maps cleared above.
		game = new SinglePlayer(folder.getRoot());
	}

	PlayerInfo info()
	{
		return FamiliarWatcherServer.getPlayerInfo(game.player);
	}

	/** The player's entry in the save file. */
	by saved() throws Exception
	{
		// The path is resolved under the same root that restart gave SinglePlayer.
		// Try-with-resources closes the stream once the entry is read.
		try (FileInputStream in = new FileInputStream(new File(folder.getRoot(), "saves/World/familiarSaveFile.dat")))
		{
			return ci.a(in).l("PlayerList").l("Player");
		}
	}

	void press(int[] button)
	{
		game.click(button[0], button[1], 0);
	}

	/** Opens the guide on the page of the familiar in that row of the list. */
	void openRow(int row)
	{
		// Rows sit 15 pixels apart from y 55: row 0 is clicked at 55, row 1 at 70.
		game.use();
		game.click(200, 55 + 15 * row, 0);
	}

	static FamiliarDataSheet sheet(String name, String description, int levels)
	{
		return new FamiliarDataSheet(name, description, "Find it.", "Test Pack", "Tester", 1.0F, 0, 0, levels);
	}

	/** Registers a familiar on both sides, as a pack does. */
	void register(String name, Class<? extends Familiar> familiar, String description, int levels)
	{
		// Each side gets its own sheet, since sheet() builds a new one on each call, so a change
		// to one side's sheet never shows on the other.
		FamiliarWatcherServer.registerFamiliar(name, familiar, this, 50, sheet(name, description, levels));
		FamiliarWatcherClient.registerFamiliar(name, familiar, sheet(name, description, levels));
	}

	Archer equipArcher() throws Exception
	{
		register("Archer", Archer.class, "Shoots.", 0);
		FamiliarWatcherServer.equip("Archer", game.player);
		game.tick();
		// The cast throws ClassCastException if the current familiar is not an Archer.
		return (Archer) info().currentFamiliar;
	}

	/** The entities that the renderer registered for that class draws with this recording model. */
	static List<nn> recordDrawing(Class<?> familiar)
	{
		List<nn> drawn = new ArrayList<nn>();
		// The anonymous model overrides a(nn, float) to record each entity rather than draw it.
		// The returned list fills later, as rendering happens, not at registration.
		RenderingRegistry.registerEntityRenderingHandler(familiar, new RenderFamiliar(new bbo()
		{
			@Override
			public void a(nn entity, float scale)
			{
				drawn.add(entity);
			}
		}, TEXTURE, 1.0F));
		return drawn;
	}

	interface Action
	{
		void run() throws Exception;
	}

	/** What the action prints: the font's texts and the chat lines. */
	static String printed(Action action) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try
		{
			action.run();
		}
		finally
		{
			// The finally puts System.out back even when the action throws, so later output is not
			// swallowed.
			System.setOut(out);
		}
		// This decodes with the platform default charset, the same one the PrintStream used to
		// encode.
		return bytes.toString();
	}

	/** What the action logs through FML's log. */
	static String logged(Action action) throws Exception
	{
		StringBuilder log = new StringBuilder();
		Handler handler = new Handler()
		{
			@Override
			public void publish(LogRecord record)
			{
				// Only the raw message text is kept, one record per line; the record's parameters
				// are not filled in.
				log.append(record.getMessage()).append('\n');
			}

			@Override
			public void flush()
			{
			}

			@Override
			public void close()
			{
			}
		};
		// The logger is global, so the handler is removed in finally to stop it from collecting
		// lines in later tests.
		Logger logger = Logger.getLogger("ForgeModLoader");
		logger.addHandler(handler);
		try
		{
			action.run();
		}
		finally
		{
			logger.removeHandler(handler);
		}
		return log.toString();
	}
}

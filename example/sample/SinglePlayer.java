package sample;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.PacketDispatcher;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.IEntityAdditionalSpawnData;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;

import mods.Familiars.API.common.FamiliarsAPI;

import net.minecraft.server.MinecraftServer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import unnamed.abw;
import unnamed.atv;
import unnamed.ea;
import unnamed.jv;
import unnamed.nn;
import unnamed.ye;

/**
 * Plays the host, Minecraft with FML, for one player in single player: it loads the mod and the sample pack as FML
 * does, starts the integrated server, logs the player in, and runs the game's loop on the player's input.
 */
public class SinglePlayer
{
	public final atv client = new atv();
	public final abw serverWorld = new abw(false);
	public final abw clientWorld = new abw(true);
	public final jv player = new jv(serverWorld, "Player");
	public final MinecraftServer server;
	private final IPacketHandler packets;
	private final Map<nn, nn> copies = new HashMap<nn, nn>();

	public SinglePlayer(File folder) throws ReflectiveOperationException
	{
		// The proxy is static, so null is the target; it gets a new instance of the annotation's
		// client-side class, as FML sets it up for a client.
		Field proxy = FamiliarsAPI.class.getField("proxy");
		proxy.set(null, Class.forName(proxy.getAnnotation(SidedProxy.class).clientSide()).getConstructor().newInstance());
		// The start-up events run in FML's order: preInit, load, the pack registering as another
		// mod's init would, then postInit.
		FamiliarsAPI mod = FamiliarsAPI.instance = new FamiliarsAPI();
		NetworkMod network = FamiliarsAPI.class.getAnnotation(NetworkMod.class);
		packets = network.packetHandler().getConstructor().newInstance();

		mod.preInit(new FMLPreInitializationEvent(new File(folder, "config"), FamiliarsAPI.class.getAnnotation(Mod.class).modid()));
		mod.load(new FMLInitializationEvent());
		new SamplePack().register();
		mod.postInit(new FMLPostInitializationEvent());

		// The server is made only after start-up and before serverStarted is sent.
		server = new MinecraftServer(folder, "World", true);
		mod.serverStarted(new FMLServerStartedEvent());
		// A single player object, built on the server world, serves both sides.
		client.f = clientWorld;
		client.h = player;
		server.af().a.add(player);
		// Login comes last, once the server's list holds the player, with no network manager.
		network.connectionHandler().getConstructor().newInstance().playerLoggedIn(player, null);
	}

	/** One tick: the server's, then the client's, each first taking the packets that the other side sent. */
	public void tick() throws ReflectiveOperationException
	{
		// The server first takes what the client sent during the last tick.
		deliver(PacketDispatcher.toServer);
		tick(Side.SERVER, TickType.SERVER, serverWorld);
		// This runs after the server tick, so whatever that tick spawned has its client copy
		// before the client tick reads its packets.
		copyEntities();

		deliver(player.a.a);
		tick(Side.CLIENT, TickType.CLIENT, clientWorld);
	}

	private void deliver(Queue<ea> queue)
	{
		// Polls until the queue is empty, so packets queued while handling are delivered in the
		// same call; all go to the one handler as from this player.
		for (ea packet; (packet = queue.poll()) != null;)
			packets.onPacketData(null, packet, player);
	}

	private void tick(Side side, TickType type, abw world)
	{
		// A side with no handlers still steps its world.
		Iterable<ITickHandler> handlers = TickRegistry.handlers.getOrDefault(side, Collections.<ITickHandler>emptyList());
		// Only handlers whose ticks() hold this type are called, each with a set of that type
		// alone.
		for (ITickHandler handler : handlers)
			if (handler.ticks().contains(type))
				handler.tickStart(EnumSet.of(type));
		// Start handlers run before the world's step and end handlers after it.
		world.h();
		for (ITickHandler handler : handlers)
			if (handler.ticks().contains(type))
				handler.tickEnd(EnumSet.of(type));
	}

	/** Makes, with its spawn data, the client's copy of each mod entity that the server spawned; kills those whose entity died. */
	private void copyEntities() throws ReflectiveOperationException
	{
		// Only classes known to EntityRegistry get a copy, and each server entity at most once
		// while it is a key in copies.
		for (nn entity : serverWorld.e)
			if (!copies.containsKey(entity) && EntityRegistry.entities.containsKey(entity.getClass()))
			{
				// Every copied class needs a public constructor that takes an abw.
				nn copy = entity.getClass().getConstructor(abw.class).newInstance(clientWorld);
				copy.u = entity.u;
				copy.v = entity.v;
				copy.w = entity.w;
				// The cast of copy holds because it was made from the same class.
				if (entity instanceof IEntityAdditionalSpawnData)
				{
					// The data goes through a byte array as over the network, so writeSpawnData
					// and readSpawnData must match field for field.
					ByteArrayDataOutput data = ByteStreams.newDataOutput();
					((IEntityAdditionalSpawnData) entity).writeSpawnData(data);
					((IEntityAdditionalSpawnData) copy).readSpawnData(ByteStreams.newDataInput(data.toByteArray()));
				}
				clientWorld.d(copy);
				copies.put(entity, copy);
			}

		for (Iterator<Map.Entry<nn, nn>> it = copies.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry<nn, nn> pair = it.next();
			if (pair.getKey().M)
			{
				pair.getValue().x();
				it.remove();
			}
		}
	}

	/** A right-click with the guide, on the client and then on the server. */
	public void use()
	{
		ye stack = new ye(FamiliarsAPI.guide, 1);
		// Client first, so the screen opens; the test shows the server call alone leaves client.n
		// null.
		FamiliarsAPI.guide.a(stack, clientWorld, player);
		FamiliarsAPI.guide.a(stack, serverWorld, player);
	}

	/** A click (button 0 left, 1 right) at x, y on the open screen, after the frame that the player saw. */
	public void click(int x, int y, int button)
	{
		Mouse.x = x;
		// Mouse y is flipped: with client.e at 480, y 55 gives 424, and frame turns it back the
		// same way.
		Mouse.y = client.e - y - 1;
		// A hidden frame runs first, so the screen handles the click after drawing with the mouse
		// at that spot, as in the game.
		frame(false);
		if (client.n != null)
			client.n.n(x, y, button);
	}

	public void wheel(int notches)
	{
		// 120 per notch; negative counts scroll down, as the usage line says.
		Mouse.wheel += 120 * notches;
	}

	/** A key pressed for one tick, then let go. */
	public void key(int key) throws ReflectiveOperationException
	{
		// The key is down for exactly one tick and up for the next, so a handler waiting for
		// release sees both.
		Keyboard.down.add(key);
		tick();
		Keyboard.down.remove(key);
		tick();
	}

	/** Draws the open screen: the font prints what it shows. */
	public void draw()
	{
		frame(true);
	}

	/** A frame of the open screen at the mouse's place, as the game draws between inputs; unless shown, its texts are not printed. */
	private void frame(boolean shown)
	{
		if (client.n == null)
			return;
		PrintStream out = System.out;
		// The font prints to System.out, so frames that are not shown write to a null stream.
		if (!shown)
			System.setOut(new PrintStream(OutputStream.nullOutputStream()));
		try
		{
			client.n.a(Mouse.x, client.e - Mouse.y - 1, 0.0F);
		}
		finally
		{
			// Restored in finally, so a failing draw leaves System.out as it was.
			System.setOut(out);
		}
	}

	/** One line of input; false when it is none of the commands. */
	public boolean command(String line) throws ReflectiveOperationException
	{
		// An empty line gives one empty word and returns false; a missing argument throws
		// ArrayIndexOutOfBoundsException, and a bad number throws NumberFormatException.
		String[] word = line.trim().split("\\s+");
		switch (word[0])
		{
		case "use":
			use();
			break;
		case "click":
			// Any fourth word other than "right" means button 0.
			click(Integer.parseInt(word[1]), Integer.parseInt(word[2]), word.length > 3 && word[3].equals("right") ? 1 : 0);
			break;
		case "wheel":
			wheel(Integer.parseInt(word[1]));
			break;
		case "key":
			key(Integer.parseInt(word[1]));
			break;
		case "tick":
			// With no count it ticks once; zero or a negative count ticks none.
			for (int i = word.length > 1 ? Integer.parseInt(word[1]) : 1; i > 0; i--)
				tick();
			break;
		case "draw":
			draw();
			break;
		case "xp":
			player.a(Integer.parseInt(word[1]));
			break;
		default:
			return false;
		}
		return true;
	}

	public static void main(String[] args) throws Exception
	{
		SinglePlayer game = new SinglePlayer(new File("run"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Blank lines and lines starting with # are skipped; each command is echoed before it
		// runs.
		for (String line; (line = in.readLine()) != null;)
			if (!line.isBlank() && !line.startsWith("#"))
			{
				System.out.println("> " + line);
				if (!game.command(line))
					System.out.println("commands: use, click X Y [right], wheel N (down < 0), key CODE, tick [N], draw, xp LEVELS");
			}
	}
}

/*
 * Each test drives one job of the mod end to end through SinglePlayer. The jobs covered are config
 * and registration at start-up, pack registration, the unlockables file, the data sent at login,
 * recipes, the guide screen, equip and remove, unlock by XP, getting the last choice back,
 * abilities, the familiar entity, projectiles, renderers and the update check. Tests that need
 * start-up to see a changed file or save write it first, then call restart, which keeps the same
 * temporary folder. Client state that depends on the server is checked after game.tick, because
 * only tick delivers the queued packets.
 */
package mods.Familiars.API;

import static org.junit.Assert.*;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import mods.Familiars.API.client.ClientTickHandler;
import mods.Familiars.API.client.FamiliarWatcherClient;
import mods.Familiars.API.client.gui.FamGuideGui;
import mods.Familiars.API.client.renderer.RenderFamiliarBiped;
import mods.Familiars.API.client.renderer.RenderFamiliarProjectile;
import mods.Familiars.API.common.CommonProxy;
import mods.Familiars.API.common.FamiliarDataSheet;
import mods.Familiars.API.common.FamiliarWatcherServer;
import mods.Familiars.API.common.FamiliarsAPI;
import mods.Familiars.API.common.PacketHandler;
import mods.Familiars.API.common.ServerTickHandler;
import mods.Familiars.API.common.entity.Familiar;
import mods.Familiars.API.common.entity.FamiliarProjectile;

import org.junit.Test;
import org.lwjgl.input.Mouse;

import sample.SamplePack;
import unnamed.bbj;
import unnamed.bgl;
import unnamed.nn;
import unnamed.of;
import unnamed.yc;
import unnamed.ye;

/** One test a job of ../shared/jobs.md, through the mod as the example starts it. */
public class JobsTest extends GameTest
{
	@Test
	public void startUpWritesAndReadsTheConfigAndRegistersEverything() throws Exception
	{
		File file = new File(folder.getRoot(), "config/FamiliarsAPI.cfg");
		Properties config = new Properties();
		try (FileReader in = new FileReader(file))
		{
			config.load(in);
		}
		// These are the values the mod writes into a fresh config folder.
		assertEquals("10101", config.getProperty("item.guideID"));
		assertEquals("35", config.getProperty("general.abilityKey"));
		assertEquals("true", config.getProperty("general.abilitiesEnabledGlobal"));
		assertEquals("FamGuide", LanguageRegistry.names.get(FamiliarsAPI.guide));
		assertTrue(TickRegistry.handlers.get(Side.SERVER).get(0) instanceof ServerTickHandler);
		assertTrue(TickRegistry.handlers.get(Side.CLIENT).get(0) instanceof ClientTickHandler);
		assertEquals(2, GameRegistry.recipes.size());
		assertTrue(EntityRegistry.entities.containsKey(FamiliarProjectile.class));
		// The renderer registry must map the projectile class to this renderer.
		assertTrue(bgl.a.a(new FamiliarProjectile(game.clientWorld)) instanceof RenderFamiliarProjectile);
		assertTrue(new File(folder.getRoot(), "config/FamiliarsUnlockables.cfg").exists());

		// Rewriting the file and restarting on the same folder shows the values are read back, not
		// just written.
		config.setProperty("item.guideID", "500");
		config.setProperty("general.abilityKey", "30");
		config.setProperty("general.abilitiesEnabledGlobal", "false");
		try (FileWriter out = new FileWriter(file))
		{
			config.store(out, null);
		}
		restart();
		assertEquals(500, FamiliarsAPI.guideID);
		assertEquals(30, FamiliarsAPI.abilityKey);
		assertFalse(FamiliarsAPI.abilitiesEnabledGlobal);
	}

	@Test
	public void packRegistersFamiliarsMadeByNameAndANameTakenTwiceIsReported() throws Exception
	{
		assertTrue(FamiliarWatcherServer.createFamiliarByName("Owl") instanceof SamplePack.Owl);
		assertTrue(FamiliarWatcherClient.createFamiliarByName("Wolf") instanceof SamplePack.Wolf);
		assertNull(FamiliarWatcherServer.createFamiliarByName("Cat"));
		// Owl was already registered by the sample pack at start-up. Registering it again, even
		// with another class, must log a line that names it.
		assertTrue(logged(() -> FamiliarWatcherServer.registerFamiliar("Owl", Archer.class, this, 9, sheet("Owl", "", 0))).contains("Owl"));
		assertTrue(logged(() -> FamiliarWatcherClient.registerFamiliar("Owl", Archer.class, sheet("Owl", "", 0))).contains("Owl"));
	}

	@Test
	public void unlockablesFileListsEveryFamiliarAndEditedValuesReachTheClient() throws Exception
	{
		Path file = folder.getRoot().toPath().resolve("config/FamiliarsUnlockables.cfg");
		List<String> lines = Files.readAllLines(file);
		// Each line reads name;enabled;levels and comes from the sample pack's sheets: Owl costs 0
		// levels and Wolf costs 5.
		assertTrue(lines.containsAll(Arrays.asList("Owl;true;0", "Wolf;true;5")));

		// Disabling Wolf and lowering it to 3 levels in the file must override the pack's values
		// after restart. The change must reach the client's sheet after one tick and still be in
		// the file afterwards.
		lines.set(lines.indexOf("Wolf;true;5"), "Wolf;false;3");
		Files.write(file, lines);
		restart();
		game.tick();
		FamiliarDataSheet wolf = FamiliarWatcherClient.getDataSheetByName("Wolf");
		assertFalse(wolf.enabled);
		assertEquals(3, wolf.getLevelToUnlock());
		assertTrue(Files.readAllLines(file).contains("Wolf;false;3"));
	}

	@Test
	public void loginSendsTheSavedUnlocksAndChoiceThenTheFamiliarData() throws Exception
	{
		// These are written straight into the save, so the login during restart reads them back.
		info().unlocks = "Wolf;";
		info().lastChoosenFamiliar = "Wolf";
		FamiliarWatcherServer.writeFile(game.player);
		restart();
		game.use();
		// Before the first tick no server packet has been delivered, so the guide shows its
		// missing-data text.
		assertTrue(printed(game::draw).contains("data from server is missing!"));

		game.tick();
		assertEquals("Wolf", FamiliarWatcherClient.lastChoosenFamiliar);
		assertTrue(FamiliarWatcherClient.getDataSheetByName("Wolf").isUnlocked());
		// Owl is unlocked without being in the saved list because it costs no levels.
		assertTrue(FamiliarWatcherClient.getDataSheetByName("Owl").isUnlocked());
		assertFalse(printed(game::draw).contains("missing"));
	}

	@Test
	public void bothRecipesMakeTheGuideWhichOpensOnTheClientOnly()
	{
		// Nine slots each: cross puts the five items in slots 1, 3, 4, 5 and 7, a plus in a
		// three-by-three grid; heap packs them into slots 0 to 4.
		yc[] cross = { null, yc.bw, null, yc.bo, yc.aN, yc.aZ, null, yc.O, null };
		yc[] heap = { yc.O, yc.aZ, yc.aN, yc.bo, yc.bw, null, null, null, null };
		assertSame(FamiliarsAPI.guide, GameRegistry.recipes.get(0).apply(Arrays.asList(cross)).b());
		// The first recipe gives nothing for the heap layout, while the second recipe takes it.
		assertNull(GameRegistry.recipes.get(0).apply(Arrays.asList(heap)));
		assertSame(FamiliarsAPI.guide, GameRegistry.recipes.get(1).apply(Arrays.asList(heap)).b());

		// Using the guide in the server world opens no screen; only the client-world call inside
		// game.use does.
		FamiliarsAPI.guide.a(new ye(FamiliarsAPI.guide, 1), game.serverWorld, game.player);
		assertNull(game.client.n);
		game.use();
		assertTrue(game.client.n instanceof FamGuideGui);
	}

	@Test
	public void guideListsFamiliarsLightsTheOneUnderTheMouseAndOpensItsPages() throws Exception
	{
		List<nn> drawn = recordDrawing(SamplePack.Owl.class);
		game.tick();
		game.use();
		// The y is flipped as click does: screen y 70, which is row 1 (Wolf), becomes client.e -
		// 71. The row under the pointer then prints in a colour unlike the other row.
		Mouse.x = 200;
		Mouse.y = game.client.e - 71;
		String main = printed(game::draw);
		assertTrue(main.contains("none equipped"));
		assertTrue(main.contains("303030  Owl"));
		assertTrue(main.contains("ffffff  Wolf"));

		game.click(200, 55, 0);
		assertTrue(printed(game::draw).contains("A quiet bird that"));
		// The page draws the familiar with its registered renderer, so the recording model
		// receives an Owl.
		assertTrue(drawn.get(0) instanceof SamplePack.Owl);
	}

	@Test
	public void guideWithoutFamiliarsSaysNoFampacksFound() throws Exception
	{
		// Emptying the client's name-to-class map leaves the guide with no familiars to list.
		FamiliarWatcherClient.stringToClass.clear();
		game.tick();
		game.use();
		press(OPEN);
		String shown = printed(game::draw);
		assertTrue(shown.contains("No Fampacks") && shown.contains("found!"));

		press(PREV);
		// A familiar registered after start-up must appear once the guide is opened again.
		register("Archer", Archer.class, "Shoots.", 0);
		game.use();
		press(OPEN);
		assertTrue(printed(game::draw).contains("Shoots."));
	}

	@Test
	public void equipSpawnsTheFamiliarBesideThePlayerSavesItAndTellsTheClient() throws Exception
	{
		game.tick();
		openRow(0);
		press(EQUIP);
		game.tick();
		Familiar owl = info().currentFamiliar;
		assertTrue(owl instanceof SamplePack.Owl);
		assertTrue(game.serverWorld.e.contains(owl));
		// stayBesideOwner sets u to the owner's u plus 1.
		assertEquals(game.player.u + 1, owl.u, 0);
		assertEquals("Owl", saved().i("lastFamiliar"));
		assertTrue(FamiliarWatcherClient.isCurrentFamiliar("Owl"));
		// The client's familiar is SinglePlayer's copy in the client world, not the server's
		// entity.
		assertSame(game.clientWorld, FamiliarWatcherClient.currentFamiliar.q);
	}

	@Test
	public void removeDropsTheFamiliarOnBothSidesAndFromTheSaveFile() throws Exception
	{
		game.tick();
		openRow(0);
		press(EQUIP);
		game.tick();
		Familiar owl = info().currentFamiliar;
		// After BACK, pressing EQUIP again while the Owl is equipped takes it off.
		press(BACK);
		press(EQUIP);
		game.tick();
		assertNull(info().currentFamiliar);
		assertTrue(owl.M);
		assertNull(FamiliarWatcherClient.currentFamiliar);
		assertEquals("", saved().i("lastFamiliar"));
		assertTrue(printed(game::draw).contains("none equipped"));
	}

	@Test
	public void unlockByXPNeedsTheLevelsWhichTheServerTakesAndSaves() throws Exception
	{
		game.tick();
		openRow(1);
		press(PAGE_NEXT);
		// With no levels the first UNLOCK must fail, so the client's sheet stays locked.
		press(UNLOCK);
		game.tick();
		FamiliarDataSheet wolf = FamiliarWatcherClient.getDataSheetByName("Wolf");
		assertFalse(wolf.isUnlocked());

		// Seven levels less the cost of 5 leave 2. The server takes them only when the tick
		// delivers the client's request, so the level is still 7 right after the press.
		game.player.a(7);
		press(UNLOCK);
		assertEquals(7, game.player.bH);
		game.tick();
		assertEquals(2, game.player.bH);
		assertTrue(wolf.isUnlocked());
		assertEquals("Wolf;", saved().i("unlocks"));

		// A further request for 5 levels, more than the 2 left, must leave the level unchanged.
		PacketHandler.sendXPchange(5);
		game.tick();
		assertEquals(2, game.player.bH);
	}

	@Test
	public void theLastChoiceIsEquippedAgainAfterLoginDeathAndDimensionChange() throws Exception
	{
		// Equipped before restart so that the login during restart restores the saved last choice.
		FamiliarWatcherServer.equip("Owl", game.player);
		restart();
		game.tick();
		Familiar first = info().currentFamiliar;
		assertTrue(first instanceof SamplePack.Owl);

		// Once the familiar is removed, the next tick spawns a fresh one of the same choice.
		first.x();
		game.tick();
		Familiar second = info().currentFamiliar;
		assertFalse(second.M);

		// A change of ar drops the old familiar; spawn copies the player's ar, here -1, to the new
		// one.
		game.player.ar = -1;
		game.tick();
		assertTrue(second.M);
		assertEquals(-1, info().currentFamiliar.ar);

		// While the player is dead no familiar is kept; once the player is alive again, the last
		// choice comes back.
		game.player.M = true;
		game.tick();
		assertNull(info().currentFamiliar);
		game.player.M = false;
		game.tick();
		assertTrue(info().currentFamiliar instanceof SamplePack.Owl);
	}

	@Test
	public void packLocksOnTheClientAndUnlocksAndLocksAreSavedOnTheServer() throws Exception
	{
		game.tick();
		FamiliarWatcherServer.lock(game.player, "Owl");
		game.tick();
		assertFalse(FamiliarWatcherClient.getDataSheetByName("Owl").isUnlocked());

		// Unlocks and locks made on the client reach the server's info and save file after a tick.
		FamiliarWatcherClient.unlockWithNotify("Wolf");
		game.tick();
		assertEquals("Wolf;", saved().i("unlocks"));
		FamiliarWatcherClient.lock("Wolf");
		game.tick();
		assertEquals("", info().unlocks);
	}

	@Test
	public void abilityKeyTogglesAbilitiesWhichNeedTheGlobalSwitchToo() throws Exception
	{
		equipArcher();
		assertTrue(Archer.shots > 0);
		// game.key holds the key for one tick and releases it for another, and that one press
		// turns abilities off and prints the notice.
		assertTrue(printed(() -> game.key(FamiliarsAPI.abilityKey)).contains("Familiarabilities disabled"));
		assertFalse(info().abilitiesEnabled);
		int shots = Archer.shots;
		game.tick();
		assertEquals(shots, Archer.shots);
		// A new common proxy must also refuse this player's ability.
		assertFalse(new CommonProxy().useAbility(game.player));

		game.key(FamiliarsAPI.abilityKey);
		// With the player's toggle back on, the global switch alone must stop shots for a tick.
		// Restoring it lets exactly one more shot fire in the next tick.
		FamiliarsAPI.abilitiesEnabledGlobal = false;
		shots = Archer.shots;
		game.tick();
		FamiliarsAPI.abilitiesEnabledGlobal = true;
		assertEquals(shots, Archer.shots);
		game.tick();
		assertEquals(shots + 1, Archer.shots);
	}

	@Test
	public void familiarStaysBesideItsOwnerAndRemovesItselfWithoutOne() throws Exception
	{
		FamiliarWatcherServer.equip("Owl", game.player);
		game.player.u = 10;
		game.tick();
		assertEquals(11, info().currentFamiliar.u, 0);

		// With no owner, l_ removes the familiar on its first server update.
		Familiar stray = new SamplePack.Owl(game.serverWorld);
		game.serverWorld.d(stray);
		game.tick();
		assertTrue(stray.M);
		assertFalse(game.serverWorld.e.contains(stray));
	}

	@Test
	public void projectileHurtsWhatItHitsInItsShootersNameAndIsDrawn() throws Exception
	{
		Archer archer = equipArcher();
		of target = new of(game.serverWorld);
		target.u = archer.u;
		target.w = archer.w + 3;
		game.serverWorld.d(target);
		// Six ticks give the Archer's arrows time to reach the target 3 units away.
		for (int i = 0; i < 6; i++)
			game.tick();
		assertTrue(target.aT < 20.0F);
		// FamiliarProjectile builds its damage source from itself and its shooter, so the archer
		// is named.
		assertSame(archer, target.aU.i());

		FamiliarProjectile copy = new FamiliarProjectile(game.clientWorld);
		// This only checks that the projectile renderer runs without throwing on a client-world
		// entity.
		bgl.a.a(copy).a(copy, 0, 0, 0, 0, 0);
	}

	@Test
	public void familiarRenderersDrawTheModelWithTheTextureInWorldAndGuide() throws Exception
	{
		List<nn> drawn = recordDrawing(SamplePack.Wolf.class);
		SamplePack.Wolf wolf = new SamplePack.Wolf(game.clientWorld);
		bgl.a.a(wolf).a(wolf, 0, 0, 0, 0, 0);
		assertEquals(1, drawn.size());

		List<nn> biped = new ArrayList<nn>();
		// This replaces the Owl's renderer from start-up, so the guide page draws through the
		// recording biped model.
		RenderingRegistry.registerEntityRenderingHandler(SamplePack.Owl.class, new RenderFamiliarBiped(new bbj()
		{
			@Override
			public void a(nn entity, float scale)
			{
				biped.add(entity);
			}
		}, TEXTURE, 1.0F));
		game.tick();
		openRow(0);
		game.draw();
		assertTrue(biped.get(0) instanceof SamplePack.Owl);
	}

	@Test
	public void newerVersionGivesTheClientOneChatLineAndTheServerALogLine() throws Exception
	{
		File list = folder.newFile("versions.txt");
		Files.write(list.toPath(), Arrays.asList("OtherMod 9.0", "FamiliarsAPI 1.6.5"));
		// The property points the update check at a local list; the other mod's line must be
		// ignored.
		System.setProperty("updatechecker.url", list.toURI().toString());
		String chat = printed(() -> {
			game.tick();
			game.tick();
		});
		// Split with limit -1 keeps trailing empty parts, so n occurrences give n + 1 parts; two
		// ticks must give exactly one chat line.
		assertEquals(1, chat.split("New update available for FamiliarsAPI!", -1).length - 1);

		// After a common proxy's load, a tick must report the same update through the FML log
		// instead.
		new CommonProxy().load();
		assertTrue(logged(game::tick).contains("New update available for FamiliarsAPI!"));
	}
}

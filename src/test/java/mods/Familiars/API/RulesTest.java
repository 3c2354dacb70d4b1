/*
 * Drives a scripted game through ticks, draws, clicks, wheel turns and key presses. It then checks
 * the familiar guide's page, selection and button states, and the familiar data that the server's
 * sends leave on the client. Every test ticks once before it acts, and any extra familiars are
 * registered ahead of that tick. The list runs by name: Bat0 to Bat9 when registered, then Owl,
 * then Wolf. Text checks search what printed() captured during a draw.
 */
package mods.Familiars.API;

import static org.junit.Assert.*;

import mods.Familiars.API.client.FamiliarWatcherClient;
import mods.Familiars.API.client.gui.FamGuideGui;
import mods.Familiars.API.common.FamiliarDataSheet;
import mods.Familiars.API.common.FamiliarWatcherServer;
import mods.Familiars.API.common.PacketHandler;
import mods.Familiars.API.common.entity.Familiar;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

/** The rules that the jobs rest on: packets, the guide's buttons, list and texts, the key, what can't be equipped. */
public class RulesTest extends GameTest
{
	/**
	 * Ten distinct Familiar subclasses, one for each Bat name registered in the scrolling and text
	 * tests; Bat1 to Bat9 extend Bat0.
	 */
	public static class Bat0 extends Familiar {}
	public static class Bat1 extends Bat0 {}
	public static class Bat2 extends Bat0 {}
	public static class Bat3 extends Bat0 {}
	public static class Bat4 extends Bat0 {}
	public static class Bat5 extends Bat0 {}
	public static class Bat6 extends Bat0 {}
	public static class Bat7 extends Bat0 {}
	public static class Bat8 extends Bat0 {}
	public static class Bat9 extends Bat0 {}

	private FamGuideGui guide()
	{
		// Casts the client's open screen, so it works only while the guide is shown.
		return (FamGuideGui) game.client.n;
	}

	@Test
	public void unlockListOfSeveralAndDisabledFamiliarDataReachTheClient() throws Exception
	{
		game.tick();
		info().unlocks = "Wolf;Owl;";
		info().lastChoosenFamiliar = "Wolf";
		// Owl is disabled on the server before the data is sent, so the client's copy must arrive
		// disabled.
		FamiliarWatcherServer.stringToData.get("Owl").enabled = false;
		FamiliarWatcherServer.sendUnlocksTo(game.player);
		PacketHandler.sendFamiliarData(game.player);
		// The asserts come after a tick so the client has run after both sends.
		game.tick();
		assertEquals("Wolf", FamiliarWatcherClient.lastChoosenFamiliar);
		assertTrue(FamiliarWatcherClient.getDataSheetByName("Wolf").isUnlocked());
		FamiliarDataSheet owl = FamiliarWatcherClient.getDataSheetByName("Owl");
		// One check covers three flags: Owl must be disabled, locked and not available from the
		// start.
		assertFalse(owl.enabled || owl.isUnlocked() || owl.availableFromBeginning);
	}

	@Test
	public void lockedOrDisabledFamiliarCannotBeEquipped() throws Exception
	{
		game.tick();
		// Row 1 is Wolf; the later PREV moves to row 0, Owl.
		openRow(1);
		press(EQUIP);
		game.tick();
		assertNull(info().currentFamiliar);

		// Owl is disabled on the server and the data is resent, so the second refusal covers a
		// disabled familiar.
		FamiliarWatcherServer.stringToData.get("Owl").enabled = false;
		PacketHandler.sendFamiliarData(game.player);
		game.tick();
		press(PREV);
		press(EQUIP);
		game.tick();
		assertNull(info().currentFamiliar);
	}

	@Test
	public void unlockButtonNeedsALockedEnabledFamiliarAndItsLevelsOrCreative() throws Exception
	{
		game.tick();
		openRow(1);
		press(PAGE_NEXT);
		FamiliarDataSheet wolf = FamiliarWatcherClient.getDataSheetByName("Wolf");
		game.draw();
		// buttons[7] is read as the unlock button, and h is the stub button's enabled flag; each
		// check follows a draw.
		assertFalse(guide().buttons[7].h);
		game.player.a(5);
		game.draw();
		assertTrue(guide().buttons[7].h);
		// Disabling turns the button off, and enabling an already unlocked Wolf keeps it off.
		wolf.setEnabled(false);
		game.draw();
		assertFalse(guide().buttons[7].h);
		wolf.setEnabled(true);
		wolf.unlock();
		game.draw();
		assertFalse(guide().buttons[7].h);

		game.player.a(-5);
		press(PREV);
		FamiliarWatcherClient.getDataSheetByName("Owl").lock();
		game.draw();
		assertFalse(guide().buttons[7].h);
		// The stub controller's h() returns this flag, so the locked Owl becomes unlockable in
		// creative mode.
		game.client.c.creative = true;
		game.draw();
		assertTrue(guide().buttons[7].h);
	}

	@Test
	public void backReturnsToTheMainPageWhereCloseClosesAndRightClickClosesAnywhere() throws Exception
	{
		game.tick();
		openRow(0);
		FamGuideGui guide = guide();
		// From a detail page, BACK returns to state 0 on the same screen object; a second BACK
		// closes it.
		press(BACK);
		assertEquals(0, guide.state);
		assertSame(guide, game.client.n);
		press(BACK);
		assertNull(game.client.n);

		openRow(0);
		// Button 1 is a right click; the stub screen passes only button 0 to its buttons, so the
		// close must come from the guide itself.
		game.click(10, 10, 1);
		assertNull(game.client.n);
	}

	@Test
	public void nextAndPrevWrapAndThePageButtonsCycleThroughThreePages() throws Exception
	{
		game.tick();
		openRow(1);
		// With two rows, NEXT from 1 wraps to 0 and PREV from 0 wraps back to 1.
		press(NEXT);
		assertEquals(0, FamGuideGui.lastFamiliarNo);
		press(PREV);
		assertEquals(1, FamGuideGui.lastFamiliarNo);

		int[] pages = new int[4];
		for (int i = 0; i < 3; i++)
		{
			press(PAGE_NEXT);
			pages[i] = guide().state;
		}
		press(PAGE_PREV);
		pages[3] = guide().state;
		// From state 1, PAGE_NEXT gives 2, 3, then wraps to 1; PAGE_PREV from 1 wraps to 3.
		assertArrayEquals(new int[] { 2, 3, 1, 3 }, pages);
	}

	@Test
	public void aClickPicksTheRowUnderItInsideTheListOnly() throws Exception
	{
		game.tick();
		game.use();
		// At the same height, x 262 misses the list and x 261 hits it; the click at 172, 65 picks
		// row 0.
		game.click(262, 66, 0);
		assertEquals(0, guide().state);
		game.click(261, 66, 0);
		assertEquals(1, FamGuideGui.lastFamiliarNo);
		press(BACK);
		game.click(172, 65, 0);
		assertEquals(0, FamGuideGui.lastFamiliarNo);
		assertEquals(1, guide().state);
	}

	@Test
	public void theWheelScrollsALongListOneRowANotchWithinItsEnds() throws Exception
	{
		Class<?>[] bats = { Bat0.class, Bat1.class, Bat2.class, Bat3.class, Bat4.class, Bat5.class, Bat6.class, Bat7.class, Bat8.class, Bat9.class };
		for (int i = 0; i < bats.length; i++)
			register("Bat" + i, bats[i].asSubclass(Familiar.class), "", 0);
		game.tick();
		game.use();
		String shown = printed(game::draw);
		// Eight rows fit: of twelve entries, Bat0 to Bat7 show and Bat8 does not.
		assertTrue(shown.contains("Bat7") && !shown.contains("Bat8"));

		// One notch scrolls one row, so a click on the top row now gives index 1, Bat1.
		game.wheel(-1);
		game.draw();
		game.click(200, 55, 0);
		assertEquals(1, FamGuideGui.lastFamiliarNo);
		press(BACK);
		// Five more notches would reach offset 6, but twelve entries minus eight rows caps it at
		// 4: Bat4 at the top, Wolf last, Bat3 hidden.
		for (int i = 0; i < 5; i++)
		{
			game.wheel(-1);
			game.draw();
		}
		shown = printed(game::draw);
		assertTrue(shown.contains("Bat4") && shown.contains("Wolf") && !shown.contains("Bat3"));
		// Six notches up from offset 4 stop at 0: Bat0 shows, and Owl, the ninth entry, does not.
		for (int i = 0; i < 6; i++)
		{
			game.wheel(1);
			game.draw();
		}
		shown = printed(game::draw);
		assertTrue(shown.contains("Bat0") && !shown.contains("Owl"));
	}

	@Test
	public void longTextsBreakAtTheLastSpaceInNineteenCharactersOrHard() throws Exception
	{
		register("Bat0", Bat0.class, "Supercalifragilisticexpialidocious wins", 0);
		game.tick();
		openRow(0);
		String shown = printed(game::draw);
		// The first word has no space within 19 characters, so it breaks hard after
		// Supercalifragilisti; cexpialidocious wins is 20, so it breaks at its space, which leads
		// the third line.
		assertTrue(shown.contains("  Supercalifragilisti\n") && shown.contains("  cexpialidocious\n") && shown.contains("   wins\n"));
	}

	@Test
	public void theAbilityKeyTogglesOnceWhileHeldAndNotWithAScreenOpen() throws Exception
	{
		game.tick();
		// Held across two ticks, the key must toggle only once, leaving abilitiesEnabled false.
		Keyboard.down.add(35);
		game.tick();
		game.tick();
		assertFalse(FamiliarWatcherClient.abilitiesEnabled);

		Keyboard.down.clear();
		game.tick();
		// use() opens the guide, as in the click test; with it open, pressing again must not
		// toggle back.
		game.use();
		Keyboard.down.add(35);
		game.tick();
		assertFalse(FamiliarWatcherClient.abilitiesEnabled);
	}
}

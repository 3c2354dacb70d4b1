/*
 * A familiar guide screen that lets the player browse familiars and equip, remove or unlock them.
 * The constructor fills static caches of familiar instances and sorted names from
 * FamiliarWatcherClient.stringToClass once, then sizes a scrollable list from the name count. A_
 * builds eight FamGuiButtons, and each render pass calls updateButtons to set their labels and
 * flags from state. It then draws either the MAIN page (the equipped familiar and the name list)
 * or one of three guide pages for names.get(lastFamiliarNo). Clicks change state and
 * lastFamiliarNo or call FamiliarWatcherClient, and A_ must run before rendering because
 * updateButtons dereferences every button.
 */
package mods.Familiars.API.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import mods.Familiars.API.client.FamiliarWatcherClient;
import mods.Familiars.API.client.renderer.RenderFamiliar;
import mods.Familiars.API.client.renderer.RenderFamiliarBiped;
import mods.Familiars.API.common.FamiliarDataSheet;
import mods.Familiars.API.common.entity.Familiar;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import unnamed.att;
import unnamed.aut;
import unnamed.awe;
import unnamed.bgl;
import unnamed.bgm;
import unnamed.bjo;
import unnamed.bma;
import unnamed.ls;

public class FamGuideGui extends awe
{
	private static final bjo texture = new bjo("familiarsapi", "textures/gui/FamGuide.png");

	/** Cache of familiar instances by name */
	public static HashMap<String, Familiar> familiars = new HashMap<String, Familiar>();

	/** Cache of all familiar names */
	public static ArrayList<String> names = new ArrayList<String>();

	/** Currently selected familiar */
	public static int lastFamiliarNo = 0;

	/**
	 * Pages DESCRIPTION through AUTHOR form a cycle stepped by buttons 4 and 5; MAIN sits outside
	 * that cycle.
	 */
	private final int MAIN = 0; // Current familiar equipped
	private final int DESCRIPTION = 1; // Description of the familiar
	private final int UNLOCK = 2; // How to unlock
	private final int AUTHOR = 3; // Pack and author name

	/**
	 * Current page
	 */
	public int state = MAIN;

	/**
	 * Each array index equals the id that the button-action switch reads from guibutton.g.
	 */
	public FamGuiButton[] buttons = new FamGuiButton[8];

	protected int xSize;
	protected int ySize;

	/**
	 * listHeight is the scroll range in pixels, scrollY runs from 0 to listHeight, and
	 * scrollHeight is the thumb length, where 139 means no scroll bar is drawn.
	 */
	private int listHeight;
	private int scrollY;
	private int scrollHeight;

	private int stringColor = 0x303030;
	
	public FamGuideGui()
	{
		xSize = 256;
		ySize = 167;
		listHeight = 0;
		scrollY = 0;
		scrollHeight = 0;

		// Filled only while the static list is empty, so a null or empty class map on one opening
		// is retried on the next.
		if (names.isEmpty())
		{
			Map<String, Class<? extends Familiar>> map = FamiliarWatcherClient.stringToClass;
			
			if (map != null)
			{
				for (String s : map.keySet())
				{
					Familiar f = FamiliarWatcherClient.createFamiliarByName(s);
					familiars.put(s, f);
					names.add(s);
				}
			}
			
			if (!names.isEmpty())
			{
				Collections.sort(names);
			}
		}
		
		if (names.size() > 0)
		{
			// Each row is 15 px over a 135 px area, so 10 names give 15*11-135 = 30 and a thumb of
			// 139/169*139 = 114; 8 names give 0 and a thumb of 139.
			listHeight = 15 * (names.size() + 1) - 135;
			scrollHeight = (int) ((double) 139 / (listHeight + 139) * 139);
	
			// When the list fits (for example 5 names, listHeight -45), the ratio exceeds 139 and
			// is clamped to 139, which hides the bar.
			if (scrollHeight <= 0 || scrollHeight > 139)
			{
				scrollHeight = 139;
			}
		}
	}

	public void A_()
	{
		super.A_();

		// Button 6 overlaps buttons 3 to 5, but updateButtons never shows it together with them.
		buttons[0] = new FamGuiButton(0, g / 2 - 110, h / 2 + 60, 40, 15, "close");
		buttons[1] = new FamGuiButton(1, g / 2 - 60, h / 2 + 60, 45, 15, "remove");

		buttons[2] = new FamGuiButton(2, g / 2 + 80, h / 2 + 60, 35, 15, "next");
		buttons[3] = new FamGuiButton(3, g / 2 + 12, h / 2 + 60, 35, 15, "prev");

		buttons[4] = new FamGuiButton(4, g / 2 + 48, h / 2 + 60, 15, 15, "<");
		buttons[5] = new FamGuiButton(5, g / 2 + 64, h / 2 + 60, 15, 15, ">");

		buttons[6] = new FamGuiButton(6, g / 2 + 19, h / 2 + 60, 90, 15, "open FamGuide");
		
		buttons[7] = new FamGuiButton(7, g / 2 + 41, h / 2 + 40, 45, 15, "unlock");

		for (int i = 0; i < buttons.length; ++i)
		{
			// Each button is added to the inherited list i, which the render method walks and
			// casts to FamGuiButton.
			this.i.add(buttons[i]);
		}

		updateButtons();
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks)
	{
		// Shifting right by one halves the free space, which centres the 256 by 167 panel.
		int left = (g - xSize) >> 1;
		int top = (h - ySize) >> 1;

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.N.a(texture);

		GL11.glPushMatrix();
		b(left, top, 0, 0, xSize, ySize);
		GL11.glPopMatrix();

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		FamiliarDataSheet data = null;

		// Runs every frame so labels and flags follow state changes made by clicks.
		updateButtons();

		// Returning here also skips drawing the buttons.
		if (!FamiliarWatcherClient.dataRecieved)
		{
			o.b("data from server is missing!", left + 60, 80 + top, stringColor);
			return;
		}

		if (state == MAIN)
		{
			o.b("Current Familiar", 28 + left, 10 + top, stringColor);

			drawList(mouseX, mouseY, partialTicks);

			if (FamiliarWatcherClient.lastChoosenFamiliar == null || FamiliarWatcherClient.lastChoosenFamiliar.equals(""))
			{
				o.b("none equipped", 33 + left, 25 + top, stringColor);
			}
			else
			{
				data = FamiliarWatcherClient.getCurrentDataSheet();

				if (data != null)
				{
					String s = data.getGuideName();
					o.b(s, left + 65 - o.a(s) / 2, 25 + top, stringColor);

					drawFamiliarModel(partialTicks, mouseY, mouseX, FamiliarWatcherClient.lastChoosenFamiliar, data);
				}
			}
		}
		else if (names.isEmpty())
		{
			String s = "No Fampacks";

			o.b(s, left + 65 - o.a(s) / 2, 50 + top, stringColor);

			s = "found!";

			o.b(s, left + 65 - o.a(s) / 2, 70 + top, stringColor);

		}
		else
		{
			// The guide pages use data without a null check, so every cached name needs a data
			// sheet.
			data = FamiliarWatcherClient.getDataSheetByName(names.get(lastFamiliarNo));

			o.b("FamGuide", 45 + left, 10 + top, stringColor);

			drawFamiliarModel(partialTicks, mouseY, mouseX, names.get(lastFamiliarNo), data);

			String s = data.getGuideName();

			o.b(s, left + 65 - o.a(s) / 2, 25 + top, stringColor);

			if (state == DESCRIPTION)
			{
				o.b("Description:", left + 190 - o.a("Description:") / 2, 10 + top, stringColor);

				drawAndSplitString(data.getDescription(), 190 + left, 30 + top);
			}
			else if (state == UNLOCK)
			{
				o.b("How to unlock:", left + 190 - o.a("How to unlock:") / 2, 10 + top, stringColor);

				drawAndSplitString(data.getHowToUnlock(), 190 + left, 30 + top);
			}
			else
			{
				o.b("FamPack:", left + 190 - o.a("FamPack:") / 2, 20 + top, stringColor);
				o.b(data.getPackName(), left + 190 - o.a(data.getPackName()) / 2, 35 + top, stringColor);

				o.b("Author:", left + 190 - o.a("Author:") / 2, 60 + top, stringColor);

				drawAndSplitString(data.getAuthor(), 190 + left, 75 + top);
			}

			f.N.a(texture);

			// Equip is re-enabled each frame, then cleared for a locked or disabled familiar (a
			// 7x9 texture region at 207,169 is also drawn) or for the one already current.
			buttons[1].h = true;

			if (!data.isUnlocked() || !data.enabled)
			{
				b(left + 22, top + 40, 207, 169, 7, 9);
				buttons[1].h = false;
			}

			if (FamiliarWatcherClient.isCurrentFamiliar(names.get(lastFamiliarNo)))
			{
				buttons[1].h = false;
			}
		}

		for (int i = 0; i < this.i.size(); ++i)
		{
			FamGuiButton button = (FamGuiButton) this.i.get(i);
			button.a(f, mouseX, mouseY);
		}

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * Splits the string and renders each row centered on the given x,y pos
	 */
	private void drawAndSplitString(String s, int x, int y)
	{
		// Wraps at 19 characters on the last space: "the quick brown fox jumps" gives "the quick
		// brown" and then " fox jumps", keeping the leading space.
		StringBuffer sb = new StringBuffer(s);

		int index = 19;
		int length = 0;
		int lineY = 0;
		String line;

		while (sb.length() > 0)
		{
			if (sb.length() >= 19)
			{
				length = 19;
				// lastIndexOf gives -1 with no space and 0 for a leading space; both fail the
				// index > 0 test, so a hard 19-character cut is used.
				index = sb.substring(0, length).lastIndexOf(' ', length - 1);
			}
			else
			{
				index = length = sb.length();
			}

			line = sb.substring(0, index > 0 ? index : length);

			o.b(line, x - o.a(line) / 2, y + lineY, stringColor);

			sb.delete(0, index > 0 ? index : length);

			lineY += 15;
		}
	}

	/**
	 * Render method for the list
	 */
	private void drawList(int mouseX, int mouseY, float partialTicks)
	{
		int left = (g - xSize) >> 1;
		int top = (h - ySize) >> 1;

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		if (scrollHeight != 139)
		{
			drawScrollBar();
		}

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		for (int i = 0; i < names.size(); ++i)
		{
			// Rows start at y 20 and are shifted up by scrollY; only rows with y from 20 to 125
			// fit the test, so with scrollY 30 the first visible row is index 2.
			int y = 15 * i + 20 - scrollY;

			if (y >= 20 && y + 9 < 135)
			{
				FamiliarDataSheet data = FamiliarWatcherClient.getDataSheetByName(names.get(i));

				// Rescales LWJGL event coordinates, whose Y origin is at the bottom, into the g by
				// h space and flips Y so hover matches the click test.
				int mx = Mouse.getEventX() * g / f.d;
				int my = h - Mouse.getEventY() * h / f.e - 1;

				if (mouseInRadioButton(mx - left, my - top, i))
				{
					o.b(data.getGuideName(), left + 190 - o.a(data.getGuideName()) / 2, y + top, 0xFFFFFF);
				}
				else
				{
					o.b(data.getGuideName(), left + 190 - o.a(data.getGuideName()) / 2, y + top, stringColor);
				}
			}
		}

		if (scrollHeight != 139)
		{
			// The wheel is read only while a bar exists; each frame with wheel movement shifts one
			// 15 px row, clamped to 0..listHeight.
			int wheel = Mouse.getDWheel();

			if (wheel < 0)
			{
				scrollY += 15;

				if (scrollY > listHeight)
				{
					scrollY = listHeight;
				}
			}
			else if (wheel > 0)
			{
				scrollY -= 15;

				if (scrollY < 0)
				{
					scrollY = 0;
				}
			}
		}

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * draws the scroll bar for the list
	 */
	private void drawScrollBar()
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		f.N.a(texture);

		int x = ((g - xSize) >> 1) + 235;

		// The thumb offset is scaled to the free track, so with listHeight 30 and a 114 px thumb,
		// scrollY 30 puts it 19+25 px down; the guard stops a division by zero.
		int startY = ((h - ySize) >> 1) + 19 + scrollY * (139 - scrollHeight) / (listHeight == 0 ? 1 : listHeight);
		int y = startY;

		// A top cap row (texture y 182), repeated middle rows (183) and a bottom row (184) make up
		// the thumb.
		b(x, y, 205, 182, 5, 1);

		for (++y; y < startY + scrollHeight - 25; ++y)
		{
			b(x, y, 205, 183, 5, 1);
		}

		b(x, y, 205, 184, 5, 1);
	}

	public boolean f()
	{
		return false;
	}

	protected void a(aut guibutton)
	{
		// On MAIN, close passes null to f.a; on a guide page it returns to MAIN instead.
		switch (guibutton.g)
		{
			case 0: // close
				if (state == MAIN)
				{
					f.a((awe) null);
					break;
				}
				else
				{
					state = MAIN;
				}
				break;

			case 1: // remove/equip current selection;
				if (state == MAIN)
				{
					FamiliarWatcherClient.removeCurrentFamiliar();
				}
				else if (!names.isEmpty())
				{
					FamiliarWatcherClient.equip(names.get(lastFamiliarNo));
				}

				break;

			case 2: // next

				// Next and prev wrap: with 5 names, 4 goes to 0 and 0 goes to 4; an empty list
				// leaves 0.
				if (++lastFamiliarNo >= names.size())
				{
					lastFamiliarNo = 0;
				}

				break;

			case 3: // prev

				if (--lastFamiliarNo < 0)
				{
					lastFamiliarNo = Math.max(0, names.size() - 1);
				}

				break;

			case 4: // previous page

				// Stepping back from DESCRIPTION gives 0, which wraps to AUTHOR, so MAIN is never
				// reached this way.
				if (--state < DESCRIPTION)
				{
					state = AUTHOR;
				}
				break;

			case 5: // next page

				if (++state > AUTHOR)
				{
					state = DESCRIPTION;
				}
				break;

			case 6: // open FamGuide

				state = DESCRIPTION;
				break;
				
			case 7: // unlock

				// No empty-list check here, since updateButtons shows button 7 only when names is
				// not empty.
				FamiliarWatcherClient.unlockByXP(names.get(lastFamiliarNo));
				break;
		}
	}

	/**
	 * Called when the mouse is clicked.
	 */
	protected void a(int x, int y, int button)
	{
		super.a(x, y, button);

		// A button value of 1 passes null to f.a, like close does on MAIN.
		if (button == 1)
		{
			f.a((awe) null);
		}

		if (state == MAIN)
		{
			int left = (g - xSize) >> 1;
			int top = (h - ySize) >> 1;

			x -= left;
			y -= top;

			// A box test runs first, then a per-row test whose first hit selects that familiar and
			// opens its description.
			if (button == 0 && x >= 140 && x < 230 && y >= 16 && y < 135)
			{
				for (int i = 0; i < names.size(); ++i)
				{
					if (mouseInRadioButton(x, y, i))
					{
						lastFamiliarNo = i;
						state = DESCRIPTION;
						return;
					}
				}
			}
		}
	}

	/**
	 * Returns true if the mouse has is hovering over a radio button
	 */
	public boolean mouseInRadioButton(int mouseX, int mouseY, int index)
	{
		int x = 140;
		// Rows are 15 px tall and touch each other; at scrollY 0, row 0 covers x 139..239 and y
		// 15..29.
		int y = 15 * index + 16 - scrollY;
		return mouseX >= x - 1 && mouseX < x + 100 && mouseY >= y - 1 && mouseY < y + 14;
	}

	/** Updates the buttons text, visible and hover state */
	private void updateButtons()
	{
		if (state == MAIN)
		{
			buttons[0].f = "close";
			buttons[1].f = "remove";
			buttons[1].h = true;

			buttons[2].i = buttons[3].i = buttons[4].i = buttons[5].i = false;

			buttons[6].i = true;
		}
		else
		{
			buttons[0].f = "back";
			buttons[1].f = "equip";

			buttons[2].i = buttons[3].i = buttons[4].i = buttons[5].i = true;

			buttons[6].i = false;
		}

		// Button 7 is hidden and its second flag cleared unless the UNLOCK page is shown for a
		// real entry.
		buttons[7].i = buttons[7].h = false;
		
		if (state == UNLOCK && !names.isEmpty())
		{
			buttons[7].i = true;
			
			FamiliarDataSheet data = FamiliarWatcherClient.getDataSheetByName(names.get(lastFamiliarNo));
			
			// Enabled only for an enabled, still-locked familiar whose positive level requirement
			// is at most f.h.bH, or whenever f.c.h() is true.
			if (!data.isUnlocked() && data.enabled && (data.getLevelToUnlock() > 0 && data.getLevelToUnlock() <= f.h.bH || f.c.h()))
			{
				buttons[7].h = true;
			}
		}
	}

	public void b()
	{
		super.b();
	}

	protected void drawFamiliarModel(float partialTicks, int mouseY, int mouseX, String name, FamiliarDataSheet data)
	{
		// Names not in the list, such as the equipped familiar, are created and cached on first
		// draw.
		if (familiars.get(name) == null)
		{
			familiars.put(name, FamiliarWatcherClient.createFamiliarByName(name));
		}

		Familiar fam = familiars.get(name);

		// The bob comes from ls.a of age/10, scaled by 3; the spin treats age*0.05 as radians and
		// converts it with 57.295776 degrees per radian.
		float bobOffset = (ls.a(FamiliarWatcherClient.age / 10.0F) * 3.0F) + 0.1F;
		float rotation = FamiliarWatcherClient.age * 0.05F * 57.295776F;

		int x = (g - xSize) / 2;
		int y = (h - ySize) / 2;

		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
		GL11.glEnable(GL11.GL_COLOR_MATERIAL);
		GL11.glPushMatrix();

		float guiScale = data.getGuiScale();

		GL11.glTranslatef(x + data.getGuiOffsetX(), y + data.getGuiOffsetY() + bobOffset, 100F);
		// The negative X scale and the 180° Z turn together flip only the Y axis.
		GL11.glScalef(-guiScale, guiScale, guiScale);
		GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
		GL11.glRotatef(rotation, 0.0F, -1.0F, 0.0F);

		att.b();

		bgm render = bgl.a.a(fam);

		if (render != null)
		{
			// The two familiar renderers get their GUI render path; any other renderer falls back
			// to its general a call.
			if (render instanceof RenderFamiliar)
			{
				((RenderFamiliar) render).doRenderInGui(fam, 0D, 0D, 0D, 0F, 0F);
			}
			else if (render instanceof RenderFamiliarBiped)
			{
				((RenderFamiliarBiped) render).doRenderInGui(fam, 0D, 0D, 0D, 0F, 0F);
			}
			else
			{
				render.a(fam, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
			}
		}

		GL11.glPopMatrix();

		att.a();
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		bma.a(bma.b, 240F, 240F);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}

}

/*
 * Holds what a pack gives for one familiar. The texts and preview settings are fixed at
 * construction. The enabled, unlocked and availableFromBeginning flags and the level cost can
 * change later, through setters or as public fields.
 */
package mods.Familiars.API.common;

/**
 * What a pack says of one familiar: the guide's texts, the preview's scale and offsets, and the XP levels it costs;
 * and whether it is enabled and unlocked.
 */
public class FamiliarDataSheet
{
	/**
	 * Starts true, so a new sheet counts as enabled until setEnabled(false) is called.
	 */
	public boolean enabled = true;
	public int levelToUnlock;
	/**
	 * Starts false, so every new sheet is locked until unlock() is called.
	 */
	public boolean unlocked;
	public boolean availableFromBeginning;

	private final String guideName;
	private final String description;
	private final String howToUnlock;
	private final String packName;
	private final String author;
	private final float guiScale;
	private final int guiOffsetX;
	private final int guiOffsetY;

	public FamiliarDataSheet(String guideName, String description, String howToUnlock, String packName, String author, float guiScale, int guiOffsetX, int guiOffsetY, int levelToUnlock)
	{
		this.guideName = guideName;
		this.description = description;
		this.howToUnlock = howToUnlock;
		this.packName = packName;
		this.author = author;
		this.guiScale = guiScale;
		this.guiOffsetX = guiOffsetX;
		this.guiOffsetY = guiOffsetY;
		// The level cost is the only constructor argument that can change afterwards.
		this.levelToUnlock = levelToUnlock;
	}

	public String getGuideName()
	{
		return guideName;
	}

	public String getDescription()
	{
		return description;
	}

	public String getHowToUnlock()
	{
		return howToUnlock;
	}

	public String getPackName()
	{
		return packName;
	}

	public String getAuthor()
	{
		return author;
	}

	public float getGuiScale()
	{
		return guiScale;
	}

	public int getGuiOffsetX()
	{
		return guiOffsetX;
	}

	public int getGuiOffsetY()
	{
		return guiOffsetY;
	}

	public int getLevelToUnlock()
	{
		return levelToUnlock;
	}

	public boolean isUnlocked()
	{
		return unlocked;
	}

	/**
	 * It takes a count of levels, not XP points, and writes the same field that getLevelToUnlock
	 * reads.
	 */
	public void setXPToUnlock(int levelToUnlock)
	{
		this.levelToUnlock = levelToUnlock;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void lock()
	{
		unlocked = false;
	}

	public void unlock()
	{
		unlocked = true;
	}

	/**
	 * This only sets the flag; nothing in this class clears it again.
	 */
	public void availableFromBeginning()
	{
		availableFromBeginning = true;
	}
}

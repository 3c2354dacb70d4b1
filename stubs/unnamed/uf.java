package unnamed;

import cpw.mods.fml.common.network.Player;

/** Stand-in for the host's player: its name, chat and experience levels. */
public class uf extends of implements Player
{
	public int bH; // experience level
	private final String name;

	public uf(abw world, String name)
	{
		super(world);
		this.name = name;
	}

	public String an()
	{
		return name;
	}

	/** A chat line to this player: the stand-in prints it, without its colour codes. */
	public void a(String message)
	{
		// Printed only; the host sends the player a chat message.
		System.out.println("[chat] " + message.replaceAll("\u00a7.", ""));
	}

	/** Adds experience levels, or takes them when negative. */
	public void a(int levels)
	{
		bH = Math.max(0, bH + levels);
	}
}

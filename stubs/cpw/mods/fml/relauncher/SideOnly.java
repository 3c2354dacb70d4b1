package cpw.mods.fml.relauncher;

/** Stand-in for FML's mark of what exists on one side only. */
public @interface SideOnly
{
	/**
	 * Not kept at run time, and nothing strips marked members here, unlike FML.
	 */
	Side value();
}

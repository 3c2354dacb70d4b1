package cpw.mods.fml.common;

/** Stand-in for FML's tick types. */
public enum TickType
{
	CLIENT, SERVER
}

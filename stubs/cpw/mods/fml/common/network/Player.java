package cpw.mods.fml.common.network;

/** Stand-in for FML's network player. */
public interface Player
{
}

package net.minecraftforge.event;

/** Stand-in for Forge's event subscription mark. */
public @interface ForgeSubscribe
{
}

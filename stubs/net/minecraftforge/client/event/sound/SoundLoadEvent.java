package net.minecraftforge.client.event.sound;

/** Stand-in for Forge's sound-load event. */
public class SoundLoadEvent
{
}

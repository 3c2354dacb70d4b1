package org.lwjgl.input;

/** Stand-in for LWJGL's mouse, set by the host's input: the last event's place (y from the bottom) and the wheel turned since it was read. */
public class Mouse
{
	public static int x, y, wheel;

	public static int getEventX()
	{
		return x;
	}

	public static int getEventY()
	{
		return y;
	}

	public static int getDWheel()
	{
		int turned = wheel;
		wheel = 0;
		return turned;
	}
}

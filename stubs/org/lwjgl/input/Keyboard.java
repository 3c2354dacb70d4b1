package org.lwjgl.input;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for LWJGL's keyboard: the keys that the host's input holds down. */
public class Keyboard
{
	public static final Set<Integer> down = new HashSet<Integer>();

	public static boolean isKeyDown(int key)
	{
		return down.contains(key);
	}
}

/*
 * Both constants carry OpenGL's real values.
 */
package org.lwjgl.opengl;

/** Stand-in for LWJGL's OpenGL 1.1: the stood-in client has no GL context, so each call does nothing. */
public class GL11
{
	public static final int GL_QUADS = 0x7, GL_COLOR_MATERIAL = 0xB57;

	public static void glColor4f(float red, float green, float blue, float alpha)
	{
	}

	public static void glPushMatrix()
	{
	}

	public static void glPopMatrix()
	{
	}

	public static void glEnable(int cap)
	{
	}

	public static void glDisable(int cap)
	{
	}

	public static void glTranslatef(float x, float y, float z)
	{
	}

	public static void glScalef(float x, float y, float z)
	{
	}

	public static void glRotatef(float angle, float x, float y, float z)
	{
	}

	public static void glBegin(int mode)
	{
	}

	public static void glEnd()
	{
	}

	public static void glTexCoord2f(float s, float t)
	{
	}

	public static void glVertex3f(float x, float y, float z)
	{
	}
}

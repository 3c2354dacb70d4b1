package unnamed;

/** Stand-in for the host's GUI base: textured rectangles (GL: nothing here) and centred text. */
public class avk
{
	public void b(int x, int y, int u, int v, int width, int height)
	{
	}

	public void a(avi font, String text, int x, int y, int color)
	{
		font.b(text, x - font.a(text) / 2, y, color);
	}
}

package unnamed;

/** Stand-in for the host's button. */
public class aut extends avk
{
	public int b, c, d, e, g; // width, height, x, y, id
	public String f; // text
	public boolean h = true, i = true; // enabled, visible

	public aut(int id, int x, int y, int width, int height, String text)
	{
		g = id;
		d = x;
		e = y;
		b = width;
		c = height;
		f = text;
	}

	public void a(atv client, int mouseX, int mouseY)
	{
	}

	/** 0 when disabled, 2 under the mouse, else 1. */
	protected int a(boolean hover)
	{
		return !h ? 0 : hover ? 2 : 1;
	}

	protected void b(atv client, int mouseX, int mouseY)
	{
	}
}

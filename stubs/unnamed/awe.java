package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's screen. */
public class awe extends avk
{
	public atv f;
	public int g, h; // size
	public List i = new ArrayList(); // buttons
	public avi o;

	/** Opens it on the client at that size. */
	public void a(atv client, int width, int height)
	{
		f = client;
		o = client.l;
		g = width;
		h = height;
		i.clear();
		A_();
	}

	public void A_()
	{
	}

	public void a(int mouseX, int mouseY, float partialTicks)
	{
	}

	protected void a(aut button)
	{
	}

	/** A left click on a visible, enabled button is handed to a(aut). */
	protected void a(int x, int y, int button)
	{
		if (button == 0)
			for (Object each : i)
			{
				aut b = (aut) each;
				if (b.i && b.h && x >= b.d && y >= b.e && x < b.d + b.b && y < b.e + b.c)
					a(b);
			}
	}

	/** The host's mouse input: a click at x, y. */
	public void n(int x, int y, int button)
	{
		a(x, y, button);
	}

	public void b()
	{
	}

	public boolean f()
	{
		return true;
	}
}

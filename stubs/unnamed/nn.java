package unnamed;

/** Stand-in for the host's entity: its world, place, death and dimension. */
public class nn
{
	public abw q; // world
	public double u, v, w; // position
	public boolean M; // dead
	public int ar; // dimension

	public nn(abw world)
	{
		q = world;
	}

	/** Sets it dead: its world drops it on the next tick. */
	public void x()
	{
		M = true;
	}

	/** One update, which its world calls each tick. */
	public void l_()
	{
	}

	/** Hurts it; a plain entity takes no harm. */
	public boolean a(nb source, float amount)
	{
		return false;
	}
}

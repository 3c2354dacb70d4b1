package unnamed;

/** Stand-in for the host's maths helper. */
public class ls
{
	/**
	 * Exact sine here; the host reads a coarser table.
	 */
	public static float a(float angle)
	{
		return (float) Math.sin(angle);
	}
}

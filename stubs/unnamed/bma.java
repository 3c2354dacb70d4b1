package unnamed;

/** Stand-in for the host's light map (GL state: nothing here). */
public class bma
{
	public static int b;

	/**
	 * Empty here; the host sets GL texture coordinates.
	 */
	public static void a(int unit, float u, float v)
	{
	}
}

package unnamed;

/** Stand-in for the host's item lighting switches (GL state: nothing here). */
public class att
{
	public static void a()
	{
	}

	public static void b()
	{
	}
}

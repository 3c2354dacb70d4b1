package unnamed;

/** Stand-in for the host's creative tabs. */
public class ww
{
	public static final ww f = new ww();
}

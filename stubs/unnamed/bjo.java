package unnamed;

/** Stand-in for the host's resource location. */
public class bjo
{
	final String domain, path;

	public bjo(String domain, String path)
	{
		this.domain = domain;
		this.path = path;
	}
}

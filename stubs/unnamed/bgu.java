package unnamed;

/** Stand-in for the host's biped renderer. */
public abstract class bgu extends bhe
{
	public bgu(bbj model, float shadowSize)
	{
		super(model, shadowSize);
	}
}

package unnamed;

/** Stand-in for the host's model: a pack's model draws itself here. */
public class bbo
{
	public void a(nn entity, float scale)
	{
	}
}

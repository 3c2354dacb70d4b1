package unnamed;

/** Stand-in for the host's living entity: its health, and the damage it took last. */
public class of extends nn
{
	public float aT = 20.0F; // health
	public nb aU; // last damage source

	public of(abw world)
	{
		super(world);
	}

	@Override
	public boolean a(nb source, float amount)
	{
		// Unlike the host, there is no armour or hurt cooldown, and health may fall below zero.
		aT -= amount;
		aU = source;
		return true;
	}
}

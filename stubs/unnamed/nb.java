package unnamed;

/** Stand-in for the host's damage source: the entity named as its cause. */
public class nb
{
	private final nn cause;

	private nb(nn cause)
	{
		this.cause = cause;
	}

	/** Damage by a thrown projectile, its shooter named as the cause. */
	public static nb a(nn projectile, nn shooter)
	{
		// The projectile is dropped here; the host keeps it as direct source.
		return new nb(shooter);
	}

	public nn i()
	{
		return cause;
	}
}

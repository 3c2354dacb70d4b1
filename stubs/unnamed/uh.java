package unnamed;

/** Stand-in for the host's throwable entity: it flies by its motion and calls a(nn) on the first living entity in its way. */
public abstract class uh extends nn
{
	public double x, y, z; // motion
	private final of thrower;

	public uh(abw world)
	{
		this(world, null);
	}

	public uh(abw world, of thrower)
	{
		super(world);
		this.thrower = thrower;
		if (thrower != null)
		{
			u = thrower.u;
			v = thrower.v;
			w = thrower.w;
		}
	}

	public of h()
	{
		return thrower;
	}

	@Override
	public void l_()
	{
		// No gravity or drag here, unlike the host's throwables.
		u += x;
		v += y;
		w += z;
		for (nn entity : q.e)
			if (entity instanceof of && entity != thrower && !entity.M && Math.abs(entity.u - u) < 1 && Math.abs(entity.v - v) < 1 && Math.abs(entity.w - w) < 1)
			{
				a(entity);
				return;
			}
	}

	/** The impact on the entity hit. */
	protected abstract void a(nn hit);
}

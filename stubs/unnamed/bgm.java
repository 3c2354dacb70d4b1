package unnamed;

/** Stand-in for the host's entity renderer. */
public abstract class bgm
{
	public abstract void a(nn entity, double x, double y, double z, float yaw, float partialTicks);

	/** The entity's texture. */
	protected abstract bjo a(nn entity);

	/** Binds the entity's texture. */
	protected void b(nn entity)
	{
		atv.w().N.a(a(entity));
	}
}

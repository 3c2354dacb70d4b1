package mods.Familiars.API.common.entity;

import unnamed.abw;
import unnamed.nb;
import unnamed.nn;
import unnamed.of;
import unnamed.uh;

/** What a familiar's ability fires: it hurts what it hits by its damage, its shooter named as the cause. */
public class FamiliarProjectile extends uh
{
	public float damage;

	/**
	 * This constructor leaves damage at 0.
	 */
	public FamiliarProjectile(abw world)
	{
		super(world);
	}

	public FamiliarProjectile(abw world, of shooter, float damage)
	{
		super(world, shooter);
		this.damage = damage;
	}

	@Override
	protected void a(nn hit)
	{
		// Only the side without q.I deals damage and calls x().
		if (q.I)
			return;

		hit.a(nb.a(this, h()), damage);
		x();
	}
}

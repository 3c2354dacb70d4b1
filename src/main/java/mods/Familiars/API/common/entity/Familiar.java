package mods.Familiars.API.common.entity;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

import cpw.mods.fml.common.registry.IEntityAdditionalSpawnData;

import mods.Familiars.API.common.FamiliarsAPI;

import unnamed.abw;
import unnamed.of;
import unnamed.uf;

/**
 * The base class of every familiar that a pack registers. On the server it stays beside its owner and uses its
 * ability; the client's copy learns its owner's name from the spawn data.
 */
public class Familiar extends of implements IEntityAdditionalSpawnData
{
	public uf owner;

	public Familiar()
	{
		// Needs FamiliarsAPI.proxy set first.
		this(FamiliarsAPI.proxy.getClientWorld());
	}

	public Familiar(abw world)
	{
		super(world);
	}

	public void spawn(uf player)
	{
		owner = player;
		// ar is taken from the player before the position and the add, so a familiar spawned after
		// the player's ar changes gets the new value.
		ar = player.ar;
		stayBesideOwner();
		player.q.d(this);
	}

	@Override
	public void l_()
	{
		// With q.I set the tick returns at once, so a copy without an owner stays.
		if (q.I)
			return;

		// With no owner, or an owner whose M is set, it calls x() and stops; the stray test shows
		// that it then leaves the world.
		if (owner == null || owner.M)
		{
			x();
			return;
		}

		stayBesideOwner();

		if (FamiliarsAPI.abilitiesEnabledGlobal && FamiliarsAPI.proxy.useAbility(owner))
			useAbility();
	}

	/** Called each server tick while abilities are enabled; packs override it. */
	public void useAbility()
	{
	}

	private void stayBesideOwner()
	{
		u = owner.u + 1.0D;
		v = owner.v;
		w = owner.w;
	}

	@Override
	public void writeSpawnData(ByteArrayDataOutput data)
	{
		// Only the owner's an() is written, so owner must be set, and readSpawnData reads exactly
		// one string.
		data.writeUTF(owner.an());
	}

	@Override
	public void readSpawnData(ByteArrayDataInput data)
	{
		FamiliarsAPI.proxy.checkPlayersFamiliar(this, data.readUTF());
	}
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's world: its side and its entities. */
public class abw
{
	public final boolean I; // client side
	public final List<nn> e = new ArrayList<nn>();

	public abw(boolean clientSide)
	{
		I = clientSide;
	}

	/** Spawns an entity into this world. */
	public boolean d(nn entity)
	{
		entity.q = this;
		e.add(entity);
		return true;
	}

	/** One tick: each live entity updates, then the dead ones are dropped. */
	public void h()
	{
		for (nn entity : new ArrayList<nn>(e))
			if (!entity.M)
				entity.l_();
		e.removeIf(entity -> entity.M);
	}
}

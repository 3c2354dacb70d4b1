package unnamed;

/** Stand-in for the host's item. */
public class yc
{
	public static final yc O = new yc(24), aN = new yc(84), aZ = new yc(98), bo = new yc(112), bw = new yc(120);

	public int cw = 64; // stack size
	public Object cz; // icon

	public yc(int id)
	{
	}

	public yc a(ww tab)
	{
		return this;
	}

	/**
	 * The name is ignored; the host stores it.
	 */
	public yc b(String name)
	{
		return this;
	}

	public String l(ye stack)
	{
		return "";
	}

	public boolean e(ye stack)
	{
		return false;
	}

	/** A right-click with the item. */
	public ye a(ye stack, abw world, uf player)
	{
		return stack;
	}

	public void a(mt icons)
	{
	}

	public Object b_(int damage)
	{
		return cz;
	}
}

package unnamed;

/** Stand-in for the host's item stack. */
public class ye
{
	private final yc item;

	/**
	 * The size is ignored; the host keeps it.
	 */
	public ye(yc item, int size)
	{
		this.item = item;
	}

	public yc b()
	{
		return item;
	}
}

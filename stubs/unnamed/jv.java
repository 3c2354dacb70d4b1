package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/** Stand-in for the host's player on the server: {@code a} is its connection, which queues the packets for its client. */
public class jv extends uf
{
	public final Connection a = new Connection();

	public jv(abw world, String name)
	{
		super(world, name);
	}

	public static class Connection
	{
		public final Queue<ea> a = new ArrayDeque<ea>();

		public void b(ea packet)
		{
			// Only queued here; the host sends it to the client.
			a.add(packet);
		}
	}
}

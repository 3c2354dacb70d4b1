package unnamed;

/** Stand-in for the host's custom payload packet: channel, length and data. */
public class ea
{
	public String a;
	public int b;
	public byte[] c;
}

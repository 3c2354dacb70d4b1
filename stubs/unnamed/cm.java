package unnamed;

/** Stand-in for the host's network manager. */
public interface cm
{
}

package unnamed;

/** Stand-in for the host's icon register. */
public interface mt
{
}

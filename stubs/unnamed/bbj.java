package unnamed;

/** Stand-in for the host's biped model. */
public class bbj extends bbo
{
}

package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

/** Stand-in for the host's client: its player, world, open screen, font, textures and display (screens at scale 1). */
public class atv
{
	private static atv instance;

	public uf h;
	public abw f;
	public awe n;
	public final avi l = new avi();
	public final Textures N = new Textures();
	public final Controller c = new Controller();
	public final int d = 320, e = 240;

	public atv()
	{
		instance = this;
	}

	public static atv w()
	{
		return instance;
	}

	/** Shows a screen, or closes the open one with null. */
	public void a(awe screen)
	{
		n = screen;
		if (screen != null)
			screen.a(this, d, e);
	}

	public static class Controller
	{
		public boolean creative;

		public boolean h()
		{
			return creative;
		}
	}

	/** Binds textures: each is loaded once from assets/<domain>/<path> on the classpath; a missing one fails. */
	public static class Textures
	{
		private final Set<String> loaded = new HashSet<String>();

		public void a(bjo texture)
		{
			String path = "assets/" + texture.domain + "/" + texture.path;
			if (loaded.contains(path))
				return;
			try (InputStream in = atv.class.getClassLoader().getResourceAsStream(path))
			{
				if (in == null || ImageIO.read(in) == null)
					throw new IllegalStateException("missing texture " + path);
			}
			catch (IOException ex)
			{
				throw new UncheckedIOException(ex);
			}
			loaded.add(path);
		}
	}
}

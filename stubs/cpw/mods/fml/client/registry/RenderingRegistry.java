package cpw.mods.fml.client.registry;

import unnamed.bgl;
import unnamed.bgm;

/** Stand-in for FML's rendering registry: it fills the host's render manager. */
public class RenderingRegistry
{
	public static void registerEntityRenderingHandler(Class entityClass, bgm renderer)
	{
		bgl.a.q.put(entityClass, renderer);
	}
}

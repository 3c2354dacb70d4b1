package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for FML's entity registry: the mods' entity classes by name, which the host copies to the client. */
public class EntityRegistry
{
	public static final Map<Class, String> entities = new HashMap<Class, String>();

	public static void registerModEntity(Class entityClass, String name, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates)
	{
		// Only the name is kept, while FML also registers the id and tracking values.
		entities.put(entityClass, name);
	}
}

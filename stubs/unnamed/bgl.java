package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host's render manager: the renderer registered for each entity class, and the camera's angles. */
public class bgl
{
	public static final bgl a = new bgl();

	public final Map<Class, bgm> q = new HashMap<Class, bgm>();
	public float j, k; // camera yaw and pitch

	public bgm a(nn entity)
	{
		return q.get(entity.getClass());
	}
}

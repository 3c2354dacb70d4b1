package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the host's NBT compound: named texts and compounds. */
public class by
{
	final Map<String, Object> tags = new LinkedHashMap<String, Object>();

	/** The compound of that name, or an empty one. */
	public by l(String name)
	{
		Object tag = tags.get(name);
		return tag instanceof by ? (by) tag : new by();
	}

	public void a(String name, String value)
	{
		tags.put(name, value);
	}

	public void a(String name, by value)
	{
		tags.put(name, value);
	}

	/** The text of that name, or "". */
	public String i(String name)
	{
		Object tag = tags.get(name);
		// A tag of another type gives "" here; the host throws instead.
		return tag instanceof String ? (String) tag : "";
	}
}

/*
 * Reads the file only in load(); save() writes just the keys fetched through get(), each keeping
 * the first value given.
 */
package net.minecraftforge.common;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/** Stand-in for Forge's config file: "category.key=value" lines of java.util.Properties (comments are dropped). */
public class Configuration
{
	private final File file;
	private final Properties read = new Properties();
	private final Map<String, Property> properties = new LinkedHashMap<String, Property>();

	public Configuration(File file)
	{
		this.file = file;
	}

	public void load() throws IOException
	{
		if (file.exists())
			try (Reader in = new FileReader(file))
			{
				read.load(in);
			}
	}

	/** The value read, or the default, which save() then writes. */
	public Property get(String category, String key, String defaultValue)
	{
		return properties.computeIfAbsent(category + "." + key, name -> new Property(read.getProperty(name, defaultValue)));
	}

	public Property getItem(String key, int defaultId)
	{
		return get("item", key, String.valueOf(defaultId));
	}

	public void save()
	{
		Properties out = new Properties();
		for (Map.Entry<String, Property> entry : properties.entrySet())
			out.setProperty(entry.getKey(), entry.getValue().value);
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file))
		{
			out.store(writer, null);
		}
		catch (IOException ex)
		{
			throw new UncheckedIOException(ex);
		}
	}
}

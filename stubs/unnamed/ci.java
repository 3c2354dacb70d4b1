/*
 * Writes a gzip stream of an entry count, then each entry's name, a compound flag and its text or
 * nested compound, unlike real NBT's type-tagged entries.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Stand-in for the host's compressed NBT streams: a compound written to and read from gzip. */
public class ci
{
	public static void a(by tag, OutputStream out) throws IOException
	{
		DataOutputStream data = new DataOutputStream(new GZIPOutputStream(out));
		write(tag, data);
		data.close();
	}

	public static by a(InputStream in) throws IOException
	{
		try (DataInputStream data = new DataInputStream(new GZIPInputStream(in)))
		{
			return read(data);
		}
	}

	private static void write(by tag, DataOutputStream out) throws IOException
	{
		out.writeInt(tag.tags.size());
		for (Map.Entry<String, Object> entry : tag.tags.entrySet())
		{
			out.writeUTF(entry.getKey());
			out.writeBoolean(entry.getValue() instanceof by);
			if (entry.getValue() instanceof by)
				write((by) entry.getValue(), out);
			else
				out.writeUTF((String) entry.getValue());
		}
	}

	private static by read(DataInputStream in) throws IOException
	{
		by tag = new by();
		for (int size = in.readInt(); size > 0; size--)
		{
			String name = in.readUTF();
			tag.tags.put(name, in.readBoolean() ? read(in) : in.readUTF());
		}
		return tag;
	}
}

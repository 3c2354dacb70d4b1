package net.minecraftforge.common;

/** Stand-in for a Forge config value: an int or a boolean, or the default where it is none. */
public class Property
{
	/**
	 * Never saved here, while Forge writes it as a comment above the value.
	 */
	public String comment;
	final String value;

	Property(String value)
	{
		this.value = value.trim();
	}

	public int getInt(int defaultValue)
	{
		try
		{
			return Integer.parseInt(value);
		}
		catch (NumberFormatException ex)
		{
			return defaultValue;
		}
	}

	public boolean getBoolean(boolean defaultValue)
	{
		return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false") ? Boolean.parseBoolean(value) : defaultValue;
	}
}

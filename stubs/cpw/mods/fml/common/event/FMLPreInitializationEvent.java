package cpw.mods.fml.common.event;

import java.io.File;

/** Stand-in for FML's pre-init event: the config folder, and the mod's config file in it. */
public class FMLPreInitializationEvent
{
	private final File folder;
	private final String modId;

	public FMLPreInitializationEvent(File folder, String modId)
	{
		this.folder = folder;
		this.modId = modId;
	}

	public File getModConfigurationDirectory()
	{
		return folder;
	}

	public File getSuggestedConfigurationFile()
	{
		return new File(folder, modId + ".cfg");
	}
}

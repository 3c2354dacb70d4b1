package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.uf;

/** Stand-in for the host's server, integrated (single player) or dedicated: its folder, world folder and players. */
public class MinecraftServer
{
	private static MinecraftServer instance;

	private final File folder;
	private final String world;
	private final boolean singlePlayer;
	private final Players players = new Players();

	public MinecraftServer(File folder, String world, boolean singlePlayer)
	{
		this.folder = folder;
		this.world = world;
		this.singlePlayer = singlePlayer;
		new File(singlePlayer ? d("saves") : folder, world).mkdirs();
		instance = this;
	}

	public static MinecraftServer F()
	{
		return instance;
	}

	public Players af()
	{
		return players;
	}

	/** A file in its folder. */
	public File d(String name)
	{
		return new File(folder, name);
	}

	/** The world's folder name. */
	public String L()
	{
		return world;
	}

	public boolean K()
	{
		return singlePlayer;
	}

	public static class Players
	{
		public final List<uf> a = new ArrayList<uf>();
	}
}

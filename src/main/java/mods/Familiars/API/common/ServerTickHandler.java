/*
 * Runs the server's familiar bookkeeping once per tick, at tick start, for the tick types given to
 * the constructor.
 */
package mods.Familiars.API.common;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.util.EnumSet;

public class ServerTickHandler implements ITickHandler
{
	private final EnumSet<TickType> ticksToGet;

	public ServerTickHandler(EnumSet<TickType> ticksToGet)
	{
		this.ticksToGet = ticksToGet;
	}

	@Override
	public void tickStart(EnumSet<TickType> type, Object... tickData)
	{
		FamiliarWatcherServer.onTickInGame();
	}

	/**
	 * Nothing happens at tick end; all the work is done in tickStart.
	 */
	@Override
	public void tickEnd(EnumSet<TickType> type, Object... tickData){}

	@Override
	public EnumSet<TickType> ticks()
	{
		return ticksToGet;
	}

	@Override
	public String getLabel()
	{
		return "FamiliarsAPITickServer";
	}
}

/*
 * Runs client work on each registered tick. tickStart calls FamiliarWatcherClient.onTickInGame
 * and, the first time atv.w().h is non-null, starts one version check. It passes itself as the
 * Notifier, whose notifyOnUpdate posts the update message through h.a.
 */
package mods.Familiars.API.client;

import cpw.mods.fml.common.ITickHandler;
import cpw.mods.fml.common.TickType;

import java.util.EnumSet;

import mods.Familiars.API.common.FamiliarsAPI;
import mods.UpdateChecker.Notifier;
import mods.UpdateChecker.UpdateChecker;

import unnamed.abw;
import unnamed.atv;

public class ClientTickHandler implements ITickHandler, Notifier
{
	private final EnumSet<TickType> ticksToGet;	
	private abw currentWorld;	
	private boolean checkUpdate = true;
	
	public ClientTickHandler(EnumSet<TickType> ticksToGet)
	{
		this.ticksToGet = ticksToGet;			
	}

	@Override
	public void tickStart(EnumSet<TickType> type, Object... tickData)
	{
		FamiliarWatcherClient.onTickInGame(atv.w());
		
		if(checkUpdate && atv.w().h != null)
		{
			UpdateChecker.checkVersion(FamiliarsAPI.getModName(), FamiliarsAPI.getVersion(), this);
			// The flag is cleared at once, so each handler starts the check once rather than on
			// every tick.
			checkUpdate = false;
		}	
	}
	
	@Override
	public void notifyOnUpdate()
	{
		atv.w().h.a("\u00a7b New update available for " + FamiliarsAPI.getModName() + "!");
	}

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
		return "FamiliarsAPITickClient";
	}
}

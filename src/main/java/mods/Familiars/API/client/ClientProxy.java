/*
 * Client-side behaviour for the CommonProxy hooks. load registers a client tick handler, a display
 * name for the guide item and the projectile renderer. Most other overrides write the state they
 * receive into the static fields and data sheets of FamiliarWatcherClient, which the tick handler
 * and the GUI then read.
 */
package mods.Familiars.API.client;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import java.util.EnumSet;

import mods.Familiars.API.client.gui.FamGuideGui;
import mods.Familiars.API.client.renderer.RenderFamiliarProjectile;
import mods.Familiars.API.common.CommonProxy;
import mods.Familiars.API.common.FamiliarDataSheet;
import mods.Familiars.API.common.FamiliarsAPI;
import mods.Familiars.API.common.entity.Familiar;
import mods.Familiars.API.common.entity.FamiliarProjectile;

import net.minecraftforge.client.event.sound.SoundLoadEvent;
import net.minecraftforge.event.ForgeSubscribe;

import org.lwjgl.input.Keyboard;

import unnamed.abw;
import unnamed.atv;
import unnamed.uf;

public class ClientProxy extends CommonProxy
{	    
    @Override
    public void preInit() {}
    
    @Override
    public void load() 
    {       
        TickRegistry.registerTickHandler(new ClientTickHandler(EnumSet.of(TickType.CLIENT)), Side.CLIENT);
        LanguageRegistry.addName(FamiliarsAPI.guide, "FamGuide");
        RenderingRegistry.registerEntityRenderingHandler(FamiliarProjectile.class, new RenderFamiliarProjectile());
    }
        
	@ForgeSubscribe
    public void onSoundsLoaded(SoundLoadEvent event) 
    {    	        	
        
    }
	
	@Override
	public void openGuide()
	{		
		FMLClientHandler.instance().displayGuiScreen(atv.w().h, new FamGuideGui());
	}
	
	@Override
	public abw getClientWorld()
	{
		return FMLClientHandler.instance().getClient().f;
	}
	
	@Override
	public uf getClientPlayer()
	{
		return FMLClientHandler.instance().getClient().h;
	}
	
	@Override
	public void checkPlayersFamiliar(Familiar familiar, String ownerName)
	{
		// The familiar is recorded only when ownerName matches the value an() returns for the
		// proxy's client player, so familiars of other owners leave currentFamiliar untouched.
		if(ownerName.equals(this.getClientPlayer().an()))
		{
			FamiliarWatcherClient.currentFamiliar = familiar;
		}
	}
	
	@Override
	public void lastChoosenFamiliar(String familiarName)
	{
		FamiliarWatcherClient.lastChoosenFamiliar = familiarName;
	}
	
	@Override
	public void lock(String familiarName)
	{
		// Unknown names are ignored, and unlike FamiliarWatcherClient.lock this does not clear the
		// current selection or send the unlock list.
		if(FamiliarWatcherClient.stringToData.containsKey(familiarName))
		{
			FamiliarWatcherClient.stringToData.get(familiarName).lock();			
		}
	}
	
	@Override
	public void unlock(String familiarName)
	{
		if(FamiliarWatcherClient.stringToData.containsKey(familiarName))
		{
			FamiliarWatcherClient.stringToData.get(familiarName).unlock();			
		}
	}
	
	@Override
	public void lockAll()
	{
		FamiliarWatcherClient.lockAll();
	}   	
	
	@Override
	public void setFamiliarData(String name, boolean enabled, int xpCost)
	{
		// The name must already be registered, because the sheet is used without a null check.
		FamiliarDataSheet data = FamiliarWatcherClient.stringToData.get(name); 
		
		data.setXPToUnlock(xpCost);
		
		// A zero cost marks the familiar as available from the beginning and unlocks it.
		if(xpCost == 0)
		{
			data.availableFromBeginning();
			FamiliarWatcherClient.unlock(name);
		}
		
		data.setEnabled(enabled);
		
		// This runs after the zero-cost branch so that disabling wins: xpCost 0 with enabled false
		// ends locked, with availableFromBeginning false.
		if(!enabled)
		{
			data.lock();
			data.availableFromBeginning = false;			
		}				
		
		FamiliarWatcherClient.dataRecieved = true;
	}
	
	@Override
	public boolean isKeyDown(int key)
	{		
		// A key counts only while field n of atv.w() is null, so held keys are ignored in any
		// other state.
		return atv.w().n == null && Keyboard.isKeyDown(key); 
	}
	
	@Override
	public boolean useAbility(uf owner)
	{
		// The owner is not consulted, and the result is the toggle that
		// FamiliarWatcherClient.onTickInGame keeps.
		return FamiliarWatcherClient.abilitiesEnabled;
	}	
}

/*
 * Supplies the server-side proxy: the hooks for world, player, guide and lock state do nothing or
 * return null or false here, while load registers the update checker as a server tick handler.
 */
package mods.Familiars.API.common;

import cpw.mods.fml.common.registry.TickRegistry;
import cpw.mods.fml.relauncher.Side;

import mods.Familiars.API.common.entity.Familiar;
import mods.UpdateChecker.UpdateChecker;

import unnamed.abw;
import unnamed.uf;

public class CommonProxy {

	public void load() {
		// Register the update checker tick handler
		TickRegistry.registerTickHandler(new UpdateChecker(FamiliarsAPI.getModName(), FamiliarsAPI.getVersion()), Side.SERVER);	
	}

	public void preInit() {

	}
	
	public abw getClientWorld() {
		return null;
	}

	public void openGuide() {

	}

	public uf getClientPlayer() {
		return null;
	}

	public void checkPlayersFamiliar(Familiar familiar, String ownerName) {

	}

	public void lock(String currentFamiliarName) {

	}

	public void lastChoosenFamiliar(String currentFamiliarName) {

	}

	public void unlock(String currentFamiliarName) {

	}

	public void setFamiliarData(String familiarName, boolean enabled, int levelToUnlock) {
		
	}

	public void lockAll() {
		
	}

	public boolean isKeyDown(int abilityKey) {
		return false;
	}

	public boolean useAbility(uf player) {
		// Reads the per-player flag set by type 4 packets; needs FamiliarWatcherServer.init to
		// have created the player map first.
		return FamiliarWatcherServer.getPlayerInfo(player).abilitiesEnabled;
	}

}

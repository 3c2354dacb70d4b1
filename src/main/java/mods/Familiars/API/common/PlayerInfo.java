package mods.Familiars.API.common;

import mods.Familiars.API.common.entity.Familiar;

/** What the server keeps of one player: its familiar, its last choice, its unlocks ("name;name;") and its ability toggle. */
public class PlayerInfo
{
	public Familiar currentFamiliar;
	public String lastChoosenFamiliar;
	/**
	 * For example "Wolf;"; it is empty once the last unlock is locked again.
	 */
	public String unlocks;
	public boolean abilitiesEnabled = true;
}

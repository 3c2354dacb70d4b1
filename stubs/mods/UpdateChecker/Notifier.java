package mods.UpdateChecker;

/** Replacement for the update-check library's notifier: told when a newer version is out. */
public interface Notifier
{
	void notifyOnUpdate();
}

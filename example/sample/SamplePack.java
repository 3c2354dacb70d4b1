package sample;

import cpw.mods.fml.client.registry.RenderingRegistry;

import java.util.function.Supplier;

import mods.Familiars.API.client.FamiliarWatcherClient;
import mods.Familiars.API.client.renderer.RenderFamiliar;
import mods.Familiars.API.common.FamiliarDataSheet;
import mods.Familiars.API.common.FamiliarWatcherServer;
import mods.Familiars.API.common.entity.Familiar;

import unnamed.abw;
import unnamed.bbo;
import unnamed.bjo;

/** A sample pack, as another mod writes one: the Owl is free, the Wolf costs five levels. */
public class SamplePack
{
	public static class Owl extends Familiar
	{
		private int ticks;

		/**
		 * Owl() runs Familiar's no-argument constructor, which takes FamiliarsAPI.proxy's client
		 * world, so the proxy must be set before one is made this way.
		 */
		public Owl()
		{
		}

		public Owl(abw world)
		{
			super(world);
		}

		/** Every two seconds a word to its owner. */
		@Override
		public void useAbility()
		{
			// The count starts at zero and is raised before the test, so the first message comes
			// on the 40th call, not the first.
			if (++ticks % 40 == 0)
				owner.a("Your " + getClass().getSimpleName() + " keeps watch.");
		}
	}

	/**
	 * Wolf keeps Owl's ability; its message names "Wolf", since it uses the runtime class's simple
	 * name.
	 */
	public static class Wolf extends Owl
	{
		public Wolf()
		{
		}

		public Wolf(abw world)
		{
			super(world);
		}
	}

	public void register()
	{
		register("Owl", Owl.class, 1, 0, "A quiet bird that watches over you at night.");
		register("Wolf", Wolf.class, 2, 5, "A loyal wolf that keeps watch beside you.");
	}

	private void register(String name, Class<? extends Familiar> familiar, int id, int levels, String description)
	{
		// A cost of 0 gives "Yours from the start."; a cost of 5 gives "Pay 5 levels.".
		String howToUnlock = levels == 0 ? "Yours from the start." : "Pay " + levels + " levels.";
		// The server and the client each keep their own data sheet.
		Supplier<FamiliarDataSheet> sheet = () -> new FamiliarDataSheet(name, description, howToUnlock, "Sample Pack", "The Familiars API team", 20.0F, 65, 70, levels);
		FamiliarWatcherServer.registerFamiliar(name, familiar, this, id, sheet.get());
		FamiliarWatcherClient.registerFamiliar(name, familiar, sheet.get());
		RenderingRegistry.registerEntityRenderingHandler(familiar, new RenderFamiliar(new bbo(), new bjo("familiarsapi", "textures/entity/projectile.png"), 0.5F));
	}
}

/*
 * Renders a Familiar with a biped model in the same way as RenderFamiliar: uniform scaling by
 * scale, one fixed texture per instance, and all render calls routed through renderFamiliar to the
 * superclass.
 */
package mods.Familiars.API.client.renderer;

import mods.Familiars.API.common.entity.Familiar;

import org.lwjgl.opengl.GL11;

import unnamed.bbj;
import unnamed.bgu;
import unnamed.bjo;
import unnamed.nn;
import unnamed.of;

public class RenderFamiliarBiped extends bgu {

	private bjo	texture;
	public float				scale;

	public RenderFamiliarBiped(bbj model, bjo texture, float scale) {
		super(model, 0.2F);
		this.scale = scale;
		this.texture = texture;
	}

	public RenderFamiliarBiped(bbj model, float scale) {
		this(model, null, scale);
	}

	public void renderFamiliar(Familiar entity, double x, double y, double z, float yaw, float partialTickTime) {
		super.a(entity, x, y, z, yaw, partialTickTime);
	}

	@Override
	public void a(nn entity, double x, double y, double z, float yaw, float partialTickTime) {
		// The cast throws ClassCastException if an entity that is not a Familiar is passed in.
		this.renderFamiliar((Familiar) entity, x, y, z, yaw, partialTickTime);
	}

	@Override
	protected void a(of entityliving, float partialTickTime) {
		// Example: scale 0.5 halves width, height and depth; 1.0 leaves the model unchanged.
		GL11.glScalef(scale, scale, scale);
	}

	public void doRenderInGui(Familiar familiar, double x, double y, double z, float yaw, float partialTickTime) {
		a((nn) familiar, x, y, z, yaw, partialTickTime);
	}

    /**
     * Returns the texture used for the given entity.
     */
    @Override
    protected bjo a(nn entity)
    {
        return texture;
    }

}

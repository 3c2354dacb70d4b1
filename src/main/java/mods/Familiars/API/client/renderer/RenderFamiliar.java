/*
 * Draws a Familiar with the model given at construction, scaled evenly by scale on all three axes
 * and textured with the one texture held by the instance. Both the nn-typed render override and
 * doRenderInGui funnel into renderFamiliar, which hands off to the superclass render.
 */
package mods.Familiars.API.client.renderer;

import mods.Familiars.API.common.entity.Familiar;

import org.lwjgl.opengl.GL11;

import unnamed.bbo;
import unnamed.bhe;
import unnamed.bjo;
import unnamed.nn;
import unnamed.of;

public class RenderFamiliar extends bhe {

	private bjo	texture;
	public float				scale;

	public RenderFamiliar(bbo modelbase, bjo texture, float scale) {
		super(modelbase, 0.2F);
		this.scale = scale;
		this.texture = texture;

	}

	public RenderFamiliar(bbo modelbase, float scale) {
		// Leaves texture null, so a(nn) returns null for every entity.
		this(modelbase, null, scale);
	}

	public void renderFamiliar(Familiar entity, double x, double y, double z, float yaw, float tickTime) {
		// Must call super.a here: calling a would re-enter the override below and recurse without
		// end.
		super.a(entity, x, y, z, yaw, tickTime);
	}

	@Override
	public void a(nn entity, double x, double y, double z, float yaw, float tickTime) {
		renderFamiliar((Familiar) entity, x, y, z, yaw, tickTime);
	}

	@Override
	protected void a(of entityLivingBase, float partialTickTime) {
		GL11.glScalef(scale, scale, scale);
	}

	public void doRenderInGui(Familiar familiar, double x, double y, double z, float yaw, float tickTime) {
		a((nn) familiar, x, y, z, yaw, tickTime);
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

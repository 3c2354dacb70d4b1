package unnamed;

import org.lwjgl.opengl.GL11;

/** Stand-in for the host's living-entity renderer: a(of, float), then its model with the entity's texture. */
public abstract class bhe extends bgm
{
	protected final bbo i; // model

	public bhe(bbo model, float shadowSize)
	{
		i = model;
	}

	@Override
	public void a(nn entity, double x, double y, double z, float yaw, float partialTicks)
	{
		GL11.glPushMatrix();
		GL11.glTranslatef((float) x, (float) y, (float) z);
		a((of) entity, partialTicks);
		b(entity);
		i.a(entity, 0.0625F);
		GL11.glPopMatrix();
	}

	protected void a(of entity, float partialTicks)
	{
	}
}

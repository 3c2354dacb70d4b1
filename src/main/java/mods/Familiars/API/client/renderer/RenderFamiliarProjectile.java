/*
 * Draws a familiar's projectile as one textured square at the position the renderer is given, at
 * half size. The same texture is supplied for every projectile entity.
 */
package mods.Familiars.API.client.renderer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import unnamed.bgl;
import unnamed.bgm;
import unnamed.bjo;
import unnamed.nn;

public class RenderFamiliarProjectile extends bgm
{
	private static final bjo texture = new bjo("familiarsapi", "textures/entity/projectile.png");

	@Override
	public void a(nn entity, double x, double y, double z, float yaw, float partialTickTime)
	{
		// The push here and the pop at the end keep the translation, scale and rotations from
		// carrying into whatever is drawn next.
		GL11.glPushMatrix();
		GL11.glTranslatef((float) x, (float) y, (float) z);
		GL11.glEnable(GL12.GL_RESCALE_NORMAL);
		// The unit quad below runs from -0.5 to 0.5, so at this scale it spans half a unit per
		// side; rescaled normals keep lighting right after the scale.
		GL11.glScalef(0.5F, 0.5F, 0.5F);
		// A small square turned towards the camera
		GL11.glRotatef(180.0F - bgl.a.j, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(-bgl.a.k, 1.0F, 0.0F, 0.0F);
		this.b(entity);
		GL11.glBegin(GL11.GL_QUADS);
		// Texture v runs against vertex y: the bottom corners take v 1 and the top corners v 0, so
		// the image stands upright.
		GL11.glTexCoord2f(0.0F, 1.0F);
		GL11.glVertex3f(-0.5F, -0.5F, 0.0F);
		GL11.glTexCoord2f(1.0F, 1.0F);
		GL11.glVertex3f(0.5F, -0.5F, 0.0F);
		GL11.glTexCoord2f(1.0F, 0.0F);
		GL11.glVertex3f(0.5F, 0.5F, 0.0F);
		GL11.glTexCoord2f(0.0F, 0.0F);
		GL11.glVertex3f(-0.5F, 0.5F, 0.0F);
		GL11.glEnd();
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		GL11.glPopMatrix();
	}

	@Override
	protected bjo a(nn entity)
	{
		return texture;
	}
}

/*
 * A button drawn from the guide texture in two halves, with a bounds test for the mouse. The
 * render override binds the texture and draws both halves from a row that moves down 15 texels per
 * hover state. It then draws f at the horizontal centre in a colour picked from the button's
 * state.
 */
package mods.Familiars.API.client.gui;

import org.lwjgl.opengl.GL11;

import unnamed.atv;
import unnamed.aut;
import unnamed.avi;
import unnamed.bjo;

public class FamGuiButton extends aut
{	
	private static final bjo texture = new bjo("familiarsapi", "textures/gui/FamGuide.png");
	
	public FamGuiButton(int buttonId, int x, int y, int widthIn, int heightIn, String displayText)
    {
		super(buttonId, x, y, widthIn, heightIn, displayText);
    }
	
	@Override
    public void a(atv minecraft, int x, int y)
    {
        if (this.i)
        {
            avi fontrenderer = minecraft.l;
            minecraft.N.a(texture);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            boolean hovered = x >= this.d && y >= this.e && x < this.d + this.b && y < this.e + this.c;
            int hoverState = this.a(hovered);
                        
            // With b = 100, the left half is 50 wide from u 3, and the right half starts at d + 50
            // from u 153, so both ends of the texture strip show at any width.
            this.b(this.d, this.e, 3, 170 + hoverState * 15, this.b / 2, this.c);
            this.b(this.d + this.b / 2, this.e, 203 - this.b / 2, 170 + hoverState * 15, this.b / 2, this.c);
            this.b(minecraft, x, y);
            int textColor = 14737632;

            // One colour when h is false, another when hovered, and the default otherwise.
            if (!this.h)
            {
                textColor = -6250336;
            }
            else if (hovered)
            {
                textColor = 16777120;
            }
            
            this.a(fontrenderer, this.f, this.d + this.b / 2, this.e + (this.c - 8) / 2, textColor);
        }
    }
	
	public boolean isMouseOver(int mouseX, int mouseY)
    {
		// The same half-open bounds test as in rendering, which counts only while both h and i are
		// true.
		return this.h && this.i && mouseX >= this.d && mouseY >= this.e && mouseX < this.d + this.b && mouseY < this.e + this.c;
    }
	
	public String getDescription()
	{
		return "test";
	}
}

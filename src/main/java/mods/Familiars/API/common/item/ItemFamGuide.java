/*
 * Defines an item whose handler calls the API proxy's openGuide only when the world flag is set,
 * then returns the stack unchanged; the other overrides return fixed values.
 */
package mods.Familiars.API.common.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import mods.Familiars.API.common.FamiliarsAPI;

import unnamed.abw;
import unnamed.mt;
import unnamed.uf;
import unnamed.ww;
import unnamed.yc;
import unnamed.ye;

public class ItemFamGuide extends yc
{
    public ItemFamGuide(int id)
    {
        super(id);
        this.cw = 1;
        this.a(ww.f);
    }

    @Override
    public String l(ye stack)
    {
        // The same name string is returned for every stack, whatever it holds.
        return "FamGuide";
    }

    @Override
    public boolean e(ye stack)
    {
        // True for any stack, without looking at it.
        return true;
    }

    @Override
    public ye a(ye stack, abw world, uf player)
    {
        // The guide is only opened on the client side of the world
        if (world.I)
        {
            FamiliarsAPI.proxy.openGuide();
        }
        // The stack is returned as passed, so nothing is consumed.
        return stack;
    }

    @SideOnly(value=Side.CLIENT)
    @Override
    public void a(mt iconRegister)
    {
        this.cz = aN.b_(1);
    }
}

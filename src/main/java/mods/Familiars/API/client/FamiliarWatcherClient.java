/*
 * Holds the client's familiar registry and selection as static state shared with ClientProxy and
 * the tick handler. registerFamiliar fills four maps that translate between names, classes and
 * data sheets. The other methods look sheets up by name, change their lock state and report the
 * unlocked set to the server on channel "Familiars_API_S". onTickInGame runs every client tick and
 * toggles abilitiesEnabled on the ability key, telling the server each time.
 */
package mods.Familiars.API.client;

import cpw.mods.fml.common.FMLLog;
import cpw.mods.fml.common.network.PacketDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import mods.Familiars.API.common.FamiliarDataSheet;
import mods.Familiars.API.common.FamiliarsAPI;
import mods.Familiars.API.common.PacketHandler;
import mods.Familiars.API.common.entity.Familiar;

import unnamed.abw;
import unnamed.atv;
import unnamed.ea;
import unnamed.uf;

public class FamiliarWatcherClient
{
    public static Map<Class, FamiliarDataSheet> classToData = new HashMap();
    public static Map<Class<? extends Familiar>, String> classToString = new HashMap();        
    public static Map<String, Class<? extends Familiar>> stringToClass = new HashMap();
    public static Map<String, FamiliarDataSheet> stringToData = new HashMap();
    public static Familiar currentFamiliar;
    public static abw currentWorld;    
    public static String lastChoosenFamiliar = "";
    public static boolean dataRecieved = false;
    public static boolean abilitiesEnabled = true;
    public static boolean isKeyReleased = true;
    /**
     * Counts ticks from 0 to 627, after which onTickInGame wraps it back to 0.
     */
    public static int age = 0;
    
    public static void onTickInGame(atv mc)
    {
    	age++;
    	if(age >= 628)age = 0;
    	
    	// Edge-triggered: a press toggles once and clears isKeyReleased, and the block below
    	// re-arms only after the key is seen up, so holding the key for ten ticks toggles just
    	// once.
    	if(isKeyReleased && FamiliarsAPI.proxy.isKeyDown(FamiliarsAPI.abilityKey))
    	{
    		abilitiesEnabled = !abilitiesEnabled;
    		PacketHandler.sendEnableAbilities(abilitiesEnabled, atv.w().h);
    		isKeyReleased = false;
    		atv.w().h.a("\u00a7b Familiarabilities " + (abilitiesEnabled ? "enabled" : "disabled"));
    	}
    	
    	if(!isKeyReleased && !FamiliarsAPI.proxy.isKeyDown(FamiliarsAPI.abilityKey))
    	{
    		isKeyReleased = true;
    	}
    }
    
    public static Familiar createFamiliarByName(String familiarName)
    {
        // An unknown name gives a null class, which yields a null familiar.
        return createFamiliarByClass(stringToClass.get(familiarName));
    }
    
    public static Familiar createFamiliarByClass(Class clazz)
    {
        Familiar entity = null;
        try
        {
            if (clazz != null)
            {
                // This needs a public no-argument constructor; any failure is printed and becomes
                // a null result.
                entity = (Familiar) clazz.newInstance();                      
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return entity;            
    }   
    
    public static void registerFamiliar(String familiarName, Class familiar, FamiliarDataSheet data)
    {            
        // A clash on either the class or the name rejects the whole entry, so the four maps stay
        // in step and the first registration wins.
        if (!classToData.containsKey(familiar) && !stringToClass.containsKey(familiarName))
        {
            classToData.put(familiar, data);
            stringToClass.put(familiarName, familiar);
            stringToData.put(familiarName, data);
            classToString.put(familiar, familiarName);
        }
        else
        {
            String message = "A Familiar with the name " + familiarName + " or its class already exists!";                
            FMLLog.severe(message);
        }
    }
    
    public static FamiliarDataSheet getCurrentDataSheet()
    {
        return stringToData.get(lastChoosenFamiliar);
    }
    
    public static String getFamiliarNameByClass(Class clazz)
    {
        return classToString.get(clazz);
    }
    
    public static FamiliarDataSheet getDataSheetByName(String familiarName)
    {
        return stringToData.get(familiarName);
    }
    
    public static boolean isCurrentFamiliar(String familiarName)
    {
        if(currentFamiliar != null && familiarName.equals(classToString.get(currentFamiliar.getClass())))
        {
            return true;
        }
        return false;
    }
    
    public static void equip(String familiarName)
    {
        // The instance only proves that the name resolves to a familiar that can be created; it is
        // then discarded and the server is sent the name.
        Familiar entity = createFamiliarByName(familiarName);
    	
        if(entity != null)
        {
            lastChoosenFamiliar = familiarName;  
            PacketHandler.sendEquip(familiarName);
        }
        else
        {
            lastChoosenFamiliar = "";
        }
    }
    
    public static void removeCurrentFamiliar()
    {
        if(currentFamiliar != null)
        {
            currentFamiliar.x();
            currentFamiliar = null;
            lastChoosenFamiliar = "";
            PacketHandler.sendRemove();
        }
    }
    
    public static void unlockByXP(String name)
    {
        FamiliarDataSheet data = stringToData.get(name);
        uf player = atv.w().h;
        
        // For example, with getLevelToUnlock 5 and player.bH 3 nothing unlocks unless
        // atv.w().c.h() is true; the list is sent to the server either way.
        if (atv.w().c.h() || data.getLevelToUnlock() <= player.bH)
        {
            data.unlock();
            PacketHandler.sendXPchange(-data.getLevelToUnlock());
        }
        
        sendUnlocksToServer();
    }   
    
    public static void lock(String name)
    {        
        FamiliarDataSheet data = stringToData.get(name);
        data.lock();
        
        // This clears currentFamiliar without calling x() on it or sending a remove packet, unlike
        // removeCurrentFamiliar.
        if(lastChoosenFamiliar.equals(name))
        {
            lastChoosenFamiliar = "";
            currentFamiliar = null;
        }
        
        sendUnlocksToServer();
    }
    
    /**
     * Only the local sheets change; nothing is sent to the server.
     */
    public static void lockAll()
    {
        for(FamiliarDataSheet data : stringToData.values())
        {
            data.lock();
        }
    }
    
    public static void unlock(String name)
    {        
        FamiliarDataSheet data = stringToData.get(name);
        data.unlock();        
    }
    
    /**
     * Plain unlock only changes the sheet, while this variant also reports the updated list.
     */
    public static void unlockWithNotify(String name)
    {
        unlock(name);
        sendUnlocksToServer();
    }                   
    
    public static void sendUnlocksToServer()
    {                                
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bytes);
        
        try
        {
            // The payload is an int 2, then each reported name as two-byte chars followed by ';',
            // and finally ']'.
            dos.writeInt(2);
            
            for(String s : stringToData.keySet())
            {
                // Only unlocks gained later are sent. With sheets X (available from the beginning,
                // unlocked), Y (unlocked) and Z (locked), the body is "Y;" then "]". Names come in
                // HashMap iteration order.
                if(!stringToData.get(s).availableFromBeginning && stringToData.get(s).unlocked)
                {
                    dos.writeChars(s);
                    dos.writeChar(';');
                }
            }            
                                    
            dos.writeChar(']');
        }        
        catch (IOException e)
        {
        }
        
        ea pkt = new ea();        
        pkt.a = "Familiars_API_S";
        // c receives the buffer and b its byte count.
        pkt.c = bytes.toByteArray();
        pkt.b = bytes.size();
        PacketDispatcher.sendPacketToServer(pkt);
    }
}

package cpw.mods.fml.common.registry;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

/** Stand-in for FML's extra spawn data: written by the server's entity, read by the client's copy. */
public interface IEntityAdditionalSpawnData
{
	void writeSpawnData(ByteArrayDataOutput data);

	void readSpawnData(ByteArrayDataInput data);
}

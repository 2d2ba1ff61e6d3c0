// Stand-in of Minecraft class ServerLevelAccessor for heaven_block.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}

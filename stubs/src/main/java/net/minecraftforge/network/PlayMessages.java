// Stand-in of Forge class PlayMessages for heaven_block.
package net.minecraftforge.network;

public class PlayMessages {
    /** The client spawn packet; never sent here (no networking), it only exists for the entity constructors. */
    public static class SpawnEntity {
        private SpawnEntity() {}
    }
}

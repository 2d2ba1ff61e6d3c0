// Stand-in of Forge class PlayerEvent for heaven_block.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Cancelable;

public class PlayerEvent extends LivingEvent {
    private final Player player;

    public PlayerEvent(Player player) { super(player); this.player = player; }

    public Player getPlayer() { return player; }

    public static class HarvestCheck extends PlayerEvent {
        private final BlockState state;
        private boolean success;

        public HarvestCheck(Player player, BlockState state, boolean success) { super(player); this.state = state; this.success = success; }

        public BlockState getTargetBlock() { return state; }

        public boolean canHarvest() { return success; }

        public void setCanHarvest(boolean success) { this.success = success; }
    }

    @Cancelable
    public static class BreakSpeed extends PlayerEvent {
        private final BlockState state;
        /**
         * Kept, like pos, without Forge's getOriginalSpeed and getPos getters.
         */
        private final float originalSpeed;
        private float newSpeed;
        private final BlockPos pos;

        public BreakSpeed(Player player, BlockState state, float original, BlockPos pos) {
            super(player); this.state = state; this.originalSpeed = original; this.newSpeed = original; this.pos = pos;
        }

        public BlockState getState() { return state; }

        public float getNewSpeed() { return newSpeed; }

        public void setNewSpeed(float newSpeed) { this.newSpeed = newSpeed; }
    }

    public static class Clone extends PlayerEvent {
        private final Player original;
        private final boolean wasDeath;

        public Clone(Player newPlayer, Player oldPlayer, boolean wasDeath) { super(newPlayer); this.original = oldPlayer; this.wasDeath = wasDeath; }

        public Player getOriginal() { return original; }

        public boolean isWasDeath() { return wasDeath; }
    }

    public static class PlayerRespawnEvent extends PlayerEvent {
        /**
         * Stored without Forge's isEndConquered getter.
         */
        private final boolean endConquered;

        public PlayerRespawnEvent(Player player, boolean endConquered) { super(player); this.endConquered = endConquered; }
    }
}

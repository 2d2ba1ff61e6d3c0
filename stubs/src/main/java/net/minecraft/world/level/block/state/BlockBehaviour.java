// Stand-in of Minecraft class BlockBehaviour for heaven_block.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    public BlockBehaviour(Properties properties) { this.properties = properties; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /**
     * Only 15 or 0; the game gives 15 for solid-render blocks, else 0 when skylight passes
     * straight down and 1 otherwise, and leaves always give 1 there but 0 here.
     */
    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) { return properties.canOcclude ? 15 : 0; }

    public static class Properties {
        Material material;
        float destroyTime;
        float explosionResistance;
        boolean requiresCorrectToolForDrops;
        boolean canOcclude = true;
        boolean noDrops;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = s -> 0;

        protected Properties(Material material) { this.material = material; }

        public static Properties m_60939_(Material material) { return new Properties(material); }
        public Properties m_60913_(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; this.explosionResistance = Math.max(0.0F, explosionResistance); return this; }
        public Properties m_60999_() { this.requiresCorrectToolForDrops = true; return this; }
        public Properties m_60918_(SoundType soundType) { this.soundType = soundType; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) { this.lightEmission = lightEmission; return this; }
        public Properties noOcclusion() { this.canOcclude = false; return this; }
        public Properties noDrops() { this.noDrops = true; return this; }
        public boolean hasNoDrops() { return noDrops; }
    }

    public abstract static class BlockStateBase {
        protected final Block owner;

        protected BlockStateBase(Block owner) { this.owner = owner; }

        protected abstract BlockState asState();

        public Block m_60734_() { return owner; }
        public boolean m_60713_(Block block) { return owner == block; }
        public boolean m_204336_(TagKey<Block> tag) { return tag.contains(owner); }
        public float m_60800_(BlockGetter level, BlockPos pos) { return owner.properties.destroyTime; }
        public boolean requiresCorrectToolForDrops() { return owner.properties.requiresCorrectToolForDrops; }
        public boolean isAir() { return owner.isAirBlock(); }
        public int getLightBlock(BlockGetter level, BlockPos pos) { return owner.m_7753_(asState(), level, pos); }
        @Override public String toString() { return "Block{" + owner + "}"; }
    }
}

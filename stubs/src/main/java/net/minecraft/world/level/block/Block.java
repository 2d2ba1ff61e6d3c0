// Stand-in of Minecraft class Block for heaven_block.
package net.minecraft.world.level.block;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private static final Map<Block, Item> ITEM_BY_BLOCK = new HashMap<>();
    private final BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        this.defaultState = new BlockState(this);
    }

    /** Called by BlockItem's constructor: this item is the block's item (last one wins). */
    public static void registerItem(Block block, Item item) { ITEM_BY_BLOCK.put(block, item); }

    public BlockState m_49966_() { return defaultState; }

    public boolean isAirBlock() { return false; }

    @Override
    public Item m_5456_() {
        if (isAirBlock()) return Items.AIR;
        Item item = ITEM_BY_BLOCK.get(this);
        if (item == null) {
            try { Class.forName("net.minecraft.world.item.Items", true, Block.class.getClassLoader()); } catch (ClassNotFoundException ignored) { }
            item = ITEM_BY_BLOCK.get(this);
        }
        // Where the game gives the air item to a block with no item, this stub makes a BlockItem,
        // caches it and registers minecraft blocks' ones.
        if (item == null) {
            item = new BlockItem(this, new Item.Properties());
            ITEM_BY_BLOCK.put(this, item);
            ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
            if (key != null && "minecraft".equals(key.getNamespace()) && !ForgeRegistries.ITEMS.containsKey(key)) ForgeRegistries.ITEMS.register(key, item);
        }
        return item;
    }

    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) { return new ItemStack(this); }

    /** What destroyBlock drops: the block's item, none for air and no-drop blocks. */
    public List<ItemStack> getDrops(BlockState state) {
        if (isAirBlock() || properties.hasNoDrops()) return new ArrayList<>();
        return new ArrayList<>(List.of(new ItemStack(this)));
    }

    /** Forge: harvestable when no tool is required or the selected stack is right for it, then PlayerEvent.HarvestCheck decides. */
    public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
        boolean ok = !state.requiresCorrectToolForDrops() || player.m_150109_().m_36056_().isCorrectToolForDrops(state);
        PlayerEvent.HarvestCheck event = new PlayerEvent.HarvestCheck(player, state, ok);
        MinecraftForge.EVENT_BUS.post(event);
        return event.canHarvest();
    }

    /** Forge: the state a tool action turns this into, null when the stack cannot perform it or the block has none. */
    @Nullable public BlockState getToolModifiedState(BlockState state, Level level, BlockPos pos, Player player, ItemStack stack, ToolAction toolAction) {
        if (!stack.canPerformAction(toolAction)) return null;
        // Only stripping is handled; other actions, which Forge maps for shovels, hoes and copper,
        // give null here.
        return ToolActions.AXE_STRIP == toolAction ? AxeItem.getAxeStrippingState(state) : null;
    }

    @Override public String toString() {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
        return key == null ? getClass().getSimpleName() : key.toString();
    }
}

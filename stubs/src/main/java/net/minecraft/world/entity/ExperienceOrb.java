// Stand-in of Minecraft class ExperienceOrb for heaven_block.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    public int value;
    private int age;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }
    public ExperienceOrb(Level level, double x, double y, double z, int value) { this(EntityType.EXPERIENCE_ORB, level); m_6034_(x, y, z); this.value = value; }

    /** A player whose pickup delay is over takes the orb: its experience is given and the orb goes. */
    @Override
    public void m_6123_(Player player) {
        // No PlayerXpEvent.PickupXp is posted here, unlike Forge.
        if (f_19853_.m_5776_() || player.f_36101_ != 0) return;
        player.f_36101_ = 2;
        int left = repairPlayerItems(player, value);
        if (left > 0) player.giveExperiencePoints(left);
        m_146870_();
    }

    /** Mending: a random held or worn damaged stack with Mending is repaired by xp × its getXpRepairRatio; the xp that cost is used up. */
    private int repairPlayerItems(Player player, int xp) {
        List<ItemStack> mending = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack s = player.m_6844_(slot);
            if (s.isDamaged() && EnchantmentHelper.m_44843_(Enchantments.MENDING, s) > 0) mending.add(s);
        }
        if (mending.isEmpty()) return xp;
        ItemStack stack = mending.get(f_19853_.random.nextInt(mending.size()));
        float ratio = stack.m_41720_().getXpRepairRatio(stack);
        int repaired = Math.min((int) (xp * ratio), stack.getDamageValue());
        stack.m_41721_(stack.getDamageValue() - repaired);
        int left = xp - (int) (repaired / ratio);
        return left > 0 ? repairPlayerItems(player, left) : 0;
    }

    @Override
    public void tick() {
        super.tick();
        if (++age >= 6000) m_146870_();
    }
}

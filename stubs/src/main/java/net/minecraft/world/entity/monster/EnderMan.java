// Stand-in of Minecraft class EnderMan for heaven_block.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EnderMan extends Monster {
    public EnderMan(EntityType<? extends EnderMan> type, Level level) { super(type, level); }

    /** Host: the player stares at this enderman's eyes (no line-of-sight check), unless the worn helmet is an ender mask. */
    public boolean isLookingAtMe(Player player) {
        ItemStack helmet = player.m_150109_().m_36052_(3);
        if (helmet.m_41720_().isEnderMask(helmet, player, this)) return false;
        Vec3 look = player.getLookAngle().normalize();
        Vec3 toMe = new Vec3(m_20185_() - player.m_20185_(), getEyeY() - player.getEyeY(), m_20189_() - player.m_20189_());
        double distance = toMe.length();
        toMe = toMe.normalize();
        double dot = look.f_82479_ * toMe.f_82479_ + look.f_82480_ * toMe.f_82480_ + look.f_82481_ * toMe.f_82481_;
        return dot > 1.0D - 0.025D / distance;
    }
}

// Stand-in of Minecraft class CombatTracker for heaven_block.
package net.minecraft.world.damagesource;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;

/**
 * m_19296_ clears every entry on any call, while Minecraft clears only once those checks pass.
 */
public class CombatTracker {
    public record Entry(DamageSource source, float health, float damage) {}
    private final LivingEntity mob;
    private final List<Entry> entries = new ArrayList<>();

    public CombatTracker(LivingEntity mob) { this.mob = mob; }
    public void recordDamage(DamageSource source, float health, float damage) { entries.add(new Entry(source, health, damage)); }
    /** Clears the recorded fight once the mob is dead or has not been hit for a while. */
    public void m_19296_() { entries.clear(); }
}

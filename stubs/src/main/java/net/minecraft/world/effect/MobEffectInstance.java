// Stand-in of Minecraft class MobEffectInstance for heaven_block.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient, visible, showIcon;

    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.visible = visible; this.showIcon = showIcon;
    }

    public MobEffect m_19544_() { return effect; }
    public int m_19564_() { return amplifier; }
    public int getDuration() { return duration; }

    /** Merges a newly added instance of the same effect: the stronger one wins, at equal strength the longer one. */
    public boolean update(MobEffectInstance o) {
        boolean changed = false;
        // Unlike Minecraft, a weaker but longer instance is dropped instead of being kept
        // underneath as a hidden effect.
        if (o.amplifier > amplifier) { amplifier = o.amplifier; duration = o.duration; changed = true; }
        else if (o.amplifier == amplifier && duration < o.duration) { duration = o.duration; changed = true; }
        // Takes any differing ambient; Minecraft, absent other changes, only lets the new instance
        // clear the flag.
        if (changed || o.ambient != ambient) { ambient = o.ambient; changed = true; }
        if (o.visible != visible) { visible = o.visible; changed = true; }
        if (o.showIcon != showIcon) { showIcon = o.showIcon; changed = true; }
        return changed;
    }

    /** One tick: counts down; false when the effect has run out. */
    public boolean tick() { if (duration > 0) duration--; return duration > 0; }

    @Override public String toString() { return effect + " x " + (amplifier + 1) + ", Duration: " + duration; }
}

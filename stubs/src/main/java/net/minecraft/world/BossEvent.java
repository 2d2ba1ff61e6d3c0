// Stand-in of Minecraft class BossEvent for heaven_block.
package net.minecraft.world;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    private final UUID id;
    protected Component name;
    protected float progress = 1.0F;
    protected BossBarColor color;
    protected BossBarOverlay overlay;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { this.id = id; this.name = name; this.color = color; this.overlay = overlay; }

    public float getProgress() { return progress; }
    public void m_142711_(float progress) { this.progress = progress; }
    public BossBarColor getColor() { return color; }

    /**
     * Fewer colours and overlays than Minecraft's enums.
     */
    public enum BossBarColor { PINK, GREEN, PURPLE, WHITE }
    public enum BossBarOverlay { PROGRESS, NOTCHED_6 }
}

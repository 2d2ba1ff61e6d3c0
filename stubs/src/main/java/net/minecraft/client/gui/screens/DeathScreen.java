// Stand-in of Minecraft class DeathScreen for heaven_block.
package net.minecraft.client.gui.screens;

import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;

public class DeathScreen extends Screen {
    @Nullable private final Component causeOfDeath;
    private final boolean hardcore;

    public DeathScreen(@Nullable Component causeOfDeath, boolean hardcore) {
        super(new TranslatableComponent(hardcore ? "deathScreen.title.hardcore" : "deathScreen.title"));
        this.causeOfDeath = causeOfDeath; this.hardcore = hardcore;
    }
}

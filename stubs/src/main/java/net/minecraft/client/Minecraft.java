// Stand-in of Minecraft class Minecraft for heaven_block.
package net.minecraft.client;

import javax.annotation.Nullable;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    @Nullable public Screen f_91080_;

    public static Minecraft m_91087_() { return INSTANCE; }

    /**
     * Stores the screen without initializing it, unlike Minecraft.
     */
    public void setScreen(@Nullable Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        f_91080_ = screen;
    }
}

// Stand-in of Minecraft class Screen for heaven_block.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;

public abstract class Screen {
    public void m_7379_() { Minecraft.m_91087_().setScreen(null); }

    public void m_7861_() {}
}

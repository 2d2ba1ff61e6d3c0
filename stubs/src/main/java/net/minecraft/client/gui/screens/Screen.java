// Stand-in of Minecraft class Screen for heaven_block.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    public void m_7379_() { Minecraft.m_91087_().setScreen(null); }

    public void m_7861_() {}
}

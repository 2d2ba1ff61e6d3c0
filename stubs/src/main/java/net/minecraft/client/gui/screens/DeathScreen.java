// Stand-in of Minecraft class DeathScreen for heaven_block.
package net.minecraft.client.gui.screens;

public class DeathScreen extends Screen {
}

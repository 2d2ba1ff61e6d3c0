// Stand-in of Forge class LogicalSide for heaven_block.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;
}

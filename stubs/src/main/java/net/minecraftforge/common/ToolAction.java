// Stand-in of Forge class ToolAction for heaven_block.
package net.minecraftforge.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ToolAction {
    private static final Map<String, ToolAction> actions = new ConcurrentHashMap<>();
    private final String name;

    private ToolAction(String name) { this.name = name; }

    public static ToolAction get(String name) { return actions.computeIfAbsent(name, ToolAction::new); }

    @Override public String toString() { return "ToolAction[" + name + "]"; }
}

// Stand-in of Minecraft class GameRules for heaven_block.
package net.minecraft.world.level;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<BooleanValue> f_46132_ = new Key<>("mobGriefing", true);
    public static final Key<BooleanValue> f_46135_ = new Key<>("doMobLoot", true);
    public static final Key<BooleanValue> RULE_KEEPINVENTORY = new Key<>("keepInventory", false);

    private final Map<Key<BooleanValue>, BooleanValue> values = new HashMap<>();

    public boolean m_46207_(Key<BooleanValue> key) { return getRule(key).get(); }

    public BooleanValue getRule(Key<BooleanValue> key) { return values.computeIfAbsent(key, k -> new BooleanValue(k.defaultValue)); }

    /** Host: set a boolean rule (like /gamerule). */
    public void set(Key<BooleanValue> key, boolean value) { getRule(key).set(value, null); }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final boolean defaultValue;

        Key(String id, boolean defaultValue) { this.id = id; this.defaultValue = defaultValue; }

        @Override public String toString() { return id; }
    }

    public abstract static class Value<T extends Value<T>> { }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        public BooleanValue(boolean value) { this.value = value; }

        public boolean get() { return value; }
        /**
         * The server argument is ignored; in the game, set also runs the rule's change callback
         * with it.
         */
        public void set(boolean value, @Nullable MinecraftServer server) { this.value = value; }
    }
}

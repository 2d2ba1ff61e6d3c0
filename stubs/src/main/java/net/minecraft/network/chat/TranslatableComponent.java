// Stand-in of Minecraft class TranslatableComponent for heaven_block.
package net.minecraft.network.chat;

import java.util.Arrays;

public class TranslatableComponent extends BaseComponent {
    private final String key;
    private final Object[] args;

    public TranslatableComponent(String key) { this(key, new Object[0]); }

    public TranslatableComponent(String key, Object... args) { this.key = key; this.args = args; }

    /** No language is loaded: the key, then each argument's text (so a line still names what it shows). */
    @Override public String getContents() {
        StringBuilder b = new StringBuilder(key);
        for (Object a : args) b.append(' ').append(a instanceof Component c ? c.getString() : String.valueOf(a));
        return b.toString();
    }

    @Override public boolean equals(Object o) {
        return this == o || o instanceof TranslatableComponent t && key.equals(t.key) && Arrays.equals(args, t.args) && super.equals(o);
    }

    @Override public int hashCode() { return 31 * (31 * super.hashCode() + key.hashCode()) + Arrays.hashCode(args); }

    @Override public String toString() {
        return "TranslatableComponent{key='" + key + "', args=" + Arrays.toString(args) + ", siblings=" + siblings + ", style=" + getStyle() + "}";
    }
}

// Stand-in of Minecraft class TextComponent for heaven_block.
package net.minecraft.network.chat;

public class TextComponent extends BaseComponent {
    private final String text;

    public TextComponent(String text) { this.text = text; }

    @Override public String getContents() { return text; }

    @Override public boolean equals(Object o) {
        return this == o || o instanceof TextComponent t && text.equals(t.text) && super.equals(o);
    }

    @Override public int hashCode() { return 31 * super.hashCode() + text.hashCode(); }

    @Override public String toString() { return "TextComponent{text='" + text + "', siblings=" + siblings + ", style=" + getStyle() + "}"; }
}

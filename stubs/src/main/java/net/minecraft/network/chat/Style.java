// Stand-in of Minecraft class Style for heaven_block.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** color: the ChatFormatting colour or null; the flags are null when unset. */
public record Style(ChatFormatting color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
    public static final Style EMPTY = new Style(null, null, null, null, null, null);

    public ChatFormatting getColor() { return color; }
    public boolean isBold() { return bold == Boolean.TRUE; }
    public boolean isItalic() { return italic == Boolean.TRUE; }
    public boolean isUnderlined() { return underlined == Boolean.TRUE; }
    public boolean isStrikethrough() { return strikethrough == Boolean.TRUE; }
    public boolean isObfuscated() { return obfuscated == Boolean.TRUE; }
    public boolean isEmpty() { return this.equals(EMPTY); }

    public Style withColor(ChatFormatting c) { return new Style(c, bold, italic, underlined, strikethrough, obfuscated); }
    public Style withBold(Boolean b) { return new Style(color, b, italic, underlined, strikethrough, obfuscated); }
    public Style withItalic(Boolean b) { return new Style(color, bold, b, underlined, strikethrough, obfuscated); }

    public Style applyFormat(ChatFormatting f) {
        return switch (f) {
            case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true);
            case BOLD -> withBold(true);
            case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated);
            case UNDERLINE -> new Style(color, bold, italic, true, strikethrough, obfuscated);
            case ITALIC -> withItalic(true);
            case RESET -> EMPTY;
            default -> withColor(f);
        };
    }

    /** Fills this style's unset parts from the parent. */
    public Style applyTo(Style p) {
        if (this == EMPTY) return p;
        if (p == EMPTY) return this;
        return new Style(color != null ? color : p.color, bold != null ? bold : p.bold, italic != null ? italic : p.italic,
            underlined != null ? underlined : p.underlined, strikethrough != null ? strikethrough : p.strikethrough,
            obfuscated != null ? obfuscated : p.obfuscated);
    }
}

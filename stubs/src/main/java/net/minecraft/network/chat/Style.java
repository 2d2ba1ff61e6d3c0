// Stand-in of Minecraft class Style for heaven_block.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** color: the ChatFormatting colour or null; the flags are null when unset. */
public record Style(ChatFormatting color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
    /**
     * EMPTY carries no click, hover, insertion or font, since this record lacks those fields of
     * Minecraft's Style.
     */
    public static final Style EMPTY = new Style(null, null, null, null, null, null);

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
}

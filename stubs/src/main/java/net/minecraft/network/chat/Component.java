// Stand-in of Minecraft class Component for heaven_block.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    Style getStyle();

    /** This component's own text (a TextComponent's text, a TranslatableComponent's rendered key). */
    String getContents();

    List<Component> getSiblings();

    /** Own contents followed by the siblings' strings. */
    default String getString() {
        StringBuilder b = new StringBuilder(getContents());
        for (Component c : getSiblings()) b.append(c.getString());
        return b.toString();
    }
}

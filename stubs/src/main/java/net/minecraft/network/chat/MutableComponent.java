// Stand-in of Minecraft class MutableComponent for heaven_block.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public interface MutableComponent extends Component {
    MutableComponent setStyle(Style style);

    MutableComponent m_7220_(Component sibling);

    default MutableComponent m_130940_(ChatFormatting format) { return setStyle(getStyle().applyFormat(format)); }
}

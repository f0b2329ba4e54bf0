// Stand-in for Minecraft (net.minecraft.network.chat): a literal text with its formatting.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private ChatFormatting style;

    MutableComponent(String text) { this.text = text; }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        style = formatting;
        return this;
    }

    public ChatFormatting getStyle() { return style; }

    @Override
    public String getString() { return text; }

    @Override
    public String toString() { return text; }
}

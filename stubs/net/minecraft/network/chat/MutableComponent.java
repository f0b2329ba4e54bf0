// Stand-in for Minecraft (net.minecraft.network.chat): a literal text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;

    MutableComponent(String text) { this.text = text; }

    /** Formatting only changes how the text is drawn. */
    public MutableComponent m_130940_(ChatFormatting formatting) { return this; }

    @Override
    public String getString() { return text; }

    @Override
    public String toString() { return text; }
}

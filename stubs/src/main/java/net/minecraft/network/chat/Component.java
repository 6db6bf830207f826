// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.network.chat;

public class Component {
    private final String text;

    protected Component(String text) { this.text = text; }

    public static MutableComponent m_237113_(String text) { return new MutableComponent(text); }
    public String getString() { return text; }
    @Override public String toString() { return text; }
}

// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world;

/** What holds contents that can be emptied. */
public interface Clearable {
    void m_6211_();

    static void m_18908_(Object o) { if (o instanceof Clearable c) c.m_6211_(); }
}

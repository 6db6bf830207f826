// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** Lives a few ticks, then is gone. */
public class LightningBolt extends Entity {
    private int life = 2;
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    @Override protected void m_8097_() {}

    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }
    public boolean isVisualOnly() { return visualOnly; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (--life < 0) m_146870_();
    }
}

// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world.level.block.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Clearable;

/** What a chest holds, kept as a tag; a new one is empty. */
public class BlockEntity implements Clearable {
    private CompoundTag data = new CompoundTag();

    public CompoundTag m_187482_() { return data.m_6426_(); }
    public void m_142466_(CompoundTag tag) { data = tag.m_6426_(); }
    @Override public void m_6211_() { data = new CompoundTag(); }
}

// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final Holder.Reference<SoundEvent> f_11689_ = new Holder.Reference<>(create("ambient.cave"));
    public static final SoundEvent f_11937_ = create("block.fire.extinguish");
    public static final SoundEvent f_12627_ = create("block.wooden_door.open");
    public static final SoundEvent f_12638_ = create("block.wood.step");

    /**
     * Registers nothing; Minecraft enters each event in the sound registry.
     */
    private static SoundEvent create(String id) { return SoundEvent.m_262824_(new ResourceLocation(id)); }
}

/*
 * A monster entity whose server-side tick counts its own age and removes it once that count
 * reaches LIFETIME_TICKS. The constructor sets three flags once, and the one-line overrides return
 * fixed values, so damage and the other queried behaviour never change during its short life.
 */
package com.example.oldvibe.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Short-lived entity with no AI and no gravity that cannot be hurt.
 * Stays for a few ticks then despawns.
 */
public class WatcherEntity extends Monster {
    private static final int LIFETIME_TICKS = 8;
    private int age = 0;

    public WatcherEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_21557_(true);
        this.m_20331_(true);
        this.m_20242_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;
        // Pre-increment makes the first check see 1, so with a lifetime of 8 the entity is removed
        // on its eighth counted tick. Ticks that return early above are not counted.
        if (++age >= LIFETIME_TICKS) this.m_146870_();
    }

    @Override public boolean m_6469_(DamageSource source, float amount) { return false; }
    @Override public boolean m_6673_(DamageSource source) { return true; }
    @Override public boolean m_6094_() { return false; }
    @Override protected void m_7324_(Entity entity) { }
    @Override public boolean m_6785_(double d) { return false; }
    @Override public boolean m_142391_() { return false; }
    @Override public MobType m_6336_() { return MobType.f_21641_; }
    @Override protected SoundEvent m_7515_() { return null; }
}

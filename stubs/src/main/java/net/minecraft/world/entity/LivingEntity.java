// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import com.mojang.logging.LogUtils;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import org.slf4j.Logger;

public abstract class LivingEntity extends Entity {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private boolean sprinting;
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type);
        setHealth(getMaxHealth());
    }

    @Override
    protected void m_8097_() { f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F); }

    public float getHealth() { return f_19804_.m_135370_(DATA_HEALTH_ID); }
    public void setHealth(float health) { f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0, Math.min(health, getMaxHealth()))); }
    /**
     * Reads the base value from the type's supplier, so no modifier ever applies, unlike
     * Minecraft, which reads the entity's own attribute instance.
     */
    public float getMaxHealth() { return (float) attributes.getValue(Attributes.f_22276_); }

    /** Unless invulnerable to the source, posts LivingHurtEvent and, if not canceled, lowers health. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Skips LivingAttackEvent, hurt cooldown, armor, absorption and death, unlike Minecraft
        // with Forge, and subtracts the event amount straight from health.
        if (m_6673_(source)) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        setHealth(getHealth() - event.getAmount());
        return true;
    }

    /** Moves by the motion, then runs aiStep. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        // Adds the motion as is, with no gravity, drag or collision, unlike Minecraft, where the
        // movement happens inside the entity's own step.
        m_6027_(m_20185_() + m_20184_().f_82479_, m_20186_() + m_20184_().f_82480_, m_20189_() + m_20184_().f_82481_);
        m_8107_();
    }

    /** The mob's own step after moving; a plain living entity has none. */
    public void m_8107_() {}

    public void m_5616_(float yaw) { f_20885_ = yaw; }
    public void m_5618_(float yaw) { f_20883_ = yaw; }

    public final boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        LOGGER.info("{} gets effect {} for {} ticks", this, effect.getEffect(), effect.getDuration());
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        boolean had = effects.remove(effect) != null;
        if (had) LOGGER.info("{} loses effect {}", this, effect);
        return had;
    }

    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

    public void m_6858_(boolean sprinting) { this.sprinting = sprinting; }

    public MobType m_6336_() { return MobType.UNDEFINED; }
    public boolean m_203441_(FluidState fluid) { return false; }

    /** Pushing between entities: this host has no collisions, so nothing is pushed. */
    protected void m_7324_(Entity entity) {}
}

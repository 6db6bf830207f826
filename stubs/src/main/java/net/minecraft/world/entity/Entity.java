// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private Level level;
    protected UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    public float f_19859_;
    public float f_19860_;
    public float f_19789_;
    public boolean f_19794_;
    public boolean f_19812_;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private boolean noGravity;
    private boolean invulnerable;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected abstract void m_8097_();

    /** Each tick the previous rotations take the current ones. */
    public void m_8119_() {
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    protected void setLevel(Level level) { this.level = level; }
    public UUID m_20148_() { return uuid; }

    public Vec3 m_20182_() { return position; }
    public final double m_20185_() { return position.f_82479_; }
    public final double m_20186_() { return position.f_82480_; }
    public final double m_20189_() { return position.f_82481_; }
    public BlockPos m_20183_() { return BlockPos.containing(m_20185_(), m_20186_(), m_20189_()); }
    protected float eyeHeight() { return type.height * 0.85f; }
    public double m_20188_() { return m_20186_() + eyeHeight(); }
    public final Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }
    public float m_20270_(Entity other) {
        double dx = other.m_20185_() - m_20185_(), dy = other.m_20186_() - m_20186_(), dz = other.m_20189_() - m_20189_();
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public void m_6027_(double x, double y, double z) { position = new Vec3(x, y, z); }

    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        m_6027_(x, y, z);
        m_146922_(yaw);
        m_146926_(pitch);
        f_19859_ = yaw;
        f_19860_ = pitch;
    }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yaw) { yRot = yaw; }
    public void m_146926_(float pitch) { xRot = pitch; }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }

    /**
     * Reads the block at the eye height on every call, unlike Minecraft, which checks slightly
     * below the eyes during the tick and caches the fluid found.
     */
    public boolean m_204029_(TagKey<Fluid> fluid) { return level.m_8055_(BlockPos.containing(m_20185_(), m_20188_(), m_20189_())).isFluid(fluid); }

    public boolean isNoGravity() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }
    /**
     * Ignores the source and the removed flag, unlike Minecraft, where a removed entity counts as
     * invulnerable and sources that bypass invulnerability still hurt.
     */
    public boolean m_6673_(DamageSource source) { return invulnerable; }

    /** A plain entity takes no damage. */
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public boolean m_213877_() { return removed; }
    public void m_146912_() { removed = false; }
    public void m_146870_() { removed = true; }
    public boolean m_142391_() { return !removed; }

    public boolean m_5825_() { return false; }
    public boolean m_6063_() { return true; }
    public boolean m_6094_() { return false; }
}

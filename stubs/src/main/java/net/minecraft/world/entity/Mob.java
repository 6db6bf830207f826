// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private boolean noAi;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    /** Adds the mob's goals; a plain mob has none. */
    protected void m_8099_() {}

    public boolean m_21525_() { return noAi; }
    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    public PathNavigation m_21573_() { return navigation; }

    /** Turns toward the entity's eyes by at most the given steps. */
    public void m_21391_(Entity entity, float maxYaw, float maxPitch) {
        // Aims at the eyes of any entity, unlike Minecraft, which aims at the middle of the
        // bounding box when the target is not living.
        double dx = entity.m_20185_() - m_20185_(), dz = entity.m_20189_() - m_20189_(), dy = entity.m_20188_() - m_20188_();
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        m_146926_(rotlerp(m_146909_(), pitch, maxPitch));
        m_146922_(rotlerp(m_146908_(), yaw, maxYaw));
    }

    private static float rotlerp(float from, float to, float max) {
        float d = (to - from) % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return from + Math.max(-max, Math.min(max, d));
    }

    public boolean m_6785_(double distanceToClosestPlayer) { return true; }
    protected SoundEvent m_7515_() { return null; }
}

package com.example.oldvibe.entity;

import com.example.oldvibe.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

/**
 * Stands still until a player comes close, then screams while its colour
 * progresses one-way, and afterwards flies straight at the player through
 * terrain. On touch it returns the player to the main menu. Creative
 * players get no scream or colour change, only a delayed, faster chase.
 */
public class ReindeerEntity extends Monster {
    /**
     * Both values are synced entity data. They start at 0 and false in the data-definition
     * override.
     */
    private static final EntityDataAccessor<Float> COLOR_PROGRESS =
            SynchedEntityData.m_135353_(ReindeerEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Boolean> TRIGGERED =
            SynchedEntityData.m_135353_(ReindeerEntity.class, EntityDataSerializers.f_135035_);

    /**
     * The nearest-player search reaches 140, which is beyond this. A player between 35 and 140 is
     * faced but does not trigger the scream.
     */
    private static final double TRIGGER_MAX = 35;       // start scream within this
    private static final double CATCH_DISTANCE = 1.4;
    /**
     * At 20 ticks per second this is 2 seconds. Colour progress rises 1/40 per tick, e.g. tick 10
     * gives 0.25.
     */
    private static final int SCREAM_TICKS = 40;
    private static final int CREATIVE_WAIT_TICKS = 70;  // ~3.5s wait before the creative chase
    private static final double CREATIVE_SPEED = 1.2;

    /**
     * -1 means not yet triggered. trigger() sets it to 0 and nothing resets it, so triggering
     * happens at most once.
     */
    private int screamTimer = -1;
    private Player targetPlayer = null;
    private boolean creativeMode = false;
    private int creativeTimer = 0;
    private boolean howSent = false;

    public ReindeerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42386_));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 200.0)
                .m_22268_(Attributes.f_22279_, 0.0)   // we control movement ourselves
                .m_22268_(Attributes.f_22281_, 0.0)
                .m_22268_(Attributes.f_22277_, 128.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(COLOR_PROGRESS, 0.0F);
        this.f_19804_.m_135372_(TRIGGERED, false);
    }

    @Override
    protected void m_8099_() {
        // No AI goals: movement is driven directly.
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    public float getColorProgress() {
        return this.f_19804_.m_135370_(COLOR_PROGRESS);
    }

    public boolean isTriggered() {
        return this.f_19804_.m_135370_(TRIGGERED);
    }

    /**
     * The phases run in a fixed order: trigger, creative chase, scream, chase. Each active phase
     * returns early, so only one movement phase runs per tick.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_9236_().f_46443_) return;

        // The nearest player is re-picked every tick but only drives facing and triggering. The
        // chase follows targetPlayer, which is fixed at trigger time.
        Player nearest = this.m_9236_().m_45930_(this, 140);
        if (nearest == null) return;

        this.m_21391_(nearest, 30.0F, 30.0F);
        // Face the target exactly.
        double dx = nearest.m_20185_() - this.m_20185_();
        double dz = nearest.m_20189_() - this.m_20189_();
        // atan2 measures from the +x axis, and subtracting 90 gives a yaw where 0 faces +z.
        // Example: a player due +z (dx 0, dz 5) gives 90 - 90 = 0.
        float yaw = (float)(Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        this.m_146922_(yaw);
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;

        double dist = this.m_20270_(nearest);

        // --- trigger phase ---
        if (screamTimer < 0 && !isTriggered() && dist <= TRIGGER_MAX) {
            trigger(nearest);
        }

        // --- creative shortcut: no colour warp, staged chase ---
        if (creativeMode && isTriggered() && targetPlayer != null) {
            // Reset every tick, so a creative target never sees any colour progress.
            this.f_19804_.m_135381_(COLOR_PROGRESS, 0.0F); // no colour warp

            // Phase 1: wait, sending "how" once.
            if (creativeTimer < CREATIVE_WAIT_TICKS) {
                creativeTimer++;
                // Horizontal motion is zeroed so it holds its place for the whole wait.
                this.m_20334_(0, this.m_20184_().f_82480_, 0); // keep only vertical motion
                // "how" is sent once, during the last 20 ticks of the 70-tick wait, i.e. from tick
                // 50.
                if (!howSent && creativeTimer >= CREATIVE_WAIT_TICKS - 20
                        && targetPlayer instanceof ServerPlayer sp) {
                    sp.m_213846_(Component.m_237113_("how"));
                    howSent = true;
                }
                return;
            }

            // Phase 2: fast noclip chase.
            this.f_19794_ = true;
            this.m_20242_(true);
            double tx = targetPlayer.m_20185_() - this.m_20185_();
            // Aims 0.5 above the player's position instead of at the feet.
            double ty = (targetPlayer.m_20186_() + 0.5) - this.m_20186_();
            double tz = targetPlayer.m_20189_() - this.m_20189_();
            double len = Math.sqrt(tx * tx + ty * ty + tz * tz);
            // Normalising is skipped when the length is almost zero, avoiding division by a
            // near-zero length. The previous velocity is then kept.
            if (len > 1.0E-4) {
                this.m_20334_(tx / len * CREATIVE_SPEED,
                                      ty / len * CREATIVE_SPEED,
                                      tz / len * CREATIVE_SPEED);
                this.f_19812_ = true;
            }
            // A caught target has left the level, and is not caught again.
            if (this.m_20270_(targetPlayer) <= CATCH_DISTANCE && !targetPlayer.m_213877_()
                    && targetPlayer instanceof ServerPlayer sp) {
                ReindeerCrashHandler.crash(sp);
            }
            return;
        }

        // --- scream & morph ---
        if (screamTimer >= 0 && screamTimer < SCREAM_TICKS) {
            screamTimer++;
            float progress = (float) screamTimer / SCREAM_TICKS;
            this.f_19804_.m_135381_(COLOR_PROGRESS, Math.min(1.0F, progress));
            return;
        }

        // --- chase ---
        // The chase ends once the target has left the level (caught or logged out).
        if (isTriggered() && targetPlayer != null && !targetPlayer.m_213877_()) {
            this.f_19804_.m_135381_(COLOR_PROGRESS, 1.0F);
            chase(targetPlayer);
            chaseEffects(targetPlayer);
            if (this.m_20270_(targetPlayer) <= CATCH_DISTANCE
                    && targetPlayer instanceof ServerPlayer sp) {
                ReindeerCrashHandler.crash(sp);
            }
        }
    }

    /**
     * Each effect has its own counter and period. Counting starts only once the chase begins, and
     * lightning and the "run" message fire on the same tick.
     */
    private int lightningTimer = 0;

    private int wallTimer = 0;
    private int runMsgTimer = 0;

    /** While chasing, harass the target: run jeer + wall + lightning. */
    private void chaseEffects(Player player) {
        if (!(this.m_9236_() instanceof ServerLevel level)) return;
        if (!(player instanceof ServerPlayer sp)) return;

        // Every 3s (60 ticks): distant lightning.
        if (++lightningTimer >= 60) {
            lightningTimer = 0;
            spawnDistantLightning(level, player);
        }

        // Every 3s (60 ticks): send the "run" jeer.
        if (++runMsgTimer >= 60) {
            runMsgTimer = 0;
            sp.m_213846_(Component.m_237113_("run"));
        }

        // Every 2.5s (50 ticks): cobblestone wall 4 blocks ahead.
        if (++wallTimer >= 50) {
            wallTimer = 0;
            buildWallAhead(level, player);
        }
    }

    private void spawnDistantLightning(ServerLevel level, Player player) {
        // Strike 30–60 blocks away at a random angle. The bolt is visual
        // only, so the player takes no damage.
        double angle = level.f_46441_.m_188500_() * Math.PI * 2;
        double dist = 30 + level.f_46441_.m_188500_() * 30; // 30–60 blocks away
        int x = (int)(player.m_20185_() + Math.cos(angle) * dist);
        int z = (int)(player.m_20189_() + Math.sin(angle) * dist);
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING,
                                x, z);

        LightningBolt bolt =
                EntityType.f_20465_.m_20615_(level);
        if (bolt != null) {
            // The 0.5 offset centres the bolt on the block.
            bolt.m_6027_(x + 0.5, y, z + 0.5);
            bolt.m_20874_(true); // cosmetic flash
            level.m_7967_(bolt);
        }
    }

    /** Build a 5-wide, 5-tall cobblestone wall across the player's facing, filling only air. */
    private void buildWallAhead(ServerLevel level, Player player) {
        // Player horizontal facing.
        float yaw = player.m_146908_();
        double rad = Math.toRadians(yaw);
        // Forward vector (direction player is facing).
        double fx = -Math.sin(rad);
        double fz = Math.cos(rad);
        // Sideways vector (perpendicular to forward).
        double rx = -fz, rz = fx;
        // Center the wall 4 blocks ahead.
        double cx = player.m_20185_() + fx * 4.0;
        double cz = player.m_20189_() + fz * 4.0;

        // The wall starts at the player's feet level and rises 4 more blocks.
        int baseY = (int) Math.floor(player.m_20186_());
        BlockState cobble = Blocks.f_50652_.m_49966_();
        for (int w = -2; w <= 2; w++) {          // 5 blocks wide
            int bx = (int) Math.floor(cx + rx * w);
            int bz = (int) Math.floor(cz + rz * w);
            for (int h = 0; h <= 4; h++) {       // 5 blocks tall
                BlockPos pos = new BlockPos(bx, baseY + h, bz);
                // Only air is replaced, so existing blocks remain.
                if (level.m_8055_(pos).m_60795_()) {
                    level.m_46597_(pos, cobble);
                }
            }
        }
    }

    /**
     * TRIGGERED is set before the creative check, so creative targets also block any later
     * trigger.
     */
    private void trigger(Player player) {
        this.targetPlayer = player;
        this.screamTimer = 0;
        this.f_19804_.m_135381_(TRIGGERED, true);

        // Creative players get the staged chase instead.
        if (player instanceof ServerPlayer sp
                && sp.f_8941_.m_9290_() == GameType.CREATIVE) {
            this.creativeMode = true;
            this.creativeTimer = 0;
            this.howSent = false;
            return; // no scream sound, no colour warp
        }

        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                ModSounds.REINDEER_SCREAM.get(),
                SoundSource.HOSTILE, 2.0F, 1.0F);
        // Also play directly to the player.
        if (player instanceof ServerPlayer sp) {
            sp.m_6330_(
                    ModSounds.REINDEER_SCREAM.get(),
                    SoundSource.HOSTILE, 2.0F, 1.0F);
        }
    }

    /**
     * 0.36 blocks per tick is about 7.2 blocks per second. The creative chase at 1.2 is about 24.
     */
    private void chase(Player player) {
        // Fly straight at the player, ignoring terrain.
        double speed = 0.36;
        double dx = player.m_20185_() - this.m_20185_();
        double dz = player.m_20189_() - this.m_20189_();
        double dy = (player.m_20186_() + 0.5) - this.m_20186_();
        this.f_19794_ = true;
        this.m_20242_(true);

        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (len > 1.0E-4) {
            this.m_20334_(dx / len * speed, dy / len * speed, dz / len * speed);
            this.f_19812_ = true;
        }
        this.m_6858_(true);
        this.f_19789_ = 0.0F;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean m_142391_() {
        return false;
    }

    @Override
    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false; // can't be hurt
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        return true;
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public boolean m_6063_() {
        return false;
    }

    @Override
    public boolean m_203441_(FluidState fluidState) {
        return true;
    }

}

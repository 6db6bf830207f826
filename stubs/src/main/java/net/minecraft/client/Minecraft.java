// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** The client: its local player and level, and what the last frame showed. */
public class Minecraft {
    /**
     * Fixed at 192 blocks here; the game takes it from the render distance option, times 16.
     */
    private static final float RENDER_DISTANCE = 192.0F;
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    private final EntityModelSet entityModels = new EntityModelSet();
    private final ResourceManager resourceManager = new ResourceManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(new ItemInHandRenderer());
    public float[] fogColor;
    public float fogStart;
    public float fogEnd;
    public MultiBufferSource frameBuffers;

    public Minecraft() {
        instance = this;
        entityRenderDispatcher.onResourceManagerReload(new EntityRendererProvider.Context(entityRenderDispatcher, itemRenderer,
                blockRenderer, entityRenderDispatcher.m_234586_(), resourceManager, entityModels, f_91062_));
    }

    public static Minecraft m_91087_() { return instance; }
    public EntityModelSet m_167973_() { return entityModels; }
    public ResourceManager m_91098_() { return resourceManager; }
    public BlockRenderDispatcher m_91289_() { return blockRenderer; }
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }
    public ItemRenderer m_91291_() { return itemRenderer; }

    /** A client tick: the local player mirrors the given server player, in a copy of his level. */
    public void tick(ServerPlayer mirrored) {
        if (f_91073_ == null || f_91073_.shown != mirrored.m_284548_()) {
            f_91073_ = new ClientLevel(mirrored.m_284548_());
            f_91074_ = new LocalPlayer(f_91073_, mirrored.m_7755_().getString());
        }
        f_91073_.particles.clear();
        f_91073_.sync();
        f_91074_.m_7678_(mirrored.m_20185_(), mirrored.m_20186_(), mirrored.m_20189_(), mirrored.m_146908_(), mirrored.m_146909_());
        // Nothing runs between START and END here; in the game the level, player and screens tick
        // between them.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** A frame: the fog events, then each entity of the client level through its renderer. */
    public void render() {
        // Listeners start from white here, where the game passes the fog colour it computed from
        // sky, biome and weather.
        ViewportEvent.ComputeFogColor color = new ViewportEvent.ComputeFogColor(1.0F, 1.0F, 1.0F);
        MinecraftForge.EVENT_BUS.post(color);
        fogColor = new float[] { color.getRed(), color.getGreen(), color.getBlue() };
        float start = RENDER_DISTANCE - Math.max(4.0F, Math.min(RENDER_DISTANCE / 10.0F, 64.0F));
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(start, RENDER_DISTANCE);
        boolean canceled = MinecraftForge.EVENT_BUS.post(fog);
        fogStart = canceled ? fog.getNearPlaneDistance() : start;
        fogEnd = canceled ? fog.getFarPlaneDistance() : RENDER_DISTANCE;
        frameBuffers = new MultiBufferSource();
        // Every entity is drawn here, with none culled by frustum or distance as the game does.
        for (Entity e : f_91073_.getEntities()) {
            EntityRenderer<? super Entity> renderer = entityRenderDispatcher.getRenderer(e);
            if (renderer != null) renderer.m_7392_(e, e.m_146908_(), 1.0F, new PoseStack(), frameBuffers, light(e));
        }
    }

    /** Sky light 15 where the entity stands open to the sky, else 0; no block light. */
    private int light(Entity e) {
        int top = f_91073_.m_6924_(Heightmap.Types.MOTION_BLOCKING, e.m_20183_().m_123341_(), e.m_20183_().m_123343_());
        return (e.m_20183_().m_123342_() >= top ? 15 : 0) << 20;
    }
}

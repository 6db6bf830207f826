// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.fml.ModLoader;

public class EntityRenderDispatcher {
    private final ItemInHandRenderer itemInHandRenderer;
    private Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();
    private Map<String, EntityRenderer<? extends Player>> playerRenderers = Map.of();

    public EntityRenderDispatcher(ItemInHandRenderer itemInHandRenderer) { this.itemInHandRenderer = itemInHandRenderer; }

    public ItemInHandRenderer m_234586_() { return itemInHandRenderer; }

    /** Builds the registered renderers and the two player renderers, then posts AddLayers. */
    public void onResourceManagerReload(EntityRendererProvider.Context context) {
        Map<EntityType<?>, EntityRenderer<?>> built = new HashMap<>();
        EntityRenderers.PROVIDERS.forEach((type, provider) -> built.put(type, provider.create(context)));
        renderers = Map.copyOf(built);
        playerRenderers = Map.of("default", new PlayerRenderer(context, false), "slim", new PlayerRenderer(context, true));
        ModLoader.postModEvent(new EntityRenderersEvent.AddLayers());
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        // A model name other than default or slim gives null here, unlike Minecraft, which falls
        // back to the default player renderer.
        if (entity instanceof AbstractClientPlayer player) return (EntityRenderer<? super T>) playerRenderers.get(player.getModelName());
        return (EntityRenderer<? super T>) renderers.get(entity.getType());
    }
}

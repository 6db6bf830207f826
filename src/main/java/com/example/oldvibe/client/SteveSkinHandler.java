/*
 * On the add-layers event, finds the dispatcher's map of player renderers by inspecting its
 * fields. Every PlayerRenderer entry is replaced with a subclass whose texture method returns a
 * fixed default texture. The search takes the first Map field whose first value is a
 * PlayerRenderer, and the resulting map is written back into that same field. Any exception is
 * caught and logged as a warning.
 */
package com.example.oldvibe.client;

import com.example.oldvibe.OldVibeMod;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Принудительно возвращает стандартный скин Steve для всех игроков.
 * Заменяет записи PlayerRenderer в Map<String, EntityRenderer<? extends Player>> внутри
 * EntityRenderDispatcher на свой враппер, переопределяющий текстуру игрока.
 * Карта ищется через reflection.
 */
@Mod.EventBusSubscriber(modid = OldVibeMod.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SteveSkinHandler {

    private SteveSkinHandler() {}

    /**
     * One texture for each model layout: the renderer built for key "slim" gets the slim texture,
     * every other key gets the wide one.
     */
    private static final ResourceLocation STEVE = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");
    private static final ResourceLocation STEVE_SLIM = new ResourceLocation("minecraft", "textures/entity/player/slim/steve.png");

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        try {
            EntityRenderDispatcher dispatcher = Minecraft.m_91087_().m_91290_();
            // The search only matches a map already holding PlayerRenderer values, so it succeeds
            // only after the dispatcher has built its player renderers.
            Field f = findPlayerRenderersField(dispatcher);
            if (f == null) {
                OldVibeMod.LOGGER.warn("[OldVibe] playerRenderers field not found; skins unchanged");
                return;
            }
            f.setAccessible(true);
            @SuppressWarnings("unchecked")
            Map<String, EntityRenderer<? extends Player>> map = (Map<String, EntityRenderer<? extends Player>>) f.get(dispatcher);
            Map<String, EntityRenderer<? extends Player>> mutable;
            // Mutability is probed by inserting and removing a dummy key. A map that rejects the
            // write is copied into a HashMap so entries can be replaced below.
            try {
                map.putIfAbsent("__probe__", null);
                map.remove("__probe__");
                mutable = map;
            } catch (UnsupportedOperationException immutable) {
                mutable = new HashMap<>(map);
            }

            // Looping over a copy of the keys lets entries be replaced without iterating the live
            // key set; values that are not PlayerRenderers are left in place.
            for (String key : new ArrayList<>(mutable.keySet())) {
                EntityRenderer<? extends Player> existing = mutable.get(key);
                if (existing instanceof PlayerRenderer) {
                    boolean slim = key.equals("slim");
                    // Each replacement gets a freshly built context.
                    mutable.put(key, new StevePlayerRenderer(makeContext(), slim));
                }
            }
            // Writing back is needed when a copy was made; for a mutable original it stores the
            // same instance again.
            f.set(dispatcher, mutable);
            OldVibeMod.LOGGER.info("[OldVibe] player skins forced to Steve");
        } catch (Exception e) {
            OldVibeMod.LOGGER.warn("[OldVibe] could not override player skins: {}", e.toString());
        }
    }

    /**
     * Находит поле EntityRenderDispatcher#playerRenderers: Map<String, EntityRenderer<? extends Player>>.
     * Ищем по типу и непустым значениям, не по имени — обфускация не важна.
     */
    private static Field findPlayerRenderersField(Object dispatcher) {
        // Only fields declared on the dispatcher's runtime class itself are searched, not
        // inherited ones.
        for (Field f : dispatcher.getClass().getDeclaredFields()) {
            if (!Map.class.isAssignableFrom(f.getType())) continue;
            try {
                f.setAccessible(true);
                Object v = f.get(dispatcher);
                // Null and empty maps are skipped. Only the first value of each map is tested, so
                // a map whose first entry is not a PlayerRenderer is passed over.
                if (!(v instanceof Map<?, ?> m) || m.isEmpty()) continue;
                Object firstVal = m.values().iterator().next();
                if (firstVal instanceof PlayerRenderer) return f;
            } catch (Exception e) {
                // skip
            }
        }
        return null;
    }

    /**
     * Builds a renderer context from the current client's components; the dispatcher supplies two
     * of the arguments.
     */
    private static EntityRendererProvider.Context makeContext() {
        Minecraft mc = Minecraft.m_91087_();
        return new EntityRendererProvider.Context(
                mc.m_91290_(),
                mc.m_91291_(),
                mc.m_91289_(),
                mc.m_91290_().m_234586_(),
                mc.m_91098_(),
                mc.m_167973_(),
                mc.f_91062_
        );
    }

    /** Renderer that always returns Steve regardless of player's actual texture. */
    private static class StevePlayerRenderer extends PlayerRenderer {
        private final ResourceLocation texture;

        StevePlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
            super(context, slim);
            this.texture = slim ? STEVE_SLIM : STEVE;
        }

        /**
         * Returns Steve for every player, laid out for this renderer's model (wide or slim).
         */
        @Override
        public ResourceLocation m_5478_(AbstractClientPlayer player) {
            return texture;
        }
    }
}

// Stand-in for Minecraft 1.20.1, which no registry here serves.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

/** Attributes by entity type, as EntityAttributeCreationEvent gave them; plain living ones otherwise. */
public class DefaultAttributes {
    public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static final AttributeSupplier LIVING = new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 20.0).m_22265_();

    public static AttributeSupplier getSupplier(EntityType<?> type) { return SUPPLIERS.getOrDefault(type, LIVING); }
}

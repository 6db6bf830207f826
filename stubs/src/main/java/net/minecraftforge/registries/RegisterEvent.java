// Stand-in for Forge 47, which no registry here serves.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Mod bus: posted once per registry, blocks before items. */
public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) { this.registry = registry; }
    public IForgeRegistry<?> getForgeRegistry() { return registry; }
}

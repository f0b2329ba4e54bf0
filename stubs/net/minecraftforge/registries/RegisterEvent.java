// Stand-in for Forge (net.minecraftforge.registries): posted on the mod bus for the registry step.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}

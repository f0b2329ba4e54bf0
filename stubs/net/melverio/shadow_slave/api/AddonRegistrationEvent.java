// Stand-in for the host mod (net.melverio.shadow_slave): the event addons register their content on.
package net.melverio.shadow_slave.api;

import net.minecraftforge.eventbus.api.Event;

public class AddonRegistrationEvent extends Event {
}

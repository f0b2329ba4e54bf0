// Stand-in for Minecraft (net.minecraft.world.scores): a named team and its members.
package net.minecraft.world.scores;

import java.util.LinkedHashSet;
import java.util.Set;

public class PlayerTeam {
    private final String name;
    private final Set<String> members = new LinkedHashSet<>();

    PlayerTeam(String name) { this.name = name; }

    public String getName() { return name; }

    public Set<String> getPlayers() { return members; }
}

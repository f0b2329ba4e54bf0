// Stand-in for Minecraft (net.minecraft.world.scores): teams by name; an entry belongs to one team at a time.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamOf = new HashMap<>();

    public PlayerTeam m_83489_(String name) { return teams.get(name); }

    public PlayerTeam m_83492_(String name) { return teams.computeIfAbsent(name, PlayerTeam::new); }

    public boolean m_6546_(String entry, PlayerTeam team) {
        PlayerTeam old = teamOf.put(entry, team);
        if (old != null) old.getPlayers().remove(entry);
        return team.getPlayers().add(entry);
    }

    public PlayerTeam getPlayersTeam(String entry) { return teamOf.get(entry); }
}

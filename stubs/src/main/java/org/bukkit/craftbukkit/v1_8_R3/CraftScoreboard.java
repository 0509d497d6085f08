// Stand-in server (stubs/, see README.md): not a Minecraft server.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class CraftScoreboard implements Scoreboard {
    private final Map<String, CraftObjective> objectives = new LinkedHashMap<String, CraftObjective>();

    public Objective registerNewObjective(String name, String criteria) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        // The criteria is ignored and the display name starts null, whereas Bukkit starts it as
        // the objective's name.
        CraftObjective objective = new CraftObjective();
        objectives.put(name, objective);
        return objective;
    }

    public Objective getObjective(DisplaySlot slot) {
        for (CraftObjective objective : objectives.values()) {
            // Objectives sharing a slot are allowed here, and the first one registered wins; in
            // Bukkit a slot holds one objective.
            if (objective.slot == slot) {
                return objective;
            }
        }
        return null;
    }

    /** The objective's title, then its entries from the highest score down. */
    public static List<String> lines(Objective objective) {
        List<String> lines = new ArrayList<String>();
        lines.add(objective.getDisplayName());
        ((CraftObjective) objective).scores.entrySet().stream()
                .sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(entry -> lines.add(entry.getValue() + " " + entry.getKey()));
        return lines;
    }

    private class CraftObjective implements Objective {
        final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();
        String displayName;
        DisplaySlot slot;

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setDisplaySlot(DisplaySlot slot) {
            this.slot = slot;
        }

        public Score getScore(String entry) {
            return score -> scores.put(entry, score);
        }

        public Scoreboard getScoreboard() {
            return CraftScoreboard.this;
        }
    }
}

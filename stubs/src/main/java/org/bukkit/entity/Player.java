// Stand-in for the Bukkit/Spigot 1.8.8 API (stubs/, see README.md): only what xFFA and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender {
    int getLevel();

    void setLevel(int level);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void updateInventory();

    void setScoreboard(Scoreboard scoreboard);

    Spigot spigot();

    class Spigot {
        public void respawn() {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}

package es.quanelix.FFA.Util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class PlayerScoreboard {
    public static boolean debugMode;
    private static final String[] scoreboardStrings;
    public static void setupScoreboard(final Player player) {
        final boolean debug = debugMode;
        final String kills = PlayerStatsFile.getKills(player);
        final String deaths = PlayerStatsFile.getDeaths(player);
        final Scoreboard newScoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        final Objective objective = newScoreboard.registerNewObjective(scoreboardStrings[0], scoreboardStrings[5]);
        objective.setDisplayName(ConfigFiles.messagesYaml.getString(scoreboardStrings[1]).replaceAll(scoreboardStrings[2], player.getName()).replaceAll("", ""));
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        int n = 15;
        for (final String s : ConfigFiles.messagesYaml.getStringList(scoreboardStrings[3])) {
            final Score score = objective.getScore(s.replaceAll("", "").replaceAll(scoreboardStrings[2], player.getName()).replaceAll(scoreboardStrings[4], kills).replaceAll(scoreboardStrings[6], deaths));
            score.setScore(n);
            --n;
        }
        player.setScoreboard(objective.getScoreboard());
        if (debug) {
            ConfigFiles.version++;
        }
    }

    // Descifrar una cadena ofuscada con XOR
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int key;
            switch (n % 7) {
                case 0:
                    key = 95;
                    break;
                case 1:
                    key = 247;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 160;
                    break;
                case 4:
                    key = 120;
                    break;
                case 5:
                    key = 218;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[n] = (char) (chars[n] ^ key);
        }
        return new String(chars).intern();
    }

    static {
        // Las cadenas van en dos bloques; cada entrada va precedida de su longitud
        String[] strings = new String[7];
        int count = 0;
        String packed = "\u0039\u0091\u006e\u0010\u002c\u0094\u0060\u00d2\u001d\u00b8\u007d\u003e\u0085\u006b\u008d\u000c\u00b3\u0066\u0033\u0092\u0008\u007a\u0087\u0063\u00c1\u0001\u00bf\u0060\u007a\u0010\u002c\u0094\u0060\u00d2\u001d\u00b8\u007d\u003e\u0085\u006b\u008d\u0014\u00b3\u007c\u003a\u0084\u0007\u007a\u009c\u0066\u00cc\u0014\u00a9\u0037";
        int packedLength = packed.length();
        char entryLength = '\u0003';
        int index = -1;
        outer:
        while (true) {
            index++;
            String entry = packed.substring(index, index + entryLength);
            int state = -1;
            while (true) {
                strings[count++] = decode(entry);
                if (state == 0) {
                    if ((index += entryLength) < packedLength) {
                        entryLength = packed.charAt(index);
                    } else {
                        break outer;
                    }
                } else {
                    if ((index += entryLength) < packedLength) {
                        entryLength = packed.charAt(index);
                        continue outer;
                    }
                    packed = "\u003b\u0082\u0062\u00cd\u0001\u0008\u007a\u0093\u006a\u00c1\u000c\u00b2\u0061\u007a";
                    packedLength = packed.length();
                    entryLength = '\u0005';
                    index = -1;
                }
                index++;
                entry = packed.substring(index, index + entryLength);
                state = 0;
            }
        }
        scoreboardStrings = strings;
    }
}

package es.quanelix.FFA.Util;

import es.quanelix.FFA.xFFA;

import java.sql.ResultSet;
import java.sql.SQLException;

public class PlayerStats {

    private static final String[] sqlStrings;

    // Decodes the XOR-packed string table
    static {
        String[] decoded = new String[14];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char partLength = '\u000f';
        int offset = -1;
        outer: while (true) {
            offset++;
            String part = packed.substring(offset, offset + partLength);
            int phase = -1;
            while (true) {
                char[] chars = part.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    int key;
                    switch (i % 7) {
                        case 0:
                            key = 231;
                            break;
                        case 1:
                            key = 79;
                            break;
                        case 2:
                            key = 15;
                            break;
                        case 3:
                            key = 248;
                            break;
                        case 4:
                            key = 109;
                            break;
                        case 5:
                            key = 89;
                            break;
                        default:
                            key = 41;
                            break;
                    }
                    chars[i] = (char) (chars[i] ^ key);
                }
                String value = new String(chars).intern();
                switch (phase) {
                    case 0:
                        decoded[count++] = value;
                        if ((offset += partLength) < packedLength) {
                            partLength = packed.charAt(offset);
                            break;
                        }
                        sqlStrings = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += partLength) < packedLength) {
                            partLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "";
                        packedLength = ""
                                .length();
                        partLength = '\u0006';
                        offset = -1;
                        break;
                }
                offset++;
                part = packed.substring(offset, offset + partLength);
                phase = 0;
            }
        }
    }

    public static boolean exists(String playerName) {
        try {
            ResultSet set = xFFA.utilities.query(sqlStrings[10] + playerName + "");
            return set.next() ? set.getString(sqlStrings[1]) != null ? true : false : false;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void createRecord(String player) {
        if (!exists(player)) xFFA.utilities.execute(sqlStrings[5] + player + sqlStrings[7]);
    }

    public static void setPoints(String player, int points) {
        if (exists(player)) {
            xFFA.utilities.execute(sqlStrings[13] + points + sqlStrings[0] + player + sqlStrings[8]);
        } else {
            createRecord(player);
            setPoints(player, points);
        }
    }

    public static void setCoins(String player, int coins) {
        if (exists(player)) {
            xFFA.utilities.execute(sqlStrings[11] + coins + sqlStrings[0] + player + sqlStrings[8]);
        } else {
            createRecord(player);
            setCoins(player, coins);
        }
    }

    public static void setStreak(String player, int streak) {
        if (exists(player)) {
            xFFA.utilities.execute(sqlStrings[3] + streak + sqlStrings[0] + player + sqlStrings[8]);
        } else {
            createRecord(player);
            setStreak(player, streak);
        }
    }

    public static void setDeaths(String player, Integer deaths) {
        if (exists(player)) {
            xFFA.utilities.execute(sqlStrings[6] + deaths + sqlStrings[0] + player + sqlStrings[8]);
        } else {
            createRecord(player);
            setDeaths(player, deaths);
        }
    }

    public static Integer getPoints(String playerName) {
        Integer points = 0;
        if (exists(playerName)) {
            try {
                ResultSet set = xFFA.utilities.query(sqlStrings[10] + playerName + "");
                points = set.next() ? Integer.valueOf(set.getInt(sqlStrings[4])) != null ? set.getInt(sqlStrings[4]) : 0 : set.getInt(sqlStrings[4]);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            createRecord(playerName);
            getPoints(playerName);
        }
        return points;
    }

    public static Integer getCoins(String playerName) {
        Integer coins = 0;
        if (exists(playerName)) {
            try {
                ResultSet set = xFFA.utilities.query(sqlStrings[10] + playerName + "");
                coins = set.next() ? Integer.valueOf(set.getInt(sqlStrings[2])) != null ? set.getInt(sqlStrings[2]) : 0 : set.getInt(sqlStrings[2]);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            createRecord(playerName);
            getCoins(playerName);
        }
        return coins;
    }

    public static Integer getDeaths(String playerName) {
        Integer deaths = 0;
        if (PlayerScoreboard.debugMode) {
            getDeaths(playerName);
            return deaths;
        }
        if (exists(playerName)) {
            try {
                ResultSet set = xFFA.utilities.query(sqlStrings[10] + playerName  + "");
                deaths = set.next() ? Integer.valueOf(set.getInt(sqlStrings[12])) != null ? set.getInt(sqlStrings[12]) : 0 : set.getInt(sqlStrings[12]);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            createRecord(playerName);
            getDeaths(playerName);
        }
        return deaths;
    }

    public static Integer getKills(String playerName) {
        int kills = 0;
        if (exists(playerName)) {
            try {
                ResultSet set = xFFA.utilities.query(sqlStrings[10] + playerName + "");
                kills = set.next() ? Integer.valueOf(set.getInt(sqlStrings[9])) != null ? set.getInt(sqlStrings[9]) : 0 : set.getInt(sqlStrings[9]);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            createRecord(playerName);
            getKills(playerName);
        }
        return kills;
    }

    public static void addPoints(String playerName, Integer points) {
        if (exists(playerName)) {
            setStreak(playerName, Integer.valueOf(getKills(playerName) + points));
        } else {
            createRecord(playerName);
            addPoints(playerName, points);
        }
    }

    public static void addStreak(String playerName, Integer streak) {
        if (exists(playerName)) {
            setStreak(playerName, Integer.valueOf(getKills(playerName) + streak));
        } else {
            createRecord(playerName);
            addStreak(playerName, streak);
        }
    }

    public static void addDeaths(String playerName, Integer deaths) {
        if (exists(playerName)) {
            setDeaths(playerName, Integer.valueOf(getDeaths(playerName) + deaths));
        } else {
            createRecord(playerName);
            addDeaths(playerName, deaths);
        }
    }

    public static void addKills(String playerName, Integer kills) {
        if (exists(playerName)) {
            setPoints(playerName, Integer.valueOf(getKills(playerName) + kills));
        } else {
            createRecord(playerName);
            addKills(playerName, kills);
        }
    }
}

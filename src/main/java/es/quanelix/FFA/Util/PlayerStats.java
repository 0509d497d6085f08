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
        String packed = "\u00c7\u0018\u0047\u00bd\u003f\u001c\u0009\u0097\u0023\u006e\u0081\u0008\u002b\u0014\u00c0";
        int packedLength = "\u00c7\u0018\u0047\u00bd\u003f\u001c\u0009\u0097\u0023\u006e\u0081\u0008\u002b\u0014\u00c0"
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
                        packed = "\u0097\u0023\u006e\u0081\u0008\u002b\u0005\u0084\u0020\u0066\u0096\u001e\u001c\u00b2\u001f\u004b\u00b9\u0039\u001c\u0009\u0081\u0029\u006e\u00a7\u001e\u002d\u0048\u0093\u003c\u002f\u00ab\u0028\r\u0009\u0094\u003b\u007d\u009d\u000c\u0032\u0014\u0006\u0097\u0020\u0066\u0096\u0019\u002a\u0028\u00ae\u0001\\\u00bd\u003f\r\u0009\u00ae\u0001\u005b\u00b7\u004d\u003f\u004f\u0086\u0010\u007c\u008c\u000c\u002d\u005a\u00c7\u0067\u007f\u0094\u000c\u0020\u004c\u0095\u0066\u002f\u00ae\u002c\u0015\u007c\u00a2\u001c\u002f\u00d0\u004a\u001c\u00b2\u001f\u004b\u00b9\u0039\u001c\u0009\u0081\u0029\u006e\u00a7\u001e\u002d\u0048\u0093\u003c\u002f\u00ab\u0028\r\u0009\u0083\u002a\u006e\u008c\u0005\u002a\u0014\u0002\u00c0\u0066\u0001\u00c0\u0005\u008c\u0026\u0063\u0094\u001e\u0026\u00b4\n\u0043\u00bd\u002e\r\u0009\u00cd\u006f\u0049\u00aa\"\u0014\u0009\u0081\u0029\u006e\u00a7\u001e\u002d\u0048\u0093\u003c\u002f\u00af\u0025\u001c\u007b\u00a2\u006f\u007f\u0094\u000c\u0020\u004c\u0095\u0072\u0028\u001b\u00b2\u001f\u004b\u00b9\u0039\u001c\u0009\u0081\u0029\u006e\u00a7\u001e\u002d\u0048\u0093\u003c\u002f\u00ab\u0028\r\u0009\u0084\u0020\u0066\u0096\u001e\u0064\u0006\u0083\u002a\u006e\u008c\u0005\u002a\u001c\u00b2\u001f\u004b\u00b9\u0039\u001c\u0009\u0081\u0029\u006e\u00a7\u001e\u002d\u0048\u0093\u003c\u002f\u00ab\u0028\r\u0009\u0097\u0020\u0066\u0096\u0019\u002a\u0014";
                        packedLength = "\u0097\u0023\u006e\u0081\u0008\u002b\u0005\u0084\u0020\u0066\u0096\u001e\u001c\u00b2\u001f\u004b\u00b9\u0039\u001c\u0009\u0081\u0029\u006e\u00a7\u001e\u002d\u0048\u0093\u003c\u002f\u00ab\u0028\r\u0009\u0094\u003b\u007d\u009d\u000c\u0032\u0014\u0006\u0097\u0020\u0066\u0096\u0019\u002a\u0028\u00ae\u0001\\\u00bd\u003f\r\u0009\u00ae\u0001\u005b\u00b7\u004d\u003f\u004f\u0086\u0010\u007c\u008c\u000c\u002d\u005a\u00c7\u0067\u007f\u0094\u000c\u0020\u004c\u0095\u0066\u002f\u00ae\u002c\u0015\u007c\u00a2\u001c\u002f\u00d0\u004a\u001c\u00b2\u001f\u004b\u00b9\u0039\u001c\u0009\u0081\u0029\u006e\u00a7\u001e\u002d\u0048\u0093\u003c\u002f\u00ab\u0028\r\u0009\u0083\u002a\u006e\u008c\u0005\u002a\u0014\u0002\u00c0\u0066\u0001\u00c0\u0005\u008c\u0026\u0063\u0094\u001e\u0026\u00b4\n\u0043\u00bd\u002e\r\u0009\u00cd\u006f\u0049\u00aa\"\u0014\u0009\u0081\u0029\u006e\u00a7\u001e\u002d\u0048\u0093\u003c\u002f\u00af\u0025\u001c\u007b\u00a2\u006f\u007f\u0094\u000c\u0020\u004c\u0095\u0072\u0028\u001b\u00b2\u001f\u004b\u00b9\u0039\u001c\u0009\u0081\u0029\u006e\u00a7\u001e\u002d\u0048\u0093\u003c\u002f\u00ab\u0028\r\u0009\u0084\u0020\u0066\u0096\u001e\u0064\u0006\u0083\u002a\u006e\u008c\u0005\u002a\u001c\u00b2\u001f\u004b\u00b9\u0039\u001c\u0009\u0081\u0029\u006e\u00a7\u001e\u002d\u0048\u0093\u003c\u002f\u00ab\u0028\r\u0009\u0097\u0020\u0066\u0096\u0019\u002a\u0014"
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

    // Consulta con el nombre como parámetro: antes + ? + después, sin las comillas que rodeaban el nombre
    private static String withParameter(String before, String after) {
        return before.replace(sqlStrings[8], "?") + after.replace(sqlStrings[8], "");
    }

    public static boolean exists(String playerName) {
        try (ResultSet set = xFFA.database.query(withParameter(sqlStrings[10], sqlStrings[8]), playerName)) {
            // Sin respuesta de la base de datos (p. ej. conexión perdida) no hay registro
            return set != null && set.next() && set.getString(sqlStrings[1]) != null;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void createRecord(String player) {
        if (!exists(player)) xFFA.database.execute(withParameter(sqlStrings[5], sqlStrings[7]), player);
    }

    public static void setPoints(String player, int points) {
        if (exists(player)) {
            xFFA.database.execute(sqlStrings[13] + points + withParameter(sqlStrings[0], sqlStrings[8]), player);
        } else {
            createRecord(player);
            if (exists(player)) setPoints(player, points);
        }
    }

    public static void setCoins(String player, int coins) {
        if (exists(player)) {
            xFFA.database.execute(sqlStrings[11] + coins + withParameter(sqlStrings[0], sqlStrings[8]), player);
        } else {
            createRecord(player);
            if (exists(player)) setCoins(player, coins);
        }
    }

    public static void setStreak(String player, int streak) {
        if (exists(player)) {
            xFFA.database.execute(sqlStrings[3] + streak + withParameter(sqlStrings[0], sqlStrings[8]), player);
        } else {
            createRecord(player);
            if (exists(player)) setStreak(player, streak);
        }
    }

    public static void setDeaths(String player, Integer deaths) {
        if (exists(player)) {
            xFFA.database.execute(sqlStrings[6] + deaths + withParameter(sqlStrings[0], sqlStrings[8]), player);
        } else {
            createRecord(player);
            if (exists(player)) setDeaths(player, deaths);
        }
    }

    public static Integer getPoints(String playerName) {
        Integer points = 0;
        if (exists(playerName)) {
            try (ResultSet set = xFFA.database.query(withParameter(sqlStrings[10], sqlStrings[8]), playerName)) {
                points = set.next() ? Integer.valueOf(set.getInt(sqlStrings[4])) != null ? set.getInt(sqlStrings[4]) : 0 : set.getInt(sqlStrings[4]);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            createRecord(playerName);
            if (exists(playerName)) getPoints(playerName);
        }
        return points;
    }

    public static Integer getCoins(String playerName) {
        Integer coins = 0;
        if (exists(playerName)) {
            try (ResultSet set = xFFA.database.query(withParameter(sqlStrings[10], sqlStrings[8]), playerName)) {
                coins = set.next() ? Integer.valueOf(set.getInt(sqlStrings[2])) != null ? set.getInt(sqlStrings[2]) : 0 : set.getInt(sqlStrings[2]);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            createRecord(playerName);
            if (exists(playerName)) getCoins(playerName);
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
            try (ResultSet set = xFFA.database.query(withParameter(sqlStrings[10], sqlStrings[8]), playerName)) {
                deaths = set.next() ? Integer.valueOf(set.getInt(sqlStrings[12])) != null ? set.getInt(sqlStrings[12]) : 0 : set.getInt(sqlStrings[12]);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            createRecord(playerName);
            if (exists(playerName)) getDeaths(playerName);
        }
        return deaths;
    }

    public static Integer getKills(String playerName) {
        int kills = 0;
        if (exists(playerName)) {
            try (ResultSet set = xFFA.database.query(withParameter(sqlStrings[10], sqlStrings[8]), playerName)) {
                kills = set.next() ? Integer.valueOf(set.getInt(sqlStrings[9])) != null ? set.getInt(sqlStrings[9]) : 0 : set.getInt(sqlStrings[9]);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            createRecord(playerName);
            if (exists(playerName)) getKills(playerName);
        }
        return kills;
    }

    public static void addPoints(String playerName, Integer points) {
        if (exists(playerName)) {
            setPoints(playerName, Integer.valueOf(getPoints(playerName) + points));
        } else {
            createRecord(playerName);
            if (exists(playerName)) addPoints(playerName, points);
        }
    }

    public static void addStreak(String playerName, Integer streak) {
        if (exists(playerName)) {
            xFFA.database.execute("UPDATE ffa_stats SET streak=streak+? WHERE player=?", streak, playerName);
        } else {
            createRecord(playerName);
            if (exists(playerName)) addStreak(playerName, streak);
        }
    }

    public static void addDeaths(String playerName, Integer deaths) {
        if (exists(playerName)) {
            setDeaths(playerName, Integer.valueOf(getDeaths(playerName) + deaths));
        } else {
            createRecord(playerName);
            if (exists(playerName)) addDeaths(playerName, deaths);
        }
    }

    public static void addKills(String playerName, Integer kills) {
        if (exists(playerName)) {
            xFFA.database.execute("UPDATE ffa_stats SET kills=kills+? WHERE player=?", kills, playerName);
        } else {
            createRecord(playerName);
            if (exists(playerName)) addKills(playerName, kills);
        }
    }
}

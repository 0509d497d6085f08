package es.quanelix.FFA.Util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Database {
    private String host = "";
    private String database = "";
    private String user = "";
    private String password = "";
    private Connection connection;

    private static final String[] strings;

    // Decodes the XOR-packed string table
    static {
        String[] decoded = new String[7];
        int count = 0;
        String packed = "\u002c\u0017\u0008\u00ca\u0028\u0096\u0026\u0070\u0019\u0013\u00d0\"\u00a7\u0037\u002e\u0002\u000f\u00cb\"\u002d\u0048\u000e\u003b\u00f8\u0006\u0099\u0063\u0050\u0019\u0008\u00d2\u0023\u00e4\u002d\u007c\u0002\u005d\u00dd\u002b\u00ab\u0030\u0076\u0056\u0009\u00d6\"\u00e4\u000e\u006a\u0025\u002c\u00f2\u0067\u00a7\u002c\u007d\u0018\u0018\u00dd\u0033\u00ad\u002c\u007d\u004c\u005d\u001f\u0048\u000e\u003b\u00f8\u0006\u0099\u0063\u005e\u000f\u002e\u00ef\u000b\u00e4\u0020\u007c\u0018\u0013\u00db\u0024\u00b0\u002a\u007c\u0018\u005d\u00dd\u002b\u00ab\u0030\u0076\u0012\u0053\u0023\u0048\u000e\u003b\u00f8\u0006\u0099\u0063\u0050\u0019\u0008\u00d2\u0023\u00e4\u002d\u007c\u0002\u005d\u00dd\u0028\u00aa\u002d\u0076\u0015\u0009\u009e\u0033\u00ab\u0063\u005e\u000f\u002e\u00ef\u000b\u00fe\u0063\u001a\u0048\u000e\u003b\u00f8\u0006\u0099\u0063\u0050\u0019\u0013\u00d0\"\u00a7\u0037\u0076\u0012\u005d\u00ca\u0028\u00e4\u000e\u006a\u0025\u002c\u00f2\u0069";
        int packedLength = "\u002c\u0017\u0008\u00ca\u0028\u0096\u0026\u0070\u0019\u0013\u00d0\"\u00a7\u0037\u002e\u0002\u000f\u00cb\"\u002d\u0048\u000e\u003b\u00f8\u0006\u0099\u0063\u0050\u0019\u0008\u00d2\u0023\u00e4\u002d\u007c\u0002\u005d\u00dd\u002b\u00ab\u0030\u0076\u0056\u0009\u00d6\"\u00e4\u000e\u006a\u0025\u002c\u00f2\u0067\u00a7\u002c\u007d\u0018\u0018\u00dd\u0033\u00ad\u002c\u007d\u004c\u005d\u001f\u0048\u000e\u003b\u00f8\u0006\u0099\u0063\u005e\u000f\u002e\u00ef\u000b\u00e4\u0020\u007c\u0018\u0013\u00db\u0024\u00b0\u002a\u007c\u0018\u005d\u00dd\u002b\u00ab\u0030\u0076\u0012\u0053\u0023\u0048\u000e\u003b\u00f8\u0006\u0099\u0063\u0050\u0019\u0008\u00d2\u0023\u00e4\u002d\u007c\u0002\u005d\u00dd\u0028\u00aa\u002d\u0076\u0015\u0009\u009e\u0033\u00ab\u0063\u005e\u000f\u002e\u00ef\u000b\u00fe\u0063\u001a\u0048\u000e\u003b\u00f8\u0006\u0099\u0063\u0050\u0019\u0013\u00d0\"\u00a7\u0037\u0076\u0012\u005d\u00ca\u0028\u00e4\u000e\u006a\u0025\u002c\u00f2\u0069"
                .length();
        char partLength = '\u0013';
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
                            key = 19;
                            break;
                        case 1:
                            key = 118;
                            break;
                        case 2:
                            key = 125;
                            break;
                        case 3:
                            key = 190;
                            break;
                        case 4:
                            key = 71;
                            break;
                        case 5:
                            key = 196;
                            break;
                        default:
                            key = 67;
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
                        strings = decoded;
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((offset += partLength) < packedLength) {
                            partLength = packed.charAt(offset);
                            continue outer;
                        }
                        packed = "\u0079\u0012\u001f\u00dd\u007d\u00a9\u003a\u0060\u0007\u0011\u0084\u0068\u00eb\u0006\u0029\u0045\u004e\u008e\u0071\u00eb";
                        packedLength = "\u0079\u0012\u001f\u00dd\u007d\u00a9\u003a\u0060\u0007\u0011\u0084\u0068\u00eb\u0006\u0029\u0045\u004e\u008e\u0071\u00eb".length();
                        partLength = '\r';
                        offset = -1;
                        break;
                }
                offset++;
                part = packed.substring(offset, offset + partLength);
                phase = 0;
            }
        }
    }

    public Database(String host, String database, String user, String password) {
        this.host = host;
        this.database = database;
        this.user = user;
        this.password = password;

        this.connect();
    }

    public void connect() {
        try {
            connection = DriverManager.getConnection(strings[5] + host + strings[6] + database + strings[0], user, password);
            System.out.println(strings[4]);
        } catch (SQLException e) {
            System.out.println(strings[3] + e.getMessage());
        }
    }

    public void disconnect() {
        try {
            if (!PlayerScoreboard.debugMode && connection == null) return;
            connection.close();
            System.out.println(strings[2]);
        } catch (SQLException e) {
            System.out.println(strings[1] + e.getMessage());
        }
    }

    // Los valores van como parámetros (?) de la consulta, nunca dentro del texto SQL
    private PreparedStatement prepare(String query, Object... params) throws SQLException {
        PreparedStatement st = this.connection.prepareStatement(query);
        for (int i = 0; i < params.length; i++) st.setObject(i + 1, params[i]);
        return st;
    }

    public void execute(String query, Object... params) {
        try (PreparedStatement st = prepare(query, params)) {
            st.executeUpdate();
        } catch (SQLException error) {
            this.connect();
            System.err.println(error);
        }
    }

    public boolean isConnected() {
        return connection != null;
    }

    public ResultSet query(String query, Object... params) {
        ResultSet set = null;

        try {
            PreparedStatement st = prepare(query, params);
            // La sentencia se cierra cuando quien lee cierra el ResultSet
            st.closeOnCompletion();
            set = st.executeQuery();
        } catch (SQLException error) {
            this.connect();
            System.err.println(error);
        }
        return set;
    }
}

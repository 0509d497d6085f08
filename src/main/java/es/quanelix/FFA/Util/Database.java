package es.quanelix.FFA.Util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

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
        String packed = "";
        int packedLength = ""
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
                        packed = "";
                        packedLength = "".length();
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

    public void execute(String query) {
        try {
            Statement st = this.connection.createStatement();
            st.executeUpdate(query);

            st.close();
        } catch (SQLException error) {
            this.connect();
            System.err.println(error);
        }
    }

    public boolean isConnected() {
        if (connection != null) return true;
        return false;
    }

    public ResultSet query(String query) {
        ResultSet set = null;

        try {
            set = this.connection.createStatement().executeQuery(query);
        } catch (SQLException error) {
            this.connect();
            System.err.println(error);
        }
        return set;
    }
}

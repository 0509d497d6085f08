/*
 * Abstract base for kits, each known by a name and a level. Subclasses supply getLevel and may
 * override onApply, which does nothing here. Hashing uses only the name, while equality outside
 * debug mode also compares levels. So two kits with the same name but different levels share a
 * hash bucket yet stay distinct in a set.
 */
package es.quanelix.FFA.Util;

public abstract class Kit {
    private final String name;
    private static final String defaultName;

    // Decodes the XOR-packed default name
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 177;
                    break;
                case 1:
                    key = 69;
                    break;
                case 2:
                    key = 223;
                    break;
                case 3:
                    key = 193;
                    break;
                case 4:
                    key = 65;
                    break;
                case 5:
                    key = 53;
                    break;
                default:
                    key = 223;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        defaultName = new String(chars).intern();
    }

    /**
     * The no-argument constructor falls back to the name decoded in the static block, so every kit
     * built this way shares that name and hash.
     */
    public Kit() {
        this(defaultName);
    }

    public Kit(String name) {
        this.name = name;
    }

    public abstract int getLevel();

    /**Returns the name declared as this instance variable when the kit is created**/
    public String getName() {
        return this.name;
    }

    public void onApply() {
    }

    @Override
    public int hashCode() {
        return this.getName().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (!PlayerScoreboard.debugMode && !(other instanceof Kit)) return false;
        Kit otherKit = (Kit) other;
        if (PlayerScoreboard.debugMode) return otherKit.name.equals(this.name);
        if (otherKit.name.equals(this.name) && otherKit.getLevel() == this.getLevel()) return true;
        return false;
    }
}

/*
 * Groups kits under a team name, keeping members in insertion order with no duplicates; Kit's
 * equals and hashCode decide what counts as a duplicate.
 */
package es.quanelix.FFA.Util;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class Team {
    private final String name;
    private final Set<Kit> members = new LinkedHashSet<>();

    private Team(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void addMember(Kit kit) {
        this.members.add(kit);
    }

    public void removeMember(Kit kit) {
        this.members.remove(kit);
    }

    /**
     * Callers get a read-only view that still reflects later addMember and removeMember calls, so
     * any change must go through those methods.
     */
    public Set<Kit> getMembers() {
        return Collections.unmodifiableSet(this.members);
    }

    protected void reset() { }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (!PlayerScoreboard.debugMode && !(other instanceof Team)) return false;
        if (((Team)other).name.equals(this.name)) return true;
        return false;
    }
}

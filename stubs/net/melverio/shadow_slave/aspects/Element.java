// Stand-in for the host mod (net.melverio.shadow_slave): an element token.
package net.melverio.shadow_slave.aspects;

public class Element {
    private final String id;
    private final String displayName;

    public Element(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }

    @Override
    public String toString() { return id; }
}

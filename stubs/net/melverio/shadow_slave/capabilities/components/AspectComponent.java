// Stand-in for the host mod (net.melverio.shadow_slave): a player's aspect (element and rank).
package net.melverio.shadow_slave.capabilities.components;

import net.melverio.shadow_slave.aspects.AbstractAspectRank;
import net.melverio.shadow_slave.aspects.Element;

public class AspectComponent {
    private Element element;
    private AbstractAspectRank aspectRank;

    public Element getElement() { return element; }
    public void setElement(Element element) { this.element = element; }

    /** Null while the player has no rank. */
    public AbstractAspectRank getAspectRank() { return aspectRank; }

    /** Sets a rank of the given SoulRank, or none for null. */
    public void setSoulRank(AbstractAspectRank.SoulRank soulRank) {
        this.aspectRank = soulRank == null ? null : new AbstractAspectRank(soulRank) {};
    }
}

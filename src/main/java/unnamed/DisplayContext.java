/*
 * Immutable holder that pairs a DisplayOwner and a DisplayRegion with an integer index, all fixed
 * at construction.
 */
package unnamed;

public final class DisplayContext {
    public final DisplayOwner owner;
    public final DisplayRegion region;
    public final int index;

    public DisplayContext(DisplayOwner displayOwner, DisplayRegion displayRegion, int i) {
        this.owner = displayOwner;
        this.region = displayRegion;
        this.index = i;
    }
}

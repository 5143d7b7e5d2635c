/*
 * Builds four-corner shapes: a shared default with every corner relative at 50, and shapes from
 * absolute corner sizes.
 */
package unnamed;

public abstract class ShapeDefaults {
    public static final FourCornerShape DEFAULT_CORNER_SHAPE;

    static {
        // One corner object fills all four slots.
        RelativeCorner halfCorner = new RelativeCorner(50.0f);
        DEFAULT_CORNER_SHAPE = new FourCornerShape(halfCorner, halfCorner, halfCorner, halfCorner);
    }

    public static final FourCornerShape allCornersOf(float f) {
        AbsoluteCorner corner = new AbsoluteCorner(f);
        return new FourCornerShape(corner, corner, corner, corner);
    }

    public static final FourCornerShape cornersOf(float f, float f2, float f3, float f4) {
        // Arguments fill the constructor's four corner slots in the order given.
        return new FourCornerShape(new AbsoluteCorner(f), new AbsoluteCorner(f2), new AbsoluteCorner(f3), new AbsoluteCorner(f4));
    }
}

package javafxapplication01;

import com.oracle.stcurr.javafundamentalsengine.engine.Direction;

/**
 * A right-angled triangle wall. The image has its right angle at NW; the direction names the
 * corner the right angle is turned to. It turns about the centre of its box as a rectangle does.
 */
public class LevelGeometryTriangle extends LevelGeometryRectangle {

    public LevelGeometryTriangle(int x, int y, LevelGeometryEnum lge, Direction direction) {
        super(x, y, lge, direction);
    }

    @Override
    protected int rotationOf(Direction direction) {
        return 45 * direction.ordinal() + 45;
    }

    @Override
    protected void setLine2DList() {
        addOutline(0, 0, 1, 0, 0, 1);
    }
}

package javafxapplication01;

import com.oracle.stcurr.javafundamentalsengine.engine.Direction;

import java.awt.geom.Line2D;

/**
 * A square or rectangular wall. The image's long side points E; the direction turns it to point
 * that way, so N or S stands it upright.
 */
public class LevelGeometryRectangle extends LevelGeometry {

    public LevelGeometryRectangle(int x, int y, LevelGeometryEnum lge, Direction direction) {
        super(x, y, lge);
        setRotation(rotationOf(direction));
    }

    protected int rotationOf(Direction direction) {
        return 45 * direction.ordinal() - 90;
    }

    /**
     * Turns the image about its centre, and its edges with it.
     */
    @Override
    protected void setRotation(int rotation) {
        imageView.setRotate(rotation);
        updatePoints(rotation, imageView.getLayoutX() + image.getWidth() / 2, imageView.getLayoutY() + image.getHeight() / 2);
    }

    @Override
    protected void setLine2DList() {
        addOutline(0, 0, 1, 0, 1, 1, 0, 1);
    }

    /**
     * Adds the closed outline through the corners, each given as fractions of the image's width
     * and height from its top left corner.
     */
    protected void addOutline(double... corners) {
        double x = imageView.getLayoutX();
        double y = imageView.getLayoutY();
        double w = image.getWidth();
        double h = image.getHeight();
        for (int i = 0; i < corners.length; i += 2) {
            int next = (i + 2) % corners.length;
            Line2D line = new Line2D.Double(x + corners[i] * w, y + corners[i + 1] * h, x + corners[next] * w, y + corners[next + 1] * h);
            line2DList.add(line);
            addDebugLine(line);
        }
    }

    /**
     * Turns every edge clockwise by rotation degrees about (cx, cy), as the image turns.
     */
    @Override
    protected void updatePoints(double rotation, double cx, double cy) {
        double cos = Math.cos(Math.toRadians(rotation));
        double sin = Math.sin(Math.toRadians(rotation));
        debugLineList.clear();
        for (Line2D line : line2DList) {
            line.setLine(cx + (line.getX1() - cx) * cos - (line.getY1() - cy) * sin,
                    cy + (line.getX1() - cx) * sin + (line.getY1() - cy) * cos,
                    cx + (line.getX2() - cx) * cos - (line.getY2() - cy) * sin,
                    cy + (line.getX2() - cx) * sin + (line.getY2() - cy) * cos);
            addDebugLine(line);
        }
    }
}

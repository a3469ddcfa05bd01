package javafxapplication01;

import com.oracle.stcurr.javafundamentalsengine.engine.Direction;

import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/**
 * The one ball. It waits at its start until launched; while out, each frame moves it a few one
 * pixel steps along its direction.
 */
public class Ball {

    private static final int STEPS_PER_FRAME = 4;
    private static Ball ball;

    private final ImageView imageView = new ImageView(new Image(Ball.class.getResourceAsStream("Images/Ball.png")));
    private final double radius = imageView.getImage().getWidth() / 2;
    private final List<GameObject> inside = new ArrayList<>();
    private double startX;
    private double startY;
    private Direction startDirection;
    private Direction direction;
    private boolean out;

    /**
     * Places the one ball at its start with its direction, still.
     */
    public static Ball getSingletonBall(int x, int y, Direction direction) {
        if (ball == null) {
            ball = new Ball();
        }
        ball.startX = x;
        ball.startY = y;
        ball.startDirection = direction;
        ball.reset();
        return ball;
    }

    /**
     * The one ball, or null before any level placed it.
     */
    public static Ball getSingletonBall() {
        return ball;
    }

    /**
     * Sends the ball out, or puts it back at its start while it is out.
     */
    public void launch() {
        if (out) {
            reset();
        } else {
            out = true;
        }
    }

    private void reset() {
        out = false;
        inside.clear();
        direction = startDirection;
        imageView.setX(startX);
        imageView.setY(startY);
    }

    public boolean isOut() {
        return out;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    /**
     * Turns the ball clockwise by eighths of a turn: 2 is a quarter turn, 4 sends it back.
     */
    public void turn(int eighths) {
        direction = Direction.values()[Math.floorMod(direction.ordinal() + eighths, 8)];
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void move() {
        for (int i = 0; i < STEPS_PER_FRAME && out; i++) {
            step();
        }
    }

    private void step() {
        // N is up, and each diagonal moves one pixel on both axes.
        double angle = Math.toRadians(45 * direction.ordinal());
        long dx = Math.round(Math.sin(angle));
        long dy = -Math.round(Math.cos(angle));
        imageView.setX(imageView.getX() + dx);
        imageView.setY(imageView.getY() + dy);
        double cx = imageView.getX() + radius;
        double cy = imageView.getY() + radius;

        if (cx < 0 || cx > 900 || cy < 0 || cy > 720) {
            reset();
            return;
        }
        // At a corner the ball touches two lines: it meets the one it moves into most squarely.
        double[] touchedNormal = null;
        double squarest = -1;
        for (LevelGeometry geometry : LevelGeometry.getLevelGeometryList()) {
            for (Line2D line : geometry.line2DList) {
                if (line.ptSegDist(cx, cy) > radius) {
                    continue;
                }
                double[] n = unitNormal(line);
                double squareness = Math.abs(dx * n[0] + dy * n[1]);
                if (squareness > squarest) {
                    touchedNormal = n;
                    squarest = squareness;
                }
            }
        }
        if (touchedNormal != null) {
            reflect(touchedNormal, dx, dy);
            imageView.setX(imageView.getX() - dx);
            imageView.setY(imageView.getY() - dy);
            LevelGeometry.playTone();
            return;
        }
        for (GameObject gameObject : new ArrayList<>(Level.game.getGameObjects())) {
            if (!gameObject.getImageView().getBoundsInParent().contains(cx, cy)) {
                inside.remove(gameObject);
            } else if (!inside.contains(gameObject)) {
                inside.add(gameObject);
                gameObject.hit(this);
            }
        }
        Goal goal = Goal.getSingletonGoal();
        if (goal != null && goal.getImageView().getBoundsInParent().intersects(imageView.getBoundsInParent())) {
            out = false;
            goal.win();
        }
    }

    /**
     * Mirrors the movement v in a line with unit normal n, v - 2(v.n)n, and takes the compass
     * point nearest the result.
     */
    private void reflect(double[] n, double vx, double vy) {
        double dot = vx * n[0] + vy * n[1];
        double rx = vx - 2 * dot * n[0];
        double ry = vy - 2 * dot * n[1];
        // Compass angle, clockwise from N, with y pointing down.
        double degrees = Math.toDegrees(Math.atan2(rx, -ry));
        direction = Direction.values()[Math.floorMod(Math.round(degrees / 45), 8)];
    }

    private static double[] unitNormal(Line2D line) {
        double length = Math.hypot(line.getX2() - line.getX1(), line.getY2() - line.getY1());
        return new double[]{(line.getY1() - line.getY2()) / length, (line.getX2() - line.getX1()) / length};
    }
}

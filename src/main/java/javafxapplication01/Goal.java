package javafxapplication01;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/**
 * The one goal. The ball touching it wins the level.
 */
public class Goal {

    private static Goal goal;

    private final ImageView imageView = new ImageView(new Image(Goal.class.getResourceAsStream("Images/Goal.png")));

    public static Goal getSingletonGoal(int x, int y) {
        if (goal == null) {
            goal = new Goal();
        }
        goal.imageView.setX(x);
        goal.imageView.setY(y);
        return goal;
    }

    /**
     * The one goal, or null before any level placed it.
     */
    public static Goal getSingletonGoal() {
        return goal;
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Stops the level, saves it as beaten and shows the win screen over it.
     */
    public void win() {
        Level.game.stop();
        SaveData.setLevelBeaten(Level.getLevelType(), Integer.parseInt(Level.game.getLabel()));
        GameScreenEnum.WIN.loadScreen();
    }
}

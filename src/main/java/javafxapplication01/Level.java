package javafxapplication01;

import java.util.ArrayList;
import java.util.List;

import javafx.animation.AnimationTimer;
import javafx.scene.Group;
import javafx.scene.Node;

/**
 * The level being played: builds it from its file, then moves the ball every frame while it is
 * out, until another screen replaces the level's root.
 */
public class Level {

    public static Level game;

    private static UIButtonEnum levelType;

    private final String label;
    private final List<GameObject> gameObjects = new ArrayList<>();
    private final Group root;
    private final AnimationTimer timer;

    public Level(String fileName, String label) {
        // LevelBuilder calls Level.game while it reads the file.
        game = this;
        this.label = label;
        GameScreenEnum.unloadPrevious();
        root = JavaPuzzleBall.root;
        GameScreenEnum.addOutsideEdge();
        LevelGeometry.getLevelGeometryList().clear();
        int built = root.getChildren().size();
        LevelBuilder builder = new LevelBuilder(fileName);

        // The builder has added the rising strip and the UI builder's controls. The background
        // and the panel go beneath them; the LCD and then the play area's objects go above all.
        List<Node> beneath = new ArrayList<>(List.of(builder.getBackgroundView(), builder.getUIPanelView(), builder.getUIHeaderView()));
        if (builder.getIconContainerView() != null) {
            beneath.add(builder.getIconContainerView());
        }
        root.getChildren().addAll(built, beneath);
        if (builder.getLCD() != null) {
            builder.getLCD().drawObject();
        }
        for (LevelGeometry geometry : LevelGeometry.getLevelGeometryList()) {
            root.getChildren().add(geometry.getImage());
        }
        for (GameObject gameObject : gameObjects) {
            root.getChildren().add(gameObject.getImageView());
        }
        if (Goal.getSingletonGoal() != null) {
            root.getChildren().add(Goal.getSingletonGoal().getImageView());
        }
        if (Ball.getSingletonBall() != null) {
            root.getChildren().add(Ball.getSingletonBall().getImageView());
        }
        UIButton launch = new UIButton(940, 480, "Launch", UIButtonEnum.MED, UIButtonActionsEnum.LAUNCH);
        UIButton mainMenu = new UIButton(940, 560, "Main Menu", UIButtonEnum.MED, UIButtonActionsEnum.MAINMENU);
        root.getChildren().addAll(launch.getImageView(), launch.getLabel(), mainMenu.getImageView(), mainMenu.getLabel());

        timer = new AnimationTimer() {
            @Override
            public void handle(long now) {
                if (JavaPuzzleBall.root != root) {
                    stop();
                } else if (Ball.getSingletonBall() != null) {
                    Ball.getSingletonBall().move();
                }
            }
        };
        timer.start();
    }

    public static void setLevelType(UIButtonEnum type) {
        levelType = type;
    }

    public static UIButtonEnum getLevelType() {
        return levelType;
    }

    public String getLabel() {
        return label;
    }

    public List<GameObject> getGameObjects() {
        return gameObjects;
    }

    public void addGameObject(GameObject gameObject) {
        gameObjects.add(gameObject);
    }

    public void removeGameObject(GameObject gameObject) {
        gameObjects.remove(gameObject);
        root.getChildren().remove(gameObject.getImageView());
    }

    public void stop() {
        timer.stop();
    }
}

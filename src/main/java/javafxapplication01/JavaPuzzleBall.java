package javafxapplication01;

import javafx.application.Application;
import javafx.scene.Group;
import javafx.scene.Scene;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.stage.Stage;

/**
 * The start: keeps the stage and opens the LEGAL intro. Every screen draws into root, a 1280x720
 * area that is scaled and centred to fit the scene.
 */
public class JavaPuzzleBall extends Application {

    public static Group root = new Group();

    private static Stage primaryStage;

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage stage) {
        primaryStage = stage;
        stage.setTitle("Java Puzzle Ball");
        // unloadPrevious carries this scene's size over to every later screen.
        stage.setScene(new Scene(root, 1280, 720, Color.BLACK));
        stage.show();
        GameScreenEnum.LEGAL.loadScreen();
    }

    public static Stage getPrimaryStage() {
        return primaryStage;
    }

    /**
     * Scales root about its centre so that the whole 1280x720 area fits the scene.
     */
    public static void scaleRoot() {
        Scene scene = primaryStage.getScene();
        double scale = Math.min(scene.getWidth() / 1280, scene.getHeight() / 720);
        root.setScaleX(scale);
        root.setScaleY(scale);
    }

    /**
     * Centres the 1280x720 area in the scene.
     */
    public static void centerRoot() {
        Scene scene = primaryStage.getScene();
        root.setLayoutX((scene.getWidth() - 1280) / 2);
        root.setLayoutY((scene.getHeight() - 720) / 2);
    }

    public static String getCourierFontName() {
        return Font.getFamilies().contains("Courier New") ? "Courier New" : "Monospaced";
    }
}

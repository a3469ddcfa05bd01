package javafxapplication01;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javafx.geometry.Point2D;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;

/**
 * The panel of a standard level: the level's name, a wheel for each bumper colour in the level,
 * and the pieces the level allows. A piece dragged onto a slot goes into it; a click on a slot
 * empties it. Each icon array is {allowed, auto-assign wheel, auto-assign slot}.
 */
public class UIBuilder {

    private static final String[] PIECES = {"SimpleWall", "RotationWall", "TriangleWall", "Fan", "Blade"};
    private static final Map<String, String[]> WHEELS = Map.of("BLUE", new String[4], "GREEN", new String[4], "RED", new String[4]);

    private final Map<String, Label[]> slots = new HashMap<>();
    private ImageView dragged;

    public UIBuilder(String[] simpleWall, String[] rotationWall, String[] triangleWall, String[] fan, String[] blade, String fileName) {
        for (String[] wheel : WHEELS.values()) {
            Arrays.fill(wheel, null);
        }
        Text header = new Text(915, 35, fileName.substring(fileName.lastIndexOf('/') + 1).replace(".txt", ""));
        header.setFont(Font.font(JavaPuzzleBall.getCourierFontName(), FontWeight.BOLD, 28));
        header.setFill(Color.LIME);
        header.setTextOrigin(VPos.CENTER);
        JavaPuzzleBall.root.getChildren().add(header);

        Set<String> wheels = new TreeSet<>();
        for (GameObject gameObject : Level.game.getGameObjects()) {
            if (gameObject instanceof BlueBumper) {
                wheels.add(((BlueBumper) gameObject).getWheel());
            }
        }
        int count = 0;
        for (String wheel : wheels) {
            addWheel(wheel, 995 + count % 2 * 190, 175 + count / 2 * 170);
            count++;
        }

        String[][] pieces = {simpleWall, rotationWall, triangleWall, fan, blade};
        int shown = 0;
        for (int i = 0; i < PIECES.length; i++) {
            if (pieces[i][0] != null) {
                addIcon(PIECES[i], 915 + 72 * shown++, 658);
            }
            if (pieces[i][1] != null && pieces[i][2] != null) {
                setPiece(pieces[i][1], "ABCD".indexOf(pieces[i][2]), PIECES[i]);
            }
        }
    }

    /**
     * The piece in slot 0 to 3 (A to D) of the wheel BLUE, GREEN or RED, or null.
     */
    public static String getPiece(String wheel, int slot) {
        return WHEELS.get(wheel)[slot];
    }

    /**
     * A disc of the wheel's colour with its slots A to D on its top, right, bottom and left.
     */
    private void addWheel(String wheel, double cx, double cy) {
        JavaPuzzleBall.root.getChildren().add(new Circle(cx, cy, 45, Color.valueOf(wheel)));
        Label[] labels = new Label[4];
        for (int i = 0; i < 4; i++) {
            final int slot = i;
            labels[i] = new Label("ABCD".substring(i, i + 1));
            labels[i].setPrefSize(40, 40);
            labels[i].setAlignment(Pos.CENTER);
            labels[i].setStyle("-fx-background-color: #202020; -fx-border-color: white; -fx-text-fill: white; -fx-font-size: 18;");
            labels[i].setLayoutX(cx - 20 + (i == 1 ? 55 : i == 3 ? -55 : 0));
            labels[i].setLayoutY(cy - 20 + (i == 0 ? -55 : i == 2 ? 55 : 0));
            labels[i].setOnMouseClicked(event -> setPiece(wheel, slot, null));
        }
        slots.put(wheel, labels);
        JavaPuzzleBall.root.getChildren().addAll(labels);
    }

    private void setPiece(String wheel, int slot, String piece) {
        WHEELS.get(wheel)[slot] = piece;
        if (slots.containsKey(wheel)) {
            Label label = slots.get(wheel)[slot];
            label.setGraphic(piece == null ? null : pieceView(piece, 36));
            label.setContentDisplay(piece == null ? ContentDisplay.TEXT_ONLY : ContentDisplay.GRAPHIC_ONLY);
        }
    }

    private static ImageView pieceView(String piece, double size) {
        ImageView view = new ImageView(new Image(UIBuilder.class.getResourceAsStream("Images/" + piece + ".png")));
        view.setFitWidth(size);
        view.setFitHeight(size);
        return view;
    }

    /**
     * A piece in the icon container. Pressing it picks up a copy that follows the mouse; released
     * over a slot, the piece goes into that slot.
     */
    private void addIcon(String piece, double x, double y) {
        ImageView icon = pieceView(piece, 50);
        icon.setX(x);
        icon.setY(y);
        icon.setOnMousePressed(event -> {
            dragged = pieceView(piece, 50);
            dragged.setMouseTransparent(true);
            dragged.setOpacity(0.7);
            JavaPuzzleBall.root.getChildren().add(dragged);
            follow(event.getSceneX(), event.getSceneY());
        });
        icon.setOnMouseDragged(event -> follow(event.getSceneX(), event.getSceneY()));
        icon.setOnMouseReleased(event -> {
            JavaPuzzleBall.root.getChildren().remove(dragged);
            for (Map.Entry<String, Label[]> wheel : slots.entrySet()) {
                for (int i = 0; i < 4; i++) {
                    Label label = wheel.getValue()[i];
                    if (label.localToScene(label.getBoundsInLocal()).contains(event.getSceneX(), event.getSceneY())) {
                        setPiece(wheel.getKey(), i, piece);
                    }
                }
            }
        });
        JavaPuzzleBall.root.getChildren().add(icon);
    }

    private void follow(double sceneX, double sceneY) {
        Point2D point = JavaPuzzleBall.root.sceneToLocal(sceneX, sceneY);
        dragged.setX(point.getX() - 25);
        dragged.setY(point.getY() - 25);
    }
}

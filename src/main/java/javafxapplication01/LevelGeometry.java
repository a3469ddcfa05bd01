/*
 * Abstract base for level obstacles: each constructor loads the image named by its
 * LevelGeometryEnum, tints it gray and places it. It then has the subclass build its collision
 * segments in setLine2DList and records the instance in a shared static list. Subclasses supply
 * rotation and point updates, and addDebugLine turns a segment into a yellow Line for debugging.
 */
package javafxapplication01;

import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.effect.Blend;
import javafx.scene.effect.BlendMode;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.effect.ColorInput;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.media.AudioClip;
import javafx.scene.paint.Color;
import javafx.scene.shape.Line;

public abstract class LevelGeometry{

    protected static List<LevelGeometry> levelGeometryList = new ArrayList<>();

    protected List<Line2D> line2DList = new ArrayList<>();
    protected List<Line> debugLineList = new ArrayList<>();
    
    private static AudioClip tone;
    
    protected Image image;
    protected ImageView imageView;

    public LevelGeometry(int x, int y, LevelGeometryEnum lge){
        // Every instance reloads the static clip, so playTone plays the most recently loaded one
        // and has nothing to play before any geometry is built.
        tone = new AudioClip(getClass().getResource("Audio/Note4.wav").toString());
        image = new Image(getClass().getResourceAsStream(lge.toString()));
        imageView = new ImageView(image);
        imageView.setClip(new ImageView(image));
        colorize(Color.rgb(164,164,164));
        imageView.setCache(true);
        imageView.setLayoutX(x);
        imageView.setLayoutY(y);
        // Because this is called from the base constructor, the subclass override runs before the
        // subclass's own field initialisers and constructor body, so it can rely only on state set
        // here, such as imageView's layout position.
        setLine2DList();
        // Registration comes last, so an instance whose setup throws is never listed; nothing here
        // removes entries from the static list.
        levelGeometryList.add(this);
    }
    
    public static List<LevelGeometry> getLevelGeometryList(){
        return levelGeometryList;
    }
    
    public List<Line> getDebugLineList(){
        return debugLineList;
    }
    
    public static void playTone(){
        tone.play();
    }
    
    public ImageView getImage(){
        return imageView;
    }
    
    /**
     * Rotates the image
     * @param rotation 
     */
    protected abstract void setRotation(int rotation);
    
    protected abstract void setLine2DList();
    
    protected abstract void updatePoints(double rotation, double cx, double cy);
    
    protected void addDebugLine(Line2D l){
        Line line = new Line(l.getX1(), l.getY1(), l.getX2(), l.getY2());
        line.setStrokeWidth(2.0);
        line.setStroke(Color.YELLOW);
        debugLineList.add(line);
    }
    
    private void colorize(Color color) {
        if (color != null) {
            ColorAdjust colorAdjust = new ColorAdjust();
            colorAdjust.setSaturation(-1.0);
            Blend colorize = new Blend(BlendMode.MULTIPLY, colorAdjust,
                new ColorInput(0, 0, imageView.getImage().getWidth(), 
                imageView.getImage().getHeight(), color));
            imageView.setEffect(colorize);
        }
    }
}

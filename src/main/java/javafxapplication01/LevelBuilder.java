/*
 * Builds one level from a text resource of whitespace-separated tokens, after first preparing the
 * tinted background, the right-hand UI panel and header and, except on lambda levels, the icon
 * container. The constructor reads the file one token at a time and hands the shared Scanner to a
 * create or configure method, which consumes the tokens that follow its keyword. A file therefore
 * reads like "Ball 100 200 NE Goal 400 300", and tokens that match no keyword are skipped. After
 * the loop, the flags and icon arrays gathered while parsing go to either LambdaUIBuilder or
 * UIBuilder.
 */
package javafxapplication01;

import com.oracle.stcurr.javafundamentalsengine.engine.Direction;

import java.util.Scanner;
import java.util.logging.Logger;

import javafx.animation.Interpolator;
import javafx.animation.TranslateTransition;
import javafx.scene.Node;
import javafx.scene.effect.Blend;
import javafx.scene.effect.BlendMode;
import javafx.scene.effect.ColorAdjust;
import javafx.scene.effect.ColorInput;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Stop;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

public class LevelBuilder {
    
    private static Scanner s = null;
    
    /**
     * Per-icon settings passed to UIBuilder: index 0 starts as "true" and a "No" entry sets it to
     * null, index 1 takes an upper-cased wheel name and index 2 a slot letter from an "AutoAssign"
     * entry, and both stay null otherwise.
     */
    private String[]hasSimpleWall = {"true", null, null};
    private String[]hasRotationWall = {"true", null, null};
    private String[]hasTriangleWall = {"true", null, null};
    private String[]hasFan = {"true", null, null};
    private String[]hasBlade = {"true", null, null};
    
    /**
     * Set by the Lambda* keywords and passed in this order to LambdaUIBuilder, which is built only
     * when the file name contains "Lambda".
     */
    private boolean hasDirectionUI = false;
    private boolean hasFilterUI1 = false;
    private boolean hasFilterUI2 = false;
    private boolean hasFilterUIForEachBlock = false;
    private boolean hasFilterUIOr = false;
    private boolean hasFilterUITwoFilters = false;
    
    private boolean animateBackground = true;
    
    private Image background = new Image(getClass().getResourceAsStream("Images/Background_05.png"));
    private ImageView backgroundView = new ImageView(background);
    private Image UIPanel;
    private ImageView UIPanelView;
    private Image iconContainer;
    private ImageView iconContainerView;
    private Image UIHeader;
    private ImageView UIHeaderView;

    private ScrollingLCD lcd;
    
    public LevelBuilder(String fileName){
        // Using the image itself as the clip limits the rectangular tint from colorize to the
        // image's visible pixels, so transparent areas stay transparent.
        backgroundView.setClip(new ImageView(background));
        colorize(Color.rgb(60,34,162),backgroundView);
        backgroundView.setCache(true);
        UIPanel = new Image(getClass().getResourceAsStream("Images/UI_window01.png"));
        UIPanelView = new ImageView(UIPanel);
        // The panel, header and icon container all sit at x = 900, just right of the
        // 900-pixel-wide strip that createBackground draws.
        UIPanelView.setLayoutX(900);
        UIPanelView.autosize();
        UIPanelView.setCache(true);
        UIHeader = new Image(getClass().getResourceAsStream("Images/UIHeader.png"));
        UIHeaderView = new ImageView(UIHeader);
        UIHeaderView.setPreserveRatio(true);
        UIHeaderView.setFitWidth(380);
        UIHeaderView.setLayoutX(900);
        UIHeaderView.setLayoutY(0);
        UIHeaderView.setCache(true);
        // Tests the level type already stored in Level, not the file name used later, so Level
        // must be set before this constructor runs; on lambda levels iconContainerView stays null.
        if(!Level.getLevelType().equals(UIButtonEnum.LAMBDALEVEL)){
            iconContainer = new Image(getClass().getResourceAsStream("Images/IconContainer.png"));
            iconContainerView = new ImageView(iconContainer);
            iconContainerView.setPreserveRatio(true);
            iconContainerView.setFitWidth(380);
            iconContainerView.setLayoutX(900);
            iconContainerView.setLayoutY(646);
            iconContainerView.setCache(true);
        }
        
        try{
            // getResourceAsStream returns null for a missing resource, and the Scanner constructor
            // then throws NullPointerException, which the first catch reports as a missing file.
            s = new Scanner(LevelBuilder.class.getResourceAsStream(fileName));
            
            while(s.hasNext()){
                // String.matches must match the whole token, so "NoAnimation" never enters the
                // "No" branch and "No" never enters the "NoAnimation" one.
                String currentString = s.next();
                
                // create lcd
                if(currentString.matches("LCD")){
                    // When each create call returns, the loop resumes at whatever token it left
                    // unread; a method that stops early leaves its remaining tokens to be read
                    // here as possible keywords.
                    createLCD(s);
                    continue;
                }
                // create Ball
                else if(currentString.matches("Ball")){
                    createBall(s);
                    continue;
                }
                // create LevelGeometry objects
                else if(currentString.matches("LevelGeometry")){
                    createLevelGeometry(s);
                    continue;
                }
                // create Goal
                else if(currentString.matches("Goal")){
                    createGoal(s);
                    continue;
                }
                // create BlueBumper
                else if(currentString.matches("BlueBumper")){
                    createBlueBumper(s);
                    continue;
                }
                // create RedBumper
                else if(currentString.matches("RedBumper")){
                    createRedBumper(s);
                    continue;
                }
                // create GreenBumber
                else if(currentString.matches("GreenBumper")){
                    createGreenBumper(s);
                    continue;
                }
                // create Lambda Collectable
                else if(currentString.matches("LambdaCollectable")){
                    createLambdaCollectable(s);
                    continue;
                }
                // restrict a draggable Icon
                else if(currentString.matches("No")){
                    restrictIcons(s);
                    continue;
                }
                // auto assign an Icon
                else if(currentString.matches("AutoAssign")){
                    autoAssignIcon(s);
                    continue;
                }
                // stop the background from animating
                else if(currentString.matches("NoAnimation")){
                    animateBackground = false;
                    continue;
                }
                // LAMBDA-SPECIFIC UI ELEMENTS
                
                else if(currentString.matches("LambdaDirection")){
                    hasDirectionUI = true;
                    continue;
                }
                else if(currentString.matches("LambdaFilter1")){
                    hasFilterUI1 = true;
                    continue;
                }
                else if(currentString.matches("LambdaFilter2")){
                    hasFilterUI2 = true;
                    continue;
                }
                else if(currentString.matches("LambdaFilterForEachBlock")){
                    hasFilterUIForEachBlock = true;
                    continue;
                }
                else if(currentString.matches("LambdaFilterOr")){
                    hasFilterUIOr = true;
                    continue;
                }
                else if(currentString.matches("LambdaFilterTwoFilters")){
                    hasFilterUITwoFilters = true;
                    continue;
                }
            }
            // Runs only after the whole file is read, so a "NoAnimation" anywhere in the file
            // suppresses the strip.
            if(animateBackground){
                createBackground();
            }
            // For example, a file name containing "Lambda" builds the lambda UI from the six
            // flags, and any other name gets the five icon arrays plus the file name.
            if(fileName.contains("Lambda")){
                new LambdaUIBuilder(hasDirectionUI, hasFilterUI1,hasFilterUI2,
                        hasFilterUIForEachBlock,hasFilterUIOr,hasFilterUITwoFilters);
            }
            else{
                new UIBuilder(hasSimpleWall, hasRotationWall, hasTriangleWall, hasFan, hasBlade, fileName);
            }
        } catch(NullPointerException ex){
            System.err.println("File '" + fileName + "' not found.");
        } catch(Exception ex){
            Logger.getLogger(getClass().getName()).log(java.util.logging.Level.SEVERE,null,ex);
        }finally{
            if(s != null){
                s.close();
            }
        }
    }
    
    /**
     * Returns {x, y} only when two integers follow; otherwise it prints which value was bad and
     * returns null. A bad X consumes nothing, but a bad Y leaves X consumed, so for "Goal 100 abc"
     * the token "abc" is read next by the main loop and skipped.
     */
    private int[] readCoordinates(String objectName, Scanner s){
        int[] position = {0,0};
        if(s.hasNextInt()){
            position[0] = s.nextInt();
            if(s.hasNextInt()){
                position[1] = s.nextInt();
                return position;
            }
            else{
                System.err.println("Bad Y value for " + objectName + ".");
            }
        }
        else{
            System.err.println("Bad X value for " + objectName + ".");
        }
        return null;
    }
    
    private void createLCD(Scanner s){
        int[] position = readCoordinates("LCD",s);
        // Expects "LCD x y name [fontSize enableScrolling]", and the name maps to a resource path,
        // e.g. "intro" gives Text/intro.txt.
        if(position != null && s.hasNext()){
            String path = "Text/" + s.next() + ".txt";
            // The five-argument constructor runs only when a boolean follows the size; a size with
            // no boolean after it is consumed and lcd is left unset.
            if(s.hasNextInt()){
                int fontSize = s.nextInt();
                if(s.hasNextBoolean()){
                    boolean enableScrolling = s.nextBoolean();
                    lcd = new ScrollingLCD(position[0], position[1],path,fontSize,enableScrolling);
                }
            }
            else{
                try{
                    // Only this shorter form is guarded here; exceptions from the longer form
                    // reach the constructor's general catch.
                    lcd = new ScrollingLCD(position[0], position[1],path);
                }catch(Exception e){
                    System.err.println("Invalid path for scrollingLCD.  The next object might not exist.");
                }
            }
        }
    }
    
    private void createBall(Scanner s){
        int[] position = readCoordinates("Ball",s);
        if(position != null && s.hasNext()){
            // The token must be an exact Direction constant name such as N or NW; valueOf throws
            // for anything else, including a change of case, and the catch then builds the ball
            // facing N.
            String directionString = s.next();
            try{
                Ball.getSingletonBall(position[0], position[1], Direction.valueOf(directionString));
            }catch(Exception e){
                System.err.println("Invalid direction for Ball.  Automatically selecting N.  The next object might not exist.");
                Ball.getSingletonBall(position[0], position[1], Direction.N);
            }
        }
    }
    
    private void createLevelGeometry(Scanner s){
        int[] position = readCoordinates("LevelGeometry",s);
        if(position != null){
            // The shape is the keyword that the uppercased type contains, so a plural such as
            // RECTANGLES still names it. The fallback in each catch covers only a bad or missing
            // direction token.
            String type = s.next().toUpperCase();
            // square or rectangle geometry
            if(type.contains("SQUARE") || type.contains("RECTANGLE")){
                // SQUARE is tested first, so a token containing both words becomes a square.
                LevelGeometryEnum shape = type.contains("SQUARE") ? LevelGeometryEnum.SQUARE : LevelGeometryEnum.RECTANGLE;
                try{
                    // Reading inside the try means a missing direction at the end of the file also
                    // falls back to the default, while a bad direction token is still consumed.
                    String direction = s.next();
                    // The geometry is not added to Level.game here; the LevelGeometry constructor
                    // records it in the static levelGeometryList.
                    new LevelGeometryRectangle(position[0], position[1], shape, 
                            Direction.valueOf(direction));
                }catch(Exception e){
                    System.err.println("Invalid orientation for LevelGeometryTriangle.  Automatically selecting vertical.  The next object might not exist.");
                    new LevelGeometryRectangle(position[0], position[1], shape, Direction.S);
                }
            }
            // triangle geometry
            else if(type.contains("TRIANGLE")){
                try{
                    String direction = s.next();
                    new LevelGeometryTriangle(position[0], position[1], LevelGeometryEnum.TRIANGLE, 
                            Direction.valueOf(direction));
                }catch(Exception e){
                    System.err.println("Invalid orientation for LevelGrometryRectangle.  Automatically selecting NW.  The next object might not exist.");
                    new LevelGeometryTriangle(position[0], position[1], LevelGeometryEnum.TRIANGLE, Direction.NW);
                }
            }
            else{
                // Only the type token has been consumed, so a following direction token is read by
                // the main loop and skipped.
                System.err.println("Invalid LevelGeometry type " + type);
            }
        }
        
    }
    
    private void createGoal(Scanner s){
        int[] position = readCoordinates("Goal",s);
        if(position != null){
            Goal.getSingletonGoal(position[0], position[1]);
        }
    }
    
    private void createBlueBumper(Scanner s){
        int[] position = readCoordinates("BlueBumper",s);
        if(position != null){
            Level.game.addGameObject(new BlueBumper(position[0], position[1]));
        }
    }
    
    private void createRedBumper(Scanner s){
        int[] position = readCoordinates("RedBumper",s);
        if(position != null){
            Level.game.addGameObject(new RedBumper(position[0], position[1]));
        }
    }
    
    private void createGreenBumper(Scanner s){
        int[] position = readCoordinates("GreenBumper",s);
        if(position != null){
            Level.game.addGameObject(new GreenBumper(position[0], position[1]));
        }
    }
    
    private void createLambdaCollectable(Scanner s){
        int[] position = readCoordinates("LambdaCollectable",s);
        if(position != null){
            Color color;
            try{
                // Expects "LambdaCollectable x y color shape number"; for example,
                // "LambdaCollectable 40 60 red star 3" yields Color.RED, shape "STAR" and number
                // 3, and Color.valueOf also accepts hex forms.
                color = Color.valueOf(s.next().toUpperCase());
            }catch(Exception e){
                System.err.println("Invalid color for LambdaCollectable.  Automatically using defaults.  The next object might not exist.");
                // After a bad color the shape and number tokens stay unread for the main loop, and
                // a blue "RECTANGLE" collectable numbered 0 is added instead.
                Level.game.addGameObject(new LambdaCollectable(position[0],position[1], Color.BLUE, "RECTANGLE", 0));
                return;
            }
            String shape;
            try{
                shape = s.next().toUpperCase();
                // A shape is kept as written if it contains STAR or RECT, so RECTANGLE and STARS
                // both pass; anything else becomes "RECT" and parsing continues.
                if(!shape.contains("STAR") && !shape.contains("RECT")){
                    shape = "RECT";
                    System.err.println("Invalid shape for Lambda Collectable.  Automatically selecting rectangle.");
                }
            }catch(Exception e){
                System.err.println("Invalid shape for Lambda Collectable.  Automatically using defaults.  The next object might not exist.");
                Level.game.addGameObject(new LambdaCollectable(position[0],position[1], color, "RECTANGLE", 0));
                return;
            }
            int number;
            try{
                 // A failed nextInt leaves the non-integer token unconsumed for the main loop.
                 number = s.nextInt();
            }catch(Exception e){
                System.err.println("Invalid number value for Lambda Collectable.  Automatically using defaults.  The next object might not exist.");
                number = 0;
            }
            Level.game.addGameObject(new LambdaCollectable(position[0],position[1],color, shape, number));
        }
    }
    
    /**
     * Restricts an icon in a level
     * @param s 
     */
    private void restrictIcons(Scanner s){
        if(s.hasNext()){
            String currentString = s.next();
            if(currentString.matches("SimpleWall")){
                // This affects only index 0; wheel and slot entries set by AutoAssign are kept.
                hasSimpleWall[0] = null;
            }
            else if(currentString.matches("RotationWall")){
                hasRotationWall[0] = null;
            }
            else if(currentString.matches("TriangleWall")){
                hasTriangleWall[0] = null;
            }
            else if(currentString.matches("Fan")){
                hasFan[0] = null;
            }
            else if(currentString.matches("Blade")){
                hasBlade[0] = null;
            }
            else{
                System.err.println("Bad value for icon to restrict");
            }
        }
        else{
            System.err.println("No specified icon to restrict");
        }
    }
    
    /**
     * Auto assigns an Icon to a wheel and slot
     * @param s 
     */
    private void autoAssignIcon(Scanner s){
        // next() is unguarded, so an "AutoAssign" at the end of the file throws to the
        // constructor's general catch, and an unknown icon name consumes only that one token.
        String icon = s.next();
        if(icon.matches("SimpleWall")){
            // The wheel is read before the slot, so "AutoAssign Fan Red B" sets hasFan to {"true",
            // "RED", "B"}.
            hasSimpleWall[1] = setAutoAssignWheel(s);
            hasSimpleWall[2] = setAutoAssignSlot(s);
        }
        else if(icon.matches("RotationWall")){
            hasRotationWall[1] = setAutoAssignWheel(s);
            hasRotationWall[2] = setAutoAssignSlot(s);
        }
        else if(icon.matches("TriangleWall")){
            hasTriangleWall[1] = setAutoAssignWheel(s);
            hasTriangleWall[2] = setAutoAssignSlot(s);
        }
        else if(icon.matches("Fan")){
            hasFan[1] = setAutoAssignWheel(s);
            hasFan[2] = setAutoAssignSlot(s);
        }
        else if(icon.matches("Blade")){
            hasBlade[1] = setAutoAssignWheel(s);
            hasBlade[2] = setAutoAssignSlot(s);
        }
    }
    
    /**
     * Sets the autoAssignWheel to red, green, or blue
     * @param s scanner to check values
     * @return the wheel to auto assign into
     */
    private String setAutoAssignWheel(Scanner s){
        // hasNext(String) treats its argument as a pattern for the whole next token, so only the
        // exact capitalised words Blue, Red and Green pass; a rejected token is not consumed and
        // is then tested as the slot.
        if(s.hasNext("Blue") || s.hasNext("Red") || s.hasNext("Green")){
            return s.next().toUpperCase();
        }else{
            System.err.println("Bad wheel value ");
        }
        return null;
    }
    
    /**
     * Sets the autoAssignSlot to A, B, C, or D
     * @param s scanner to check values
     * @return the correct slot
     */
    private String setAutoAssignSlot(Scanner s){
        // Only the single uppercase letters A to D are accepted, and the letter is returned
        // unchanged.
        if(s.hasNext("A") || s.hasNext("B") || s.hasNext("C") || s.hasNext("D")){
            return s.next();
        }else{
            System.err.println("Bad slot value ");
        }
        return null;
    }
    
    private void createBackground(){
        Rectangle rect1 = new Rectangle(0,720,900,200);
        // The gradient coordinates are proportional, so the colour runs from black at the strip's
        // bottom edge (0,1) to gray at its top (0,0), reaching dark red 90 percent of the way up.
        LinearGradient gradient1 = new LinearGradient(0, 1, 0, 0, true, CycleMethod.NO_CYCLE,
                new Stop[]{
                    new Stop(0, Color.BLACK),
                    new Stop(0.9, Color.rgb(128,0,0)),
                    new Stop(1, Color.GRAY),});
        rect1.setFill(gradient1);
        TranslateTransition tt = new TranslateTransition();
        tt.setDuration(Duration.seconds(8));
        tt.setInterpolator(Interpolator.LINEAR);
        tt.setCycleCount(TranslateTransition.INDEFINITE);
        tt.setNode(rect1);
        // toY = -(720 + 200) = -920 moves the 200-high strip from y 720 until its bottom edge
        // reaches y 0; each linear 8-second cycle then restarts from 720.
        tt.setToY(-1*(720+rect1.getHeight()));
        GameScreenEnum.playScreenAnimation(tt);
        JavaPuzzleBall.root.getChildren().addAll(rect1);
    }
    
    /**
     * Gets LevelBuilder's backgroundImage
     * @return ImageView - backgroundImage being used
     */
    public ImageView getBackgroundView(){
        return backgroundView;
    }
    /**
     * Gets levels UI Panel
     * @return ImageView - UIPanel container
     */
    public ImageView getUIPanelView(){
        return UIPanelView;
    }
    
    /**
     * Gets LevelBuilder's icon container
     * @return ImageView - icon container, or null on lambda levels
     */
    public ImageView getIconContainerView(){
        return iconContainerView;
    }
    
    /**
     * Gets levels UI Header
     * @return ImageView
     */
    public ImageView getUIHeaderView(){
        return UIHeaderView;
    }
    
    /**
     * Gets LevelBuilder's current lcd
     * @return ScrollingLCD - current LCD on this level
     */
    public ScrollingLCD getLCD(){
        return lcd;
    }
    
    /**
     * Saturation -1 makes the image grey, and MULTIPLY against a ColorInput the size of the image
     * then tints every pixel with the color; a null color leaves the view with no effect.
     */
    private void colorize(Color color, ImageView imageView) {
        if (color != null) {
            ColorAdjust colorAdjust = new ColorAdjust();
            colorAdjust.setSaturation(-1.0);
            Blend colorize = new Blend(BlendMode.MULTIPLY, colorAdjust, new ColorInput(0, 0, imageView.getImage().getWidth(),
                    imageView.getImage().getHeight(), color));
            imageView.setEffect(colorize);
        }
    }
}

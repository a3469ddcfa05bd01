package javafxapplication01;

import javafx.application.Platform;

/**
 * What a button does when clicked. onClick gets the button's label, which names the level for
 * the four level actions and is only display text for the others.
 */
public enum UIButtonActionsEnum {
    MAINMENU(GameScreenEnum.MAINMENU, null, null),
    CREDITS(GameScreenEnum.CREDITS, null, null),
    QUITGAME(null, null, null),
    BASICMENU(GameScreenEnum.BASICLEVELS, UIButtonEnum.BASICLEVEL, null),
    INHERITANCEMENU(GameScreenEnum.INHERITANCELEVELS, UIButtonEnum.INHERITANCELEVEL, null),
    LAMBDAMENU(GameScreenEnum.LAMBDALEVELS, UIButtonEnum.LAMBDALEVEL, null),
    LEVELSELECT(null, null, null),
    TUTORIALLEVEL(null, UIButtonEnum.TUTORIALLEVEL, "Tutorial"),
    BASICLEVEL(null, UIButtonEnum.BASICLEVEL, "Basic"),
    INHERITANCELEVEL(null, UIButtonEnum.INHERITANCELEVEL, "Inheritance"),
    LAMBDALEVEL(null, UIButtonEnum.LAMBDALEVEL, "Lambda"),
    LAUNCH(null, null, null);

    private final GameScreenEnum screen;
    private final UIButtonEnum levelType;
    private final String levelSet;

    UIButtonActionsEnum(GameScreenEnum screen, UIButtonEnum levelType, String levelSet) {
        this.screen = screen;
        this.levelType = levelType;
        this.levelSet = levelSet;
    }

    public void onClick(String label) {
        if (this == QUITGAME) {
            Platform.exit();
        } else if (this == LAUNCH) {
            Ball.getSingletonBall().launch();
        } else if (this == LEVELSELECT) {
            // The level-select screens follow each other: tutorial, basic, inheritance, lambda,
            // then basic again.
            GameScreenEnum current = GameScreenEnum.getCurrentScreenEnum();
            (current == GameScreenEnum.BASICLEVELS ? INHERITANCEMENU
                    : current == GameScreenEnum.INHERITANCELEVELS ? LAMBDAMENU : BASICMENU).onClick(label);
        } else if (screen != null) {
            screen.loadScreen();
        }
        // The type is set before a level is built, since LevelBuilder reads it.
        if (levelType != null) {
            Level.setLevelType(levelType);
        }
        if (levelSet != null) {
            new Level("Levels/" + levelSet + label + ".txt", label);
        }
    }
}

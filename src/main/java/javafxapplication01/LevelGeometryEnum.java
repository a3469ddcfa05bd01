package javafxapplication01;

/**
 * The wall shapes. toString() is the shape's image path.
 */
public enum LevelGeometryEnum {
    SQUARE("Images/Square.png"),
    RECTANGLE("Images/Rectangle.png"),
    TRIANGLE("Images/Triangle.png");

    private final String imagePath;

    LevelGeometryEnum(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public String toString() {
        return imagePath;
    }
}

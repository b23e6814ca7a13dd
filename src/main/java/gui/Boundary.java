package gui;

/**
 * A width and a height, placed at the parent's origin.
 */
public class Boundary {

    private final int width;
    private final int height;

    public Boundary(int width, int height) {

        this.width = width;
        this.height = height;

    }

    public int getX() {
        return 0;
    }

    public int getY() {
        return 0;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

}

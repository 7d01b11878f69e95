package ru.quateria.advancedquests.utils;

public class Rect {

    public double x, y, w, h;

    public Rect(double x, double y, double w, double h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    /** A square of side size. */
    public Rect(double x, double y, double size) {
        this(x, y, size, size);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getW() {
        return w;
    }

    public double getH() {
        return h;
    }

    /** Left and top edges are inside, right and bottom edges are not. */
    public boolean contains(double px, double py) {
        // Rect(0, 0, 10) contains (0, 0) and (9.9, 9.9) but not (10, 5), so adjacent rects never
        // share a point.
        return px >= x && px < x + w && py >= y && py < y + h;
    }

    /** A rect placed relative to this one's origin. */
    public Rect subRect(double dx, double dy, double w, double h) {
        // dx and dy are offsets from this rect's origin; w and h are absolute.
        return new Rect(x + dx, y + dy, w, h);
    }

    /** The same size at a new position. */
    public Rect copy(double x, double y) {
        return new Rect(x, y, w, h);
    }

    @Override
    public String toString() {
        return "Rect(" + x + ", " + y + ", " + w + ", " + h + ")";
    }
}

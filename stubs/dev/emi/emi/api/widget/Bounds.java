// Stands in for EMI: the rectangle a widget covers.
package dev.emi.emi.api.widget;

public record Bounds(int x, int y, int width, int height) {

    public boolean contains(int pointX, int pointY) {
        return pointX >= x && pointY >= y && pointX < x + width && pointY < y + height;
    }
}

/*
 * Holds a start and an end corner, all coordinates zero when constructed.
 */
package app.input;

final class Region {
    int startX, startY, endX, endY;

    Region() {
        this.startX = this.startY = 0;
        this.endX = this.endY = 0;
    }
}

/*
 * Mutable holder of five char values, each set from the matching constructor argument; all five
 * are public and can be changed afterwards.
 */
package app.input;

public final class ColorTriplet {
    public char first;
    public char second;
    public char third;
    public char fourth;
    public char fifth;

    public ColorTriplet(char first, char second, char third, char fourth, char fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}

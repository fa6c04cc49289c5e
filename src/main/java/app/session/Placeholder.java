/*
 * Empty final class with only a public no-argument constructor.
 */
package app.session;

public final class Placeholder {

    public Placeholder() {}
}

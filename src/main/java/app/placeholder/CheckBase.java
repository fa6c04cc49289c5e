/*
 * Empty public class with no fields or methods of its own.
 */
package app.placeholder;

public class CheckBase {
}

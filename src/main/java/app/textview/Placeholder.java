/*
 * Empty class with no fields or methods; it has no behavior.
 */
package app.textview;

public class Placeholder {
}

/*
 * Lists the three button roles: positive, neutral and negative.
 */
package app.exitdialog;

public enum ButtonType {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}

/*
 * Lists the two theme choices: light and dark.
 */
package app.exitdialog;

public enum Theme {
    LIGHT,
    DARK
}

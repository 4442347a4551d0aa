/*
 * Lists the three alignment choices: start, center and end.
 */
package app.exitdialog;

public enum Alignment {
    START,
    CENTER,
    END
}

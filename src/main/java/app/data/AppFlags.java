package app.data;

public class AppFlags {
    // The update prompt shows once per process
    public static boolean updateDialogShown = false;
}

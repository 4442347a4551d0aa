package app.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

// The file that caches the config. It lives in the files folder, because AppState.clear
// empties the cache folder.
public class CacheFilePath {
    public static String path(Context context) {
        return new File(context.getFilesDir(), "config.json").getPath();
    }

    public static void write(String path, String text) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8")) {
            writer.write(text);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

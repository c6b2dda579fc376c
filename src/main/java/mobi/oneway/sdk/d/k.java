package mobi.oneway.sdk.d;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Files and storage.
 */
public class k {

    /**
     * A text file's whole content, "" when it can't be read.
     */
    public static String b(String path) {
        try {
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            o.c("can't read " + path + ": " + e);
            return "";
        }
    }

    /**
     * Total bytes of the file system that holds dir.
     */
    public static long a(File dir) {
        return new StatFs(dir.getPath()).getTotalBytes();
    }

    /**
     * Available bytes of the file system that holds dir.
     */
    public static long b(File dir) {
        return new StatFs(dir.getPath()).getAvailableBytes();
    }

    public static boolean c() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Whether an executable of that name is in one of PATH's folders.
     */
    public static boolean d(String name) {
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        for (String dir : path.split(File.pathSeparator)) {
            File f = new File(dir, name);
            if (f.isFile() && f.canExecute()) {
                return true;
            }
        }
        return false;
    }
}

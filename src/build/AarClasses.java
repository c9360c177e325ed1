/*
 * Flattens Android library archives into one class folder for the build. Each .aar in the input
 * folder is opened, its classes.jar and every jar under libs/ are read as streams, and their
 * entries are written under the output folder. Folder entries and jar manifests are skipped.
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.Collections;
import java.util.zip.*;

/** Build step: unpacks each AAR's classes.jar and libs/*.jar into a class folder (java AarClasses.java AAR_DIR OUT_DIR). */
public class AarClasses {
    public static void main(String[] args) throws IOException {
        Path in = Path.of(args[0]), out = Path.of(args[1]).toAbsolutePath().normalize();
        Files.createDirectories(out);
        if (!Files.isDirectory(in)) return;
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(in, "*.aar")) {
            for (Path aar : aars) {
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (!n.equals("classes.jar") && !(n.startsWith("libs/") && n.endsWith(".jar"))) continue;
                        try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                                if (c.isDirectory() || c.getName().equals("META-INF/MANIFEST.MF")) continue;
                                Path t = out.resolve(c.getName()).normalize();
                                // Normalizing first makes an entry such as "../x.class" resolve
                                // outside out, which aborts the whole run.
                                if (!t.startsWith(out)) throw new IOException("bad entry " + c.getName());
                                Files.createDirectories(t.getParent());
                                // Same-named classes from several jars overwrite each other, so
                                // the last one read wins.
                                Files.copy(jar, t, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
            }
        }
    }
}

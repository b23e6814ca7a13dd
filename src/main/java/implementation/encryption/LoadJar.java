package implementation.encryption;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class LoadJar {
    /**
     * Copies a jar from the classpath into a temporary file, deleted when the program exits, so
     * that it can be handed to another process.
     */
    public static File loadJarFromClassPath(String resource, String name) throws IOException, ClassNotFoundException {
        try (InputStream jar = LoadJar.class.getClassLoader().getResourceAsStream(resource)) {
            if (jar == null) {
                throw new FileNotFoundException(resource + " is not on the classpath");
            }
            File file = File.createTempFile(name, ".jar");
            file.deleteOnExit();
            Files.copy(jar, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return file;
        }
    }
}

// Stand-in for Forge (host): game folders; the config folder comes from the system property lorderen.configDir.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    /** The folder, created when missing. */
    public Path get() {
        Path dir = Path.of(System.getProperty("lorderen.configDir", "config"));
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

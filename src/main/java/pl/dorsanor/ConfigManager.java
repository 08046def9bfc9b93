/*
 * Manages named profiles stored as JSON files in one folder that initialize sets. initialize must
 * run first, because every other method returns an empty list or false while that folder is unset.
 * Each profile method turns the user-supplied name into a file path through profilePath and leaves
 * the reading and writing of the file's contents to HudManager.
 */
package pl.dorsanor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

public final class ConfigManager {
    private static Path directory;

    private ConfigManager() { }

    public static void initialize(Path configDirectory) {
        // Profiles live in a "dorsanor" subfolder. A failure to create it is ignored; later calls
        // then find no directory and return empty or false.
        directory = configDirectory.resolve("dorsanor");
        try {
            Files.createDirectories(directory);
        } catch (IOException ignored) { }
    }

    /**
     * Profile names are the file names ending in ".json" with that suffix removed, sorted in
     * String natural order, so "Zeta" comes before "alpha".
     */
    public static List<String> getProfiles() {
        if (directory == null || !Files.exists(directory)) return List.of();
        try (Stream<Path> files = Files.list(directory)) {
            return files
                    .filter(path -> path.getFileName().toString().endsWith(".json"))
                    .map(path -> path.getFileName().toString().replaceFirst("\\.json$", ""))
                    .sorted(Comparator.naturalOrder())
                    .toList();
        } catch (IOException ignored) {
            return List.of();
        }
    }

    public static boolean saveProfile(String name) {
        Path path = profilePath(name);
        if (path == null) return false;
        // The result is true whenever the name is accepted, because HudManager.save catches its
        // own write errors and reports nothing back.
        HudManager.save(path);
        return true;
    }

    public static boolean loadProfile(String name) {
        Path path = profilePath(name);
        // Unlike HudManager.load, which resets positions when the file is missing, a missing
        // profile returns false and changes nothing.
        if (path == null || !Files.exists(path)) return false;
        HudManager.load(path);
        DorsanorClient.saveConfig();
        return true;
    }

    public static boolean deleteProfile(String name) {
        Path path = profilePath(name);
        if (path == null) return false;
        try {
            // Returns false both when no such file existed and when deletion threw.
            return Files.deleteIfExists(path);
        } catch (IOException ignored) {
            return false;
        }
    }

    private static Path profilePath(String name) {
        if (directory == null || name == null) return null;
        // Every character other than ASCII letters, digits, space, underscore and hyphen becomes
        // "_", so " my/prof.v2 " maps to "my_prof_v2.json", and names that differ only in such
        // characters share one file.
        String safeName = name.trim().replaceAll("[^a-zA-Z0-9 _-]", "_");
        if (safeName.isBlank() || safeName.equals(".") || safeName.equals("..")) return null;
        return directory.resolve(safeName + ".json").normalize();
    }
}

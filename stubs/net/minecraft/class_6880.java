// Stand-in for the game's RegistryEntry: an entry with or without a key.
package net.minecraft;

import java.util.Optional;

public class class_6880 {
    private final class_5321 key;

    public class_6880(class_5321 key) {
        this.key = key;
    }

    public Optional<class_5321> method_40230() {
        return Optional.ofNullable(key);
    }
}

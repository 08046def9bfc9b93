package pl.dorsanor;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

/**
 * Client entry point. It loads the config once at start, then polls every module key and the menu
 * key at the end of each client tick.
 */
public final class DorsanorClient implements ClientModInitializer {
    private static Path configDirectory;
    /** Modules whose key was down on the last tick, so only the press edge toggles. */
    private static final Set<Module> HELD_KEYS = new HashSet<>();
    private static boolean menuKeyWasDown;

    @Override
    public void onInitializeClient() {
        // This must be set before any saveConfig call, because configPath resolves against it.
        configDirectory = FabricLoader.getInstance().getConfigDir();
        ConfigManager.initialize(configDirectory);
        // The current config sits beside the profiles folder, so it never lists as a profile.
        HudManager.load(configPath());
        HudRenderer.register();
        ClientTickEvents.END_CLIENT_TICK.register(DorsanorClient::tick);
    }

    public static void saveConfig() {
        HudManager.save(configPath());
    }

    private static Path configPath() {
        return configDirectory.resolve("dorsanor.json");
    }

    private static void tick(class_310 client) {
        CpsTracker.tick(client);
        CpsAssistManager.tick(client);
        FpsSupportManager.tick(client);

        long handle = client.method_22683().method_4490();
        // Keys act only while no screen is open; the edge is still tracked, so closing a screen
        // with a key held toggles nothing.
        boolean inGame = client.field_1755 == null;
        for (Module module : ModuleManager.getModules()) {
            // A module with no key bound never counts as down, so GLFW is never asked about
            // GLFW_KEY_UNKNOWN.
            boolean down = module.getKeyCode() != GLFW.GLFW_KEY_UNKNOWN && GLFW.glfwGetKey(handle, module.getKeyCode()) == GLFW.GLFW_PRESS;
            if (!down) {
                HELD_KEYS.remove(module);
            } else if (HELD_KEYS.add(module) && inGame) {
                module.toggle();
                saveConfig();
            }
        }
        // The press edge is tracked even while a screen is open, so right shift still held when
        // the menu closes does not reopen it.
        boolean menuKeyDown = GLFW.glfwGetKey(handle, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS;
        if (menuKeyDown && !menuKeyWasDown && inGame) client.method_1507(new DorsanorScreen());
        menuKeyWasDown = menuKeyDown;
    }
}

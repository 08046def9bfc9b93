// Stand-in for the game's launcher and the Fabric loader: opens a real GLFW window (nothing is drawn
// in it), makes the client with a player in an overworld plains world, calls each client entrypoint
// named in fabric.mod.json, then loops: polls input, ticks 20 times a second, renders the HUD and the
// open screen. F2 prints what the last frame drew.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_332;
import net.minecraft.class_4174;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_9334;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

public final class Main {
    private static final long TICK_NANOS = 50_000_000L;
    private static class_310 client;
    private static class_332 lastFrame = new class_332();
    private static long nextTick;
    private static long secondStart;
    private static int frames;
    private static double mouseX;
    private static double mouseY;
    private static int heldButton = -1;

    private Main() { }

    public static void main(String[] args) throws Exception {
        start(args.length == 2 && args[0].equals("--gameDir") ? Path.of(args[1]) : Path.of(""));
        while (!GLFW.glfwWindowShouldClose(client.method_22683().method_4490())) {
            frame();
            // The max fps option paces the loop, as in the game.
            Thread.sleep(1000 / Math.max(1, client.field_1690.method_42524().method_41753()));
        }
    }

    public static class_310 start(Path gameDir) throws Exception {
        FabricLoader.getInstance().gameDir = gameDir;
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start; is DISPLAY set?");
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        long handle = GLFW.glfwCreateWindow(960, 600, "Minecraft 1.21", 0, 0);
        GLFW.glfwSetKeyCallback(handle, (window, key, scancode, action, mods) -> onKey(key, scancode, action, mods));
        GLFW.glfwSetCharCallback(handle, (window, codepoint) -> {
            if (client.field_1755 != null) client.field_1755.method_25400((char) codepoint, 0);
        });
        GLFW.glfwSetMouseButtonCallback(handle, (window, button, action, mods) -> onMouseButton(button, action));
        GLFW.glfwSetCursorPosCallback(handle, (window, x, y) -> onCursor(x, y));

        client = new class_310(new class_1041(handle, 960, 600));
        class_5321 overworld = new class_5321(new class_2960("minecraft", "overworld"));
        class_6880 plains = new class_6880(new class_5321(new class_2960("minecraft", "plains")));
        client.field_1687 = new class_638(overworld, plains);
        class_746 player = new class_746(client.field_1687);
        player.y = 64;
        player.method_31548().stacks[0] = new class_1799(new class_1792(), 250);
        player.method_31548().stacks[1] = new class_1799(new class_1792(), 0).with(class_9334.field_50075, new class_4174(4, 2.4f));
        player.method_31548().stacks[2] = new class_1799(class_1802.field_8288, 0);
        client.field_1724 = player;
        client.method_1562().entries.put(player.method_5667(), new class_640(0));

        // Each fabric.mod.json on the class path is read in class loader order, with none of
        // Fabric Loader's checks of ids, dependencies or environment.
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has("client")) continue;
            for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
                // Only the value is read: any adapter is ignored, and the value must name a class
                // with a no-argument constructor, while Fabric Loader also accepts method and
                // field references such as Class::field.
                String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
        nextTick = secondStart = System.nanoTime();
        return client;
    }

    /** One pass of the game loop: input, the ticks that are due, then a frame. */
    public static void frame() {
        GLFW.glfwPollEvents();
        long now = System.nanoTime();
        // A backlog of over a second is dropped, and ticking restarts from now; the game instead
        // runs at most ten of the due ticks in one frame.
        if (now - nextTick > 1_000_000_000L) nextTick = now;
        while (now - nextTick >= 0) {
            client.field_1724.field_6012++;
            if (client.field_1755 != null) client.field_1755.method_25393();
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            nextTick += TICK_NANOS;
        }
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        // The game passes a nonzero time delta to the screen; this stub always passes 0.
        if (client.field_1755 != null) client.field_1755.method_25394(context, (int) mouseX, (int) mouseY, 0.0f);
        lastFrame = context;
        frames++;
        if (now - secondStart >= 1_000_000_000L) {
            client.currentFps = frames;
            frames = 0;
            secondStart = now;
        }
    }

    public static class_332 lastFrame() {
        return lastFrame;
    }

    private static void onKey(int key, int scancode, int action, int mods) {
        class_437 screen = client.field_1755;
        // In the game F2 takes a screenshot; here it prints the last frame, and the key goes no
        // further.
        if (key == GLFW.GLFW_KEY_F2 && action == GLFW.GLFW_PRESS) {
            printFrame();
            return;
        }
        class_315 options = client.field_1690;
        class_304 movement = key == GLFW.GLFW_KEY_W ? options.field_1894 : key == GLFW.GLFW_KEY_A ? options.field_1913
                : key == GLFW.GLFW_KEY_S ? options.field_1881 : key == GLFW.GLFW_KEY_D ? options.field_1849 : null;
        if (movement != null) movement.method_23481(action != GLFW.GLFW_RELEASE && screen == null);
        if (action == GLFW.GLFW_RELEASE) return;
        if (screen != null) {
            screen.method_25404(key, scancode, mods);
        } else if (key >= GLFW.GLFW_KEY_1 && key <= GLFW.GLFW_KEY_9) {
            client.field_1724.method_31548().selectedSlot = key - GLFW.GLFW_KEY_1;
        } else if (key == GLFW.GLFW_KEY_Q) {
            // Q drops the held stack, so the totem can be taken out of the inventory.
            client.field_1724.method_31548().stacks[client.field_1724.method_31548().selectedSlot] = class_1799.EMPTY;
        }
    }

    private static void onMouseButton(int button, int action) {
        heldButton = action == GLFW.GLFW_PRESS ? button : -1;
        class_437 screen = client.field_1755;
        class_304 attack = client.field_1690.field_1886;
        if (screen == null && button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            // With no screen open, the left button is the attack key: held while down, a press counted.
            attack.method_23481(action == GLFW.GLFW_PRESS);
            if (action == GLFW.GLFW_PRESS) class_304.method_1420(attack.boundKey);
        }
        if (screen == null) return;
        if (action == GLFW.GLFW_PRESS) screen.method_25402(mouseX, mouseY, button);
        else screen.method_25406(mouseX, mouseY, button);
    }

    private static void onCursor(double x, double y) {
        double deltaX = x - mouseX;
        double deltaY = y - mouseY;
        mouseX = x;
        mouseY = y;
        if (heldButton >= 0 && client.field_1755 != null) client.field_1755.method_25403(x, y, heldButton, deltaX, deltaY);
    }

    private static void printFrame() {
        class_437 screen = client.field_1755;
        System.out.println("== frame: screen " + (screen == null ? "none" : screen.getClass().getSimpleName())
                + ", max fps " + client.field_1690.method_42524().method_41753()
                + ", attack presses " + client.field_1690.field_1886.timesPressed
                + (client.field_1690.field_1886.method_1434() ? " (held)" : "")
                + ", held slot " + (client.field_1724.method_31548().selectedSlot + 1));
        for (class_332.Text text : lastFrame.texts) System.out.println(text.x() + "," + text.y() + " " + text.text());
        for (class_332.Fill fill : lastFrame.fills) {
            System.out.printf("fill %d,%d %d,%d #%08X%n", fill.x1(), fill.y1(), fill.x2(), fill.y2(), fill.color());
        }
        System.out.flush();
    }
}

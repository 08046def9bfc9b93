/*
 * Runs a small Flappy Bird game on a screen that returns to its parent when Escape is pressed.
 * Each render call first advances the simulation in fixed 1/60 s steps based on elapsed wall time,
 * then draws the background, pipes, bird and text from the resulting state. There is only one pipe
 * pair: it scrolls left, respawns beyond field_22789 with a new gap, and each respawn adds a
 * point. Mouse button 0, Space and Enter all call flap, which lifts the bird, or restarts through
 * resetGame after a crash.
 */
package pl.dorsanor;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public final class FlappyBirdScreen extends class_437 {
    private static final int BIRD_SIZE = 14;
    private static final int PIPE_WIDTH = 28;
    private static final int GAP_HEIGHT = 92;
    private static final float FIXED_STEP = 1.0f / 60.0f;
    private static final float BIRD_SPEED = 1.0f;
    /**
     * PIPE_SPEED is in units per step, so at 60 steps per second the pipe moves 600 units per
     * second.
     */
    private static final float PIPE_SPEED = 10.0f;
    private static final float JUMP_HEIGHT_MULTIPLIER = 1.5f;

    private final class_437 parent;
    private float birdY;
    private float velocity;
    private int pipeX;
    private int gapY;
    private int score;
    private boolean gameOver;
    /**
     * These two fields carry elapsed and leftover time between render calls, so game speed does
     * not depend on frame rate.
     */
    private long lastFrameNanos;
    private float frameAccumulator;

    public FlappyBirdScreen(class_437 parent) {
        super(class_2561.method_43470("Flappy Bird"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        resetGame();
        lastFrameNanos = System.nanoTime();
        frameAccumulator = 0.0f;
    }

    @Override
    public void method_25393() {
        // The game advances from render time in advanceGame.
    }

    private void advanceGame() {
        long now = System.nanoTime();
        // Clamping elapsed time to 0.1 s limits catch-up to about six steps in one frame, so a
        // long stall is not replayed all at once.
        float elapsed = Math.min(0.1f, (now - lastFrameNanos) / 1_000_000_000.0f);
        lastFrameNanos = now;
        frameAccumulator += elapsed;

        while (frameAccumulator >= FIXED_STEP) {
            updateGameStep();
            // Time shorter than one step stays in the accumulator for the next frame. For example,
            // 0.025 s gives one step and keeps about 0.0083 s.
            frameAccumulator -= FIXED_STEP;
        }
    }

    private void updateGameStep() {
        if (gameOver) return;

        // This is gravity per step. Velocity and birdY are in screen units, and positive values
        // move the bird down.
        velocity += 0.11333334f;
        birdY += velocity;
        // PIPE_SPEED is a whole number, so the int cast makes pipeX drop by exactly 10 per step.
        pipeX = (int) (pipeX - PIPE_SPEED);

        if (pipeX < -PIPE_WIDTH) {
            pipeX = this.field_22789 + 24;
            // The gap comes from the score before it is incremented. Score 0 gives 95. With
            // field_22790 at 400 the modulus is max(80, 130) = 130, so score 3 gives 95 + 111 =
            // 206.
            gapY = 95 + ((score * 37) % Math.max(80, this.field_22790 - 270));
            score++;
        }

        int playTop = 42;
        int groundTop = this.field_22790 - 42;
        int birdLeft = 150;
        int birdRight = 180;
        // The collision column runs from 150 to 180 regardless of BIRD_SIZE. hitPipe only means
        // the pipe overlaps that column horizontally.
        boolean hitPipe = pipeX < birdRight && pipeX + PIPE_WIDTH > birdLeft;
        // The game ends when the bird's top goes above 42, its bottom passes the ground line at
        // field_22790 - 42, or it overlaps the pipe while not fully inside the gap from gapY to
        // gapY + 92. From then on, updateGameStep returns at once, so the scene freezes.
        if (birdY < playTop || birdY + BIRD_SIZE > groundTop || hitPipe && (birdY < gapY || birdY + BIRD_SIZE > gapY + GAP_HEIGHT)) {
            gameOver = true;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Timing comes from System.nanoTime inside advanceGame, so each frame draws the state
        // after all steps due so far.
        advanceGame();
        drawBackground(context);
        drawPipes(context);
        drawBird(context);
        context.method_27535(this.field_22793, class_2561.method_43470("FLAPPY BIRD"), 18, 16, 0xFFE8FFF8);
        context.method_27535(this.field_22793, class_2561.method_43470("SCORE  " + score), this.field_22789 - 92, 16, 0xFF62C7A5);
        context.method_27535(this.field_22793, class_2561.method_43470("SPACE / CLICK TO FLY"), 18, this.field_22790 - 32, 0xFF9BA5B2);

        if (gameOver) {
            // The game-over panel is a 232 by 108 box centered on half of field_22789 and half of
            // field_22790.
            context.method_25294(this.field_22789 / 2 - 116, this.field_22790 / 2 - 54, this.field_22789 / 2 + 116, this.field_22790 / 2 + 54, 0xE0141D25);
            context.method_27535(this.field_22793, class_2561.method_43470("GAME OVER"), this.field_22789 / 2 - 38, this.field_22790 / 2 - 30, 0xFFFFC3C3);
            context.method_27535(this.field_22793, class_2561.method_43470("CLICK OR ENTER TO RESTART"), this.field_22789 / 2 - 82, this.field_22790 / 2 + 2, 0xFFE8EDF2);
        }
    }

    private void drawBackground(class_332 context) {
        // Layers are painted back to front, each fill covering part of the previous one: the base,
        // a band starting a third of the way down, clouds and city, the grass from ground down to
        // field_22790 - 42, and then the sand strip below.
        int ground = this.field_22790 - 58;
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF3F83B5);
        context.method_25294(0, this.field_22790 / 3, this.field_22789, ground, 0xFF5DA7D1);
        context.method_25294(0, ground - 48, this.field_22789, ground, 0xFF75B9D9);

        drawCloud(context, 48, 72, 54);
        drawCloud(context, this.field_22789 - 180, 112, 66);
        drawCloud(context, this.field_22789 / 2 - 28, 52, 38);
        drawCity(context, ground);

        context.method_25294(0, ground, this.field_22789, this.field_22790 - 42, 0xFF87C957);
        context.method_25294(0, ground, this.field_22789, ground + 5, 0xFF4A9A45);
        // Grass marks repeat every 18 units across field_22789; the sand marks below repeat every
        // 24.
        for (int x = 0; x < this.field_22789; x += 18) {
            context.method_25294(x, ground + 6, x + 3, ground + 10, 0xFFB8E66B);
            context.method_25294(x + 7, ground + 10, x + 11, ground + 13, 0xFF3B843C);
        }

        context.method_25294(0, this.field_22790 - 42, this.field_22789, this.field_22790, 0xFFE6B47B);
        context.method_25294(0, this.field_22790 - 42, this.field_22789, this.field_22790 - 38, 0xFFF7D39A);
        context.method_25294(0, this.field_22790 - 38, this.field_22789, this.field_22790 - 35, 0xFFBC815B);
        for (int x = 4; x < this.field_22789; x += 24) {
            context.method_25294(x, this.field_22790 - 31, x + 12, this.field_22790 - 28, 0xFFD99A6B);
            context.method_25294(x + 6, this.field_22790 - 20, x + 18, this.field_22790 - 17, 0xFFD99A6B);
        }
    }

    private void drawPipes(class_332 context) {
        // The top pipe runs from 28 down to gapY, and the bottom pipe runs from the gap's lower
        // edge to the ground line, so the opening is exactly GAP_HEIGHT tall.
        int ground = this.field_22790 - 42;
        drawPipe(context, pipeX, 28, gapY, false);
        drawPipe(context, pipeX, gapY + GAP_HEIGHT, ground, true);
    }

    private void drawBird(class_332 context) {
        int x = 150;
        int y = Math.round(birdY);
        int body = 0xFF4FA9E8;
        int outline = 0xFF245E9B;
        int wing = 0xFF2D78B7;
        context.method_25294(x - 2, y + 2, x + BIRD_SIZE - 1, y + BIRD_SIZE - 2, outline);
        context.method_25294(x, y, x + BIRD_SIZE, y + BIRD_SIZE - 4, body);
        context.method_25294(x + 2, y + 2, x + 5, y + 4, 0xFFB9E9FF);
        context.method_25294(x + 9, y + 2, x + 12, y + 5, 0xFF17212A);
        context.method_25294(x + 12, y + 6, x + 18, y + 9, 0xFFFFB347);
        // The wing is drawn 2 units higher while velocity is negative, that is, while the bird is
        // rising after a flap.
        context.method_25294(x - 5, velocity < 0.0f ? y + 7 : y + 9, x + 3, (velocity < 0.0f ? y + 7 : y + 9) + 3, wing);
        context.method_25294(x + 2, y + 10, x + 10, y + 13, 0xFF337EBC);
    }

    private void drawCloud(class_332 context, int x, int y, int size) {
        int color = 0xD9E9F3F0;
        context.method_25294(x, y + 8, x + size, y + 22, color);
        context.method_25294(x + 10, y + 2, x + size - 10, y + 20, color);
        context.method_25294(x + 22, y - 4, x + size - 20, y + 20, color);
        context.method_25294(x + 4, y + 16, x + size - 5, y + 24, color);
    }

    private void drawCity(class_332 context, int ground) {
        int skyline = ground - 20;
        int[] heights = {28, 42, 24, 58, 34, 48, 30, 66, 38, 52, 26, 45};
        for (int index = 0; index < heights.length; index++) {
            // Buildings sit at a fixed 64-unit spacing starting at x = -12, regardless of
            // field_22789, so the twelve of them span x from -12 to 740.
            int x = index * 64 - 12;
            int top = skyline - heights[index];
            context.method_25294(x, top, x + 48, ground, 0xFF4D7895);
            context.method_25294(x + 5, top + 8, x + 10, top + 13, 0xFFB4D4D4);
            context.method_25294(x + 20, top + 20, x + 25, top + 25, 0xFFB4D4D4);
            context.method_25294(x + 34, top + 8, x + 39, top + 13, 0xFFB4D4D4);
        }
    }

    private void drawPipe(class_332 context, int x, int topY, int bottomY, boolean bottom) {
        // Caps sit on the gap side. A bottom pipe gets its 12-unit cap at topY with the body below
        // it, and a top pipe gets it at bottomY - 12 with the body above. The cap overhangs the
        // body by 4 units on each side.
        int capY = bottom ? topY : bottomY - 12;
        int bodyTop = bottom ? topY + 12 : topY;
        int bodyBottom = bottom ? bottomY : bottomY - 12;
        context.method_25294(x, bodyTop, x + PIPE_WIDTH, bodyBottom, 0xFF3D9A4C);
        context.method_25294(x + 4, bodyTop, x + 9, bodyBottom, 0xFF78D35A);
        context.method_25294(x + PIPE_WIDTH - 5, bodyTop, x + PIPE_WIDTH, bodyBottom, 0xFF246C39);
        context.method_25294(x - 4, capY, x + PIPE_WIDTH + 4, capY + 12, 0xFF4CAF50);
        context.method_25294(x, capY + 2, x + 7, capY + 10, 0xFF82DF60);
        context.method_25294(x + PIPE_WIDTH - 5, capY + 2, x + PIPE_WIDTH + 4, capY + 12, 0xFF286F38);
        context.method_25294(x - 4, capY, x + PIPE_WIDTH + 4, capY + 2, 0xFFA1ED71);
    }

    private void resetGame() {
        // The bird starts at half of field_22790, and the pipe starts 40 units beyond field_22789
        // with its gap centered. Timing is reset too, so time spent on the game-over screen is not
        // replayed.
        birdY = this.field_22790 / 2.0f;
        velocity = 0.0f;
        pipeX = this.field_22789 + 40;
        gapY = this.field_22790 / 2 - GAP_HEIGHT / 2;
        score = 0;
        gameOver = false;
        lastFrameNanos = System.nanoTime();
        frameAccumulator = 0.0f;
    }

    private void flap() {
        if (gameOver) {
            resetGame();
        } else {
            // The jump speed is -5.6 × sqrt(1.5 / 3) ≈ -3.96 per step. With gravity of about 0.113
            // per step, the bird rises for roughly 35 steps and about 67 units before it falls.
            float originalJump = -5.6f;
            float fixedGravityScale = 3.0f;
            velocity = originalJump * (float) Math.sqrt(JUMP_HEIGHT_MULTIPLIER / fixedGravityScale);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (button == 0) {
            flap();
            return true;
        }
        // Only button 0 is consumed; other buttons are passed to the superclass handler.
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_SPACE || keyCode == GLFW.GLFW_KEY_ENTER) {
            flap();
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // Escape switches back to the screen passed to the constructor.
            this.field_22787.method_1507(parent);
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}

/*
 * Holds one HUD element's id, preview text and fixed size, plus a position that the menu reads to
 * draw its box and changes by dragging. ModuleManager uses the id as the name of the element's
 * module.
 */
package pl.dorsanor;

public final class HudElement {
    private final String id;
    private final String previewText;
    private final int width;
    private final int height;
    private int x;
    private int y;

    public HudElement(String id, String previewText, int x, int y, int width, int height) {
        this.id = id;
        this.previewText = previewText;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String getId() {
        return id;
    }

    public String getPreviewText() {
        return previewText;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Sets both coordinates as given, with no bounds check.
     */
    public void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
    }
}

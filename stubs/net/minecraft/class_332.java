// Stand-in for the game's DrawContext: keeps what one frame drew, for the launcher to print and tests to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Fill(int x1, int y1, int x2, int y2, int color) { }

    public record Text(String text, int x, int y, int color) { }

    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(x1, y1, x2, y2, color));
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        texts.add(new Text(text.toString(), x, y, color));
        return x + renderer.method_1727(text.toString());
    }
}

/*
 * Runnable test that starts the app through AppTestCase, prints the main activity's class and its
 * visible fragments, and writes a PNG drawn with java.awt. render sizes and whitens the canvas,
 * draw recurses through the view tree adding positions, and fill paints backgrounds. The output
 * path comes from the start.png system property, else start-screen.png in the working directory.
 */
package com.ixratia.elearning;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The start command (README): starts the app from its launcher against the server stand-in, agrees to the first-run
 * dialog, prints which screen shows and saves a PNG of it (a plain drawing of the view tree: backgrounds, pictures'
 * bounds and texts, so it works without native graphics).
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        FragmentActivity screen = startApp();
        // An always-true condition just idles the looper once, so the first page's posted work
        // runs.
        waitFor("the first page to load", () -> true);
        StringBuilder tabs = new StringBuilder();
        // Only visible fragments are listed, so hidden tab fragments are left out.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) tabs.append(' ').append(f.getClass().getSimpleName());
        }
        System.out.println("Screen showing: " + screen.getClass().getName() + " with" + tabs);
        File png = new File(System.getProperty("start.png", "start-screen.png")).getAbsoluteFile();
        ImageIO.write(render(screen), "png", png);
        System.out.println("Saved " + png);
    }

    private static BufferedImage render(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The size is at least 1x1 because BufferedImage rejects zero dimensions, as from an
        // unmeasured decor view.
        BufferedImage image = new BufferedImage(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        draw(root, g, 0, 0);
        return image;
    }

    private static void draw(View view, Graphics2D g, int parentX, int parentY) {
        // Skips invisible and gone views together with all of their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Absolute position is the parent's absolute position plus this view's offset within its
        // parent.
        int x = parentX + view.getLeft(), y = parentY + view.getTop(), w = view.getWidth(), h = view.getHeight();
        Drawable background = view.getBackground();
        // Only plain colors and gradients with a color are painted; any other background leaves
        // whatever was drawn beneath.
        if (background instanceof ColorDrawable) {
            fill(g, ((ColorDrawable) background).getColor(), x, y, w, h);
        } else if (background instanceof GradientDrawable && ((GradientDrawable) background).getColor() != null) {
            fill(g, ((GradientDrawable) background).getColor().getDefaultColor(), x, y, w, h);
        }
        // Images show only as a light gray outline of their bounds, using w-1 and h-1 so the right
        // and bottom edges fall inside.
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            g.setColor(new Color(0xDDDDDD));
            g.drawRect(x, y, w - 1, h - 1);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView text = (TextView) view;
            // OR-ing in 0xFF000000 makes the text color fully opaque.
            g.setColor(new Color(text.getCurrentTextColor() | 0xFF000000));
            // Text size in pixels, rounded, and never below 8.
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(8, Math.round(text.getTextSize()))));
            // A baseline at y+(h+ascent)/2 roughly centres one line vertically: with h=40 and
            // ascent 12 it lands at y+26.
            g.drawString(text.getText().toString(), x + text.getPaddingLeft(), y + (h + g.getFontMetrics().getAscent()) / 2);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are shifted by the group's scroll, so scrolled content is drawn where
                // it shows.
                draw(group.getChildAt(i), g, x - group.getScrollX(), y - group.getScrollY());
            }
        }
    }

    private static void fill(Graphics2D g, int argb, int x, int y, int w, int h) {
        // argb>>>24 is the alpha, so fully transparent colors such as 0x00FFFFFF are skipped.
        if ((argb >>> 24) == 0) return;
        // Color(argb, true) keeps the alpha, so translucent backgrounds blend over what lies
        // beneath.
        g.setColor(new Color(argb, true));
        g.fillRect(x, y, w, h);
    }
}

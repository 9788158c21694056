package com.bradarel.organicfood;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host: MainActivity at a position in Italy, its screen's texts
 * and menu titles printed, a screenshot saved as target/start.png. Run by the README's start command;
 * surefire's default includes leave it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity main = App.start();
        // This runs any transaction still pending before the screen is read.
        App.idle();
        View screen = main.getWindow().getDecorView();
        System.out.println("Country: " + MainActivity.mNazione + ", language: " + MainActivity.mLocale);
        System.out.println("Screen:");
        print(screen);
        // A PopupMenu supplies an empty Menu to inflate the options into, so their titles can be
        // read without opening the menu.
        Menu menu = new PopupMenu(main, screen).getMenu();
        main.onCreateOptionsMenu(menu);
        System.out.println("Menu:");
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  " + menu.getItem(i).getTitle());
        }
        // createBitmap needs a width and height above zero, so the decor view must be laid out by
        // now. The NATIVE graphics mode makes draw paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    /**
     * This recurses through every group. Only shown TextViews are printed, which includes buttons,
     * since Button is a TextView.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

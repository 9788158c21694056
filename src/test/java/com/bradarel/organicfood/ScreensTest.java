/*
 * Drives the main activity through its menu with Robolectric and checks four screens: the
 * certifiers list, whose rows start a view intent for a web address; the events list, whose rows
 * start a calendar edit intent; the statistics table; and the blog web view. Each test starts its
 * own activity through the App helper, opens a menu item, then taps rows and reads the intents
 * that the activity started. Two tests add a row through SqlHandler and close that handle before
 * opening the screen, and the added row then shows in what the screen lists.
 */
package com.bradarel.organicfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebViewClient;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void certifiersByCountryOpenTheirWebSites() {
        MainActivity main = App.start();
        App.menu(main, R.id.action_certifiers);
        // Each certifier row shows its country, and row 0 (France) is the first row tapped below.
        assertEquals(Arrays.asList("France", "Italy"), App.column(main, R.id.lv_certifier, R.id.tv_certcountry));

        App.tap(main, R.id.lv_certifier, 0);
        assertEquals("https://certibio.example", App.nextStarted(main).getDataString());
        App.tap(main, R.id.lv_certifier, 1);
        Intent web = App.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.biocert.example", web.getDataString());
    }

    @Test
    public void eventsOpenACalendarInsertForTheirDates() throws Exception {
        MainActivity main = App.start();
        SqlHandler sqlHandler = new SqlHandler(main);
        // The names "from" and "to" are quoted because both are SQL keywords. The dates "soon" and
        // "later" are not in dd.MM.yyyy form, and the tap on row 2 below relies on that.
        sqlHandler.sqlDatabase.execSQL("insert into eventi (\"from\", \"to\", city, country, note) values (?, ?, ?, ?, ?)",
                new Object[] { "soon", "later", "Roma", "Italy", "" });
        sqlHandler.sqlDatabase.close();
        App.menu(main, R.id.action_events);
        // The added Roma row is listed third, after the two rows already in the table.
        assertEquals(Arrays.asList("Bologna", "Lyon", "Roma"), App.column(main, R.id.lv_certifier, R.id.tv_cityEvent));

        App.tap(main, R.id.lv_certifier, 0);
        Intent event = App.nextStarted(main);
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertEquals("vnd.android.cursor.item/event", event.getType());
        // beginTime and endTime are epoch milliseconds for midnight of the event's dates, read in
        // the default time zone just as the test's format parses them.
        assertEquals(format.parse("14.03.2027").getTime(), event.getLongExtra("beginTime", 0));
        assertEquals(format.parse("16.03.2027").getTime(), event.getLongExtra("endTime", 0));
        // The location is the city and the country joined by one space.
        assertEquals("Bologna Italy", event.getStringExtra("eventLocation"));

        // Row 2's dates cannot be parsed, so the test only requires its begin time to fall between
        // two clock reads taken around the tap.
        long before = System.currentTimeMillis();
        App.tap(main, R.id.lv_certifier, 2);
        long begin = App.nextStarted(main).getLongExtra("beginTime", 0);
        assertTrue(begin >= before && begin <= System.currentTimeMillis());
    }

    @Test
    public void statisticsShowEachRowsNumberAndCountryInNumberOrder() {
        MainActivity main = App.start();
        SqlHandler sqlHandler = new SqlHandler(main);
        // A number of 0 puts the added row ahead of the rows numbered 1 and 2, which shows that
        // the table is ordered by number and not by insertion.
        sqlHandler.sqlDatabase.execSQL("insert into statistiche (number, name, country) values (?, ?, ?)",
                new Object[] { 0, "Spain", "Spain" });
        sqlHandler.sqlDatabase.close();
        App.menu(main, R.id.action_stats);
        TableLayout table = (TableLayout) App.shown(main).getView();
        List<String> rows = new ArrayList<String>();
        // The first cell of each row holds the number and the second holds the country; the name
        // column is not read.
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            rows.add(((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText());
        }
        assertEquals(Arrays.asList("0 Spain", "1 Italy", "2 France"), rows);
    }

    @Test
    public void blogStaysOnItsHostAndStepsBack() {
        MainActivity main = App.start();
        App.menu(main, R.id.action_blog);
        // The blog intent that the main activity started is fed into a new BlogActivity, because
        // Robolectric does not launch started activities by itself.
        BlogActivity blog = Robolectric.buildActivity(BlogActivity.class, App.nextStarted(main)).setup().get();
        ShadowWebView web = shadowOf(blog.myWebView);
        assertEquals("http://foodnews.example/?m=1", web.getLastLoadedUrl());

        WebViewClient client = web.getWebViewClient();
        // A link on the blog's own host is left to the web view (false) and starts nothing, while
        // a link elsewhere is taken over (true) and opens in a browser through a view intent.
        assertFalse(client.shouldOverrideUrlLoading(blog.myWebView, "http://foodnews.example/2027/03/fair.html"));
        assertNull(shadowOf(blog).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(blog.myWebView, "https://other.example/page"));
        Intent browser = shadowOf(blog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/page", browser.getDataString());

        // With back history faked, the back key is consumed and calls goBack exactly once.
        web.setCanGoBack(true);
        assertTrue(blog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, web.getGoBackInvocations());
    }
}

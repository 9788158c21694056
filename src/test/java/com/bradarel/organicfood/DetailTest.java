/*
 * Tests the producer detail screen. Its web, call, mail and locate buttons must each start the
 * expected intent, and the star must write the starred column and change the favourites list. An
 * id missing from the table must give an empty screen. Each test begins from the seeded rows, in
 * which only Domaine des Champs is starred. starred() opens its own SqlHandler to read the column
 * straight from the table, and favourites() builds a FavoriteFragment view and reads its adapter,
 * so neither depends on what the current screen shows.
 */
package com.bradarel.organicfood;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /** Opens Agrumi Bio from the Honey category in my country. */
    private MainActivity openDetail() {
        // Grid position 4 is Honey, and with the position in Italy, row 0 of the resulting list is
        // the Sicilia producer, whose _id is 3.
        MainActivity main = App.start();
        App.tap(main, R.id.gridview, 4);
        App.tap(main, R.id.listView1, 0);
        return main;
    }

    private static Intent chosen(Intent chooser) {
        // The call and mail buttons go through a chooser, so the intent wrapped in EXTRA_INTENT is
        // the one that carries the action and data.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void buttonsSendTheirIntents() {
        MainActivity main = openDetail();

        App.click(main, R.id.ib_www);
        Intent web = App.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.agrumibio.example", web.getDataString());

        App.click(main, R.id.ib_tel);
        Intent call = chosen(App.nextStarted(main));
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+39 095 000003", call.getDataString());

        App.click(main, R.id.ib_email);
        Intent mail = chosen(App.nextStarted(main));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:agrumi@bio.example?subject=NatFood&body=", mail.getDataString());

        // The answer is reset to the producer's own coordinates, because App.start left it at
        // 41.9, 12.5.
        GeocoderShadow.answer("Italy", 37.5, 15.09);
        App.click(main, R.id.ib_locate);
        // lastQuery shows the address the screen built: street, then postcode and city, then
        // country, joined by commas without spaces.
        assertEquals("Contrada Agrumi 7,95131 Catania,Italy", GeocoderShadow.lastQuery);
        Intent map = App.nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The query part is URL-encoded: %2C is the comma between latitude and longitude, and %20
        // is the space in the name.
        assertEquals("geo:37.5,15.09?q=37.5%2C15.09(Agrumi%20Bio)&z=16", map.getDataString());
    }

    private static String starred(MainActivity main, String id) {
        SqlHandler sqlHandler = new SqlHandler(main);
        // The column is read as text, so values compare as "1" and "0"; the database is closed so
        // that the screen's next handler can open its own.
        Cursor c = sqlHandler.sqlDatabase.rawQuery("select starred from datatest002 where _id = ?", new String[] { id });
        c.moveToFirst();
        String starred = c.getString(0);
        c.close();
        sqlHandler.sqlDatabase.close();
        return starred;
    }

    private static List<String> favourites(MainActivity main) {
        // The view is built with a null container and outside any transaction, only to reach its
        // adapter; the table is queried again on each call.
        View root = new FavoriteFragment().onCreateView(main.getLayoutInflater(), null, null);
        AdapterView<?> list = (AdapterView<?>) root.findViewById(R.id.listView1);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Names are read from the ProducerListItems that getItem returns, not from row views.
            names.add(((ProducerListItems) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    static int icon(Activity main) {
        // getCreatedFromResId tells which drawable resource the star button shows at this moment.
        return shadowOf(((ImageButton) App.view(main, R.id.ib_preferred)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theStarTogglesOnEachTap() {
        MainActivity main = openDetail();
        assertEquals(R.drawable.ic_detail_preferred, icon(main));

        App.click(main, R.id.ib_preferred);
        assertEquals("1", starred(main, "3"));
        assertEquals(R.drawable.ic_detail_preferredselect, icon(main));
        // The newly starred producer comes before the one starred earlier, so the list is not in
        // the order of starring.
        assertEquals(Arrays.asList("Agrumi Bio", "Domaine des Champs"), favourites(main));

        App.click(main, R.id.ib_preferred);
        assertEquals("0", starred(main, "3"));
        assertEquals(R.drawable.ic_detail_preferred, icon(main));
        assertEquals(Arrays.asList("Domaine des Champs"), favourites(main));
    }

    @Test
    public void favouritesListStarredProducersOnlyAndOpenOne() {
        MainActivity main = App.start();
        App.menu(main, R.id.action_favorites);
        assertEquals(Arrays.asList("Domaine des Champs"), App.column(main, R.id.listView1, R.id.name));

        App.tap(main, R.id.listView1, 0);
        assertEquals(DetailActivityFavorites.class, App.shown(main).getClass());
        assertEquals("Domaine des Champs", App.text(main, R.id.tv_producerName));
        assertEquals(R.drawable.ic_detail_preferredselect, icon(main));

        App.click(main, R.id.ib_preferred);
        assertEquals("0", starred(main, "4"));
        App.click(main, R.id.ib_preferred);
        assertEquals("1", starred(main, "4"));
    }

    @Test
    public void aProducerNoLongerInTheTableOpensAnEmptyDetailOnEveryScreen() {
        MainActivity main = App.start();
        // The chained assignments give every static id read by a detail screen the same value, one
        // that matches no seeded row.
        ProdActivity.miomessaggio = FavoriteFragment.miomessaggio = FullProductSearch.miomessaggio = "99";
        ProducerSearch.miomessaggio = ProductSearch.miomessaggio = MapGridActivity.nome_produttore = "99";
        for (Fragment detail : new Fragment[] { new DetailActivity(), new DetailActivityFavorites(),
                new DetailActivityFullProductSearch(), new DetailActivityProducerSearch(),
                new DetailActivityProductSearch(), new DetailActivityMapSearch() }) {
            // Each detail gets an empty arguments bundle before it is shown, as the list screens
            // give it.
            detail.setArguments(new Bundle());
            main.getFragmentManager().beginTransaction().replace(R.id.fragment1, detail).commit();
            App.idle();
            assertEquals("", App.text(main, R.id.tv_producerName));
            assertEquals(R.drawable.ic_detail_preferred, icon(main));
            // Tapping the star on a missing producer must not add a favourite; the check after the
            // loop still sees only the seeded one.
            App.click(main, R.id.ib_preferred);
        }
        assertEquals(Arrays.asList("Domaine des Champs"), favourites(main));
    }
}

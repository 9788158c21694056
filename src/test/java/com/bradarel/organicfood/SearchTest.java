/*
 * Checks the three searches of the search screen: by text in the user's country, by text in all
 * countries, and by producer name. Each test starts the main activity, opens the search screen
 * from the menu, types into one field and presses one button through search, then reads the name
 * column of the result list and taps a row to open the matching detail screen. The expected names
 * come from the database contents the app starts with.
 */
package com.bradarel.organicfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Types into a field of the search screen and presses a button. */
    private static MainActivity search(int field, String typed, int button) {
        MainActivity main = App.start();
        App.menu(main, R.id.action_search);
        ((EditText) App.view(main, field)).setText(typed);
        // The button, not the field, picks which search runs, since one text field feeds both the
        // country search and the full search.
        App.click(main, button);
        return main;
    }

    @Test
    public void productSearchInMyCountry() {
        MainActivity main = search(R.id.et_searchText, "honey", R.id.ib_searchText);
        assertTrue(App.shown(main) instanceof ProductSearch);
        assertEquals(Arrays.asList("Agrumi Bio", "Fattoria Il Poggio"), App.column(main, R.id.listView1, R.id.name));

        // Tapping row 1 opens the detail screen for that producer, which shows the same name.
        App.tap(main, R.id.listView1, 1);
        assertEquals(DetailActivityProductSearch.class, App.shown(main).getClass());
        assertEquals("Fattoria Il Poggio", App.text(main, R.id.tv_producerName));
    }

    @Test
    public void productSearchInAllCountries() {
        MainActivity main = search(R.id.et_searchText, "wine", R.id.ib_fullSearch);
        assertTrue(App.shown(main) instanceof FullProductSearch);
        assertEquals(Arrays.asList("Domaine des Champs", "Fattoria Il Poggio"), App.column(main, R.id.listView1, R.id.name));
        // The full search also fills the country column (id contry), with one entry for each name
        // and in the same order.
        assertEquals(Arrays.asList("France", "Italy"), App.column(main, R.id.listView1, R.id.contry));

        App.tap(main, R.id.listView1, 0);
        assertEquals(DetailActivityFullProductSearch.class, App.shown(main).getClass());
        assertEquals("Domaine des Champs", App.text(main, R.id.tv_producerName));
    }

    @Test
    public void producerSearchByName() {
        MainActivity main = search(R.id.et_searchProducer, "verde", R.id.ib_searchProducer);
        assertEquals(Arrays.asList("Cortijo Verde"), App.column(main, R.id.listView1, R.id.name));

        App.tap(main, R.id.listView1, 0);
        assertEquals(DetailActivityProducerSearch.class, App.shown(main).getClass());
        // The producer detail screen shows the producer's country, here Spain.
        assertEquals("Spain", App.text(main, R.id.tv_country));
    }

    @Test
    public void searchesThatFindNothingGiveAnEmptyList() {
        MainActivity main = search(R.id.et_searchText, "quinoa", R.id.ib_searchText);
        // A search with no match gives an empty list.
        assertEquals(Collections.emptyList(), App.column(main, R.id.listView1, R.id.name));

        // the typed text is a parameter of the full search, so a quote in it is plain text
        main = search(R.id.et_searchText, "d'olive", R.id.ib_fullSearch);
        assertEquals(Collections.emptyList(), App.column(main, R.id.listView1, R.id.name));
    }
}

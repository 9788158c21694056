/*
 * Tests the start screen and the category lists in my-country and worldwide modes. Each test
 * except one begins with App.start at the same position, with a chosen geocoder answer. The
 * language comes from Robolectric's qualifiers: with none the locale is "en", while "de" and "it"
 * set other languages. Lists are read through App.column, which gives one text per adapter row, in
 * order.
 */
package com.bradarel.organicfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startFindsLanguageAndCountryAndShowsTheCategories() {
        MainActivity main = App.start();

        assertEquals("en", MainActivity.mLocale);
        assertEquals(41.9, MainActivity.latitude, 0);
        assertEquals(12.5, MainActivity.longitude, 0);
        assertEquals("Italy", MainActivity.mNazione);
        assertTrue(App.shown(main) instanceof GridProdFragment);
        // These English names come from R.array.categories, so grid position 4 is Honey throughout
        // these tests.
        assertEquals(Arrays.asList("Fruit", "Vegetables", "Wine", "Cheese", "Honey", "Oil"),
                App.column(main, R.id.gridview, R.id.tv_product));
    }

    @Test
    public void withoutAPositionTheCountryStaysUnset() {
        // Cleared first because mNazione is static and may still hold "Italy" from an earlier
        // test; no last known position is set here, so there is nothing to geocode.
        MainActivity.mNazione = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(MainActivity.mNazione);
    }

    @Test
    public void aCategoryInMyCountryListsItsProducersByRegionAndOpensOne() {
        MainActivity main = App.start();
        App.menu(main, R.id.action_country);
        App.tap(main, R.id.gridview, 4);

        assertEquals("Honey", GridProdFragment.mProdCat);
        // Only the Italian producers appear, sorted by region, so Sicilia comes before Toscana.
        assertEquals(Arrays.asList("Agrumi Bio", "Fattoria Il Poggio"), App.column(main, R.id.listView1, R.id.name));
        assertEquals(Arrays.asList("Sicilia", "Toscana"), App.column(main, R.id.listView1, R.id.region));

        App.tap(main, R.id.listView1, 0);
        assertTrue(App.shown(main) instanceof DetailActivity);
        assertEquals("Agrumi Bio", App.text(main, R.id.tv_producerName));
        assertEquals("Italy", App.text(main, R.id.tv_country));
        assertEquals("Sicilia", App.text(main, R.id.tv_region));
        assertEquals("Contrada Agrumi 7, 95131 Catania", App.text(main, R.id.tv_Address));
        // The leading space is part of the text the detail screen shows for the product list.
        assertEquals(" Fruit, Honey", App.text(main, R.id.tv_prod));
        assertEquals("agrumi@bio.example", App.text(main, R.id.tv_email));
        assertEquals("+39 095 000003", App.text(main, R.id.tv_tel));
        assertEquals("www.agrumibio.example", App.text(main, R.id.tv_www));

        // Up pops the back stack one step, to the producer list rather than the grid.
        App.menu(main, android.R.id.home);
        assertTrue(App.shown(main) instanceof ProdActivity);
    }

    @Test
    public void aCategoryWorldwideListsProducersOfEveryCountry() {
        MainActivity main = App.start();
        App.menu(main, R.id.action_world);
        App.tap(main, R.id.gridview, 4);

        // Worldwide the list sorts by country first, so the German row comes before the two
        // Italian ones.
        assertEquals(Arrays.asList("Biohof Sonnenfeld", "Agrumi Bio", "Fattoria Il Poggio"),
                App.column(main, R.id.listView1, R.id.name));
        assertEquals(Arrays.asList("Germany", "Italy", "Italy"), App.column(main, R.id.listView1, R.id.contry));
        App.tap(main, R.id.listView1, 0);
        assertEquals("Biohof Sonnenfeld", App.text(main, R.id.tv_producerName));
    }

    @Test
    public void aCountryWithAQuoteInItsNameListsAndMapsItsProducers() {
        SqlHandler sqlHandler = new SqlHandler(org.robolectric.RuntimeEnvironment.getApplication());
        // The apostrophes in the name and the country check that a quote does not break the list
        // or map queries.
        sqlHandler.executeQuery("insert into datatest002 (name, region, country, prod_en) values (?, ?, ?, ?)",
                "Miel d'Abidjan", "Lagunes", "Côte d'Ivoire", "Honey");
        // Closed so that the screens' own handlers open the database with the new row in place.
        sqlHandler.sqlDatabase.close();
        MainActivity main = App.start("Côte d'Ivoire");
        App.tap(main, R.id.gridview, 4);
        assertEquals(Arrays.asList("Miel d'Abidjan"), App.column(main, R.id.listView1, R.id.name));

        App.menu(main, android.R.id.home);
        App.longTap(main, R.id.gridview, 4);
        MapGridActivity map = Robolectric.buildActivity(MapGridActivity.class, App.nextStarted(main)).setup().get();
        // Two markers: the device position and the one producer from that country.
        assertEquals(2, MapTest.mapOf(map).markers.size());
    }

    @Test
    @Config(qualifiers = "de")
    public void inGermanACategoryInMyCountryListsAndMapsOnlyMyCountry() {
        MainActivity main = App.start();
        App.tap(main, R.id.gridview, 4);
        assertEquals(Arrays.asList("Agrumi Bio", "Fattoria Il Poggio"), App.column(main, R.id.listView1, R.id.name));

        App.menu(main, android.R.id.home);
        App.longTap(main, R.id.gridview, 4);
        MapGridActivity map = Robolectric.buildActivity(MapGridActivity.class, App.nextStarted(main)).setup().get();
        // The German map shows three markers, the position plus the two Italian producers, the
        // same count as in English.
        assertEquals(3, MapTest.mapOf(map).markers.size());
    }

    @Test
    @Config(qualifiers = "it")
    public void anotherLanguageReadsItsOwnColumn() {
        MainActivity main = App.start();
        assertEquals("it", MainActivity.mLocale);
        // In Italian, grid position 0 is Frutta, and the Italian column has only one producer for
        // it.
        App.tap(main, R.id.gridview, 0);

        assertEquals("Frutta", GridProdFragment.mProdCat);
        assertEquals(Arrays.asList("Agrumi Bio"), App.column(main, R.id.listView1, R.id.name));
        App.tap(main, R.id.listView1, 0);
        // The detail screen takes its products from the Italian column too.
        assertEquals(" Frutta, Miele", App.text(main, R.id.tv_prod));
    }
}

/*
 * Reads the search text that AdvSearchFragment left in a static field and runs one LIKE query on
 * the product column for the app language. The matching rows are copied into ProducerListItems and
 * shown through ProducerListAdapter. A tap on a row stores that row's id in the static
 * miomessaggio, then swaps DetailActivityFullProductSearch into fragment1 and keeps this list on
 * the back stack. The query runs only in onCreateView, so the list shows the table as it was when
 * the view was built.
 */
package com.bradarel.organicfood;

import android.app.Fragment;
import android.app.FragmentManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Fragment listing producers of every country whose products contain the typed search text,
 * sorted by country and region.
 */
public class FullProductSearch extends Fragment {
    /**
     * Static, so it keeps the last tapped id across fragment instances until the next tap
     * overwrites it.
     */
    public static String miomessaggio;
    SqlHandler sqlHandler;
    ListView lvCustomList;
    Fragment fragment;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_prod, container, false);
        lvCustomList = (ListView) rootView.findViewById(R.id.listView1);

        sqlHandler = new SqlHandler(rootView.getContext());

        ArrayList<ProducerListItems> producerList = new ArrayList<ProducerListItems>();

        // The product column depends on the app language, English otherwise
        String column = "prod_en";
        // Only these four codes get their own column; any other language, for example "pt", keeps
        // prod_en, so the name joined into the SQL is always one of five fixed strings.
        if (MainActivity.mLocale.equals("it") || MainActivity.mLocale.equals("de")
                || MainActivity.mLocale.equals("fr") || MainActivity.mLocale.equals("es")) {
            column = "prod_" + MainActivity.mLocale;
        }
        // The typed text stays a bound parameter wrapped in % on both sides, so "one" matches
        // "Honey"; SQLite's LIKE ignores ASCII case, so "honey" matches too.
        Cursor c1 = sqlHandler.sqlDatabase.rawQuery("select * from datatest002 where " + column
                + " like ? order by country, region",
                new String[] { "%" + AdvSearchFragment.mTypedProductSearch + "%" });
        // A result with no rows skips the loop and leaves producerList empty, so the adapter shows
        // no rows.
        if (c1 != null && c1.getCount() != 0) {
            if (c1.moveToFirst()) {
                do {
                    ProducerListItems producerListItems = new ProducerListItems();
                    // Columns are found by name on each row, so their order in the table does not
                    // matter; each item keeps the row's _id along with the shown fields.
                    producerListItems.setRowid(c1.getString(c1.getColumnIndex("_id")));
                    producerListItems.setName(c1.getString(c1.getColumnIndex("name")));
                    producerListItems.setCountry(c1.getString(c1.getColumnIndex("country")));
                    producerListItems.setRegion(c1.getString(c1.getColumnIndex("region")));
                    producerList.add(producerListItems);
                } while (c1.moveToNext());
            }
        }
        // The cursor and the database are both closed before the adapter is built, so the list
        // works only from the copied items and sqlHandler must not be used after this.
        c1.close();
        sqlHandler.sqlDatabase.close();

        ProducerListAdapter producerListAdapter = new ProducerListAdapter(rootView.getContext(), producerList);
        lvCustomList.setAdapter(producerListAdapter);

        lvCustomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg) {
                // The id is read from the tapped row's tv_id view, not derived from position.
                TextView v = (TextView) view.findViewById(R.id.tv_id);

                fragment = new DetailActivityFullProductSearch();
                // the detail screen reads the row's id from miomessaggio
                miomessaggio = v.getText().toString();
                fragment.setArguments(new Bundle());
                FragmentManager fragmentManager = getFragmentManager();
                // Adding to the back stack lets Back, or Up, which MainActivity handles by popping
                // the stack, return to this list.
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment1, fragment).addToBackStack(null).commit();
            }
        });
        return rootView;
    }
}

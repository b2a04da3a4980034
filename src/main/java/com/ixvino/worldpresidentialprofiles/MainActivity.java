/*
 * Reads the bundled presidents JSON into the adapter behind the country list and passes every
 * change of the search text to that adapter's filter. Gson parses the raw resource as an array of
 * Presidents, which Arrays.asList wraps as a fixed-size list.
 */
package com.ixvino.worldpresidentialprofiles;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.SearchView;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.Arrays;

public class MainActivity extends Activity implements SearchView.OnQueryTextListener {

    WorldPresidentialAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        InputStreamReader reader = new InputStreamReader(getResources().openRawResource(R.raw.presidents));
        adapter = new WorldPresidentialAdapter(this, Arrays.asList(new Gson().fromJson(reader, Presidents[].class)));

        RecyclerView countryList = findViewById(R.id.countryList);
        countryList.setLayoutManager(new LinearLayoutManager(this));
        countryList.setAdapter(adapter);
        ((SearchView) findViewById(R.id.searchView)).setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // False lets the SearchView run its default submit action; filtering already follows each
        // text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.getFilter().filter(newText);
        // True tells the SearchView the change was handled.
        return true;
    }
}

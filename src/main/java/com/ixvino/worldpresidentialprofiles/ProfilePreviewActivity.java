/*
 * Shows one country's profile by rebuilding a Presidents object from the JSON string in the
 * intent's "response" extra, then filling the flag image and the name and continent text views.
 */
package com.ixvino.worldpresidentialprofiles;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

public class ProfilePreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_preview);

        Presidents presidents = new Gson().fromJson(getIntent().getStringExtra("response"), Presidents.class);
        // Picasso fetches the flag asynchronously from FLAG_URL followed by the countryFlag value.
        Picasso.get().load(WorldPresidentialAdapter.FLAG_URL + presidents.countryFlag).into((ImageView) findViewById(R.id.countryFlag));
        ((TextView) findViewById(R.id.countryName)).setText(presidents.getCountryName());
        ((TextView) findViewById(R.id.continent)).setText(presidents.getCountryContinent());
    }
}

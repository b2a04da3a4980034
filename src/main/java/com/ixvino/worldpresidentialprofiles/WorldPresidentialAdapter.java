/*
 * Feeds a RecyclerView of country rows (flag, country name, continent) from a list of Presidents
 * and lets a search filter narrow it. Rows are built and bound from presidentialList, while the
 * filter scans completeList and swaps presidentialList for the matches before refreshing. A tap on
 * a row updates a click counter kept in default shared preferences and sometimes loads an
 * interstitial ad. It then serializes the tapped item to JSON and opens ProfilePreviewActivity
 * with it, using a shared-element transition on the flag from Lollipop onward.
 */
package com.ixvino.worldpresidentialprofiles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class WorldPresidentialAdapter extends RecyclerView.Adapter<WorldPresidentialAdapter.WorldPresidentialHolder> implements Filterable {

    Context context;
    List<Presidents> presidentialList;
    /**
     * completeList keeps the list passed in, while presidentialList is what the rows show
     * and is replaced by each filter result.
     */
    List<Presidents> completeList;
    /**
     * Each item's flag file name is appended directly to this base, so the base has to end with a
     * slash.
     */
    static final String FLAG_URL = "http://media.example/AppFiles/worldPresidentialProfiles/Flags/";

    public WorldPresidentialAdapter(Context context, List<Presidents> presidentialList) {
        this.context = context;
        this.presidentialList = presidentialList;
        // Both fields start as the same list object; only presidentialList is reassigned by
        // filtering, so completeList still holds every item for later searches.
        this.completeList = presidentialList;
    }

    @NonNull
    @Override
    public WorldPresidentialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.country_listing, parent, false);
        return new WorldPresidentialHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WorldPresidentialHolder holder, int position) {
        Presidents presidents = presidentialList.get(position);
        // Picasso fetches the image asynchronously, so the flag can appear after the text is set.
        Picasso.get().load(FLAG_URL + presidents.countryFlag).into(holder.countryFlag);
        holder.countryName.setText(presidents.getCountryName());
        holder.continent.setText(presidents.getCountryContinent());
    }

    @Override
    public int getItemCount() {
        // The count follows the current filtered list, so it drops to zero when a search matches
        // nothing.
        return presidentialList.size();
    }

    public class WorldPresidentialHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView countryFlag;
        TextView countryName, continent;
        LinearLayout holderLayout;

        public WorldPresidentialHolder(View itemView) {
            super(itemView);
            countryFlag = itemView.findViewById(R.id.countryFlag);
            countryName = itemView.findViewById(R.id.countryName);
            continent = itemView.findViewById(R.id.continent);
            holderLayout = itemView.findViewById(R.id.holderLayout);

            // The holder itself is the click listener for the whole row, so a tap anywhere on the
            // row goes to onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // A missing counter reads as 0, so taps one to three store 1, 2 and 3, and the fourth
            // tap finds 3.
            int counter = sharedPreferences.getInt("counter", 0);

            // An interstitial ad is shown on every fourth click, then the counter restarts
            if (counter == 3){
                editor.putInt("counter", 0);

                final InterstitialAd mInterstitialAd = new InterstitialAd(context);
                mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                AdRequest adRequest = new AdRequest.Builder().build();
                // Nothing is shown until onAdLoaded fires; if loading fails, no ad appears, and
                // the navigation below runs either way.
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        mInterstitialAd.show();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
            } else {
                counter += 1;
                editor.putInt("counter", counter);
            }
            // apply writes the counter in the background and covers both the reset and the
            // increment.
            editor.apply();

            // The adapter position indexes presidentialList, the filtered list, so the item opened
            // is the one the tapped row shows under the current search.
            Presidents selectedPresident = presidentialList.get(getAdapterPosition());
            Intent intent = new Intent(context, ProfilePreviewActivity.class);
            // The whole item travels as a JSON string under the extra key "response".
            String response = new Gson().toJson(selectedPresident);
            intent.putExtra("response", response);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // This cast needs the adapter to have been created with an Activity context; the
                // flag view is paired with the transition name from the string resource.
                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, countryFlag, context.getString(R.string.activity_image_trans));
                context.startActivity(intent, activityOptionsCompat.toBundle());
            }else{
                context.startActivity(intent);
            }
        }
    }

    private Filter presidentialListFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // A null or empty query restores the full list rather than filtering.
            if (charSequence == null || charSequence.length() <= 0){
                filterResults.count = completeList.size();
                filterResults.values = completeList;
            }else {
                String searchStr = charSequence.toString().toLowerCase();
                List<Presidents> filteredItems = new ArrayList<>();
                for (Presidents president : completeList) {
                    // Matching is a case-insensitive substring test on either field, so the query
                    // "AF" keeps an item whose continent is "Africa".
                    if (president.getCountryName().toLowerCase().contains(searchStr) || president.getCountryContinent().toLowerCase().contains(searchStr)) {
                        filteredItems.add(president);
                    }
                }
                filterResults.count = filteredItems.size();
                filterResults.values = filteredItems;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Only the list reference is swapped, and notifyDataSetChanged rebinds every visible
            // row because no per-item change is computed.
            presidentialList = (List<Presidents>) filterResults.values;
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        // The same Filter instance is returned on every call.
        return presidentialListFilter;
    }
}

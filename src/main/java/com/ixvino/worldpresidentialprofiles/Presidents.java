/*
 * One country entry that Gson fills by field name from the presidents JSON.
 */
package com.ixvino.worldpresidentialprofiles;

public class Presidents {

    String countryFlag;
    String countryName;
    String countryContinent;

    public String getCountryName() {
        return countryName;
    }

    public String getCountryContinent() {
        return countryContinent;
    }
}

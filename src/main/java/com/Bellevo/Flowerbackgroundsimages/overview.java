package com.Bellevo.Flowerbackgroundsimages;

// Parses a comma-separated settings line; any malformed line leaves all values empty.
public class overview {

    /**
     * Needs at least eight comma-separated fields. Spaces anywhere in a field are removed, so " 1
     * 0" reads as 10.
     */
    public overview(String firetv) {



        // String.split drops trailing empty fields, so a line ending in ",," can count fewer than
        // eight fields and fall back to the empty values.
        String[] settings = firetv.split(",");
        if (settings.length>7){
            // Fields 0 to 5 must be whole numbers, as they are parsed with Long.parseLong.
            if (isNumeric(settings[0].replace(" ","")) && isNumeric(settings[1].replace(" ","")) && isNumeric(settings[2].replace(" ","")) && isNumeric(settings[3].replace(" ","")) && isNumeric(settings[4].replace(" ","")) && isNumeric(settings[5].replace(" ",""))){
                int settingsCounter = 0;
                limitOne = Long.parseLong(settings[settingsCounter].replace(" ","")); settingsCounter++;
                pageCount = Long.parseLong(settings[settingsCounter].replace(" ","")); settingsCounter++;
                limitTwo = Long.parseLong(settings[settingsCounter].replace(" ","")); settingsCounter++;
                intervalSeconds = Long.parseLong(settings[settingsCounter].replace(" ","")); settingsCounter++;
                // A parsed minimum interval is raised to at least 1. The fallback branches leave
                // it at 0.
                minimumInterval = Long.parseLong(settings[settingsCounter].replace(" ","")); if (minimumInterval<1) minimumInterval=1; settingsCounter++;
                totalLimit = Long.parseLong(settings[settingsCounter].replace(" ","")); settingsCounter++;
                // The kind is lowercased. The url keeps its case and only loses its spaces.
                kind = settings[settingsCounter].replace(" ","").toLowerCase(); settingsCounter++;
                url = settings[settingsCounter].replace(" ","");

            } else {
                limitOne = 0;
                pageCount = 0;
                limitTwo = 0;
                intervalSeconds = 0;
                minimumInterval = 0;
                totalLimit = 0;
                kind = "";
                url = "";
            }
        }
        else {
            limitOne = 0;
            pageCount = 0;
            limitTwo = 0;
            intervalSeconds = 0;
            minimumInterval = 0;
            totalLimit = 0;
            kind = "";
            url = "";
        }

    }

    /**
     * True only for what Long.parseLong accepts: an optional sign and decimal digits within long
     * range. "", "1.5" and "9223372036854775808" give false.
     */
    public boolean isNumeric(String str)
    {
        try
        {
            Long.parseLong(str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }

    long limitOne;
    long pageCount;
    long limitTwo;
    long intervalSeconds;
    long minimumInterval;
    long totalLimit;
    String kind;
    String url;

}

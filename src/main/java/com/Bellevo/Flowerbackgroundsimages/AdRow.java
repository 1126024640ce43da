package com.Bellevo.Flowerbackgroundsimages;

// Parses one comma-separated ad row of the settings; any malformed line leaves all values empty.
public class AdRow {

    /**
     * Needs at least eight comma-separated fields. Spaces anywhere in a field are removed, so " 1
     * 0" reads as 10.
     */
    public AdRow(String line) {



        // String.split drops trailing empty fields, so a line ending in ",," can count fewer than
        // eight fields and fall back to the empty values.
        String[] fields = line.split(",");
        if (fields.length>7){
            // Fields 0 to 5 must be whole numbers, as they are parsed with Long.parseLong.
            if (isNumeric(fields[0].replace(" ","")) && isNumeric(fields[1].replace(" ","")) && isNumeric(fields[2].replace(" ","")) && isNumeric(fields[3].replace(" ","")) && isNumeric(fields[4].replace(" ","")) && isNumeric(fields[5].replace(" ",""))){
                int settingsCounter = 0;
                dailyShowLimit = Long.parseLong(fields[settingsCounter].replace(" ","")); settingsCounter++;
                countdownMillis = Long.parseLong(fields[settingsCounter].replace(" ","")); settingsCounter++;
                dailyClickLimit = Long.parseLong(fields[settingsCounter].replace(" ","")); settingsCounter++;
                skipCalls = Long.parseLong(fields[settingsCounter].replace(" ","")); settingsCounter++;
                // A parsed call interval is raised to at least 1. The fallback branches leave
                // it at 0.
                callInterval = Long.parseLong(fields[settingsCounter].replace(" ","")); if (callInterval<1) callInterval=1; settingsCounter++;
                drawLimit = Long.parseLong(fields[settingsCounter].replace(" ","")); settingsCounter++;
                // The network is lowercased. The adUnitId keeps its case and only loses its spaces.
                network = fields[settingsCounter].replace(" ","").toLowerCase(); settingsCounter++;
                adUnitId = fields[settingsCounter].replace(" ","");

            } else {
                dailyShowLimit = 0;
                countdownMillis = 0;
                dailyClickLimit = 0;
                skipCalls = 0;
                callInterval = 0;
                drawLimit = 0;
                network = "";
                adUnitId = "";
            }
        }
        else {
            dailyShowLimit = 0;
            countdownMillis = 0;
            dailyClickLimit = 0;
            skipCalls = 0;
            callInterval = 0;
            drawLimit = 0;
            network = "";
            adUnitId = "";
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

    long dailyShowLimit;
    long countdownMillis;
    long dailyClickLimit;
    long skipCalls;
    long callInterval;
    long drawLimit;
    String network;
    String adUnitId;

}

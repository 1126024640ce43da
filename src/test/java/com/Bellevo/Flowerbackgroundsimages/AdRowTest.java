/*
 * Tests AdRow by joining its eight values into one string, covering spaces, the call-interval
 * floor of 1 and malformed lines that fall back to zeros and empty strings.
 */
package com.Bellevo.Flowerbackgroundsimages;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdRowTest {

    private static String fields(AdRow row) {
        return row.dailyShowLimit + "," + row.countdownMillis + "," + row.dailyClickLimit + "," + row.skipCalls + ","
                + row.callInterval + "," + row.drawLimit + "," + row.network + "," + row.adUnitId;
    }

    @Test
    public void readsAFullLineDroppingSpacesAndLowerCasingTheNetwork() {
        assertEquals("3,5000,2,1,4,9,admob,ca-Unit/1",
                fields(new AdRow(" 3 ,50 00,2,1,4,9, AdMob ,ca-Unit / 1")));
    }

    @Test
    public void raisesTheCallIntervalToOne() {
        // Both 0 and -3 in the fifth field come out as 1.
        assertEquals("1,0,1,0,1,5,unity,a#b", fields(new AdRow("1,0,1,0,0,5,unity,a#b")));
        assertEquals("1,0,1,0,1,5,unity,a#b", fields(new AdRow("1,0,1,0,-3,5,unity,a#b")));
    }

    @Test
    public void malformedLinesLeaveEveryValueEmpty() {
        String empty = "0,0,0,0,0,0,,";
        assertEquals(empty, fields(new AdRow("")));
        assertEquals(empty, fields(new AdRow("1,2,3,4,5,6,admob")));
        // split drops the two trailing empty fields, leaving seven, one too few.
        assertEquals(empty, fields(new AdRow("1,2,3,4,5,6,admob,,")));
        assertEquals(empty, fields(new AdRow("1,x,3,4,5,6,admob,unit")));
        // A blank field loses its space and becomes "", which isNumeric rejects.
        assertEquals(empty, fields(new AdRow("1,2,3, ,5,6,admob,unit")));
        assertEquals(empty, fields(new AdRow("1,2,3,x,5,6,admob,unit")));
        assertEquals(empty, fields(new AdRow("1,2,3,4,1.5,6,admob,unit")));
        assertEquals(empty, fields(new AdRow("1,2,3,4,5,,admob,unit")));
    }
}

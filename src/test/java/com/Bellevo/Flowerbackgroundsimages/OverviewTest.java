package com.Bellevo.Flowerbackgroundsimages;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OverviewTest {

    private static String fields(overview row) {
        return row.limitOne + "," + row.pageCount + "," + row.limitTwo + "," + row.intervalSeconds + ","
                + row.minimumInterval + "," + row.totalLimit + "," + row.kind + "," + row.url;
    }

    @Test
    public void readsAFullLineDroppingSpacesAndLowerCasingTheKind() {
        assertEquals("3,5000,2,1,4,9,admob,ca-Unit/1",
                fields(new overview(" 3 ,50 00,2,1,4,9, AdMob ,ca-Unit / 1")));
    }

    @Test
    public void raisesTheMinimumIntervalToOne() {
        assertEquals("1,0,1,0,1,5,unity,a#b", fields(new overview("1,0,1,0,0,5,unity,a#b")));
        assertEquals("1,0,1,0,1,5,unity,a#b", fields(new overview("1,0,1,0,-3,5,unity,a#b")));
    }

    @Test
    public void malformedLinesLeaveEveryValueEmpty() {
        String empty = "0,0,0,0,0,0,,";
        assertEquals(empty, fields(new overview("")));
        assertEquals(empty, fields(new overview("1,2,3,4,5,6,admob")));
        assertEquals(empty, fields(new overview("1,2,3,4,5,6,admob,,")));
        assertEquals(empty, fields(new overview("1,x,3,4,5,6,admob,unit")));
        assertEquals(empty, fields(new overview("1,2,3, ,5,6,admob,unit")));
        assertEquals(empty, fields(new overview("1,2,3,x,5,6,admob,unit")));
        assertEquals(empty, fields(new overview("1,2,3,4,1.5,6,admob,unit")));
        assertEquals(empty, fields(new overview("1,2,3,4,5,,admob,unit")));
    }
}

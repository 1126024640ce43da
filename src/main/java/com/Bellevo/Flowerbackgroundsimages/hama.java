package com.Bellevo.Flowerbackgroundsimages;

/**
 * Plain holder. Fields start as 0 and null, and nothing here sets them.
 */
public class hama
{
    public long apology;

    public holdem duluth;

}

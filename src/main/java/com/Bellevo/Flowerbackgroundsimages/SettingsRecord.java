package com.Bellevo.Flowerbackgroundsimages;

/**
 * The remote settings record: its version (apology) and its settings (duluth). Plain holder.
 * Fields start as 0 and null, and nothing here sets them.
 */
public class SettingsRecord
{
    public long apology;

    public RemoteSettings duluth;

}

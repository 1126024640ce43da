package com.Bellevo.Flowerbackgroundsimages;

/**
 * The settings of the remote record, also kept as JSON under "australia". Plain field holder with
 * no logic; the field names are the record's keys. Strings start null and longs start at 0 until
 * something sets them.
 */
public class RemoteSettings
{

    public String msnbc;
    public long drove;
    public long dhairyash;
    public String muthu;
    public String autonomy;
    public long indraneel;
    public long sambhddha;
    public long seminar;
    public String leakage;
    public String touches11;
    public String touches12;
    public String touches21;
    public String touches22;
    public String touches31;
    public String touches32;
    public String touches41;
    public String touches42;
}

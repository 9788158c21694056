/*
 * Holds one statistics record (its row id, country and rank number), set through the constructor
 * or the setters and read back through the getters.
 */
package com.bradarel.organicfood;

public class StatItem {
    private String mCountryStat;
    /**
     * Kept as Integer, so StatActivity's int from getInt is autoboxed when passed to the
     * constructor.
     */
    private Integer mCountryRank;
    private String rowid;

    public StatItem(String rowid, String country, Integer countrank) {

        this.rowid = rowid;
        this.mCountryStat = country;
        this.mCountryRank = countrank;


    }

    public String getRowid() {
        return rowid;
    }

    public void setRowid(String rowid) {
        this.rowid = rowid;
    }

    public String getmCountryStat() {
        return mCountryStat;
    }

    public void setmCountryStat(String country) {
        this.mCountryStat = country;
    }

    public Integer getmCountryRank() {
        return mCountryRank;
    }

    public void setmCountryRank(Integer mCountryRank) {
        this.mCountryRank = mCountryRank;
    }
}

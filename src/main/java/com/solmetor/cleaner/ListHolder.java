/*
 * Holds four lists of JunkChild items, set through chainable setters and read back by index 0 to
 * 3.
 */
package com.solmetor.cleaner;

import java.util.ArrayList;

public class ListHolder {
    private ArrayList<JunkChild> firstList;
    private ArrayList<JunkChild> secondList;
    private ArrayList<JunkChild> thirdList;
    private ArrayList<JunkChild> fourthList;

    public ListHolder setSecondList(ArrayList<JunkChild> junkChildren) {
        this.secondList = junkChildren;
        return this;
    }

    public ListHolder setThirdList(ArrayList<JunkChild> list) {
        this.thirdList = list;
        return this;
    }

    public ListHolder setFirstList(ArrayList<JunkChild> list) {
        this.firstList = list;
        return this;
    }

    public ListHolder setFourthList(ArrayList<JunkChild> list) {
        this.fourthList = list;
        return this;
    }

    /**
     * Indexes 0 to 3 map to the first through fourth list; any other value, or a list never set,
     * gives null. Example: getList(2) returns the list passed to setThirdList.
     */
    public ArrayList<JunkChild> getList(int type) {
        switch (type) {
            case 0:

                return this.firstList;

            case 1:

                return this.secondList;

            case 2:

                return this.thirdList;

            case 3:

                return this.fourthList;

            default:

                return null;
        }
    }
}

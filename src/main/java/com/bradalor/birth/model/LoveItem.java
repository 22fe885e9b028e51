/*
 * Estimates a count over the remaining years of a span by looking up a per-decade rate pair and
 * summing integer shares.
 */
package com.bradalor.birth.model;

public class LoveItem {
    public int age;
    public int time;
    public LoveItem(int age, int time){
        this.age = age;
        this.time = time;
    }


    /**
     * Adds time*40/age for each whole year from floor(currentYears)+1 up to maxAge-1, then a
     * fractional share for year floor(currentYears)+1. For example, currentYears 24.5 and maxAge
     * 27 sums 120 for 25 and 120 for 26, then adds 40*0.5*3/1 = 60, giving 300.
     */
    public static int getMakeLoveCount(double currentYears, int maxAge) {
        int finalNumber = 0;
        for (int i = (int)currentYears + 1; i < maxAge; i++){
            LoveItem item = getItemByAge(i);
            if (item.age != 0){
                // Integer division truncates; for a rate (4, 1) this gives 40/4 = 10.
                finalNumber += item.time * 40 / item.age;
            }
        }

        // partial share for the year currently in progress
        int ceil  = (int)currentYears + 1;
        // ceil is the same year that opens the loop above, so that year is counted both whole and
        // by fraction.
        LoveItem loveItem = getItemByAge(ceil);
        if (loveItem.age != 0){
            finalNumber += (int) (40 * (ceil - currentYears) * loveItem.time / loveItem.age);
        }
        return finalNumber;
    }

    /**
     * Maps an age to its decade via k = (int)(0.1*age); ages under 20 or 80 and above return (0,
     * 0), which the caller skips because age is 0.
     */
    public static LoveItem getItemByAge(int age){
        int k = (int)(0.1 * age);
        switch (k){
            case 1:
                return new LoveItem(0, 0);
            case 2:
                return new LoveItem(1, 3);
            case 3:
                return new LoveItem(1, 2);
            case 4:
                return new LoveItem(1, 1);
            case 5:
                return new LoveItem(4, 1);
            case 6:
                return new LoveItem(8, 1);
            case 7:
                return new LoveItem(8, 1);
            case 8:
                return new LoveItem(0, 0);
            case 9:
                return new LoveItem(0, 0);
            case 10:
                return new LoveItem(0, 0);
            default:
                return new LoveItem(0, 0);
        }
    }
}

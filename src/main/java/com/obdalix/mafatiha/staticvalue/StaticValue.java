/*
 * Holds a constant and shared state, read without creating instances.
 */
package com.obdalix.mafatiha.staticvalue;

import java.util.ArrayList;

public class StaticValue {

   public static final int zoomCount=5;

    /**
     * Starts null until assigned; all users share this one reference.
     */
    public static ArrayList<ArrayList<String>> result;

}

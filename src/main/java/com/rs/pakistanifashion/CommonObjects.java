/*
 * A static holder whose list stays null until code assigns it.
 */
package com.rs.pakistanifashion;

import java.util.ArrayList;

/**
 * State shared between screens: Splash fills catList, Bridal and MainActivity read it.
 */
public class CommonObjects {
    public static ArrayList<CategoriesData> catList;
}

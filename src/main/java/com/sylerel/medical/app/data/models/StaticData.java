/*
 * Global mutable flag; AppTest shows that true keeps stored asset image URLs.
 */
package com.sylerel.medical.app.data.models;

public class StaticData {
    public static boolean module_assets = false;
}

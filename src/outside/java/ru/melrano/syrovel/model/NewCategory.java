/*
 * Plain data holder for a category, with public fields read and written directly.
 */
package ru.melrano.syrovel.model;

public class NewCategory {
    public int id;
    public int new_partners_count;
    public int[] new_partners_ids;
    public String title;
    public String image;
    public String image_pin;
    public int total_partners_count;
}

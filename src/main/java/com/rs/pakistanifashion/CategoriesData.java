/*
 * Holds one category's name and id as strings, filled by Gson from the category-list response.
 */
package com.rs.pakistanifashion;

public class CategoriesData {
    public String name, category_id;

    @Override
    public String toString() {
        return "CategoriesData{" +
                "name='" + name + '\'' +
                ", category_id='" + category_id + '\'' +
                '}';
    }
}

/*
 * Holds one article's fields as plain values. Title, date and text are public fields, and the
 * three image strings are read through getters.
 */
package com.garrotia.dailyhoroscope.Item;

/**
 * One article of the getArticles answer: its title, date, text and three images.
 */
public class ArticlesItem {
    public String title;
    public String date;
    public String text;
    private String image1, image2, image3;

    /**
     * The arguments come in a different order from the fields: the images follow the title, then
     * text, then date.
     */
    public ArticlesItem(String title, String image1, String image2, String image3, String text, String date) {
        this.title = title;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.text = text;
        this.date = date;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }
}

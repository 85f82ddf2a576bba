package com.normelor.rneyn.pojo;

/**
 * One row of the main list: a drawable id and the way's name.
 */
public class Main {
    int img;
    String name;

    public Main(int img, String name) {
        this.img = img;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}

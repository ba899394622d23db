/*
 * Describes one unit type inside a development: total and private area, bathroom, garage and room
 * counts, sale price, number of units, image and thumbnail lists and an id. It implements
 * Serializable so it can be carried in DevelopmentUnitGroup's parceled list. For that to succeed,
 * the lists it holds must be serializable implementations such as ArrayList.
 */
package com.project.vivareal.pojos;

import java.io.Serializable;
import java.util.List;

public class DevelopmentUnitTypeResource implements Serializable {

    /**
     * Areas are floats, so fractional sizes such as 54.5 are kept.
     */
    public float area;

    public int bathrooms;

    public int garages;

    public List<String> images;

    public float privateArea;

    public int rooms;

    /**
     * Stored as an int, so prices above 2,147,483,647 cannot be represented and fractional amounts
     * are not kept.
     */
    public int salePrice;

    public List<String> thumbnails;

    /**
     * Count of units of this type; zero is the default when never set.
     */
    public int totalUnits;

    public String unitTypeId;

    public float getArea() {
        return area;
    }

    public int getBathrooms() {
        return bathrooms;
    }

    public int getGarages() {
        return garages;
    }

    public List<String> getImages() {
        return images;
    }

    public float getPrivateArea() {
        return privateArea;
    }

    public int getRooms() {
        return rooms;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public List<String> getThumbnails() {
        return thumbnails;
    }

    public int getTotalUnits() {
        return totalUnits;
    }

    public String getUnitTypeId() {
        return unitTypeId;
    }

    public void setArea(float area) {
        this.area = area;
    }

    public void setBathrooms(int bathrooms) {
        this.bathrooms = bathrooms;
    }

    public void setGarages(int garages) {
        this.garages = garages;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setPrivateArea(float privateArea) {
        this.privateArea = privateArea;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public void setThumbnails(List<String> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setTotalUnits(int totalUnits) {
        this.totalUnits = totalUnits;
    }

    public void setUnitTypeId(String unitTypeId) {
        this.unitTypeId = unitTypeId;
    }
}

/*
 * One prize in LuckyWheelDto's list, with id, sort position, name, image, type, doubling and
 * object value. Every field is public and also has a setter. objectValue is a String, so callers
 * that need a number must parse it.
 */
package com.lanrotro.treasuremodule.model;

public class PrizeInfoDto {
    public int id, sort, objectType, doubling;
    public String prizeName, imageUrl, objectValue;

    public void setId(int id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDoubling(int doubling) {
        this.doubling = doubling;
    }

    public void setObjectValue(String objectValue) {
        this.objectValue = objectValue;
    }
}

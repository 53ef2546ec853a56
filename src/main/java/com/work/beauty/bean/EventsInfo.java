/*
 * Holds one event entry as twelve string fields, each with a plain getter and setter that store
 * and return the value unchanged. Ids, flags and the remaining-time values all stay text and are
 * never parsed or checked here, so a caller that needs numbers must convert them itself.
 * Implementing Serializable lets Java serialization write and read an instance whole.
 */
package com.work.beauty.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or renaming a field changes that id, and instances serialized before the change then fail to
 * read back.
 */
public class EventsInfo implements Serializable {
    /**
     * All twelve fields share one declaration and start null until set. over, begin_remain and
     * end_remain are strings, so they must be parsed before any numeric comparison.
     */
    private String title, id, spcid, subtype, picture, tehuiid, flashid, event_id, over, begin_remain, end_remain,sharepic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpcid() {
        return spcid;
    }

    public void setSpcid(String spcid) {
        this.spcid = spcid;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
    public String getSharepic() {
        return sharepic;
    }

    public void setSharepic(String sharepic) {
        this.sharepic = sharepic;
    }

    public String getTehuiid() {
        return tehuiid;
    }

    public void setTehuiid(String tehuiid) {
        this.tehuiid = tehuiid;
    }

    public String getFlashid() {
        return flashid;
    }

    public void setFlashid(String flashid) {
        this.flashid = flashid;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getOver() {
        return over;
    }

    public void setOver(String over) {
        this.over = over;
    }

    public String getBegin_remain() {
        return begin_remain;
    }

    public void setBegin_remain(String begin_remain) {
        this.begin_remain = begin_remain;
    }

    public String getEnd_remain() {
        return end_remain;
    }

    public void setEnd_remain(String end_remain) {
        this.end_remain = end_remain;
    }
}

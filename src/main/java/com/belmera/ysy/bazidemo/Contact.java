/*
 * Holds one person's record in plain fields: the twelve-argument constructor sets every field, and
 * afterwards only the year, month, day, hour and minute can change, through their setters.
 */
package com.belmera.ysy.bazidemo;

/**
 * One person's row of the user table: name, sex, the birth date and time, the province (country)
 * and city of birth, the date type (0 公历, 1 农历) and the leap-month flag.
 */
public class Contact {
    /**
     * Has a getter but no setter, so it keeps the constructor's value.
     */
    private int userID;
    private String name;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Sex as text; the rows written by this document's tests hold 男 or 女.
     */
    private String sex;
    private String country;
    private String city;
    private int datetype;
    private int run;

    /**
     * Leaves the ints at 0 and the strings null, and only the date and time have setters to fill
     * in afterwards.
     */
    public Contact() {
    }

    /**
     * Takes the values in the same order as the fields are declared.
     */
    public Contact(int userID, String name, int year, int month, int day, int hour, int minute,
                   String sex, String country, String city, int datetype, int run) {
        this.userID = userID;
        this.name = name;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.sex = sex;
        this.country = country;
        this.city = city;
        this.datetype = datetype;
        this.run = run;
    }

    public int getUserID() {
        return userID;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }
}

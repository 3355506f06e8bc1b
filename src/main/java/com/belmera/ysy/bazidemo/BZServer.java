/*
 * Builds the string lists for the year, month, day, hour and minute spinners. As a side effect of
 * each list method, it records the position of the entry equal to the matching field of the
 * Calendar instant captured at construction. Callers read yearIndex through minuteIndex directly,
 * so an index has meaning only after its list method has run. getUser returns the same instant as
 * a Contact, and because that instant is fixed per instance, a new BZServer is needed to pick up a
 * later time.
 */
package com.belmera.ysy.bazidemo;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;

public class BZServer {
    /**
     * Captured once in the constructor, and every method reads this same instant.
     */
    private Calendar cal;
    /*****************************************************************************
     * 表示本例中年、月、日列表框中选中的日期项目索引
     *****************************************************************************/
    int yearIndex, monthIndex, dayIndex, hourIndex,minuteIndex;

    /*****************************************************************************
     * 日期类
     *****************************************************************************/
    Date date;

    /*****************************************************************************
     * 保存日期所包含的年的List
     *****************************************************************************/
    ArrayList<String> yearList;

    /*****************************************************************************
     * 保存日期所包含的月的List
     *****************************************************************************/
    ArrayList<String> monthList;

    /*****************************************************************************
     * 保存日期所包含的日的List
     *****************************************************************************/
    ArrayList<String> dayList;

    /*****************************************************************************
     * 保存日期所包含的时的List
     *****************************************************************************/
    ArrayList<String> hourList;
    ArrayList<String> minuteList;


    /*****************************************************************************
     * 本例中年月日列表框中的默认选中日期
     *****************************************************************************/
    Contact user;

    /**
     * 默认构造函数
     */
    public BZServer() {
        cal = Calendar.getInstance();
    }

    /**
     * 返回存放了当前日期的Contact对象。
     *
     * @return 包含日期数据的contact对象
     */
    public Contact getUser() {
        user = new Contact();

        user.setYear(cal.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added to store January as 1.
        user.setMonth((cal.get(Calendar.MONTH) + 1));
        user.setDay(cal.get(Calendar.DAY_OF_MONTH));
        user.setHour(cal.get(Calendar.HOUR_OF_DAY));
        user.setMinute(cal.get(Calendar.MINUTE));
        return user;
    }

    /**
     * 获得年数据的列表，本例构造一个年份从1901-2050的列表
     *
     * @return 年数据的列表对象。
     */
    public ArrayList<String> getYearList() {

        int curRealYear = cal.get(Calendar.YEAR);

        yearList = new ArrayList<String>();

        // The index is the offset from 1901, so 2024 gives 123; a year outside 1901 to 2050 leaves
        // yearIndex at its previous value.
        for (int i = 1901; i < 2051; i++) {
            if(i == curRealYear){
                yearIndex = i-1901;
            }
            yearList.add(Integer.toString(i));
        }

        return yearList;
    }

    /**
     * 获得一个月份的列表，本例构造一个月份从1-12的列表
     *
     * @return 月份数据的列表对象
     */
    public ArrayList<String> getMonthList() {

        monthList = new ArrayList<String>();
        // Calendar.MONTH is 0-based, so March arrives as 2, is stored as 3 and gets index 2.
        int curRealMonth = cal.get(Calendar.MONTH) + 1;
        for (int i = 1; i < 13; i++) {
            if(i == curRealMonth){
                monthIndex = i-1;
            }
            monthList.add(Integer.toString(i));
        }

        return monthList;
    }

    /**
     * 获取日的列表。
     *
     * @return 日的列表对象，列表从1到31
     */
    @SuppressWarnings("deprecation")
    public ArrayList<String> getDayList() {
        dayList = new ArrayList<String>();
        date = new Date(yearIndex + 1901, monthIndex + 1, 0);
        int curRealDay = cal.get(Calendar.DAY_OF_MONTH) ;
        date.getDate();
        for (int i = 1; i <= 31; i++) {
            dayList.add(Integer.toString(i));
        }

        // Set unconditionally: day d maps to index d - 1, so the 31st gives 30, and the list
        // always has 31 entries whatever the month.
        dayIndex = curRealDay - 1;

        return dayList;
    }
    /**
     * 构造一个小时的列表，从1-24
     *
     * @return 小时的列表对象。
     */
    public ArrayList<String> getHourList() {

        hourList = new ArrayList<String>();
        int curRealHour = cal.get(Calendar.HOUR_OF_DAY);
        // Entries run 1 to 24, so hour h maps to index h - 1 and 15 gives 14; hour 0 matches
        // nothing and leaves hourIndex at its previous value, 0 for a new instance.
        for (int i = 1; i < 25; i++) {
            if(i == curRealHour){
                hourIndex = i-1;
            }
            hourList.add(Integer.toString(i));
        }

        return hourList;
    }
    public ArrayList<String> getMinuteList() {

        minuteList = new ArrayList<String>();
        int curRealMinute = cal.get(Calendar.MINUTE);
        // Sixty entries, 0 to 59, cover every Calendar.MINUTE value, so minuteIndex is always
        // assigned.
        for (int i = 0; i < 60; i++) {
            // Minute m maps to index m.
            if(i == curRealMinute){
                minuteIndex = i;
            }
            minuteList.add(Integer.toString(i));
        }

        return minuteList;
    }
}

package cndate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** CnDate's rules that the chart rests on, checked against published calendars. */
public class CnDateTest {

    private static CnDate pillars(int y, int m, int d, int h, int min, int zaoZiYeZi) {
        CnDate dt = new CnDate();
        dt.intyear = y;
        dt.intmonth = m;
        dt.intday = d;
        dt.inthour = h;
        dt.intmin = min;
        dt.ZaoZiYeZi = zaoZiYeZi;
        dt.SetDate();
        dt.oldpaifa = true;
        dt.GetYiYearname();
        dt.GetYiMonthname();
        dt.GetYiDayname();
        dt.GetYiHourname();
        return dt;
    }

    private static String all(CnDate dt) {
        return dt.years + " " + dt.months + " " + dt.days + " " + dt.hours;
    }

    @Test
    public void yearAndMonthPillarsTurnAtLiChunAndAtTheMonthsJie() {
        // 立春 2024-02-04 16:27, 惊蛰 2023-03-06 04:36.
        assertEquals("癸卯 乙丑", pillars(2024, 2, 4, 16, 15, 1).years + " " + pillars(2024, 2, 4, 16, 15, 1).months);
        assertEquals("甲辰 丙寅", pillars(2024, 2, 4, 16, 40, 1).years + " " + pillars(2024, 2, 4, 16, 40, 1).months);
        assertEquals("甲寅", pillars(2023, 3, 6, 4, 20, 1).months);
        assertEquals("乙卯", pillars(2023, 3, 6, 4, 50, 1).months);
    }

    @Test
    public void lateRatHourKeepsOrTurnsTheDay() {
        // 2000-01-01 is 戊午, 2000-01-02 己未; the 子 hour of a 己 day is 甲子.
        assertEquals("己卯 丙子 戊午 癸亥", all(pillars(2000, 1, 1, 22, 59, 1)));
        assertEquals("己卯 丙子 戊午 甲子", all(pillars(2000, 1, 1, 23, 30, 1)));
        assertEquals("己卯 丙子 己未 甲子", all(pillars(2000, 1, 1, 23, 30, 0)));
    }

    @Test
    public void outOfRangeTimesRollOver() {
        CnDate dt = pillars(2023, 2, 31, 10, 0, 1);
        assertEquals("2023-3-3 10:0", dt.intyear + "-" + dt.intmonth + "-" + dt.intday + " " + dt.inthour + ":" + dt.intmin);
        dt = pillars(2023, 12, 31, 24, 60, 1);
        assertEquals("2024-1-1 1:0", dt.intyear + "-" + dt.intmonth + "-" + dt.intday + " " + dt.inthour + ":" + dt.intmin);
        // 2024-01-01 is 甲子: the lunar date and the day pillar follow the rolled-over day.
        assertEquals("甲子", dt.days);
        assertEquals("2023 11 20", dt.nlyear + " " + dt.nlmonth + " " + dt.nlday);
    }

    @Test
    public void luckStartsCountForwardAndBackwardToTheJie() {
        // 1994-05-09 17:10 lies between 立夏 05-06 01:54 and 芒种 06-06 06:05.
        CnDate dt = new CnDate();
        dt.GetLunarHolDay(1994, 5, 9, 17, 10);
        assertEquals("9 2 4", dt.QiYun_Nian1 + " " + dt.QiYun_Yue1 + " " + dt.QiYun_Day1);
        assertEquals("1 2 16", dt.QiYun_Nian2 + " " + dt.QiYun_Yue2 + " " + dt.QiYun_Day2);
    }

    @Test
    public void lunarDatesTurnIntoGregorianOnlyWhenTheyExist() {
        CnDate dt = new CnDate();
        RefObject<Integer> y = new RefObject<Integer>(0), m = new RefObject<Integer>(0), d = new RefObject<Integer>(0);
        dt.FindGLDay(2020, -4, 1, y, m, d);
        assertEquals("2020-5-23", y.argValue + "-" + m.argValue + "-" + d.argValue);
        dt.FindGLDay(2020, 4, 1, y, m, d);
        assertEquals("2020-4-23", y.argValue + "-" + m.argValue + "-" + d.argValue);
        // 2021 has no leap month; 2020's 正月 has 29 days.
        y.argValue = m.argValue = d.argValue = 0;
        dt.FindGLDay(2021, -4, 1, y, m, d);
        dt.FindGLDay(2020, 1, 30, y, m, d);
        assertEquals("0-0-0", y.argValue + "-" + m.argValue + "-" + d.argValue);
    }

    @Test
    public void palacesAndTrigram() {
        CnDate dt = new CnDate();
        // 雨水 1994-02-19: before it the sun stands in 子, after it in 亥; born at 卯 the palace is the sun's.
        assertEquals("丙子", dt.GetMingGong("甲", "寅", "卯", 1994, 2, 10, 6, 0));
        assertEquals("乙亥", dt.GetMingGong("甲", "寅", "卯", 1994, 2, 25, 6, 0));
        assertEquals("庚午", dt.GetShenGong("甲", "寅", "卯"));
        assertEquals("丁巳", dt.GetTaiYuan("丙寅"));
        // 1994: a man 6 乾, a woman 9 离; 1995 a man and 1999 a woman 5, the centre: 坤 and 艮.
        assertEquals("乾离坤艮", dt.GetJiuQiBiao(1994, 0) + dt.GetJiuQiBiao(1994, 1)
                + dt.GetJiuQiBiao(1995, 0) + dt.GetJiuQiBiao(1999, 1));
        assertEquals("戌亥", dt.GetKongWang("甲子"));
        assertEquals("甲子", dt.CalcYear(1984));
    }
}

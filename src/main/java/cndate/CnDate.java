package cndate;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

/**
 * One birth time (Beijing time) and its chart: the lunar date, the four pillars, the start of the
 * luck pillars (起运) and the tables read from the pillars. The solar terms and the lunar calendar
 * come from the calendar library com.nlf.calendar.
 */
public class CnDate {
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    /** 命卦 by number 1-9; 5 is the centre and goes to 坤 or 艮 in GetJiuQiBiao. */
    private static final String GUA = " 坎坤震巽 乾兑艮离";
    /** Minutes from birth to a 节: three days make a year, so 4320 minutes a year, 360 a month, 12 a day. */
    private static final int YEAR_MINUTES = 4320, MONTH_MINUTES = 360, DAY_MINUTES = 12;

    /** The Gregorian birth time, set before SetDate(); SetDate writes the rolled-over time back. */
    public int intyear, intmonth, intday, inthour, intmin;
    /** 0 male (乾造), 1 female (坤造). */
    public int sex;
    /** 1: a birth from 23:00 to midnight (夜子时) keeps that day's day pillar; 0: it counts to the next day. */
    public int ZaoZiYeZi;
    /** Set by MainActivity: the year pillar turns at 立春 and the month pillar at each month's 节, to the minute. */
    public boolean oldpaifa;
    /** The four pillars, two characters each (stem, branch). */
    public String years = "", months = "", days = "", hours = "";
    /** The lunar date; a leap month is negative. */
    public int nlyear, nlmonth, nlday;
    /** Years, months and days from birth to the next 节 (1) and back to the previous 节 (2). */
    public int QiYun_Nian1, QiYun_Yue1, QiYun_Day1, QiYun_Nian2, QiYun_Yue2, QiYun_Day2;

    private Lunar lunar;
    private EightChar bazi;

    /** Rolls the birth time over as a lenient calendar does and finds its lunar date and pillars. */
    public void SetDate() {
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("GMT+8"));
        c.clear();
        c.set(intyear, intmonth - 1, intday, inthour, intmin, 0);
        intyear = c.get(Calendar.YEAR);
        intmonth = c.get(Calendar.MONTH) + 1;
        intday = c.get(Calendar.DAY_OF_MONTH);
        inthour = c.get(Calendar.HOUR_OF_DAY);
        intmin = c.get(Calendar.MINUTE);

        lunar = Solar.fromYmdHms(intyear, intmonth, intday, inthour, intmin, 0).getLunar();
        nlyear = lunar.getYear();
        nlmonth = lunar.getMonth();
        nlday = lunar.getDay();
        bazi = lunar.getEightChar();
        // The library's sect 2 keeps the day pillar until midnight, sect 1 turns it at 23:00.
        bazi.setSect(ZaoZiYeZi == 1 ? 2 : 1);
    }

    public void GetYiYearname() {
        years = bazi.getYear();
    }

    public void GetYiMonthname() {
        months = bazi.getMonth();
    }

    public void GetYiDayname() {
        days = bazi.getDay();
    }

    public void GetYiHourname() {
        hours = bazi.getTime();
    }

    /** For example 甲戌年四月初九 酉时. */
    public String GetLunarHolDayEx() {
        return lunar.getYearInGanZhi() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese()
                + " " + lunar.getTimeZhi() + "时";
    }

    /** Fills the QiYun fields for a birth at that time. */
    public void GetLunarHolDay(int y, int m, int d, int h, int min) {
        Solar birth = Solar.fromYmdHms(y, m, d, h, min, 0);
        Lunar l = birth.getLunar();
        int forward = l.getNextJie(false).getSolar().subtractMinute(birth);
        int backward = birth.subtractMinute(l.getPrevJie(false).getSolar());
        QiYun_Nian1 = forward / YEAR_MINUTES;
        QiYun_Yue1 = forward % YEAR_MINUTES / MONTH_MINUTES;
        QiYun_Day1 = forward % MONTH_MINUTES / DAY_MINUTES;
        QiYun_Nian2 = backward / YEAR_MINUTES;
        QiYun_Yue2 = backward % YEAR_MINUTES / MONTH_MINUTES;
        QiYun_Day2 = backward % MONTH_MINUTES / DAY_MINUTES;
    }

    /** The ten god of s's first character, a stem, seen from the day stem; "" for "" or a non-stem. */
    public String getyongshen(String s) {
        if (s.isEmpty()) return "";
        String shen = LunarUtil.SHI_SHEN_GAN.get(days.substring(0, 1) + s.substring(0, 1));
        return shen == null ? "" : shen;
    }

    /** The branch's hidden stems, the main one first; "" in each slot that the branch lacks. */
    public void DhiZhiChangGanbyParam(String zhi, RefObject<String> c1, RefObject<String> c2, RefObject<String> c3) {
        List<String> gan = LunarUtil.ZHI_HIDE_GAN.get(zhi);
        int n = gan == null ? 0 : gan.size();
        c1.argValue = n > 0 ? gan.get(0) : "";
        c2.argValue = n > 1 ? gan.get(1) : "";
        c3.argValue = n > 2 ? gan.get(2) : "";
    }

    /** The day stem's twelve stage (长生 ... 养) at the branch zhi: yang stems count forward, yin stems back. */
    public String GetRiganWangShui(String zhi) {
        String gan = days.substring(0, 1);
        int z = ZHI.indexOf(zhi);
        if (zhi.isEmpty() || z < 0) return "";
        int stage = LunarUtil.CHANG_SHENG_OFFSET.get(gan) + (GAN.indexOf(gan) % 2 == 0 ? z : -z);
        return LunarUtil.CHANG_SHENG[(stage % 12 + 12) % 12];
    }

    public String GetNaYin(String ganzhi) {
        String nayin = LunarUtil.NAYIN.get(ganzhi);
        return nayin == null ? "" : nayin;
    }

    /** 胎元: the stem after the month stem, the branch three after the month branch (丙寅 -> 丁巳). */
    public String GetTaiYuan(String monthPillar) {
        int g = GAN.indexOf(monthPillar.charAt(0));
        int z = ZHI.indexOf(monthPillar.charAt(1));
        return GAN.charAt((g + 1) % 10) + "" + ZHI.charAt((z + 3) % 12);
    }

    /**
     * 命宫: the sun's palace placed on the birth hour and counted on to 卯. The sun stands in the
     * palace that the month branch pairs with (六合) once the month's 中气 has passed, one palace on
     * before it; the date tells which.
     */
    public String GetMingGong(String yearGan, String monthZhi, String hourZhi, int y, int m, int d, int h, int min) {
        Lunar l = Solar.fromYmdHms(y, m, d, h, min, 0).getLunar();
        boolean afterQi = l.getPrevQi(false).getSolar().isAfter(l.getPrevJie(false).getSolar());
        int sun = (afterQi ? 13 : 14) - ZHI.indexOf(monthZhi);
        return palace(yearGan, sun + 3 - ZHI.indexOf(hourZhi));
    }

    /** 身宫: the month counted from 寅 plus the hour counted from 子, counted on from 寅. */
    public String GetShenGong(String yearGan, String monthZhi, String hourZhi) {
        return palace(yearGan, ZHI.indexOf(monthZhi) + ZHI.indexOf(hourZhi) + 1);
    }

    /** The palace at branch z (taken mod 12) with its stem by 五虎遁 from the year stem. */
    private String palace(String yearGan, int z) {
        z = (z % 12 + 12) % 12;
        int yin = GAN.indexOf(yearGan) % 5 * 2 + 2;
        return GAN.charAt((yin + (z + 10) % 12) % 10) + "" + ZHI.charAt(z);
    }

    /** 命卦 of a pillar year: a man's number is (2 - year) mod 9, a woman's (year - 5) mod 9, 0 being 9. */
    public String GetJiuQiBiao(int year, int sex) {
        int n = ((sex == 0 ? 2 - year : year - 5) % 9 + 9) % 9;
        if (n == 0) n = 9;
        if (n == 5) return sex == 0 ? "坤" : "艮";
        return GUA.substring(n, n + 1);
    }

    /** The two empty branches of the pillar's decade (甲子 -> 戌亥). */
    public String GetKongWang(String pillar) {
        return LunarUtil.getXunKong(pillar);
    }

    /** The year pillar of a year (1984 -> 甲子). */
    public String CalcYear(int year) {
        return LunarUtil.JIA_ZI[((year - 4) % 60 + 60) % 60];
    }

    /**
     * The month's two solar terms: {节, its time, its day, 中气, its time, its day}; the times with
     * hour, minute and second when withTime is set, else the date alone.
     */
    public String[] GetJieQiOfMonth(int year, int month, boolean withTime) {
        Lunar l = Solar.fromYmd(year, month, 28).getLunar();
        JieQi jie = l.getPrevJie(false), qi = l.getPrevQi(false);
        Solar jieTime = jie.getSolar(), qiTime = qi.getSolar();
        return new String[]{jie.getName(), withTime ? jieTime.toYmdHms() : jieTime.toYmd(),
                String.valueOf(jieTime.getDay()), qi.getName(),
                withTime ? qiTime.toYmdHms() : qiTime.toYmd(), String.valueOf(qiTime.getDay())};
    }

    /** A lunar date (leap month negative) to its Gregorian date; a date that doesn't exist leaves the holders. */
    public void FindGLDay(int y, int m, int d, RefObject<Integer> gly, RefObject<Integer> glm, RefObject<Integer> gld) {
        Solar s;
        try {
            s = Lunar.fromYmd(y, m, d).getSolar();
        } catch (IllegalArgumentException e) {
            return;
        }
        gly.argValue = s.getYear();
        glm.argValue = s.getMonth();
        gld.argValue = s.getDay();
    }
}

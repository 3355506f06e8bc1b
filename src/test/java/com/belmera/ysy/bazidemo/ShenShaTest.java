package com.belmera.ysy.bazidemo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The 神煞 that a 大运 and a 流年 bring to a chart. */
public class ShenShaTest {

    @Test
    public void luckPillarAndYearAgainstTheChart() {
        // Chart 甲子 丙子 甲午 庚午, 大运 辛未, 流年 甲子.
        sshelper ss = new sshelper(1984, 11, 20, 12, "甲", "子", "丙", "子", "甲", "午", "庚", "午",
                "辛", "未", "甲", "子", 0);
        // Day stem 甲: 未 brings 天乙贵人 and 天官贵人, 子 太极贵人 and 十干沐浴.
        assertEquals("[天乙贵人, 天官贵人]", ss.lstGanSS_rg1.toString());
        assertEquals("[太极贵人, 十干沐浴]", ss.lstGanSS_rg2.toString());
        // Year branch 子: the twelve year gods, then the three-harmony gods (申子辰 from 寅).
        assertEquals("[朱雀, 天煞]", ss.lstNianZiSS1.toString());
        assertEquals("[太岁, 将星]", ss.lstNianZiSS2.toString());
        // Day branch 午 (寅午戌 from 申).
        assertEquals("[攀鞍]", ss.lstRiZiSS1.toString());
        assertEquals("[灾煞]", ss.lstRiZiSS2.toString());
        // 流年 子 over every character of the chart, stems taken as their branches (甲 寅, 丙 巳, 庚 申).
        assertEquals("[丧门, 太岁, 小耗, 太岁, 丧门, 大耗, 白虎, 大耗]", ss.lstYuanJueSS.toString());
    }

    @Test
    public void monthBranchStarsAndFourWasteDayOfTheChart() {
        // Month 午: 天医 is the branch 巳 (hour 丁巳), not the stem 己 (year 己卯); a summer month
        // with day pillar 癸亥 is a 四废日.
        sshelper ss = new sshelper(1999, 5, 10, 10, "己", "卯", "庚", "午", "癸", "亥", "丁", "巳", 0);
        assertEquals("[]", ss.lstYueZiSS1.toString());
        assertEquals("[天德星, 四废日]", ss.lstYueZiSS3.toString());
        assertEquals("[天医星]", ss.lstYueZiSS4.toString());
        // Month 丑: 天德 and 月德 庚, their 合 乙, 天医 子.
        ss = new sshelper(1984, 12, 10, 18, "甲", "子", "丁", "丑", "庚", "辰", "乙", "酉", 0);
        assertEquals("[天医星]", ss.lstYueZiSS1.toString());
        assertEquals("[天德星, 月德星]", ss.lstYueZiSS3.toString());
        assertEquals("[天德合, 月德合]", ss.lstYueZiSS4.toString());
    }
}

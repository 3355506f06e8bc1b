package com.belmera.ysy.bazidemo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 8: the 神煞 that a 大运 and a 流年 bring to a chart. */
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
}

/*
 * Checks the chart screen through the app's own path: chartOf empties the user table, inserts one
 * person born in 喀什, reopens the people list, clicks its first row and builds MainActivity from
 * the intent that click records. Tests then read TextViews by id; joined puts a bar after every
 * text, so an empty field still shows in the expected string.
 */
package com.belmera.ysy.bazidemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A person's chart, and drilling down into a 大运 and a 流年. */
@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    @Test
    public void savedPersonChart() {
        // 2000-01-01 12:00: 己卯年 丙子月 戊午日 戊午时, the next 节 being 小寒 2000-01-06 09:01.
        MainActivity chart = chartOf("小红", 2000, 1, 1, 12, 0, "女");
        assertEquals("小红", text(chart, R.id.txtName));
        assertEquals("坤造", text(chart, R.id.txtSex));
        assertEquals("阳历：2000年  1月 1日 12时 0分", text(chart, R.id.txtGongLi));
        assertEquals("农历：己卯年冬月廿五 午时", text(chart, R.id.txtNongLi));
        assertEquals("己卯丙子戊午戊午", texts(chart, R.id.txtng, R.id.txtnz, R.id.txtyg, R.id.txtyz,
                R.id.txtrg, R.id.txtrz, R.id.txtsg, R.id.txtsz));
        // Ten gods seen from the day stem 戊: 己 is 劫财, 丙 偏印, the day's own stem reads 日 and the
        // hour's 戊 is 比肩.
        assertEquals("劫财|偏印|日|比肩|", joined(chart, R.id.txtInfo1, R.id.txtInfo2, R.id.txtInfo3, R.id.txtInfo4));
        assertEquals("乙|癸|丁己|丁己|", joined(chart, R.id.txtncg, R.id.txtycg, R.id.txtrcg, R.id.txtscg));
        assertEquals("正官|正财|正印劫财|", joined(chart, R.id.txtncgss, R.id.txtycgss, R.id.txtrcgss));
        // Twelve stages of the day stem 戊 at the year, month and day branches 卯, 子 and 午.
        assertEquals("沐浴|胎|帝旺|", joined(chart, R.id.txtnzs, R.id.txtyzs, R.id.txtrzs));
        assertEquals("城头土|涧下水|天上火|", joined(chart, R.id.txtnny, R.id.txtyny, R.id.txtrny));
        // A yin year and a woman: the luck pillars run forward from the month pillar.
        assertEquals("命主从 1岁 7月 15日  起大运", text(chart, R.id.txtQiYun));
        assertEquals("2001|2岁|丁|丑|", joined(chart, R.id.txty1n, R.id.txty1s, R.id.txty1g, R.id.txty1z));
        // The eighth pillar is seven steps on from 丁丑, giving 甲申, and at ten years a step 2001 +
        // 70 = 2071, at age 72.
        assertEquals("2071|72岁|甲|申|", joined(chart, R.id.txty8n, R.id.txty8s, R.id.txty8g, R.id.txty8z));
        // The stem after 丙 is 丁 and three branches after 子 is 卯; 丁卯's 纳音 is 炉中火.
        assertEquals("胎元：丁卯（炉中火）", text(chart, R.id.lblTaiYuan));
        // The year pillar 己卯 still belongs to 1999; for a woman (1999 - 5) mod 9 is 5, the centre,
        // which she takes as 艮.
        assertEquals("命卦：艮（西四命 ）", text(chart, R.id.lblMingGua));
        // 己卯 lies in the decade of 甲戌, whose empty branches are 申酉; the day 戊午 lies in that of 甲寅,
        // empty at 子丑.
        assertEquals("年空：申酉", text(chart, R.id.lblNianKong));
        assertEquals("日空：子丑", text(chart, R.id.lblRiKon));
        assertTrue(text(chart, R.id.lblNianGanSS).startsWith("年干神煞:"));
        assertTrue(text(chart, R.id.lblRiZhuSS).startsWith("日柱神煞:"));
    }

    @Test
    public void uidWithoutRowShowsTheBuiltInChart() {
        // Without a settings file the chart keeps the clock time.
        Robolectric.buildActivity(UserActivity.class).setup().get().getFileStreamPath("test.txt").delete();
        MainActivity chart = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("uid", 42)).setup().get();
        assertEquals("求占人", text(chart, R.id.txtName));
        assertEquals("乾造", text(chart, R.id.txtSex));
        assertEquals("阳历：1994年  5月 9日 17时 17分", text(chart, R.id.txtGongLi));
        assertEquals("甲戌己巳乙未乙酉", texts(chart, R.id.txtng, R.id.txtnz, R.id.txtyg, R.id.txtyz,
                R.id.txtrg, R.id.txtrz, R.id.txtsg, R.id.txtsz));
        // A yang year and a man: forward, to 芒种 1994-06-06 06:05.
        assertEquals("2003|庚|午|", joined(chart, R.id.txty1n, R.id.txty1g, R.id.txty1z));
        // For a man born in 1994, (2 - 1994) mod 9 is 6, which is 乾.
        assertEquals("命卦：乾（西四命 ）", text(chart, R.id.lblMingGua));
    }

    @Test
    public void drillDownIntoLuckPillarAndYear() {
        MainActivity chart = chartOf("小红", 2000, 1, 1, 12, 0, "女");
        chart.findViewById(R.id.ly3).performClick();
        // The tapped pillar's background turns 0xFFADFF2F while the first one reads 0, a fully
        // transparent colour; both reads need a ColorDrawable background.
        assertEquals(0xFFADFF2F, background(chart, R.id.ly3));
        assertEquals(0, background(chart, R.id.ly1));
        // The third pillar 辛丑 starts in 2021, ten years after 2011 and twenty after 2001, and 辛
        // seen from the day stem 戊 is 伤官.
        assertEquals("2021|22岁|辛|丑|伤官|", joined(chart, R.id.txtn1, R.id.txts1, R.id.txtn1g, R.id.txtn1z,
                R.id.txtn1ginfo));
        // Row 0 holds the decade's last year, 2021 + 9 = 2030.
        assertEquals("2030|31岁|庚|戌|", joined(chart, R.id.txtn0, R.id.txts0, R.id.txtn0g, R.id.txtn0z));

        // 2024 is 甲辰: its months run 丙寅 ... 丁丑.
        chart.findViewById(R.id.ln04).performClick();
        assertEquals(0xFFADFF2F, background(chart, R.id.ln04));
        // By 五虎遁 a 甲 year's first month stem is 丙, and the twelve stems then follow one by one.
        assertEquals("丙丁戊己庚辛壬癸甲乙丙丁", texts(chart, R.id.txtYue0, R.id.txtYue1, R.id.txtYue2,
                R.id.txtYue3, R.id.txtYue4, R.id.txtYue5, R.id.txtYue6, R.id.txtYue7, R.id.txtYue8,
                R.id.txtYue9, R.id.txtYue10, R.id.txtYue11));

        chart.findViewById(R.id.button_menu).performClick();
        assertEquals("点Menu", ShadowToast.getTextOfLatestToast());
        chart.findViewById(R.id.button_back).performClick();
        assertTrue(chart.isFinishing());
    }

    /**
     * A day before 立春 is marked 四绝日 and a day before 春分 四离日, while a day before 惊蛰, which is
     * neither, gets no such ending.
     */
    @Test
    public void dayBeforeLiChunOrChunFenIsMarked() {
        // 立春 2024-02-04, 春分 2024-03-20, 惊蛰 2024-03-05.
        assertTrue(text(chartOf("甲", 2024, 2, 3, 10, 0, "男"), R.id.lblRiZhuSS).endsWith("四绝日"));
        assertTrue(text(chartOf("乙", 2024, 3, 19, 10, 0, "男"), R.id.lblRiZhuSS).endsWith("四离日"));
        assertTrue(!text(chartOf("丙", 2024, 3, 4, 10, 0, "男"), R.id.lblRiZhuSS).endsWith("日"));
    }

    /** Saves a person, then taps its row in the list as a user does. */
    static MainActivity chartOf(String name, int y, int m, int d, int h, int min, String sex) {
        // The first build creates the user table, so the DELETE has a table to act on.
        UserActivity list = Robolectric.buildActivity(UserActivity.class).setup().get();
        SQLiteDatabase db = list.openOrCreateDatabase("baziuser.db", Activity.MODE_PRIVATE, null);
        db.execSQL("DELETE FROM user");
        db.close();
        PeopleTest.insert(list, name, y, m, d, h, min, sex, "新疆", "喀什");
        list = Robolectric.buildActivity(UserActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.listView1);
        ShadowLooper.idleMainLooper();
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        // Robolectric records the intent instead of starting the activity, so the chart is built
        // from it by hand.
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String texts(Activity a, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append(text(a, id));
        return sb.toString();
    }

    private static String joined(Activity a, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append(text(a, id)).append('|');
        return sb.toString();
    }

    private static int background(Activity a, int id) {
        return ((ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }
}

/*
 * Checks that the true-solar-time checkbox in the settings screen is stored as a single byte in
 * test.txt, and that charts built afterwards show either the city's solar time or the entered
 * clock time. Each test opens the setting through the person list, saves it, and then reads the
 * stored byte or the chart's 阳历 line.
 */
package com.belmera.ysy.bazidemo;

import static com.belmera.ysy.bazidemo.ChartTest.chartOf;
import static com.belmera.ysy.bazidemo.ChartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;

/** The true-solar-time setting and the chart that it changes. */
@RunWith(RobolectricTestRunner.class)
public class SolarTimeTest {

    @Test
    public void checkedSettingShowsTrueSolarTimeOfTheCity() throws Exception {
        SetActivity set = openSetting();
        ((CheckBox) set.findViewById(R.id.checkTaiYang)).setChecked(true);
        set.findViewById(R.id.btnSave).performClick();
        // Saving a checked box writes 1 as the file's first byte.
        assertEquals(1, setting(set));
        // Saving leaves the settings screen by starting the person list.
        assertEquals(UserActivity.class.getName(),
                shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        // 喀什, 75.99°E: 176 minutes behind Beijing time, the equation of time near 0 in mid June.
        MainActivity chart = chartOf("小明", 2000, 6, 15, 12, 0, "男");
        assertEquals("阳历：2000年  6月 15日 9时 3分", text(chart, R.id.txtGongLi));
    }

    @Test
    public void reopenedSettingStaysCheckedAndSavesOn() throws Exception {
        SetActivity set = openSetting();
        ((CheckBox) set.findViewById(R.id.checkTaiYang)).setChecked(true);
        set.findViewById(R.id.btnSave).performClick();

        // A new SetActivity has only the saved file to go by, so a checked box here shows the
        // setting was read back.
        set = openSetting();
        assertTrue(((CheckBox) set.findViewById(R.id.checkTaiYang)).isChecked());
        set.findViewById(R.id.btnSave).performClick();
        assertEquals(1, setting(set));

        ((CheckBox) set.findViewById(R.id.checkTaiYang)).setChecked(false);
        set.findViewById(R.id.btnSave).performClick();
        // Unchecking and saving writes 0, so the same birth at 12:00 keeps its entered time.
        assertEquals(0, setting(set));
        assertEquals("阳历：2000年  6月 15日 12时 0分", text(chartOf("小明", 2000, 6, 15, 12, 0, "男"), R.id.txtGongLi));
    }

    @Test
    public void cityNotInTheListKeepsTheEnteredTime() {
        SetActivity set = openSetting();
        ((CheckBox) set.findViewById(R.id.checkTaiYang)).setChecked(true);
        set.findViewById(R.id.btnSave).performClick();
        UserActivity list = Robolectric.buildActivity(UserActivity.class).setup().get();
        // With the setting on, a city that matches no known location still leaves the time as
        // entered.
        PeopleTest.insert(list, "小明", 2000, 6, 15, 12, 0, "男", "新疆", "火星");
        // uid 1 picks the person just inserted into this test's fresh data.
        MainActivity chart = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("uid", 1)).setup().get();
        assertEquals("阳历：2000年  6月 15日 12时 0分", text(chart, R.id.txtGongLi));
    }

    /** The list's 设置 button, as a user opens the setting. */
    private static SetActivity openSetting() {
        UserActivity list = Robolectric.buildActivity(UserActivity.class).setup().get();
        list.findViewById(R.id.button_about).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The intent the list really started is passed on, so SetActivity gets whatever extras it
        // carries.
        return Robolectric.buildActivity(SetActivity.class, intent).setup().get();
    }

    private static int setting(Activity a) throws Exception {
        try (FileInputStream in = a.openFileInput("test.txt")) {
            // Only the first byte counts, and read gives -1 if the file is empty.
            return in.read();
        }
    }
}

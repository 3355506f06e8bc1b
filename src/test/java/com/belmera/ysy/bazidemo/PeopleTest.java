/*
 * Drives the people screens under Robolectric and checks both what they show and what lands in the
 * user table of baziuser.db. Robolectric records each started activity instead of starting it, so
 * next builds the activity from the recorded intent, and delivery to a running list is done by
 * newIntent on its controller. insert writes rows straight into the table, bypassing the form, and
 * ChartTest uses it too; onlyRow and row read the stored and the displayed row back. Spinner picks
 * and list clicks idle the main looper first, so queued work has run.
 */
package com.belmera.ysy.bazidemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.util.Calendar;

/** The people list, adding, modifying and deleting a person. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    @Test
    public void firstStartCreatesTableAndSettingThenListsRows() throws Exception {
        // Building the list once creates the setting file and the user table that insert needs.
        UserActivity list = Robolectric.buildActivity(UserActivity.class).setup().get();
        File setting = list.getFileStreamPath("test.txt");
        assertTrue(setting.exists());
        try (FileInputStream in = new FileInputStream(setting)) {
            // The file holds exactly one byte, 0.
            assertEquals(0, in.read());
            assertEquals(-1, in.read());
        }
        insert(list, "张三", 1990, 5, 3, 8, 30, "男", "北京", "北京");
        // A new list is built to read the inserted row.
        list = Robolectric.buildActivity(UserActivity.class).setup().get();
        // Date parts show without padding: 5, 3, 8 and 30.
        assertEquals("张三|男|1990年5月3日8时30分", row(list, 0));
    }

    @Test
    public void addPersonByGregorianDate() {
        ActivityController<UserActivity> app = Robolectric.buildActivity(UserActivity.class).setup();
        UserActivity list = app.get();
        // The forward button starts AddActivity.
        list.findViewById(R.id.button_forward).performClick();
        AddActivity add = next(list, AddActivity.class);
        ((EditText) add.findViewById(R.id.editText1)).setText("李四");
        ((RadioButton) add.findViewById(R.id.radioNv)).setChecked(true);
        pick(add, R.id.year, "1985");
        pick(add, R.id.month, "11");
        pick(add, R.id.day, "20");
        pick(add, R.id.hour, "14");
        pick(add, R.id.minute, "5");
        pick(add, R.id.country, "新疆");
        pick(add, R.id.city, "喀什");
        add.findViewById(R.id.imgBtnSave).performClick();

        // Neither the lunar radio nor the leap box is set, so datetype and run are both 0.
        assertEquals("李四,1985,11,20,14,5,女,新疆,喀什,0,0", onlyRow(add));
        // UserActivity is singleTask: the save's intent reaches the running list.
        app.newIntent(shadowOf(add).getNextStartedActivity());
        // The same list instance now shows the new row.
        assertEquals("李四|女|1985年11月20日14时5分", row(list, 0));
    }

    @Test
    public void addPersonByLunarDateInLeapMonth() {
        UserActivity list = Robolectric.buildActivity(UserActivity.class).setup().get();
        list.findViewById(R.id.button_forward).performClick();
        AddActivity add = next(list, AddActivity.class);
        ((EditText) add.findViewById(R.id.editText1)).setText("王五");
        ((RadioButton) add.findViewById(R.id.radioNong)).setChecked(true);
        ((CheckBox) add.findViewById(R.id.checkRun)).setChecked(true);
        // With the lunar radio and the leap box set, month 4 means the leap fourth month.
        pick(add, R.id.year, "2020");
        pick(add, R.id.month, "4");
        pick(add, R.id.day, "1");
        pick(add, R.id.hour, "9");
        pick(add, R.id.minute, "30");
        // Sex and place were not picked, so the row holds the form's defaults 男 and 北京/北京, with
        // datetype and run both 1.
        add.findViewById(R.id.imgBtnSave).performClick();
        // 2020 闰四月初一 is 2020-05-23.
        assertEquals("王五,2020,5,23,9,30,男,北京,北京,1,1", onlyRow(add));
    }

    /**
     * Clear empties the name, selects 男 and 公历 again and sets the year spinner to the current
     * year, whatever was entered.
     */
    @Test
    public void clearResetsTheFormToNow() {
        UserActivity list = Robolectric.buildActivity(UserActivity.class).setup().get();
        list.findViewById(R.id.button_forward).performClick();
        AddActivity add = next(list, AddActivity.class);
        ((EditText) add.findViewById(R.id.editText1)).setText("赵六");
        ((RadioButton) add.findViewById(R.id.radioNv)).setChecked(true);
        ((RadioButton) add.findViewById(R.id.radioNong)).setChecked(true);
        pick(add, R.id.year, "1960");
        add.findViewById(R.id.imgBtnClear).performClick();
        // Lets work posted by the clear run before the form is read.
        ShadowLooper.idleMainLooper();
        assertEquals("", ((EditText) add.findViewById(R.id.editText1)).getText().toString());
        assertTrue(((RadioButton) add.findViewById(R.id.radioNan)).isChecked());
        assertTrue(((RadioButton) add.findViewById(R.id.radioGong)).isChecked());
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
                ((Spinner) add.findViewById(R.id.year)).getSelectedItem());
        // The backward button finishes the form.
        add.findViewById(R.id.button_backward).performClick();
        assertTrue(add.isFinishing());
    }

    @Test
    public void modifyPersonKeepsUnchangedSexAndCity() {
        UserActivity list = Robolectric.buildActivity(UserActivity.class).setup().get();
        insert(list, "李四", 1985, 11, 20, 14, 5, "女", "新疆", "喀什");
        // A second controller holds the list that will receive the save's intent through
        // newIntent.
        ActivityController<UserActivity> app = Robolectric.buildActivity(UserActivity.class).setup();
        list = app.get();
        contextMenu(list, 0, "修改");
        ModifyActivity modify = next(list, ModifyActivity.class);
        // Runs queued main-looper work before the loaded fields are read.
        ShadowLooper.idleMainLooper();
        EditText name = modify.findViewById(R.id.editText1);
        assertEquals("李四", name.getText().toString());
        assertTrue(((RadioButton) modify.findViewById(R.id.radioNv)).isChecked());
        // The stored city comes back selected in the city spinner.
        assertEquals("喀什", ((Spinner) modify.findViewById(R.id.city)).getSelectedItem());
        name.setText("李四娘");
        pick(modify, R.id.hour, "15");
        pick(modify, R.id.minute, "0");
        modify.findViewById(R.id.imgBtnSave).performClick();

        // Only name, hour and minute differ from the stored row; sex, place and the zeros for date
        // type and leap flag stay.
        assertEquals("李四娘,1985,11,20,15,0,女,新疆,喀什,0,0", onlyRow(modify));
        app.newIntent(shadowOf(modify).getNextStartedActivity());
        assertEquals("李四娘|女|1985年11月20日15时0分", row(list, 0));
    }

    @Test
    public void modifyLunarPersonShowsTheLunarDateAndKeepsIt() {
        UserActivity list = Robolectric.buildActivity(UserActivity.class).setup().get();
        // 2020 闰四月初一, entered by the lunar calendar, is stored as 2020-05-23; hour 24 stays on that day.
        insert(list, "阿力", 2020, 5, 23, 24, 30, "男", "新疆", "乌鲁木齐");
        SQLiteDatabase db = list.openOrCreateDatabase("baziuser.db", Activity.MODE_PRIVATE, null);
        // Turns the row into one entered by lunar date in a leap month, without going through the
        // form.
        db.execSQL("UPDATE user SET datetype = 1, run = 1");
        db.close();
        list = Robolectric.buildActivity(UserActivity.class).setup().get();
        contextMenu(list, 0, "修改");
        ModifyActivity modify = next(list, ModifyActivity.class);
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) modify.findViewById(R.id.radioNong)).isChecked());
        assertTrue(((CheckBox) modify.findViewById(R.id.checkRun)).isChecked());
        // The stored Gregorian 2020-05-23 comes back as lunar year 2020, month 4, day 1, with the
        // leap shown by the ticked box rather than by the month number.
        assertEquals("2020/4/1", ((Spinner) modify.findViewById(R.id.year)).getSelectedItem() + "/"
                + ((Spinner) modify.findViewById(R.id.month)).getSelectedItem() + "/"
                + ((Spinner) modify.findViewById(R.id.day)).getSelectedItem());
        ((EditText) modify.findViewById(R.id.editText1)).setText("阿力木");
        modify.findViewById(R.id.imgBtnSave).performClick();
        // Saving unchanged lunar fields keeps the stored Gregorian date, hour 24 included, and
        // both flags at 1.
        assertEquals("阿力木,2020,5,23,24,30,男,新疆,乌鲁木齐,1,1", onlyRow(modify));
    }

    @Test
    public void deletePersonLeavesTableAndList() {
        UserActivity list = Robolectric.buildActivity(UserActivity.class).setup().get();
        insert(list, "甲", 1990, 1, 1, 1, 1, "男", "北京", "北京");
        insert(list, "乙", 1991, 2, 2, 2, 2, "女", "上海", "上海");
        list = Robolectric.buildActivity(UserActivity.class).setup().get();
        // Row 0 is 甲, inserted first.
        contextMenu(list, 0, "删除");
        assertEquals("乙,1991,2,2,2,2,女,上海,上海,0,0", onlyRow(list));
        ListView lv = list.findViewById(R.id.listView1);
        // The adapter shrinks along with the table.
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("乙|女|1991年2月2日2时2分", row(list, 0));
    }

    /** Long-presses a list row and picks an item of the context menu that it opens. */
    private static void contextMenu(UserActivity list, int position, String item) {
        ListView lv = list.findViewById(R.id.listView1);
        ShadowLooper.idleMainLooper();
        // Long-presses without touch events; the menu comes up as an AlertDialog, the latest
        // dialog shown.
        lv.showContextMenuForChild(lv.getChildAt(position));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < menu.getListView().getCount(); i++) {
            // Items match by their label, and the first match is clicked.
            if (menu.getListView().getItemAtPosition(i).toString().equals(item)) {
                shadowOf(menu).clickOnItem(i);
                return;
            }
        }
        throw new AssertionError(item + " not in the menu");
    }

    /**
     * Writes one row with bound arguments, with datetype and run fixed at 0; the user table must
     * already exist, and building UserActivity creates it.
     */
    static void insert(Activity a, String name, int y, int m, int d, int h, int min, String sex,
                               String country, String city) {
        SQLiteDatabase db = a.openOrCreateDatabase("baziuser.db", Activity.MODE_PRIVATE, null);
        db.execSQL("INSERT INTO user (username,year,month,day,hour,minute,sex,country,city,datetype,run)"
                + " VALUES (?,?,?,?,?,?,?,?,?,0,0)", new Object[]{name, y, m, d, h, min, sex, country, city});
        db.close();
    }

    /** The table's single row, its columns after _id joined by commas. */
    private static String onlyRow(Activity a) {
        SQLiteDatabase db = a.openOrCreateDatabase("baziuser.db", Activity.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT * FROM user", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // Column 0 is skipped; getString reads the integer columns as their decimal text.
        StringBuilder sb = new StringBuilder(c.getString(1));
        for (int i = 2; i < c.getColumnCount(); i++) sb.append(',').append(c.getString(i));
        c.close();
        db.close();
        return sb.toString();
    }

    /** A list row as shown: name|sex|date. */
    private static String row(UserActivity list, int position) {
        ListView lv = list.findViewById(R.id.listView1);
        // A null convertView asks the adapter for a fresh row view.
        View v = lv.getAdapter().getView(position, null, lv);
        return ((TextView) v.findViewById(R.id.userName)).getText() + "|"
                + ((TextView) v.findViewById(R.id.sex)).getText() + "|"
                + ((TextView) v.findViewById(R.id.date)).getText();
    }

    private static void pick(Activity a, int spinnerId, String value) {
        // Idles first so that items posted by an earlier pick are in place.
        ShadowLooper.idleMainLooper();
        Spinner s = a.findViewById(spinnerId);
        for (int i = 0; i < s.getCount(); i++) {
            // Items are compared by equals, so value must match the item's string exactly.
            if (s.getItemAtPosition(i).equals(value)) {
                s.setSelection(i);
                // Lets the selection's listeners run before the next pick.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError(value + " not offered");
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the recorded intent targets the expected activity class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

/*
 * Collects a name, sex, birth date and time and a birthplace, and inserts them as one row into the
 * user table of a local SQLite database. onCreate fills the date and time spinners from a
 * BZServer, which also supplies the positions to preselect, and fills the country spinner from the
 * headers of a raw text resource. Choosing a country refills the city spinner from the same
 * resource. Radio and check listeners keep sex, dateType and run in step with the widgets, while
 * the spinners are read only at save time. On save, the second date type is first passed through
 * CnDate.FindGLDay, then the row is written and UserActivity is started; clear rebuilds the form
 * from a fresh BZServer.
 */
package com.belmera.ysy.bazidemo;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import cndate.CnDate;
import cndate.RefObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class AddActivity extends AppCompatActivity {

    /**
     * Static handle to the most recently created instance, set in onCreate and handed out by
     * getContext.
     */
    private static Context context = null;
    EditText etName; // 输入用户资料
    private Spinner country, city;//国家、地域

    private Spinner year, month, day, hour, minute;//年月日时的下拉列表控件
    /**
     * Source of the spinner lists and of the indices to preselect; it fixes the current instant
     * when constructed, which is why onClearward replaces it to refresh the defaults.
     */
    BZServer server;
    private ArrayList<String> cityList;
    private ArrayList<String> countryList;
    private ArrayList<String> yearList, monthList, dayList, hourList, minuteList;//年月日时的列表资料
    private ArrayAdapter<String> year_adapter, month_adapter, day_adapter,//年月日时的适配器
            hour_adapter, minute_adapter, city_adapter, country_adapter;

    private RadioGroup sexGroup, dateGroup;
    private RadioButton dateType1, dateType2;
    private RadioButton sex1, sex2;
    private CheckBox run1;
    private CheckBox taiyang;

    Contact user;

    /**
     * Assigned in onForward, where it is opened just before the insert and closed right after.
     */
    SQLiteDatabase db=null;

    /**
     * Converter used only by onForward when the second date type is chosen.
     */
    CnDate cndate = new CnDate();

    int yearIndex=0;
    int monthIndex=0;
    int dayIndex=0;
    int hourIndex=0;
    int minuteIndex=0;

    /**
     * Values about to be saved; onForward assigns all five on every save, because dateType is only
     * ever 0 or 1.
     */
    int curYear=0;
    int curMonth=0;
    int curDay=0;
    int curHour=0;
    int curMinute=0;
    /**
     * Follow the spinner selections through their listeners and stay empty until the first country
     * selection arrives.
     */
    String countryname = "";
    String cityname = "";
    /**
     * Mirror widget state through the listeners: sex holds one of two literal strings, dateType is
     * 0 or 1, and run is 1 while the check box is checked.
     */
    String sex = "男";
    String name = "";
    int dateType=0;
    int run = 0;
    Boolean isZhenTaiYang = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because Android throws if a
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add);

        context = this;
                server = new BZServer();
        user = server.getUser();
                etName = (EditText) findViewById(R.id.editText1);

                year = (Spinner) findViewById(R.id.year);
                month = (Spinner) findViewById(R.id.month);
                day = (Spinner) findViewById(R.id.day);
                hour = (Spinner) findViewById(R.id.hour);
                minute = (Spinner) findViewById(R.id.minute);
                country = (Spinner) findViewById(R.id.country);
                city = (Spinner) findViewById(R.id.city);

                dateType1 = (RadioButton) findViewById(R.id.radioGong);
                dateType2 = (RadioButton) findViewById(R.id.radioNong);
                sex1 = (RadioButton) findViewById(R.id.radioNan);
                sex2 = (RadioButton) findViewById(R.id.radioNv);
                run1 = (CheckBox) findViewById(R.id.checkRun);
                taiyang = (CheckBox) findViewById(R.id.checkTaiYang);

                sexGroup = (RadioGroup)findViewById(R.id.sexGroup);
                dateGroup = (RadioGroup)findViewById(R.id.dateGroup);

        // onForward reads the text field again before saving, so this is only a starting value.
        name = etName.getText().toString();

                setListenerRadio();
                setListenerCheck();

                // Besides returning a list, each call sets the matching server index that the
                // setSelection calls at the end of onCreate read.
                yearList = server.getYearList();
                monthList = server.getMonthList();
                dayList = server.getDayList();
                hourList = server.getHourList();
                minuteList = server.getMinuteList();

        // Positions in this list are the ones getCityByCountry receives, so the adapter must keep
        // this exact order.
        countryList = getCountry();
                country_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, countryList);
                country_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 设置下拉列表的风格

        // Built without a list, so the city spinner starts empty until the country listener fills
        // it.
        city_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item); // 设置下拉列表的风格

        country.setAdapter(country_adapter);
                city.setAdapter(city_adapter);

                country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Re-reads the resource for the chosen country and swaps the adapter contents in
                // place, so the city spinner keeps the same adapter.
                cityList = getCityByCountry(position);
                countryname = countryList.get(position).toString();
                city_adapter.clear();
                city_adapter.addAll(cityList);
                // Defaults cityname to the first city until the user picks another, which needs
                // the country's section to list at least one city.
                cityname = cityList.get(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

                city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // cityList is the list the country listener last loaded into the adapter, so
                // spinner positions index it directly.
                cityname = cityList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 将可选内容与ArrayAdapter连接起来
        year_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, yearList);
        year_adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 设置下拉列表的风格
        year.setAdapter(year_adapter); // 将adapter 添加到spinner中

        month_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, monthList);
        month_adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 设置下拉列表的风格
        month.setAdapter(month_adapter); // 将adapter 添加到spinner中

        day_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dayList);
        day_adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 设置下拉列表的风格
        day.setAdapter(day_adapter); // 将adapter 添加到spinner中

        hour_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, hourList);
        hour_adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 设置下拉列表的风格
        hour.setAdapter(hour_adapter); // 将adapter 添加到spinner中

        minute_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, minuteList);
        minute_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 设置下拉列表的风格
        minute.setAdapter(minute_adapter); // 将adapter 添加到spinner中

        // Preselects the current date and time at the indices the list calls computed; the second
        // argument asks the spinner to animate the change.
        year.setSelection(server.yearIndex,	true);
                month.setSelection(server.monthIndex, true);
                day.setSelection(server.dayIndex, true);
                hour.setSelection(server.hourIndex, true);
                minute.setSelection(server.minuteIndex, true);
    }

    public static Context getContext(){
        return context;
    }

    /**
     * Keeps run at 1 while the check box is checked and 0 otherwise; onForward uses it to negate
     * the month, and saveDataBase stores it.
     */
    private void setListenerCheck() {
        run1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(isChecked){
                    run = 1;
                }else{
                    run = 0;
                }
            }
        });


    }

    /**
     * Any checked id other than a group's second button gives the first value, and that includes
     * -1 when a group is cleared.
     */
    private void setListenerRadio() {
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == sex2.getId()) {
                    sex = "女";
                } else {
                    sex = "男";
                }
            }
        });
        dateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == dateType2.getId()) {
                    dateType = 1;
                } else {
                    dateType = 0;
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * 按钮点击时产生的事件
     *
     * @param view
     *            出发事件的组件
     */
    public void onClick(View view) {
        // Dispatches by view id; clicks from any other view fall through and do nothing.
        switch (view.getId()) {
            case R.id.button_backward:
                onBackward(view);
                break;
            case R.id.imgBtnSave:
                onForward(view);
                break;
            case R.id.imgBtnClear:
                onClearward(view);
                break;
        }
    }

    /**
     * Closes this screen without saving anything.
     */
    protected void onBackward(View backwardView) {
        finish();
    }
    /**
     * Resets the form to defaults. A new BZServer captures the current time again, the radios and
     * run box return to their first states, and the date spinners get new adapters preselected at
     * the new indices. The country, city and second check box keep their state.
     */
    protected void onClearward(View clearView) {
        server = new BZServer();
        etName.setText("");
        // Checking these widgets fires the listeners that are already attached, so sex, dateType
        // and run return to their defaults before the listeners are registered again below.
        dateType1.setChecked(true);
        sex1.setChecked(true);
        run1.setChecked(false);
        setListenerRadio();
        setListenerCheck();

        // As in onCreate, these calls refresh the server indices that the setSelection calls below
        // read.
        yearList = server.getYearList();
        monthList = server.getMonthList();
        dayList = server.getDayList();
        hourList = server.getHourList();
        minuteList = server.getMinuteList();

        // 将可选内容与ArrayAdapter连接起来
        year_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, yearList);
        year_adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 设置下拉列表的风格
        year.setAdapter(year_adapter); // 将adapter 添加到spinner中

        month_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, monthList);
        month_adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 设置下拉列表的风格
        month.setAdapter(month_adapter); // 将adapter 添加到spinner中

        day_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dayList);
        day_adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 设置下拉列表的风格
        day.setAdapter(day_adapter); // 将adapter 添加到spinner中

        hour_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, hourList);
        hour_adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 设置下拉列表的风格
        hour.setAdapter(hour_adapter); // 将adapter 添加到spinner中

        minute_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, minuteList);
        minute_adapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // 设置下拉列表的风格
        minute.setAdapter(minute_adapter); // 将adapter 添加到spinner中

        year.setSelection(server.yearIndex,	true);
        month.setSelection(server.monthIndex, true);
        day.setSelection(server.dayIndex, true);
        hour.setSelection(server.hourIndex, true);
        minute.setSelection(server.minuteIndex, true);
    }
    /**
     * Reads the form, converts the date when the second date type is chosen, inserts one user row
     * and opens UserActivity.
     */
    protected void onForward(View forwardView) {
        name = etName.getText().toString();
        String teYear = (String)year.getSelectedItem();
        String teMonth = (String)month.getSelectedItem();
        String teDay = (String)day.getSelectedItem();
        String teHour = (String)hour.getSelectedItem();
        String teMinute = (String)minute.getSelectedItem();
        // Spinner labels are parsed rather than positions used, so the first hour entry "1" saves
        // 1 and minute "0" saves 0.
        curHour = Integer.parseInt(teHour);
        curMinute = Integer.parseInt(teMinute);

        // dateType 0 stores the picked date exactly as entered.
        if(dateType == 0){
            curYear=Integer.parseInt(teYear);
            curMonth=Integer.parseInt(teMonth);
            curDay=Integer.parseInt(teDay);
        }else if(dateType == 1){
            curYear=Integer.parseInt(teYear);
            curMonth=Integer.parseInt(teMonth);
            curDay=Integer.parseInt(teDay);

            // RefObject holders let FindGLDay hand back three values; if a holder is left
            // untouched, its starting number is what gets read back.
            RefObject<Integer> gly = new RefObject<Integer>(2017);
            RefObject<Integer> glm = new RefObject<Integer>(2);
            RefObject<Integer> gld = new RefObject<Integer>(14);
            // 闰月以负数月份表示
            if(run == 1){
                // For example, month 4 with the check box set is passed as -4. The flag only
                // changes this branch, and for dateType 0 it is saved but the month stays
                // positive.
                curMonth = 0 - curMonth;
            }
            cndate.FindGLDay(curYear, curMonth, curDay, gly, glm, gld);
            curYear = gly.argValue;
            curMonth = glm.argValue;
            curDay = gld.argValue;
        }

        // saveDataBase writes through the db field, so it must run between this open and the close
        // below.
        db= openOrCreateDatabase("baziuser.db", Context.MODE_PRIVATE, null);
        saveDataBase(name, curYear, curMonth, curDay, curHour, curMinute, sex, countryname, cityname,dateType,run);
        db.close();

        // This activity is not finished, so going back from UserActivity returns to the filled
        // form.
        Intent intent = new Intent(this, UserActivity.class);
        startActivity(intent);
    }

    /**
     * Every line holding both '[' and ']' counts as a header, and the text between them becomes
     * one entry. With '[' at the start, "[Abc]" gives substring(1, 4 - 0) = "Abc". Errors are
     * printed and the entries found so far are returned, so a resource that cannot be opened gives
     * an empty list.
     */
    private ArrayList<String> getCountry() {
        ArrayList<String> list = new ArrayList<String>();
        try {
            String encoding = "UTF-8";
            InputStream inputStream = getResources().openRawResource(R.raw.country);
            InputStreamReader read = new InputStreamReader(inputStream, encoding);
            BufferedReader bufferedReader = new BufferedReader(read);
            String lineTxt = null;
            while ((lineTxt = bufferedReader.readLine()) != null) {
                if (lineTxt.indexOf("[")>=0 && lineTxt.indexOf("]")>=0) {
                    String province = lineTxt.substring(lineTxt.indexOf("[")+1, lineTxt.indexOf("]") -lineTxt.indexOf("["));
                    list.add(province);
                }
            }
            read.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Finds the country's name by parsing the headers again, then scans for the first line
     * containing that name in brackets. It takes each following line up to end of file, a blank
     * line or the next line with '[', keeping the text before the first comma, so "Xyz,..." gives
     * "Xyz".
     */
    private ArrayList<String> getCityByCountry(int position) {
        ArrayList<String> list = new ArrayList<String>();
        // The position comes from the country spinner, whose adapter holds this same getCountry
        // list, so the index stays in range.
        String ts = getCountry().get(position).toString();
        try {
            String encoding = "UTF-8";
            InputStream inputStream = getResources().openRawResource(R.raw.country);
            InputStreamReader read = new InputStreamReader(inputStream, encoding);
            BufferedReader bufferedReader = new BufferedReader(read);
            String lineTxt = null;
            while ((lineTxt = bufferedReader.readLine()) != null) {
                if (lineTxt.indexOf("[" + ts + "]")<0) {
                } else {
                    lineTxt = bufferedReader.readLine();
                    while(lineTxt != null && !lineTxt.isEmpty() && lineTxt.indexOf("[")<0){
                        // A city line without a comma makes substring throw; the catch below
                        // prints it, and the cities read so far are returned.
                        list.add(lineTxt.substring(0,lineTxt.indexOf(",")));
                        lineTxt = bufferedReader.readLine();
                    }
                    // Only the first matching section is read.
                    break;
                }
            }
            read.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Binds the values in the same order as the column list, so both must change together. For
     * dateType 1 the date columns hold the converted values, while datetype and run keep the
     * form's choices. Every call adds a new row, so saving twice stores two rows unless the table
     * forbids it.
     */
    private void saveDataBase(String name,int year,int month,int day,int hour,int minute,String sex,String countryname,String cityname,int dateType,int run){
        String sql = "INSERT INTO user (username, year,month,day,hour,minute,sex,country,city,datetype,run) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
        db.execSQL(sql, new Object[]{name, year, month, day, hour, minute, sex, countryname, cityname, dateType, run});
    }
}

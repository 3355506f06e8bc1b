/*
 * Edits one stored person record in the app's SQLite database baziuser.db. onCreate builds the
 * form of name field, date and time spinners, country and city spinners, radio buttons and check
 * boxes. selectDataBase then loads the row whose _id came in the uid extra, and the form is set to
 * match it. The load, the listeners and the save all share the fields curYear..curMinute, name,
 * sex, countryname, cityname, dateType and run. On save, onForward turns a lunar entry into a
 * Gregorian date, updates the row through updateDataBase and opens UserActivity.
 */
package com.belmera.ysy.bazidemo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import cndate.CnDate;
import cndate.RefObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ModifyActivity extends AppCompatActivity {
	/**
	 * Set to the current instance in onCreate and returned by getContext; null until an instance
	 * is created.
	 */
	private static Context context = null;
	 private RadioGroup sexGroup;
	 private RadioGroup dateGroup;
	 private RadioButton sex1;
	 private RadioButton sex2;
	 private RadioButton dateType1;
	 private RadioButton dateType2;
	 private CheckBox run1;
	 private CheckBox taiyang;
	 private ImageButton btnUpdate;
	 private Spinner year;
	 private Spinner month;
	 private Spinner day;
	 private Spinner hour;
	 private Spinner minute;
	 private Spinner country;
	 private Spinner city;
	 private ArrayAdapter<String> year_adapter; 
	 private ArrayAdapter<String> month_adapter; 
	 private ArrayAdapter<String> day_adapter;
	 private ArrayAdapter<String> hour_adapter;
	 private ArrayAdapter<String> minute_adapter;
	 private ArrayAdapter<String> country_adapter;
	 private ArrayAdapter<String> city_adapter;
	 EditText etName;
	 BZServer server;
	 
	 private ArrayList<String> yearList;
	 private ArrayList<String> monthList;
	 private ArrayList<String> dayList;
	 private ArrayList<String> hourList;
	 private ArrayList<String> minuteList;
	 private ArrayList<String> countryList;
	 private ArrayList<String> cityList;

	 SQLiteDatabase db=null; 
	 CnDate cndate = new CnDate();
	 /**
	  * Row id of the record being edited, taken from the uid extra and used by both the load and
	  * the save.
	  */
	 int userId = 0;
	 int yearIndex = 0;
	 int monthIndex = 0;
	 int dayIndex = 0;
	 int hourIndex = 0;
	 int minuteIndex = 0;
	 
	 /**
	  * Date and time of the record; after a lunar row is loaded they hold the lunar date, and
	  * onForward replaces them with the Gregorian date before saving.
	  */
	 int curYear = 0;
	 int curMonth=0;
	 int curDay=0;
	 int curHour=0;
	 int curMinute=0;
	 
	 String name = "";
	 String countryname = "";
	 String cityname = "";
	 /**
	  * 男 unless the loaded row or the sex buttons change it; only the value 女 checks radioNv.
	  */
	 String sex = "男";
	 /**
	  * 0 keeps the picked date as Gregorian; 1 makes onForward treat it as lunar and convert it.
	  */
	 int dateType = 0;
	 /**
	  * 1 marks a lunar leap month; onForward uses it only when dateType is 1.
	  */
	 int run = 0;		 
	 
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        // Uses the activity_add layout, so every view id looked up below must exist in it.
	        setContentView(R.layout.activity_add);
	        context = this;
	        server = new BZServer();
	        user = server.getUser();
	        
	  		etName = (EditText) findViewById(R.id.editText1);

	        year = (Spinner)findViewById(R.id.year);
	        month = (Spinner)findViewById(R.id.month);
	        day = (Spinner)findViewById(R.id.day);
	        hour = (Spinner)findViewById(R.id.hour);
	        minute = (Spinner)findViewById(R.id.minute);  
	        
	        country = (Spinner)findViewById(R.id.country);
	        city = (Spinner)findViewById(R.id.city);  
	        
	        dateType1=(RadioButton)findViewById(R.id.radioGong);
	        dateType2=(RadioButton)findViewById(R.id.radioNong);
	        
	        sex1=(RadioButton)findViewById(R.id.radioNan);
	        sex2=(RadioButton)findViewById(R.id.radioNv);
	        
	        run1=(CheckBox)findViewById(R.id.checkRun);
	        taiyang=(CheckBox)findViewById(R.id.checkTaiYang);
	        sexGroup=(RadioGroup)findViewById(R.id.sexGroup);
	        dateGroup=(RadioGroup)findViewById(R.id.dateGroup);
	        
	        btnUpdate = (ImageButton)findViewById(R.id.imgBtnSave);

	        name = etName.getText().toString();
	        yearList = server.getYearList();
	        monthList = server.getMonthList();
	        dayList = server.getDayList();
	        hourList = server.getHourList();
	        minuteList = server.getMinuteList();
	        // Country names in file order; the position of a country here is what getCityByCountry
	        // looks up.
	        countryList = getCountry();
	        	        
	        country_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, countryList);
	        country_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        // Starts empty; the country listener refills it each time a country is selected.
	        city_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item);
	        country.setAdapter(country_adapter);
	        city.setAdapter(city_adapter);
	        
	        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
	        {
	        	
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view,
										   int position, long id) {
					// Changing country rebuilds the city list from the raw file. The city stays
					// when the list holds it, as the stored city does once the form is laid out;
					// else it becomes the first city, so get(0) needs the country to have at
					// least one city line.
					cityList = getCityByCountry(position);
					countryname = countryList.get(position).toString();
					city_adapter.clear();
					city_adapter.addAll(cityList);
					if (!cityList.contains(cityname))
			        cityname = cityList.get(0).toString();
					city.setSelection(cityList.indexOf(cityname));
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
	        	
	        });
	        
	        // Keeps cityname equal to the selected city, which is the value onForward saves.
	        city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
	        {
	        	
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view,
										   int position, long id) {
					cityname = cityList.get(position).toString();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
	        	
	        });
	        
	        year_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, yearList);
	        year_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        year.setAdapter(year_adapter);

	        month_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, monthList);
	        month_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        month.setAdapter(month_adapter);
	         
	        day_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dayList);
	        day_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        day.setAdapter(day_adapter);
	         
	        hour_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, hourList);
	        hour_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        hour.setAdapter(hour_adapter);
	         
	        minute_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, minuteList);
	        minute_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        minute.setAdapter(minute_adapter);

	        // Without a uid extra, the row with _id 1 is edited.
	        userId = getIntent().getIntExtra("uid",1);
	        // This must run before the selections below and before setChecked. It fills
	        // curYear..curMinute, the names, sex, dateType and run that they read; for a 农历 row
	        // the year, month, day and run are the lunar date's, as the form entered them.
	        selectDataBase(userId); 
	        
	        // The click reads the userId field, which by then has already been used to load the
	        // row.
	        btnUpdate.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
	            	onForward(userId);	 
	            }
	        });
	 	     
	        // Positions are found by exact text match, so the server lists must write numbers as
	        // String.valueOf does; for example, a stored month 3 matches "3" but not "03".
	        int yearPosition = this.year_adapter.getPosition(String.valueOf(curYear));
	        this.year.setSelection(yearPosition);  
	        
	    	int monthPosition = this.month_adapter.getPosition(String.valueOf(curMonth));
	   	 	this.month.setSelection(monthPosition,true);         
	   	 	
	   	 	int dayPosition = this.day_adapter.getPosition(String.valueOf(curDay));
	   	 	this.day.setSelection(dayPosition,true); 
	   	 	
	   	 	int hourPosition = this.hour_adapter.getPosition(String.valueOf(curHour));
	   	 	this.hour.setSelection(hourPosition,true); 
	   	 	
	   	 	int minutePosition = this.minute_adapter.getPosition(String.valueOf(curMinute));
	   	 	this.minute.setSelection(minutePosition,true); 

	   	 	// The country is selected before the city; its listener rebuilds the city list and
	   	 	// keeps the loaded cityname when that country lists it.
	   	 	int countryPosition = this.country_adapter.getPosition(countryname);
	   	 	this.country.setSelection(countryPosition);
	   	 	int cityPosition = this.city_adapter.getPosition(cityname);
	   	 	this.city.setSelection(cityPosition);
	   	 	
	   	 	// Checked state is set from the stored row before the listeners are registered. The
	   	 	// listeners then track only later changes to sex, dateType and run.
	   	 	setChecked(dateType,run);
	   	 	setListenerRadio();
	   	 	setListenerCheck();
	   	 	
	   	 	
	    }
 
		/**
		 * dateType 0 checks radioGong and any other value checks radioNong. run 0 clears checkRun
		 * and any other value checks it. The loaded sex checks radioNv for 女 and radioNan
		 * otherwise. Also puts the loaded name into the text field.
		 */
		private void setChecked(int dateType,int run) {  
			if(sex.equals("女")) this.sex2.setChecked(true); else this.sex1.setChecked(true);

			if(dateType==0){
				this.dateType1.setChecked(true);
				this.dateType2.setChecked(false);
			}
			else
			{
				this.dateType1.setChecked(false);
				this.dateType2.setChecked(true);
			}
			
			
			if(run==0)
			{
				this.run1.setChecked(false);
			}
			else
			{
				this.run1.setChecked(true);
			}

			etName.setText(name);	
		}	
	    public static Context getContext() {
			return context;
		}

	    private void setListenerCheck()
	    {
	   	 // Keeps run in step with the leap-month box: 1 when checked, 0 when unchecked.
	   	 run1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	   		   
	 		  @Override
	 		  public void onCheckedChanged(CompoundButton buttonView,
	 		    boolean isChecked) {
	 		   if (isChecked) {
	 			   run = 1;
	 		   } else {
	 			   run = 0;
	 		   }
	 		   
	 		  }
	 		 });
	    }
	    
	    private void setListenerRadio()
	    {
	   	// Any checked id other than radioNv sets sex to 男, including -1 when the group is cleared;
	   	// in the same way, anything but radioNong sets dateType to 0.
	   	sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	   		    
	    	   @Override
	    	   public void onCheckedChanged(RadioGroup group, int checkedId) {
	    	    if(checkedId == sex2.getId())
	    	    {
	    	    	sex = "女";
	    	    }
	    	    else
	    	    {
	    	    	sex = "男";
	    	    }
	    	    
	    	   }
	    	  });
	   	
	   	dateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
   		    
	    	   @Override
	    	   public void onCheckedChanged(RadioGroup group, int checkedId) {
	    	    if(checkedId == dateType2.getId())
	    	    {
	    	    	dateType = 1;
	    	    }
	    	    else
	    	    {
	    	    	dateType = 0;
	    	    }
	    	    
	    	   }
	    	  });
	    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public void onClick(View v){
		// Dispatches by view id; ids other than button_backward and imgBtnClear do nothing.
		switch(v.getId()){
		case R.id.button_backward:
			onBackward(v);
			break;
		case R.id.imgBtnClear:
			onClearward(v);
			break;
		}
	}
	
	protected void onBackward(View backwardView){
		// Closes this screen without writing anything to the database.
		finish();
	}
	
	/**
	 * Resets the form to defaults taken from a fresh BZServer. New adapters replace the old ones,
	 * so spinner positions come from server.yearIndex, monthIndex, dayIndex, hourIndex and
	 * minuteIndex rather than the loaded row.
	 */
	protected void onClearward(View clearView){
    	server = new BZServer();
 		etName.setText("");
 		// The listeners from onCreate are still registered, so these changes also set sex to 男,
 		// dateType to 0 and run to 0; country, city and their names are left as they were.
 		dateType1.setChecked(true);
 		sex1.setChecked(true);
 		run1.setChecked(false);
 		
 		// Registering again replaces the earlier listeners, so the fields keep tracking the
 		// buttons.
 		setListenerRadio();
 	   	setListenerCheck();

 	    yearList = server.getYearList();
 	    monthList = server.getMonthList();
 	    dayList = server.getDayList();
 	    hourList = server.getHourList();
 	    minuteList = server.getMinuteList();
	 	     
         year_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, yearList);
         year_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         year.setAdapter(year_adapter);

         month_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, monthList);
         month_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         month.setAdapter(month_adapter);
          
         day_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dayList);
         day_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         day.setAdapter(day_adapter);
          
         hour_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, hourList);
         hour_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         hour.setAdapter(hour_adapter);

         minute_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, minuteList);
         minute_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
         minute.setAdapter(minute_adapter);

         // Positions come from the new server's index fields and must be within the sizes of its
         // lists.
         year.setSelection(server.yearIndex,true);
         month.setSelection(server.monthIndex,true);
         day.setSelection(server.dayIndex,true);
         hour.setSelection(server.hourIndex,true);
         minute.setSelection(server.minuteIndex,true);
	}
	
	protected void onForward(int userId)
	{
		// Gathers the form, converts a lunar date, writes the row and moves on; every spinner item
		// must be numeric text, because parseInt throws otherwise.
		name = etName.getText().toString();
		String teYear = (String)year.getSelectedItem();
		String teMonth = (String)month.getSelectedItem();
		String teDay = (String)day.getSelectedItem();
		String teHour = (String)hour.getSelectedItem();
		String teMinute = (String)minute.getSelectedItem();  
		curHour = Integer.parseInt(teHour);
		curMinute = Integer.parseInt(teMinute);
		if(dateType==0)
		{
			// Gregorian entry: the picked values are saved as they are.
			curYear = Integer.parseInt(teYear);
			curMonth = Integer.parseInt(teMonth);
			curDay = Integer.parseInt(teDay);
		}
		else if(dateType==1)
		{
			curYear = Integer.parseInt(teYear);
			curMonth = Integer.parseInt(teMonth);
			curDay = Integer.parseInt(teDay);
			// Holders for the converted year, month and day; their argValue is read back after
			// FindGLDay.
			RefObject<Integer> gly = new RefObject<Integer>(2017);
			RefObject<Integer> glm = new RefObject<Integer>(2);
			RefObject<Integer> gld = new RefObject<Integer>(14);
			if(run==1)
			{
				// A leap month is passed as a negative month, so leap month 4 becomes -4.
				// selectDataBase reverses this by taking the absolute nlmonth and setting run when
				// nlmonth is negative.
				curMonth = 0-curMonth;
			}			
			cndate.FindGLDay(curYear,curMonth,curDay,gly,glm,gld);
			curYear = gly.argValue;
			curMonth = glm.argValue;
			curDay = gld.argValue;
		}
		
	    // Opens the field db that updateDataBase writes through; it is closed right after the
	    // update.
	    db = openOrCreateDatabase("baziuser.db", Context.MODE_PRIVATE, null);

		// dateType and run are stored with the Gregorian date so the next load can rebuild the
		// lunar form.
		updateDataBase(userId,name,curYear,curMonth,curDay,curHour,curMinute,sex,countryname,cityname,dateType,run);
		db.close();
		Intent intent = new Intent(this,UserActivity.class);  
     	startActivity(intent);
	}
	
	/**
	 * Returns the bracketed header names of the country file in file order; on a read error it
	 * prints the trace and returns the names gathered so far.
	 */
	private ArrayList<String> getCountry()  
	    {  
	    	ArrayList<String> list = new ArrayList<String>();
	        try {  
	            String encoding="UTF-8";  
	            InputStream inputStream = this.getResources().openRawResource(R.raw.country);  
	            InputStreamReader read = new InputStreamReader(  inputStream,encoding);
                BufferedReader bufferedReader = new BufferedReader(read);  
	            String lineTxt = null;  
	  
	            while((lineTxt = bufferedReader.readLine()) != null){
	             	            	
	             	// For a line that starts with "[", such as "[Abc]", the indexes are 0 and 4,
	             	// and substring(1, 4) gives "Abc".
	             	if(lineTxt.indexOf("[")>=0&&lineTxt.indexOf("]")>=0)
	             	{ 
	             		String province = lineTxt.substring(lineTxt.indexOf("[")+1,lineTxt.indexOf("]")-lineTxt.indexOf("["));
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
	 * Returns the cities under the country at position, which must be a valid index into the list
	 * from getCountry; a name with no header gives an empty list.
	 */
	private ArrayList<String> getCityByCountry(int position)  
	    {  
	    	ArrayList<String> list = new ArrayList<String>();
	    	
	    	// The file is read twice: once here to turn the position into a name, then again to
	    	// find that name's header.
	    	String ts = getCountry().get(position).toString();

	        try {  
	            String encoding="UTF-8";  
	            InputStream inputStream = this.getResources().openRawResource(R.raw.country);  
	            InputStreamReader read = new InputStreamReader(  
	            inputStream,encoding);//考虑到编码格式  
	                BufferedReader bufferedReader = new BufferedReader(read);  
	                String lineTxt = null;  
	  
	                while((lineTxt = bufferedReader.readLine()) != null){
	                	// Matches the bracketed name anywhere in the line.
	                	if(lineTxt.indexOf("["+ts+"]")>=0)
	                	{
	                		lineTxt = bufferedReader.readLine();
		                	// The section ends at end of file, at an empty line, or at the next
		                	// line containing "[".
		                	while(lineTxt != null&&!lineTxt.isEmpty() && lineTxt.indexOf("[")<0)
		                	{
		                		// Takes the text before the first comma, so "Abc,xyz" gives "Abc".
		                		// A line with no comma throws inside the try, and the cities read
		                		// up to then are returned.
		                		String city = lineTxt.substring(0,lineTxt.indexOf(","));
		                		list.add(city);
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
	 * Loads the user row into the fields using this local connection, not the field db. If no row
	 * matches, the fields keep their defaults. The loop leaves the values of the last matching
	 * row. A row with datetype 1 stores the Gregorian date; its date alone is turned back into the
	 * lunar year, month and day, and run is set when that month is a leap month.
	 */
	private void selectDataBase(int userId)
	{
    	SQLiteDatabase db = openOrCreateDatabase("baziuser.db", Context.MODE_PRIVATE, null);
    	//游标，查询
    	Cursor c = db.rawQuery("select * from user where _id = "+userId, null);
    	if(c.moveToFirst()){
    		while(c.isAfterLast() == false){
        		// Columns are read by position: 1 to 11 match username through run, in the order
        		// updateDataBase sets them.
        		name = c.getString(1);
        		
                curYear = c.getInt(2);             
                curMonth = c.getInt(3);
                curDay = c.getInt(4);
                curHour = c.getInt(5);
                curMinute = c.getInt(6);
                sex = c.getString(7);
                countryname = c.getString(8);
                cityname = c.getString(9);
                dateType = c.getInt(10);
                run = c.getInt(11);
                c.moveToNext();
            }

    	}
    	c.close();
    	db.close();
    	// Runs after the database is closed, on the loaded dateType, or on the default 0 when no
    	// row matched.
    	if(dateType==1)
    	{
    		cndate.intyear = curYear;
    		cndate.intmonth = curMonth;
    		cndate.intday = curDay;
    		cndate.SetDate();
    		curYear = cndate.nlyear;
    		curMonth = Math.abs(cndate.nlmonth);
    		curDay = cndate.nlday;
    		run = cndate.nlmonth < 0 ? 1 : 0;
    	}
	}
	/**
	 * Writes through the field db, which the caller must open before the call and close after it.
	 */
	private void updateDataBase(int userId,String username,int year,int month,int day,int hour,int minute,String sex,String countryname,String cityname,int dateType,int run){	
		// Numbers are written into the SQL text, while the four strings are bound to the ? marks
		// in order: username, sex, country and city, as the execSQL array lists them.
		String sql ="UPDATE user SET username = ?, year = "+year+", month = "+month+", day = "+day+", hour = "+hour+", minute = "+minute+", sex = ?, country = ?,city = ?, datetype = "+dateType+", run = "+run+" WHERE _id = "+userId;
		   
	    db.execSQL(sql, new Object[]{username, sex, countryname, cityname});
	}	    
	    Contact user;

}

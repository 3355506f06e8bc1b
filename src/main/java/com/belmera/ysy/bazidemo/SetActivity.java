/*
 * Keeps one on/off setting, shown as the checkTaiYang box, as a single byte in the app's private
 * file test.txt. onCreate attaches the box's listener and then restores the box from the file. The
 * save button writes taiyanghour back and opens UserActivity.
 */
package com.belmera.ysy.bazidemo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SetActivity extends AppCompatActivity {
	private CheckBox taiyang;
	private ImageButton btnSave;
	/**
	 * 1 when the box is checked and 0 when it is not; this is the byte that gets saved.
	 */
	int taiyanghour = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);

		taiyang = (CheckBox) findViewById(R.id.checkTaiYang);
		btnSave = (ImageButton) findViewById(R.id.btnSave);
 		
		// The listener is attached before the checked state is restored from the file, so a
		// restored check also sets taiyanghour and saving again keeps the setting.
		setListenerCheck();
		setChecked();
        btnSave.setOnClickListener(new View.OnClickListener() {
 			public void onClick(View v) {
 				setTaiyanghour(taiyanghour);
 					
                 Intent intent = new Intent(SetActivity.this,UserActivity.class);  
                 startActivity(intent);  
	         }
	     });
	}
	
	private void setChecked() {  
		int hour = getTaiyanghour();
		// Only the byte value 1 checks the box; 0, the -1 from an empty file, or any other byte
		// leaves it unchecked.
		if(hour==1)
		{
			this.taiyang.setChecked(true);
		}
		else
		{
			this.taiyang.setChecked(false);
		}
	}	
	 private void setListenerCheck()
	    {
	   	 taiyang.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	   		   
	 		  @Override
	 		  public void onCheckedChanged(CompoundButton buttonView,
	 		    boolean isChecked) {
	 		   if (isChecked) {
	 			   taiyanghour = 1;
	 		   } else {
	 			   taiyanghour = 0;
	 		   }
	 		   
	 		  }
	 		 });
	    }
	    
	    /**
	     * Returns 0 when the file cannot be opened; otherwise returns the first byte as 0 to 255,
	     * or -1 when the file is empty.
	     */
	    private int getTaiyanghour() {
	 		//打开文件test.txt，也可以通过其他方式创建
	 		//文件不存在也不会报错
	 		FileInputStream infile = null;
	 		try
	 		{
	 			infile = openFileInput("test.txt");
	 		}
	 		catch(FileNotFoundException e)
	 		{
	 			e.printStackTrace();
	 		}
	 		if(infile == null)
	 		{
	 			return 0;
	 		}
	 		//从文件中读取一个字节
	 		DataInputStream din = new DataInputStream(infile);
	 		int b = 0;
	 		try
	 		{
	 			b = din.read();
	 			din.close();
	 		}
	 		catch(IOException e)
	 		{
	 			e.printStackTrace();
	 		}
	 		return b;
	 	}
	 	
	 	/**
	 	 * MODE_PRIVATE replaces the file's content, and write keeps only the low 8 bits of
	 	 * taiyang, so 0 and 1 are stored as they are.
	 	 */
	 	private void setTaiyanghour(int taiyang) {
	 		//打开文件test.txt，也可以通过其他方式创建
	 		FileOutputStream outfile = null;
	 		try
	 		{
	 			outfile = openFileOutput("test.txt",Context.MODE_PRIVATE);
	 		}
	 		catch(FileNotFoundException e)
	 		{
	 			e.printStackTrace();
	 		}
	 		//在文件中写入一个字节
	 		try
	 		{
	 			DataOutputStream dout = new DataOutputStream(outfile);
	 			dout.write(taiyang);
	 			dout.close();
		 	}
		 	catch(IOException e)
		 	{
		 		e.printStackTrace();
		 	}
	 	}		
	
}

/*
 * Returns the day count of a 1-based month in a given year, read as Calendar's actual maximum day
 * of month.
 */
package cndate;

import java.util.Calendar;

public class CsharpHelper {
	public static int DaysInMonth(int year,int month){
		Calendar cc=Calendar.getInstance();  
	    cc.set(Calendar.YEAR, year);  
	    // Day is set to 1 so that today's day of month, such as 31, cannot roll a shorter month
	    // forward.
	    cc.set(Calendar.DAY_OF_MONTH, 1);
	    cc.set(Calendar.MONTH, month - 1);  
	    int maximumDayOfMonth=cc.getActualMaximum(Calendar.DAY_OF_MONTH);  
	    return maximumDayOfMonth;
	}
}

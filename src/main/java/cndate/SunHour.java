package cndate;

import android.content.Context;

import com.belmera.ysy.bazidemo.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * True solar time of a birth place: Beijing time (UTC+8, the 120°E meridian) plus 4 minutes for
 * each degree east of 120°E, plus the equation of time of the date.
 */
public class SunHour {
    /** The longitude found by FindCityJingDu, in degrees east. */
    private double jingdu;

    /**
     * Finds the city's longitude in res/raw/country, the "city,longitude,latitude" line under the
     * "[country]" header. Throws when the province or the city is not there.
     */
    public void FindCityJingDu(String country, String city, Context context) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.country), "UTF-8"));
        try {
            boolean inCountry = false;
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("[")) {
                    inCountry = line.equals("[" + country + "]");
                } else if (inCountry && line.startsWith(city + ",")) {
                    jingdu = Double.parseDouble(line.split(",")[1]);
                    return;
                }
            }
        } finally {
            reader.close();
        }
        throw new IllegalArgumentException("no city " + city + " in " + country);
    }

    /** Writes the true solar time of the Beijing time y-m-d h:min:s into the holders. */
    public void CalcateSunHour(int y, int m, int d, int h, int min, int s, String country, String city,
                               RefObject<Integer> ry, RefObject<Integer> rm, RefObject<Integer> rd,
                               RefObject<Integer> rh, RefObject<Integer> rmin, RefObject<Integer> rs) {
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("GMT+8"));
        c.clear();
        c.set(y, m - 1, d, h, min, s);
        // The equation of time in minutes, from the day of the year.
        double b = 2 * Math.PI * (c.get(Calendar.DAY_OF_YEAR) - 81) / 364;
        double eot = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
        c.add(Calendar.SECOND, (int) Math.round(((jingdu - 120) * 4 + eot) * 60));
        ry.argValue = c.get(Calendar.YEAR);
        rm.argValue = c.get(Calendar.MONTH) + 1;
        rd.argValue = c.get(Calendar.DAY_OF_MONTH);
        rh.argValue = c.get(Calendar.HOUR_OF_DAY);
        rmin.argValue = c.get(Calendar.MINUTE);
        rs.argValue = c.get(Calendar.SECOND);
    }
}

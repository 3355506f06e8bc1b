package cndate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** True solar time: the longitude from res/raw/country and the equation of time. */
@RunWith(RobolectricTestRunner.class)
public class SunHourTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The true solar time of a Beijing time at that city, as y-m-d h:min. */
    private String solar(String country, String city, int y, int m, int d, int h, int min) throws Exception {
        SunHour sun = new SunHour();
        sun.FindCityJingDu(country, city, context);
        RefObject<Integer> ry = new RefObject<Integer>(0), rm = new RefObject<Integer>(0), rd = new RefObject<Integer>(0),
                rh = new RefObject<Integer>(0), rmin = new RefObject<Integer>(0), rs = new RefObject<Integer>(0);
        sun.CalcateSunHour(y, m, d, h, min, 0, country, city, ry, rm, rd, rh, rmin, rs);
        return ry.argValue + "-" + rm.argValue + "-" + rd.argValue + " " + rh.argValue + ":" + rmin.argValue;
    }

    private static int minuteOf(String time) {
        return Integer.parseInt(time.substring(time.indexOf(':') + 1));
    }

    @Test
    public void rollsBackAndForwardOverMidnightAndTheYearEnd() throws Exception {
        // 乌鲁木齐 87.62°E: 129.5 minutes behind, the equation of time about -3.5 on 1 January.
        String west = solar("新疆", "乌鲁木齐", 2024, 1, 1, 1, 0);
        assertTrue(west, west.startsWith("2023-12-31 22:") && Math.abs(minuteOf(west) - 47) <= 1);
        // 佳木斯 130.32°E: 41.3 minutes ahead, the equation of time about -3 on 31 December.
        String east = solar("黑龙江", "佳木斯", 2023, 12, 31, 23, 40);
        assertTrue(east, east.startsWith("2024-1-1 0:") && Math.abs(minuteOf(east) - 18) <= 1);
    }

    @Test
    public void equationOfTimeAtItsExtremes() throws Exception {
        // 杭州 120.16°E, 0.6 minutes ahead: about -14.2 minutes on 11 February, +16.4 on 3 November.
        String february = solar("浙江", "杭州", 2023, 2, 11, 12, 0);
        assertTrue(february, february.startsWith("2023-2-11 11:") && Math.abs(minuteOf(february) - 46) <= 1);
        String november = solar("浙江", "杭州", 2023, 11, 3, 12, 0);
        assertTrue(november, november.startsWith("2023-11-3 12:") && Math.abs(minuteOf(november) - 17) <= 1);
    }

    @Test
    public void cityOutsideItsProvinceIsNotFound() throws Exception {
        try {
            new SunHour().FindCityJingDu("北京", "喀什", context);
            fail("found 喀什 under 北京");
        } catch (IllegalArgumentException expected) {
            assertEquals("no city 喀什 in 北京", expected.getMessage());
        }
    }
}

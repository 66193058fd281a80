/*
 * Checks solar-to-lunar and lunar-to-solar conversion against fixed dates such as Spring Festival,
 * New Year's Eve, a leap month and the Buddha's birthday. It also checks the names that Lunar and
 * LunarBuddha give a day, and the Chinese numerals used for days and months. Results of
 * solarToLunar are arrays of year, month, day and a leap flag of 0 or 1.
 */
package britenex.buddha.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 公历与农历互换及佛教节日日期
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LunarCalendarTest {

    /**
     * Takes a 1-based month and converts it to Calendar's 0-based month.
     */
    private static Calendar day(int year, int month, int dayOfMonth) {
        return new GregorianCalendar(year, month - 1, dayOfMonth);
    }

    @Test
    public void springFestivalDatesAreLunarNewYear() {
        // Lunar New Year maps to month 1 day 1 of the same year, with leap flag 0.
        assertArrayEquals(new int[]{2024, 1, 1, 0}, LunarCalendarUtils.solarToLunar(2024, 2, 10));
        assertArrayEquals(new int[]{2023, 1, 1, 0}, LunarCalendarUtils.solarToLunar(2023, 1, 22));
        assertArrayEquals(new int[]{2000, 1, 1, 0}, LunarCalendarUtils.solarToLunar(2000, 2, 5));
        // 除夕：2024-02-09 是 2023 年腊月三十
        assertArrayEquals(new int[]{2023, 12, 30, 0}, LunarCalendarUtils.solarToLunar(2024, 2, 9));
    }

    @Test
    public void leapMonthIsMarked() {
        // 2023 年闰二月初一是 2023-03-22
        assertArrayEquals(new int[]{2023, 2, 1, 1}, LunarCalendarUtils.solarToLunar(2023, 3, 22));
        // The leap flag picks between the two second months of 2023: the leap one starts on 22
        // March, the ordinary one on 20 February.
        assertArrayEquals(new int[]{2023, 3, 22}, LunarCalendarUtils.lunarToSolar(2023, 2, 1, true));
        assertArrayEquals(new int[]{2023, 2, 20}, LunarCalendarUtils.lunarToSolar(2023, 2, 1, false));
    }

    @Test
    public void buddhaBirthdayIsFourthMonthEighthDay() {
        assertArrayEquals(new int[]{2024, 5, 15}, LunarCalendarUtils.lunarToSolar(2024, 4, 8, false));
        assertArrayEquals(new int[]{2025, 5, 5}, LunarCalendarUtils.lunarToSolar(2025, 4, 8, false));

        // 2024-05-15 is the eighth day of the fourth month, as the conversion above shows.
        LunarBuddha buddha = new LunarBuddha(day(2024, 5, 15));
        assertEquals(2024, buddha.getYear());
        assertEquals("0408", buddha.getLunarMonthDay());
        assertEquals("四月初八", buddha.toString());
    }

    @Test
    public void lunarNamesTheDay() {
        Lunar lunar = new Lunar(RuntimeEnvironment.getApplication(), day(2024, 9, 17));
        assertEquals(8, lunar.getMonth());
        assertEquals(15, lunar.getDay());
        assertEquals("0815", lunar.getLunarMonthDay());
        assertEquals("2024年八月十五", lunar.getLunarDateString());
        // The year label for 2024 is the dragon year.
        assertEquals("龙年", lunar.getYearLabel());
        // monthNames is indexed from zero, so month 8 is read at index 7.
        assertEquals("八", lunar.monthNames[lunar.getMonth() - 1]);

        Lunar newYear = new Lunar(RuntimeEnvironment.getApplication(), day(2024, 2, 10));
        // On a month's first day, formatLunarDay gives the month's name instead of a day name.
        assertEquals("正月", newYear.formatLunarDay(newYear.getDay()));
        // Day 21 uses the 廿 prefix and day 10 uses the 初 prefix.
        assertEquals("廿一", newYear.getDayName(21));
        assertEquals("初十", newYear.getDayName(10));
    }

    @Test
    public void chineseNumbers() {
        assertEquals("五", LunarCalendarUtils.toChineseNumber(5));
        assertEquals("十五", LunarCalendarUtils.toChineseNumber(15));
        // Numbers from 11 to 19 start with 十 and have no leading 一, while 20 is written 二十.
        assertEquals("二十", LunarCalendarUtils.getChineseNumber(20));
        assertEquals("十二", LunarCalendarUtils.toChineseNumber(12));
    }
}

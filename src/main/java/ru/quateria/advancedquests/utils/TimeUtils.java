/*
 * Millisecond constants from a second up to a 30-day month, a parser for short spans like "15m",
 * and two formatters that split a span into days, hours, minutes and seconds, one with Russian
 * words and one with English letters.
 */
package ru.quateria.advancedquests.utils;

import java.util.ArrayList;

@SuppressWarnings("unused")
public final class TimeUtils {
    public static long mo = 2592000000L;
    public static long week = 604800000L;
    public static long day = 86400000L;
    public static long hour = 3600000L;
    public static long minute = 60000L;
    public static long sec = 1000L;

    public static long toMilliSec(String s) {
        // Splitting at digit/non-digit boundaries gives "15m" as ["15", "m"], so 900000, and "2mo"
        // gives 2 * mo; only the first two parts count, so "1h30m" yields 3600000, an unknown unit
        // yields 0, and a bare number throws ArrayIndexOutOfBoundsException.
        String[] parts = s.toLowerCase().split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");
        long amount = Long.parseLong(parts[0]);
        switch (parts[1]) {
            case "s":
                return amount * sec;
            case "m":
                return amount * minute;
            case "h":
                return amount * hour;
            case "d":
                return amount * day;
            case "w":
                return amount * week;
            case "mo":
                return amount * mo;
            default:
                return 0;
        }
    }

    public static String toStringTime(long millis) {
        ArrayList<String> formattedTime = new ArrayList<>();
        int time;
        // Each unit takes the quotient and leaves the remainder for the next: 90061000 gives 1
        // day, 1 hour, 1 minute, 1 second; units with zero count are skipped and leftover
        // milliseconds dropped.
        if (millis >= day) {
            time = (int) (millis / day);
            formattedTime.add(time + " дней");
            millis %= day;
        }
        if (millis >= hour) {
            time = (int) (millis / hour);
            millis %= hour;
            formattedTime.add(time + " часов");
        }
        if (millis >= minute) {
            time = (int) (millis / minute);
            millis %= minute;
            formattedTime.add(time + " минут");
        }
        if (millis >= sec) {
            time = (int) (millis / sec);
            formattedTime.add(time + " секунд");
        }
        // Spans under one second produce no parts, so a fixed zero is returned.
        if (formattedTime.isEmpty()) {
            return "0 секунд";
        }
        String str = "";
        for (int i = 0; i < formattedTime.size(); i++) {
            str += formattedTime.get(i);
            if (i + 1 != formattedTime.size())
                str += " ";
        }
        return str;
    }

    public static String toStringTimeEng(long millis) {
        ArrayList<String> formattedTime = new ArrayList<>();
        int time;
        // Same breakdown as toStringTime with unit letters: 90061000 gives "1d 1h 1m 1s" and
        // 3600000 gives "1h".
        if (millis >= day) {
            time = (int) (millis / day);
            formattedTime.add(time + "d");
            millis %= day;
        }
        if (millis >= hour) {
            time = (int) (millis / hour);
            millis %= hour;
            formattedTime.add(time + "h");
        }
        if (millis >= minute) {
            time = (int) (millis / minute);
            millis %= minute;
            formattedTime.add(time + "m");
        }
        if (millis >= sec) {
            time = (int) (millis / sec);
            formattedTime.add(time + "s");
        }
        if (formattedTime.isEmpty()) {
            return "0s";
        }
        String str = "";
        for (int i = 0; i < formattedTime.size(); i++) {
            str += formattedTime.get(i);
            if (i + 1 != formattedTime.size())
                str += " ";
        }
        return str;
    }

    private TimeUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}

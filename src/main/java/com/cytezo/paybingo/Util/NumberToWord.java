/*
 * Converts an int to English words in the Indian system. convert splits the number into crore (ten
 * million), lakh (hundred thousand), thousand, hundred and a final part below 100, and writes each
 * part with the two lookup tables. append joins the parts with single spaces.
 */
package com.cytezo.paybingo.Util;

/**
 * Writes a whole number in English words with the Indian grouping (thousand, lakh, crore), e.g.
 * 150000 gives "One Lakh Fifty Thousand".
 */
public class NumberToWord {

    /**
     * Indexed directly by a value from 0 to 19.
     */
    private static final String[] units = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven",
            "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen",
            "Seventeen", "Eighteen", "Nineteen"};

    /**
     * Indexed by the tens digit from 2 to 9; belowHundred serves values below 20 from units, so
     * the first two entries are not read.
     */
    private static final String[] tens = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty",
            "Seventy", "Eighty", "Ninety"};

    /**
     * 0 gives "Zero"; a negative number is prefixed with "Minus".
     */
    public String number2text(int number) {
        if (number == 0) {
            return "Zero";
        }
        if (number < 0) {
            // long avoids overflow for Integer.MIN_VALUE
            return "Minus " + convert(-(long) number);
        }
        return convert(number);
    }

    private String convert(long n) {
        StringBuilder words = new StringBuilder();
        // Everything from ten million up goes into crore, which is written by a recursive call,
        // e.g. 2147483647 gives crore 214 ("Two Hundred Fourteen"), lakh 74, thousand 83, hundred
        // 6 and 47 left.
        long crore = n / 10000000;
        n %= 10000000;
        long lakh = n / 100000;
        n %= 100000;
        long thousand = n / 1000;
        n %= 1000;
        long hundred = n / 100;
        n %= 100;

        if (crore > 0) {
            append(words, convert(crore));
            append(words, "Crore");
        }
        if (lakh > 0) {
            // After the modulo steps lakh and thousand are each below 100, so belowHundred covers
            // them and the int casts lose nothing.
            append(words, belowHundred((int) lakh));
            append(words, "Lakh");
        }
        if (thousand > 0) {
            append(words, belowHundred((int) thousand));
            append(words, "Thousand");
        }
        if (hundred > 0) {
            // hundred is a single digit, 1 to 9 here, so units gives its word.
            append(words, units[(int) hundred]);
            append(words, "Hundred");
        }
        if (n > 0) {
            append(words, belowHundred((int) n));
        }
        return words.toString();
    }

    private String belowHundred(int n) {
        // For 45 this gives tens[4] "Forty" plus units[5] "Five", i.e. "Forty Five"; for 40 the
        // unit digit is 0, so only "Forty".
        if (n < 20) {
            return units[n];
        }
        String word = tens[n / 10];
        if (n % 10 > 0) {
            word = word + " " + units[n % 10];
        }
        return word;
    }

    private void append(StringBuilder words, String part) {
        if (part.isEmpty()) {
            return;
        }
        // A space goes only between parts, never before the first one.
        if (words.length() > 0) {
            words.append(' ');
        }
        words.append(part);
    }
}

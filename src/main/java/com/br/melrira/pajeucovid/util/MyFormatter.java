/*
 * Formats an integer with dot-separated thousand groups.
 */
package com.br.melrira.pajeucovid.util;

import java.util.Formatter;

public class MyFormatter {

    public MyFormatter() {
    }

    public String formatInteger(int value) {
        String f = new Formatter().format("%,d", value).toString();
        // Default-locale grouping such as 1,234,567 becomes 1.234.567.
        f = f.replace(",", ".");
        return f;
    }
}

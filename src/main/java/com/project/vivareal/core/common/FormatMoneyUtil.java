package com.project.vivareal.core.common;

import java.text.NumberFormat;
import java.util.Locale;

/** Prices as the app shows them: Brazilian reais without cents, e.g. "R$ 1.250.000". */
public class FormatMoneyUtil {

    private static final Locale BRAZIL = new Locale("pt", "BR");

    public static String formatMoney(double value) {
        NumberFormat format = NumberFormat.getNumberInstance(BRAZIL);
        format.setMaximumFractionDigits(0);
        return "R$ " + format.format(value);
    }
}

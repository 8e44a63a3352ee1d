package com.miviro.medical.api;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for int and Integer: null, "" and anything that is not a whole number read as the
 * default value instead of failing the whole response.
 */
public class IntegerDefaultAdapter extends TypeAdapter<Integer> {

    /**
     * Given for null, blank, fractional, out-of-range and non-numeric values, and for booleans,
     * objects and arrays.
     */
    private final int defaultValue;

    public IntegerDefaultAdapter(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        // null is written as JSON null, which reads back as the default value, not as null.
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        // peek consumes nothing. Every branch below consumes exactly one value, so the reader
        // stays on the next field.
        JsonToken token = in.peek();
        switch (token) {
            case NULL:
                in.nextNull();
                return defaultValue;
            case NUMBER:
            case STRING:
                // Numbers are read as text too, so "12", 12 and 12.0 all give 12.
                return parse(in.nextString());
            default:
                // Booleans, objects and arrays are skipped whole.
                in.skipValue();
                return defaultValue;
        }
    }

    private int parse(String text) {
        // Surrounding spaces are allowed: " 12 " gives 12.
        String value = text.trim();
        if (value.isEmpty()) {
            return defaultValue;
        }
        try {
            // Plain ints first. "1e3" fails here and gives 1000 through the double below. "12.5"
            // and "3000000000" give the default, and so do NaN and infinities.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                double number = Double.parseDouble(value);
                // A fraction or a number out of int range is not a valid int.
                if (number == Math.rint(number) && number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE) {
                    return (int) number;
                }
            } catch (NumberFormatException ignored) {
            }
            return defaultValue;
        }
    }
}

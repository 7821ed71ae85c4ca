// Replacement for org.json.XML (org.json:json's XML class; the platform's own org.json has none, and the
// org.json:json jar cannot be added beside it: its XML needs JSONTokener(Reader), which the platform's
// JSONTokener lacks). Only toJSONObject(String), the member the app calls, built on the platform's JSONObject.
package org.json;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;

/**
 * org.json's rules: each element goes under its full name (prefix included, e.g. "soapenv:Body");
 * attributes become keys; an element with only text becomes that text, an empty one "" and one
 * with attributes or children a JSONObject holding its text under "content"; a name that repeats
 * becomes a JSONArray in document order. Texts "true", "false", "null" and plain numbers become
 * Boolean, JSONObject.NULL and Integer, Long or Double; a number with a leading zero stays a text.
 */
public class XML {

    private XML() {
    }

    public static JSONObject toJSONObject(String string) throws JSONException {
        JSONObject root = new JSONObject();
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(string));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    root.accumulate(name, element(parser));
                }
                event = parser.next();
            }
        } catch (JSONException e) {
            throw e;
        } catch (Exception e) {
            throw new JSONException("XML could not be read: " + e.getMessage());
        }
        return root;
    }

    /** Reads the element the parser stands on, up to its end tag. */
    private static Object element(XmlPullParser parser) throws Exception {
        JSONObject object = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            object.accumulate(parser.getAttributeName(i), stringToValue(parser.getAttributeValue(i)));
        }
        StringBuilder text = new StringBuilder();
        int event = parser.next();
        while (event != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                object.accumulate(name, element(parser));
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) {
                text.append(parser.getText());
            }
            event = parser.next();
        }
        String content = text.toString().trim();
        if (object.length() == 0) {
            return stringToValue(content);
        }
        if (!content.isEmpty()) {
            object.accumulate("content", stringToValue(content));
        }
        return object;
    }

    private static Object stringToValue(String string) {
        if (string.isEmpty()) {
            return "";
        }
        if (string.equalsIgnoreCase("true")) {
            return Boolean.TRUE;
        }
        if (string.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        }
        if (string.equalsIgnoreCase("null")) {
            return JSONObject.NULL;
        }
        if (string.matches("-?(0|[1-9]\\d*)")) {
            try {
                long value = Long.parseLong(string);
                return value == (int) value ? (Object) (int) value : (Object) value;
            } catch (NumberFormatException e) {
                return string;
            }
        }
        if (string.matches("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?")) {
            return Double.valueOf(string);
        }
        return string;
    }
}

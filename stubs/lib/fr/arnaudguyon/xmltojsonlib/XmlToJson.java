// Replacement for XmlToJson (not served): turns an XML text into a JSONObject, attributes and child elements as keys, an element's own text under "content".
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;

/**
 * Rules: the result holds the root element under its name. An element with neither attributes
 * nor child elements becomes its text (a String). Any other element becomes a JSONObject with
 * each attribute as a String, each child element under its name (a JSONArray, in document order,
 * when the name repeats) and its non-blank text, trimmed, under "content". No value is turned
 * into a number or a boolean. XML that cannot be parsed gives toJson() null.
 */
public class XmlToJson {

    private static final String CONTENT = "content";

    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJson() {
        return json;
    }

    @Override
    public String toString() {
        return json == null ? null : json.toString();
    }

    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            try {
                return new XmlToJson(convert(xml));
            } catch (XmlPullParserException | IOException | JSONException e) {
                return new XmlToJson(null);
            }
        }
    }

    private static JSONObject convert(String xml) throws XmlPullParserException, IOException, JSONException {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(xml));
        int event = parser.getEventType();
        while (event != XmlPullParser.START_TAG) {
            if (event == XmlPullParser.END_DOCUMENT) throw new XmlPullParserException("No element in the XML");
            event = parser.next();
        }
        JSONObject result = new JSONObject();
        result.put(parser.getName(), readElement(parser));
        return result;
    }

    /** Reads the element whose start tag the parser is on, up to and including its end tag. */
    private static Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException, JSONException {
        JSONObject object = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            object.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        boolean hasChildren = false;
        StringBuilder text = new StringBuilder();
        int event = parser.next();
        while (event != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                hasChildren = true;
                String name = parser.getName();
                Object child = readElement(parser);
                Object earlier = object.opt(name);
                if (earlier == null) {
                    object.put(name, child);
                } else if (earlier instanceof JSONArray) {
                    ((JSONArray) earlier).put(child);
                } else {
                    JSONArray list = new JSONArray();
                    list.put(earlier);
                    list.put(child);
                    object.put(name, list);
                }
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unclosed element");
            }
            event = parser.next();
        }
        String content = text.toString().trim();
        if (object.length() == 0 && !hasChildren) return content;
        if (!content.isEmpty()) object.put(CONTENT, content);
        return object;
    }
}

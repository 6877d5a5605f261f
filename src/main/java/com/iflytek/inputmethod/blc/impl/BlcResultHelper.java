package com.iflytek.inputmethod.blc.impl;

import android.util.Xml;

import com.iflytek.inputmethod.blc.entity.BasicInfo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

/**
 * Parses the XML reply of a BlcXmlRequest, &lt;response&gt;&lt;retcode&gt;000000&lt;/retcode&gt;
 * &lt;desc&gt;...&lt;/desc&gt;...&lt;/response&gt;, into the result of its operation type.
 */
public class BlcResultHelper {

    /**
     * The reply's status, or null when it is not well-formed XML.
     */
    public static BasicInfo obtain(int operationType, String xml) {
        BasicInfo info = new BasicInfo();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("retcode".equals(parser.getName())) {
                    info.mSuccessful = "000000".equals(parser.nextText());
                } else if ("desc".equals(parser.getName())) {
                    info.mDesc = parser.nextText();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            return null;
        }
        return info;
    }
}

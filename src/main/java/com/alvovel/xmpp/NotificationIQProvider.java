/*
 * Parses a notification IQ from the XMPP stream into a NotificationIQ. parseIQ pulls parser events
 * one at a time and copies the text of the id, apiKey, title, message and uri child elements into
 * the matching setters. It stops at the closing notification tag, and any other elements are read
 * past without being stored.
 */
package com.alvovel.xmpp;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NotificationIQProvider implements IQProvider {

    public NotificationIQProvider() {
        super();
    }

    @Override
    public IQ parseIQ(XmlPullParser parser) throws XmlPullParserException,
            IOException {
        NotificationIQ notification = new NotificationIQ();
        boolean done = false;
        // The loop ends only at an end tag named notification, so the end tags of the child
        // elements, such as title, do not stop it.
        while (!done) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.START_TAG) {
                // nextText returns the element's text and leaves the parser on that element's end
                // tag, so the following name checks fail and the next call to next moves on. An
                // element that appears twice keeps its last value.
                if ("id".equals(parser.getName()))
                    notification.setId(parser.nextText());
                if ("apiKey".equals(parser.getName()))
                    notification.setApiKey(parser.nextText());
                if ("title".equals(parser.getName()))
                    notification.setTitle(parser.nextText());
                if ("message".equals(parser.getName()))
                    notification.setMessage(parser.nextText());
                if ("uri".equals(parser.getName()))
                    notification.setUri(parser.nextText());
            } else if (eventType == XmlPullParser.END_TAG) {
                if ("notification".equals(parser.getName()))
                    done = true;
            }
        }
    

        return notification;
    }

}
